/*
 * Shows a book's chapter list with a collapsible grid of chapter-range shortcuts, and opens the
 * reader at a tapped chapter. onReady reads the book id and current chapter from the launch
 * extras, builds both lists and asks the presenter for the catalogue. The presenter answers
 * through bookCatalogData, which fills the list, marks the current chapter and wires both click
 * listeners. The reversed flag and selectedRangeIndex are shared by the sort button, the range
 * grid and the scroll arithmetic. The empty/error view also serves as the loading indicator, and
 * its button retries the load.
 */
package com.dalmerel.reader.page_ereader.novel_ereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.DensityUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailCataloguesBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CatalogueStatusVOSBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;

import java.util.Collections;
import java.util.List;

import adapter.RecyclerViewFinder;
import app.bookdetail.BookCataloguePresenter;
import app.bookdetail.CataloguePresenter;
import app.bookdetail.CatalogueView;

import decoration.GridSpaceItemDecoration;

import wrapper.HeaderWrapperAdapter;

@SuppressLint("NonConstantResourceId")
public class BookCatalogActivityEReader extends BaseMvpActivity<CataloguePresenter> implements CatalogueView {

    @BindView(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.fl_range_menu)
    FrameLayout flRangeMenu;
    @BindView(R.id.rv_range_menu)
    RecyclerView rvRangeMenu;
    @BindView(R.id.tv_chapters_total)
    TextView tvChaptersTotal;
    @BindView(R.id.v_line)
    View vLine;
    /**
     * Read from the "book_id" extra; passed to every loadCatalogue call and to the reader when a
     * chapter is opened.
     */
    public int bookId;
    public int currentChapter; // 当前阅读的章节号

    /**
     * Sits inside headerWrapperAdapter, so list-wide refreshes are sent to the wrapper, not to
     * this adapter.
     */
    public RecyclerViewFinder<CataloguesBean> catalogAdapter;
    public RecyclerViewFinder<CatalogueStatusVOSBean> rangeAdapter;
    public boolean orderChanged;//排序按钮是否点击

    /**
     * Flipped by the sort button and read when a range tap turns range bounds into a scroll
     * position.
     */
    public boolean reversed = false;

    public boolean rangeMenuShown = false;
    /**
     * Index of the range cell marked selected, so the next tap or a sort clears just that cell.
     */
    public int selectedRangeIndex = 0;
    public HeaderWrapperAdapter headerWrapperAdapter;
    public List<CatalogueStatusVOSBean> catalogStatuses;

    public static void start(Context context, int bookId, int chapter) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putInt("book_chapter", chapter);
        Navigator.startActivityWithExtras(context, BookCatalogActivityEReader.class, bundle);
    }

    /**
     * Bound to the empty/error view's button; repeats the request made in onReady.
     */
    private void onRetryClicked(View v) {
        showLoadingDialog();
        mPresenter.loadCatalogue(bookId);
    }

    /**
     * The chapter list and total are replaced only when the response has at least one chapter,
     * while the range grid is refreshed from whatever range list came back; listeners are set
     * again on every response.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void bookCatalogData(BookDetailCataloguesBean bookDetailCataloguesBeen) {
        if (bookDetailCataloguesBeen != null) {
            catalogStatuses = bookDetailCataloguesBeen.getCatalogueStatusS();
            if (bookDetailCataloguesBeen.getCatalogues() != null && bookDetailCataloguesBeen.getCatalogues().size() > 0) {
                catalogAdapter.setData(getCataloguesWithChecked(currentChapter, bookDetailCataloguesBeen.getCatalogues()));
                headerWrapperAdapter.notifyDataSetChanged();
                tvChaptersTotal.setText(bookDetailCataloguesBeen.getCatalogues().size() + " " + getString(R.string.ereader_txt_chapters));
                catalogAdapter.setOnItemClickListener(new RecyclerViewFinder.OnItemClickListener<CataloguesBean>() {
                    @Override
                    public void onItemClick(View view, RecyclerView parent, int position, CataloguesBean data) {
                        // Tapping the chapter already being read does nothing; any other row opens
                        // the reader at that chapter number.
                        if (data.chapter == currentChapter) {
                            return;
                        }
                        ReadBookActivityEReader.start(BookCatalogActivityEReader.this, bookId, data.chapter);
                    }
                });
            }

            rangeAdapter.replaceData(bookDetailCataloguesBeen.getCatalogueStatusS());
            rangeAdapter.setOnItemClickListener(new RecyclerViewFinder.OnItemClickListener<CatalogueStatusVOSBean>() {
                @Override
                public void onItemClick(View view, RecyclerView parent, int position, CatalogueStatusVOSBean data) {
                    // Stops a tap when the response carried no ranges, since get(position) below
                    // would fail.
                    if (bookDetailCataloguesBeen.getCatalogueStatusS() == null || bookDetailCataloguesBeen.getCatalogueStatusS().size() == 0) {
                        return;
                    }
                    unselectPreviousRange(catalogStatuses);
                    bookDetailCataloguesBeen.getCatalogueStatusS().get(position).setSelect(true);
                    rangeAdapter.notifyItemChanged(position);
                    selectedRangeIndex = position;

                    // In descending order the position is counted back from the range's end: with
                    // 200 rows and endIndex 100 the target is 200 + 1 - 100 = 101. In ascending
                    // order startIndex 51 gives position 50.
                    if (reversed) {//倒序
                        scrollCatalogToPosition(catalogAdapter.getItemCount() + 1 - data.getEndIndex());
                    } else {
                        scrollCatalogToPosition(data.getStartIndex() - 1);
                    }
                    // Hiding is posted so the grid finishes handling this tap and the item refresh
                    // above first.
                    rvRangeMenu.post(this::hideRangeMenuAfterSelect);
                }

                public final void hideRangeMenuAfterSelect() {
                    hideRangeMenu();
                }
            });
        }
    }

    /**
     * Marks in place the row whose chapter equals chapter, unmarks all others and returns the same
     * list. A null or empty list yields null; a chapter below 1 returns the list untouched, so
     * earlier flags stay.
     */
    public List<CataloguesBean> getCataloguesWithChecked(int chapter, List<CataloguesBean> cataloguesBeen) {
        if (cataloguesBeen == null || cataloguesBeen.size() == 0) return null;
        if (chapter < 1) return cataloguesBeen;
        for (CataloguesBean catalogue : cataloguesBeen) {
            catalogue.setChecked(catalogue.getChapter() == chapter);
        }
        return cataloguesBeen;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(
            {R.id.cl_catalog, R.id.fl_range_menu, R.id.iv_list_order}
    )
    public void onViewClicked(View view) {
        // The catalog header toggles the range grid, and a tap on the frame around the grid closes
        // it.
        switch (view.getId()) {
            case R.id.cl_catalog:
                if (rangeMenuShown) {
                    hideRangeMenu();
                } else {
                    showRangeMenu();
                }
                break;
            case R.id.fl_range_menu:
                hideRangeMenu();
                break;

            // Reverses the adapter's list in place, refreshes through the wrapper and jumps to the
            // top. The range highlight is cleared because it no longer matches the new order.
            case R.id.iv_list_order:
                orderChanged = true;
                reversed = !reversed;
                Collections.reverse(catalogAdapter.getData());
                headerWrapperAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
                unselectPreviousRange(catalogStatuses);
                hideRangeMenu();
                break;
        }
    }

    @Override
    public void showEmptyErrorView(String emptyText, String btnText) {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(emptyText, btnText);
        // The retry listener is attached each time the view is shown, whichever error caused it.
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClicked);
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        // Loading uses the same view as errors, with an empty message.
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibilityGone();
    }

    /**
     * Puts the given row at the top edge. A position of -1, which an ascending range with
     * startIndex 0 produces, is ignored, as is any call before the list is bound.
     */
    public final void scrollCatalogToPosition(int position) {
        if (mRecyclerView == null) return;
        if (position == -1) return;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Four columns with 5dp gaps; the adapter is created only once and reused.
     */
    public final void setupRangeMenu() {
        //设置间隔
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(4, DensityUtils.dpToPx(this, 5.0F), false);
        rvRangeMenu.addItemDecoration(gridSpaceItemDecoration);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvRangeMenu.setLayoutManager(gridLayoutManager);

        if (rangeAdapter == null) {
            rangeAdapter = new RecyclerViewFinder<>(R.layout.ereader_item_view_range_catalog, this);
        }
        rvRangeMenu.setAdapter(rangeAdapter);
    }

    public final void unselectPreviousRange(List<CatalogueStatusVOSBean> cataloguesBeanList) {
        if (cataloguesBeanList != null && cataloguesBeanList.size() > 0) {
            // The stored index may lie beyond a shorter list from a newer response, so it is
            // checked first.
            if (selectedRangeIndex < cataloguesBeanList.size()) {
                CatalogueStatusVOSBean prev = cataloguesBeanList.get(selectedRangeIndex);
                prev.setSelect(false);
                rangeAdapter.notifyItemChanged(selectedRangeIndex);
            }
        }
    }

    /**
     * Must run before bookCatalogData, which notifies headerWrapperAdapter.
     */
    public final void setupCatalogList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        if (catalogAdapter == null) {
            catalogAdapter = new RecyclerViewFinder<>(R.layout.ereader_item_view_catalog, this);
        }

        headerWrapperAdapter = new HeaderWrapperAdapter(catalogAdapter);
        headerWrapperAdapter.setHeaderEnabled(true);
        mRecyclerView.setAdapter(headerWrapperAdapter);
    }

    @Override
    public BookCataloguePresenter initPresenter() {
        return new BookCataloguePresenter(this);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_catalog_list);
    }

    /**
     * The divider shows only while the grid is hidden; the arrow turns between -90 and 90 degrees
     * to match.
     */
    public final void hideRangeMenu() {
        rangeMenuShown = false;
        vLine.setVisibility(View.VISIBLE);
        flRangeMenu.setVisibility(View.GONE);
        ivArrowDown.setRotation(-90);
    }

    public final void showRangeMenu() {
        rangeMenuShown = true;
        vLine.setVisibility(View.GONE);
        flRangeMenu.setVisibility(View.VISIBLE);
        ivArrowDown.setRotation(90);
    }

    @Override
    public void onReady() {
        // Missing extras default to 0: book id 0 still passes the check below and is requested,
        // and chapter 0 leaves no row marked.
        bookId = getIntent().getIntExtra("book_id", 0);
        currentChapter = getIntent().getIntExtra("book_chapter", 0);
        setupCatalogList();
        setupRangeMenu();

        if (bookId >= 0) {
            showLoadingDialog();
            mPresenter.loadCatalogue(bookId);
        }
        //排序按钮
        ImageLoader.displayLocalBitmap(((ImageView) findViewById(R.id.iv_list_order)), "ereader_ic_order_menu_down");

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
