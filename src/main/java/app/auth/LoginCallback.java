/*
 * Base class for login result handlers: it keeps the FacebookCallback given at construction, and
 * subclasses supply the success, cancel and error hooks, each of which receives an AppCall.
 */
package app.auth;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookCallback;

public abstract class LoginCallback {

    public final FacebookCallback client;

    public LoginCallback(FacebookCallback client) {
        this.client = client;
    }

    public abstract void onSuccess(com.facebook.internal.AppCall client, Bundle extras);

    public abstract void onCancel(com.facebook.internal.AppCall client);

    public abstract void onError(com.facebook.internal.AppCall client, FacebookException error);
}
