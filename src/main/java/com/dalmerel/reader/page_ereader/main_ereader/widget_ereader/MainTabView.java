/*
 * Draws a five-tab bottom bar (library, discover, rewards, genres, me). The rewards icon and a red
 * dot on that tab come from string and boolean preferences. initView inflates the layout, sets the
 * dot and the first rewards icon, and wires each tab container to a debounced click that calls
 * selectTab with a fixed index from 0 to 4. selectTab does all the selection repainting: it resets
 * every icon, color and font to the unselected look, marks the chosen tab, and reports its index
 * to the listener. The rewards tab shows either a Glide image or an SVG view, and selectTab swaps
 * their visibility as selection moves on and off index 2.
 */
package com.dalmerel.reader.page_ereader.main_ereader.widget_ereader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;

import androidx.core.content.res.ResourcesCompat;

import ereader.databinding.MainTabBinding;

public class MainTabView extends ConstraintLayout {

    /**
     * Set once in initView, and every method that touches a child view reads it, so none of them
     * may run before construction finishes.
     */
    public MainTabBinding binding;
    /**
     * Receives the index of each tab that selectTab actually selects; it may stay null, and
     * selectTab checks for that before each call.
     */
    public OnTabClickListener onTabClickListener;

    /**
     * Called with 0 to 4 after the tab's look has been switched; not called when the rewards tab
     * is blocked by the login check or when the index is out of range.
     */
    public interface OnTabClickListener {
        void onTabSelected(int index);
    }

    public MainTabView(Context context) {
        super(context);
        initView(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public final void initView(Context context) {
        // Passing this with attachToRoot true makes the inflated views children of this layout.
        binding = MainTabBinding.inflate(LayoutInflater.from(context), this, true);
        updateSignInDot();
        // The plain rewards image starts INVISIBLE and the SVG view GONE, so neither shows until a
        // branch below picks a source. An empty SVG preference reveals the Glide image at once;
        // otherwise the SVG view appears only when its load callback runs.
        binding.consRewards.setVisibility(View.VISIBLE);
        binding.ivSvgRewards.setVisibility(View.GONE);
        binding.ivRewards.setVisibility(View.INVISIBLE);
        String svgIconPath = getWelfareSvgPath();
        if (TextUtils.isEmpty(svgIconPath)) {
            binding.ivRewards.setVisibility(View.VISIBLE);
            Glide.with(binding.ivRewards)
                    .load(getWelfarePath())
                    .placeholder(R.drawable.ereader_tab_rewards_off)
                    .into(binding.ivRewards);
        } else {
            binding.ivSvgRewards.loadSvg(R.drawable.ereader_tab_rewards_off, getWelfareSvgPath(), () -> {
                binding.ivSvgRewards.setVisibility(View.VISIBLE);
                return null;
            });
        }

        // debounced tab clicks (1000 ms)
        ClickUtils.applySingleDebouncing(binding.consLib, 1000, view -> onLibraryClick(view));
        ClickUtils.applySingleDebouncing(binding.consDis, 1000, view -> onDiscoverClick(view));
        ClickUtils.applySingleDebouncing(binding.consRewards, 1000, view -> onWelfareClick(view));
        ClickUtils.applySingleDebouncing(binding.consGenres, 1000, view -> onGenresClick(view));
        ClickUtils.applySingleDebouncing(binding.consMe, 1000, view -> onMeClick(view));
    }

    /**
     * Prefers the GIF path over the static one. With the GIF path empty and the static path set,
     * the static path is returned; with both empty the result is an empty string.
     */
    private String getWelfarePath() {
        String staticIcoIcon = SpUtils.getStringPref("config_welfare_icon", "");
        String gifIconPath = SpUtils.getStringPref("config_welfare_gif_icon", "");
        return TextUtils.isEmpty(gifIconPath) ? staticIcoIcon : gifIconPath;
    }

    private String getWelfareSvgPath(){
        String svgIconPath = SpUtils.getStringPref("config_welfare_svg_icon", "");
        return svgIconPath;
    }

    /**
     * Read only when tab 2 is selected, where the bundled on drawable serves as the placeholder
     * for this load.
     */
    private String getWelfareSelectIconPath() {
        String welfareSelectIconPath = SpUtils.getStringPref("config_welfare_select_icon", "");
        return welfareSelectIconPath;
    }

    /**
     * The five click handlers map each container to a fixed index: library 0, discover 1, rewards
     * 2, genres 3, me 4.
     */
    public final void onLibraryClick(View view) {
        selectTab(0);
    }

    public final void onDiscoverClick(View view) {
        selectTab(1);
    }

    public final void onWelfareClick(View view) {
        selectTab(2);
    }

    public final void onGenresClick(View view) {
        selectTab(3);
    }

    public final void onMeClick(View view) {
        selectTab(4);
    }

    public void selectDiscoverTab() {
        selectTab(1);
    }

    /**
     * Passes 0 to 4 through to selectTab and ignores any other value. An out-of-range index here
     * therefore changes nothing, whereas passing it to selectTab directly would still reset every
     * tab to unselected.
     */
    public void selectTabByIndex(int index) {
        switch (index) {
            case 0:
                selectTab(0);
                break;
            case 1:
                selectTab(1);
                break;
            case 2:
                selectTab(2);
                break;
            case 3:
                selectTab(3);
                break;
            case 4:
                selectTab(4);
                break;
            default:
                break;
        }
    }

    public void selectTab(int index) {
        // Only the rewards tab is gated. When the login check returns true the method returns
        // before any repaint, so the previous tab stays highlighted and the listener is not
        // called.
        if (index == 2 && Navigator.showForceLoginIfNeeded()) {
            return;
        }
        // Resets the four bitmap tabs to their off images before the chosen one is switched on
        // below; an index outside 0 to 4 leaves every tab off.
        ImageLoader.displayLocalBitmap(binding.ivLib, "ereader_tab_library_off");
        ImageLoader.displayLocalBitmap(binding.ivDis, "ereader_tab_discover_off");
        ImageLoader.displayLocalBitmap(binding.ivGenres, "ereader_tab_genres_off");
        ImageLoader.displayLocalBitmap(binding.ivMe, "ereader_tab_me_off");

        // Restores the unselected rewards look. With no SVG path, the plain image gets the GIF or
        // static icon, or the bundled off drawable when both are empty. With an SVG path, the
        // plain image is hidden and the SVG view shown again, undoing what case 2 does.
        String svgIconPath = getWelfareSvgPath();
        if (TextUtils.isEmpty(svgIconPath)) {
            String welfareIcoPath = getWelfarePath();
            if (TextUtils.isEmpty(welfareIcoPath)) {
                binding.ivRewards.setImageResource(R.drawable.ereader_tab_rewards_off);
            } else {
                Glide.with(binding.ivRewards)
                        .load(welfareIcoPath)
                        .placeholder(R.drawable.ereader_tab_rewards_off)
                        .into(binding.ivRewards);
            }
        } else {
            binding.ivRewards.setVisibility(View.INVISIBLE);
            binding.ivSvgRewards.setVisibility(View.VISIBLE);
        }

        int colorUnselect = getResources().getColor(R.color.ereader_main_tab_unselect_text_color);
        int colorSelect = getResources().getColor(R.color.ereader_main_tab_select_text_color);
        binding.tvLib.setTextColor(colorUnselect);
        binding.tvDis.setTextColor(colorUnselect);
        binding.tvRewards.setTextColor(colorUnselect);
        binding.tvGenres.setTextColor(colorUnselect);
        binding.tvMe.setTextColor(colorUnselect);

        // Every label gets the same bold font, so the selected tab differs only by its icon and
        // text color.
        binding.tvLib.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));
        binding.tvDis.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));
        binding.tvRewards.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));
        binding.tvGenres.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));
        binding.tvMe.setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold));

        switch (index) {
            case 0:
                ImageLoader.displayLocalBitmap(binding.ivLib, "ereader_tab_library_on");
                binding.tvLib.setTextColor(colorSelect);
                if (onTabClickListener != null) onTabClickListener.onTabSelected(0);
                break;
            case 1:
                ImageLoader.displayLocalBitmap(binding.ivDis, "ereader_tab_discover_on");
                binding.tvDis.setTextColor(colorSelect);
                if (onTabClickListener != null) onTabClickListener.onTabSelected(1);
                break;
            case 2:
                // Selecting rewards always uses the plain image with the select icon and hides the
                // SVG view, even when an SVG path is configured.
                binding.ivRewards.setVisibility(View.VISIBLE);
                binding.ivSvgRewards.setVisibility(View.GONE);

                // Selection hides the dot, and choosing another tab does not bring it back; only
                // updateSignInDot can show it again.
                binding.vSignedInRedDot.setVisibility(View.GONE);

                String selectIconPath = getWelfareSelectIconPath();
                Glide.with(binding.ivRewards)
                        .load(selectIconPath)
                        .placeholder(R.drawable.ereader_tab_rewards_on)
                        .into(binding.ivRewards);
                binding.tvRewards.setTextColor(colorSelect);
                if (onTabClickListener != null) onTabClickListener.onTabSelected(2);
                break;
            case 3:
                ImageLoader.displayLocalBitmap(binding.ivGenres, "ereader_tab_genres_on");
                binding.tvGenres.setTextColor(colorSelect);
                if (onTabClickListener != null) onTabClickListener.onTabSelected(3);
                break;
            case 4:
                ImageLoader.displayLocalBitmap(binding.ivMe, "ereader_tab_me_on");
                binding.tvMe.setTextColor(colorSelect);
                if (onTabClickListener != null) onTabClickListener.onTabSelected(4);
                break;
            default:
                break;
        }
    }

    /**
     * The dot is visible only when config_signed_open is true and config_signed_in is false; every
     * other combination, including both keys unset, hides it.
     */
    public void updateSignInDot() {
        boolean isOpenWelfareTab = SpUtils.getBooleanPref("config_signed_open", false);
        if (!isOpenWelfareTab) {
            binding.vSignedInRedDot.setVisibility(GONE);
            return;
        }
        boolean isSignedIn = SpUtils.getBooleanPref("config_signed_in", false);
        if (!isSignedIn) {
            binding.vSignedInRedDot.setVisibility(VISIBLE);
        } else {
            binding.vSignedInRedDot.setVisibility(View.GONE);
        }
    }

}
