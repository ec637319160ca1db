// Stand-in for the RollViewPager library: a ViewPager that pages forward by itself every 4 seconds, with a dot hint
// at the bottom. Taps on a page go to OnItemClickListener, page changes to OnItemChangeListener, both with the
// index in the adapter's data.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.jude.rollviewpager.hintview.OnItemChangeListener;

public class RollPagerView extends RelativeLayout {
    private final Pager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mGesture;
    private ColorPointHintView mHintView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChangeListener mOnItemChangeListener;
    private int mDelay = 4000;
    private boolean mPaused;
    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            mHandler.postDelayed(this, mDelay);
        }
    };

    /**
     * attrs goes only to RelativeLayout. The library's own attributes, such as the play delay and
     * hint settings, are not read here, so paging always waits the fixed 4000 ms of mDelay.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new Pager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                if (mHintView != null) mHintView.setCurrent(real);
                if (mOnItemChangeListener != null) mOnItemChangeListener.onItemChange(real);
            }
        });
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null && realCount() > 0)
                    mOnItemClickListener.onItemClick(realPosition(mViewPager.getCurrentItem()));
                return false;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        onDataChanged();
    }

    /**
     * Takes only a ColorPointHintView, where the library accepts any hint view, and always pins it
     * to the bottom at full width.
     */
    public void setHintView(ColorPointHintView hintView) {
        if (mHintView != null) removeView(mHintView);
        mHintView = hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintView, lp);
        hintView.initView(realCount());
        hintView.setCurrent(realPosition(mViewPager.getCurrentItem()));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setmOnItemChangeLister(OnItemChangeListener listener) {
        mOnItemChangeListener = listener;
    }

    /** Stops the automatic paging until the data changes. */
    public void pause() {
        mPaused = true;
        mHandler.removeCallbacks(mPlay);
    }

    /** Stops paging by swipe too. */
    public void stopViewPagerScroll() {
        mViewPager.mNoScroll = true;
    }

    /** Called by LoopPagerAdapter when its data changes: back to the first page, paging, dots and timer renewed. */
    public void onDataChanged() {
        mPaused = false;
        mViewPager.mNoScroll = false;
        PagerAdapter adapter = mViewPager.getAdapter();
        int real = realCount();
        if (adapter instanceof LoopPagerAdapter && real > 1) {
            int middle = adapter.getCount() / 2;
            mViewPager.setCurrentItem(middle - middle % real, false);
        }
        if (mHintView != null) {
            mHintView.initView(real);
            mHintView.setCurrent(realPosition(mViewPager.getCurrentItem()));
        }
        startPlay();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGesture.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) mHandler.removeCallbacks(mPlay);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startPlay();
        return super.dispatchTouchEvent(ev);
    }

    /** A click without a touch (accessibility, the host's tap) is a tap on the current page. */
    @Override
    public boolean performClick() {
        if (mOnItemClickListener == null || realCount() == 0) return super.performClick();
        mOnItemClickListener.onItemClick(realPosition(mViewPager.getCurrentItem()));
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlay);
        super.onDetachedFromWindow();
    }

    private void startPlay() {
        mHandler.removeCallbacks(mPlay);
        if (!mPaused && realCount() > 1 && isAttachedToWindow()) mHandler.postDelayed(mPlay, mDelay);
    }

    private int realCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) return 0;
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    private int realPosition(int position) {
        int real = realCount();
        return real == 0 ? 0 : position % real;
    }

    private static class Pager extends ViewPager {
        boolean mNoScroll;

        Pager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return !mNoScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return !mNoScroll && super.onTouchEvent(ev);
        }
    }
}
