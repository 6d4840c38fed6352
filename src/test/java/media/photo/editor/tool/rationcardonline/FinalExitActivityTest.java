/*
 * Checks the exit screen against the local backend. Its grid shows the two exit apps, a card opens
 * the store link, No finishes the screen, and Yes finishes a fresh instance.
 */
package media.photo.editor.tool.rationcardonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import media.photo.editor.tool.rationcardonline.splashexit.activity.FinalExitActivity;

@RunWith(RobolectricTestRunner.class)
public class FinalExitActivityTest extends BackendTestBase {
    @Test
    public void showsExitAppsAndYesLeavesNoReturns() throws Exception {
        FinalExitActivity activity = Robolectric.buildActivity(FinalExitActivity.class).setup().get();
        GridView apps = activity.findViewById(R.id.rv_exit_apps);
        // Two children means the exit list reply has been shown.
        idleUntil(() -> apps.getChildCount() == 2);
        assertEquals("Text On Photo", ((TextView) apps.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        apps.getChildAt(0).findViewById(R.id.cardview_cardall).performClick();
        assertEquals("market://details?id=example.collage.maker", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.btn_no).performClick();
        assertTrue(activity.isFinishing());
        // A new instance is built for Yes because the first one is already finishing after No.
        FinalExitActivity again = Robolectric.buildActivity(FinalExitActivity.class).setup().get();
        again.findViewById(R.id.btn_yes).performClick();
        assertTrue(again.isFinishing());
    }
}
