// Stand-in for Facebook Login (com.facebook.login, replacing the served class): logs in with the stand-in's own Facebook user and gives its access token.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * The user: a 15-digit id kept in the app's preferences. A login grants the permissions asked for
 * and hands the callback registered last an access token {@code standin-facebook-<user id>}, valid
 * for 60 days, which also becomes the SDK's current token. The SDK must be initialised.
 */
public class LoginManager {
    private static final String PREFS = "standin_facebook_login";
    private static volatile LoginManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) instance = new LoginManager();
            }
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        final FacebookCallback<LoginResult> cb = callback;
        final Set<String> granted = new HashSet<>(permissions);
        main.post(() -> {
            if (cb == null) return;
            if (!FacebookSdk.isInitialized()) {
                cb.onError(new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first."));
                return;
            }
            Context context = FacebookSdk.getApplicationContext();
            String userId = userId(context);
            long now = System.currentTimeMillis();
            AccessToken token = new AccessToken("standin-facebook-" + userId, FacebookSdk.getApplicationId(), userId,
                    granted, Collections.emptySet(), Collections.emptySet(), AccessTokenSource.WEB_VIEW,
                    new Date(now + 60L * 24 * 3600 * 1000), new Date(now), new Date(now + 90L * 24 * 3600 * 1000));
            AccessToken.setCurrentAccessToken(token);
            cb.onSuccess(new LoginResult(token));
        });
    }

    /** The same login started from an activity (the welcome screen); the caller plays no part. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logInWithReadPermissions((Fragment) null, permissions);
    }

    public void logOut() {
        if (FacebookSdk.isInitialized()) AccessToken.setCurrentAccessToken(null);
    }

    private static String userId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        if (id == null) {
            StringBuilder sb = new StringBuilder("1");
            Random random = new Random();
            while (sb.length() < 15) sb.append(random.nextInt(10));
            id = sb.toString();
            prefs.edit().putString("user_id", id).apply();
        }
        return id;
    }
}
