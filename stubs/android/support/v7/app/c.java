// Stand-in for the support library's AppCompatActivity under its short name: an activity that
// hands on to support-v4's FragmentActivity. g() is the action bar (the framework's), e() the
// support fragment manager.
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.n;

public class c extends FragmentActivity {
    public a g() {
        return new a(getActionBar());
    }

    public n e() {
        return new n(getSupportFragmentManager());
    }

    public static class a {
        private final ActionBar actionBar;

        a(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void b(boolean showUp) {
            actionBar.setDisplayHomeAsUpEnabled(showUp);
        }

        public void a(CharSequence title) {
            actionBar.setTitle(title);
        }
    }
}
