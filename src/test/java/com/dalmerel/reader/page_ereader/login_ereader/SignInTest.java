/*
 * Sign-in tests, each starting where the app would. A visitor reaches the welcome screen with a
 * start type, then the login, register or reset screens through real clicks. follow builds the
 * last-started activity of a class and records its controller in opened, so the @After hook can
 * close it. @Before gives every test its own device, clears the stored account and sets
 * StatusHolder to 1. Accounts are made beforehand through the API under a changed device id. A
 * non-empty stored user_token is taken to mean signed in.
 */
package com.dalmerel.reader.page_ereader.login_ereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.kotlin_ereader.ad_reader.StatusHolder;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.dialog_ereader.ForceLoginDialog;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReader;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

import app.analytics2.FacebookAnalytics;
import api.ResponseTransformer;
import app.http.ApiClient;
import com.dalmerel.reader.base_ereader.network_ereader.exception_ereader.ApiException;
import io.reactivex.observers.TestObserver;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/**
 * Signing in against the stand-in backend, each from the screen the app opens it from: email login
 * with the server's field errors, register with its bonus, reset password with the mailed code,
 * Google/Facebook through the sign-in stand-ins (and the force-login gate), a token the server no
 * longer accepts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignInTest extends TestBackend {
    /**
     * Used to give each test its own device id.
     */
    @Rule
    public TestName testName = new TestName();

    /**
     * Every controller that follow or a test builds goes here; close shuts them all before the
     * account is forgotten.
     */
    final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void guest() throws Exception {
        TestBackend.newDevice("signin-" + testName.getMethodName());
        SpUtils.clearAccount();
        StatusHolder.getInstance().setStatus(1);
    }

    @After
    public void close() throws Exception {
        TestBackend.close(opened);
        TestBackend.forgetAccount();
    }

    /** The screen of that class the app started last, created as the system would. */
    <T extends Activity> T follow(Class<T> screen) {
        // Fails through TestBackend if no activity of that class was started.
        return TestBackend.follow(screen, opened);
    }

    static void click(Activity a, int id) {
        TestBackend.tap(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static boolean signedIn() {
        // An absent token reads as the empty default, so this is false after clearAccount.
        return !SpUtils.getStringPref("user_token", "").isEmpty();
    }

    static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    /** An account made on another device, as the register screen makes it. */
    static void accountOnServer(String email, String password) {
        // The device id is switched for the request, so the account is made as from another
        // device, then put back.
        String device = SPUtils.getInstance().getString("device");
        SPUtils.getInstance().put("device", device + "-other");
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        // Code 0 is the success the response must carry.
        assertEquals(0, ApiClient.getInstance().getApiService().loginByPhone(body).blockingFirst().getCode());
        SPUtils.getInstance().put("device", device);
    }

    /** The email login screen as a visitor reaches it: Me header, welcome panel, "Sign in with e-mail". */
    LoginActivityEReader loginScreen() {
        // Start type 2 opens the welcome panel as the Me header does; its login button then starts
        // the email login screen.
        WelcomeActivityEReader.start(RuntimeEnvironment.getApplication(), 2);
        WelcomeActivityEReader welcome = follow(WelcomeActivityEReader.class);
        click(welcome, R.id.tv_login);
        return follow(LoginActivityEReader.class);
    }

    static void installed(String packageName) {
        // Registers the package with the shadow PackageManager, so code that checks for the app
        // finds it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void emailLoginShowsTheServersFieldErrorsThenOpensMain() {
        // An existing account, so the server can tell an unknown email from a wrong password.
        accountOnServer("ann@example.com", "secret12");
        LoginActivityEReader login = loginScreen();

        type(login, R.id.et_user_name, "nobody@example.com");
        type(login, R.id.et_password, "secret12");
        click(login, R.id.tv_login);
        // An unknown email shows the server's message under the email field; a wrong password
        // shows it under the password field, and neither signs in.
        TestBackend.waitFor(() -> text(login, R.id.tv_email_error_tip).getVisibility() == View.VISIBLE);
        assertEquals("No account uses this email", text(login, R.id.tv_email_error_tip).getText().toString());

        type(login, R.id.et_user_name, "ann@example.com");
        type(login, R.id.et_password, "wrong12");
        click(login, R.id.tv_login);
        TestBackend.waitFor(() -> text(login, R.id.tv_password_error_tip).getVisibility() == View.VISIBLE);
        assertEquals("Wrong password", text(login, R.id.tv_password_error_tip).getText().toString());
        assertFalse(signedIn());

        type(login, R.id.et_password, "secret12");
        click(login, R.id.tv_login);
        // Once signed in, the main screen starts; the visitor flag is false and the server knows
        // the account by its email.
        TestBackend.waitFor(SignInTest::signedIn);
        follow(MainActivityEReader.class);
        assertFalse(SpUtils.getBooleanPref("is_visitor_login", true));
        assertEquals("ann@example.com", ApiClient.getInstance().getApiService().fetchAccount().blockingFirst().getData().getEmail());
    }

    @Test
    public void registerRefusesATakenAddressThenShowsTheBonusOnMain() {
        accountOnServer("taken@example.com", "secret12");
        LoginActivityEReader login = loginScreen();
        click(login, R.id.tv_register);
        RegisterActivityEReader register = follow(RegisterActivityEReader.class);

        type(register, R.id.et_user_name, "taken@example.com");
        type(register, R.id.et_password, "secret12");
        click(register, R.id.tv_register);
        TestBackend.waitFor(() -> text(register, R.id.tv_email_error_tip).getVisibility() == View.VISIBLE);
        // Registering a taken address shows the error under the email field and does not sign in.
        assertEquals("This email is already registered", text(register, R.id.tv_email_error_tip).getText().toString());

        // The password typed before stays in its field; only the address changes.
        type(register, R.id.et_user_name, "bea@example.com");
        click(register, R.id.tv_register);
        TestBackend.waitFor(SignInTest::signedIn);
        MainActivityEReader main = follow(MainActivityEReader.class);
        // The main screen's register dialog shows the 50 bonus, and the server's account holds the
        // same 50.
        assertTrue(main.registerDialog.isShowing());
        assertEquals("Congratulations! You got 50 bonus.", text(main.registerDialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(50, ApiClient.getInstance().getApiService().fetchAccount().blockingFirst().getData().getBonus());
    }

    /**
     * A String-returning overload on a root view, used for dialog windows; the Activity overload
     * returns the TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void resetPasswordSignsInWithTheMailedCode() {
        accountOnServer("cid@example.com", "oldpass1");
        LoginActivityEReader login = loginScreen();
        type(login, R.id.et_user_name, "cid@example.com");
        click(login, R.id.tv_forget_password);
        ResetPasswordSendMailActivityEReader sendMail = follow(ResetPasswordSendMailActivityEReader.class);
        // The email typed on the login screen is carried over to the send-mail screen.
        assertEquals("cid@example.com", text(sendMail, R.id.et_user_name).getText().toString());

        click(sendMail, R.id.tv_sure);
        TestBackend.waitFor(() -> backend.mail("cid@example.com") != null);
        ResetPasswordCheckMailActivityEReader checkMail = follow(ResetPasswordCheckMailActivityEReader.class);
        TextView resend = text(checkMail, R.id.tv_resend_btn_second);
        // Once the mail is sent, the resend button counts down, with text ending in "s", and is
        // disabled.
        TestBackend.waitFor(() -> resend.getText().toString().endsWith("s"));
        assertFalse(resend.isEnabled());

        click(checkMail, R.id.tv_login);
        ResetPasswordLoginActivityEReader reset = follow(ResetPasswordLoginActivityEReader.class);
        assertEquals("cid@example.com", text(reset, R.id.et_user_name).getText().toString());
        // a new password too short is pointed out under the new password
        type(reset, R.id.et_password, code());
        // On this screen et_password takes the mailed code and et_password2 the new password.
        type(reset, R.id.et_password2, "abc");
        click(reset, R.id.tv_login);
        assertEquals(View.VISIBLE, text(reset, R.id.tv_password_error_tip2).getVisibility());
        // A code sure to be wrong: 111111 if the real code is 000000, 000000 otherwise.
        type(reset, R.id.et_password, "000000".equals(code()) ? "111111" : "000000");
        type(reset, R.id.et_password2, "newpass1");
        click(reset, R.id.tv_login);
        TestBackend.waitFor(() -> text(reset, R.id.tv_password_error_tip).getVisibility() == View.VISIBLE);
        assertEquals("The verification code is wrong", text(reset, R.id.tv_password_error_tip).getText().toString());

        // The real code with the new password signs in; a login with newpass1 then returns code 0.
        type(reset, R.id.et_password, code());
        click(reset, R.id.tv_login);
        TestBackend.waitFor(SignInTest::signedIn);
        follow(MainActivityEReader.class);
        JsonObject body = new JsonObject();
        body.addProperty("email", "cid@example.com");
        body.addProperty("password", "newpass1");
        assertEquals(0, ApiClient.getInstance().getApiService().loginByJson(body).blockingFirst().getCode());
    }

    static String code() {
        // The code is the mail's last six characters; a mail ending in 482913 gives "482913".
        String mail = backend.mail("cid@example.com");
        return mail.substring(mail.length() - 6);
    }

    @Test
    public void googleAndFacebookSignInReachTheBackend() {
        // Both packages count as installed, so the Google and Facebook sign-ins are offered.
        installed("com.android.vending");
        installed("com.facebook.katana");
        // the launcher: config, terms, then the guest enters
        ActivityController<WelcomeActivityEReader> launcher = Robolectric.buildActivity(WelcomeActivityEReader.class).setup();
        opened.add(launcher);
        WelcomeActivityEReader welcome = launcher.get();
        TestBackend.waitFor(() -> welcome.getSupportFragmentManager().getFragments().size() > 0);
        // The terms are the welcome screen's first fragment; its continue button comes before the
        // guest button.
        View terms = welcome.getSupportFragmentManager().getFragments().get(0).getView();
        terms.findViewById(R.id.tv_continue).performClick();
        click(welcome, R.id.tv_visitor_enter);
        TestBackend.waitFor(SignInTest::signedIn);
        FragmentActivity main = follow(MainActivityEReader.class);
        assertTrue(SpUtils.getBooleanPref("is_visitor_login", false));

        // the config asks visitors to sign in first: top-up offers the sign-in sheet, Facebook in it
        SpUtils.putPref("is_open_force_login", true);
        click(main, R.id.cons_me);
        click(main, R.id.stv_top_up);
        // With force login on, top-up opens the sheet tagged ForceLoginDialog and doesn't go to
        // top-up.
        ForceLoginDialog sheet = (ForceLoginDialog) main.getSupportFragmentManager().findFragmentByTag("ForceLoginDialog");
        assertNotNull(sheet);
        // The click waits for the Facebook SDK to be set up; the visitor flag turning false shows
        // that the sheet's button signed in.
        TestBackend.waitFor(() -> FacebookAnalytics.getInstance().initialized);
        sheet.binding.ivMinimize.performClick();
        TestBackend.waitFor(() -> !SpUtils.getBooleanPref("is_visitor_login", true));
        follow(MainActivityEReader.class);
        // Kept so that the Google sign-in can be seen as a change of token.
        String facebookUser = SpUtils.getStringPref("user_token", "");

        // Google from the welcome panel: the sign-in screen hands its account back
        WelcomeActivityEReader.start(RuntimeEnvironment.getApplication(), 1);
        WelcomeActivityEReader panel = follow(WelcomeActivityEReader.class);
        click(panel, R.id.iv_google_login);
        // The request intent is peeked before follow builds the sign-in activity, because
        // receiveResult needs it.
        Intent request = shadowOf(panel).peekNextStartedActivityForResult().intent;
        SignInHubActivity google = follow(SignInHubActivity.class);
        // The sign-in activity finishes with its result at once; receiveResult hands the result
        // code and data back to the panel.
        assertTrue(google.isFinishing());
        shadowOf(panel).receiveResult(request, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        TestBackend.waitFor(() -> !facebookUser.equals(SpUtils.getStringPref("user_token", "")));
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A new Google account reaches the main screen with is_register true, and its server email
        // starts with "google-".
        assertTrue(toMain.getBooleanExtra("is_register", false));
        assertTrue(ApiClient.getInstance().getApiService().fetchAccount().blockingFirst().getData().getEmail().startsWith("google-"));
    }

    @Test
    public void aTokenTheServerNoLongerAcceptsReturnsToWelcome() {
        accountOnServer("dee@example.com", "secret12");
        LoginActivityEReader login = loginScreen();
        type(login, R.id.et_user_name, "dee@example.com");
        type(login, R.id.et_password, "secret12");
        click(login, R.id.tv_login);
        TestBackend.waitFor(SignInTest::signedIn);
        MainActivityEReader main = follow(MainActivityEReader.class);

        String dead = SpUtils.getStringPref("user_token", "");
        // the account is deleted on another device: this token is dead
        assertEquals(0, ApiClient.getInstance().getApiService().resetState().blockingFirst().getCode());
        opened.get(opened.size() - 1).pause().resume(); // a return to the main screen reloads the account
        TestBackend.waitFor(main::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other screens may start first; intents are skipped until the welcome screen's.
        while (!WelcomeActivityEReader.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(1, next.getIntExtra("login_start_type", 0));
        // The default "x" tells a token cleared to "" from one that is absent; the assert needs
        // the key to hold "".
        assertEquals("", SpUtils.getStringPref("user_token", "x"));

        // a screen's request through the response transformer ends with the refusal, not silence
        SpUtils.putCache(RuntimeEnvironment.getApplication(), "user_token", dead);
        TestObserver<?> refused = ApiClient.getInstance().getApiService().fetchBatchUnlockButton(101)
                .compose(ResponseTransformer.createTransformer()).test();
        // The request must end within 5 seconds, with an ApiException of code 10007.
        assertTrue(refused.awaitTerminalEvent(5, TimeUnit.SECONDS));
        assertEquals(10007, ((ApiException) refused.errors().get(0)).getCode());
    }
}
