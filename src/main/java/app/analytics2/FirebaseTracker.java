/*
 * Logs single-parameter events to Firebase Analytics through a lazily created singleton. It gets
 * the Firebase instance from the application context once, at construction.
 */
package app.analytics2;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker {

    public FirebaseAnalytics firebaseAnalytics;

    public FirebaseTracker() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(Utils.getApp());
    }

    public abstract static class FirebaseTrackerHolder {
        public static final FirebaseTracker instance = new FirebaseTracker();

        public static FirebaseTracker getInstance() {
            return instance;
        }
    }

    public static FirebaseTracker getInstance() {
        return FirebaseTrackerHolder.getInstance();
    }

    /**
     * 紀錄事件
     * @param eventName 事件名稱
     */
    public void logEvent(String eventName, String key, String value) {
        Bundle params = new Bundle();
        // Each event carries exactly one string parameter, built from the given key and value.
        params.putString(key, value);
        firebaseAnalytics.logEvent(eventName, params);
    }
}
