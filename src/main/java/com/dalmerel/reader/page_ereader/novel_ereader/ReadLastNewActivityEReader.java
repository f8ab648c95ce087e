/*
 * Shows one book recommendation for a book whose id and name come in as intent extras. The extras
 * are put in by start and read in initPresenter. onReady shows a loading state and asks the
 * presenter for recommendations for bookId. The presenter answers through
 * loadLastReadRecommendSuccess, which applies night colours when needed, fills the views from the
 * first item and binds the click handlers that capture that item. The add and remove handlers call
 * the presenter and switch the animation, ivShare and ivCover views between two states.
 */
package com.dalmerel.reader.page_ereader.novel_ereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.view.WindowCompat;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ClickUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.base_ereader.utils_ereader.SvgaAnimator;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.kotlin_ereader.ad_reader.ColorExtKt;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.LastReadRecommend;

import java.util.List;
import java.util.Random;

import app.analytics2.AnalyticsTracker;
import app.reader.prefs.ReaderSettings;
import app.bookdetail.RecommendStatusView;
import app.bookdetail.BookshelfPresenter;

import androidx.core.content.res.ResourcesCompat;

import android.text.style.TypefaceSpan;

import ereader.databinding.ReadLastActivityBinding;

@SuppressLint("NonConstantResourceId")
public class ReadLastNewActivityEReader extends BaseMvpActivity<BookshelfPresenter> implements  RecommendStatusView {

    /**
     * Created in initViews; onReady, getErrorView and every handler dereference it, so initViews
     * has to run before any of them.
     */
    public ReadLastActivityBinding binding;

    /**
     * Filled in initPresenter from the "book_id" extra, falling back to 0 when the extra is
     * absent.
     */
    public int bookId = 0;
    /**
     * Overwritten in initPresenter with the "book_name" extra, which is then inserted into the
     * headline sentence.
     */
    public String bookName = "";

    public boolean pendingFlag = false;
    /**
     * Built in initViews over svgaAnim and ivCover; onAddLibraryClick calls init again before each
     * enqueue.
     */
    public SvgaAnimator praiseHelper;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public BookshelfPresenter initPresenter() {
        // The extras are read here, before the presenter is returned, so initData later requests
        // recommendations for the right id.
        this.bookId = getIntent().getIntExtra("book_id", 0);
        this.bookName = getIntent().getStringExtra("book_name");
        return new BookshelfPresenter(this);
    }

    @Override
    public void initViews() {
        // The content view is set from this binding only after the animator has been wired to its
        // views.
        binding = ReadLastActivityBinding.inflate(getLayoutInflater());
        praiseHelper = new SvgaAnimator(this, binding.svgaAnim, binding.ivCover);
        praiseHelper.init();
        setContentView(binding.getRoot());
    }

    @Override
    public void onReady() {
        // Night mode shows a dark loading state inside emptyErrorView instead of the dialog;
        // hideEmptyErrorView in the success callback clears it.
        if (ReaderSettings.getInstance().isNightBackground()) {
            binding.emptyErrorView.setVisibility(View.VISIBLE);
            binding.emptyErrorView.showNightLoading(Color.parseColor("#141414"));
        } else {
            showLoadingDialog();
        }
        initView();
        initData();
    }

    @Override
    public EmptyErrorView getErrorView() {
        return binding.emptyErrorView;
    }

    private void initData() {
        // The result arrives asynchronously through loadLastReadRecommendSuccess, which is where
        // the item-dependent listeners get bound.
        mPresenter.loadLastReadRecommend(bookId);
    }

    private void initView() {
        // Status bar icons are drawn dark only on the light background, so they stay readable in
        // both modes.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(!ReaderSettings.getInstance().isNightBackground());
        binding.ivBack.setOnClickListener(this::onCloseClick);
        // Single debouncing drops repeated taps in quick succession, so one burst of taps opens
        // the main screen once.
        ClickUtils.applySingleDebouncing(binding.layoutProgress, this::onBackToLibraryClick);
    }

    /**
     * The keys put here must match the ones read in initPresenter, or the screen loads
     * recommendations for book 0.
     */
    public static void start(Context context, int id, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", id);
        bundle.putString("book_name", name);

        Navigator.startActivityWithExtras(context, ReadLastNewActivityEReader.class, bundle);
    }

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    public void loadLastReadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> items) {
        // The #141414 colour set is applied only when isNightBackground() is true; otherwise the
        // layout's own colours stay.
        if (ReaderSettings.getInstance().isNightBackground()) {
            binding.layoutRoot.setBackgroundColor(Color.parseColor("#141414"));
            binding.layoutBottom.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#000000")).intoBackground();
            binding.tvProgress.setTextColor(Color.parseColor("#D3D3D3"));
            binding.tvBookTitle.setTextColor(ColorExtKt.withAlpha("#D3D3D3", 50));
            binding.btnContinue.setTextColor(ColorExtKt.withAlpha("#D3D3D3", 50));
            binding.btnContinue.getShapeDrawableBuilder().setStrokeColor(Color.parseColor("#383838")).setSolidColor(Color.parseColor("#000000")).intoBackground();
            binding.btnShelf.setTextColor(ColorExtKt.withAlpha("#D3D3D3", 50));
            binding.btnShelf.getShapeDrawableBuilder().setStrokeColor(Color.parseColor("#383838")).setSolidColor(Color.parseColor("#000000")).intoBackground();
            binding.scrollContent.setBackgroundColor(Color.parseColor("#141414"));
            binding.btnSkip.setTextColor(Color.parseColor("#D3D3D3"));
            binding.btnBack.setTextColor(Color.parseColor("#999999"));
        }
        hideEmptyErrorView();

        // The list must hold at least one item, because get(0) throws on an empty list; any
        // further items are not shown.
        LastReadRecommend.LastReadRecommendItem item = items.get(0);

        SpannableStringBuilder styledText = buildHighlightedText(bookName, item.getBookName());
        binding.tvReadTime.setText(styledText);

        binding.layoutBottom.setVisibility(View.VISIBLE);
        ImageLoader.displayCover(this, binding.ivBookCover, item.getCover());
        binding.tvProgress.setText(item.getBookName());
        binding.tvBookTitle.setText(item.getIntro());

        // With one tag only btnContinue shows it. With two or more, the first two fill btnContinue
        // and btnShelf and the rest are ignored. A null or empty list leaves both buttons as the
        // layout has them.
        if (item.getTags() != null) {
            if (item.getTags().size() == 1) {
                binding.btnContinue.setVisibility(View.VISIBLE);
                binding.btnContinue.setText(item.getTags().get(0).getTagName());
            } else if (item.getTags().size() > 1) {
                binding.btnContinue.setVisibility(View.VISIBLE);
                binding.btnShelf.setVisibility(View.VISIBLE);
                binding.btnContinue.setText(item.getTags().get(0).getTagName());
                binding.btnShelf.setText(item.getTags().get(1).getTagName());
            }
        }

        if (item.getFirstChapterTitle() != null) {
            binding.btnSkip.setText(item.getFirstChapterTitle());
        }
        if (item.getFirstChapterContent() != null) {
            String text = item.getFirstChapterContent();
            // Every single line break is doubled, so "a\nb" becomes "a\n\nb" and paragraphs are
            // shown with a blank line between them.
            text = text.replace("\n", "\n\n");
            binding.btnBack.setText(text);
        }

        // The listeners are bound here because each lambda captures this item; a second success
        // call rebinds them to the new item.
        ClickUtils.applySingleDebouncing(binding.layoutBottom, v -> onBookClick(item, v));
        ClickUtils.applySingleDebouncing(binding.ivShare, v -> onAddLibraryClick(item, v));
        ClickUtils.applySingleDebouncing(binding.ivCover, v -> onRefreshClick(item, v));
        ClickUtils.applySingleDebouncing(binding.tvHint, v -> onContinueReadClick(item, v));

    }

    @Override
    public void addSelfSuccess(Boolean s) {
    }

    public final SpannableStringBuilder buildHighlightedText(String bookName, String name) {
        // Random percentage between 80 and 97
        int randNum = new Random().nextInt(18) + 80;
        // A draw of 85 gives "85 %", whose length of 4 marks where the first group of spans ends
        // and the second begins.
        String fixedText = randNum + " %";
        String dynamicPart = " of readers who unlocked " + bookName + " also go on to read " + name + ".";
        String fullText = fixedText + dynamicPart;

        SpannableStringBuilder styledText = new SpannableStringBuilder(fullText);

        // The first colour covers the percentage and the second covers the rest of the sentence.
        int startColor = Color.parseColor("#FE582D");
        int endColor = Color.parseColor("#FF8337");

        Typeface akrobatFont = ResourcesCompat.getFont(this, R.font.akrobat_extra_bold);
        Typeface alegreyaFont = ResourcesCompat.getFont(this, R.font.alegreya_sans_light);

        styledText.setSpan(
                new ForegroundColorSpan(startColor),
                0,
                fixedText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // The TypefaceSpan constructor that takes a Typeface needs API 28, so on older devices, or
        // when the font fails to load, only the colour span applies.
        if (akrobatFont != null && android.os.Build.VERSION.SDK_INT >= 28) {
            styledText.setSpan(
                    new TypefaceSpan(akrobatFont),
                    0,
                    fixedText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // The two span groups meet at fixedText.length(); exclusive bounds keep text inserted at
        // that point from taking on either style.
        styledText.setSpan(
                new ForegroundColorSpan(endColor),
                fixedText.length(),
                fullText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        if (alegreyaFont != null && android.os.Build.VERSION.SDK_INT >= 28) {
            styledText.setSpan(
                    new TypefaceSpan(alegreyaFont),
                    fixedText.length(),
                    fullText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return styledText;
    }

    public final void onBackToLibraryClick(View view) {
        // The event name comes from a string resource before the main screen is opened with
        // argument 0.
        AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.click_back_library));
        MainActivityEReader.start(this, 0);
    }


    /**
     * The detail screen gets the recommended book's id under the same "book_id" key used by start.
     */
    public final void onBookClick(LastReadRecommend.LastReadRecommendItem item, View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", item.getBookId());
        Navigator.startActivityWithExtras(this, BookDetailActivityEReader.class, bundle);
    }

    /**
     * Bound to ivCover, this undoes the state set by onAddLibraryClick: the book is removed from
     * the shelf, the animation and ivCover are hidden and ivShare is shown again.
     */
    public final void onRefreshClick(LastReadRecommend.LastReadRecommendItem item, View view) {
        mPresenter.removeFromBookshelf(String.valueOf(item.getBookId()));
        binding.svgaAnim.setVisibility(View.GONE);
        binding.ivShare.setVisibility(View.VISIBLE);
        binding.ivCover.setVisibility(View.GONE);
    }

    public final void onContinueReadClick(LastReadRecommend.LastReadRecommendItem item, View view) {
        AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.click_continue_read));
        // The reader opens the recommended book with mode 2 and "lastReadRecommend" as its source
        // tag.
        ReadBookActivityEReader.start(this, item.getBookId(), 2, "lastReadRecommend");
    }


    /**
     * The views switch as soon as the request is sent, because addSelfSuccess is empty and the
     * presenter's reply changes nothing on screen.
     */
    public final void onAddLibraryClick(LastReadRecommend.LastReadRecommendItem item, View view) {
        AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.click_add_library));
        mPresenter.addToBookshelfById(item.getBookId());
        binding.svgaAnim.setVisibility(View.VISIBLE);
        binding.ivShare.setVisibility(View.GONE);
        praiseHelper.init();
        praiseHelper.enqueue("praise");
    }

}
