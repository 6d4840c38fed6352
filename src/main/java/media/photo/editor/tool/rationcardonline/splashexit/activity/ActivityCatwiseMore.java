/*
 * Lists the backend's app categories and their apps, and shows two paged lists. onCreate wires the
 * grids and tab buttons, registers a connectivity receiver and starts three fetches, whose replies
 * come back through the callback methods. Each non-null reply is stored in an AppConfig static
 * field and shown. A category tap resolves the category's name through the stored list and fetches
 * that category's apps. The pager is built once, after both paged lists have arrived in either
 * order.
 */
package media.photo.editor.tool.rationcardonline.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import media.photo.editor.tool.rationcardonline.R;
import media.photo.editor.tool.rationcardonline.splashexit.adapter.CategoryWiseAdapter;
import media.photo.editor.tool.rationcardonline.splashexit.adapter.ServerCategoryAdapter;
import media.photo.editor.tool.rationcardonline.splashexit.adapter.TabPagerAdapter;
import media.photo.editor.tool.rationcardonline.splashexit.fragment.SimpleCardFragment;
import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;
import media.photo.editor.tool.rationcardonline.splashexit.global.NetworkChangeReceiver;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppBanner;
import media.photo.editor.tool.rationcardonline.splashexit.model.ServerCategory;
import media.photo.editor.tool.rationcardonline.splashexit.network.AppDataLoader;
import media.photo.editor.tool.rationcardonline.splashexit.network.CategoryAppsLoader;
import media.photo.editor.tool.rationcardonline.splashexit.util.ViewLookup;

/**
 * More apps: the server's categories, the apps of the tapped category (a tap opens the store
 * page), and the FEATURED / TOP pages, set up once both of their lists have arrived.
 */
public class ActivityCatwiseMore extends AppCompatActivity implements AppDataLoader.ServerCategoriesCallback,
        AppDataLoader.FeatureCategoriesCallback, AppDataLoader.TopCategoriesCallback,
        CategoryAppsLoader.CategoryAppsCallback, ServerCategoryAdapter.OnCategoryClickListener,
        CategoryWiseAdapter.OnItemClickListener {
    /**
     * Index order ties the tab buttons, the pager pages and the fragments together: 0 is FEATURED
     * and 1 is TOP.
     */
    private String titles[] = {"FEATURED", "TOP"};
    private NetworkChangeReceiver networkChangeReceiver;
    private RecyclerView categoryList;
    private RecyclerView categoryAppList;
    private ViewPager pager;
    /**
     * Mirrors the list in the category-app grid so onItemClick can map a tapped position to a
     * package. It stays empty until the first non-null reply.
     */
    private ArrayList<AppBanner> categoryApps = new ArrayList<>();
    /**
     * These two flags are only ever set to true, so after the first pair of replies the pager
     * condition depends only on the adapter check.
     */
    private boolean featureLoaded;
    private boolean topLoaded;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_catwise_more);
        View root = getWindow().getDecorView();
        categoryList = ViewLookup.findView(root, R.id.rv_categories);
        categoryList.setLayoutManager(new GridLayoutManager(this, 2));
        categoryAppList = ViewLookup.findView(root, R.id.rv_category_apps);
        categoryAppList.setLayoutManager(new GridLayoutManager(this, 2));
        pager = ViewLookup.findView(root, R.id.pager);
        int[] tabIds = {R.id.btn_tab_featured, R.id.btn_tab_top};
        for (int page = 0; page < tabIds.length; page++) {
            // A copy made on each pass, because the click listener must capture a final value and
            // page keeps changing. Each button therefore jumps to its own page.
            final int tab = page;
            Button button = ViewLookup.findView(root, tabIds[page]);
            button.setText(titles[page]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pager.setCurrentItem(tab);
                }
            });
        }
        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        loadCategories();
    }

    /**
     * Each fetch replies through its own callback, with no fixed order between them, which is why
     * setUpPager waits on two flags.
     */
    private void loadCategories() {
        AppDataLoader loader = new AppDataLoader();
        loader.fetchServerCategories(this, AppConfig.categoryPath);
        loader.fetchFeatureCategories(this, AppConfig.featureCategoryPath);
        loader.fetchTopCategories(this, AppConfig.topCategoryPath);
    }

    public void onNetworkChanged() {
        // Only a connected state triggers a reload. It reruns all three fetches, which replaces
        // the category grid's adapter but leaves the pager as built.
        if (AppConfig.isNetworkConnected(this)) {
            loadCategories();
        }
    }

    @Override
    public void onServerCategories(ArrayList<ServerCategory> categories) {
        if (categories != null) {
            // Kept in the static field because onCategoryClick resolves positions against it; it
            // is the same list the grid's adapter was built with.
            AppConfig.serverCategories = categories;
            categoryList.setAdapter(new ServerCategoryAdapter(this, categories, this));
        }
    }

    @Override
    public void onCategoryClick(View view, int position, boolean isLongClick) {
        // position indexes the category list last stored in AppConfig, and the category's name is
        // what selects the apps.
        new CategoryAppsLoader().fetchCategoryApps(this, AppConfig.appDataPath,
                AppConfig.serverCategories.get(position).getName());
    }

    @Override
    public void onCategoryApps(ArrayList<AppBanner> apps) {
        if (apps != null) {
            // The field and the adapter are replaced together so that positions in onItemClick
            // match what is shown. A null reply keeps the previous list.
            categoryApps = apps;
            categoryAppList.setAdapter(new CategoryWiseAdapter(this, apps, this));
        }
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {
        String packName = categoryApps.get(position).getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packName)));
        }
    }

    @Override
    public void onFeatureCategories(ArrayList<AppBanner> categories) {
        if (categories != null) {
            AppConfig.featureCategories = categories;
            featureLoaded = true;
            setUpPager();
        }
    }

    @Override
    public void onTopCategories(ArrayList<AppBanner> categories) {
        if (categories != null) {
            // The TOP list is kept in the newLaunchCategories field.
            AppConfig.newLaunchCategories = categories;
            topLoaded = true;
            setUpPager();
        }
    }

    // The pages' adapters read the static lists when they are created, so the pager waits for both.
    private void setUpPager() {
        // Example: if the TOP list arrives first, topLoaded is set but featureLoaded is not, so
        // nothing happens. When FEATURED arrives, both flags are true and the adapter is still
        // null, so the pages are built. Later replies, such as after a network change, find an
        // adapter in place and leave it.
        if (featureLoaded && topLoaded && pager.getAdapter() == null) {
            ArrayList<Fragment> fragments = new ArrayList<>();
            for (String title : titles) {
                fragments.add(SimpleCardFragment.newInstance(title));
            }
            pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(networkChangeReceiver);
        super.onDestroy();
    }
}
