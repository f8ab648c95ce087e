package com.dalmerel.reader.page_ereader.library_ereader.widget_ereader.nestrecycler_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Outer list holding an inner vertical list in its last row (the library's book pager). A drag
 * on the inner list first scrolls the outer one until it reaches its end, then the inner one;
 * scrolling back, the inner list returns to its top before the outer one moves. A fling of the
 * outer list that reaches the end goes on in the inner list.
 */
public class NestedRecyclerView extends RecyclerView implements NestedScrollingParent3 {
    private ChildRecyclerViewHelper childRecyclerViewHelper;
    private int flingVelocityY;
    private int scrolledY;

    public NestedRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrolledY += dy;
                if (flingVelocityY > 0 && !canScrollVertically(1)) {
                    RecyclerView child = getChildRecyclerView();
                    if (child != null) {
                        child.fling(0, flingVelocityY);
                    }
                    flingVelocityY = 0;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    flingVelocityY = 0;
                }
            }
        });
    }

    public void setChildRecyclerViewHelper(ChildRecyclerViewHelper childRecyclerViewHelper) {
        this.childRecyclerViewHelper = childRecyclerViewHelper;
    }

    private RecyclerView getChildRecyclerView() {
        return childRecyclerViewHelper == null ? null : childRecyclerViewHelper.getChildRecyclerView();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean flung = super.fling(velocityX, velocityY);
        flingVelocityY = flung && velocityY > 0 ? velocityY : 0;
        return flung;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        stopScroll();
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Moving the content up: the outer list goes first, until its end.
        if (dy > 0 && canScrollVertically(1)) {
            scrolledY = 0;
            scrollBy(0, dy);
            consumed[1] = scrolledY;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // Moving the content down: what the inner list can't take (it is at its top) moves the outer one.
        if (dyUnconsumed < 0) {
            scrollBy(0, dyUnconsumed);
            consumed[1] += dyUnconsumed;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        if (velocityY > 0 && canScrollVertically(1)) {
            fling(0, (int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        if (!consumed && velocityY < 0) {
            fling(0, (int) velocityY);
            return true;
        }
        return false;
    }

    public interface ChildRecyclerViewHelper {
        RecyclerView getChildRecyclerView();
    }
}
