package com.dalmerel.reader.page_ereader.main_ereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.kotlin_ereader.ad_reader.StatusHolder;
import com.dalmerel.reader.page_ereader.login_ereader.RegisterActivityEReader;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.deeplink.DeepLinkRouter;
import app.http.ApiClient;
import welcomeback.WelcomeBackDialog;

/**
 * The bonus pop-ups of the main screen against the stand-in backend: the register bonus after signing
 * up, the welcome-back bonus after coming back through a recall mail (paid once).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BonusDialogsTest extends TestBackend {
    @Before
    public void guest() throws Exception {
        TestBackend.newDevice("bonus-dialogs-test");
        StatusHolder.getInstance().setStatus(1);
    }

    /** The welcome-back dialog showing, whichever dialog opened after it. */
    public static WelcomeBackDialog welcomeBack() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof WelcomeBackDialog && d.isShowing()) {
                return (WelcomeBackDialog) d;
            }
        }
        return null;
    }

    static int serverBonus() {
        return ApiClient.getInstance().getApiService().fetchAccount().blockingFirst().getData().getBonus();
    }

    /** The screens a test opened; closed after it (the main screen observes app-wide state). */
    final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        TestBackend.close(opened);
    }

    /** The main screen (single task): a new start after the previous one was closed. */
    ActivityController<MainActivityEReader> startMain(Intent intent) {
        closeScreens();
        ActivityController<MainActivityEReader> controller = Robolectric.buildActivity(MainActivityEReader.class, intent).setup();
        opened.add(controller);
        TestBackend.idle(500);
        return controller;
    }

    @Test
    public void signingUpShowsTheRegisterBonusAndARecallMailTheWelcomeBack() {
        ActivityController<RegisterActivityEReader> signUp = Robolectric.buildActivity(RegisterActivityEReader.class).setup();
        opened.add(signUp);
        RegisterActivityEReader register = signUp.get();
        ((TextView) register.findViewById(R.id.et_user_name)).setText("new.reader@mail.test");
        ((TextView) register.findViewById(R.id.et_password)).setText("secret123");
        register.findViewById(R.id.tv_register).performClick();
        TestBackend.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        ActivityController<MainActivityEReader> main = startMain(shadowOf(register).getNextStartedActivity());
        assertTrue(main.get().registerDialog.isShowing());
        assertEquals("Congratulations! You got 50 bonus.", ((TextView) main.get().registerDialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(50, serverBonus());

        // A recall mail's link reaches the main screen with its record; the next start welcomes back
        DeepLinkRouter.handleDeepLink(main.get(), "ereader://app/goToNative?page=discover&emailRecordId=recall-1", false);
        main.newIntent(shadowOf(main.get()).getNextStartedActivity());
        TestBackend.idle(500);
        startMain(null);
        TestBackend.waitFor(() -> welcomeBack() != null);
        assertEquals("+30 bonus", ((TextView) welcomeBack().findViewById(R.id.tv_bonus)).getText().toString());
        assertEquals(80, serverBonus());
        welcomeBack().findViewById(R.id.tv_ok).performClick();

        // Once only
        startMain(null);
        assertNull(welcomeBack());
        assertEquals(80, serverBonus());
    }
}
