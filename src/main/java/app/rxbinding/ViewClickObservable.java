/*
 * Turns clicks on one Android View into an Observable that emits Notification.INSTANCE per click.
 * On subscription, which must happen on the main thread, it creates a ClickListener that is both
 * the View's click listener and the observer's Disposable. Disposing it clears the listener, which
 * ends the emissions.
 */
package app.rxbinding;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.MainThreadDisposable;

public final class ViewClickObservable extends Observable {
    public final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer observer) {
        // When the thread check fails, no listener is installed.
        if (Preconditions.checkMainThread(observer)) {
            final ClickListener listener = new ClickListener(view, observer);
            // The observer gets its Disposable before any click can be delivered.
            observer.onSubscribe(listener);
            // Replaces any earlier listener, so only the latest subscriber receives clicks.
            view.setOnClickListener(listener);
        }
    }

    public static final class ClickListener extends MainThreadDisposable implements
            View.OnClickListener {
        public final View view;
        public final Observer observer;

        public ClickListener(View view, Observer observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive after disposal are dropped.
            if (!isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread, where changing the View's
            // listener is allowed.
            view.setOnClickListener(null);
        }
    }
}
