package app.ereader.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.reader.prefs.ReaderSettings;
import app.readtask.BookBackgroundManager;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.hjq.shape.view.ShapeTextView;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.DensityUtils;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.LastPageRewardVO;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.WnAdStrategyConfigVO;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.PassCard;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.BookCopyrightView;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.BookPageFooter;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.BookTextView;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.ChapterUnlockView;
import reader.text.PageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍内容Adapter
 */
public class BookPageAdapter extends RecyclerView.Adapter<BookPageAdapter.ReaderViewHolder> {

    public BookDetailsBean bookDetails;
    public PassCard passCard;
    public LastPageRewardVO lastPageReward;
    /**
     * Passed unchanged to each unlock view through setUseBonusUnlock on every bind.
     */
    public Boolean bonusVisible = true;

    /**
     * 广告配置
     */
    public WnAdStrategyConfigVO adStrategyConfig;


    /**
     * This one list instance is kept for the adapter's lifetime: updateData clears and refills it
     * instead of replacing it, so a reference from getItems reflects later updates.
     */
    public List<PageItem> items = new ArrayList<>();

    /**
     * Receives the chapter index when the reward area on the final text page is tapped.
     */
    public OnChapterUnlockListener unlockListener;

    /**
     * Handed to every ChapterUnlockView on bind, so changing it takes effect only when pages
     * rebind.
     */
    public ChapterUnlockView.ChapterUnlockListener chapterUnlockAction;

    /**
     * Rebinds all pages, because the reward area on the final page depends on this value.
     */
    public void setLastPageReward(LastPageRewardVO reward) {
        this.lastPageReward = reward;
        notifyDataSetChanged();
    }

    public void setBonusVisible(Boolean bonusVisible) {
        this.bonusVisible = bonusVisible;
        notifyDataSetChanged();
    }

    /**
     * Whatever value PageItem reports is mapped to a layout in onCreateViewHolder, where anything
     * other than 0 or 2 becomes an unlock page.
     */
    @Override
    public int getItemViewType(int position) {
        PageItem item = items.get(position);
        return item.getViewType();
    }

    /**
     * 0: 正文页, 2: 版权页, 其它: 章节解锁页
     */
    @NonNull
    @Override
    public ReaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ereader_item_book_page, parent, false);
            return new PageViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ereader_item_book_copyright, parent, false);
            return new CopyrightViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ereader_item_chapter_unlock, parent, false);
            return new ChapterUnlockViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ReaderViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Public so a caller can rebind a holder directly, outside RecyclerView's own binding pass.
     */
    public void bindItem(ReaderViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    public boolean isContentItem(int position) {
        return getItemViewType(position) == 0;
    }

    /**
     * With 5 items only position 4 is last; with an empty list the target is -1, so no valid
     * position matches.
     */
    public boolean isLastItem(int position) {
        return items.size() - 1 == position;
    }

    /**
     * Returns null for any out-of-range position, including -1, instead of throwing.
     */
    public PageItem getItemAt(int position) {
        if (position > -1 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Same bounds rule as getItemAt, written with the checks in the other order.
     */
    public PageItem getItemOrNull(int position) {
        return position < items.size() && position >= 0 ? items.get(position) : null;
    }

    public void setPassCard(PassCard passCard) {
        this.passCard = passCard;
        notifyDataSetChanged();
    }

    public void setAdStrategyConfig(WnAdStrategyConfigVO adStrategyConfig) {
        this.adStrategyConfig = adStrategyConfig;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Treats a null list as zero pages.
        return this.items != null ? this.items.size() : 0;
    }

    public void setUnlockListener(OnChapterUnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    public void setChapterUnlockAction(ChapterUnlockView.ChapterUnlockListener chapterUnlockListener) {
        this.chapterUnlockAction = chapterUnlockListener;
    }

    public List<PageItem> getItems() {
        return items;
    }

    /**
     * Fields are assigned before the items are copied and notifyDataSetChanged is called, so the
     * rebind already sees the new book details and reward.
     */
    public void updateData(BookDetailsBean bookDetails, LastPageRewardVO reward, List<PageItem> items) {
        this.bookDetails = bookDetails;
        this.lastPageReward = reward;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Base class that lets the adapter bind and route touches without knowing which of the three
     * page kinds a holder is.
     */
    public abstract static class ReaderViewHolder extends RecyclerView.ViewHolder {

        public ReaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(PageItem pageItem, int position);

        /**
         * Returning true means this page claims the event.
         */
        public abstract boolean onInterceptTouch(MotionEvent event);
    }

    public class PageViewHolder extends ReaderViewHolder {

        public LinearLayout headerLayout;
        public TextView headerTitle;
        public BookPageFooter footer;
        public BookTextView contentView;
        public ImageView backgroundView;

        public View bonusView;
        public TextView bottomText;
        public TextView rewardBonusText;
        public ShapeTextView claimButton;

        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.page_header);
            headerTitle = itemView.findViewById(R.id.tv_page_header_title);
            footer = itemView.findViewById(R.id.page_footer);
            contentView = itemView.findViewById(R.id.tv_content);
            backgroundView = itemView.findViewById(R.id.iv_background);
            bonusView = itemView.findViewById(R.id.jcli);
            bottomText = itemView.findViewById(R.id.tv_bottom);
            rewardBonusText = itemView.findViewById(R.id.tv_read_reward_bonus);
            claimButton = itemView.findViewById(R.id.stv_claim);
        }

        @Override
        public void bind(PageItem pageItem, int position) {
            // Read on every bind, so a mode change appears only after pages rebind.
            int mode = ReaderSettings.getInstance().readPageMode();
            contentView.setTextContent(pageItem);
            // When no reward is set, bonusView keeps whatever visibility and click listener an
            // earlier bind gave this holder.
            if (lastPageReward != null) {
                // The reward text and button are prepared when the reward is either just received
                // or already received.
                if (lastPageReward.getIsReceive() || lastPageReward.getIsAlreadyReceive()) {
                    bottomText.setText(String.format("Congrats on finishing this story! You've earned %d bonuses!", lastPageReward.getReward()));
                    rewardBonusText.setText("" + lastPageReward.getReward());
                    // The reward shows only on the adapter's last item, and only when its chapter
                    // index equals the catalogue count. For example, with 30 catalogues the item
                    // must have chapter index 30 and be at the last position.
                    if (pageItem.getChapterIndex() == bookDetails.getCatalogues().size() && isLastItem(position)) {
                        if (!pageItem.getUnlockItems().isEmpty()) {
                            //奖励视图放在最后一项下方40dp处
                            float topMargin = pageItem.getUnlockItems().get(pageItem.getUnlockItems().size() - 1).getOffset() + DensityUtils.dp2px(Utils.getApp(), 40f);
                            // For example, if the last unlock item's offset is 1200 px and 40 dp
                            // is 120 px at density 3, the top margin becomes 1320 px after the int
                            // cast.
                            ViewGroup.LayoutParams layoutParams = bonusView.getLayoutParams();
                            // Only margin layout params carry topMargin; with any other kind, the
                            // margin is left as it was.
                            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                                marginLayoutParams.topMargin = (int) topMargin;
                                bonusView.setLayoutParams(marginLayoutParams);
                            }
                            // An already-received reward gets the flat palette; a claimable one
                            // gets the two-colour gradient and a darker text colour.
                            if (lastPageReward.getIsAlreadyReceive()) {
                                claimButton.getShapeDrawableBuilder().setSolidGradientColors(Color.parseColor("#CCCCCC"), Color.parseColor("#CCCCCC")).intoBackground();
                                claimButton.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                claimButton.getShapeDrawableBuilder().setSolidGradientColors(Color.parseColor("#FFF2C2"), Color.parseColor("#FED575")).intoBackground();
                                claimButton.setTextColor(Color.parseColor("#9B3C01"));
                            }
                            bonusView.setVisibility(View.VISIBLE);
                        } else {
                            //没有内容项时不留上边距
                            ViewGroup.LayoutParams layoutParams = bonusView.getLayoutParams();
                            // Same styling as above, but with the reward area placed at the top of
                            // the page.
                            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                                marginLayoutParams.topMargin = 0;
                                bonusView.setLayoutParams(marginLayoutParams);
                            }
                            if (lastPageReward.getIsAlreadyReceive()) {
                                claimButton.getShapeDrawableBuilder().setSolidGradientColors(Color.parseColor("#CCCCCC"), Color.parseColor("#CCCCCC")).intoBackground();
                                claimButton.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                claimButton.getShapeDrawableBuilder().setSolidGradientColors(Color.parseColor("#FFF2C2"), Color.parseColor("#FED575")).intoBackground();
                                claimButton.setTextColor(Color.parseColor("#9B3C01"));
                            }
                            bonusView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bonusView.setVisibility(View.GONE);
                    }
                } else {
                    bonusView.setVisibility(View.GONE);
                }
                // A click is wired only when the reward is received but not yet marked as already
                // received. Otherwise the listener is cleared, so a recycled holder does not keep
                // a stale handler.
                if (lastPageReward.getIsReceive() && !lastPageReward.getIsAlreadyReceive()) {
                    bonusView.setOnClickListener(view -> {
                        onClaimClick(pageItem, view);
                    });
                } else {
                    bonusView.setOnClickListener(null);
                }
            }

            // Mode 1 shows the header and footer; every other mode hides both.
            headerLayout.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            footer.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            headerTitle.setText(pageItem.getTitle());
            String progress = pageItem.getProgress();
            // An empty or null progress string leaves the footer's previous progress text
            // unchanged.
            if (!TextUtils.isEmpty(progress)) {
                footer.setProgress(progress);
            }
            footer.updateTextColor();

            int pageStyleIndex = ReaderSettings.getInstance().getPageStyleIndex();
            BookBackgroundBean backgroundBean = BookBackgroundManager.getInstance().getBackground(pageStyleIndex);
            // The image and colour are cleared first, so a recycled holder does not show the
            // previous page style under the new one.
            backgroundView.setImageResource(0);
            backgroundView.setBackgroundColor(0);
            int textColor;
            // Image styles load their picture only in mode 1 and use a transparent background
            // otherwise. Their text colour is parsed from a string, and Color.parseColor throws
            // IllegalArgumentException if the string cannot be parsed.
            if (backgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                BookBackgroundBean.BackgroundImage backgroundImage = backgroundBean.getBackgroundImage();
                if (mode == 1) {
                    Glide.with(backgroundView).load(backgroundImage.getBgImg()).into(backgroundView);
                } else {
                    backgroundView.setBackgroundResource(R.color.ereader_transparent);
                }
                textColor = Color.parseColor(backgroundImage.getBgTextColor());
            } else {
                BookBackgroundBean.BackgroundColor backgroundColor = backgroundBean.getBackgroundColor();
                backgroundView.setBackgroundColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getBgResource()));
                // A dark-mode value of 0 uses the fixed reading colour; any other value uses the
                // style's own text colour resource.
                if (backgroundColor.getBgDarkMode() == 0) {
                    textColor = ContextCompat.getColor(Utils.getApp(), R.color.ereader_book_read_color);
                } else {
                    textColor = ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor());
                }
            }
            headerTitle.setTextColor(textColor);
            // The header title is drawn at 40 percent opacity over whichever colour was chosen.
            headerTitle.setAlpha(0.4f);
        }

        @Override
        public boolean onInterceptTouch(MotionEvent event) {
            // Text pages never claim touches.
            return false;
        }

        /**
         * Does nothing when no unlock listener is set; otherwise it reports the page's chapter
         * index.
         */
        public final void onClaimClick(PageItem pageItem, View view) {
            if (unlockListener != null) {
                unlockListener.onUnlockClick(pageItem.getChapterIndex());
            }
        }
    }

    public class CopyrightViewHolder extends ReaderViewHolder {

        public LinearLayout headerLayout;
        public BookPageFooter footer;
        public BookCopyrightView copyrightView;
        public ImageView backgroundView;
        public TextView headerTitle;

        public String bookName;

        public String authorName;

        public String copyrightName;

        public CopyrightViewHolder(@NonNull View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.page_header);
            footer = itemView.findViewById(R.id.page_footer);
            copyrightView = itemView.findViewById(R.id.copyright_view);
            backgroundView = itemView.findViewById(R.id.iv_background);
            headerTitle = itemView.findViewById(R.id.tv_page_header_title);
        }

        @Override
        public void bind(PageItem pageItem, int position) {

            // With null book details, the previous values are kept rather than cleared.
            if(bookDetails != null){
                bookName = bookDetails.getBookName();
                authorName = bookDetails.getAuthorName();
                copyrightName = bookDetails.getCopyrightName();
            }

            int mode = ReaderSettings.getInstance().readPageMode();
            headerLayout.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            footer.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            headerTitle.setText(pageItem.getTitle());

            String progress = pageItem.getProgress();
            if (!TextUtils.isEmpty(progress)) {
                footer.setProgress(progress);
            }
            footer.updateTextColor();
            // Passes the name copied from book details, which may be null if no details have been
            // set yet.
            copyrightView.showBookName(bookName);

            int pageStyleIndex = ReaderSettings.getInstance().getPageStyleIndex();
            BookBackgroundBean backgroundBean = BookBackgroundManager.getInstance().getBackground(pageStyleIndex);
            backgroundView.setImageResource(0);
            backgroundView.setBackgroundColor(0);
            int textColor;
            if (backgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                BookBackgroundBean.BackgroundImage backgroundImage = backgroundBean.getBackgroundImage();
                if (mode == 1) {
                    Glide.with(backgroundView).load(backgroundImage.getBgImg()).into(backgroundView);
                } else {
                    backgroundView.setBackgroundResource(R.color.ereader_transparent);
                }
                textColor = Color.parseColor(backgroundImage.getBgTextColor());
            } else {
                BookBackgroundBean.BackgroundColor backgroundColor = backgroundBean.getBackgroundColor();
                backgroundView.setBackgroundColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getBgResource()));
                if (backgroundColor.getBgDarkMode() == 0) {
                    textColor = ContextCompat.getColor(Utils.getApp(), R.color.ereader_book_read_color);
                } else {
                    textColor = ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor());
                }
            }
            headerTitle.setTextColor(textColor);
            headerTitle.setAlpha(0.4f);
        }

        @Override
        public boolean onInterceptTouch(MotionEvent event) {
            return copyrightView.isTouchOnEmailLink(event);
        }
    }

    public class ChapterUnlockViewHolder extends ReaderViewHolder {


        /**
         * These three defaults are overwritten from book details on each bind where details are
         * present; otherwise they keep earlier values.
         */
        public boolean coinUnlocked = false;

        public int adCountUnlocked = 0;

        public int adTimesPerDay = 0;

        public LinearLayout headerLayout;
        public TextView headerTitle;
        public ChapterUnlockView unlockView;
        public ImageView background;

        public ChapterUnlockViewHolder(@NonNull View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.page_header);
            headerTitle = itemView.findViewById(R.id.tv_page_header_title);
            unlockView = itemView.findViewById(R.id.chapter_unlock_view);
            background = itemView.findViewById(R.id.iv_background);
        }

        @Override
        public void bind(PageItem pageItem, int position) {
            if(bookDetails != null){
                coinUnlocked = bookDetails.isCoinUnlocked();
                adTimesPerDay = bookDetails.getAdTimesPerday();
                adCountUnlocked = bookDetails.getCountAdUnlocked();
            }
            // The pass card, bonus flag and unlock action are all applied before bindChapter runs
            // for this item.
            unlockView.updatePassCard(passCard);
            unlockView.setUseBonusUnlock(bonusVisible);
            unlockView.setChapterUnLockAction(chapterUnlockAction);
            unlockView.bindChapter(pageItem,coinUnlocked,adCountUnlocked,adTimesPerDay);
            // A null ad config is skipped, so the unlock view keeps any config it received
            // earlier.
            if(adStrategyConfig != null){
                unlockView.setAdConfig(adStrategyConfig);
            }
            int mode = ReaderSettings.getInstance().readPageMode();
            // Unlock pages have no footer, so only the header follows the page mode here.
            headerLayout.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            headerTitle.setText(pageItem.getTitle());
            int pageStyleIndex = ReaderSettings.getInstance().getPageStyleIndex();
            BookBackgroundBean backgroundBean = BookBackgroundManager.getInstance().getBackground(pageStyleIndex);
            background.setImageResource(0);
            background.setBackgroundColor(0);
            int textColor;
            if (backgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                BookBackgroundBean.BackgroundImage backgroundImage = backgroundBean.getBackgroundImage();
                if (mode == 1) {
                    Glide.with(background).load(backgroundImage.getBgImg()).into(background);
                } else {
                    background.setBackgroundResource(R.color.ereader_transparent);
                }
                textColor = Color.parseColor(backgroundImage.getBgTextColor());
            } else {
                BookBackgroundBean.BackgroundColor backgroundColor = backgroundBean.getBackgroundColor();
                background.setBackgroundColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getBgResource()));
                if (backgroundColor.getBgDarkMode() == 0) {
                    textColor = ContextCompat.getColor(Utils.getApp(), R.color.ereader_book_read_color);
                } else {
                    textColor = ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor());
                }
            }
            headerTitle.setTextColor(textColor);
            headerTitle.setAlpha(0.4f);
        }

        @Override
        public boolean onInterceptTouch(MotionEvent event) {
            // The unlock view decides which touches it consumes.
            return unlockView.consumeTouch(event);
        }
    }

    /**
     * Implemented by the caller to react to a reward claim; it receives the chapter index of the
     * page that was tapped.
     */
    public interface OnChapterUnlockListener {

        void onUnlockClick(int chapterIndex);

    }
}
