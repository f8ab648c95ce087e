/*
 * Holds the views of an inbox message item: an avatar, title text, time text and a container. It
 * also has a mutable InboxEvent that the constructor does not set.
 */
package ereader.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.InboxEvent;

public abstract class InboxMessageBinding extends ViewDataBinding {

    // -----------------------------------文件属性列表---------------------------------------------

    public final ShapeableImageView avatar;
    /**
     * Not final and not set in the constructor, so it is null until something assigns it.
     */
    public InboxEvent event;
    public final TextView titleText;
    public final TextView timeText;
    public final LinearLayout container;

    // -----------------------------------构造器声明---------------------------------------------

    public InboxMessageBinding(Object bindingComponent, View root, int localFieldCount
            , ShapeableImageView imageView
            , TextView titleText
            , TextView timeText
            , LinearLayout container) {
        // The subclass passes the views in the fixed order avatar, title, time, container.
        super(bindingComponent, root, localFieldCount);
        this.avatar = imageView;
        this.titleText = titleText;
        this.timeText = timeText;
        this.container = container;
    }
}
