package com.dalmerel.reader.base_ereader.utils_ereader;

import com.dalmerel.reader.R;
import com.dalmerel.reader.application_ereader.MyApplication;

public abstract class ColorUtils {

    public static int getThemeColor(int resId) {
        if (resId == 0) {
            resId = R.color.ereader_tab_text_main;
        }
        return CompatUtils.ReflectAnnotated.getColor(MyApplication.INSTANCE, resId);
    }

}
