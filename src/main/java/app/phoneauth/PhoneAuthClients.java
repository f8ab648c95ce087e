package app.phoneauth;

import android.content.Context;

import com.google.android.gms.internal.auth_api_phone.zzab;

public abstract class PhoneAuthClients {
    /**
     * Each call builds a new client; nothing is cached or shared here.
     */
    public static DebouncedClickListener createClient(Context context) {
        return new zzab(context);
    }
}
