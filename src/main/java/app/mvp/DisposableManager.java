package app.mvp;

import androidx.lifecycle.DefaultLifecycleObserver;

import io.reactivex.disposables.Disposable;

/**
 * Presenter side of the MVP pair. It observes the host's lifecycle; the no-arg hooks are called by
 * the hosts themselves (BaseMvpFragment maps fragment visibility onto them). Every hook is optional.
 */
public interface DisposableManager extends DefaultLifecycleObserver {

    default void onCreate() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onVisible() {
    }

    default void onHidden() {
    }

    default void loadMore() {
    }

    default void refresh() {
    }

    /**
     * Disposes a single request the presenter keeps apart; null or already disposed is a no-op.
     */
    default void disposeObserver(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
