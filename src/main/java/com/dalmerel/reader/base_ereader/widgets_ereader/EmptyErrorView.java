/*
 * Overlay that shows one of three panels over a background image: an empty message, a
 * network-error message with an action button, or a loading indicator. showEmptyView picks the
 * panel from a status string and fills the text, falling back to string resources when no tips are
 * given. The other public methods adjust single parts such as the button, the icon, the text or
 * the loading view. setEmptyBackgroundResource matches the background to the reader's current page
 * style. The two-argument constructor inflates the layout and binds the views, and the
 * one-argument constructor goes through it.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.dalmerel.reader.R;
import com.dalmerel.reader.kotlin_ereader.widget_ereader.BaseLoadingDialogView;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean;

import app.reader.prefs.ReaderSettings;

import app.readtask.BookBackgroundManager;

import androidx.core.content.ContextCompat;

public class EmptyErrorView extends FrameLayout {

    /**
     * Status codes for showEmptyView, compared with equals; any string other than "0", "2" or "3"
     * shows the error panel, and that includes SHOW_ERROR_VIEW.
     */
    public static final String SHOW_EMPTY_VIEW = "0";
    public static final String SHOW_ERROR_VIEW = "1";
    public static final String SHOW_LOADING = "2";
    public static final String SHOW_LOADING_TRANSPARENT = "3";

    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.ll_empty_container)
    ConstraintLayout llEmptyContainer;
    @BindView(R.id.ll_loading_container)
    LinearLayout llLoadingContainer;
    @BindView(R.id.loading_view)
    BaseLoadingDialogView baseLoadingDialogView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_action)
    TextView btnAction;

    /**
     * Set only by the two-argument constructor, which the other constructor calls; showEmptyView
     * uses it to read the fallback strings.
     */
    private Context context;

    public EmptyErrorView(Context context) {
        this(context, null);
    }


    public TextView getBtnAction() {
        return btnAction;
    }

    public ImageView getIvEmpty() {
        return ivEmpty;
    }

    public TextView getTvEmpty() {
        return tvEmpty;
    }

    public void setActionText(int textRes) {
        btnAction.setText(textRes);
    }

    public void setActionText(String textRes) {
        btnAction.setText(textRes);
    }

    /**
     * Shows only the loading view itself; its container must be made visible separately, as
     * showEmptyView and showNightLoading do.
     */
    public void setBaseLoadingVisible() {
        baseLoadingDialogView.setVisibility(VISIBLE);
    }

    /**
     * Follows the reader page style: an image style loads through Glide, otherwise a colour
     * resource is used. The text colour depends on whether it is the night background.
     */
    public void setEmptyBackgroundResource() {
        int styleIndex = ReaderSettings.getInstance().getPageStyleIndex();
        BookBackgroundBean bookBackgroundBean = BookBackgroundManager.getInstance().getBackground(styleIndex);
        if(bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            BookBackgroundBean.BackgroundImage backgroundImage = bookBackgroundBean.getBackgroundImage();
            Glide.with(ivBackground)
                    .load(backgroundImage.getBgImg())
                    .into(ivBackground);
        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = bookBackgroundBean.getBackgroundColor();
            // The colour resource is resolved with the application context and wrapped in a
            // ColorDrawable, so the same image view shows either kind of background.
            ivBackground.setImageDrawable(new ColorDrawable(ContextCompat.getColor(Utils.getApp(), backgroundColor.getBgResource())));
        }
        // Both branches set the same drawable, as a background rather than as the image; only the
        // text colour differs.
        if (ReaderSettings.getInstance().isNightBackground()) {
            ivEmpty.setBackgroundResource(R.drawable.ereader_ic_network_error);
            tvEmpty.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_white_40));
        } else {
            ivEmpty.setBackgroundResource(R.drawable.ereader_ic_network_error);
            tvEmpty.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_tv_catalog_unck));
        }
    }

    public void setEmptyImageResource(int drawableDes) {
        ivEmpty.setImageResource(drawableDes);
    }

    public void setHintActionText() {
        btnAction.setVisibility(GONE);
    }

    public void setShowActionText() {
        btnAction.setVisibility(VISIBLE);
    }

    public void setTipView(String text) {
        tvEmpty.setText(text);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Hides the loading parts without showing the empty panel, so the overlay can end up with no
     * panel visible.
     */
    public void setVisibilityGone() {
        baseLoadingDialogView.setVisibility(GONE);
        llLoadingContainer.setVisibility(GONE);
    }

    /**
     * status must be non-null, since equals is called on it; white is set first and only the
     * transparent loading status replaces it.
     */
    public void showEmptyView(String tips, String status) {
        setBackgroundColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_white));
        if (status.equals(SHOW_EMPTY_VIEW)) {
            llLoadingContainer.setVisibility(GONE);
            llEmptyContainer.setVisibility(VISIBLE);
            btnAction.setVisibility(GONE);
            // The empty text is shown at 30 percent opacity whether it comes from tips or from the
            // default no-content string.
            if (!TextUtils.isEmpty(tips)) {
                tvEmpty.setText(tips);
                tvEmpty.setAlpha(0.3f);
            } else {
                tvEmpty.setText(context.getString(R.string.ereader_txt_no_content));
                tvEmpty.setAlpha(0.3f);
            }

        } else if (status.equals(SHOW_LOADING)) {
            llLoadingContainer.setVisibility(VISIBLE);
            llEmptyContainer.setVisibility(GONE);
            setBaseLoadingVisible();

        } else if (status.equals(SHOW_LOADING_TRANSPARENT)) {
            setBackgroundColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_transparent));
            llLoadingContainer.setVisibility(VISIBLE);
            llEmptyContainer.setVisibility(GONE);
            setBaseLoadingVisible();
        } else {

            llLoadingContainer.setVisibility(GONE);
            llEmptyContainer.setVisibility(VISIBLE);
            btnAction.setVisibility(VISIBLE);

            // The same icon is used in both branches; only its opacity changes, 0.5 on the night
            // background and fully opaque otherwise.
            if (ReaderSettings.getInstance().isNightBackground()) {
                ivEmpty.setImageDrawable(ContextCompat.getDrawable(Utils.getApp(), R.drawable.ereader_ic_network_error));
                ivEmpty.setAlpha(0.5f);
            } else {
                ivEmpty.setImageDrawable(ContextCompat.getDrawable(Utils.getApp(), R.drawable.ereader_ic_network_error));
                ivEmpty.setAlpha(1f);
            }
            // Null or empty tips fall back to the network error string.
            if (!TextUtils.isEmpty(tips)) {
                tvEmpty.setText(tips);
            } else {
                tvEmpty.setText(context.getString(R.string.ereader_txt_net_is_error));
            }
        }
    }

    /**
     * anInt is used directly as a colour value, not a resource id, so callers pass a resolved
     * colour.
     */
    public void showNightLoading(int anInt) {
        setBackgroundColor(anInt);
        llLoadingContainer.setVisibility(VISIBLE);
        llEmptyContainer.setVisibility(GONE);
        setBaseLoadingVisible();
    }

    public EmptyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflating with this view as root attaches the layout to it, and binding to contentView
        // fills the fields that every other method uses.
        View contentView = LayoutInflater.from(context).inflate(R.layout.ereader_layout_empty_error, this);
        ButterKnife.bind(this, contentView);
    }

}
