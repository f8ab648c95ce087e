/*
 * A RecyclerView that shows book pages in one of several modes read from ReaderSettings: mode 2
 * scrolls vertically, mode 1 uses a SimulationLayoutManager, and other modes page horizontally
 * with a PagerSnapHelper. The mode decides the layout manager, the page size pushed to
 * ChapterLoader and whether pages snap. An item touch listener feeds a GestureDetector that maps
 * taps to screen zones and flings to a direction, and it writes the shared `forward` flag. The
 * scroll callbacks then compare the visible position with lastSelectedPosition to report settled
 * pages, or to request more pages at the edges, through OnPageEventListener. Auto reading runs an
 * RxJava interval that smooth-scrolls a fixed distance every six seconds. It stops when the window
 * loses focus and resumes when focus returns.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ereader.adapter.BookPageAdapter;
import app.reader.prefs.ReaderSettings;
import app.rx.RxHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.NavigationBarUtils;
import reader.text.ChapterLoader;
import reader.text.TextStyle;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Implements LifecycleObserver so that stop() can be bound to ON_DESTROY when the view is
 * registered with a Lifecycle.
 */
public class BookPageView extends RecyclerView implements LifecycleObserver {
    /**
     * 分页模式：1 仿真翻页，2 上下滚动，其余为横向翻页
     */
    public int pageMode = 2;
    /**
     * Linear manager used by every mode except simulation; it stays null when the view is built in
     * mode 1 until resetLayoutForMode creates it, so callers check it before use.
     */
    public LinearLayoutManager layoutManager;
    public SimulationLayoutManager simulationLayoutManager;
    public OnPageTouchListener touchListener;
    public boolean scrolling;
    /**
     * Attached only in the horizontal paging modes, so that a swipe stops on a whole page.
     */
    public androidx.recyclerview.widget.PagerSnapHelper snapHelper;
    public Disposable autoReadDisposable;
    /**
     * The page last reported or jumped to; the scroll callbacks compare the visible position with
     * it to decide whether a page settled or the user is pushing past an edge.
     */
    public int lastSelectedPosition = 0;
    public OnDispatchDrawListener dispatchDrawListener;
    public OnAutoReadStateChangeListener autoReadStateListener;
    /**
     * Derived in updateLayoutSize; it sets the ChapterLoader page size and the simulation
     * manager's height.
     */
    public int contentHeight;
    public boolean autoRead;
    public ScrollSpeedSetterView speedSetterView;
    public OnPageEventListener pageEventListener;
    /**
     * Direction of the last tap or fling, true toward later pages; onScrollStateChanged reads it
     * to pick which edge to test.
     */
    public boolean forward;
    /**
     * In vertical mode, the bottom of the first visible child, or 0 when that child is aligned to
     * the top; select() reuses it as the restore offset.
     */
    public int scrollOffset = 0;
    public int screenWidth;
    public int screenHeight;
    /**
     * Navigation bar height, subtracted from the screen height in every mode.
     */
    public int topInset;
    public int scrollDy = 0;
    public int topMargin;
    public int bottomMargin;
    /**
     * Read once at construction and afterwards changed only through the speed setter.
     */
    public int scrollSpeed = ReaderSettings.getInstance().getScrollSpeed();

    public BookPageView(Context context) {
        super(context);
        init(context);
    }

    public BookPageView(Context context, AttributeSet set) {
        super(context, set);
        init(context);
    }

    public BookPageView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        init(context);
    }

    public OnPageEventListener getOnPageEventListener() {
        return pageEventListener;
    }

    public void setOnPageGestureListener(OnPageEventListener listener) {
        pageEventListener = listener;
    }

    /**
     * Returns 0 both when there is no linear manager and when nothing is visible, because the -1
     * from findFirstVisibleItemPosition is clamped.
     */
    public int getFirstVisibleItemPosition() {
        if (null == layoutManager) {
            return 0;
        }
        return Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
    }

    /**
     * A positive i asks about moving toward later pages; the axis is vertical in mode 2 and
     * horizontal otherwise.
     */
    public boolean canScroll(int i) {
        if (2 == pageMode) {
            return canScrollVertically(i);
        } else {
            return canScrollHorizontally(i);
        }
    }

    public final void init(Context context) {
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Must run before updateLayoutSize, which subtracts topInset and both margins from the
        // height.
        initDimensions();

        // The stored setting replaces the field's default of 2.
        pageMode = ReaderSettings.getInstance().getPageMode();
        snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();

        updateLayoutSize(pageMode);
        if (1 != pageMode) {
            layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollHorizontally() {
                    // Reads the outer pageMode field on every call, so horizontal dragging is off
                    // whenever the mode is 4, even after a later mode change; in that mode taps
                    // and flings jump pages instead.
                    return 4 != pageMode;
                }
            };

            ChapterLoader.getInstance().setPageSize(screenWidth, contentHeight);

            setLayoutManager(layoutManager);
        } else {
            // Simulation text area, e.g. height 2000, inset 100, margins 150 and 90, gap 20:
            // contentHeight 1900, text height 1900-150-90-20 = 1640, simulation height 1920.
            ChapterLoader.getInstance().setPageSize(screenWidth, contentHeight - topMargin - bottomMargin - TextStyle.getInstance().getParagraphGap());

            simulationLayoutManager = new SimulationLayoutManager(this, screenWidth, contentHeight + TextStyle.getInstance().getParagraphGap());
            setLayoutManager(simulationLayoutManager);
        }

        touchListener = createTouchListener(context);
        addOnItemTouchListener(touchListener);

        // Applied last, once a manager is installed, so the orientation and snap helper match the
        // mode.
        setPageMode(pageMode);
    }

    public final void initDimensions() {
        screenHeight = ScreenUtils.getScreenHeight();
        topMargin = com.blankj.utilcode.util.ConvertUtils.dp2px(50.0F);
        bottomMargin = com.blankj.utilcode.util.ConvertUtils.dp2px(30.0F);
        topInset = NavigationBarUtils.getNavigationBarHeight();
    }

    /**
     * Set the page mode.
     */
    public void setPageMode(int settingsMode) {
        this.pageMode = settingsMode;
        // Vertical mode detaches the snap helper so content scrolls freely; every other mode
        // attaches it.
        if (2 == settingsMode) {
            //  代表滚动
            if (layoutManager != null) {
                layoutManager.setOrientation(RecyclerView.VERTICAL);
            }
            snapHelper.attachToRecyclerView(null);
        } else {
            // 代表翻页
            if (layoutManager != null) {
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            }
            snapHelper.attachToRecyclerView(this);
        }
    }

    /**
     * Also refreshes screenWidth; must run after initDimensions because it reads topInset and both
     * margins.
     */
    public void updateLayoutSize(int settingsMode) {
        screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        // Modes 2 and 1 have their own heights. Every other mode uses the horizontal paging height.
        // For example, 2000 - 100 - 150 - 90 = 1660 in mode 2. This uses a local height, not the
        // screenHeight field.
        if (settingsMode == 2) {
            contentHeight = screenHeight - topInset - topMargin - bottomMargin;
        } else if (settingsMode != 1) {
            contentHeight = screenHeight - TextStyle.getInstance().getParagraphGap() - topInset - topMargin - bottomMargin;
        } else if (settingsMode == 1) {
            // Simulation keeps margins and gap inside the height; init and switchToMode subtract
            // them only for the ChapterLoader page size.
            contentHeight = screenHeight - topInset;
        }
    }

    /**
     * Set a boolean value that indicates auto reading should go on.
     */
    public void setAutoRead(boolean autoRead) {
        // The flag is stored before start() because the interval's stop check reads it; the
        // listener is told afterwards.
        this.autoRead = autoRead;
        if (autoRead) {
            start();
        } else {
            stop();
        }

        if (autoReadStateListener != null) {
            autoReadStateListener.onAutoReadChanged(autoRead);
        }
    }

    public boolean isAutoRead() {
        return autoRead;
    }

    /**
     * Start auto reading.
     */
    public void start() {
        // Disposes any earlier subscription first, so repeated calls never run two timers at once.
        stop();

        // Use Rx Java to control the reading schedule.
        autoReadDisposable = io.reactivex.Observable
                .interval(300L, 6000L, TimeUnit.MILLISECONDS)
                .takeUntil(this::isAutoReadInactive)
                .compose(RxHelper.getTransformer())
                .subscribe(this::autoScrollStep, Throwable::printStackTrace);
    }

    public final boolean isAutoReadInactive(Long __) {
        return !autoRead || !hasWindowFocus();
    }

    /**
     * Scrolls a share of the screenHeight field: with height 2000 and speed 10, (10+5) = 15%, so
     * 300 px over 6 s at a constant rate.
     */
    public final void autoScrollStep(Long __) {
        int offsetPerStep = (scrollSpeed + 5);
        int targetDistance = screenHeight * offsetPerStep / 100;
        smoothScrollBy(0, targetDistance, new LinearInterpolator(), 6000);
    }

    /**
     * Stop auto reading.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void stop() {
        if (autoReadDisposable != null && !autoReadDisposable.isDisposed()) {
            autoReadDisposable.dispose();
        }
        stopScroll();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Reacts only while auto reading is on: losing focus pauses the timer and regaining it
        // restarts.
        if (autoRead) {
            if (hasWindowFocus) {
                start();
            } else {
                stop();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Register a callback to be invoked when auto read state changes.
     */
    public void setOnAutoReadStateChangeListener(OnAutoReadStateChangeListener listener) {
        this.autoReadStateListener = listener;
    }

    public void setDispatchDrawCallBack(OnDispatchDrawListener onDispatchDrawListener) {
        dispatchDrawListener = onDispatchDrawListener;
    }

    @Override
    public void scrollToPosition(int position) {
        // Recorded before scrolling, so the next idle check in onScrollStateChanged finds the same
        // position and does not report this jump as a settle.
        lastSelectedPosition = position;
        super.scrollToPosition(position);
    }

    /**
     * The setter view is built once and reused; each call reopens it at the current speed.
     */
    public final void showSpeedSetter() {
        if (speedSetterView == null) {
            speedSetterView = new ScrollSpeedSetterView(getContext());
            speedSetterView.setListener(new ScrollSpeedSetterView.SpeedListener() {
                @Override
                public void onExit() {
                    setAutoRead(false);
                }

                @Override
                public void onClaim(int progress) {
                    // Kept in the field for the next autoScrollStep and saved to settings for
                    // later sessions.
                    scrollSpeed = progress;
                    ReaderSettings.getInstance().setScrollSpeed(progress);

                    // Restarts auto reading; start() disposes the running timer, so the new speed
                    // applies from the next step.
                    setAutoRead(true);
                }
            });
        }
        speedSetterView.showWithProgress(scrollSpeed);
    }

    public void refreshSimulation() {
        if (simulationLayoutManager != null) {
            simulationLayoutManager.refresh();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only simulation mode forwards the canvas, after the children are drawn, so the listener
        // paints over the pages.
        if (pageMode == 1
                && dispatchDrawListener != null) {
            dispatchDrawListener.onDraw(canvas);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Any state other than idle, dragging or settling, counts as scrolling.
        scrolling = RecyclerView.SCROLL_STATE_IDLE != state;
        if (scrolling) {
            if (pageEventListener != null) {
                pageEventListener.onPageScrollStart();
            }
        } else {
            // 处理翻页逻辑
            int currentPage = layoutManager == null ? -1 : layoutManager.findLastCompletelyVisibleItemPosition();
            if (pageEventListener != null) {
                // At the bottom during auto reading, the next page is requested whatever `forward`
                // says, but only if no new page was reached since the last settle.
                if (isAutoRead() && !canScroll(1)) {
                    if (lastSelectedPosition == currentPage) {
                        // 预加载
                        pageEventListener.onPageRequested(currentPage, true);
                    }
                } else if (((forward && !canScroll(1)) || (!forward && !canScroll(-1)))
                        && lastSelectedPosition == currentPage) {
                    pageEventListener.onPageRequested(currentPage, forward);
                }
                // 翻页完成
                if (2 != pageMode) {
                    // Runs after the request check so that check still sees the old position; a
                    // changed position is stored, then reported.
                    if (currentPage != -1 && lastSelectedPosition != currentPage) {
                        lastSelectedPosition = currentPage;
                        // 代表页面切换完成事件
                        pageEventListener.onPageSettled(currentPage, forward);
                    }
                }
            }

        }

    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Kept only as the last delta; nothing in this class reads it.
        scrollDy = dy;
        if (2 == pageMode && dy != 0) {
            // remember where the first visible page ends, for restoring the scroll position
            View firstChild = getChildAt(0);
            if (firstChild != null) {
                if (firstChild.getTop() == 0) {
                    scrollOffset = 0;
                } else {
                    scrollOffset = firstChild.getBottom();
                }
            }
            // Uses the last visible item, so a page counts as reached as soon as any part of it
            // shows; the direction comes from the sign of dy.
            int lastVisiblePage = layoutManager.findLastVisibleItemPosition();
            if (pageEventListener != null && lastVisiblePage != -1
                    && lastSelectedPosition != lastVisiblePage) {
                lastSelectedPosition = lastVisiblePage;
                pageEventListener.onPageSettled(lastVisiblePage, dy > 0);
            }
        }
    }

    public interface OnPageEventListener {
        void onPageScrollStart();

        /**
         * Called when the center area of the page is tapped.
         */
        void onCenterClick();

        /**
         * Called when the RecyclerView has come a new page.
         *
         * @param newPageIndex The new page index.
         * @param movingNext   A boolean value that represents to move forward or backward.
         */
        void onPageChanged(int newPageIndex, boolean movingNext);

        /**
         * 准备加载更多
         *
         * @param pageIndex 当前加载的页面索引，到达哪一页
         * @param movingUp  是否是下一页
         */
        void onPageRequested(int pageIndex, boolean movingUp);

        /**
         * 页面滑动停止，代表切换完成
         *
         * @param pageIndex 页面索引
         * @param movingUp  是否向后切换
         */
        void onPageSettled(int pageIndex, boolean movingUp);
    }

    public interface OnDispatchDrawListener {
        void onDraw(Canvas canvas);
    }

    public interface OnAutoReadStateChangeListener {
        /**
         * Called when the auto read state has changed.
         *
         * @param autoRead The new state of AutoRead.
         */
        void onAutoReadChanged(boolean autoRead);
    }

    public int getPageMode() {
        return pageMode;
    }

    /**
     * Shortcut that rebuilds the layout for vertical scrolling.
     */
    public void useVerticalLayout() {
        pageMode = 2;
        resetLayoutForMode(pageMode);
    }

    /**
     * init a LayoutManager by given pageMode .
     */
    public void resetLayoutForMode(int pageMode) {
        this.pageMode = pageMode;

        updateLayoutSize(pageMode);

        if (simulationLayoutManager != null) {
            // The current animation is torn down before the reference is dropped.
            simulationLayoutManager.destroyCurrentAnimation();
            simulationLayoutManager = null;
        }

        // An existing linear manager is reused, so its scroll state is kept across mode switches.
        if (null == layoutManager) {
            layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollHorizontally() {
                    return 4 != BookPageView.this.pageMode;
                }
            };
        }

        ChapterLoader.getInstance().setPageSize(screenWidth, contentHeight);

        // The old listener is removed first; otherwise two gesture detectors would react to each
        // tap.
        if (null != touchListener) {
            removeOnItemTouchListener(touchListener);
        }
        touchListener = createTouchListener(getContext());
        addOnItemTouchListener(touchListener);

        setLayoutManager(layoutManager);
        setPageMode(pageMode);
    }

    /**
     * A fresh listener is created each time; callers remove the previous one before adding this.
     */
    public final OnPageTouchListener createTouchListener(Context context) {
        return new OnPageTouchListener(context) {
            @Override
            public void onPrevTap(View child, int adapterPosition) {
                // Only mode 4 (instant jump) and mode 0 (animated) move back on a tap; other modes
                // do nothing here. On the first page the listener is asked for the previous data.
                if (adapterPosition > 0) {
                    if (4 == pageMode) {
                        scrollToPosition(adapterPosition - 1);
                    } else if (pageMode == 0) {
                        smoothScrollToPosition(adapterPosition - 1);
                    }
                } else {
                    // 需要加载上一页的数据
                    if (pageEventListener != null) {
                        pageEventListener.onPageRequested(adapterPosition, false);
                    }
                }

            }

            @Override
            public void onFlingForward(View child, int adapterPosition) {
                // Flings act only in mode 4, where dragging is disabled; in the other modes the
                // RecyclerView scroll and the snap helper move the pages.
                if (4 == pageMode) {
                    // 代表抛出事件
                    if (null != getAdapter()) {
                        if (adapterPosition < getAdapter().getItemCount() - 1) {
                            if (4 == pageMode) {
                                scrollToPosition(adapterPosition + 1);
                            }
                        } else {
                            if (pageEventListener != null) {
                                pageEventListener.onPageRequested(adapterPosition, true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onNextTap(View child, int adapterPosition) {
                // Needs an adapter; on the last item the listener is asked for the next data
                // instead of scrolling.
                if (null != getAdapter()) {
                    if (adapterPosition < getAdapter().getItemCount() - 1) {
                        if (4 == pageMode) {
                            scrollToPosition(adapterPosition + 1);
                        } else if (pageMode == 0) {
                            smoothScrollToPosition(adapterPosition + 1);
                        }
                    } else {
                        if (pageEventListener != null) {
                            pageEventListener.onPageRequested(adapterPosition, true);
                        }
                    }
                }
            }

            @Override
            public boolean onAutoReadTap(View child, int adapterPosition) {
                // While auto reading, the tap is consumed to open the speed setter and no zone
                // action runs.
                if (autoRead) {
                    showSpeedSetter();
                    return true;
                }
                return false;
            }

            @Override
            public void onCenterTap(View child, int adapterPosition) {

                if (pageEventListener != null) {
                    pageEventListener.onCenterClick();
                }
            }

            @Override
            public void onFlingBackward(View child, int adapterPosition) {
                if (4 == pageMode) {
                    // 代表抛出事件
                    if (null != getAdapter()) {
                        if (adapterPosition > 0) {
                            if (4 == pageMode) {
                                scrollToPosition(adapterPosition - 1);
                            }
                        } else {
                            if (pageEventListener != null) {
                                pageEventListener.onPageRequested(adapterPosition, false);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Based on the recorded position rather than what is on screen; the result is a boxed Boolean.
     */
    public Boolean hasPreviousPage() {
        return lastSelectedPosition > 0;
    }

    /**
     * Expects an adapter to be set; it compares the recorded position with the last index.
     */
    public boolean hasNextPage() {
        return lastSelectedPosition < getAdapter().getItemCount() - 1;
    }


    /**
     * Watches touches without consuming them and turns taps and flings into page actions through
     * the abstract callbacks.
     */
    public abstract class OnPageTouchListener implements RecyclerView.OnItemTouchListener {

        public GestureDetector gestureDetector;

        public abstract void onPrevTap(View child, int adapterPosition);

        public abstract void onFlingForward(View child, int adapterPosition);

        public abstract void onNextTap(View child, int adapterPosition);

        public abstract boolean onAutoReadTap(View child, int adapterPosition);

        public abstract void onCenterTap(View child, int adapterPosition);

        public abstract void onFlingBackward(View child, int adapterPosition);

        public OnPageTouchListener(Context context) {
            gestureDetector = new GestureDetector(
                    context,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                            // The start or end event can be null, and then there is no direction
                            // to compute.
                            if (e1 == null || e2 == null) {
                                return false;
                            }
                            // The page is taken from where the gesture began, not where it ended.
                            View child = findChildViewUnder(e1.getX(), e1.getY());
                            if (child != null) {
                                int adapterPosition = getChildAdapterPosition(child);
                                // In vertical mode `forward` changes only when vertical movement
                                // dominates, so a mostly sideways fling keeps the old direction;
                                // horizontally, a finger moving left means forward.
                                if (2 == pageMode) {
                                    if(Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
                                        forward = e1.getY() > e2.getY();
                                    }
                                } else {
                                    forward = e1.getX() > e2.getX();
                                }
                                if (forward) {
                                    onFlingForward(child, adapterPosition);
                                } else {
                                    onFlingBackward(child, adapterPosition);
                                }
                            }
                            return super.onFling(e1, e2, velocityX, velocityY);
                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent event) {
                            if (event == null) {
                                return false;
                            }
                            View child = findChildViewUnder(event.getX(), event.getY());
                            if (child != null) {
                                // The cast assumes the adapter yields
                                // BookPageAdapter.ReaderViewHolder for every child.
                                BookPageAdapter.ReaderViewHolder viewHolder = (BookPageAdapter.ReaderViewHolder) getChildViewHolder(child);
                                if (viewHolder != null && viewHolder.onInterceptTouch(event)) {
                                    return super.onSingleTapUp(event); // the page content has handled this tap
                                }

                                int adapterPosition = getChildAdapterPosition(child);
                                // while auto reading, a tap opens the speed setter
                                if (onAutoReadTap(child, adapterPosition)) {
                                    return true;
                                }
                                // Tested in order prev, next, then center; corners and the edge
                                // bands outside these zones match none and are ignored.
                                if (isPrevZone(event)) {
                                    forward = false;
                                    onPrevTap(child, adapterPosition);
                                } else if (isNextZone(event)) {
                                    forward = true;
                                    onNextTap(child, adapterPosition);
                                } else if (isCenterZone(event)) {
                                    onCenterTap(child, adapterPosition);
                                }

                            }
                            return super.onSingleTapUp(event);
                        }
                    }
            );
        }

        /**
         * The middle three fifths on both axes: at 1000x2000, 200 < x < 800 and 400 < y < 1600.
         */
        public final boolean isCenterZone(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            return x > getWidth() / 5.0F
                    && x < getWidth() * 4 / 5.0F
                    && y > getHeight() / 5.0F
                    && y < getHeight() * 4 / 5.0F;
        }

        /**
         * Vertical mode uses the top fifth within the middle columns; other modes use the left
         * fifth within the middle rows, e.g. x=150, y=1000 at 1000x2000.
         */
        public final boolean isPrevZone(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            if (2 == pageMode) {
                return y < getHeight() / 5.0F && x > getWidth() / 5.0F && x < getWidth() * 4 / 5.0F;
            } else {
                return x < getWidth() / 5.0F && y > getHeight() / 5.0F && y < getHeight() * 4 / 5.0F;
            }


        }

        /**
         * Mirrors isPrevZone with the bottom fifth in vertical mode and the right fifth in other
         * modes.
         */
        public final boolean isNextZone(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if (2 == pageMode) {
                return y > getHeight() * 4 / 5.0F && x > getWidth() / 5.0F && x < getWidth() * 4 / 5.0F;
            } else {
                return x > getWidth() * 4 / 5.0F && y > getHeight() / 5.0F && y < getHeight() * 4 / 5.0F;
            }

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        /**
         * Returning false keeps the RecyclerView's own dragging and flinging; the detector only
         * observes the events.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            gestureDetector.onTouchEvent(e);
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Enters simulation mode; the simulation manager is built only if none exists, and the linear
     * manager field is kept so resetLayoutForMode can reuse it.
     */
    public void switchToMode(int settingsMode) {
        this.pageMode = settingsMode;

        updateLayoutSize(pageMode);

        OnPageTouchListener temp = touchListener;

        if (null != temp) {
            removeOnItemTouchListener(temp);
        }

        if (simulationLayoutManager == null) {
            ChapterLoader.getInstance().setPageSize(screenWidth, contentHeight - topMargin - bottomMargin - TextStyle.getInstance().getParagraphGap());

            simulationLayoutManager = new SimulationLayoutManager(this, screenWidth, contentHeight + TextStyle.getInstance().getParagraphGap());

            setLayoutManager(simulationLayoutManager);
        }

        touchListener = createTouchListener(getContext());
        addOnItemTouchListener(touchListener);

        setLayoutManager(simulationLayoutManager);
        setPageMode(pageMode);
    }

    public void setTopMargin(int margin) {
        // The cast needs the parent to supply MarginLayoutParams; the existing params object is
        // changed in place.
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.topMargin = margin;
    }

    /**
     * Changes only the field: orientation, snap helper, sizes and ChapterLoader page size stay as
     * they were.
     */
    public void setPageModeSilently(int defaultPageMode) {
        pageMode = defaultPageMode;
    }

    /**
     * Records the position first; vertical mode restores the offset captured in onScrolled, and
     * other modes call super to skip the override, which would record it again. With no linear
     * manager, only the position is recorded.
     */
    public void select(int position) {
        lastSelectedPosition = position;
        if (null != layoutManager) {
            if (2 == pageMode) {
                layoutManager.scrollToPositionWithOffset(position, scrollOffset);
            } else {
                super.scrollToPosition(position);
            }
        }
    }

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }
}
