/*
 * GridLayoutManager whose grid never scrolls vertically on its own.
 */
package util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在 ScrollView 里的网格：高度按全部行量出（RecyclerView 的自动测量），自身不再竖向滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false means vertical drags never scroll the grid itself.
        return false;
    }
}
