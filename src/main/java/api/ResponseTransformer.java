/*
 * Turns an RxJava stream of HttpResponse wrappers into a stream of their payloads, and turns
 * transport errors and non-success response codes into error signals. Upstream errors are swapped
 * for a new observable that emits the converted throwable. Each response is then flatMapped
 * through a code check, so both kinds of failure end in onError. Some codes also have side
 * effects: user data is cleared and an EventBus event is posted, or the message is shown as a
 * toast.
 */
package api;

import org.greenrobot.eventbus.EventBus;

import com.dalmerel.reader.base_ereader.network_ereader.exception_ereader.ApiException;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.UserDataCleaner;

import errors.ReflectAnnotated;
import ui.empty.EmptyPlaceholder;
import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.ObservableTransformer;

public abstract class ResponseTransformer {
    /**
     * Order matters here: onErrorResumeNext sits before flatMap, so it maps only upstream errors,
     * and ApiExceptions raised by HttpResponseMapper never pass back through ThrowableMapper.
     */
    public static <T> ObservableTransformer<HttpResponse<T>, T> createTransformer() {
        return upstream ->
                upstream.onErrorResumeNext(new ThrowableMapper<>())
                        .flatMap(new HttpResponseMapper<>());
    }

    public static class ThrowableMapper<T> implements Function<Throwable, ObservableSource<T>> {
        @Override
        public ObservableSource apply(Throwable throwable) {
            // tryOnError returns false instead of throwing when the downstream is already
            // disposed, and the catch below only logs.
            return Observable.create(emitter -> {
                if (emitter != null && !emitter.isDisposed()) {
                    try {
                        emitter.tryOnError(ReflectAnnotated.convertThrowable(throwable));
                    } catch (UndeliverableException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static class HttpResponseMapper<T> implements Function<HttpResponse<T>, ObservableSource<T>> {
        public boolean enabled = true;

        @Override
        public ObservableSource apply(HttpResponse<T> r) {
            // 读取 code与msg
            final int code = r.getCode();
            final String msg = r.getMsg();

            return Observable.create(e -> {
                // Both 0 and 200 count as success. A null data field completes the stream with no
                // item, so subscribers see onComplete without any onNext.
                if (code == 0 || code == 200) {
                    if (r.getData() != null) {
                        e.onNext(r.getData());
                    }
                    e.onComplete();
                    return;
                }
                // Every case breaks out of the switch and still reaches the ApiException below, so
                // every non-success code ends in onError.
                switch (code) {
                    case 10007: {
                        UserDataCleaner.clearUserData();
                        EventBus.getDefault().post(new EmptyPlaceholder());
                        break;
                    }
                    case 1001002: {
                        UserDataCleaner.clearUserData();
                        EventBus.getDefault().post(new EmptyPlaceholder());
                        break;
                    }
                    default: {
                        // 大于等于 9999 0000 进行toast提示
                        if (code >= 9999_0000) {
                            UiUtils.showToast(msg);
                            break;
                        }
                    }
                }
                if (e != null && !e.isDisposed()) {
                    try {
                        e.tryOnError(new ApiException(code, msg));
                    } catch (UndeliverableException err) {
                        err.printStackTrace();
                    }
                }

            });
        }
    }
}
