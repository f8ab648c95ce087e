/*
 * Forwards each event to both Firebase and Facebook as a category, action and value triple. Any
 * exception is printed and swallowed; if the Firebase call throws, the Facebook call for that
 * event is skipped.
 */
package app.analytics2;

public abstract class EventReporter {
    /**
     * Same category as logClick but capitalized, so the two are reported as separate categories.
     */
    public static void logLibraryClick(String value) {
        try {
            FirebaseTracker.getInstance().logEvent("Library", "click", value);
            FacebookAnalytics.getInstance().logEventWithParam("Library", "click", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEvent(String category, String action, String value) {
        try {
            FirebaseTracker.getInstance().logEvent(category, action, value);
            FacebookAnalytics.getInstance().logEventWithParam(category, action, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logValue(String key, String value) {
        try {
            // The value slot is fixed at "1", and the given value becomes the action.
            FirebaseTracker.getInstance().logEvent(key, value, "1");
            FacebookAnalytics.getInstance().logEventWithParam(key, value, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logClick(String value) {
        try {
            FirebaseTracker.getInstance().logEvent("library", "click", value);
            FacebookAnalytics.getInstance().logEventWithParam("library", "click", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
