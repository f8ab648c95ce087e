/*
 * Offers integer helpers, a dp-to-pixel conversion, and logging that is gated by one static flag.
 */
package app.util;

import android.content.res.Resources;

public abstract class AppUtils {

    public static boolean enabled;

    public static int modulo(int x, int n) {
        if (n == 0) {
            return 0;
        }
        // A zero n returns early to avoid ArithmeticException. Adding n keeps results non-negative
        // only when x is at least -n: modulo(-1, 5) gives 4, but modulo(-7, 5) gives -2.
        return (n + x) % n;
    }

    public static int floorToDivisor(int limit) {
        // Gives the largest multiple of limit up to 500. For example, a limit of 150 gives 450,
        // and a limit of 0 throws ArithmeticException.
        int modulo = 500 % limit;
        return 500 - modulo;
    }

    public static void logDebug(String message) {
        if (isEnabled()) {
            log("BVP", message);
        }
    }

    // Output is disabled; only the flag is read.
    public static void log(String tag, String message) {
        isEnabled();
    }

    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result, so density 2.75 and 10 dp give 28.
        return (int) ((density * dp) + 0.5f);
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
