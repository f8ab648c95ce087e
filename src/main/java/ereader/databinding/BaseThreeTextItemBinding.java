/*
 * Abstract data-binding base for an item layout with a ConstraintLayout root and three TextViews.
 * It only stores the references its subclass passes in and forwards the component, root view and
 * local field count to ViewDataBinding, so it adds no binding logic.
 */
package ereader.databinding;

import android.view.View;

public abstract class BaseThreeTextItemBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView labelText;
    public final android.widget.TextView valueText;
    public final android.widget.TextView hintText;

    public BaseThreeTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView labelText
        , android.widget.TextView valueText
        , android.widget.TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

}
