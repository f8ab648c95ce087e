/*
 * Holds the views of the order-verification-failure dialog and inflates its layout. Both inflate
 * overloads end in ViewDataBinding.inflateInternal on ereader_dialog_order_verify_fail, and the
 * three-argument one passes a null component. The constructor only stores the six views it is
 * given, in parameter order.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmerel.reader.R;

/**
 * 订单验证失败对话框
 */
public abstract class OrderVerifyFailBinding extends ViewDataBinding {

    public final Button confirmButton; // 确定按钮
    public final ConstraintLayout dialogContainer; // 容器
    public final ConstraintLayout contentLayout; // 内容布局
    public final ImageView closeIcon; // 关闭图标
    public final TextView titleText; // 标题
    public final TextView messageText; // 消息内容

    /**
     * The parameters are positional: two ConstraintLayouts and two TextViews sit next to each
     * other, so swapping them compiles but binds the wrong view.
     */
    public OrderVerifyFailBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton,
                                  ConstraintLayout dialogContainer, ConstraintLayout contentLayout, ImageView closeIcon,
                                  TextView titleText, TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.dialogContainer = dialogContainer;
        this.contentLayout = contentLayout;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public static OrderVerifyFailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The returned binding's concrete class comes from the data binding mapper registered for
        // that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ereader_dialog_order_verify_fail, root, attachToRoot, component);
    }

    public static OrderVerifyFailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The value returned by getDefaultComponent is not kept; the call below always passes null
        // as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

}
