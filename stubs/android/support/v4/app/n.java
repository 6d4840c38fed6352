// Stand-in for the support library's FragmentManager under its short name; carries support-v4's.
package android.support.v4.app;

public class n {
    final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }
}
