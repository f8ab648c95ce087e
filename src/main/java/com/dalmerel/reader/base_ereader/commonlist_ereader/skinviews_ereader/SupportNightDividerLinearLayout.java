/*
 * A skinnable LinearLayout that loads its divider drawable through SkinCompatResources, so the
 * divider follows the current skin. The divider resource id is read once from the android:divider
 * attribute and kept in dividerResId, which applySkin uses to load the drawable again.
 */
package com.dalmerel.reader.base_ereader.commonlist_ereader.skinviews_ereader;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dalmerel.reader.R;

import skin.support.widget.SkinCompatLinearLayout;

import skin.support.content.res.SkinCompatResources;

public class SupportNightDividerLinearLayout extends SkinCompatLinearLayout {
    public int dividerResId;

    public SupportNightDividerLinearLayout(Context context) {
        super(context);
        initDivider(context, null);

    }

    public SupportNightDividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDivider(context, attrs);

    }

    public SupportNightDividerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDivider(context, attrs);

    }


    public final void initDivider(Context context, AttributeSet attrs) {
        // With no attributes, as from the one-argument constructor, dividerResId stays 0 and
        // applySkin leaves the divider untouched.
        if (attrs == null)
            return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.divider});
        if (typedArray != null) {
            // A missing android:divider falls back to the common horizontal divider.
            dividerResId = typedArray.getResourceId(0, R.drawable.ereader_common_horizontal_divider);
            typedArray.recycle();

            setDividerDrawable(SkinCompatResources.getDrawable(context, dividerResId));
        }

    }


    @Override
    public void applySkin() {
        super.applySkin();
        if (dividerResId != 0) {

            setDividerDrawable(SkinCompatResources.getDrawable(getContext(), dividerResId));
        }
    }
}
