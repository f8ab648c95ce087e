/*
 * Shows a book's catalogue in a side panel: its cover, title, chapter count and a chapter list
 * held by a RecyclerView. Construction inflates the layout, binds the views and attaches an
 * adapter with a footer before any chapters exist. setInfo stores the book fields and the list,
 * recolours the header, then setCataloguesData passes the list through getCatalogues.
 * getCatalogues flags the leading free chapters and marks the current chapter, either from the
 * given number or from a database lookup that finishes later. Row taps save the checked chapter
 * and report to CatalogViewAction, the order button reverses the adapter's data in place, and
 * onDestroyView stops pending lookups and releases the bindings.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.CollectionUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;

import app.rx2.AppSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.ereader.adapter.CatalogAdapter;

import db.CataloguesDbManager;

@SuppressLint("NonConstantResourceId")
public class DrawerLayoutCatalogView extends LinearLayoutCompat {

    @BindView(R.id.ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvDetail)
    AppCompatTextView tvDetail;
    @BindView(R.id.tvMenuChaptersTotal)
    AppCompatTextView tvMenuChaptersTotal;
    @BindView(R.id.ivListOrder)
    AppCompatImageView ivListOrder;
    @BindView(R.id.rvRangeMenu)
    RecyclerView rvRangeMenu;
    @BindView(R.id.clContent)
    LinearLayoutCompat clContent;
    @BindView(R.id.vLine)
    View vLine;
    /**
     * Chapter list from the last setInfo call; getCatalogues changes its flags in place and hands
     * the same list to the adapter.
     */
    private List<CataloguesBean> mCataloguesData;
    private CatalogAdapter mBookCatalogAdapter;
    /**
     * True while the adapter data is shown in reversed order; the order button toggles it and
     * every setInfo call resets it to false.
     */
    private boolean isReverse = false;
    private String mBookCover;
    private String mBookName;
    private Unbinder mUnbinder;
    /**
     * Number of leading chapters treated as free: the chapter at index i is flagged free when i is
     * below this count.
     */
    private int mFreeChapter;
    /**
     * Chapter number to highlight; a value of 0 or below, such as the -1 passed by the
     * three-argument setInfo, makes getCatalogues read the current chapter from the database
     * instead.
     */
    private int mCurChapter;
    private int mBookId;
    private CatalogViewAction mAction;
    private Context mContext;
    /**
     * Holds the database lookups started by getCatalogues, so onDestroyView can cancel them before
     * the views are unbound.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public DrawerLayoutCatalogView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ereader_view_start_draw_layout, this);
        // Binding must follow inflation directly, since rvRangeMenu and ivListOrder are used on
        // the next lines.
        mUnbinder = ButterKnife.bind(this);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.ereader_layout_common_recycler_end, (ViewGroup) view, false);
        // mCataloguesData is still null here; the chapters reach the adapter later through setList
        // in setCataloguesData.
        mBookCatalogAdapter = new CatalogAdapter(mCataloguesData);
        mBookCatalogAdapter.addFooterView(footerView);
        rvRangeMenu.setAdapter(mBookCatalogAdapter);
        // Starts with the downward order icon, matching isReverse being false.
        ImageLoader.displayLocalBitmap(ivListOrder, "ereader_ic_order_menu_down");
    }

    private void setCataloguesData(boolean isNightMode) {
        ImageLoader.displayRoundedCover(getContext(), ivImage, mBookCover, 7);
        if (mBookName != null) {
            tvName.setText(mBookName);
        }
        // With a null or empty list the adapter keeps its previous rows, the count text is left
        // unchanged and no click listener is set.
        if (mCataloguesData != null && mCataloguesData.size() > 0) {
            mBookCatalogAdapter.setNightMode(isNightMode);
            mBookCatalogAdapter.setList(getCatalogues(mFreeChapter, mCataloguesData));
            tvMenuChaptersTotal.setText(mCataloguesData.size() + " " + mContext.getString(R.string.ereader_txt_chapters));
            // The listener is replaced on each call and reads the adapter data and isReverse at
            // tap time, so it follows later reversals.
            mBookCatalogAdapter.setOnItemClickListener((adapterViewHolder, view, i) -> {
                CataloguesBean catalogues = (CataloguesBean) adapterViewHolder.getItem(i);
                if (catalogues != null) {
                    // The tapped chapter is saved as checked in the database even when a different
                    // chapter is forwarded below.
                    setCatalogueChecked(catalogues.chapter, true);
                    if (mAction != null) {
                        // A tapped row is forwarded as it is only when it is free by position or
                        // by its own flag; otherwise the tapped row is not sent and a non-free
                        // chapter picked below goes in its place.
                        if (catalogues.isFreeChapter() || catalogues.isFree()) {
                            mAction.onItemClick(catalogues);
                        } else {
                            // The last element is taken when reversed and the first otherwise.
                            // This reaches the same end of the original order in both directions,
                            // as long as select keeps list order.
                            if (isReverse) {
                                CollectionUtils.select(mBookCatalogAdapter.getData(), item -> !item.isFree()).stream().reduce((first, second) -> second)
                                        .ifPresent(lastBean -> mAction.onItemClick(lastBean));
                            } else {
                                CollectionUtils.select(mBookCatalogAdapter.getData(), item -> !item.isFree()).stream().findFirst()
                                        .ifPresent(firstBean -> mAction.onItemClick(firstBean));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh bean carrying only this book's id, the chapter number and the flag, and saves
     * it; the result is ignored and errors are only printed.
     */
    private void setCatalogueChecked(int chapter, boolean checked) {
        CataloguesBean bean = new CataloguesBean();
        bean.setBookId(DrawerLayoutCatalogView.this.mBookId);
        bean.setChapter(chapter);
        bean.setChecked(checked);
        CataloguesDbManager.getInstance()
                .saveChecked(bean)
                .subscribe(result -> {

                }, (v) -> {
                    ((Throwable)v).printStackTrace();
                });
    }

    @SuppressLint("CheckResult")
    public List<CataloguesBean> getCatalogues(int freeChapter, List<CataloguesBean> list) {
        // Example: with freeChapter 3 and five chapters, indices 0 to 2 become free and indices 3
        // and 4 do not; a freeChapter of 0 or less marks none.
        for (int i = 0; i < list.size(); i++) {
            if (i < freeChapter) {
                list.get(i).setFreeChapter(true);
            } else {
                list.get(i).setFreeChapter(false);
            }
        }
        // Matching is by chapter number, not list position, so in a list starting at chapter 1,
        // chapter 5 checks index 4; if no chapter matches, every row ends up unchecked and no
        // scroll happens.
        if (mCurChapter > 0) {
            int selectedIndex = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).chapter == mCurChapter) {
                    list.get(i).setChecked(true);
                } else {
                    list.get(i).setChecked(false);
                }
            }
            mBookCatalogAdapter.notifyDataSetChanged();
            // The scan stops at the first checked row, so at most one scroll happens.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    selectedIndex = i;
                    rvRangeMenu.scrollToPosition(selectedIndex);
                    break;
                }
            }
        } else {
            // The result is applied in the subscriber after the lookup completes, so the list
            // returned below first reaches the adapter with its earlier checked flags.
            mDisposables.add(Observable.fromCallable(() -> CataloguesDbManager.getInstance()
                    .getCurrentChapter(DrawerLayoutCatalogView.this.mBookId))
                    .compose(AppSchedulers.getInstance()
                            .asTransformer())
                    .subscribe(cataloguesBean -> {
                        int selectedIndex = 0;
                        // The stored chapter is applied only when it belongs to this book. The
                        // callback may run after setList has already shown the list, hence the
                        // second notifyDataSetChanged.
                        if (cataloguesBean.getBookId() == DrawerLayoutCatalogView.this.mBookId) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).chapter == cataloguesBean.getChapter()) {
                                    list.get(i).setChecked(true);
                                } else {
                                    list.get(i).setChecked(false);
                                }
                            }
                            mBookCatalogAdapter.notifyDataSetChanged();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).isChecked()) {
                                    selectedIndex = i;
                                    rvRangeMenu.scrollToPosition(selectedIndex);
                                    break;
                                }
                            }
                        }
                    }, (v)->{
                        ((Throwable)v).printStackTrace();
                    }));
        }
        // The same list object that was passed in is returned, with its flags updated.
        return list;
    }

    public void onDestroyView() {
        // Clearing disposes pending lookups so their callbacks cannot reach the views that unbind
        // sets to null; unbind throws if it runs a second time, so this should be called once.
        mDisposables.clear();
        mUnbinder.unbind();
    }

    @OnClick({R.id.tvDetail, R.id.ivListOrder})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvDetail) {
            if (DrawerLayoutCatalogView.this.mAction != null) {
                mAction.onDetailClick();
            }
        } else if (id == R.id.ivListOrder) {
            // The icon and isReverse are flipped together, so the icon always matches the current
            // order.
            if (isReverse) {
                isReverse = false;
                ImageLoader.displayLocalBitmap(ivListOrder, "ereader_ic_order_menu_down");
            } else {
                isReverse = true;
                ImageLoader.displayLocalBitmap(ivListOrder, "ereader_ic_order_menu_up");
            }
            // Reverses the adapter's own list in place, so the row-tap logic sees positions in the
            // new order; scrolling to 0 then shows the first row of that order.
            Collections.reverse(mBookCatalogAdapter.getData());
            mBookCatalogAdapter.notifyDataSetChanged();
            rvRangeMenu.scrollToPosition(0);
        }
    }

    public DrawerLayoutCatalogView setCatalogViewAction(CatalogViewAction action) {
        mAction = action;
        return this;
    }

    /**
     * Passes -1 as the current chapter, so the highlighted chapter comes from the database lookup
     * in getCatalogues.
     */
    public void setInfo(boolean isNightMode, BookDetailsBean bookDetailsBean, List<CataloguesBean> list) {
        setInfo(isNightMode, bookDetailsBean, list, -1);
    }

    /**
     * Recolours only the header, the divider and the backgrounds; the rows get night mode through
     * the adapter in setCataloguesData.
     */
    public void upNightMode(boolean isNightMode) {
        if (isNightMode) {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.ereader_white));
            tvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.ereader_white_40));
            tvMenuChaptersTotal.setTextColor(ContextCompat.getColor(mContext, R.color.ereader_book_catalog_detail_night));
            clContent.setBackgroundResource(R.color.ereader_book_catalog_bg_11_night);
            rvRangeMenu.setBackgroundResource(R.color.ereader_book_catalog_bg_11_night);
            vLine.setBackgroundResource(R.color.ereader_book_catalog_line_night);
        } else {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.ereader_tv_catalog_unck));
            tvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.ereader_tv_catalog_total));
            tvMenuChaptersTotal.setTextColor(ContextCompat.getColor(mContext, R.color.ereader_tv_catalog_total));
            clContent.setBackgroundResource(R.color.ereader_white);
            rvRangeMenu.setBackgroundResource(R.color.ereader_white);
            vLine.setBackgroundResource(R.color.ereader_book_catalog_line_white);
        }
    }

    /**
     * bookDetailsBean and list must be non-null, since both are read here without checks.
     */
    public void setInfo(boolean isNightMode, BookDetailsBean bookDetailsBean, List<CataloguesBean> list, int curChapter) {
        mBookId = bookDetailsBean.getBookId();
        mBookCover = bookDetailsBean.getCover();
        mBookName = bookDetailsBean.getBookName();
        mCataloguesData = list;
        mFreeChapter = bookDetailsBean.getFreeChapter();
        mCurChapter = curChapter;
        upNightMode(isNightMode);
        setCataloguesData(isNightMode);
        // The new list is shown in its given order, so the flag and the icon are reset to match
        // it.
        isReverse = false;
        ImageLoader.displayLocalBitmap(ivListOrder, "ereader_ic_order_menu_down");
        int selectedIndex = 0;
        // Scrolls to the first row already checked; on the database path the flags may still be
        // the earlier ones here, and the lookup callback scrolls again when it finishes.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                selectedIndex = i;
                rvRangeMenu.scrollToPosition(selectedIndex);
                break;
            }
        }
    }

    public DrawerLayoutCatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Host callbacks: onItemClick receives the chapter chosen by the row-tap rules in
     * setCataloguesData, and onDetailClick receives taps on the detail text.
     */
    public interface CatalogViewAction {
        void onItemClick(CataloguesBean item);

        void onDetailClick();
    }
}
