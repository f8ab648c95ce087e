/*
 * A NestedScrollView whose background follows the skin library. A SkinCompatBackgroundHelper reads
 * the background attributes at construction and applies them again whenever applySkin is called on
 * a skin change. The shorter constructors pass through to the three-argument one, so the helper is
 * always set up.
 */
package com.dalmerel.reader.base_ereader.commonlist_ereader.skinviews_ereader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatBackgroundHelper;

public class SkinCompatNestedScrollView extends NestedScrollView implements SkinCompatSupportable {

    public final SkinCompatBackgroundHelper skinHelper;

    public SkinCompatNestedScrollView(Context context) {
        this(context, null);
    }

    public SkinCompatNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
