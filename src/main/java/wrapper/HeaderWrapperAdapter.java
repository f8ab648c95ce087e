/*
 * Wraps an inner RecyclerView adapter and, while the header is enabled, puts one blank row at
 * position 0, shifting every inner position down by one.
 */
package wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows an inner adapter with a header row before it (a blank top gap). The inner adapter binds
 * with its own positions; notify this wrapper after changing the inner data.
 */
public class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = Integer.MIN_VALUE + 1;

    public final RecyclerView.Adapter inner;
    public boolean headerEnabled;

    public HeaderWrapperAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
        // Adding or removing the header shifts every row, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    /**
     * Either 0 or 1: the amount subtracted from each wrapper position to reach the inner position.
     */
    private int headerCount() {
        return headerEnabled ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // Example: with the header on, position 3 maps to inner position 2.
        return inner.getItemViewType(position - headerCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View header = new View(parent.getContext());
            // Converts 12 dp to pixels and truncates the result: density 2.0 gives 24, density 1.5
            // gives 18.
            int gap = (int) (12 * parent.getResources().getDisplayMetrics().density);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gap));
            // ViewHolder is abstract, so an empty anonymous subclass holds the plain view.
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The blank header has nothing to bind.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        inner.onBindViewHolder(holder, position - headerCount());
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + headerCount();
    }
}
