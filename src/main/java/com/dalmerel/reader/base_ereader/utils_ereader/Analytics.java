/*
 * Wraps click listeners so that rapid repeat clicks are dropped before they reach the caller's
 * listener. In one mode a static flag admits a single click across all throttle-mode views until a
 * delayed runnable clears it. In the other mode each view keeps its own last accepted click time
 * in a view tag. setClickListeners builds one wrapper per non-null view, and the single-view
 * helpers forward to the array forms.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.view.View;

public abstract class Analytics {

    public abstract static class DebounceClickListener implements View.OnClickListener {
        /**
         * Static, so every listener instance in the process shares it; only enableClickRunnable
         * sets it back to true.
         */
        public static boolean canClick = true;
        public static final Runnable enableClickRunnable = () -> canClick = true;

        public final boolean throttleMode;
        public final long intervalMillis;

        public DebounceClickListener(boolean throttleMode, long intervalMillis) {
            this.throttleMode = throttleMode;
            this.intervalMillis = intervalMillis;
        }

        @Override
        public final void onClick(View view) {
            if (throttleMode) {
                // one click at a time across all views, unlocked again after the interval
                if (canClick) {
                    canClick = false;
                    // The reset runs through this view's message queue after intervalMillis. Until
                    // it runs, clicks on every throttle-mode view are ignored.
                    view.postDelayed(enableClickRunnable, intervalMillis);
                    onSafeClick(view);
                }
            } else {
                if (isIntervalElapsed(view, intervalMillis)) {
                    onSafeClick(view);
                }
            }
        }

        public static boolean isIntervalElapsed(View view, long intervalMillis) {
            long currentTime = System.currentTimeMillis();
            // the last click time of each view is kept in its tag -7
            Object lastClickObject = view.getTag(-7);
            if (!(lastClickObject instanceof Long)) {
                view.setTag(-7, currentTime);
                return true;
            }
            long lastClickTime = (long) lastClickObject;
            // The check is strictly greater. With 500 ms and a last accepted click at 1000, clicks
            // at 1400 and 1500 are dropped and one at 1501 passes and becomes the new mark.
            // Dropped clicks do not move the mark.
            if (currentTime - lastClickTime > intervalMillis) {
                view.setTag(-7, currentTime);
                return true;
            }
            return false;
        }

        public abstract void onSafeClick(View view);
    }

    /**
     * Passes true, so these views share the global one-at-a-time lock rather than a per-view
     * interval.
     */
    public static void setDebounceClicks(View[] views, long intervalMillis, View.OnClickListener listener) {
        setClickListeners(views, true, intervalMillis, listener);
    }

    /**
     * Passes false, so each view is timed on its own through its tag.
     */
    public static void setThrottleClicks(View[] views, long intervalMillis, View.OnClickListener listener) {
        setClickListeners(views, false, intervalMillis, listener);
    }

    public static void setClickListeners(View[] views, boolean throttleMode, long intervalMillis, View.OnClickListener listener) {
        if (views == null || views.length == 0 || listener == null) {
            return;
        }
        for (View view : views) {
            if (view == null) continue;
            view.setOnClickListener(new DebounceClickListener(throttleMode, intervalMillis) {
                @Override
                public void onSafeClick(View v) {
                    listener.onClick(v);
                }
            });
        }
    }

    public static void setDebounceClick(View view, long intervalMillis, View.OnClickListener listener) {
        setDebounceClicks(new View[]{view}, intervalMillis, listener);
    }

    public static void setThrottleClick(View view, long intervalMillis, View.OnClickListener listener) {
        setThrottleClicks(new View[]{view}, intervalMillis, listener);
    }

}
