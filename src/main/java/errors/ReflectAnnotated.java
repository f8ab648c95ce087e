package errors;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.network_ereader.exception_ereader.ApiException;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Turns what a request can throw into an ApiException the screens can show: the server's own
 * ApiException stays, an HTTP error keeps its status code, an unreadable answer and a failed
 * connection get the codes below.
 */
public abstract class ReflectAnnotated {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    public static Throwable convertThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            return throwable;
        }
        String networkError = Utils.getApp().getString(R.string.ereader_txt_net_is_error);
        if (throwable instanceof HttpException) {
            return new ApiException(((HttpException) throwable).code(), throwable.getMessage(), networkError);
        }
        if (throwable instanceof JsonParseException || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            return new ApiException(PARSE_ERROR, throwable.getMessage(), networkError);
        }
        if (throwable instanceof IOException) {
            return new ApiException(NETWORK_ERROR, throwable.getMessage(), networkError);
        }
        String message = throwable == null ? null : throwable.getMessage();
        return new ApiException(UNKNOWN, message, message == null ? networkError : message);
    }
}
