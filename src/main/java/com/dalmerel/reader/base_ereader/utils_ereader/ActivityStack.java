/*
 * Keeps a static list of activities so they can all be closed at once. addActivity first drops
 * destroyed entries and skips duplicates before adding. finishAll calls finish on each entry and
 * then empties the list.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * @Description: 活动栈
 */

public abstract class ActivityStack {
    public static List activities = new LinkedList();

    public static void addActivity(Activity activity) {
        for (Iterator iterator = activities.iterator(); iterator.hasNext(); ) {
            if (((Activity) iterator.next()).isDestroyed()) {
                iterator.remove();
            }
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void finishAll() {
        for (Iterator iterator = activities.iterator(); iterator.hasNext(); ) {
            Activity activity = (Activity) iterator.next();
            activity.finish();
        }

        // Cleared only after every entry has been finished.
        activities.clear();
    }
}
