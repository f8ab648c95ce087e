/*
 * Draws a flat divider below each list item except the last, in two passes that must agree:
 * getItemOffsets reserves dividerHeight px under the item, and onDraw paints the drawable into
 * exactly that strip, from the child's bottom edge down and across the list's width inside its
 * padding. Both passes skip the same positions, so no strip is left blank and none is painted over
 * content.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal divider of dividerHeight px under every item but the last, drawn with the drawable
 * or colour resource dividerRes.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int dividerRes;
    private final int dividerHeight;
    private final Drawable divider;

    public DividerDecoration(Context context, int dividerRes, int dividerHeight) {
        this.dividerRes = dividerRes;
        this.dividerHeight = dividerHeight;
        // Resolved once here; if it comes back null, onDraw draws nothing, but getItemOffsets
        // still reserves the gap.
        this.divider = ContextCompat.getDrawable(context, dividerRes);
    }

    public int getDividerRes() {
        return dividerRes;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With 5 items, itemCount - 1 is 4, so positions 0 to 3 get the gap and position 4 does
        // not; views with no adapter position, such as ones being removed, get none.
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1) {
                continue;
            }
            int top = child.getBottom();
            divider.setBounds(left, top, right, top + dividerHeight);
            divider.draw(canvas);
        }
    }
}
