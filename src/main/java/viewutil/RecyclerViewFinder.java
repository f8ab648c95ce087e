package viewutil;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewFinder {

    /**
     * The nearest RecyclerView among view's parents, or null when view is not inside one.
     */
    public static RecyclerView findRecyclerView(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        while (parent != null) {
            if (parent instanceof RecyclerView) {
                return (RecyclerView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
