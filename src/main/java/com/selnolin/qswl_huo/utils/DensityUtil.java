package com.selnolin.qswl_huo.utils;

import android.content.Context;

/**
 * 屏幕尺寸（像素）
 */
public class DensityUtil {

    private final Context context;

    public DensityUtil(Context context) {
        this.context = context;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
