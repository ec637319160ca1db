/*
 * Each gesture starts fresh at the down event. Once a move has passed the touch slop mostly
 * sideways, no later event of that gesture is intercepted, so the child keeps the drag.
 */
package com.selnolin.qswl_huo.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新：横向滑动（里面的轮播图）时不拦截
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean dragging;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // With a slop of 8, a move of 20 across and 5 down counts as horizontal. A move of
                // 20 across and 30 down is left to the refresh logic.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    dragging = true;
                    return false;
                }
                break;
            default:
                // Any other action, up and cancel included, clears the flag.
                dragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
