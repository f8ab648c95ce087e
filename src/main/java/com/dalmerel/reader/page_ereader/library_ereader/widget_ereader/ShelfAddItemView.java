/*
 * A ConstraintLayout subclass that only forwards the three standard view constructors, so it can
 * be built in code or inflated from XML, with no behavior of its own.
 */
package com.dalmerel.reader.page_ereader.library_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShelfAddItemView extends ConstraintLayout {

    public ShelfAddItemView(Context context) {
        super(context);
    }

    public ShelfAddItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfAddItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
