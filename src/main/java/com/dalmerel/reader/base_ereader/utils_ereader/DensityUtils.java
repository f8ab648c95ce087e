/*
 * Converts dp values to whole pixels using the display density of the context's resources.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.Context;

/**
 * dp 转 px，三个方法同一换算（四舍五入）
 */
public abstract class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: at density 2.75, 10dp gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int toPixels(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }
}
