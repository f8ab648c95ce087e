// Stand-in for Google Sign-In (play-services-auth): the sign-in screen, which returns the account it was started with at once.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        if (getIntent().getExtras() != null) data.putExtras(getIntent().getExtras());
        setResult(RESULT_OK, data);
        finish();
    }
}
