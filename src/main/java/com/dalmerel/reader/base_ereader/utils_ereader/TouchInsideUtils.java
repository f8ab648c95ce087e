/*
 * Tests whether a touch event's screen coordinates fall strictly inside a view's on-screen bounds.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.view.MotionEvent;
import android.view.View;

public abstract class TouchInsideUtils {

    public static boolean isTouchInside(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }
        int[] location = new int[2];
        //读取当前控件在屏幕中的位置
        view.getLocationOnScreen(location);
        // Raw coordinates and getLocationOnScreen are both screen-relative; the strict comparisons
        // put the edge pixels outside.
        if (event.getRawX() > location[0] && event.getRawX() < (location[0] + view.getWidth())//控件的左右边界
                && event.getRawY() > location[1] && event.getRawY() < (location[1] + view.getHeight())) {//控件的上下边界
            return true;
        }
        return false;
    }

}
