/*
 * Holds the typed views of a rounded book-cover layout for a data-binding class: the cover image,
 * a VIP badge and a FrameLayout. The constructor stores each view and passes the component, root
 * and field count to ViewDataBinding.
 */
package ereader.databinding;

import android.view.View;

public abstract class RoundedCoverBinding extends androidx.databinding.ViewDataBinding {

    public final com.makeramen.roundedimageview.RoundedImageView bookCover;
    public final androidx.appcompat.widget.AppCompatImageView ivVip;
    public final android.widget.FrameLayout rootLayout;
    public RoundedCoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView bookCover
        , androidx.appcompat.widget.AppCompatImageView ivVip
        , android.widget.FrameLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookCover = bookCover;
        this.ivVip = ivVip;
        this.rootLayout = rootLayout;
    }

}
