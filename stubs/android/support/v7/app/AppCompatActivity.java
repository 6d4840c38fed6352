// Stand-in for the support library's AppCompatActivity: an activity that hands on to support-v4's
// FragmentActivity, with the framework's action bar as its support action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /**
     * Returns the framework's ActionBar; the library returns its own support ActionBar type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
