/*
 * Resolves a color resource against the application instance, using ereader_tab_text_main when the
 * id passed is 0.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import androidx.core.content.ContextCompat;

import com.dalmerel.reader.R;
import com.dalmerel.reader.application_ereader.MyApplication;

public abstract class ColorUtils {

    public static int getThemeColor(int resId) {
        if (resId == 0) {
            resId = R.color.ereader_tab_text_main;
        }
        return ContextCompat.getColor(MyApplication.INSTANCE, resId);
    }

}
