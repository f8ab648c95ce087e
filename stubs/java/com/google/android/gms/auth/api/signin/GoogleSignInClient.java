// Stand-in for Google Sign-In (play-services-auth): signs in with the stand-in's own Google account, the same on every sign-in on this device.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * The account: a 21-digit id kept in the app's preferences, the email given by the system property
 * {@code standin.google.email} or else {@code google-<id>@example.com}. Its ID token is an unsigned
 * JWT ({@code alg: none}) whose payload holds iss, aud (the server client id), sub, email, iat, exp.
 */
public class GoogleSignInClient {
    private static final String PREFS = "standin_google_sign_in";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
    }

    /** The intent of the sign-in screen; its result (and the intent itself) carries the account. */
    public Intent getSignInIntent() {
        Intent intent = new Intent(context, SignInHubActivity.class);
        signIn().writeTo(intent);
        return intent;
    }

    public Task<Void> signOut() {
        prefs().edit().putBoolean("signed_in", false).apply();
        return Tasks.forResult(null);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private GoogleSignInAccount signIn() {
        SharedPreferences prefs = prefs();
        String id = prefs.getString("id", null);
        if (id == null) {
            StringBuilder sb = new StringBuilder("1");
            Random random = new Random();
            while (sb.length() < 21) sb.append(random.nextInt(10));
            id = sb.toString();
        }
        String email = System.getProperty("standin.google.email", "google-" + id + "@example.com");
        prefs.edit().putString("id", id).putBoolean("signed_in", true).apply();
        return new GoogleSignInAccount(id, options.requestEmail ? email : null,
                options.serverClientId != null ? idToken(id, email) : null);
    }

    private String idToken(String id, String email) {
        try {
            long now = System.currentTimeMillis() / 1000;
            JSONObject payload = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", options.serverClientId)
                    .put("sub", id)
                    .put("email", email)
                    .put("email_verified", true)
                    .put("iat", now)
                    .put("exp", now + 3600);
            return base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(payload.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
