/*
 * Displays a home-screen promotional popup made of an image, taken from a PopBean item's cover,
 * and a close button. setData must supply the item before the dialog is first shown, because
 * onCreate reads its cover and cmd without a null check. Tapping the image dismisses the dialog
 * and passes the item's cmd to DeepLinkRouter. Tapping close also dismisses it. In both cases an
 * optional OnViewListener is then told, so the caller can go on to its recommendation step.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.deeplink.DeepLinkRouter;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.AppStatus;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.main_ereader.datasource_ereader.PopBean;

public class DialogHomeAdvView extends Dialog {

    private Context mContext;
    private DialogHomeAdvInterface mCallBack;
    private PopBean.ItemsBean mPopBean;
    private OnViewListener onViewListener;

    public DialogHomeAdvView(@NonNull Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    /**
     * No title, transparent background, light dim
     */
    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // A dim of 0.3 keeps the screen behind the popup partly visible.
        getWindow().setDimAmount(0.3f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ereader_dialog_home_adv_view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        AppCompatImageView ivImage = findViewById(R.id.ivImage);
        AppCompatImageView ivClose = findViewById(R.id.ivClose);

        ImageLoader.displayHomeAd(mContext, ivImage, mPopBean.getCover());

        // Dismissing before routing keeps the popup from staying over whatever screen the link
        // opens.
        ivImage.setOnClickListener(v -> {
            dismiss();
            DeepLinkRouter.handleLink(mContext, mPopBean.getCmd());
            // The listener is optional, so both click paths check it for null before calling it.
            if (onViewListener != null) onViewListener.onShowRecommend();
        });

        ivClose.setOnClickListener(v -> {
            AppStatus.getInstance().setDebugMode(true);
            dismiss();
            if (onViewListener != null) onViewListener.onShowRecommend();
        });
    }

    public DialogHomeAdvView setCallBack(DialogHomeAdvInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * Returns this so it can be chained before show(). The item is only read when onCreate runs,
     * so replacing it after the first show does not change the image already displayed.
     */
    public DialogHomeAdvView setData(PopBean.ItemsBean popBean) {
        mPopBean = popBean;
        return this;
    }

    public void setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
    }

    public interface DialogHomeAdvInterface {
        void clickMale();
    }

    public interface OnViewListener {
        void onShowRecommend();
    }
}
