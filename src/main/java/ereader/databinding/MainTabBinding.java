/*
 * Holds typed references to a tab bar's views: five sections, each with a container, an icon and a
 * label, plus ivSvgRewards and vSignedInRedDot. Its static inflate methods build the binding for
 * the tab layout through ViewDataBinding. Rebinding logic is left to a subclass.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class MainTabBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Fields are grouped by view kind and sorted by name within each group, and the constructor
     * takes them in this same order.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout consDis;
    public final androidx.constraintlayout.widget.ConstraintLayout consGenres;
    public final androidx.constraintlayout.widget.ConstraintLayout consLib;
    public final androidx.constraintlayout.widget.ConstraintLayout consMe;
    public final androidx.constraintlayout.widget.ConstraintLayout consRewards;
    public final ImageView ivDis;
    public final ImageView ivGenres;
    public final ImageView ivLib;
    public final ImageView ivMe;
    public final ImageView ivRewards;
    public final com.dalmerel.reader.kotlin_ereader.widget_ereader.URLSVGAImageView ivSvgRewards;
    public final TextView tvDis;
    public final TextView tvGenres;
    public final TextView tvLib;
    public final TextView tvMe;
    public final TextView tvRewards;
    public final View vSignedInRedDot;

    public MainTabBinding(
            Object _bindingComponent,
            View _root, 
            int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout consDis,
            androidx.constraintlayout.widget.ConstraintLayout consGenres,
            androidx.constraintlayout.widget.ConstraintLayout consLib,
            androidx.constraintlayout.widget.ConstraintLayout consMe,
            androidx.constraintlayout.widget.ConstraintLayout consRewards,
            android.widget.ImageView ivDis,
            android.widget.ImageView ivGenres,
            android.widget.ImageView ivLib,
            android.widget.ImageView ivMe,
            android.widget.ImageView ivRewards,
            com.dalmerel.reader.kotlin_ereader.widget_ereader.URLSVGAImageView ivSvgRewards,
            android.widget.TextView tvDis,
            android.widget.TextView tvGenres,
            android.widget.TextView tvLib,
            android.widget.TextView tvMe,
            android.widget.TextView tvRewards,
            android.view.View vSignedInRedDot
    ) {
        // The views arrive already resolved, so this constructor only stores them; the local field
        // count is passed to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.consDis = consDis;
        this.consGenres = consGenres;
        this.consLib = consLib;
        this.consMe = consMe;
        this.consRewards = consRewards;
        this.ivDis = ivDis;
        this.ivGenres = ivGenres;
        this.ivLib = ivLib;
        this.ivMe = ivMe;
        this.ivRewards = ivRewards;
        this.ivSvgRewards = ivSvgRewards;
        this.tvDis = tvDis;
        this.tvGenres = tvGenres;
        this.tvLib = tvLib;
        this.tvMe = tvMe;
        this.tvRewards = tvRewards;
        this.vSignedInRedDot = vSignedInRedDot;
    }

    /**
     * Runs getDefaultComponent before delegating with a null component; the four-argument overload skips that
     * call.
     */
    public static MainTabBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static MainTabBinding inflate(
            LayoutInflater inflater,
            android.view.ViewGroup root,
            boolean attachToRoot,
            Object component
    ) {
        // inflateInternal inflates the layout, attaching it to root when attachToRoot is true, and
        // returns the binding created for it. The cast throws ClassCastException if that binding
        // is not a MainTabBinding. The component is passed through unchanged.
        return (MainTabBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.dalmerel.reader.R.layout.ereader_view_main_tab, root, attachToRoot, component);
    }
}
