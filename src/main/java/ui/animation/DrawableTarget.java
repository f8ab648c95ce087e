/*
 * A drawable callback that also exposes the view it draws into.
 */
package ui.animation;

import android.view.View;

public interface DrawableTarget extends DrawableCallback {

    View getView();
}
