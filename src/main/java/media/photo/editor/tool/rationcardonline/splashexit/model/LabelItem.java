/*
 * Wraps one public text string that the constructor sets.
 */
package media.photo.editor.tool.rationcardonline.splashexit.model;

public class LabelItem {
    public String text;
    public LabelItem(String text) {
        this.text = text;
    }
}
