/*
 * Abstract data-binding base that holds one TextView and two variable fields: a DailySignItem and
 * a boxed Boolean that may be null. Subclasses set these fields and read them when binding, and
 * the constructor hands the component, root and local field count straight to ViewDataBinding.
 */
package ereader.databinding;

import android.view.View;

public abstract class BaseDailySignBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView signTitle;
    // variables
    public com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignItem mSignItem;
    public java.lang.Boolean mSignedIn;

    public BaseDailySignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView signTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signTitle = signTitle;
    }

}
