package reflect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalmerel.reader.kotlin_ereader.widget_ereader.ErrorFrameView;

public abstract class ReflectAnnotated {

    /**
     * Lays the state view over the whole of root: inside root when root stacks its children, else
     * over root in root's parent (a fragment's container).
     */
    public static void attachErrorView(View root, ErrorFrameView errorView) {
        if (root == null || errorView == null || errorView.getParent() != null) {
            return;
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (root instanceof FrameLayout || root instanceof ConstraintLayout
                || root instanceof RelativeLayout || root instanceof CoordinatorLayout) {
            ((ViewGroup) root).addView(errorView, params);
        } else if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).addView(errorView, params);
        }
    }
}
