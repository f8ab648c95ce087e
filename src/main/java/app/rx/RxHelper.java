package app.rx;

import androidx.lifecycle.uf46uf53uf42uf4f_2;

import com.uber.autodispose.uf41uf60uf61uf5b_2;

import io.reactivex.uf5duf49uf58uf46_2;

import mainthread.UiScheduler;
import schedulers.ComputeScheduler;
import scope.LifecycleScopes;

public abstract class RxHelper {
    /**
     * Shared transformer: hands ComputeScheduler.io() and then UiScheduler.mainThread() to the
     * upstream. The one instance serves every caller.
     */
    public static final uf5duf49uf58uf46_2 transformer = upstream ->
            upstream.འཉམན(ComputeScheduler.io())
                    .ཟཝངཙ(UiScheduler.mainThread());

    public static uf5duf49uf58uf46_2 getTransformer() {
        return transformer;
    }

    /**
     * Does nothing with the throwable, so it can serve as an error callback that ignores failures.
     */
    public static void ignoreError(Throwable throwable){

    }

    public static uf41uf60uf61uf5b_2 autoDisposeScope(uf46uf53uf42uf4f_2 owner) {
        return com.uber.autodispose.uf66uf67uf68uf59_2.སཧཨཙ(LifecycleScopes.from(owner));
    }

}
