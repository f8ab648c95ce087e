package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * A real ApiService call through ApiClient to a server on 127.0.0.1 (base URL from the
 * ereader.baseUrl property): the server decrypts query, body and identity header; the caller gets
 * the envelope back, decrypted when the server answers in hex.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // MyApplication is still held back
public class ApiClientWireTest {
    static final byte[] IV = "IV_PLACEHOLDER16".getBytes(StandardCharsets.UTF_8);
    static final String DEFAULT_KEY = Base64.getEncoder()
            .encodeToString("app_key_placeholder".getBytes(StandardCharsets.UTF_8)).substring(0, 16);
    static final String HEADER_KEY = "YOUR_AES_KEY_16B";

    HttpServer server;
    final Map<String, String> seen = new HashMap<>();

    static String aes(int mode, String key, byte[] in) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(IV));
        byte[] out = cipher.doFinal(in);
        if (mode == Cipher.ENCRYPT_MODE) {
            StringBuilder hex = new StringBuilder();
            for (byte b : out) hex.append(String.format("%02x", b));
            return hex.toString();
        }
        return new String(out, StandardCharsets.UTF_8);
    }

    static String decrypt(String key, String hex) throws Exception {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return aes(Cipher.DECRYPT_MODE, key, data);
    }

    void handle(HttpExchange exchange) throws java.io.IOException {
        try {
            String query = exchange.getRequestURI().getRawQuery();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            seen.put("method", exchange.getRequestMethod());
            seen.put("path", exchange.getRequestURI().getPath().substring(1));
            seen.put("query", query == null ? "" : URLDecoder.decode(decrypt(DEFAULT_KEY, query), "UTF-8"));
            seen.put("body", body.size() == 0 ? "" : decrypt(DEFAULT_KEY, body.toString("UTF-8")));
            seen.put("identity", decrypt(HEADER_KEY, exchange.getRequestHeaders().getFirst("token")));
            String answer = "GET".equals(exchange.getRequestMethod())
                    ? aes(Cipher.ENCRYPT_MODE, DEFAULT_KEY, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"bookId\":12,\"bookName\":\"Tide Book\"}}"
                    .getBytes(StandardCharsets.UTF_8))
                    : "{\"code\":0,\"msg\":\"ok\",\"data\":{\"awardType\":1,\"awardAmount\":30}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("ereader.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Utils.init(RuntimeEnvironment.getApplication());
        SpUtils.putCache(Utils.getApp(), "user_token", "token-of-reader-7");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPostTravelEncryptedAndComeBackDecoded() throws Exception {
        ApiService api = ApiClient.getInstance().getApiService();

        HttpResponse<BookDetailsBean> detail = api.fetchBookDetails("12").blockingFirst();
        assertEquals("GET", seen.get("method"));
        assertEquals(ApiService.class.getMethod("fetchBookDetails", String.class).getAnnotation(GET.class).value(), seen.get("path"));
        assertEquals("bookId=12", seen.get("query"));
        JsonObject identity = JsonParser.parseString(seen.get("identity")).getAsJsonObject();
        assertEquals("token-of-reader-7", identity.get("token").getAsString());
        assertEquals("2.8.0/eReader/android", identity.get("x-app-info").getAsString());
        assertTrue(detail.isSuccess());
        assertEquals("Tide Book", detail.getData().getBookName());

        JsonObject shelf = new JsonObject();
        shelf.addProperty("bookId", 12);
        HttpResponse<AddBookshelf> added = api.addToBookshelf(shelf).blockingFirst();
        assertEquals("POST", seen.get("method"));
        assertEquals(ApiService.class.getMethod("addToBookshelf", JsonObject.class).getAnnotation(POST.class).value(), seen.get("path"));
        assertEquals("{\"bookId\":12}", seen.get("body"));
        assertEquals(0, added.getCode());
        assertEquals(30, added.getData().getAwardAmount());
    }
}
