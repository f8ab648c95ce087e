/*
 * Contract for running a named native method with link parameters.
 */
package app.deeplink;

import android.content.Context;

import java.util.Map;

public interface NativeMethodInvoker {
    void invoke(Context context, String method, Map paramas, Object... param);
}
