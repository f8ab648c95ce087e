/*
 * Tracks live activities in push order and returns the newest one that is neither finishing nor
 * destroyed. Ended activities are not removed when they end; they are pruned lazily on each push
 * and each lookup.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack2 {

    public static ActivityStack2 instance;

    public Stack activityStack;

    /**
     * Creates the shared instance the first time it is asked for and returns that same instance
     * afterwards.
     */
    public static ActivityStack2 getInstance() {
        if (null == instance) {
            instance = new ActivityStack2();
        }
        return instance;
    }

    public void push(Activity activity) {
        if (null == activityStack) {
            activityStack = new Stack();
        }
        removeFinished();
        activityStack.add(activity);
    }

    public Activity getCurrentActivity() {
        if (null == activityStack) {
            return null;
        }
        // Pruning before the read means a finishing top entry is never returned; the result is
        // null if nothing was ever pushed or every entry has been pruned.
        removeFinished();
        if (activityStack.empty()) {
            return null;
        }
        return (Activity) activityStack.lastElement();
    }

    private void removeFinished() {
        Iterator it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = (Activity) it.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
    }

}
