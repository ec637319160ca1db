// Stand-in for the SwipeRevealLayout library: a FrameLayout of two children, the first kept at the right edge under
// the second (the main view); dragging the main view left reveals the first, and it settles open or closed.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private final ViewDragHelper mDragHelper;
    private boolean mOpened;
    private boolean mLaidOut;
    SwipeListener mListener;

    /**
     * A package-private single callback that ViewBinderHelper uses; the library's public
     * SwipeListener instead has onOpened, onClosed and onSlide, and this stub reports no slide
     * progress.
     */
    interface SwipeListener {
        void onStateChanged(boolean opened);
    }

    /**
     * attrs goes only to FrameLayout. The library's dragEdge and mode attributes are not read, so
     * the hidden child always sits at the right and a leftward drag reveals it.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mainView();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-revealWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return revealWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                settle(xvel < 0 || (xvel == 0 && child.getLeft() < -revealWidth() / 2), true);
            }
        });
    }

    public void open(boolean animation) {
        settle(true, animation);
    }

    public void close(boolean animation) {
        settle(false, animation);
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getMeasuredWidth();
    }

    private void settle(boolean open, boolean animation) {
        boolean changed = open != mOpened;
        mOpened = open;
        View main = mainView();
        if (main != null && mLaidOut) {
            int left = open ? -revealWidth() : 0;
            if (animation && mDragHelper.smoothSlideViewTo(main, left, main.getTop())) postInvalidateOnAnimation();
            else {
                mDragHelper.abort();
                main.offsetLeftAndRight(left - main.getLeft());
            }
        }
        if (changed && mListener != null) mListener.onStateChanged(open);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View main = mainView();
        int keep = mLaidOut && main != null ? main.getLeft() : mOpened ? -revealWidth() : 0;
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() >= 2) {
            View under = getChildAt(0);
            int r = right - left - getPaddingRight();
            under.layout(r - under.getMeasuredWidth(), under.getTop(), r, under.getBottom());
            main.offsetLeftAndRight(keep - main.getLeft());
        }
        mLaidOut = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mDragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) postInvalidateOnAnimation();
    }
}
