/*
 * Supplies the pages for a tabbed pager. getItem builds a new HotAppsFragment or TopAppsFragment
 * for each position, and the page count is the size of the fragments list passed in.
 */
package media.photo.editor.tool.rationcardonline.splashexit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import media.photo.editor.tool.rationcardonline.splashexit.fragment.HotAppsFragment;
import media.photo.editor.tool.rationcardonline.splashexit.fragment.TopAppsFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList();

    private String titles[] = {"FEATURED", "TOP"};

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {

        // FragmentPagerAdapter calls getItem only when it has no fragment for that position yet.
        // Any position other than 0 or 1 gets null, so the count must stay at two.
        switch (i) {

            case 0:
                return new HotAppsFragment();
            case 1:
                return new TopAppsFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


}
