/*
 * Builds one shared client whose ApiService comes from HttpManager's Retrofit. The nested holder
 * creates that client once, on the first getInstance call, and construction makes the service
 * straight away, which also builds HttpManager if it does not exist yet.
 */
package app.http;

/**
 * @desc:网络请求
 */

public class ApiClient {

    public ApiService apiService = null;

    public ApiClient(InternalMarker marker) {
        // Ignores its argument and runs the no-argument constructor; Holder passes null.
        this();
    }

    public abstract static class Holder {
        public static final ApiClient INSTANCE = new ApiClient(null);
    }

    public static ApiClient getInstance() {
        return Holder.INSTANCE;
    }

    public ApiClient() {
        initService();
    }


    public void initService() {
        apiService = HttpManager.getInstance().getRetrofit()
                .create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }

}
