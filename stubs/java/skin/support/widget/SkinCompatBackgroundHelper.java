// Stand-in for Android-skin-support (skin.support): keeps a view's background resource and draws it from the current skin.
package skin.support.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatBackgroundHelper {
    private final View view;
    private int backgroundResId;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    /** Reads android:background from the layout. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        try {
            backgroundResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        applySkin();
    }

    /** Sets the background again from the skin's version of the resource; the padding stays. */
    public void applySkin() {
        if (backgroundResId == 0) return;
        Drawable drawable = SkinCompatResources.getDrawable(view.getContext(), backgroundResId);
        if (drawable == null) return;
        int left = view.getPaddingLeft(), top = view.getPaddingTop(), right = view.getPaddingRight(), bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }
}
