/*
 * Lists the user's reading history in a SwipeRecyclerView under a SmartRefreshLayout, with
 * swipe-to-delete, a clear-all title action and an EmptyErrorView over the list. onReady wires the
 * listeners and adapter and inflates an end-of-list footer. onResume shows the loading overlay and
 * asks ReadHistoryPresenter to refresh each time the screen comes back. The ReadHistoryView
 * callbacks set or append rows, attach the footer on the last page and finish the refresh
 * animation. Delete and clear-all pass through a confirmation dialog to the presenter, and the
 * matching success callbacks update the list; tapping a row opens the reader.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.db_ereader.beans_ereader.ReadHistoryBean;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.base_ereader.widgets_ereader.MyCustomDialog;
import com.dalmerel.reader.base_ereader.widgets_ereader.SimpleTitleView;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.ReadBookActivityEReader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.core.content.res.ResourcesCompat;

import event.UploadRecordEvent;

import org.greenrobot.eventbus.Subscribe;

import app.ereader.mine.ReadHistoryPresenter;
import app.ereader.mine.ReadHistoryView;

import app.vip.ui.ReadHistoryAdapter;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

/**
 * 阅读历史
 */
@SuppressLint("NonConstantResourceId")
public class ReadHistoryActivityEReader extends BaseMvpActivity<ReadHistoryPresenter>
        implements ReadHistoryView, com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    /**
     * All four view fields are filled by ButterKnife.bind in onCreate and are null again after the
     * binding's unbind.
     */
    @BindView(R.id.title_view)
    SimpleTitleView mTitleView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /**
     * footerView is inflated once in onReady and passed to mRecyclerView.removeFooterView at the start of
     * every list update. It goes to mRecyclerView.addFooterView only when no more pages remain.
     */
    public ReadHistoryAdapter adapter;
    public View footerView;
    /**
     * Each showDeleteDialog call replaces this, so it holds only the most recently built dialog.
     */
    public MyCustomDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_read_history);
    }

    @Override
    public void onReady() {
        super.onReady();
        // The title menu leads to clear-all. Swipe menus come from createSwipeMenu, and their
        // clicks go to onItemMenuClick.
        mTitleView.setOnMenuClickListener(this::onClearAllClick);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeMenuCreator(this::createSwipeMenu);
        mRecyclerView.setOnItemMenuClickListener(this::onItemMenuClick);

        adapter = new ReadHistoryAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this::openBook);

        // The footer is inflated with the recycler as parent so it gets fitting layout params, but
        // it is not attached; the paging callbacks add and remove it.
        footerView = getLayoutInflater()
                .inflate(R.layout.ereader_layout_common_recycler_end, mRecyclerView, false);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public ReadHistoryPresenter initPresenter() {
        return new ReadHistoryPresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onRefreshSuccess(List<ReadHistoryBean> records, boolean hasMore) {
        // A callback that arrives before onReady or after unbind is dropped, and the refresh
        // animation is not finished.
        if (mRefreshLayout != null && adapter != null) {
            // This runs before the data changes on both the data and the empty path. The footer is
            // handed back below only when hasMore is false and records exist.
            mRecyclerView.removeFooterView(footerView);
            if (records != null && records.size() > 0) {
                hideEmptyErrorView();
                adapter.setData(records);
                // The footer appears only when rows exist and no pages remain: 5 rows with hasMore
                // false show the end marker after row 5, while an empty result shows the empty
                // view without it.
                if (!hasMore) {
                    mRecyclerView.addFooterView(footerView);
                }
            } else {
                showEmptyHisToryView();
            }
            // hasMore false ends the refresh with no more data, so load-more stays off until the
            // layout is reset.
            if (!hasMore) {
                mRefreshLayout.finishRefreshWithNoMoreData();
            } else {
                mRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onLoadMoreSuccess(List<ReadHistoryBean> records, boolean hasMore) {
        if (mRefreshLayout != null && adapter != null) {
            mRecyclerView.removeFooterView(footerView);
            // A null page adds neither rows nor the footer, but hasMore is still applied to
            // mRefreshLayout below.
            if (records != null) {
                adapter.appendData(records);
                // An empty but non-null last page still adds the footer after the existing rows.
                if (!hasMore) {
                    mRecyclerView.addFooterView(footerView);
                }
            }
            if (!hasMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    public final void createSwipeMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu,
                                 int viewType) {
        // Converts 83dp to pixels for the screen density; at density 3.0 that is 249px.
        int width = ConvertUtils.dp2px(83.0F);

        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackground(R.drawable.ereader_bg_history_delete)
                .setText(R.string.ereader_delete)
                .setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.ereader_color_btn_text))
                .setTextSize(18)
                .setTextTypeface(ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold))
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the right menu gets an item; the left menu stays empty.
        swipeRightMenu.addMenuItem(deleteItem);
    }

    public final void onItemMenuClick(SwipeMenuBridge menuBridge, int position) {
        // The menu closes first, even when no dialog follows.
        menuBridge.closeMenu();

        // This acts only for direction -1 and an item at that position, and the dialog gets the
        // entry's id, not its position.
        if (adapter != null && -1 == menuBridge.getDirection()) {
            ReadHistoryBean readHistoryBean = adapter.getItem(position);
            if (readHistoryBean != null) {
                showDeleteDialog(false, readHistoryBean.getId());
            }
        }
    }

    @Override
    public void onClearReadHistorySuccess() {
        mRecyclerView.removeFooterView(footerView);
        // Only the local list is cleared here, without a new request. The footer is handed to removeFooterView
        // first, as in the paging callbacks.
        adapter.clear();
        showEmptyHisToryView();
    }

    @Override
    public void onDelReadHistorySuccess(int position) {
        // Removes the row at the reported position; when that empties the list, the footer is
        // dropped and the empty-history state is shown.
        adapter.remove(position);
        if (adapter.getItemCount() == 0) {
            mRecyclerView.removeFooterView(footerView);
            showEmptyHisToryView();
        }
    }

    public final void onClearAllClick() {
        // With no rows a toast is shown instead of the dialog, so clear-all never reaches the
        // presenter on an empty list.
        if (adapter.getItemCount() == 0) {
            UiUtils.showToastRes(R.string.ereader_txt_no_history_content);
            return;
        }
        // The id 0 has no effect, because onDeleteConfirmed ignores id when clearAll is true.
        showDeleteDialog(true, 0);
    }

    public final void showDeleteDialog(boolean clearAll, final int id) {
        String title;
        if (clearAll) {
            title = getString(R.string.ereader_delete_all_stories_title);
        } else {
            title = getString(R.string.ereader_delete_this_stories_title);
        }
        // Cancel has an empty handler, and Delete routes to onDeleteConfirmed with the clearAll
        // and id captured from this call.
        dialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.ereader_dialog_library_remove)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_left, getString(R.string.ereader_app_cancel))
                .setText(R.id.tv_understand, getString(R.string.ereader_delete))
                .setViewClick(R.id.tv_left, (view, dialog) -> {
                })
                .setViewClick(R.id.tv_understand, (view, dialog) -> {
                    onDeleteConfirmed(clearAll, id, view, dialog);
                })
                .setWidth(305)
                .setHeight(0)
                .build();
        UiUtils.showDialogSafely(dialog);
    }

    /**
     * The view and dialog arguments go unused; clearAll chooses between clearing everything and
     * deleting the one entry by id.
     */
    public final void onDeleteConfirmed(boolean clearAll, int id, View view, View dialog) {
        if (clearAll) {
            mPresenter.clearHistory();
        } else {
            mPresenter.deleteHistory(id);
        }
    }

    public final void openBook(int position, ReadHistoryBean bean) {
        // Opens the reader for the row's book at its stored progress; onResume refreshes this list
        // when the user returns.
        ReadBookActivityEReader.start(this, bean.getBookId(), bean.getProgress());
    }

    @Override
    public void onResume() {
        // This runs on every resume, including the first one after onCreate: the loading overlay
        // shows, then refresh runs unless mPresenter is not yet set.
        super.onResume();
        showLoadingDialog();
        if (null != mPresenter) {
            mPresenter.refresh();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Each overlay method here returns early while the view is unbound.
        if (null == emptyErrorView) return;

        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void showEmptyErrorView(String msgRes, String code) {
        if (null == emptyErrorView) return;

        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(msgRes, code);
        // Each time an error shows, the action button is pointed back at retry, replacing the
        // listener set by showEmptyHisToryView.
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
    }

    @Override
    public void hideEmptyErrorView() {
        if (null == emptyErrorView) return;

        emptyErrorView.setVisibility(View.GONE);
    }

    public void showEmptyHisToryView() {
        if (null == emptyErrorView) return;

        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource(R.drawable.ereader_ic_history_empty);
        emptyErrorView.setActionText(R.string.ereader_read_now);
        emptyErrorView.showEmptyView(getString(R.string.ereader_txt_no_history_content), "0");
        // The empty status hides the action button; this screen's empty state offers it.
        emptyErrorView.getBtnAction().setVisibility(View.VISIBLE);
        // This replaces any retry listener, so in the empty state the button calls
        // onGoToBookstoreClick.
        emptyErrorView.getBtnAction().setOnClickListener(this::onGoToBookstoreClick);
    }

    public final void onGoToBookstoreClick(View view) {
        MainActivityEReader.start(this, 1);
    }

    public final void onRetryClick(View view) {
        // Shows the loading overlay and reloads through refresh, the same call that pull-down and
        // onResume make.
        showLoadingDialog();
        mPresenter.refresh();
    }

    /**
     * The subscription is sticky and runs on the main thread, so an UploadRecordEvent posted
     * before this activity registered is still delivered when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUploadRecord(UploadRecordEvent event) {
        throw null;
    }

}
