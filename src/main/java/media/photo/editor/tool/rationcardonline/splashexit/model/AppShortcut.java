/*
 * Holds the name, package name and icon link of one newly launched app, set by
 * AppDataLoader.parseNewLaunching from a single JSON entry.
 */
package media.photo.editor.tool.rationcardonline.splashexit.model;

public class AppShortcut {

    private String applicationName;
    private String packageName;
    private String iconLink;

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }
}
