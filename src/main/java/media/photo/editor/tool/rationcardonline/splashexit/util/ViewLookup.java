package media.photo.editor.tool.rationcardonline.splashexit.util;

import android.view.View;

public class ViewLookup {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, int viewId) {
        return (T) view.findViewById(viewId);
    }
}
