// Stand-in for the support library's GridLayoutManager: the column count that RecyclerView's grid
// takes. The grid scrolls vertically only, so setOrientation changes nothing.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {
    public static final int VERTICAL = 1;
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Empty here; the library's setOrientation switches the layout's direction.
     */
    public void setOrientation(int orientation) {
    }
}
