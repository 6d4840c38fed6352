package media.photo.editor.tool.rationcardonline.splashexit.adapter;

import android.support.v4.app.i;
import android.support.v4.app.n;
import android.support.v4.app.r;

import java.util.ArrayList;

import media.photo.editor.tool.rationcardonline.splashexit.fragment.HotAppsFragment;
import media.photo.editor.tool.rationcardonline.splashexit.fragment.TopAppsFragment;

public class TabPagerAdapter extends r {

    private ArrayList<i> fragments = new ArrayList();

    private String titles[] = {"FEATURED", "TOP"};

    public TabPagerAdapter(n frag, ArrayList<i> f, String[] t) {
        super(frag);
        this.fragments = f;
        this.titles = t;
    }

    @Override
    public i a(int i) {

        switch (i) {

            case 0:
                return new HotAppsFragment();
            case 1:
                return new TopAppsFragment();
        }
        return null;
    }

    @Override
    public int b() {
        return fragments.size();
    }


}
