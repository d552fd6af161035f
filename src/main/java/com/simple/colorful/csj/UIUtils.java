/*
 * Reads the current display metrics to give screen width in dp and height in pixels.
 */
package com.simple.colorful.csj;

import android.content.Context;

/**
 * Screen sizes for sizing the splash ad.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        return px2dip(context, context.getResources().getDisplayMetrics().widthPixels);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Divides by density: 1080 px at density 3.0 gives 360 dp.
     */
    public static float px2dip(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }
}
