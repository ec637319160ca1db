/*
 * Glide transformation that repaints a bitmap at its own size with its corners rounded by the
 * given radius, leaving the cut corners transparent.
 */
package com.selnolin.qswl_huo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide：圆角图片，radius 为圆角半径（px）
 */
public class CornersTransform extends BitmapTransformation {

    private final float radius;

    public CornersTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The same radius is used along x and y, so each corner is a quarter circle. A radius of 0
        // gives a plain rectangle copy.
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Appending the radius gives each radius its own cache id; radius 8 yields the class name
        // followed by 8.0.
        return getClass().getName() + radius;
    }
}
