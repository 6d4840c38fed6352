/*
 * Checks that AppDataLoader and CategoryAppsLoader still call back, with null instead of a list,
 * when a list can't be built: a reply whose status is false, a reply with one malformed entry, or
 * no server at all. Results plays the screen's part and collects each delivered list in arrival
 * order, so a test can start loads one after another and check each with next(). The loaders read
 * AppConfig's static URLs, so networkErrorDeliversNull redirects them to a dead port.
 */
package media.photo.editor.tool.rationcardonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import media.photo.editor.tool.rationcardonline.splashexit.global.AppConfig;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppBanner;
import media.photo.editor.tool.rationcardonline.splashexit.model.AppInfo;
import media.photo.editor.tool.rationcardonline.splashexit.model.ServerCategory;
import media.photo.editor.tool.rationcardonline.splashexit.network.AppDataLoader;
import media.photo.editor.tool.rationcardonline.splashexit.network.CategoryAppsLoader;

/** What the loaders deliver when the backend can't give a list: null, which the screens skip. */
@RunWith(RobolectricTestRunner.class)
public class LoaderErrorsTest extends BackendTestBase {
    /**
     * Port 1 on loopback normally has no listener, so requests fail at connecting rather than
     * getting any reply.
     */
    private static final String DEAD = "http://127.0.0.1:1";

    /** A context that implements the loaders' callbacks, as the screens do, and keeps what comes. */
    static class Results extends ContextWrapper implements AppDataLoader.AppListCallback,
            AppDataLoader.ServerCategoriesCallback, CategoryAppsLoader.CategoryAppsCallback {
        /**
         * Every callback kind adds here; a null list is stored as a null element, and that null is
         * what the tests assert on.
         */
        final List<ArrayList<?>> delivered = new ArrayList<>();

        Results() {
            super(RuntimeEnvironment.getApplication());
        }

        public void onAppList(ArrayList<AppInfo> appInfos, boolean exit) {
            delivered.add(appInfos);
        }

        public void onServerCategories(ArrayList<ServerCategory> categories) {
            delivered.add(categories);
        }

        public void onCategoryApps(ArrayList<AppBanner> apps) {
            delivered.add(apps);
        }

        /**
         * Waits through idleUntil until some callback has added a list, then takes the oldest, so
         * two loads are checked in the order they were started; without the wait, remove(0) would
         * throw on an empty list.
         */
        ArrayList<?> next() throws InterruptedException {
            idleUntil(() -> !delivered.isEmpty());
            return delivered.remove(0);
        }
    }

    @Test
    public void statusFalseDeliversNull() throws Exception {
        Results results = new Results();
        // A path the backend doesn't know; the loader must still call back, and with null, not an
        // empty list.
        new AppDataLoader().fetchAppList(results, "/app_link/unknown", false);
        assertNull(results.next());
        new CategoryAppsLoader().fetchCategoryApps(results, AppConfig.appDataPath, "Unknown");
        assertNull(results.next());
    }

    @Test
    public void oneMalformedEntryNullsTheWholeList() throws Exception {
        Results results = new Results();
        // Emptied first, so the assertion below proves the privacy link from this reply was stored
        // even though the app list itself was dropped.
        AppConfig.privacyLink = "";
        new AppDataLoader().fetchAppList(results, "/broken", true);
        assertNull(results.next());
        assertEquals(backend.url() + "/privacy.html", AppConfig.privacyLink);
        new AppDataLoader().fetchServerCategories(results, "/brokenCategory");
        assertNull(results.next());
    }

    @Test
    public void networkErrorDeliversNull() throws Exception {
        Results results = new Results();
        // Both base URLs go to the dead port, since the three loads below build their request URLs
        // from these statics.
        AppConfig.serverUrl = DEAD;
        AppConfig.categoryBaseUrl = DEAD;
        new AppDataLoader().fetchAppList(results, AppConfig.splashLinkPath, false);
        assertNull(results.next());
        new AppDataLoader().fetchServerCategories(results, AppConfig.categoryPath);
        assertNull(results.next());
        new CategoryAppsLoader().fetchCategoryApps(results, AppConfig.appDataPath, "Photo");
        assertNull(results.next());
    }
}
