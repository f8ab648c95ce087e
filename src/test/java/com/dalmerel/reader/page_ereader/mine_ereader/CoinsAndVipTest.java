/*
 * Robolectric tests that drive the coin, web order, membership, VIP daily coin, batch unlock and
 * pass card screens against the TestBackend server. They check two sides: the server's account via
 * blocking ApiClient calls, and the app's local state via SpUtils and SPUtils. Each test starts in
 * startApp on a device named after the test method. Screens are built through open or payForCoins,
 * so closeScreens can consume the store purchases and close every screen. With the main looper
 * paused, posted work runs only when a test idles it or calls TestBackend.idle or waitFor. That is
 * why each click is followed by one of these before its result is read.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;


import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.StandInBilling;
import com.blankj.utilcode.util.SPUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.base_ereader.billing_ereader.BillingManager;
import com.dalmerel.reader.base_ereader.billing_ereader.GooglePayManager;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.PassCardHistoryActivityEReader;
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.fragment_ereader.PassCardHistoryFragment;
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.model_ereader.PassCardHistoryType;
import com.dalmerel.reader.page_ereader.h5_ereader.H5ActivityEReader;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.dialog_ereader.OrderVerifyFailDialog;
import com.dalmerel.reader.page_ereader.novel_ereader.BatchUnlockActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReader;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.deeplink.DeepLinkRouter;
import app.http.ApiClient;
import app.pay.dialog.FeedbackDialog;
import app.payment.PaymentPresenter;
import app.pay.dialog.MemberSuccessDialog;
import app.pay.dialog.PaySuccessDialog;
import app.vip.ui.VipTaskHelper;

/**
 * Coins and VIP against the stand-in backend, reached from the Me tab (batch unlock from the book
 * detail): top-up through the Play store (it answers unpaid; a paying user is credited by the
 * server), a web order polled until paid, a purchase the server could not check sent again,
 * membership and its records, the VIP daily coins, batch unlock, pass cards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoinsAndVipTest extends TestBackend {
    /**
     * The running test's method name, read in startApp so that each test gets its own device.
     */
    @Rule
    public TestName testName = new TestName();

    /**
     * Every controller a test builds, in build order. Tests also read the newest entry to reach
     * the screen just opened, and closeScreens hands the whole list to TestBackend.close.
     */
    final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        // With the method name appended, each test's device is separate, e.g.
        // "coins-test-topUpThroughThePlayStore".
        TestBackend.newDevice("coins-test-" + testName.getMethodName());
        TestBackend.launcherState();
        // A new user on a new process: no VIP coins taken yet (SPUtils and the helper keep theirs).
        SPUtils.getInstance().remove("doVIPTask");
        VipTaskHelper.lastVipTaskDate = "";
    }

    @After
    public void closeScreens() {
        // Tests that need a paying user set this to true themselves, so it is switched back off
        // before the next test.
        StandInBilling.setUserPays(false);
        // The store is the device's: what a test bought (a subscription stays owned) is used up.
        BillingClient store = BillingManager.getInstance().billingClient;
        // Both in-app and subscription purchases are queried; when BillingManager holds no client,
        // the loop queries nothing.
        for (String type : new String[] {BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS}) {
            // Each owned purchase is consumed by its token; the consume callback is empty and its
            // result goes unchecked.
            if (store != null) store.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), (result, owned) -> {
                for (Purchase p : owned) {
                    store.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build(), (r, token) -> { });
                }
            });
        }
        // The screens are closed only after the purchase queries have been issued.
        TestBackend.close(opened);
    }

    <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Recorded here so the screen is closed after the test and is reachable as the newest
        // entry of opened.
        opened.add(c);
        return c;
    }

    /** The main screen, its Me tab shown and loaded. */
    MainActivityEReader meTab() {
        // The main screen is built with an empty intent.
        MainActivityEReader main = open(MainActivityEReader.class, new Intent()).get();
        // Clicking cons_me switches to the Me tab; the idle that follows lets its loading run.
        main.findViewById(R.id.cons_me).performClick();
        TestBackend.idle(300);
        return main;
    }

    /** Clicks a view on the screen and returns the screen it starts. */
    public static Intent clickStarts(Activity screen, int viewId, Class<? extends Activity> expected) {
        // Robolectric only records the intent of a started activity and builds no screen for it,
        // so callers pass the returned intent to open.
        screen.findViewById(viewId).performClick();
        // In paused looper mode, work the click posts runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be read only once.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static int serverCoins() {
        // Blocks on the first answer of fetchAccount and reads the server's coin count, which is
        // separate from the app's cached "balance_coin".
        return ApiClient.getInstance().getApiService().fetchAccount().blockingFirst().getData().getCoin();
    }

    static boolean showing(Class<? extends Dialog> type) {
        // Only the newest dialog is checked: an older dialog still showing below it does not
        // count. A null latest dialog gives false through isInstance.
        Dialog d = ShadowDialog.getLatestDialog();
        return type.isInstance(d) && d.isShowing();
    }

    TopUpActivityEReader topUp() {
        Intent intent = clickStarts(meTab(), R.id.stv_top_up, TopUpActivityEReader.class);
        TopUpActivityEReader topUp = open(TopUpActivityEReader.class, intent).get();
        // Waits until a package is selected and exactly two payment methods are listed; the web
        // order test relies on the second row at position 1.
        TestBackend.waitFor(() -> topUp.selectedItem != null && topUp.paymentSelectAdapter.getData().size() == 2);
        return topUp;
    }

    @Test
    public void topUpThroughThePlayStore() {
        TopUpActivityEReader topUp = topUp();
        // The top-up screen was opened after meTab's main screen, so it is the last entry of
        // opened.
        ActivityController<? extends Activity> controller = opened.get(opened.size() - 1);
        assertEquals("Primeval", topUp.paymentName);
        // The first coin package is the one selected by default.
        assertEquals("coins_499", topUp.selectedItem.getProductId());

        // The user does not pay: coming back from the store sheet asks why, nothing is credited.
        topUp.btnPurchaseNow.performClick();
        TestBackend.storeSheet(controller);
        TestBackend.waitFor(() -> showing(FeedbackDialog.class));
        // The server balance is still 0 after the unpaid attempt.
        assertEquals(0, serverCoins());

        // A paying user: the server checks the purchase and credits 500 coins and 50 bonus.
        ShadowDialog.getLatestDialog().dismiss();
        StandInBilling.setUserPays(true);
        TestBackend.tap(topUp.btnPurchaseNow);
        TestBackend.storeSheet(controller);
        TestBackend.waitFor(() -> showing(PaySuccessDialog.class));
        assertEquals(500, serverCoins());
        // The app's cached balance matches the server's 500.
        assertEquals(500, SpUtils.getIntPref("balance_coin", 0));
    }

    @Test
    public void aWebOrderIsPolledAndPickedUpAtTheNextStart() throws Exception {
        TopUpActivityEReader topUp = topUp();
        // Position 1 is the second payment method; selecting it changes paymentName and reloads
        // the selected package.
        topUp.recyclerPayment.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestBackend.waitFor(() -> "Patrick".equals(topUp.paymentName) && topUp.selectedItem != null);
        topUp.btnPurchaseNow.performClick();
        // The web page is started from the application, not from the top-up screen, so its intent
        // is read from the application's shadow.
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5ActivityEReader.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // The page address is the backend's address followed by "pay?orderId=".
        assertTrue(url.startsWith(backend.url() + "pay?orderId="));

        // The page reports success before the server has the money: the order waits in the
        // pending list and is asked again every 2 s.
        DeepLinkRouter.handleDeepLink(topUp, "https://shop.example/#/success", false);
        // A retryCount of 1 means the first poll has run and found the order unpaid.
        TestBackend.waitFor(() -> topUp.paymentPresenter.retryCount == 1);
        // The pending list in "orderState" holds the presenter's order id.
        assertTrue(SPUtils.getInstance().getString("orderState").contains(topUp.paymentPresenter.orderId));
        assertEquals(0, serverCoins());

        // The app ends before the next poll; the user pays in the browser; the next start finds
        // the order settled, drops it and loads the balance.
        topUp.paymentPresenter.handler.removeCallbacksAndMessages(null);
        // The top-up controller leaves opened here, so closeScreens does not close it a second
        // time.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        // A GET of the page's address; the body is closed unread.
        new URL(url).openStream().close();
        // A new presenter, unrelated to the closed screen, reads the pending list from
        // "orderState" and asks the server again.
        new PaymentPresenter().restorePendingOrder();
        TestBackend.waitFor(() -> SpUtils.getIntPref("balance_coin", 0) == 500);
        // Once the order is settled it leaves the list, which is stored as "[]".
        assertEquals("[]", SPUtils.getInstance().getString("orderState"));
    }

    @Test
    public void passCardsFromTheMeTab() {
        MainActivityEReader main = meTab();
        main.findViewById(R.id.tv_pass_card_balance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the pass card balance opens a dialog; it is dismissed so later checks of the
        // newest dialog do not see it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        Intent intent = clickStarts(main, R.id.pass_card_layout, PassCardHistoryActivityEReader.class);
        PassCardHistoryActivityEReader cards = open(PassCardHistoryActivityEReader.class, intent).get();
        TestBackend.idle(500);
        List<PassCardHistoryType> tabs = new ArrayList<>();
        // Only PassCardHistoryFragment instances are collected, in the fragment manager's order.
        for (Fragment f : cards.getSupportFragmentManager().getFragments()) {
            if (f instanceof PassCardHistoryFragment) tabs.add(((PassCardHistoryFragment) f).getType());
        }
        // Equal to values() in declaration order: one tab per type, in the same order, with no
        // duplicates.
        assertEquals(Arrays.asList(PassCardHistoryType.values()), tabs);
    }

    @Test
    public void aPurchaseTheServerCouldNotCheckIsSentAgain() throws Exception {
        TopUpActivityEReader topUp = topUp();
        StandInBilling.setUserPays(true);
        // Clearing orderId lets the loop below notice when the click has created the new order.
        GooglePayManager.getInstance().orderId = null;
        topUp.btnPurchaseNow.performClick();
        // The server goes away once the order exists, before the store's answer is handed on.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30_000;
        // Runs main looper tasks one by one and sleeps 20 ms whenever the looper is idle so
        // background answers can arrive. It stops once an order id appears or after 30 s.
        while (GooglePayManager.getInstance().orderId == null && System.currentTimeMillis() < end) {
            if (looper.isIdle()) Thread.sleep(20);
            else looper.runOneTask();
        }
        // With the server stopped after the order exists, checking the store's answer fails.
        backend.stop();
        TestBackend.storeSheet(opened.get(opened.size() - 1));
        // The failure is shown as a fragment tagged "OrderVerifyFailDialog", looked up by that
        // tag.
        TestBackend.waitFor(() -> topUp.getSupportFragmentManager().findFragmentByTag("OrderVerifyFailDialog") != null);
        // Nothing is credited locally while the check fails.
        assertEquals(0, SpUtils.getIntPref("balance_coin", 0));

        // The server restarts on the port of its previous address, so the address the test and the
        // app hold still reaches it.
        backend.start(new URL(backend.url()).getPort());
        OrderVerifyFailDialog dialog = (OrderVerifyFailDialog) topUp.getSupportFragmentManager().findFragmentByTag("OrderVerifyFailDialog");
        // The dialog's confirm button hands the same purchase to the server again; a success
        // dialog and 500 server coins show it was accepted.
        dialog.binding.confirmButton.performClick();
        TestBackend.waitFor(() -> showing(PaySuccessDialog.class));
        assertEquals(500, serverCoins());
    }

    @Test
    public void membershipSubscribeAndItsRecords() {
        Intent intent = clickStarts(meTab(), R.id.stv_subscribe, MembershipActivityEReader.class);
        ActivityController<MembershipActivityEReader> controller = open(MembershipActivityEReader.class, intent);
        MembershipActivityEReader membership = controller.get();
        TestBackend.waitFor(() -> membership.goodsAdapter.getSelectedItem() != null);
        // The weekly plan is selected by default.
        assertEquals("vip_week", membership.goodsAdapter.getSelectedItem().getProductId());

        // Unpaid: back from the store sheet the feedback dialog opens; the user is no VIP.
        membership.findViewById(R.id.tv_subscribe).performClick();
        TestBackend.storeSheet(controller);
        TestBackend.waitFor(() -> showing(FeedbackDialog.class));
        // The server's account reports no VIP after the unpaid attempt.
        assertFalse(ApiClient.getInstance().getApiService().fetchAccount().blockingFirst().getData().isVip());

        // Paid: the server makes the user VIP, the success dialog shows, the profile still reads.
        ShadowDialog.getLatestDialog().dismiss();
        StandInBilling.setUserPays(true);
        TestBackend.tap(membership.findViewById(R.id.tv_subscribe));
        TestBackend.storeSheet(controller);
        TestBackend.waitFor(() -> showing(MemberSuccessDialog.class));
        // Both the local VIP flag and the server's profile must report VIP.
        assertTrue(SpUtils.isVipUser());
        assertTrue(ApiClient.getInstance().getApiService().getProfile().blockingFirst().getData().isVip());

        // The records list the plan.
        ShadowDialog.getLatestDialog().dismiss();
        Intent records = clickStarts(membership, R.id.iv_records, PurchaseHistoryActivityEReader.class);
        PurchaseHistoryActivityEReader history = open(PurchaseHistoryActivityEReader.class, records).get();
        // Exactly one record, the weekly plan just bought.
        TestBackend.waitFor(() -> history.adapter.getItemCount() == 1);
        assertTrue(history.adapter.items.get(0).getName().startsWith("Weekly VIP"));
    }

    @Test
    public void vipDailyCoinsOnTheMeTab() {
        MainActivityEReader main = meTab();
        // The main screen from meTab was the first controller opened in this test.
        ActivityController<? extends Activity> mainController = opened.get(0);
        // The monthly plan (20 coins a day) from the top-up screen's VIP row.
        TopUpActivityEReader topUp = open(TopUpActivityEReader.class, clickStarts(main, R.id.stv_top_up, TopUpActivityEReader.class)).get();
        // Robolectric does not pause a screen when another opens, so the main screen is paused by
        // hand while top-up is in front.
        mainController.pause();
        // Three membership plans are listed on the top-up screen.
        TestBackend.waitFor(() -> topUp.membershipAdapter.getData().size() == 3);
        // Scrolling first ensures the holder for position 1 is bound before it is clicked.
        topUp.vipRv.scrollToPosition(1);
        TestBackend.waitFor(() -> topUp.vipRv.findViewHolderForAdapterPosition(1) != null);
        topUp.vipRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The started intent is read from the top-up screen's own shadow.
        Intent intent = shadowOf(topUp).getNextStartedActivity();
        ActivityController<MembershipActivityEReader> membership = open(MembershipActivityEReader.class, intent);
        TestBackend.waitFor(() -> membership.get().goodsAdapter.getSelectedItem() != null);
        // Picking the second row opens membership with the monthly plan selected.
        assertEquals("vip_month", membership.get().goodsAdapter.getSelectedItem().getProductId());

        // The user pays and goes back before the purchase is verified.
        StandInBilling.setUserPays(true);
        // The purchase runs while the membership screen is destroyed right after.
        // waitFor(isVipUser) shows verification still completes with only the main screen resumed.
        membership.get().findViewById(R.id.tv_subscribe).performClick();
        TestBackend.storeSheet(membership);
        membership.get().onBackPressed();
        membership.pause().stop().destroy();
        mainController.resume();
        TestBackend.waitFor(SpUtils::isVipUser);

        // The Me tab, shown again, collects the day's coins once.
        mainController.pause().resume();
        TestBackend.waitFor(() -> showing(MemberSuccessDialog.class));
        assertEquals(20, serverCoins());
        ShadowDialog.getLatestDialog().dismiss();
        // A second showing the same day brings no dialog, and the server stays at 20, because the
        // day's coins are already taken.
        mainController.pause().resume();
        TestBackend.idle(500);
        assertFalse(showing(MemberSuccessDialog.class));
        assertEquals(20, serverCoins());
    }

    /** A paying user buys the first coin package (500 coins) on the top-up screen the intent opens. */
    public static void payForCoins(Intent topUpIntent, List<ActivityController<? extends Activity>> opened) {
        ActivityController<TopUpActivityEReader> controller = Robolectric.buildActivity(TopUpActivityEReader.class, topUpIntent).setup();
        opened.add(controller);
        TopUpActivityEReader topUp = controller.get();
        // Only the selected package is waited for, so the purchase uses the default payment method
        // and the first package.
        TestBackend.waitFor(() -> topUp.selectedItem != null);
        StandInBilling.setUserPays(true);
        topUp.btnPurchaseNow.performClick();
        TestBackend.storeSheet(controller);
        TestBackend.waitFor(() -> showing(PaySuccessDialog.class));
        // The success dialog is dismissed so the caller's next check of the newest dialog does not
        // find it.
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void batchUnlockFromTheBookDetail() {
        // Book 102: chapters 1-3 free, 4-6 at 30 coins each; all three at 10% off cost 81.
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivityEReader.class).putExtra("book_id", 102);
        BookDetailActivityEReader detail = open(BookDetailActivityEReader.class, detailIntent).get();
        TestBackend.waitFor(() -> detail.bookDetail != null);
        Intent intent = clickStarts(detail, R.id.fl_download_container, BatchUnlockActivityEReader.class);
        ActivityController<BatchUnlockActivityEReader> controller = open(BatchUnlockActivityEReader.class, intent);
        BatchUnlockActivityEReader batch = controller.get();
        TestBackend.waitFor(() -> batch.unlockAdapter.getItemCount() == 1);
        // The single row offered costs 81: three locked chapters at 30 is 90, and 10% off leaves
        // 81.
        assertEquals(81, batch.unlockAdapter.getSelectedConsume().coinConsume);

        // Too few coins: the button leads to top-up; back with 500 coins the balance reads anew.
        payForCoins(clickStarts(batch, R.id.tv_submit, TopUpActivityEReader.class), opened);
        // Stopping and restarting the batch screen, as when coming back from top-up, makes it read
        // the balance anew.
        controller.pause().stop().restart().resume();
        TestBackend.waitFor(() -> SpUtils.getIntPref("balance_coin", 0) == 500);

        batch.findViewById(R.id.tv_submit).performClick();
        // A successful unlock closes the batch screen.
        TestBackend.waitFor(batch::isFinishing);
        // 500 − 81 leaves 419 coins on the server.
        assertEquals(500 - 81, serverCoins());
        // The server returns no more chapters of book 102 to unlock.
        assertEquals(0, ApiClient.getInstance().getApiService().checkCanUnlock(102, 1).blockingFirst().getData().size());
    }

    @Test
    public void aUserWithNoPassCardsSeesTheEmptyText() {
        Intent intent = clickStarts(meTab(), R.id.pass_card_layout, PassCardHistoryActivityEReader.class);
        PassCardHistoryActivityEReader cards = open(PassCardHistoryActivityEReader.class, intent).get();
        // The first PassCardHistoryFragment found; get() throws if the screen added none.
        Fragment received = cards.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PassCardHistoryFragment).findFirst().get();
        // The answer hides the list, empty or not.
        TestBackend.waitFor(() -> received.getView().findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        android.view.ViewGroup empty = received.getView().findViewById(R.id.rl_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, received.getView().findViewById(R.id.loading_ll).getVisibility());
        // The empty view's first child carries the text.
        assertEquals("Nothing here yet", ((android.widget.TextView) empty.getChildAt(0)).getText().toString());
    }

    @Test
    public void theBatchUnlockAllRowCountsTheLockedChapters() {
        // Book 107: chapters 1-2 free, 3-5 at 20 coins each; all three at 10% off cost 54.
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivityEReader.class).putExtra("book_id", 107);
        BookDetailActivityEReader detail = open(BookDetailActivityEReader.class, detailIntent).get();
        TestBackend.waitFor(() -> detail.bookDetail != null);
        Intent intent = clickStarts(detail, R.id.fl_download_container, BatchUnlockActivityEReader.class);
        ActivityController<BatchUnlockActivityEReader> controller = open(BatchUnlockActivityEReader.class, intent).visible();
        BatchUnlockActivityEReader batch = controller.get();
        androidx.recyclerview.widget.RecyclerView list = batch.findViewById(R.id.rv_batch_unlock_list);
        // Waits for both the adapter's single row and its laid-out child view, so the texts can be
        // read from the list.
        TestBackend.waitFor(() -> batch.unlockAdapter.getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("All remaining chapters", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_unlock_type)).getText().toString());
        // Three chapters at 20 make 60, and 10% off gives 54.
        assertEquals("54 coins for 3 chapters", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_cost)).getText().toString());
    }
}
