/*
 * Binds one banner entry in a RecyclerView list and routes its taps. The constructor wires the
 * close button and the image to handlers. bind sets visibility from the banner's id, its command
 * string and a shared AppStatus flag, and stores the command for later clicks. Closing sets that
 * flag, hides the container and notifies the optional listener, so from then on every bind path
 * keeps the banner hidden.
 */
package app.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.AppStatus;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;

import app.analytics2.EventReporter;

import app.deeplink.DeepLinkRouter;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout bannerContainer;
    public ImageView bannerImage;
    public String commandUrl;
    public OnCloseListener closeListener;
    public ImageView closeButton;
    public boolean visible = true;

    public BannerViewHolder(View view) {
        super(view);
        this.bannerContainer = (FrameLayout) view.findViewById(R.id.rl_banner);
        this.bannerImage = (ImageView) view.findViewById(R.id.iv_banner);
        this.closeButton = (ImageView) view.findViewById(R.id.iv_banner_close);
        
        this.closeButton.setOnClickListener(v -> {
            onCloseClicked(v);  // 调用关闭方法
        });
        this.bannerImage.setOnClickListener(v -> {
            onBannerClicked(v);  // 调用横幅点击方法
        });
    }

    /**
     * The shared flag is set first, so any later bind hides the banner, even in a freshly created
     * holder.
     */
    private void onCloseClicked(View view) {
        AppStatus.setSecondaryFlag(true);
        this.bannerContainer.setVisibility(View.GONE);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void bind(LibraryData.BannerBean bannerBean) {
        // When visible is false, bind leaves the views and commandUrl exactly as they were.
        if (!visible) return;

        // An id of -1 hides the banner outright, before the command is read.
        if (bannerBean.getId() == -1) {
            bannerContainer.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(bannerBean.getCmd())) {
            if (AppStatus.getSecondaryFlag()) {
                bannerContainer.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            } else {
                bannerContainer.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }
            // commandUrl is updated even when the flag hides the banner, and the cover still loads
            // into the hidden image.
            this.commandUrl = bannerBean.getCmd();
            ImageLoader.displaySmallBanner(this.bannerImage, bannerBean.getCover());
        } else {
            bannerContainer.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }
    }

    public final void onBannerClicked(View view) {
        // If checkForceLogin returns true, the tap stops here: no analytics event is logged and
        // the link is not handled.
        if (Navigator.checkForceLogin(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), commandUrl)) {
            return;
        }

        EventReporter.logValue("library_click", "banner");
        DeepLinkRouter.handleLink(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), commandUrl);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
