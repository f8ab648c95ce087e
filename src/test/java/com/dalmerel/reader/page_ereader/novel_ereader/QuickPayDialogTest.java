package com.dalmerel.reader.page_ereader.novel_ereader;

import static com.dalmerel.reader.page_ereader.novel_ereader.ReadBookActivityEReaderTest.currentPageView;
import static com.dalmerel.reader.page_ereader.novel_ereader.ReadBookActivityEReaderTest.readerIntent;
import static com.dalmerel.reader.page_ereader.novel_ereader.ReadBookActivityEReaderTest.serverCoins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.StandInBilling;
import com.dalmerel.reader.R;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.widgets_ereader.LoadingDialog;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.QuickPayDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;


/**
 * The quick top-up the reader's unlock page offers, against the stand-in backend: the store answers
 * unpaid and nothing is credited; a paying user's coins reach the server and the reader.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuickPayDialogTest extends TestBackend {
    ActivityController<ReadBookActivityEReader> controller;

    @After
    public void closeReader() {
        StandInBilling.setUserPays(false);
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the quick top-up from the locked chapter's unlock button; waits for its coin packages. */
    static QuickPayDialog quickPay(ReadBookActivityEReader reader) {
        currentPageView(reader).findViewById(R.id.btn_account_unlock).performClick();
        TestBackend.waitFor(() -> {
            QuickPayDialog d = (QuickPayDialog) reader.getSupportFragmentManager().findFragmentByTag(QuickPayDialog.class.getSimpleName());
            return d != null && d.productAdapter != null && d.productAdapter.getData().size() == 3;
        });
        return (QuickPayDialog) reader.getSupportFragmentManager().findFragmentByTag(QuickPayDialog.class.getSimpleName());
    }

    @Test
    public void quickTopUpInTheReader() throws Exception {
        TestBackend.newDevice("quick-pay-test");
        TestBackend.launcherState();
        controller = Robolectric.buildActivity(ReadBookActivityEReader.class, readerIntent(101, 3)).setup().visible();
        ReadBookActivityEReader reader = controller.get();
        TestBackend.waitFor(() -> reader.adapter.getItemCount() > 0 && reader.emptyErrorView.getVisibility() != View.VISIBLE);

        // Unpaid: the store sheet opens over a loading dialog; back from it the loading ends and
        // nothing is credited.
        QuickPayDialog dialog = quickPay(reader);
        assertEquals("Primeval", dialog.payName);
        dialog.binding.rvPayWays.getChildAt(0).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        TestBackend.storeSheet(controller);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, serverCoins());

        // A paying user: the server credits 500 coins and the reader reloads the balance.
        StandInBilling.setUserPays(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        quickPay(reader).binding.rvPayWays.getChildAt(0).performClick();
        TestBackend.storeSheet(controller);
        TestBackend.waitFor(() -> SpUtils.getIntPref("balance_coin", 0) == 500);
        assertEquals(500, serverCoins());
    }
}
