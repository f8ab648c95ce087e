/*
 * Drives the Me tab of MainActivityEReader for an account registered with email, and checks what
 * its screens show against what the API returns. Setup builds a new device for each test method,
 * registers through loginByPhone, saves the result as the register screen does, opens the main
 * screen on the Me tab and waits until the bonus count reads 50. Tests tap views through
 * TestBackend.tap and follow started screens with follow, which keeps their controllers in opened.
 * They read the server's side with server(). Teardown hands opened to TestBackend.close and then
 * forgets the account.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.kotlin_ereader.ad_reader.StatusHolder;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReader;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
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
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.http.ApiClient;

/**
 * The account parts of the Me tab against the stand-in backend, for a user who registered with
 * email: the header, balances and login-task claim with every entry, the profile edit, settings
 * with the auto-unlock list, and deleting the account.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineAccountTest extends TestBackend {
    /**
     * The running method's name gives each test its own device id and email, so every test
     * registers a new account.
     */
    @Rule
    public TestName testName = new TestName();

    /**
     * Controllers of the screens this class builds or follows, handed to TestBackend.close at
     * teardown. Setup adds the main screen first, so index 0 is always the main screen, which the
     * profile test relies on.
     */
    final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    MainActivityEReader main;
    String email;

    /** A user who registered with email (stored as the register screen stores it) on the Me tab. */
    @Before
    public void registeredUserOnMe() throws Exception {
        TestBackend.newDevice("mine-" + testName.getMethodName());
        // Clears any stored account, so the one saved below is the only account on this device.
        SpUtils.clearAccount();
        StatusHolder.getInstance().setStatus(1);
        email = testName.getMethodName().toLowerCase() + "@example.com";
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", "secret12");
        // An email and password body sent to loginByPhone registers the user. blockingFirst waits
        // for the response, so the account exists before any screen is built.
        LoginResultBean account = ApiClient.getInstance().getApiService().loginByPhone(body).blockingFirst().getData();
        // The empty anonymous class compiles only if IAccountState has no abstract methods, so
        // this calls the interface's own saveAccountInfo.
        new IAccountState() {}.saveAccountInfo(account, false);

        ActivityController<MainActivityEReader> c = Robolectric.buildActivity(MainActivityEReader.class).setup();
        opened.add(c);
        main = c.get();
        click(main, R.id.cons_me);
        // The tests start only once the Me tab shows the server's bonus of 50. The claim below
        // raises it to 100, and the delete screen lists these same 50.
        TestBackend.waitFor(() -> "50".equals(text(main, R.id.tv_bonus_count)));
    }

    @After
    public void close() throws Exception {
        TestBackend.close(opened);
        TestBackend.forgetAccount();
    }

    <T extends Activity> T follow(Class<T> screen) {
        return TestBackend.follow(screen, opened);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        TestBackend.tap(v);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static AccountBean server() {
        return ApiClient.getInstance().getApiService().fetchAccount().blockingFirst().getData();
    }

    /** The view showing that text in the latest dialog (the pickers' buttons have no ids). */
    static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void meShowsTheAccountClaimsTheLoginTaskAndOpensEachEntry() {
        // The header shows the server's nickname and user id, and the login hint is hidden for a
        // logged-in user.
        AccountBean account = server();
        assertEquals(account.getNickname(), text(main, R.id.tv_account));
        assertEquals("User ID: " + account.getUserId(), text(main, R.id.user_id));
        assertEquals(View.GONE, main.findViewById(R.id.tv_login_hint).getVisibility());

        // registering did the bind-account task: its award waits in the strip
        TestBackend.waitFor(() -> "Claim".equals(text(main, R.id.fb_banner_stv)));
        click(main, R.id.fb_banner_stv);
        // The bonus goes from 50 to 100, so claiming this award added 50 on the server.
        TestBackend.waitFor(() -> server().getBonus() == 100);

        // Each entry is tapped in turn, and the intent it started is taken at once, so every entry
        // is matched with its own intent.
        int[] entries = {R.id.ll_header, R.id.ll_settings, R.id.ll_reading_history, R.id.stv_top_up, R.id.member_root,
                R.id.pass_card_layout, R.id.bonus_layout, R.id.ll_mine_feed_back, R.id.ll_follow_us};
        List<String> screens = new ArrayList<>();
        for (int id : entries) {
            click(main, id);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The greedy regex drops everything up to the last dot, so
            // ".page_ereader.mine_ereader.ProfileActivityEReader" becomes
            // "ProfileActivityEReader". An intent with no component, such as the follow-us link,
            // is recorded by its action instead.
            screens.add(next.getComponent() != null ? next.getComponent().getShortClassName().replaceAll(".*\\.", "") : next.getAction());
        }
        // The bonus and feedback entries both open the H5 web screen, and follow-us starts a VIEW
        // intent.
        assertEquals(List.of("ProfileActivityEReader", "SettingActivityEReader", "ReadHistoryActivityEReader",
                "TopUpActivityEReader", "MembershipActivityEReader", "PassCardHistoryActivityEReader", "H5ActivityEReader",
                "H5ActivityEReader", Intent.ACTION_VIEW), screens);
    }

    @Test
    public void profileEditsAreSavedOnTheServerAndShownOnMe() throws Exception {
        click(main, R.id.ll_header);
        ProfileActivityEReader profile = follow(ProfileActivityEReader.class);
        // Edits are made only after the profile shows the account's email, that is, once the
        // profile has loaded from the server.
        TestBackend.waitFor(() -> email.equals(text(profile, R.id.etEmail)));

        ((TextView) profile.findViewById(R.id.etNickName)).setText("Bea");
        click(profile, R.id.tvGender);
        // Female is stored on the server as gender 2 (asserted below).
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvFemale));
        click(profile, R.id.tvBirthday);
        // Done accepts the picker's starting date, which the screen writes as "1, Jan, 1995".
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Done"));
        assertEquals("1, Jan, 1995", text(profile, R.id.tvBirthday));

        // the avatar from the album: compressed, uploaded, its server address kept
        File picture = new File(profile.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // headPath before the pick. Once it changes, the picture has been handled and headPath
        // holds the new address.
        String avatar = profile.headPath;
        click(profile, R.id.clHead);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPhotoAlbum));
        Intent album = shadowOf(profile).getNextStartedActivityForResult().intent;
        // Answers the album request with RESULT_OK and the file's Uri as the data.
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestBackend.waitFor(() -> !avatar.equals(profile.headPath));

        click(profile, R.id.tvSave);
        // Saving finishes the profile screen. Only then are the server's fields compared with what
        // was entered.
        TestBackend.waitFor(profile::isFinishing);
        AccountBean saved = server();
        assertEquals("Bea", saved.getNickname());
        assertEquals(2, saved.getGender());
        assertEquals("1, Jan, 1995", saved.getBirthday());
        assertEquals(profile.headPath, saved.getAvatar());

        // Pausing and resuming the main screen (index 0 of opened) is enough for the Me tab to
        // show the new nickname.
        opened.get(0).pause().resume();
        TestBackend.waitFor(() -> "Bea".equals(text(main, R.id.tv_account)));
    }

    @Test
    public void settingsShowTheVersionClearTheCacheAndTurnOffAutoUnlock() {
        // Switches auto-unlock on for book 101 through the API, so the auto-unlock list holds
        // exactly one book.
        ApiClient.getInstance().getApiService().updateBookSwitch(101, 1).blockingFirst();
        click(main, R.id.ll_settings);
        SettingActivityEReader settings = follow(SettingActivityEReader.class);
        assertEquals("Version3.0.6", text(settings, R.id.tv_now_version));
        click(settings, R.id.ll_version_upgrade);
        // 100 ms of looper time lets the posted toast appear before it is read.
        TestBackend.idle(100); // the toast is posted
        assertNotNull(byText(ShadowToast.getLatestToast().getView(), "Newest Version"));
        click(settings, R.id.tv_clear);
        // After a clear, the cache size reads "0.00M".
        assertEquals("0.00M", text(settings, R.id.tv_cache));
        click(settings, R.id.ll_terms_of_service);
        // Terms of service opens a web screen whose url extra ends with the termsOfService route.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url").endsWith("#/termsOfService"));

        click(settings, R.id.ll_auto_unlock);
        AutoUnlockListActivityEReader autoUnlock = follow(AutoUnlockListActivityEReader.class);
        RecyclerView list = autoUnlock.findViewById(R.id.recycler_view);
        // Waits for one item in the adapter and also one laid-out child, because the next lines
        // read the child's views.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("The Lighthouse Letters", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.iv_switcher));
        // Turning the switch off removes the book from the server's configs, so the first page of
        // 30 comes back empty.
        TestBackend.waitFor(() -> ApiClient.getInstance().getApiService().fetchAutoUnlockConfigs(0, 30).blockingFirst().getData().items.isEmpty());
    }

    @Test
    public void deletingTheAccountShowsWhatIsLostThenReturnsToWelcome() {
        click(main, R.id.ll_settings);
        SettingActivityEReader settings = follow(SettingActivityEReader.class);
        click(settings, R.id.tv_delete_account);
        DeleteAccountActivityEReader delete = follow(DeleteAccountActivityEReader.class);
        // The details list the 50 bonuses the account holds since setup.
        TestBackend.waitFor(() -> text(delete, R.id.tv_delete_account_details_1).contains("50 bonuses"));

        click(delete, R.id.cons_next);
        // With the agreement box unchecked, the apply button leaves the screen open.
        click(delete, R.id.btn_apply_for_cancellation); // not agreed yet: nothing happens
        assertFalse(delete.isFinishing());
        click(delete, R.id.check_read_in_agree);
        click(delete, R.id.btn_apply_for_cancellation);
        TestBackend.waitFor(delete::isFinishing);
        Intent welcome = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivityEReader.class.getName(), welcome.getComponent().getClassName());
        // Deleting starts the welcome screen with login_start_type 3 and clears the stored
        // user_token.
        assertEquals(3, welcome.getIntExtra("login_start_type", 0));
        assertEquals("", SpUtils.getStringPref("user_token", ""));

        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", "secret12");
        // Logging in with the deleted account's email and password now returns code 1002004
        // instead of an account.
        assertEquals(1002004, ApiClient.getInstance().getApiService().loginByJson(body).blockingFirst().getCode());
        assertTrue(main.isFinishing());
    }
}
