/*
 * Supplies shared RxJava helpers: a transformer that subscribes on the io scheduler and observes
 * on the Android main thread, an empty error consumer, and an AutoDispose converter tied to a
 * LifecycleOwner.
 */
package app.rx;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.ObservableTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public abstract class RxHelper {
    /**
     * Shared transformer: hands Schedulers.io() and then AndroidSchedulers.mainThread() to the
     * upstream. The one instance serves every caller.
     */
    public static final ObservableTransformer transformer = upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

    /**
     * Returns the one raw instance under any T, since it only switches threads and never touches
     * items.
     */
    public static <T> ObservableTransformer<T, T> getTransformer() {
        return transformer;
    }

    /**
     * Empty body: used as an onError consumer, it discards errors so they are not reported as
     * unhandled.
     */
    public static void ignoreError(Throwable throwable){

    }

    public static <T> AutoDisposeConverter<T> autoDisposeScope(LifecycleOwner owner) {
        // Disposes at the lifecycle event matching the one subscribed in, e.g. a subscription made
        // in ON_START ends at ON_STOP.
        return com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }

}
