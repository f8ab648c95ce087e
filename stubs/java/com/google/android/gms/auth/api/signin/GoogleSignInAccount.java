// Stand-in for Google Sign-In (play-services-auth): the stand-in's signed-in account and its ID token.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInAccount {
    static final String EXTRA_ID = "googleSignInAccount.id";
    static final String EXTRA_EMAIL = "googleSignInAccount.email";
    static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";

    private final String id;
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String id, String email, String idToken) {
        this.id = id;
        this.email = email;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    /** Null unless the sign-in asked for the email. */
    public String getEmail() {
        return email;
    }

    /** Null unless the sign-in asked for an ID token. */
    public String getIdToken() {
        return idToken;
    }

    void writeTo(Intent intent) {
        intent.putExtra(EXTRA_ID, id).putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_ID_TOKEN, idToken);
    }

    static GoogleSignInAccount readFrom(Intent intent) {
        String id = intent != null ? intent.getStringExtra(EXTRA_ID) : null;
        if (id == null) return null;
        return new GoogleSignInAccount(id, intent.getStringExtra(EXTRA_EMAIL), intent.getStringExtra(EXTRA_ID_TOKEN));
    }
}
