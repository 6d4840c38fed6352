// Stand-in for the support library's FragmentPagerAdapter under its short name; hands on to
// support-v4's. a(position) gives the page's fragment, b() the page count.
package android.support.v4.app;

public abstract class r extends FragmentPagerAdapter {
    public r(n manager) {
        super(manager.manager);
    }

    public abstract i a(int position);

    public abstract int b();

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }
}
