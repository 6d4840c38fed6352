/*
 * Holds a category's name and banner string, which AppDataLoader.parseServerCategories reads from
 * "server_category_name" and "server_category_banner".
 */
package media.photo.editor.tool.rationcardonline.splashexit.model;

public class ServerCategory {
    private String name;
    private String banner;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String icon) {
        this.banner = icon;
    }
}
