/*
 * Drives the category screen against the local backend. The backend serves two categories, the
 * first with two apps and the second with one, and the tests tap cards and check the intents the
 * activity starts. Waits run the main looper until the grids fill, because replies arrive only
 * after the calls return. One test also checks that a card fragment keeps its title across
 * recreation.
 */
package media.photo.editor.tool.rationcardonline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import media.photo.editor.tool.rationcardonline.splashexit.activity.ActivityCatwiseMore;
import media.photo.editor.tool.rationcardonline.splashexit.fragment.SimpleCardFragment;

@RunWith(RobolectricTestRunner.class)
public class ActivityCatwiseMoreTest extends BackendTestBase {
    private ActivityCatwiseMore open() throws Exception {
        // setup takes the activity through create, start and resume. Two children in the category
        // grid means the backend's category list has been shown.
        ActivityCatwiseMore activity = Robolectric.buildActivity(ActivityCatwiseMore.class).setup().get();
        GridView categories = activity.findViewById(R.id.rv_categories);
        idleUntil(() -> categories.getChildCount() == 2);
        return activity;
    }

    private static GridView tapCategory(Activity activity, int position) throws Exception {
        GridView categories = activity.findViewById(R.id.rv_categories);
        // Clicks the card view inside the child at the given position, then waits until the app
        // grid shows at least one child.
        categories.getChildAt(position).findViewById(R.id.card_servercat).performClick();
        GridView apps = activity.findViewById(R.id.rv_category_apps);
        idleUntil(() -> apps.getChildCount() > 0);
        return apps;
    }

    @Test
    public void tappedCategoryShowsItsAppsAndBannerOpensStore() throws Exception {
        ActivityCatwiseMore activity = open();
        GridView apps = tapCategory(activity, 0);
        assertEquals(2, apps.getChildCount());
        // Clicking the second app must start the store URI for its package.
        apps.getChildAt(1).findViewById(R.id.llselect).performClick();
        assertEquals("market://details?id=example.blur.editor",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Tapping the other category must replace the list, so the grid drops from two children to
        // one rather than growing.
        activity.<GridView>findViewById(R.id.rv_categories).getChildAt(1).findViewById(R.id.card_servercat).performClick();
        idleUntil(() -> apps.getChildCount() == 1);
    }

    @Test
    public void bannerFallsBackToWebStoreWithoutStoreApp() throws Exception {
        ActivityCatwiseMore activity = open();
        GridView apps = tapCategory(activity, 1);
        // Only the web address gets a handler. With checkActivities on, starting the unresolved
        // store URI throws ActivityNotFoundException, so the click must fall back to this intent.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=example.qr.scanner"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        apps.getChildAt(0).findViewById(R.id.llselect).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void featuredAndTopPagesListTheirApps() throws Exception {
        ActivityCatwiseMore activity = open();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The adapter appears only after both paged lists arrive, and two children means both
        // pages exist.
        idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        assertEquals("FEATURED", ((android.widget.Button) activity.findViewById(R.id.btn_tab_featured)).getText().toString());
        GridView featured = pager.getChildAt(0).findViewById(R.id.category_recycle_view);
        idleUntil(() -> featured.getChildCount() == 2);
        featured.getChildAt(1).findViewById(R.id.llselect).performClick();
        assertEquals("market://details?id=example.collage.maker",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The TOP tab button must move the pager to page 1.
        activity.findViewById(R.id.btn_tab_top).performClick();
        assertEquals(1, pager.getCurrentItem());
        View top = pager.getChildAt(1);
        GridView topApps = top.findViewById(R.id.category_recycle_view);
        idleUntil(() -> topApps.getChildCount() == 1);
    }

    @Test
    public void cardTitleSurvivesRecreation() {
        // A bare FragmentActivity hosts the card. After recreate, the fragment is rebuilt from
        // saved state, and its title must still read TOP.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SimpleCardFragment.newInstance("TOP"), "card").commit();
        host.recreate();
        View card = host.get().getSupportFragmentManager().findFragmentByTag("card").getView();
        assertEquals("TOP", ((TextView) card.findViewById(R.id.card_title_tv)).getText().toString());
    }
}
