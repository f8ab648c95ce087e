/*
 * Supplies styled title, subtitle, button and container views, a background drawable, and text and
 * background colours, each created for a given Context.
 */
package app.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public interface ViewFactory {
    TextView createTitle(Context context);

    TextView createSubtitle(Context context);

    int getTextColor(Context context);

    int getBackgroundColor(Context context);

    View createContainer(Context context);

    Drawable createBackground(Context context);

    TextView createButton(Context context);

}
