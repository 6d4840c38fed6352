/*
 * Holds one promoted app's name, package name and banner string, filled one entry at a time from
 * JSON by the loaders' parse methods; the fragments read getPackageName to build store links.
 */
package media.photo.editor.tool.rationcardonline.splashexit.model;

public class AppBanner {

    private String applicationName;
    private String packageName;
    private String banner;

    public String getPackageName() {
        return packageName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getBanner() {
        return banner;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
