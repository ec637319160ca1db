/*
 * Each call starts its own ValueAnimator running for one second, and every frame writes the
 * formatted current value as the text.
 */
package com.selnolin.qswl_huo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从 0 滚到目标值的文字
 */
public class CountNumberView extends TextView {

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNumberWithAnimation(float number, final String format) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // format receives one Float, so it needs a float conversion such as %.2f, which
                // shows 50.00 when the value reaches 50. A format of %d would throw.
                setText(String.format(format, (Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
