/*
 * Creates an SMS Retriever client for the given context through SmsRetriever.getClient.
 */
package app.phoneauth;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

public abstract class PhoneAuthClients {
    public static SmsRetrieverClient createClient(Context context) {
        return SmsRetriever.getClient(context);
    }
}
