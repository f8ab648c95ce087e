/*
 * ConstraintLayout whose background is re-resolved when the app skin changes. It delegates to a
 * SkinCompatBackgroundHelper, which records the background resource from XML attributes and from
 * setBackgroundResource and reapplies it in applySkin.
 */
package com.dalmerel.reader.base_ereader.skin_ereader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatBackgroundHelper;

/**
 * 支持换肤的ConstraintLayout
 */
public class SkinCompatConstraintLayout extends ConstraintLayout implements  SkinCompatSupportable {
    public final SkinCompatBackgroundHelper skinHelper;

    public SkinCompatConstraintLayout(Context context) {
        // The shorter constructors chain to the three-argument one, so every path creates the
        // helper.
        this(context, null);
    }

    public SkinCompatConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // skinHelper is still null if this runs during the super constructor, before the helper is
        // assigned.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }
    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
