/*
 * Builds a StateListDrawable from one drawable per view state; only states that were given a
 * drawable are added.
 */
package app.theme;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class SelectorDrawable extends StateListDrawable {
    public static final class Builder {
        /**
         * Only focused, normal and pressed have setters; the other states are set through these
         * public fields.
         */
        public Drawable pressed;

        public Drawable focused;

        public Drawable checked;

        public Drawable enabled;

        public Drawable selected;

        public Drawable normal;

        public Drawable hovered;

        public Builder setFocused(Drawable drawable) {
            focused = drawable;
            return this;
        }

        /**
         * StateListDrawable uses the first entry whose states match, so the order of these calls
         * sets priority: a view that is both pressed and focused shows pressed. The empty state
         * set is added last and matches any state, which makes normal the fallback.
         */
        public SelectorDrawable build() {
            SelectorDrawable dw = new SelectorDrawable();
            if (pressed != null) dw.addState(new int[]{android.R.attr.state_pressed}, pressed);
            if (focused != null) dw.addState(new int[]{android.R.attr.state_focused}, focused);
            if (checked != null) dw.addState(new int[]{android.R.attr.state_checked}, checked);
            if (enabled != null) dw.addState(new int[]{android.R.attr.state_enabled}, enabled);
            if (selected != null) dw.addState(new int[]{android.R.attr.state_selected}, selected);
            if (hovered != null) dw.addState(new int[]{android.R.attr.state_hovered}, hovered);
            if (normal != null) dw.addState(new int[0], normal);
            return dw;
        }

        public Builder setNormal(Drawable drawable) {
            normal = drawable;
            return this;
        }

        public Builder setPressed(Drawable drawable) {
            pressed = drawable;
            return this;
        }
    }
}
