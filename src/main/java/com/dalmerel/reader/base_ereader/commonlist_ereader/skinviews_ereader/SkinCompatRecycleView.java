/*
 * A RecyclerView whose background and first item decoration both follow the skin library. On a
 * skin change, applySkin rebuilds a DividerDecoration in slot 0 from its stored resource and
 * height. It then adds the other decorations back in their old order, and finally lets the
 * background helper apply the skin again.
 */
package com.dalmerel.reader.base_ereader.commonlist_ereader.skinviews_ereader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import decoration.DividerDecoration;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatBackgroundHelper;

public class SkinCompatRecycleView extends RecyclerView implements SkinCompatSupportable {

    public final SkinCompatBackgroundHelper skinHelper;

    public SkinCompatRecycleView(Context context) {
        this(context, null);
    }

    public SkinCompatRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // Only the first decoration is rebuilt on a skin change. Any others are removed and added
        // back as they were. The background skin is applied in every case.
        int itemDecorationCount = getItemDecorationCount();
        if (itemDecorationCount > 0) {
            RecyclerView.ItemDecoration decoration = getItemDecorationAt(0);
            // Recreate the divider so it picks up the current skin's resources
            if (decoration instanceof DividerDecoration) {
                DividerDecoration dividerItemDecoration = (DividerDecoration) decoration;
                decoration = new DividerDecoration(getContext(), dividerItemDecoration.getDividerRes(), dividerItemDecoration.getDividerHeight());
            }
            // Copy the current list before removing anything, because the indexes shift as
            // decorations are removed.
            RecyclerView.ItemDecoration[] decorations = new RecyclerView.ItemDecoration[itemDecorationCount];
            for (int i = 0; i < itemDecorationCount; i++) {
                decorations[i] = getItemDecorationAt(i);
            }
            // Removing index 0 once per counted decoration empties the list whatever its size; for
            // example, three decorations are gone after three removals.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0);
                itemDecorationCount--;
            }
            // Slot 0 gets the rebuilt divider, or the original decoration if it was not a
            // DividerDecoration. That is why the loop below skips decorations[0] and the order is
            // kept.
            addItemDecoration(decoration);
            for (int i = 1; i < decorations.length; i++) {
                addItemDecoration(decorations[i]);
            }
        }
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
