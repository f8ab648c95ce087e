/*
 * Side panel showing a book's cover, name, chapter count and chapter list. setInfo stores the book
 * fields and calls initData, which cancels any earlier request and fetches the catalogue. The
 * result goes to setCataloguesData, which fills the header and list and wires taps to open the
 * reader at the chosen chapter. A request still running at detach is cancelled and restarted on
 * the next attach.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.novel_ereader.ReadBookActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailCataloguesBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

import app.http.ApiClient;
import app.rx2.AppSchedulers;
import api.ResponseTransformer;
import adapter.RecyclerViewFinder;
import wrapper.EndWrapperAdapter;

@SuppressLint("NonConstantResourceId")
public class MenuBarStart extends ConstraintLayout {

    @BindView(R.id.iv_image)
    AppCompatImageView iv_image;
    @BindView(R.id.tv_name)
    AppCompatTextView tv_name;
    @BindView(R.id.rv_range_menu)
    RecyclerView rv_range_menu;
    @BindView(R.id.tv_chapters_total)
    TextView tvChaptersTotal;

    private RecyclerViewFinder mCatalogAdapter;
    private EndWrapperAdapter mEndWrapperAdapter;
    private Context mContext;

    public MenuBarStart(@NonNull Context context) {
        super(context);
        this.mContext = context;
        // The catalogue request is started by setInfo, once the book id is known.
        initView(context);
    }

    public MenuBarStart(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        initView(context);
    }

    private void initData() {
        // Disposing the earlier subscription stops a late response for a previous book from
        // overwriting the current one.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Failures go to the empty error handler, so the view keeps whatever it showed before.
        mDisposable = ApiClient.getInstance().getApiService().fetchBookCatalogues(mBookId)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(bookDetailCataloguesBean -> {
                            //目录数据
                            setCataloguesData(bookDetailCataloguesBean);
                        }, throwable -> {

                        }
                );
    }


    private void initView(Context context) {
        // Inflating with this as root attaches the layout and returns this view, so bind receives
        // the same object as target and source.
        View view = LayoutInflater.from(context).inflate(R.layout.ereader_view_start_draw_layout, this);
        ButterKnife.bind(view , this );

        mCatalogAdapter = new RecyclerViewFinder(R.layout.ereader_item_view_catalog, context);
        // The list shows the wrapper, not the catalogue adapter, so change notifications are sent
        // to the wrapper.
        mEndWrapperAdapter = new EndWrapperAdapter(mCatalogAdapter);
        mEndWrapperAdapter.setEndEnabled(true);
        rv_range_menu.setAdapter(mEndWrapperAdapter);
    }

    private Disposable mDisposable;
    /**
     * Set only when a detach cancels a request that was still live, so reattaching fetches the
     * catalogue again for the same book.
     */
    private boolean mReloadOnAttach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mReloadOnAttach) {
            mReloadOnAttach = false;
            initData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mReloadOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

    private int mBookId;
    private String mBookCover;
    private String mBookName;
    private int mChapter;

    private void setCataloguesData(BookDetailCataloguesBean bookDetailBean) {
        // Cover and name are applied before the null check, so they appear even when the response
        // has no body.
        ImageLoader.displayRoundedCover(getContext(), iv_image, mBookCover, 7);
        if (mBookName != null) {
            tv_name.setText(mBookName);
        }
        if (bookDetailBean == null) {
            return;
        }

        if (bookDetailBean.getCatalogues() != null && bookDetailBean.getCatalogues().size() > 0) {
            // The list and count change only when the response has at least one chapter; otherwise
            // the previous list stays. For 120 entries the count reads 120 followed by the
            // chapters string.
            mCatalogAdapter.setData(getCataloguesWithChecked(mChapter, bookDetailBean.getCatalogues()));
            mEndWrapperAdapter.notifyDataSetChanged();
            int totalChapter = bookDetailBean.getCatalogues().size();
            tvChaptersTotal.setText(totalChapter+" "+mContext.getString(R.string.ereader_txt_chapters));

            mCatalogAdapter.setOnItemClickListener(new RecyclerViewFinder.OnItemClickListener<CataloguesBean>() {
                @Override
                public void onItemClick(View v, RecyclerView parent, int position, CataloguesBean bean) {
                    // Tapping the chapter already being read does nothing; any other entry opens
                    // the reader at that chapter number.
                    if (bean.chapter == mChapter) {
                        return;
                    }
                    //开始阅读
                    ReadBookActivityEReader.start(mContext , mBookId , bean.chapter );
                }
            });
        }
    }

    /**
     * 给目录添加一个checked的字段，给adapter过滤
     * @param readRecordChapter 记录里面的阅读进度chapter
     * @param cataloguesList server返回的目录
     * @return 返回带一个checked字段
     */
    public List<CataloguesBean> getCataloguesWithChecked(int readRecordChapter, List<CataloguesBean> cataloguesList) {
        // Returns null for a null or empty list. Flags are set on the passed beans in place and
        // the same list is returned; e.g. chapter 3 checks only the entry whose chapter is 3, and
        // a chapter below 1 leaves every flag as it was.
        if (cataloguesList == null || cataloguesList.size() == 0) {
            return null;
        }

        if (readRecordChapter >= 1) {
            for (CataloguesBean catalogueChapter : cataloguesList) {
                catalogueChapter.setChecked(catalogueChapter.getChapter() == readRecordChapter);
            }
        }
        return cataloguesList;
    }

    /**
     * This stores the values and starts the catalogue request for the given book.
     */
    public void setInfo(int bookId , String bookCover , String bookName , int chapter) {
        mBookId = bookId;
        mBookCover = bookCover;
        mBookName = bookName;
        mChapter = chapter;
        initData();
    }
}
