/*
 * Shows the paywall over a locked chapter in the reader and turns taps on it into calls on a
 * ChapterUnlockListener. The constructors inflate the layout and attach debounced click handlers.
 * bindChapter then stores the chapter's ids and price, reads the coin and bonus balances from
 * preferences, computes unlockState through computeUnlockState and restyles the views through
 * applyTheme. setAdConfig and updatePassCard fill the ad-unlock area and the pass-card row
 * separately, each from its own input. Later taps report the chapterIndex, unlockState and
 * adUnlockType left by the most recent bind or ad setup, and every instance shares the static
 * useBonusUnlock flag.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.kotlin_ereader.ad_reader.AdDisplayDecider;
import com.dalmerel.reader.kotlin_ereader.ad_reader.RewardedAdManager;
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.dialog_ereader.PassCardTipsDialog;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.WnAdStrategyConfigVO;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.PassCard;
import com.makeramen.roundedimageview.RoundedImageView;

import app.aihelp.AiHelpManager;
import app.readtask.BookBackgroundManager;
import androidx.core.content.ContextCompat;
import app.reader.prefs.ReaderSettings;
import reader.text.PageItem;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Extending ConstraintLayout lets initView inflate the layout straight into this view, so the view
 * itself is the container of every child looked up below.
 */
public class ChapterUnlockView extends ConstraintLayout {
    public int chapterIndex;
    public TextView accountUnlockButton, previewText;
    public ImageView autoUnlockIcon, coinsTipsIcon;
    public View autoUnlockLayout, balanceLayout;
    /**
     * Starts at 4, the fallback state, so a tap on the main button before bindChapter runs is
     * routed to onBonusUnlock.
     */
    public int unlockState = 4;
    public int unlockPrice, balanceType;
    public WnAdStrategyConfigVO adConfig;
    public ImageView adBg, adImage;
    public LinearLayout countDownRoot, adTopRoot, adBottomRoot;
    public ShapeTextView countDownText, bonusCannotLockText, bonusCannotLockTv;
    public TextView adTopText, adBottomText, adTopLeftText;
    public ConstraintLayout adRoot;
    /**
     * Type code passed to onAdUnlock. setAdConfig sets 2 in the rewarded-video branch and 6 in the
     * external-information branch, and keeps the previous value when it hides the ad area.
     */
    public int adUnlockType = 2;
    /**
     * Static, so one value is shared by all instances. computeUnlockState, setAdConfig and
     * updateBonusVisibility read it, and setUseBonusUnlock writes it.
     */
    public static Boolean useBonusUnlock = true;
    public int chapterId;
    public TextView needCoinsText, bonusOrCoinsText, chapterNameText;
    public TextView balanceText, coinBalanceText, coinsText, bonusBalanceText, bonusText;
    public ShapeConstraintLayout dialogLayout;
    public LinearLayout bonusCannotLockTips;

    public View passCardBar;
    public TextView unlockPassCardCount;
    public TextView specialPassCountText;
    public ImageView usePassCardIcon;
    public RoundedImageView usePassCardBg;
    public TextView useCardText;
    public TextView passCardBalanceText;
    public ImageView specialPassIcon;
    public ConstraintLayout useCardLayout;
    public ImageView bonusCannotLockIcon;
    public TextView autoUnlockText;
    public ImageView passCardTipIcon;
    public ImageView closeIcon;

    /**
     * Callbacks raised by this view. Each one receives the chapterIndex stored by the last
     * bindChapter.
     */
    public interface ChapterUnlockListener {
        void onPreview(int chapterIndex);

        /**
         * Called after the negated auto-unlock preference has been written, with the unlockState
         * in effect at the moment of the tap.
         */
        void onAutoUnlockToggle(int chapterIndex, int unlockState);

        /**
         * unlockState is the computed state when the main button is tapped, or the literal 4 when
         * the pass-card row is tapped; isAutoUnlock mirrors the auto-unlock icon's selected state.
         */
        void onUnlock(int chapterIndex, int unlockState, boolean isAutoUnlock);

        void onBonusUnlock(int chapterIndex);

        /**
         * adType is the adUnlockType chosen by setAdConfig: 2 or 6.
         */
        void onAdUnlock(int chapterIndex, int adType);

        void onCoinsTipClick();
    }

    /**
     * Null until setChapterUnLockAction is called.
     */
    public ChapterUnlockListener unlockListener;

    public ChapterUnlockView(Context context) {
        super(context);
        initView(context);
    }

    public ChapterUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChapterUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent attaches the inflated tree to this layout, so every
        // findViewById below searches inside it.
        View v = LayoutInflater.from(context).inflate(R.layout.ereader_layout_chapter_unlock, this);
        needCoinsText = (TextView) v.findViewById(R.id.tv_need_coins);
        bonusOrCoinsText = (TextView) v.findViewById(R.id.tv_bonus_or_coins);
        chapterNameText = (TextView) v.findViewById(R.id.tv_chapter_name);
        autoUnlockIcon = (ImageView) v.findViewById(R.id.iv_auto_unlock);
        autoUnlockText = (TextView) v.findViewById(R.id.tv_auto_unlock);
        balanceText = (TextView) v.findViewById(R.id.tv_balance);
        coinBalanceText = (TextView) v.findViewById(R.id.tv_coin_balance);
        coinsText = (TextView) v.findViewById(R.id.tv_coins);
        bonusBalanceText = (TextView) v.findViewById(R.id.tv_bonus_balance);
        bonusText = (TextView) v.findViewById(R.id.tv_bonus);
        coinsTipsIcon = (ImageView) v.findViewById(R.id.iv_coins_tips);
        countDownText = (ShapeTextView) v.findViewById(R.id.count_down);
        adBg = (ImageView) v.findViewById(R.id.iv_ad_bg);
        adImage = (ImageView) v.findViewById(R.id.iv_ad_ad);
        countDownRoot = (LinearLayout) v.findViewById(R.id.count_down_root);
        adTopRoot = (LinearLayout) v.findViewById(R.id.tv_ad_top_root);
        adTopText = (TextView) v.findViewById(R.id.tv_ad_top);
        adTopLeftText = (TextView) v.findViewById(R.id.tv_ad_top_left);
        adBottomRoot = (LinearLayout) v.findViewById(R.id.tv_ad_bottom_root);
        adBottomText = (TextView) v.findViewById(R.id.tv_ad_bottom);
        adRoot = (ConstraintLayout) v.findViewById(R.id.cl_ad_root);
        accountUnlockButton = (TextView) v.findViewById(R.id.btn_account_unlock);
        autoUnlockLayout = v.findViewById(R.id.ll_auto_unlock);
        balanceLayout = v.findViewById(R.id.ll_balance);
        previewText = (TextView) v.findViewById(R.id.tv_preview_content);
        bonusCannotLockText = (ShapeTextView)v.findViewById(R.id.bonus_can_not_lock_text);
        bonusCannotLockTips = (LinearLayout) v.findViewById(R.id.bonus_can_not_lock_tips);
        bonusCannotLockTv = (ShapeTextView) v.findViewById(R.id.bonus_can_not_lock_tv);
        bonusCannotLockIcon = v.findViewById(R.id.bonus_can_not_lock_iv);
        passCardBar = v.findViewById(R.id.v_pass_card_bar);
        useCardLayout = v.findViewById(R.id.cons_use_card);
        passCardBalanceText = v.findViewById(R.id.tv_pass_card_balance);
        unlockPassCardCount = v.findViewById(R.id.tv_unlock_pass_card_count);
        specialPassCountText = v.findViewById(R.id.tv_special_pass_count);
        usePassCardIcon = v.findViewById(R.id.iv_use_pass_card);
        passCardTipIcon = v.findViewById(R.id.iv_pass_card_tip);
        usePassCardBg = v.findViewById(R.id.iv_use_card_bg);
        useCardText = v.findViewById(R.id.tv_use_card);
        closeIcon = v.findViewById(R.id.unlock_close);
        specialPassIcon = v.findViewById(R.id.iv_special_pass);
        dialogLayout = v.findViewById(R.id.scl_dialog);

        // Each of these six views gets its own debounce at the library default and is routed to
        // onClick, which branches on the view id.
        ClickUtils.applySingleDebouncing(new View[]{coinsTipsIcon, autoUnlockLayout, balanceLayout, bonusCannotLockText, passCardTipIcon, useCardLayout}, this::onClick);
        // A tap on the view's own background collapses the bonus tips popup. The listed buttons
        // keep their own handlers.
        ClickUtils.applySingleDebouncing(this, 500, this::hideBonusTips);
        ClickUtils.applySingleDebouncing(accountUnlockButton, 500, this::onUnlockClick);
        ClickUtils.applySingleDebouncing(adRoot, 500, this::onAdClick);
        ClickUtils.applySingleDebouncing(closeIcon, 500, this::onPreviewClick);
        // A transparent highlight stops the clickable link below from flashing a background color
        // when it is pressed.
        bonusCannotLockTv.setHighlightColor(Color.TRANSPARENT);
        bonusCannotLockTv.setHintTextColor(Color.TRANSPARENT);
        // Builds the tips text: the localized message, five spaces, then an underlined link in the
        // theme color that opens the help FAQ page.
        SpanUtils.with(bonusCannotLockTv)
                .append(getResources().getString(R.string.ereader_bonus_can_not_lock_tips))
                .appendSpace(5)
                .append("online service")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AiHelpManager.getInstance().showFaqPage();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(Utils.getApp(),R.color.ereader_theme_color));
                        ds.setUnderlineText(true);
                    }
                }).append("\u200B")
                .create();
    }

    private void hideBonusTips(View view) {
        // The check skips a redundant visibility change when the popup is already hidden.
        if (bonusCannotLockTips.getVisibility() == View.VISIBLE) {
            bonusCannotLockTips.setVisibility(GONE);
        }
    }

    /**
     * The close icon is wired here, so closing the paywall is reported as onPreview for the
     * current chapter.
     */
    private void onPreviewClick(View view) {
        unlockListener.onPreview(chapterIndex);
    }

    /**
     * Reads adConfig, so setAdConfig must have run before the ad area can be tapped.
     */
    private void onAdClick(View view) {
        // While a cooldown is running, setAdConfig shows the gray countdown and taps do nothing.
        if (adConfig.getCountdown() > 0) {
            return;
        }
        unlockListener.onAdUnlock(chapterIndex, adUnlockType);
    }

    private void onUnlockClick(View view) {
        if (unlockListener == null) {
            return;
        }
        // State 4 means the coins are not enough on their own and no bonus state applied, so the
        // tap goes to the bonus path. Every other state goes to onUnlock with the current
        // auto-unlock choice.
        if (unlockState == 4) {

            unlockListener.onBonusUnlock(chapterIndex);
        } else {
            unlockListener.onUnlock(chapterIndex, unlockState, autoUnlockIcon.isSelected());

        }
    }

    /**
     * Maps balances and price to a state code checked in order: 0, then 3, then 1, with 4 as the
     * fallback. updateButtonState and onUnlockClick branch on these codes.
     */
    public static int computeUnlockState(
            int coins,
            int bonus,
            int unlockPrice,
            int isUsePassCard
    ) {

        // 金币够
        if (coins >= unlockPrice) {
            return 0;
        }

        // 金币 + bonus 够
        if (coins > 0 && coins + bonus >= unlockPrice && useBonusUnlock) {
            return 3;
        }

        // bonus 够
        if (bonus >= isUsePassCard && useBonusUnlock) {
            return 1;
        }

        // Any case not caught above falls to 4, which updateButtonState shows as the purchase
        // prompt.
        return 4;
    }


    /**
     * Shared handler for the views registered in initView. Each case matches one of those ids.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_coins_tips:
                if (unlockListener != null) {
                    unlockListener.onCoinsTipClick();
                }
                break;
            case R.id.ll_auto_unlock:
                // Stores the negation of the icon's current selection under a per-chapter key,
                // without changing the icon here. bindChapter later reads this key back into the
                // icon's selected state.
                SpUtils.putPref("is_auto_unlock_" + chapterId, !autoUnlockIcon.isSelected());
                if (unlockListener != null) {
                    unlockListener.onAutoUnlockToggle(chapterIndex, unlockState);
                }
                break;
            case R.id.cons_use_card:
                if (unlockListener != null) {
                    // Pass-card unlock always reports state 4. updatePassCard disables this row
                    // when both card counts are zero, so it gets no clicks then.
                    unlockListener.onUnlock(chapterIndex, 4, autoUnlockIcon.isSelected());
                }
                break;
            case R.id.iv_pass_card_tip:

                // Casts the context to FragmentActivity, so the view must be hosted in one for
                // this tip dialog to open.
                new PassCardTipsDialog().showSafely(((FragmentActivity) getContext()).getSupportFragmentManager());
                break;
            case R.id.bonus_can_not_lock_text:
                // Opens the tips popup. A tap on the view's background or the next
                // updateBonusVisibility call collapses it again.
                bonusCannotLockTips.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Stores the config for onAdClick and picks one ad presentation: rewarded video, external
     * information, or hidden.
     */
    public void setAdConfig(WnAdStrategyConfigVO value) {
        adConfig = value;
        // For type 2 configs the decision uses the stored balances and the price from the last
        // bindChapter. Any result of 0 or more hides the ad area before the other branches run.
        if(value.getType() == 2){
            int coins = SpUtils.getIntPref("balance_coin",0);
            int corduroy = SpUtils.getIntPref("balance_bonus",0);
            int state = AdDisplayDecider.INSTANCE.decide(coins,corduroy,unlockPrice,useBonusUnlock);
            if (state > -1) {
                adRoot.setVisibility(GONE);
                return;
            }
        }

         if (value.getWnMotivateAdUnlockSwitch()) {
            adUnlockType = 2;
            // The rewarded branch is shown only when an ad is reported ready. A null result also
            // counts as not ready.
            boolean isAdReady = Boolean.TRUE.equals(RewardedAdManager.INSTANCE.isAdReady("YOUR_REWARDED_AD_UNIT_ID"));
            if (!isAdReady) {
                adRoot.setVisibility(GONE);
                return;
            }
            adRoot.setVisibility(VISIBLE);
            // A positive countdown grays out the graphics and swaps the progress rows for a timer.
            if (value.getCountdown() > 0) {
                adBg.setImageResource(R.drawable.ad_bg_gray);
                adImage.setImageResource(R.drawable.ad_ad_gray);
                countDownRoot.setVisibility(VISIBLE);
                adTopRoot.setVisibility(GONE);
                adBottomRoot.setVisibility(GONE);
                // The countdown is treated as seconds: it is scaled to milliseconds and back. For
                // example, 3725 gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(value.getCountdown() * 1000L);
                long hours = seconds / 3600;
                long minutes = (seconds % 3600) / 60;
                long remainingSeconds = seconds % 60;
                String timeString = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, remainingSeconds);
                countDownText.setText(timeString);
            } else {
                adBg.setImageResource(R.drawable.ad_bg);
                adImage.setImageResource(R.drawable.ad_ad);
                countDownRoot.setVisibility(GONE);
                adTopRoot.setVisibility(VISIBLE);
                // Shows progress toward one unlock. For example, current 1 and required 3 give
                // "(1/3)".
                adTopText.setText(String.format("(%d/%d)", value.getCurrentCount(), value.getSingleChapterUnlockRequiredCount()));
                // A daily limit of 0 hides the daily-quota row. Otherwise that row shows how many
                // unlocks were used out of the daily limit.
                if (value.getWnMotivateAdAbleUnlockCount() == 0) {
                    adBottomRoot.setVisibility(GONE);
                } else {
                    adBottomRoot.setVisibility(VISIBLE);
                    adBottomText.setText(String.format("Unlockable (%d/%d) chaps today", value.getWnMotivateAdAlreadyUnlockCount(), value.getWnMotivateAdAbleUnlockCount()));
                }
            }
        } else if (value.getWnExternalInformationAdShow()) {
            // The external-information branch reports type 6 and uses its own required count.
            adUnlockType = 6;
            adRoot.setVisibility(VISIBLE);
            adBg.setImageResource(R.drawable.ad_bg);
            adImage.setImageResource(R.drawable.ad_ad);
            countDownRoot.setVisibility(GONE);
            adTopRoot.setVisibility(VISIBLE);
            // Only this branch sets the left label, so switching back to the rewarded branch keeps
            // the text written here.
            adTopLeftText.setText("Click 2 imgs to unlock ");
            adTopText.setText(String.format("(%d/%d)", value.getCurrentCount(), value.getWnSingleChapterUnlockRequiredInformationCount()));
            adBottomRoot.setVisibility(GONE);
        } else {
            // With neither ad source enabled, the whole ad area is hidden and adUnlockType keeps
            // its last value.
            adRoot.setVisibility(GONE);
        }
    }

    /**
     * Stores the callbacks that every click handler forwards to.
     */
    public void setChapterUnLockAction(ChapterUnlockListener listener) {
        this.unlockListener = listener;
    }

    /**
     * Writes the shared static flag, so the change affects every instance at its next state
     * computation.
     */
    public void setUseBonusUnlock(Boolean useBonusUnlock) {
        ChapterUnlockView.useBonusUnlock = useBonusUnlock;
    }

    /**
     * Applies colors in two passes. The first sets fixed night or day colors on the buttons and
     * the tips widgets. The second takes text colors from the current page background, which
     * differs between image and plain-color backgrounds.
     */
    public void applyTheme(boolean nightMode) {

        if (nightMode) {
            accountUnlockButton.setAlpha(0.8f);
            needCoinsText.setTextColor(Color.parseColor("#D3D3D3"));
            bonusOrCoinsText.setTextColor(Color.parseColor("#D3D3D3"));
            autoUnlockIcon.setImageResource(R.drawable.ereader_btn_auto_unlock_selector_night);
            passCardBar.setBackgroundResource(R.color.ereader_text_night_color_171717);
            // intoBackground rebuilds the background so the new solid color takes effect.
            dialogLayout.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_text_night_color_242424)).intoBackground();
            bonusCannotLockText.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_white_5)).intoBackground();
            bonusCannotLockText.setTextColor(Color.parseColor("#88999999"));
            bonusCannotLockText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ereader_unlock_gray_question_night, 0);
            bonusCannotLockTv.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_white_5)).intoBackground();
            bonusCannotLockTv.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_white_80));
            bonusCannotLockIcon.setImageResource(R.drawable.bonus_can_not_lock_icon_night);
            passCardTipIcon.setImageResource(R.drawable.ereader_ic_mine_pass_card_tip);
        } else {
            accountUnlockButton.setAlpha(1f);
            needCoinsText.setTextColor(Color.parseColor("#2B2B2B"));
            bonusOrCoinsText.setTextColor(Color.parseColor("#2B2B2B"));
            autoUnlockIcon.setImageResource(R.drawable.ereader_btn_auto_unlock_selector);
            // In day mode, an image page background gets a drawable for the pass-card bar, and a
            // plain background gets the page color.
            int styleIndex = ReaderSettings.getInstance().getPageStyleIndex();
            if(BookBackgroundManager.getInstance().getBackground(styleIndex).getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE){
                passCardBar.setBackgroundResource(R.drawable.ereader_shape_unlock_pass_card_bg);
            }else{
                passCardBar.setBackgroundResource(R.color.ereader_book_page_bg);
            }

            dialogLayout.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_white)).intoBackground();
            bonusCannotLockText.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_black_05)).intoBackground();
            bonusCannotLockText.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_black_50));
            bonusCannotLockText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ereader_unlock_gray_question, 0);
            bonusCannotLockTv.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#E0E0E0")).intoBackground();
            bonusCannotLockTv.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_black_50));
            bonusCannotLockIcon.setImageResource(R.drawable.ereader_bonus_can_not_lock_arrow);
            passCardTipIcon.setImageResource(R.drawable.ereader_ic_mine_pass_card_tip_white);
        }
        // The page background is looked up again here, because the first pass only needed it in
        // day mode.
        int styleIndex = ReaderSettings.getInstance().getPageStyleIndex();
        BookBackgroundBean background = BookBackgroundManager.getInstance().getBackground(styleIndex);
        if (background.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            BookBackgroundBean.BackgroundImage backgroundImage = background.getBackgroundImage();
            // The image background gives its text color as a string, which Color.parseColor turns
            // into a color; parseColor throws IllegalArgumentException on a format it does not
            // recognize.
            chapterNameText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            autoUnlockText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            balanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            coinBalanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            coinsText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            bonusBalanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            bonusText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            // The gradient runs from the text color at the top to fully transparent (0) at 190dp.
            // CLAMP keeps text below that point transparent, so the preview fades out.
            previewText.getPaint().setShader(new LinearGradient(0, 0, 0, SizeUtils.dp2px(190f), Color.parseColor(backgroundImage.getBgTextColor()), 0, Shader.TileMode.CLAMP));
            passCardBalanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            unlockPassCardCount.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            specialPassCountText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = background.getBackgroundColor();
            chapterNameText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            autoUnlockText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            balanceText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            coinBalanceText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            coinsText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            bonusBalanceText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            bonusText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            previewText.getPaint().setShader(new LinearGradient(0, 0, 0, SizeUtils.dp2px(190f), ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()), 0, Shader.TileMode.CLAMP));
            // Only plain-color backgrounds tint the coin-tips icon, so on image backgrounds it
            // keeps any earlier tint.
            coinsTipsIcon.setColorFilter(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            passCardBalanceText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            unlockPassCardCount.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
            specialPassCountText.setTextColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor()));
        }
    }

    /**
     * Shows the label saying bonus cannot unlock this chapter when bonus use is off or the chapter
     * is VIP or limited-free.
     */
    public final void updateBonusVisibility(PageItem item) {
        if (!useBonusUnlock || item.isVip() || item.isLimitFree()) {
            bonusCannotLockText.setVisibility(VISIBLE);

        } else {
            bonusCannotLockText.setVisibility(View.GONE);
        }

        // Any open tips popup is collapsed on each update, so it never outlives a rebind.
        if (bonusCannotLockTips.getVisibility() == View.VISIBLE) {
            bonusCannotLockTips.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes unlockState from the given balances and the chapter's price, then sets the button
     * label and the auto-unlock row to match.
     */
    public final void updateButtonState(
            PageItem data,
            int coins,
            int bonus
    ) {

        // This local shadows the field. The unlockPrice field is set only by bindChapter.
        int unlockPrice = data.getUnlockPrice();

        unlockState = computeUnlockState(
                coins,
                bonus,
                unlockPrice,
                data.getBalanceType()
        );

        needCoinsText.setText(String.valueOf(unlockPrice));
        String unlockText = "Unlock Now";

        // States 0, 1 and 3 allow an immediate unlock, so the auto-unlock option is offered.
        switch (unlockState) {
            case 0: // coins
            case 1: // bonus
            case 3: // both
                accountUnlockButton.setText(unlockText);
                autoUnlockLayout.setVisibility(VISIBLE);
                break;

            // Here this is state 4: the button invites a coin purchase and the auto-unlock row is
            // hidden.
            default:
                accountUnlockButton.setText(
                        getResources().getString(R.string.ereader_purchase_coins_to_read)
                );
                autoUnlockLayout.setVisibility(GONE);
        }
    }

    /**
     * Binds one chapter: stores its identifiers, restores its auto-unlock choice, fills the texts,
     * then updates the button, the theme and the bonus label in that order.
     */
    public void bindChapter(PageItem data, boolean useBonusUnlock, int coinBalance, int bonusBalance) {

        chapterId = data.getChapterId();
        chapterIndex = data.getChapterIndex();
        unlockPrice = data.getUnlockPrice();
        balanceType = data.getBalanceType();

        chapterNameText.setText(data.getChapterName());

        // The per-chapter key written by onClick. A chapter with no stored value starts with
        // auto-unlock off.
        boolean autoUnlock =
                SpUtils.getBooleanPref("is_auto_unlock_" + chapterId, false);
        autoUnlockIcon.setSelected(autoUnlock);

        // An empty preview leaves the text already in previewText unchanged.
        if (!TextUtils.isEmpty(data.getPreviewText())) {
            previewText.setText(data.getPreviewText());
        }

        // The balances shown and used come from the stored preferences, defaulting to 0 when
        // absent.
        int coins = SpUtils.getIntPref("balance_coin", 0);
        int bonus = SpUtils.getIntPref("balance_bonus", 0);

        coinBalanceText.setText(String.valueOf(coins));
        bonusBalanceText.setText(String.valueOf(bonus));

        // The button state is computed before applyTheme so its colors apply on top of the new
        // label and visibility.
        updateButtonState(data, coins, bonus);
        applyTheme(ReaderSettings.getInstance().isNightMode());
        updateBonusVisibility(data);
        ReaderSettings.getInstance().readPageMode();
    }


    /**
     * Returns true for any event without reading it.
     */
    public boolean consumeTouch(MotionEvent event) {
        return true;
    }

    /**
     * Shows the general and special pass-card counts and enables the use-card row when either
     * count is positive. A null passCard counts as zero of both.
     */
    public void updatePassCard(PassCard passCard) {
        int unlockPassCard = 0;
        int spPassCard = 0;
        if (passCard != null) {
            unlockPassCard = passCard.getGeneral();
            spPassCard = passCard.getSpecial();
        }

        // For example, general 0 and special 2 still enable the row in full theme color. 0 and 0
        // dim it to 30% and disable clicks.
        if (unlockPassCard > 0 || spPassCard > 0) {
            usePassCardBg.setBorderColor(getResources().getColor(R.color.ereader_theme_color));
            usePassCardBg.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.ereader_theme_color_1a)));
            useCardText.setTextColor(getResources().getColor(R.color.ereader_theme_color));
            usePassCardIcon.setAlpha(1f);
            useCardLayout.setEnabled(true);
        } else {
            usePassCardBg.setBorderColor(getResources().getColor(R.color.ereader_theme_color_30));
            usePassCardBg.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.ereader_theme_color_1a)));
            useCardText.setTextColor(getResources().getColor(R.color.ereader_theme_color_30));
            usePassCardIcon.setAlpha(0.3f);
            useCardLayout.setEnabled(false);
        }
        // Any special card switches the icon to the special artwork, even when general cards also
        // exist.
        if (spPassCard > 0) {
            usePassCardIcon.setImageResource(R.drawable.ereader_ic_pass_card_special);
        } else {
            usePassCardIcon.setImageResource(R.drawable.ereader_ic_pass_card_normol);
        }

        // Both counts are always shown, including zeros.
        unlockPassCardCount.setText(String.valueOf(unlockPassCard));
        specialPassCountText.setText(String.valueOf(spPassCard));
    }

}
