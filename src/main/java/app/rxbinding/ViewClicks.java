/*
 * Rejects a null view and wraps it in a ViewClickObservable that emits once per click.
 */
package app.rxbinding;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;

public abstract class ViewClicks {

    public static Observable clicks(View view) {
        Preconditions.checkNotNull(view, "view == null");
        return new ViewClickObservable(view);
    }
}
