/*
 * Reports whether a navigation bar is shown, its height in pixels and the screen width, using
 * Android framework resources read through the application.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.Context;
import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Method;

public abstract class NavigationBarUtils {

    /**
     * check is has navigation bar
     */
    public static boolean hasNavigationBar() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        // An id of 0 means the framework lacks this resource, so the default stays false.
        if (resourceId > 0) {
            hasNav = res.getBoolean(resourceId);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // SystemProperties is not public API, so it is reached by reflection. "1" forces no
            // bar and "0" forces one. Any other value, or a reflection failure, keeps the resource
            // value.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                return false;
            } else if ("0".equals(navBarOverride)) {
                return true;
            }
        } catch (Exception e) {
        }
        return hasNav;
    }

    /**
     * return navigation bar height
     */
    public static int getNavigationBarHeight() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // The height is 0 when the dimen is missing or hasNavigationBar reports no bar.
        if (resourceId > 0 && hasNavigationBar()) {
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels; //获得屏幕宽度
    }

}
