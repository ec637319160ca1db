// Stand-in for the kankan wheel widget: a plain vertical picker. It draws the current item in the middle with its
// neighbours above and below; a tap above the middle moves to the previous item, below it to the next one, and a
// click without a position (performClick) to the next one, round to the first.
// Changing the current item (by tap or setCurrentItem) tells the changing listeners; a tap also tells the scrolling
// listeners. A new adapter keeps the current index, as callers check it after shrinking a wheel.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AbstractWheelTextAdapter adapter;
    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Out-of-range indexes are ignored. No animation in the stand-in. */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f, ih = itemHeight();
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, mid - ih / 2, getWidth(), mid - ih / 2, paint);
        canvas.drawLine(0, mid + ih / 2, getWidth(), mid + ih / 2, paint);
        if (adapter == null) return;
        float baseline = mid - (paint.descent() + paint.ascent()) / 2;
        for (int d = -VISIBLE_ITEMS / 2; d <= VISIBLE_ITEMS / 2; d++) {
            CharSequence text = adapter.getItemText(currentItem + d);
            if (text == null) continue;
            paint.setColor(d == 0 ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(text.toString(), getWidth() / 2f, baseline + d * ih, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - getHeight() / 2f;
            if (Math.abs(dy) > itemHeight() / 2) move(currentItem + (dy < 0 ? -1 : 1));
        }
        return true;
    }

    /** A click without a touch position (accessibility, a scripted tap) moves to the next item, after the last to the first. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (adapter != null && adapter.getItemsCount() > 0) move((currentItem + 1) % adapter.getItemsCount());
        return handled;
    }

    private void move(int index) {
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingStarted(this);
        setCurrentItem(index);
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingFinished(this);
    }
}
