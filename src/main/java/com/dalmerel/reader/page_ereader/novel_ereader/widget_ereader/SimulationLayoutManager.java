/*
 * A RecyclerView layout manager that turns pages with a simulated curl. It attaches at most two
 * children, the page at the page view's last selected position and, during a turn, its neighbour,
 * both laid out at the origin, and it hands their drawing to an AnimationProvider through the
 * dispatch-draw callback set in init. The touch listener picks a turn direction from the drag,
 * feeds touch points to the provider, and on release runs a short ValueAnimator. That animator's
 * end listener scrolls the page view one position, reports the settled page, resets the direction
 * and requests a new layout. Gesture state lives in shared fields read by the interceptor, the
 * touch handler and the end listener.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.base_ereader.utils_ereader.LogHelper;

public class SimulationLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children keep their own measured size; layout always places them at (0,0), so the two
        // pages overlap exactly.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * init runs last because it registers callbacks on pageView, so the page view passed in must
     * be non-null.
     */
    public SimulationLayoutManager(BookPageView pageView, int pageWidth, int pageHeight) {
        this.pageView = pageView;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.animationProvider = new AnimationProvider(pageWidth, pageHeight);
        init();
    }

    public BookPageView pageView;
    public int pageWidth;
    public int pageHeight;
    /**
     * Rebuilt on every layout pass: currentView is the child at the last selected position, and
     * adjacentView is the page before or after it, depending on the provider's direction.
     * adjacentView is null when there is no direction or no such neighbour.
     */
    public View currentView;
    public View adjacentView;
    /**
     * moved means a move passed the touch slop, forward means turning toward the next page,
     * dragging means the finger reversed against the turn, and flipCancelled means no neighbour
     * page exists in the chosen direction.
     */
    public boolean moved = false;
    public boolean forward = false;
    public boolean dragging = false;
    public boolean flipCancelled = false;
    public int downX = 0;
    public int downY = 0;
    /**
     * Last position handled by onTouchEvent; while both are zero, the next move is treated as the
     * first and fixes the direction.
     */
    public int moveX = 0;
    public int moveY = 0;
    public AnimationProvider animationProvider;

    public PageAnimListener animatorListener = new PageAnimListener();

    /**
     * The offset is the provider's start point; endX/endY are the release point plus that offset,
     * which is where cancelFlip snaps the curl.
     */
    public float offsetX;
    public float offsetY;
    public float endX;
    public float endY;

    public final class PageAnimListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // A reversed drag keeps the current page
            if (dragging) return;
            // The direction decides which way the position moves; with no direction, only the
            // provider's animation is finished.
            switch (animationProvider.getDirection()) {
                default:
                    if (animationProvider != null) {
                        animationProvider.finishAnimation();
                    }
                    break;
                case pre:
                    // Without a previous page nothing is scrolled and the direction stays as it
                    // was; cancelFlip still runs below.
                    if (pageView.hasPreviousPage()) {
                        targetPosition = pageView.getLastSelectedPosition() - 1;
                        pageView.scrollToPosition(targetPosition);
                        // With the direction back at none, the layout requested below attaches
                        // only the new current page.
                        animationProvider.setDirection(BaseAnimationProvider.Direction.none);
                        LogHelper.logError("Bag PageAnim pre position ::" + pageView.getLastSelectedPosition());
                        if (pageView.getOnPageEventListener() != null)
                            pageView.getOnPageEventListener().onPageSettled(pageView.getLastSelectedPosition(), false);
                        animationProvider.finishAnimation();
                        requestLayout();
                    }
                    break;
                case next:
                    if (pageView.hasNextPage()) {
                        targetPosition = pageView.getLastSelectedPosition() + 1;
                        pageView.scrollToPosition(targetPosition);
                        LogHelper.logError("Bag PageAnim next position ::" + pageView.getLastSelectedPosition());
                        if (pageView.getOnPageEventListener() != null)
                            pageView.getOnPageEventListener().onPageSettled(pageView.getLastSelectedPosition(), true);
                        animationProvider.setDirection(BaseAnimationProvider.Direction.none);
                        animationProvider.finishAnimation();
                        requestLayout();
                    }
                    break;
            }
            cancelFlip();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
        }

        @Override
        public void onAnimationPause(Animator animation) {
            super.onAnimationPause(animation);
        }

        @Override
        public void onAnimationResume(Animator animation) {
            super.onAnimationResume(animation);
        }
    }

    public RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        public int lastX;
        public int lastY;
        // -1 means no pointer is tracked yet.
        public int activePointerId = -1;

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
            final int action = event.getActionMasked();
            final int pointerIndex = event.getActionIndex();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = event.getPointerId(0);
                    // Adding 0.5 before the int cast rounds non-negative coordinates to the
                    // nearest pixel.
                    downX = lastX = (int) (event.getX() + 0.5);
                    downY = lastY = (int) (event.getY() + 0.5);
                    moveX = 0;
                    moveY = 0;
                    moved = false;
                    dragging = false;
                    flipCancelled = false;
                    forward = false;
                    // A new touch stops any turn still animating, snapping it to its end point.
                    cancelFlip();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger becomes the active pointer, and the gesture origin restarts
                    // from it.
                    activePointerId = event.getPointerId(pointerIndex);
                    downX = lastX = (int) (event.getX(pointerIndex) + 0.5f);
                    downY = lastY = (int) (event.getY(pointerIndex) + 0.5f);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    onPointerUp(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    cancelFlip();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // If the active pointer is not in this event, the earlier result is returned
                    // unchanged.
                    final int index = event.findPointerIndex(activePointerId);
                    if (index < 0) {
                        LogHelper.logError("服用错误 :" + activePointerId);
                        return moved;
                    }
                    final int x = (int) (event.getX(index) + 0.5f);
                    final int y = (int) (event.getY(index) + 0.5f);
                    final int dx = x - lastX;
                    final int dy = y - lastY;
                    // lastX/lastY are not updated on moves, so dx is measured from the down point.
                    // For example, with a slop of 8, a finger going from x=100 to x=91 gives
                    // dx=-9, so moved becomes true.
                    moved = Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
                    if (moved) {
                        // A left drag means the next page and a right drag means the previous one;
                        // the curl points are seeded only if that neighbour exists.
                        if (dx < 0 && pageView.hasNextPage()) {
                            animationProvider.setTouchPoint(x, y);
                            animationProvider.setStartPoint(downX, downY);
                        } else if (dx > 0 && pageView.hasPreviousPage()) {
                            animationProvider.setTouchPoint(x, y);
                            animationProvider.setStartPoint(downX, downY);
                        }
                    }
                    return moved;
            }
            return false;
        }

        public final void onPointerUp(MotionEvent event) {
            final int pointerIndex = event.getActionIndex();
            final int pointerId = event.getPointerId(pointerIndex);
            if (pointerId == activePointerId) {
                // On ACTION_POINTER_UP at least two pointers are present, so the other of the
                // first two indices takes over as the active pointer.
                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                activePointerId = event.getPointerId(newPointerIndex);
                downX = lastX = (int) (event.getX(newPointerIndex) + 0.5f);
                downY = lastY = (int) (event.getY(newPointerIndex) + 0.5f);
            }
        }


        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent event) {
            if (moved) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    animationProvider.setTouchPoint(x, y);
                    moved = true;
                    // On the first handled move, the direction comes from the sign of x - downX;
                    // zero counts as forward.
                    if (moveX == 0 && moveY == 0) {
                        forward = x - downX <= 0;
                        dragging = false;
                        if (forward) {
                            boolean hasNext = pageView.hasNextPage();
                            if (hasNext) {
                                animationProvider.setDirection(BaseAnimationProvider.Direction.next);
                                // The new layout attaches the next page so the provider has
                                // something to reveal under the curl.
                                requestLayout();
                            }
                            if (!hasNext) {
                                // The release then takes the flipCancelled branch, which reports
                                // onPageChanged without animating.
                                flipCancelled = true;
                                return;
                            }
                        } else {
                            boolean hasPrevious = pageView.hasPreviousPage();
                            // The pre direction is set even with no previous page; only the layout
                            // request is skipped.
                            animationProvider.setDirection(BaseAnimationProvider.Direction.pre);
                            if (moved && hasPrevious) {
                                requestLayout();
                            }
                            if (!hasPrevious) {
                                flipCancelled = true;
                                return;
                            }
                        }
                    } else {
                        // Later moves compare x with the previous move. Moving against the turn
                        // direction sets dragging and running true, and moving with it sets both
                        // false. For example, turning forward with moveX=300 and x=320 gives
                        // dragging true.
                        if (forward) {
                            if ((x - moveX) <= 0) {
                                dragging = false;
                                animationProvider.setRunning(false);
                            } else {
                                animationProvider.setRunning(true);
                                dragging = true;
                            }
                        } else {
                            if ((x - moveX) >= 0) {
                                dragging = false;
                                animationProvider.setRunning(false);
                            } else {
                                animationProvider.setRunning(true);
                                dragging = true;
                            }
                        }
                    }
                    // Recording the position also makes moveX/moveY nonzero, so the direction is
                    // not chosen again for this gesture.
                    moveX = x;
                    moveY = y;
                    pageView.postInvalidate();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    /*如果没有滑动 且是松手触发*/
                    if (!moved) {
                        dragging = false;
                        // For example, with pageWidth 1080 a tap at x=540 or more turns forward,
                        // and one further left turns back.
                        forward = x >= pageWidth / 2;

                        if (forward) {
                            boolean hasNext = pageView.hasNextPage();
                            animationProvider.setDirection(BaseAnimationProvider.Direction.next);
                            if (!hasNext) return;

                        } else {
                            boolean hasPrevious = pageView.hasPreviousPage();
                            animationProvider.setDirection(BaseAnimationProvider.Direction.pre);
                            if (!hasPrevious) return;
                        }
                    }
                    /*如果是往回翻页 就cancelFlip*/
                    if (moved && dragging) {
                        cancelFlip();
                    }
                    /*如果没有取消则  */
                    if (!flipCancelled) {
                        // The animator moves the touch point from the release point by the
                        // start-point offset as its value goes 0 to 1. For example, a release at
                        // x=200 with a start x of 900 ends at x=1100, which is also endX.
                        int[] startPoint = animationProvider.getStartPoint();
                        offsetX = startPoint[0];
                        offsetY = startPoint[1];
                        endX = x + offsetX;
                        endY = y + offsetY;
                        // A fresh animator is built on each release, so the listener check finds
                        // none and each animator gets the update and end listeners exactly once.
                        animator = ValueAnimator.ofFloat(0, 1);
                        animator.setDuration(200);
                        if (animator.getListeners() == null || animator.getListeners().isEmpty()) {
                            animator.addUpdateListener((animation) -> {
                                float value = (float) animation.getAnimatedValue();
                                int newX = (int) (x + value * offsetX);
                                int newY = (int) (y + value * offsetY);
                                animationProvider.setTouchPoint(newX, newY);
                                pageView.postInvalidate();
                            });
                            animator.addListener(animatorListener);
                        }
                        animator.start();
                    } else {
                        // end() runs the end listener at once; with no animator running, the
                        // provider's points are cleared instead.
                        if (animator != null && animator.isRunning()) animator.end();
                        else {
                            if (animationProvider != null) {
                                animationProvider.setTouchPoint(0, 0);
                                animationProvider.setStartPoint(0, 0);
                            }
                        }
                        // Reports the current position and whether the release x lies right of
                        // offsetX.
                        pageView.getOnPageEventListener().onPageChanged(pageView.getLastSelectedPosition(), x > offsetX);
                    }
                }
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };


    public int targetPosition;
    public int touchSlop;
    public ValueAnimator animator;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass starts from nothing: all children are scrapped and both page references
        // removed and cleared.
        detachAndScrapAttachedViews(recycler);
        removeView(adjacentView);
        adjacentView = null;
        removeView(currentView);
        currentView = null;
        // With an empty adapter, no child is attached and both references stay null.
        if (getItemCount() == 0) return;
        // The neighbour is added before the current page, so the current page is drawn over it.
        // Any exception from fetching or laying out a view is swallowed, leaving whatever was
        // attached so far.
        try {
            switch (animationProvider.getDirection()) {
                case next:
                    if (pageView.hasNextPage()) {
                        adjacentView = recycler.getViewForPosition(pageView.getLastSelectedPosition() + 1);
                        addView(adjacentView);
                        measureChildWithMargins(adjacentView, 0, 0);
                        layoutDecoratedWithMargins(adjacentView, 0, 0, adjacentView.getMeasuredWidth(), adjacentView.getMeasuredHeight());
                    }
                    currentView = recycler.getViewForPosition(pageView.getLastSelectedPosition());
                    addView(currentView);
                    measureChildWithMargins(currentView, 0, 0);
                    layoutDecoratedWithMargins(currentView, 0, 0, currentView.getMeasuredWidth(), currentView.getMeasuredHeight());
                    break;
                case pre:
                    if (pageView.hasPreviousPage()) {
                        adjacentView = recycler.getViewForPosition(pageView.getLastSelectedPosition() - 1);
                        addView(adjacentView);
                        measureChildWithMargins(adjacentView, 0, 0);
                        layoutDecoratedWithMargins(adjacentView, 0, 0, adjacentView.getMeasuredWidth(), adjacentView.getMeasuredHeight());
                    }
                    currentView = recycler.getViewForPosition(pageView.getLastSelectedPosition());
                    addView(currentView);
                    measureChildWithMargins(currentView, 0, 0);
                    layoutDecoratedWithMargins(currentView, 0, 0, currentView.getMeasuredWidth(), currentView.getMeasuredHeight());
                    break;
                default:
                    currentView = recycler.getViewForPosition(pageView.getLastSelectedPosition());
                    addView(currentView);
                    measureChildWithMargins(currentView, 0, 0);
                    layoutDecoratedWithMargins(currentView, 0, 0, currentView.getMeasuredWidth(), currentView.getMeasuredHeight());
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Registered in init as the page view's dispatch-draw callback; adjacentView may be null here.
     */
    public final void drawPages(Canvas canvas) {
        if (animationProvider != null) {
            animationProvider.drawPages(canvas, currentView, adjacentView);
        }
    }

    /**
     * Afterwards pageView is null, so methods that use it, such as cancelFlip or init, must not be
     * called.
     */
    public void destroy() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();

        }
        if (pageView != null) pageView.removeOnItemTouchListener(touchListener);
        touchListener = null;
        pageView = null;
    }

    public void cancelFlip() {
        // Does nothing unless a turn animation is in progress.
        if (animator == null || !animator.isRunning()) {
            return;
        }
        // ValueAnimator.cancel also calls onAnimationEnd, so the end listener can complete the
        // page turn before the curl is snapped to its end point.
        animator.cancel();
        animationProvider.setRunning(true);
        animationProvider.setTouchPoint(endX, endY);
        pageView.postInvalidate();
    }

    /**
     * The next layout pass then attaches only the current page.
     */
    public void resetDirection() {
        if (animationProvider != null) {
            animationProvider.setDirection(BaseAnimationProvider.Direction.none);
        }
    }

    /**
     * Lays the current page out again, e.g. after the reader's settings changed.
     */
    public void refresh() {
        // The layout rebuilds the children from the current position and direction; the invalidate
        // redraws them through drawPages.
        requestLayout();
        if (pageView != null) {
            pageView.postInvalidate();
        }
    }

    /**
     * Ends a turn in progress and detaches this manager, before the page view drops it for another
     * page mode.
     */
    public void destroyCurrentAnimation() {
        // Cancelling fires the end listener, which may still settle a turn, before the direction
        // is reset and the manager is detached.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (animationProvider != null) {
            animationProvider.setDirection(BaseAnimationProvider.Direction.none);
            animationProvider.finishAnimation();
        }
        destroy();
    }

    /**
     * The touch slop comes from the system configuration, scaled for the screen density, and
     * decides when a touch counts as a drag.
     */
    public final void init() {
        pageView.setDispatchDrawCallBack(this::drawPages);
        touchSlop = ViewConfiguration.get(pageView.getContext()).getScaledTouchSlop();
        pageView.addOnItemTouchListener(touchListener);
    }
}
