/*
 * Callbacks through which a target receives a drawable when it is set, reset or refreshed.
 */
package ui.animation;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {

    void onDrawableSet(Drawable drawable);

    void onDrawableReset(Drawable drawable);

    void onDrawableRefresh(Drawable drawable);
}
