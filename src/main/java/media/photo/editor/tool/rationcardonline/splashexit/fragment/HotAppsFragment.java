/*
 * Shows the apps in AppConfig.featureCategories as a two-column vertical grid and opens the store
 * listing of whichever item is tapped. onCreateView hands the adapter that shared list along with
 * this fragment as its click listener, so the positions arriving in onItemClick index the same
 * list. The list is read again at click time, so it must still hold an entry at that position when
 * the tap arrives.
 */
package media.photo.editor.tool.rationcardonline.splashexit.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import media.photo.editor.tool.rationcardonline.R;
import media.photo.editor.tool.rationcardonline.splashexit.adapter.CategoryWiseAdapter;
import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;

public class HotAppsFragment extends Fragment implements CategoryWiseAdapter.OnItemClickListener {


    RecyclerView recyclerView;


    // Opens the Play Store page, falling back to the web page when no store app is installed
    private void openStore(String title, String packName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+packName));
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        recyclerView = view.findViewById(R.id.category_recycle_view);
        // Fixed size lets the grid skip re-measuring itself when the adapter contents change; its
        // size comes from the layout, not from the items.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutFrozen(true);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(new CategoryWiseAdapter(getActivity(), AppConfig.featureCategories, this));

        return view;
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {
        // A position past the end of the list, as after the list shrinks, makes get throw
        // IndexOutOfBoundsException.
        String packName = AppConfig.featureCategories.get(position).getPackageName();


        // Only packName reaches the URLs; the value given as title is the same package name.
        openStore(AppConfig.featureCategories.get(position).getPackageName(),packName);
    }
}
