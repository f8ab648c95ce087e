/*
 * Resizes an activity's content view when the soft keyboard appears or hides. The constructor
 * finds the first child of android.R.id.content and listens for global layout passes. The first
 * pass records the full content height. Each later change in the window's visible height sets the
 * view's layout height either to the visible height plus the status bar, or back to the recorded
 * height.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出顶起键盘，监听Android软键盘Layout的变化
 */
public class SoftInputAdjuster {

    public int contentHeight;
    public boolean layoutPending = true;
    public int lastVisibleHeight;
    public int statusBarHeight;
    public View contentView;
    public FrameLayout.LayoutParams contentParams;

    /**
     * 为Activity添加软键盘弹出时的布局调整
     */
    public static void assistActivity(Activity activity) {
        // The new instance is not kept here; the layout listener it registers holds it.
        new SoftInputAdjuster(activity);
    }

    public SoftInputAdjuster(Activity activity) {
        // 获取状态栏的高度
        statusBarHeight = getStatusBarHeight(activity);
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        //addOnGlobalLayoutListener  监听软键盘的变化
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (layoutPending) {//onGlobalLayout第一次执行的时候调用
                    contentHeight = contentView.getHeight();  // for first time 软键盘没有弹起来
                    layoutPending = false;
                }
                adjustLayout();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 补偿实际弹出的键盘高度
     */
    public final void adjustLayout() {
        int visibleHeight = getVisibleHeight();//可见的高度
        // Nothing is resized unless the visible height changed since the last adjustment.
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();//最底层的布局高度
            int diffHeight = rootViewHeight - visibleHeight;//显示的高度 -  真实的高度 = 键盘的高度
            // A gap above a quarter of the root height counts as the keyboard being shown.
            // Example: root 1920 and visible 1100 give a gap of 820, which is over 480, so the
            // height becomes 1100 plus the status bar. A gap of 100 restores contentHeight.
            if (diffHeight > (rootViewHeight / 4)) {
                // 软键盘可见
                //可见高度加上状态栏高度
                contentParams.height = rootViewHeight - diffHeight + statusBarHeight;
            } else {
                // when soft keyboard invisible
                contentParams.height = this.contentHeight;
            }
            //重新布局
            contentView.requestLayout();
            //保存可见的高度
            lastVisibleHeight = visibleHeight;
        }
    }

    /**
     * 获取当前屏幕可见的高度
     */
    public final int getVisibleHeight() {
        Rect r = new Rect();
        //获取屏幕View窗口显示的区域。
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);//可见区域的高度
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is absent, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        return res.getDimensionPixelSize(resourceId);
    }
}
