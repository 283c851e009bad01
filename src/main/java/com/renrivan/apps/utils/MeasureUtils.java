package com.renrivan.apps.utils;

import android.content.Context;

/**
 * Unit conversion by the screen density.
 */
public class MeasureUtils {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
