package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import bindable.ReflectDeclarationContainer;

/**
 * List adapter for one item layout whose root view binds its own bean (ReflectDeclarationContainer).
 * Items must be ViewBeans. Clicks report the item's position in this adapter's own list.
 */
public class RecyclerViewFinder<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int layoutRes;
    public final Context context;
    public List<T> data = new ArrayList<>();
    public OnItemClickListener<T> onItemClickListener;

    public RecyclerViewFinder(int layoutRes, Context context) {
        this.layoutRes = layoutRes;
        this.context = context;
    }

    /**
     * Keeps the given list itself, so changes made through getData() show after a notify.
     */
    public void setData(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<T> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = data.get(position);
        if (holder.itemView instanceof ReflectDeclarationContainer) {
            ((ReflectDeclarationContainer) holder.itemView).bindData((ViewBean) item);
        }
        // position is this adapter's own index, also when a wrapper shows the list.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, viewutil.RecyclerViewFinder.findRecyclerView(v), position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView parent, int position, T data);
    }
}
