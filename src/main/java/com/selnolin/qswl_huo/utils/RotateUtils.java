/*
 * Keeps the animation built by the latest rotateArrow call in a field, so setAnimationListener,
 * which must be called after it, can attach to that same animation. Each turn lasts 200 ms and
 * pivots on the icon's centre.
 */
package com.selnolin.qswl_huo.utils;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 筛选箭头的翻转：展开时转半圈并停住，收起时从倒转处转回
 */
public class RotateUtils {

    private RotateAnimation animation;

    /** back 为 false 时 0→180 度（展开），为 true 时 180→360 度（收起） */
    public void rotateArrow(ImageView arrow, boolean back) {
        float from = back ? 180 : 0;
        animation = new RotateAnimation(from, from + 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        // Only the expanding turn keeps its end pose. The collapsing turn ends at 360, which looks
        // the same as the untransformed view, so nothing needs to stay applied.
        animation.setFillAfter(!back);
        arrow.startAnimation(animation);
    }

    /** 转完后去掉转动，换成 end 图 */
    public void setAnimationListener(final ImageView arrow, final Drawable end) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                arrow.clearAnimation();
                arrow.setImageDrawable(end);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
}
