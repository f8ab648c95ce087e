/*
 * Resolves a material theme overlay for a view and returns a context themed with it. wrap gets the
 * overlay id from getOverlayThemeId, which also honours the view's default style attribute and
 * resource, and wraps the context in a ContextThemeWrapper. It then reapplies the view's own theme
 * attribute, found by getThemeId, on top. The attribute arrays are read by position, so their
 * order must match the getResourceId indices used below.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayUtils {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    // Wraps the context with the overlay theme unless it already carries that theme.
    public static Context wrap(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int themeId = getOverlayThemeId(context, attrs, defStyleAttr, defStyleRes);
        // Skips wrapping when the context is already an appcompat ContextThemeWrapper built on
        // this overlay, so repeated calls do not stack duplicate wrappers.
        boolean alreadyWrapped =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == themeId;
        if (themeId != 0 && !alreadyWrapped) {
            Context wrapped = new ContextThemeWrapper(context, themeId);
            int theme = getThemeId(context, attrs);
            if (theme != 0) {
                // Forcing the style lets the view's own theme values override any values the
                // overlay set for the same attributes.
                wrapped.getTheme().applyStyle(theme, true);
            }
            return wrapped;
        }
        return context;
    }

    public static int getThemeId(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        final int theme = ta.getResourceId(0, 0);
        final int themeEnforced = ta.getResourceId(1, 0);
        ta.recycle();
        // android:theme wins over app:theme
        return theme != 0 ? theme : themeEnforced;
    }

    public static int getOverlayThemeId(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        final int themeId = ta.getResourceId(0, 0);
        ta.recycle();
        return themeId;
    }
}
