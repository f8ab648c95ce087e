/*
 * Wraps an inner RecyclerView adapter and adds one trailing row while the end row is enabled and
 * the inner list is non-empty. Positions below the inner count pass straight through, so the inner
 * adapter binds with its own positions.
 */
package wrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;

/**
 * Shows an inner adapter with the "end of list" row (ereader_layout_common_recycler_end) after
 * it, once the inner list has items. Notify this wrapper after changing the inner data.
 */
public class EndWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Differs from TYPE_HEADER, so this wrapper and HeaderWrapperAdapter can wrap one another. An
     * inner view type equal to it would be taken for the end row.
     */
    public static final int TYPE_END = Integer.MIN_VALUE + 2;

    public final RecyclerView.Adapter inner;
    public boolean endEnabled;

    public EndWrapperAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    public void setEndEnabled(boolean endEnabled) {
        this.endEnabled = endEnabled;
        // The row count changes with the flag, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    /**
     * Example: enabled with 5 inner items gives 6 rows, with the end row at position 5; with 0
     * items no end row shows.
     */
    private boolean showsEnd() {
        return endEnabled && inner.getItemCount() > 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= inner.getItemCount()) {
            return TYPE_END;
        }
        return inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_END) {
            View end = LayoutInflater.from(parent.getContext()).inflate(R.layout.ereader_layout_common_recycler_end, parent, false);
            return new RecyclerView.ViewHolder(end) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The end row is static and needs no binding.
        if (getItemViewType(position) == TYPE_END) {
            return;
        }
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (showsEnd() ? 1 : 0);
    }
}
