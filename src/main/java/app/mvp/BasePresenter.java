package app.mvp;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the view and the requests the presenter starts. The requests are disposed, the event bus
 * left and the view dropped when the host is destroyed, so no result reaches a dead view.
 */
public abstract class BasePresenter<V> implements DisposableManager {
    public V view;
    public CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Presenters with @Subscribe methods return true; they are registered while the host lives.
     */
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        disposables.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        view = null;
    }
}
