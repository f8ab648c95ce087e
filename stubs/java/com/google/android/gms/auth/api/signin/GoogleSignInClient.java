// Stand-in for Google Sign-In (play-services-auth): signs in with the stand-in's own Google account, the same on every sign-in on this device.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Random;

/**
 * The account: a 21-digit id kept in the app's preferences, the email given by the system property
 * {@code standin.google.email} or else {@code google-<id>@example.com}. When the options ask for an ID
 * token it is an unsigned JWT ({@code alg: none}) whose payload holds iss, aud (the server client id),
 * sub, email, email_verified, iat, exp. The account and options are play-services-base's own classes.
 */
public class GoogleSignInClient {
    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    private static final String PREFS = "standin_google_sign_in";
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
    }

    /** The intent of the sign-in screen; its result (and the intent itself) carries the account. */
    public Intent getSignInIntent() {
        Intent intent = new Intent(context, SignInHubActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, signIn());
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
        prefs.edit().putString("id", id).putBoolean("signed_in", true).apply();
        String email = System.getProperty("standin.google.email", "google-" + id + "@example.com");
        long expires = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS;
        String idToken = options.isIdTokenRequested() ? idToken(id, email, expires) : null;
        boolean withEmail = options.getScopes().contains(new Scope("email"));
        // play-services-base 18.5.0 names this factory zaa: (id, idToken, email, displayName, givenName,
        // familyName, photoUrl, expirationTimeSecs, obfuscatedIdentifier, grantedScopes)
        return GoogleSignInAccount.zaa(id, idToken, withEmail ? email : null, null, null, null, null,
                expires, id, new HashSet<>(options.getScopes()));
    }

    private String idToken(String id, String email, long expires) {
        try {
            JSONObject payload = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", options.getServerClientId())
                    .put("sub", id)
                    .put("email", email)
                    .put("email_verified", true)
                    .put("iat", expires - TOKEN_LIFETIME_SECONDS)
                    .put("exp", expires);
            return base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(payload.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
