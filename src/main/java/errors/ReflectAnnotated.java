package errors;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.network_ereader.exception_ereader.ApiException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 请求异常转换: turns what a request throws into an ApiException that the subscribers show.
 */
public abstract class ReflectAnnotated {

    /**
     * An ApiException passes through. An HTTP error keeps its status code; a failed connection or
     * read shows the network error text; anything else keeps its own message, with code -1.
     */
    public static Throwable convertThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            return throwable;
        }
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            return new ApiException(httpException.code(), httpException.getMessage(), httpException.message());
        }
        if (throwable instanceof IOException) {
            return new ApiException(-1, throwable.getMessage(), Utils.getApp().getString(R.string.ereader_txt_net_is_error));
        }
        return new ApiException(-1, throwable.getMessage(), throwable.getMessage());
    }
}
