/*
 * Supplies one shared ObservableTransformer that sets the threads of a request stream.
 * asTransformer wraps applySchedulers, which subscribes on the scheduler from getMainScheduler
 * (Schedulers.io) and observes on the one from getIoScheduler (the Android main thread). Upstream
 * network work therefore runs on IO threads, and subscribers receive results on the main thread.
 */
package app.rx2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AppSchedulers {
    public static AppSchedulers instance;

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized AppSchedulers getInstance() {
        if (instance == null) {
            instance = new AppSchedulers();
        }
        return instance;
    }

    public final ObservableSource applySchedulers(Observable observable) {
        // subscribeOn picks where the request is made and observeOn picks where results are
        // delivered; the two schedulers here resolve to IO and the main thread.
        return observable.subscribeOn(getMainScheduler()).observeOn(getIoScheduler());
    }

    public Scheduler getIoScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public <T> ObservableTransformer<T, T> asTransformer() {
        // A new transformer is created on each call; it holds no state of its own.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return applySchedulers(observable);
            }
        };
    }

    /**
     * The IO scheduler, for work that stays off the main thread from request to answer.
     */
    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler getMainScheduler() {
        return Schedulers.io();
    }
}
