package app.rx;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.ObservableTransformer;

import mainthread.UiScheduler;
import schedulers.ComputeScheduler;
import scope.LifecycleScopes;

public abstract class RxHelper {
    /**
     * Shared transformer: hands ComputeScheduler.io() and then UiScheduler.mainThread() to the
     * upstream. The one instance serves every caller.
     */
    public static final ObservableTransformer transformer = upstream ->
            upstream.subscribeOn(ComputeScheduler.io())
                    .observeOn(UiScheduler.mainThread());

    public static <T> ObservableTransformer<T, T> getTransformer() {
        return transformer;
    }

    /**
     * Does nothing with the throwable, so it can serve as an error callback that ignores failures.
     */
    public static void ignoreError(Throwable throwable){

    }

    public static AutoDisposeConverter autoDisposeScope(LifecycleOwner owner) {
        return com.uber.autodispose.AutoDispose.autoDisposable(LifecycleScopes.from(owner));
    }

}
