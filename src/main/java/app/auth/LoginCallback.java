package app.auth;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.uf5buf58uf49uf62_2;

/**
 * Subclasses receive the login result through exactly these three methods; the client is fixed at
 * construction.
 */
public abstract class LoginCallback {

    /**
     * Final, so each callback stays bound to the client it was built with.
     */
    public final uf5buf58uf49uf62_2 client;

    public LoginCallback(uf5buf58uf49uf62_2 client) {
        this.client = client;
    }

    public abstract void onSuccess(com.facebook.internal.uf64uf4fuf66uf59_2 client, Bundle extras);

    public abstract void onCancel(com.facebook.internal.uf64uf4fuf66uf59_2 client);

    public abstract void onError(com.facebook.internal.uf64uf4fuf66uf59_2 client, FacebookException error);
}
