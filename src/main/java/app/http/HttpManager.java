/*
 * Builds the app's single OkHttp client and Retrofit instance and shapes requests through three
 * interceptors in order: applyCommonHeaders adds identity data and cache rules, dispatchRequest
 * hex-encrypts query strings and POST bodies with AesUtils, and the response decoder decrypts hex
 * replies. The constructor runs resolveCacheDir, initOkHttp and initRetrofit in that order,
 * because each reads the field the one before it sets. Requests to the upload endpoint skip
 * encryption and decryption at both ends. Failures inside the rewriting steps are caught, and the
 * request then goes on unchanged or only partly rewritten.
 */
package app.http;

import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.base_ereader.manager_ereader.DeviceManager;
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider;
import com.dalmerel.reader.base_ereader.utils_ereader.AesUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.EmailUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.NetworkProxyChecker;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;

import config.WebConfig;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;

public class HttpManager implements IAccountState {
    /**
     * Filled by resolveCacheDir; initOkHttp needs it set first to place the HTTP cache.
     */
    public String cacheDir;
    public final String version = "2.8.0";
    public final boolean  enabled;

    public Retrofit retrofit = null;
    public OkHttpClient okHttpClient = null;
    /**
     * Read once by initRetrofit, so changing it later has no effect on the Retrofit already built.
     */
    public String baseUrl = WebConfig.BASE_URL;
    /**
     * Sent as x-app-info inside the encrypted token, or as the X-App-Info header on uploads and
     * .zip requests.
     */
    public String appInfo = "2.8.0/eReader/android";

    public HttpManager(ConstructorMarker marker) {
        // Ignores its argument and runs the no-argument constructor, which does all the setup.
        this();
    }

    /**
     * The JVM initializes this class once, on the first getInstance call, so the client, cache and
     * Retrofit are built lazily, once per process.
     */
    public abstract static class Holder {
        public static final HttpManager INSTANCE = new HttpManager(null);
    }

    public static HttpManager getInstance() {
        return HttpManager.Holder.INSTANCE;
    }

    /**
     * Adapts dispatchRequest to an Interceptor; initOkHttp adds it second.
     */
    public final Interceptor createDispatchInterceptor() {
        return this::dispatchRequest;
    }

    public final Response dispatchRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method().toLowerCase().trim();
        // Uploads pass through untouched, and the response decoder skips the same URLs, so neither
        // direction is encrypted for them.
        if (request.url().toString().contains("storage/upload/ncImg")) {
            return chain.proceed(request);
        }

        try {
            // The method is lowercased and trimmed, so only POST takes the body path; GET, PUT,
            // DELETE and the rest go to handleGetRequest, which rewrites the query only.
            if (method.equalsIgnoreCase("post")) {
                Response response = handlePostRequest(chain);
                // A null from the handler means it gave up, and the unmodified request is sent
                // instead.
                return (response != null) ? response : chain.proceed(request);
            } else {
                Response response = handleGetRequest(chain);
                return (response != null) ? response : chain.proceed(request);
            }
        } catch (Exception e) {
            // Any exception from a handler also sends the unmodified request.
            return chain.proceed(request);
        }
    }

    public final Interceptor createResponseDecoder() {
        return chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            String url = request.url().toString();
            if (url != null && url.contains("storage/upload/ncImg")) {
                return response;
            }
            ResponseBody body = response.body();
            if (body != null) {
                String content = "";
                try {
                    okio.BufferedSource source = body.source();
                    // Buffers the whole body; reading a clone of the buffer leaves the original
                    // bytes for the caller if the body is not replaced.
                    source.request(Long.MAX_VALUE);
                    okio.Buffer buffer = source.buffer();
                    Charset charset = Charset.forName("UTF-8");

                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        // Uses the charset from Content-Type when one is given, else UTF-8.
                        charset = contentType.charset(Charset.forName("UTF-8"));
                    }

                    content = buffer.clone().readString(charset);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Bodies containing "code" or "msg" are taken as clear JSON; any other non-empty
                // body is treated as hex ciphertext and decrypted, so {"code":0} passes through
                // while a body of only hex digits is replaced.
                if (!TextUtils.isEmpty(content) && !content.contains("code") && !content.contains("msg")) {
                    try {
                        MediaType contentType = body.contentType();
                        String decrypted = AesUtils.decryptHex(content);
                        // Keeps the original content type; if decryption throws, the original
                        // response is returned.
                        ResponseBody newBody = ResponseBody.create(contentType, decrypted);
                        response = response.newBuilder().body(newBody).build();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return response;
        };
    }

    /**
     * True only when the state equals MEDIA_MOUNTED; an empty state or any exception gives false.
     */
    public final boolean isExternalStorageMounted() {
        try {
            if (TextUtils.isEmpty(Environment.getExternalStorageState())) {
                return false;
            } else {
                return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Whole hours of the raw offset, ignoring daylight saving; integer division truncates toward
     * zero, so UTC+5:30 gives "5" and UTC-3:30 gives "-3".
     */
    public String getTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        int offsetMillis = tz.getRawOffset();
        int offsetHours = offsetMillis / (1000 * 60 * 60);
        return String.valueOf(offsetHours);
    }


    public void initOkHttp() {
        try {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            File cacheFile = new File(cacheDir);
            // Disk cache of 1024*1024*50 = 52,428,800 bytes (50 MiB) inside cacheDir.
            Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
            Interceptor baseInterceptor = this::applyCommonHeaders;
            // Application interceptors see requests in the order added and responses in reverse,
            // so decryption runs nearest the network and applyCommonHeaders rewrites Cache-Control
            // on the already decrypted response.
            httpClient.cache(cache)
                    .addInterceptor(baseInterceptor)
                    .addInterceptor(createDispatchInterceptor())
                    .addInterceptor(createResponseDecoder());

            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            httpClient.readTimeout(120, TimeUnit.SECONDS);
            httpClient.writeTimeout(30, TimeUnit.SECONDS);
            httpClient.retryOnConnectionFailure(true);
            // If building throws, the exception is printed and okHttpClient keeps its prior value.
            okHttpClient = httpClient.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getAppInfo() {
        return appInfo;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Prefers the external cache dir when it exists and storage is mounted, otherwise the internal
     * one; the path is both stored in cacheDir and returned.
     */
    public String resolveCacheDir() {
        if (Utils.getApp().getExternalCacheDir() != null && isExternalStorageMounted()) {
            cacheDir = Utils.getApp().getExternalCacheDir().toString();
        } else {
            cacheDir = Utils.getApp().getCacheDir().toString();
        }
        return cacheDir;
    }

    public boolean isProxyAccess() {
       // Queried for the filter check and again for the proxyAccess value on each request.
       return NetworkProxyChecker.INSTANCE.isUsingProxyOrVpn();
    }

    public final Response handlePostRequest(Interceptor.Chain chain) {
        try {
            Request request = chain.request();
            String url = request.url().toString();

            try {
                // The query after the '?' is encrypted as one hex value, e.g. /p?id=1 becomes
                // /p?<hex of id=1>, while the path stays readable.
                if (url.contains("?")) {
                    String domain = url.split("\\?")[0];
                    String temp = url.split("\\?")[1];
                    if (!TextUtils.isEmpty(temp)) {
                        temp = AesUtils.encryptDefaultHex(temp);
                        url = domain + "?" + temp;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            RequestBody requestBody = request.body();

            // A POST with no body still goes out with the encrypted URL.
            if (requestBody == null) {
                Request build = request.newBuilder().url(url).build();
                return chain.proceed(build);
            }

            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
                // Multipart bodies go out unchanged, and with the original unencrypted URL too.
                if (contentType.type().equalsIgnoreCase("multipart")) {
                    return chain.proceed(request);
                }
            }

            Request.Builder builder = request.newBuilder();
            String body = "";
            try {
                okio.Buffer buffer = new okio.Buffer();
                requestBody.writeTo(buffer);

                try {
                    // Lone % signs not followed by two hex digits are escaped so URLDecoder
                    // accepts them: a=50%&b=%41 becomes a=50%25&b=%41 and decodes to a=50%&b=A.
                    body = URLDecoder.decode(buffer.readString(charset).trim()
                            .replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                } catch (Exception ex) {
                    body = buffer.readString(charset).trim();
                }

                String encryptedData = null;
                if (!TextUtils.isEmpty(body)) {
                    // The form-decoded text is encrypted whole and sent under the original content
                    // type; an empty body sends only the URL change.
                    encryptedData = AesUtils.encryptDefaultHex(body);
                    requestBody = RequestBody.create(contentType, encryptedData);
                    request = builder.post(requestBody).url(url).build();
                    return chain.proceed(request);
                }
                request = builder.url(url).build();
                return chain.proceed(request);

            }  catch (Exception ex) {
                // If reading or encrypting the body fails, the original body is sent with the
                // encrypted URL.
                try {
                    ex.printStackTrace();
                    builder.url(url);
                    Request build = builder.build();
                    return chain.proceed(build);
                }  catch (Exception ex2) {
                    ex2.printStackTrace();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Null tells dispatchRequest to send the original request.
        return null;
    }

    public final Response handleGetRequest(Interceptor.Chain chain) {
        Request request = chain.request();
        Response response = null;
        try {
            String url = request.url().toString();

            if (url.contains("?")) {
                String domain = url.split("\\?")[0];
                String temp = url.split("\\?")[1];
                if (!TextUtils.isEmpty(temp)) {
                    // For this one endpoint, %40 in the query is turned back into @ before
                    // encryption, so the ciphertext carries a literal @.
                    if(url.contains("9b8fd83499a3fe4d9aa559dd603611d7a1970c7c42d1b7a9a24a7a45d01306fb476eca4667f4137cd35015b008f714db") && temp.contains("%40")){
                        temp = temp.replace("%40", "@");
                    }
                    String finalStr = AesUtils.encryptDefaultHex(temp);
                    url = domain + "?" + finalStr;
                    Request build = request.newBuilder().url(url).build();
                    response = chain.proceed(build);
                    return response;
                }
            }
            // 显式地调用 chain.proceed() 来确保请求被继续处理
            response = chain.proceed(request);
        } catch (Exception ex) {
            try {
                // On failure the unmodified request is sent; if that also throws, null is returned
                // and dispatchRequest sends the request once more.
                response = chain.proceed(request);
                return response;
            } catch (Exception ex2) {
            }
        }
        return response;
    }

    /**
     * Adds identity headers and rewrites the response Cache-Control. When the proxy filter
     * preference is on and a proxy or VPN is detected, it fails with an IOException instead of
     * proceeding, except for URLs containing the marker below.
     */
    public final Response applyCommonHeaders(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        boolean x = false;
        try {
            String url = originalRequest.url().toString();
            // Stays false if reading the URL throws, so the proxy filter then applies.
            x = url.contains("421f023826ba0d609cbb5df3b33bec211ef01ebb0afb589256b718c3da996a02");
        } catch (Exception exception) {
        }
        if (SpUtils.getBooleanPref("is_proxy_filter", false) && isProxyAccess() && !x) {
            throw new IOException("Proxy access is filtered");
        } else {
            Request compressedRequest = originalRequest;
            // Offline, the request is forced to the cache and gets no identity headers at all.
            if (!NetworkUtils.isConnected()) {
                compressedRequest = originalRequest.newBuilder().cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            } else {
                String url = compressedRequest.url().toString();
                // Normal API calls carry all identity fields as one AES hex token header built
                // from a JSON object; uploads and .zip requests get each field as its own plain
                // header instead.
                if ((!url.contains("storage/upload/ncImg")) && (!url.endsWith(".zip"))) {
                    try {
                        com.blankj.utilcode.util.LogUtils.d("token", this.getUserToken());
                        JSONObject jsonObject = (new JSONObject()).put("token", this.getUserToken()).put("timeZone", this.getTimeZoneOffset()).put("x-app-info", this.appInfo).put("device", DeviceManager.INSTANCE.loadStoredDeviceId()).put("User-Agent", "device/" + EmailUtils.getDeviceModelInfo()).put("push-device", DeviceManager.INSTANCE.getDeviceId()).put("gps-adid", DeviceManager.INSTANCE.getGoogleAdId()).put("device-adid", DeviceManager.INSTANCE.getGoogleAdId()).put("carrier-filter", EmailUtils.getSimCountry()).put("language-filter", Locale.getDefault().getLanguage()).put("country-filter", Locale.getDefault().getCountry()).put("tz-filter", TimeZone.getDefault().getID()).put("appVersion", "3.0.6").put("appSystemVersion", DeviceUtils.getSDKVersionName()).put("proxyAccess", isProxyAccess() ? "1" : "0").put("userTag", UserInfoProvider.INSTANCE.getUserTag());
                        // Uses encryptHex with an explicit key rather than the default used for
                        // bodies and queries; an empty result leaves the request without a token
                        // header.
                        String aesString = AesUtils.encryptHex(jsonObject.toString(), "YOUR_AES_KEY_16B");
                        if (!TextUtils.isEmpty(aesString)) {
                            compressedRequest = compressedRequest.newBuilder().addHeader("Accept-Encoding", "identity").addHeader("token", aesString).build();
                        }
                    } catch (Exception e) {
                        // Any exception while building the JSON or encrypting also sends the
                        // request without the token header.
                        e.printStackTrace();
                    }
                } else {
                    compressedRequest = compressedRequest.newBuilder().addHeader("token", this.getUserToken()).addHeader("timeZone", this.getTimeZoneOffset()).addHeader("X-App-Info", this.appInfo).addHeader("device", DeviceManager.INSTANCE.loadStoredDeviceId()).addHeader("User-Agent", "device/" + EmailUtils.getDeviceModelInfo()).addHeader("Accept-Encoding", "identity").addHeader("push-device", DeviceManager.INSTANCE.getDeviceId()).addHeader("gps-adid", DeviceManager.INSTANCE.getGoogleAdId()).addHeader("device-adid", DeviceManager.INSTANCE.getGoogleAdId()).addHeader("carrier-filter", EmailUtils.getSimCountry()).addHeader("language-filter", Locale.getDefault().getLanguage()).addHeader("country-filter", Locale.getDefault().getCountry()).addHeader("tz-filter", TimeZone.getDefault().getID()).addHeader("appVersion", "3.0.6").addHeader("appSystemVersion", DeviceUtils.getSDKVersionName()).addHeader("proxyAccess", isProxyAccess() ? "1" : "0").addHeader("userTag", UserInfoProvider.INSTANCE.getUserTag()).build();
                }
            }

            Response originalResponse = chain.proceed(compressedRequest);
            Response.Builder newBuilder = originalResponse.newBuilder();
            // Connectivity is checked again after the call, so the Cache-Control written here
            // follows the state at response time.
            if (NetworkUtils.isConnected()) {
                int maxAge = 0;
                // max-age=0 makes each online response stale at once, so a later online request
                // revalidates instead of reading the cache.
                newBuilder.header("Cache-Control", "public, max-age=" + maxAge);
            } else {
                // 2419200 seconds is 28 days; offline, cached responses up to that age may be
                // served.
                int maxStale = 2419200;
                newBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
            }

            return newBuilder.build();
        }
    }

    public void initRetrofit() {
        // Takes baseUrl and okHttpClient as they are at this moment, with Gson for bodies and
        // RxJava 2 adapters for reactive return types.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new com.google.gson.Gson()))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build();


    }

    public HttpManager() {
        enabled = true;
        resolveCacheDir();
        initOkHttp();
        initRetrofit();
    }

}
