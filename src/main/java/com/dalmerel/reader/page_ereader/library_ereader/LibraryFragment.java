/*
 * Shows the user's bookshelf as a pull-to-refresh list driven by ShelfAdapter, asking
 * LibraryPresenter to load, refresh and delete books and taking its results back through the
 * LibraryView callbacks showLibraryData, onDeleteSuccess and showEmptyErrorView. Selecting a book
 * or choosing the second entry of the history popup enters an edit mode, which swaps the top bar
 * for an edit bar, shows the remove row and turns pull-to-refresh off. Cancel, back, leaving the
 * fragment and a successful delete each restore the normal bar. A draggable membership badge is
 * shown or hidden from account LiveData observed in onViewCreated. initViews must create the
 * adapter before setupAdapterListener attaches the shelf callbacks to it.
 */
package com.dalmerel.reader.page_ereader.library_ereader;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpFragment;
import com.dalmerel.reader.base_ereader.utils_ereader.AppStatus;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.base_ereader.widgets_ereader.DialogEditView;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.base_ereader.widgets_ereader.MyCustomDialog;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignTaskInfo;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryItem;
import com.dalmerel.reader.page_ereader.library_ereader.widget_ereader.nestrecycler_ereader.NestedRecyclerView;
import com.dalmerel.reader.page_ereader.mine_ereader.MembershipActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.ReadHistoryActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;
import com.dalmerel.reader.page_ereader.novel_ereader.ReadBookActivityEReader;
import com.dalmerel.reader.page_ereader.search_ereader.SearchActivityEReader;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import library.LibraryPresenter;
import library.LibraryView;

import library.shelf.ShelfAdapter;

import app.analytics2.EventReporter;
import app.analytics2.AnalyticsTracker;

import config.WebConfig;
import org.greenrobot.eventbus.Subscribe;
import main.MainBackPressEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class LibraryFragment extends BaseMvpFragment<LibraryPresenter>
        implements LibraryView, IAccountState {

    @BindView(R.id.svgaImage)
    SVGAImageView mSvgaImage;

    @BindView(R.id.cl_shelf_top)
    ConstraintLayout clShelfTop;

    @BindView(R.id.cl_shelf_edit)
    ConstraintLayout clShelfEdit;

    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.ll_remove)
    LinearLayout clRemove;

    @BindView(R.id.tv_remove)
    TextView tvRemove;

    @BindView(R.id.rv_list)
    NestedRecyclerView rvList;

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_content)
    View llContent;

    @BindView(R.id.iv_welfare)
    ImageView mIvWelfare;

    @BindView(R.id.member_dialog)
    ImageView memberDialog;

    @BindView(R.id.iv_lib_history)
    ImageView ivLibHistory;

    @BindView(R.id.iv_lib_search)
    ImageView ivLibSearch;

    /**
     * Shared between the touch events of DragTouchListener: ACTION_DOWN records where the badge
     * and the finger started, and ACTION_MOVE and ACTION_UP measure against these values.
     */
    public float dialogStartY;
    public float touchStartY;

    /**
     * Drags the membership badge vertically and keeps it 300 px from the top and bottom of the
     * screen. A gesture that ends less than 10 px from where it started is turned into a click.
     */
    public class DragTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dialogStartY = memberDialog.getY();
                    // Raw screen coordinates are used because the badge moves under the finger, so
                    // coordinates relative to the view would shift during the drag.
                    touchStartY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The badge follows the finger's total travel from its starting position. For
                    // example, a badge at 500 touched at 800 and dragged to 700 gets newY = 500 +
                    // (700 - 800) = 400.
                    float newY = dialogStartY + (event.getRawY() - touchStartY);
                    float screenHeight = getResources().getDisplayMetrics().heightPixels;
                    float dialogHeight = memberDialog.getHeight();
                    // Clamp example: on a 2000 px screen with a 200 px badge, newY = 1600 gives
                    // 1600 + 200 > 1700, so newY becomes 2000 - 200 - 300 = 1500.
                    if (newY < 300) {
                        newY = 300;
                    } else if (newY + dialogHeight > screenHeight - 300) {
                        newY = screenHeight - dialogHeight - 300;
                    }
                    memberDialog.setY(newY);
                    return true;
                case MotionEvent.ACTION_UP:
                    // The listener consumes DOWN, MOVE and UP, so the click listener set in
                    // initViews only runs through this performClick. It runs only for a
                    // near-stationary tap, not after a drag.
                    if (Math.abs(event.getRawY() - touchStartY) < 10) {
                        view.performClick();
                    }
                    return true;
                default:
                    // Other actions, such as cancel, are not consumed.
                    return false;
            }
        }
    }

    /**
     * 监听事件
     */

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * A sticky subscription delivered on the main thread, so it also receives the most recent
     * MainBackPressEvent posted before this fragment registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainBackPress(MainBackPressEvent event) {
        throw null;
    }

    /**
     * fragment显示与隐藏
     */

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();

        // The null check covers views that are not bound. The stop is posted 500 ms after each
        // visit, so the animation is halted half a second after the fragment becomes visible.
        if (mSvgaImage != null) {
            mSvgaImage.setVisibility(View.VISIBLE);
            mSvgaImage.postDelayed(this::stopSvgaAnimation, 500);
        }
        // The welfare entry is hidden every time the fragment is shown.
        mIvWelfare.setVisibility(View.GONE);
    }

    public final void stopSvgaAnimation() {
        if (mSvgaImage != null) {
            mSvgaImage.stopAnimation();
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Leaving the page while editing drops out of edit mode and clears the selection, so the
        // normal shelf shows on return. Nothing changes when the shelf is not in edit mode.
        if (libraryAdapter != null && libraryAdapter.isEditMode()) {
            clShelfTop.setVisibility(View.VISIBLE);
            clShelfEdit.setVisibility(View.GONE);
            clRemove.setVisibility(View.GONE);
            tvRemove.setEnabled(false);
            libraryAdapter.setEditMode(false);
            libraryAdapter.selectAll(false);
            refreshLayout.setEnableRefresh(true);
        }
    }

    /**
     * Resets the edit UI whenever the adapter exists, whether or not edit mode is on, and returns
     * true on both paths.
     */
    public boolean onBackPressed() {
        if (libraryAdapter != null) {

            clShelfTop.setVisibility(View.VISIBLE);
            clShelfEdit.setVisibility(View.GONE);
            clRemove.setVisibility(View.GONE);
            tvRemove.setEnabled(false);
            libraryAdapter.setEditMode(false);
            libraryAdapter.selectAll(false);
            refreshLayout.setEnableRefresh(true);
            return true;
        }
        return true;
    }


    @OnClick(R.id.tv_cancel)
    public void onCancelClick(View view) {
        if (libraryAdapter != null) {

            clShelfTop.setVisibility(View.VISIBLE);
            clShelfEdit.setVisibility(View.GONE);
            clRemove.setVisibility(View.GONE);
            tvRemove.setEnabled(false);
            libraryAdapter.setEditMode(false);
            libraryAdapter.selectAll(false);
            refreshLayout.setEnableRefresh(true);
        }
    }

    @OnClick(R.id.iv_welfare)
    public void onWelfare() {
        // Returns early when a forced login prompt is shown, so the page only opens for a user who
        // does not need to log in first.
        if (Navigator.showForceLoginIfNeeded()) return;

        // The page route is appended to WebConfig.baseUrl as a hash fragment.
        String url = WebConfig.baseUrl + "#/welfarePage?hideNav=1";
        Navigator.openUrl(getContext(), url);
    }

    @OnClick(R.id.tv_select_all)
    public void onSelectAllClick(View view) {
        if (libraryAdapter != null) {
            // Toggles the selection, and the label shows what the next tap will do.
            if (libraryAdapter.isAllSelected()) {
                libraryAdapter.selectAll(false);
                tvSelectAll.setText(R.string.ereader_shelf_select_all);
            } else {
                libraryAdapter.selectAll(true);
                tvSelectAll.setText(R.string.ereader_shelf_deselect_all);
            }
        }
    }

    @OnClick(R.id.tv_remove)
    public void onRemoveClick(View view) {
        // A tap is ignored when nothing is selected; onSelectedCountChanged also disables the
        // button in that case.
        if (libraryAdapter != null && libraryAdapter.getSelectedCount() > 0) {
            showDeleteConfirm();
        }
    }

    public void showDeleteConfirm() {
        String text;

        // Picks the confirmation wording. With two books or fewer, one selected gives the
        // single-book text and anything else gives the all text. With more books, 1 of 5 gives
        // single, 3 of 5 gives selected and 5 of 5 gives all.
        if(libraryAdapter.getDataSize() <= 2){
            text = libraryAdapter.getSelectedCount() == 1
                    ? getString(R.string.ereader_delete_from_shelf_one)
                    : getString(R.string.ereader_delete_from_shelf_all);
        }else {
            text = libraryAdapter.getSelectedCount() == 1
                    ? getString(R.string.ereader_delete_from_shelf_one)
                    : libraryAdapter.getSelectedCount() < libraryAdapter.getDataSize()
                    ? getString(R.string.ereader_delete_from_shelf_selected)
                    : getString(R.string.ereader_delete_from_shelf_all);
        }
        // Only the confirm button triggers deleteBooks; the cancel handler does nothing of its
        // own.
        MyCustomDialog deleteDilong = new MyCustomDialog.Builder(getContext(), R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.ereader_dialog_library_remove)
                    .setText(R.id.tv_title, text)
                    .setText(R.id.tv_left, getString(R.string.ereader_app_cancel))
                    .setText(R.id.tv_understand, getString(R.string.ereader_delete))
                    .setViewClick(R.id.tv_left, (dialog12, view1) -> {

                    })
                    .setViewClick(R.id.tv_understand, (dialog1, view) -> {
                        deleteBooks(dialog1, view);
                    })
                    .setWidth(305)
                    .setHeight(0)
                    .build();
        // Kept in a field so the shown dialog can be reached after this method returns.
        deleteDialog = deleteDilong;
            UiUtils.showDialogSafely(deleteDilong);

    }




    private void initViews() {
        memberDialog.setOnTouchListener(new DragTouchListener());
        memberDialog.setOnClickListener(view -> onMemberDialogClick(view));

        // Top padding equal to the status bar height keeps the content below the status bar.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        llContent.setPadding(0, statusBarHeight, 0, 0);
        //下拉刷新
        refreshLayout.setOnRefreshListener(this::onRefresh);
        //RecyclerView
        libraryAdapter = new ShelfAdapter(this);
        rvList.setAdapter(libraryAdapter);
        rvList.setNestedScrollingEnabled(true);
        editDialog = new DialogEditView(getActivity());

        // Gives NestedRecyclerView the adapter's inner RecyclerView to coordinate nested scrolling
        // with, or null when the adapter has none.
        rvList.setChildRecyclerViewHelper(new NestedRecyclerView.ChildRecyclerViewHelper() {
            @Override
            public RecyclerView getChildRecyclerView() {
                return libraryAdapter.getRecyclerView() != null ? libraryAdapter.getRecyclerView() : null;
            }
        });
        // The icons are loaded by local resource name rather than by resource id.
        ImageLoader.displayLocalBitmap(ivLibHistory, "ereader_ic_library_history");
        ImageLoader.displayLocalBitmap(ivLibSearch, "ereader_ic_library_search");

    }

    /**
     * Must run after initViews, because libraryAdapter is created there and would be null before
     * it.
     */
    private void setupAdapterListener() {
        libraryAdapter.setListener(new ShelfAdapter.ShelfActionListener() {
            @Override
            public void onItemClick(View view, int position, LibraryItem item) {
                EventReporter.logValue("library_click", "books");
                // Opens the reader at the book's saved progress.
                ReadBookActivityEReader.start(getActivity(), item.bookId, item.progress);
            }

            @Override
            public void onItemSelected(int position, LibraryItem item) {
                // Selecting any item switches the whole shelf into edit mode.
                enterEditMode();
            }

            @Override
            public void onSelectedCountChanged(int count) {
                // Remove is enabled only while something is selected. The label flips to
                // deselect-all only when every book is selected, for example 4 of 4, and back to
                // select-all otherwise.
                tvRemove.setEnabled(count > 0);
                if (count == libraryAdapter.getDataSize()) {
                    tvSelectAll.setText(R.string.ereader_shelf_deselect_all);
                } else {
                    tvSelectAll.setText(R.string.ereader_shelf_select_all);
                }
            }
        });
    }

    /**
     * The global flag and the analytics event are set before the emptiness check, so they happen
     * even when the shelf is empty and only the toast is shown.
     */
    public final void enterEditMode() {
        AppStatus.setGlobalFlag(true);
        EventReporter.logValue("library_click", "edit_click");
        if (libraryAdapter != null && libraryAdapter.getDataSize() > 0) {
            clShelfTop.setVisibility(View.GONE);
            clShelfEdit.setVisibility(View.VISIBLE);
            clRemove.setVisibility(View.VISIBLE);
            tvRemove.setEnabled(false);
            libraryAdapter.setEditMode(true);
            // Refresh is off while editing, so a pull cannot reload the list during a selection.
            refreshLayout.setEnableRefresh(false);
        } else {
            UiUtils.showToastRes(R.string.ereader_library_is_empty);
        }
    }

    /**
     * 下拉刷新操作
     * @param refreshLayout
     */
    public final void onRefresh(RefreshLayout refreshLayout) {
        ((LibraryPresenter) presenter).refreshData();
    }
    /**
     * Adapter
     */
    public ShelfAdapter libraryAdapter;
    /**
     * Popup created in initViews and dismissed and cleared in onDestroy.
     */
    public DialogEditView editDialog;
    public MyCustomDialog deleteDialog;

    @Override
    public LibraryPresenter createPresenter() {
        return new LibraryPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ereader_fragment_book_library;
    }

    @Override
    public void initViews(View view) {
        // Runs the view setup first because setupAdapterListener depends on the adapter it
        // creates.
        initViews();
        setupAdapterListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so account updates stop once the view is destroyed and
        // never reach views that are no longer bound.
        UserInfoProvider.INSTANCE.getAccountLiveData().observe(
                getViewLifecycleOwner(),
                this::updateMemberEntry);
    }

    public final void updateMemberEntry(AccountBean accountBean) {
        // Coin VIP accounts do not see the membership badge; all other accounts do.
        if (accountBean.isCoinVip()) {
            memberDialog.setVisibility(View.GONE);
        } else {
            memberDialog.setVisibility(View.VISIBLE);
        }
    }

    public final void onMemberDialogClick(View view) {
        AnalyticsTracker.trackEvent(
                Utils.getApp().getString(R.string.Floating_window_click));
        Navigator.startActivity(requireContext(), MembershipActivityEReader.class);
    }

    @OnClick(R.id.iv_lib_history)
    public void onHistoryClick(View view) {
        // Places the popup at fixed offsets. Its first entry opens reading history and its second
        // enters edit mode.
        editDialog
                .setX(10)
                .setY(42)
                .setCallBack(new DialogEditView.CatalogViewInterface() {
                    @Override
                    public void clickOne() {
                        EventReporter.logValue("library_click", "history_click");
                        Navigator.startActivityWithExtras(getContext(), ReadHistoryActivityEReader.class, null);
                    }

                    @Override
                    public void clickTwo() {
                        enterEditMode();
                    }
                }).show();
    }

    @OnClick(R.id.iv_lib_search)
    public void onSearchClick(View view) {
        EventReporter.logValue("library_click", "search");
        Navigator.startActivity(getContext(), SearchActivityEReader.class);
    }

    /**
     * The dialog arguments are not used. Only the selected ids go to the presenter, and the result
     * returns through onDeleteSuccess.
     */
    public final void deleteBooks(View dialogView, View view) {
        ((LibraryPresenter) presenter).deleteBooks(libraryAdapter.getSelectedIds());
    }

    @Override
    public void onDeleteSuccess() {
        clShelfTop.setVisibility(View.VISIBLE);
        clShelfEdit.setVisibility(View.GONE);
        clRemove.setVisibility(View.GONE);
        tvRemove.setEnabled(false);
        refreshLayout.setEnableRefresh(true);
        // The selected ids are counted before deleteSelected removes them, so the plural message
        // appears only when more than one book was removed.
        if (libraryAdapter.getSelectedIds().size() > 1) {
            UiUtils.showToastRes(R.string.ereader_removed_n_novel_success);
        } else {
            UiUtils.showToastRes(R.string.ereader_removed_1_novel_success);
        }
        if (libraryAdapter != null) {
            libraryAdapter.deleteSelected();
        }
    }

    @Override
    public void showLibraryData(LibraryData data) {
        // The refresh indicator is stopped first, so it ends on both the data path and the empty
        // path.
        refreshLayout.finishRefresh();
        List<LibraryItem> items = data.getItems();
        // A null or empty item list shows the empty view instead of handing the data to the
        // adapter.
        if (items != null && items.size() > 0) {
            hideEmptyErrorView();
            libraryAdapter.setData(data);
        } else {
            showEmptyErrorView(getString(R.string.ereader_txt_no_library_content), "0");
        }
    }


    @Override
    public void onDailySignInfo(DailySignTaskInfo infoPromise) {
        SpUtils.getBooleanPref("is_visitor_login", false);
    }


    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * A retry shows the loading dialog and calls the full loadData, not the pull-to-refresh
     * refreshData.
     */
    private void onRetryClick(View view) {
        showLoadingDialog();
        ((LibraryPresenter) presenter).loadData();
    }

    @Override
    public void showEmptyErrorView(String emptyImageText, String reloadBtnText) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setActionText(R.string.ereader_txt_net_reload);
            emptyErrorView.showEmptyView(emptyImageText, reloadBtnText);
            // The action button is rewired to onRetryClick each time the empty or error view is
            // shown.
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup is dismissed with the fragment and the field cleared, so the popup does not
        // outlive the fragment.
        if (editDialog != null) {
            editDialog.dismiss();
            editDialog = null;
        }
    }
}
