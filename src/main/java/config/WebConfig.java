package config;

import java.net.URI;

/**
 * 服务器地址. The base URL comes from the system property "ereader.baseUrl" (for example
 * http://127.0.0.1:8080/, ending with '/'), which must be set before the first
 * ApiClient.getInstance(). The API, the H5 pages and the H5 cookies all use this one server.
 */
public class WebConfig {
    public static final String BASE_URL = System.getProperty("ereader.baseUrl");
    public static final String baseUrl = BASE_URL;
    public static final String webBaseUrl = BASE_URL;
    public static final String cookieDomain = BASE_URL == null ? null : URI.create(BASE_URL).getHost();
}
