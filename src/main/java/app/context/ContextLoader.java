/*
 * Offers a static factory whose body only throws RuntimeException.
 */
package app.context;

import android.content.Context;

public abstract class ContextLoader {

    public static ContextLoader load(Context ctx) {
        throw new RuntimeException("Stub!");
    }
}
