/*
 * Supplies the builder that Play Services uses to create the phone-auth API client. It builds a
 * zzw from the given context, looper, settings and callbacks.
 */
package app.phoneauth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api_phone.zzw;

public final class PhoneAuthClientBuilder
        extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The options argument is not passed to the client.
        return new zzw(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
