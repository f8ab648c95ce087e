/*
 * Shows the list's empty or error state through an EmptyErrorView. bind picks the action label and
 * image by type, passes the message and type to the view, and sets a button handler. The
 * constructor immediately binds the no-content message as type "0".
 */
package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;

import app.analytics2.EventReporter;

import event.LibraryEvent;

import org.greenrobot.eventbus.EventBus;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyErrorView emptyView;

    public EmptyViewHolder(View view) {
        super(view);
        this.emptyView = (EmptyErrorView) view.findViewById(R.id.empty_error_view);
        bind(StringUtils.getString(R.string.ereader_txt_no_library_content), "0");  // 默认显示空视图
    }

    /**
     * Types other than "0" and "1" skip the label and image setup but still show the message. Each
     * call replaces the button's previous click listener.
     */
    public void bind(String message, String type) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            if (type.equals("0")) {  // 类型为0，空视图
                emptyView.setActionText(R.string.ereader_add);
                emptyView.setEmptyImageResource(R.drawable.ereader_ic_history_empty); // 空状态图标
            } else if (type.equals("1")) {  // 类型为1，错误视图
                emptyView.setActionText(R.string.ereader_refresh);
                emptyView.setEmptyImageResource(R.drawable.ereader_ic_network_error); // 错误状态图标
            }

            emptyView.showEmptyView(message, type);
            emptyView.setShowActionText();

            // 设置按钮点击事件
            emptyView.getBtnAction().setOnClickListener(v -> {
                if (type.equals("0")) {
                    // Type "0" posts LibraryEvent(1) on the default EventBus for its subscribers,
                    // then logs the Add click.
                    EventBus.getDefault().post(new LibraryEvent(1)); // 添加事件
                    EventReporter.logClick("Add");  // 记录点击事件
                } else if (type.equals("1")) {
                    // 刷新按钮点击时不做处理
                }
            });
        }
    }
}
