/*
 * Extends the app bar behaviour so that a fling of the app bar stops as soon as nested content
 * starts scrolling. The XML constructor creates an OverScroller and puts it into the superclass's
 * scroller field by reflection. onNestedPreScroll then aborts that scroller if it is still
 * animating, before the normal pre-scroll handling runs.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {
    /**
     * Null when the no-argument constructor is used, since only the XML constructor creates it;
     * onNestedPreScroll checks for that.
     */
    private OverScroller mScroller;
    public CustomBehavior() {
        super();
    }
    // 将自己的 OverScroller 通过反射注入父类，以便在嵌套滚动时停止惯性滚动
    private void getParentScroller(Context context) {
        if (mScroller == null) {
            // Created before the reflective lookup, so it is non-null even if injection fails; in
            // that case it never runs, and the abort step does nothing.
            mScroller = new OverScroller(context);
            try {
                // The OverScroller field is looked up in the ancestors of this class. Any failure is
                // swallowed and the parent keeps its own scroller.
                Field field = null;
                // Walks up from the direct superclass and takes the first field declared with type
                // OverScroller, checking the nearest class first.
                for (Class<?> c = this.getClass().getSuperclass(); c != null && field == null; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (f.getType() == OverScroller.class) {
                            field = f;
                            break;
                        }
                    }
                }
                field.setAccessible(true);
                field.set(this, mScroller);
            } catch (Exception e) {
            }
        }
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // computeScrollOffset returns true while a fling is unfinished, so only a running fling is
        // aborted, and this happens before the superclass consumes the scroll.
        if (mScroller != null && mScroller.computeScrollOffset())    {
            mScroller.abortAnimation();
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
        }
        return super.onTouchEvent(parent, child, ev);
    }

}
