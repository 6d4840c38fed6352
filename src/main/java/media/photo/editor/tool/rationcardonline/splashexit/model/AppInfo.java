/*
 * Plain holder for one app's name, link and icon strings, which AppDataLoader.parseAppList fills
 * from the "application_name", "application_link" and "icon_link" fields of a JSON entry.
 */
package media.photo.editor.tool.rationcardonline.splashexit.model;

public class AppInfo {
    private String name;
    private String link;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
