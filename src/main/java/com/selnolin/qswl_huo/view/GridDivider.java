/*
 * Reserves the strips through item offsets and paints them in onDraw, beneath the items, for each
 * child currently laid out.
 */
package com.selnolin.qswl_huo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分隔线：每格右边和下边各一条 height 像素的线
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint();

    public GridDivider(Context context, int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top get no space, so the first row and the first column sit flush with the
        // edges.
        outRect.set(0, 0, height, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // For height 2 and a child at (0,0,100,50), the right strip is (100,0,102,52),
            // reaching down to fill the corner, and the bottom strip is (0,50,100,52).
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + height, child.getBottom() + height, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
