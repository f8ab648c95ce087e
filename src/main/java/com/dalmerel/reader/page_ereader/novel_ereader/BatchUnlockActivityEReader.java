/*
 * Shows a per-book list of chapter-unlock bundles, shows the coin cost of the selected bundle
 * against the stored coin and bonus balance, and either asks the presenter to unlock or sends the
 * user to top up. Balance values are always read from preferences, so every path that changes the
 * balance (account fetch, payment) writes or reads those preferences and then calls refreshViews.
 * The adapter's selection callback, presenter list delivery and account reload all go through
 * refreshViews. A successful unlock posts an UnlockSuccessEvent on the default EventBus and closes
 * the screen.
 */
package com.dalmerel.reader.page_ereader.novel_ereader;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.mine_ereader.TopUpActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.UnlockConsume;

import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsTracker;
import app.bookdetail.BatchUnlockPresenter;
import app.bookdetail.BatchUnlockView;
import app.bookdetail.ChapterListView;
import org.greenrobot.eventbus.EventBus;
import app.ereader.adapter.BatchUnlockAdapter;
import app.event.UnlockSuccessEvent;
import app.http.ApiClient;
import app.pay.dialog.FeedbackDialog;
import app.pay.dialog.PaySuccessDialog;
import app.reader.prefs.ReaderSettings;
import androidx.core.content.ContextCompat;
import app.rx2.AppSchedulers;
import app.rx.RxHelper;

import java.util.List;
import java.util.Locale;

public class BatchUnlockActivityEReader extends BaseMvpActivity<ChapterListView> implements BatchUnlockView {

    public static final String EXTRA_BOOK_ID = "BatchUnlockActivity.booId";
    public static final String EXTRA_START_CHAPTER = "BatchUnlockActivity.startChapter";

    @BindView(R.id.empty_error_view)
    EmptyErrorView mEmptyErrorView;
    @BindView(R.id.rv_batch_unlock_list)
    RecyclerView mUnlockList;
    @BindView(R.id.tv_cost_coins)
    TextView mCostCoins;
    @BindView(R.id.tv_balance)
    TextView mBalance;
    @BindView(R.id.tv_submit)
    TextView mSubmit;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.tip)
    TextView tip;


    /**
     * Restored from the saved bundle when one holds the book id, otherwise from the intent extras;
     * both default to 0.
     */
    public int bookId;
    public int startChapter;
    public BatchUnlockAdapter unlockAdapter;
    /**
     * Becomes true after the first list arrives, so from then on every onResume repeats the
     * presenter request, for example after returning from the top-up screen.
     */
    public boolean needReload = false;
    /**
     * Per-book preference read once in onCreate; for bookId 42 the key is "is_auto_unlock_42",
     * defaulting to false.
     */
    public boolean autoUnlock;

    @OnClick(R.id.iv_close)
    public void close(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the intent so a recreated activity keeps the values it had, even
        // if the intent extras were missing.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_BOOK_ID)) {
            bookId = savedInstanceState.getInt(EXTRA_BOOK_ID);
            startChapter = savedInstanceState.getInt(EXTRA_START_CHAPTER);
        } else {
            bookId = getIntent().getIntExtra(EXTRA_BOOK_ID, 0);
            startChapter = getIntent().getIntExtra(EXTRA_START_CHAPTER, 0);
        }

        autoUnlock = SPUtils.getInstance().getBoolean("is_auto_unlock_"+bookId,false);

        mPresenter.setChapterProgress(bookId, startChapter);
        mPresenter.hideChapterList();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back from another activity (typically top-up) refetches the account so the
        // balance reflects any purchase.
        loadAccount();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            mPresenter.setChapterProgress(bookId, startChapter);
        }
    }

    /**
     * Stores the two ids under the same keys the intent uses, which is what the containsKey check
     * in onCreate looks for.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_BOOK_ID, bookId);
        outState.putInt(EXTRA_START_CHAPTER, startChapter);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_batch_unlock);
    }

    @Override
    public ChapterListView initPresenter() {
        return new BatchUnlockPresenter(this);
    }

    @Override
    public void onReady() {
        mEmptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        // The balance line shows coins and bonus together; only the coin value is compared against
        // a cost elsewhere.
        int balancePoints = SpUtils.getIntPref("balance_coin", 0);
        int balanceBonus = SpUtils.getIntPref("balance_bonus", 0);

        mBalance.setText(getString(R.string.ereader_balance_coin, balancePoints, balanceBonus));

        // Anonymous subclass routes every selection change back into refreshViews, so cost and
        // button label follow the tapped row.
        unlockAdapter = new BatchUnlockAdapter(this) {
            @Override
            public void onSelectionChanged() {
                notifyRefresh(BatchUnlockActivityEReader.this);
            }
        };
        mUnlockList.setLayoutManager(new LinearLayoutManager(this));
        unlockAdapter.setNightMode(ReaderSettings.getInstance().isNightBackground());
        mUnlockList.setAdapter(unlockAdapter);
        // Theme is applied once here from the reader's night setting; it is not re-applied on
        // resume.
        applyTheme(ReaderSettings.getInstance().isNightBackground());
    }

    public static void notifyRefresh(BatchUnlockActivityEReader activityEReader) {
        activityEReader.refreshViews();
    }

    /**
     * Rereads the stored balance and tells the presenter the lock state before showing the success
     * dialog.
     */
    public void paySuccess() {
        //更新金币数据
        int balancePoints = SpUtils.getIntPref("balance_coin", 0);
        int balanceBonus = SpUtils.getIntPref("balance_bonus", 0);

        mBalance.setText(getString(R.string.ereader_balance_coin, balancePoints, balanceBonus));
        mPresenter.setChapterLocked(bookId, autoUnlock);
        refreshViews();

        PaySuccessDialog payDialog = new PaySuccessDialog(this, ReaderSettings.getInstance().isNightBackground(),R.string.ereader_you_have_successfully_purchased_coins);
        payDialog.setListener(() -> {
            SpUtils.getBooleanPrefFrom(Utils.getApp(),
                    "payment_successful", false);
        });
        payDialog.show();
    }

    public void showFeedbackDialog() {
        FeedbackDialog feedbackDialog = new FeedbackDialog(this);
        feedbackDialog.setListener(this::submitFeedback);
        feedbackDialog.show();
    }

    @Override
    public EmptyErrorView getErrorView() {
        return mEmptyErrorView;
    }

    /**
     * The loading state reuses the empty/error view instead of a separate dialog; hiding uses GONE
     * so it stops taking layout space.
     */
    @Override
    public void showLoadingDialog() {
        mEmptyErrorView.setVisibility(View.VISIBLE);
        mEmptyErrorView.showEmptyView("", "3");
    }

    @Override
    public void hideLoadingDialog() {
        mEmptyErrorView.setVisibility(View.GONE);
    }

    /**
     * Retry repeats the same presenter call made in onCreate with the current book and start
     * chapter.
     */
    public final void onRetryClick(View v) {
        mPresenter.setChapterProgress(bookId, startChapter);
    }

    public final void submitFeedback(int messageId, String content) {

        // Guards against a feedback callback arriving when no presenter is set.
        if (mPresenter != null) {
            mPresenter.setChapterTitle(messageId, content);
        }
    }

    /**
     * Adapter data is replaced wholesale, and refreshViews then redraws cost and label for
     * whatever selection the adapter reports.
     */
    @Override
    public void showBatchUnlockList(List<UnlockConsume> consumes) {
        needReload = true;
        unlockAdapter.setData(consumes);
        refreshViews();
    }

    @OnClick(R.id.tv_submit)
    public void submit(View v) {
        UnlockConsume consume = unlockAdapter.getSelectedConsume();
        if (consume != null) {
            // unlockType 0 is tracked as the unlock-all event; any other type is tracked as the
            // partial unlock event.
            if (consume.unlockType == 0) {
                AnalyticsTracker.trackEvent(AnalyticsEvents.unlockAllChapter);
            } else {
                AnalyticsTracker.trackEvent(AnalyticsEvents.unlockAnythingChapter);
            }
            int balancePoints = SpUtils.getIntPref("balance_coin", 0);
            int costPoint = consume.coinConsume;

            // Only stored coins are compared with the cost, bonus is ignored: with 120 coins and a
            // cost of 100 the presenter is asked to unlock; with 80 coins the user goes to top-up.
            if (balancePoints >= costPoint) {
                mPresenter.showChapterRange(bookId, startChapter, consume.unlockType, costPoint);
            } else {
                // Top-up opens only when showForceLoginIfNeeded returns false.
                if (!Navigator.showForceLoginIfNeeded()) {
                    Navigator.startActivity(this, TopUpActivityEReader.class);
                }
            }
        }
    }

    public final void refreshViews() {
        UnlockConsume consume = unlockAdapter.getSelectedConsume();
        // The cost and submit label are only drawn when the adapter has a selected consume.
        if (consume != null) {
            mCostCoins.setText(String.format(Locale.getDefault(), "%d", consume.coinConsume));
        }
        // The balance line is redrawn even with no selection, so an account refresh still updates
        // it.
        int balancePoints = SpUtils.getIntPref("balance_coin", 0);
        int balanceBonus = SpUtils.getIntPref("balance_bonus", 0);
        mBalance.setText(getString(R.string.ereader_balance_coin, balancePoints, balanceBonus));
        // Label uses the same comparison as submit: coins 100 and cost 100 give "unlock and
        // download", coins 99 give "buy more coins".
        if (consume != null) {
            mSubmit.setText(getString(SpUtils.getIntPref("balance_coin", 0) >= consume.coinConsume ?
                    R.string.ereader_unlock_and_download : R.string.ereader_buy_more_coins));
        }

        mPresenter.setChapterLocked(bookId, autoUnlock);

    }

    public final void loadAccount() {
        // Requests the account; the subscription is disposed with this activity's scope, and on
        // error the trace is printed and the view keeps the old stored balance.
        ApiClient.getInstance().getApiService().fetchAccount()
                .compose(AppSchedulers.getInstance().asTransformer())
                .as(RxHelper.autoDisposeScope(this))
                .subscribe(httpResponse -> handleAccount(httpResponse), Throwable::printStackTrace);
    }

    /**
     * The response is saved to preferences before refreshing, because refreshViews reads the
     * balance only from there.
     */
    public final void handleAccount(HttpResponse httpResponse) {
        AccountBean accountBean = (AccountBean) httpResponse.getData();
        SpUtils.saveAccount(accountBean);
        refreshViews();
    }

    @Override
    public void batchUnlockSuccess() {

        // The event is posted before finish so subscribers hear of the unlock while this screen
        // closes.
        EventBus.getDefault().post(new UnlockSuccessEvent(true));

        UiUtils.showToast("You have unlock the selected chapters successfully");
        finish();

    }

    /**
     * Switches background and text colours of five views between night and day palettes; other
     * views keep their layout colours.
     */
    public final void applyTheme(boolean nightMode) {
        if (nightMode) {
            clContent.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_book_catalog_bg_11_night));
            tvDownload.setTextColor(ContextCompat.getColor(this, R.color.ereader_white));
            tvCoins.setTextColor(ContextCompat.getColor(this, R.color.ereader_tv_catalog_total));
            mBalance.setTextColor(ContextCompat.getColor(this, R.color.ereader_color_resend_enable_false));
            tip.setTextColor(ContextCompat.getColor(this, R.color.ereader_tv_catalog_total));

        } else {
            clContent.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_white));
            tvDownload.setTextColor(ContextCompat.getColor(this, R.color.ereader_book_page_font));
            tvCoins.setTextColor(ContextCompat.getColor(this, R.color.ereader_color_resend_enable_false));
            mBalance.setTextColor(ContextCompat.getColor(this, R.color.ereader_tv_catalog_total));
            tip.setTextColor(ContextCompat.getColor(this, R.color.ereader_color_resend_enable_false));
        }

    }
}
