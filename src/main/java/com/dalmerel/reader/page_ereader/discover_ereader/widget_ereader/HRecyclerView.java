/*
 * RecyclerView for horizontal lists placed inside a vertically scrolling parent. On each
 * touch-down it asks the parent not to intercept. On each move it hands the gesture back only when
 * the motion looks vertical. setColumns installs a horizontal linear or grid layout manager.
 */
package com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HRecyclerView extends RecyclerView {
    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int lastX;
    public int lastY;
    /**
     * The device's scaled touch slop in pixels, read once in the constructor.
     */
    public int touchSlop;

    public HRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x;
        int y;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getX(); // 用户最新的x坐标
                lastY = (int) ev.getY(); // 用户最新的y坐标
                getParent().requestDisallowInterceptTouchEvent(true); // 请求父容器不拦截事件
                break;
            case MotionEvent.ACTION_MOVE:
                y = (int) ev.getY();
                x = (int) ev.getX();
                // 纵向位移超过阈值且横向位移小于两倍阈值时，视为纵向滑动，允许父容器拦截事件
                boolean value = Math.abs(y - lastY) > touchSlop && Math.abs(x - lastX) < touchSlop * 2;
                getParent().requestDisallowInterceptTouchEvent(!value);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setColumns(Context context, int columns) {
        // In a horizontal grid the span count is the number of rows. Any value of 1 or less,
        // including 0 or a negative number, gives a single-row list.
        if (columns > 1) {
            LinearLayoutManager manager = new GridLayoutManager(context, columns);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            setLayoutManager(manager);
        }
    }

}
