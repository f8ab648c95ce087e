/*
 * Holds the typed view references of the ereader_dialog_force_login layout for a data-binding
 * class: a confirm button, a logo, minimize and membership image buttons, a loading view and a
 * content text. Both inflate overloads end in ViewDataBinding.inflateInternal, which inflates the
 * layout into the given root and returns the subclass the binding library maps to it. The shorter
 * overload first fetches the default binding component and passes it on.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmerel.reader.R;

public abstract class DialogForceLoginBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.Button btnConfirm;
    public final android.widget.FrameLayout flRoot;
    public final android.widget.ImageView ivLogo;
    public final android.widget.ImageButton ivMinimize;
    public final android.widget.ImageButton ivOpenMembership;
    public final com.dalmerel.reader.kotlin_ereader.widget_ereader.BaseLoadingDialogView loadingDialogView;
    public final android.widget.TextView tvContent;
    public DialogForceLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnConfirm
        , android.widget.FrameLayout flRoot
        , android.widget.ImageView ivLogo
        , android.widget.ImageButton ivMinimize
        , android.widget.ImageButton ivOpenMembership
        , com.dalmerel.reader.kotlin_ereader.widget_ereader.BaseLoadingDialogView loadingDialogView
        , android.widget.TextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.flRoot = flRoot;
        this.ivLogo = ivLogo;
        this.ivMinimize = ivMinimize;
        this.ivOpenMembership = ivOpenMembership;
        this.loadingDialogView = loadingDialogView;
        this.tvContent = tvContent;
    }

    public static DialogForceLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the binding library mapping ereader_dialog_force_login to a subclass
        // of this class, and it throws ClassCastException otherwise.
        return (DialogForceLoginBinding)
            androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.ereader_dialog_force_login, root, attachToRoot, component)
        ;
    }

    public static DialogForceLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Runs before delegating with the default component.
        Object component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

}
