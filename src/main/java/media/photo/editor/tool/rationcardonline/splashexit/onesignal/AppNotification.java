/*
 * Plain data holder with no checks and no derived values. An unset field keeps its default, which
 * is 0 for id and null for each string.
 */
package media.photo.editor.tool.rationcardonline.splashexit.onesignal;

/**
 * One app of a push notification's "apps" list, filled by CustomNotificationExtender from
 * message, banner_url, icon_url, play_link and app_name; id is the notification's id.
 */
public class AppNotification {
    private int id;
    private String appName;
    private String message;
    /**
     * icon and banner keep the image URLs exactly as given, and link keeps the store link. Nothing
     * here loads, parses or checks them.
     */
    private String icon;
    private String banner;
    private String link;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
