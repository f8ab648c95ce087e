package backend;

import com.dalmerel.reader.base_ereader.utils_ereader.AesUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls the stand-in backend on the wire the way app/http/HttpManager does it (query and JSON body
 * through AesUtils.encryptDefaultHex, the identity JSON in the "token" header, the reply decrypted
 * as its response decoder does), for tests that run before ApiService compiles. Keys are the
 * ApiService annotation strings.
 */
public class WireClient {
    final OkHttpClient http = new OkHttpClient();
    final String baseUrl;
    final String device;
    String token = "";

    public WireClient(String baseUrl, String device) {
        this.baseUrl = baseUrl;
        this.device = device;
    }

    /** A GET with query parameters name, value, name, value ...; returns the envelope. */
    public JsonObject get(String key, Object... query) throws IOException {
        return call(key, query, null);
    }

    /** A POST with a JSON body (null: none) and query parameters. */
    public JsonObject post(String key, JsonObject body, Object... query) throws IOException {
        return call(key, query, body == null ? "" : body.toString());
    }

    JsonObject call(String key, Object[] query, String body) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(baseUrl + key).newBuilder();
        for (int i = 0; i < query.length; i += 2) {
            url.addQueryParameter((String) query[i], String.valueOf(query[i + 1]));
        }
        String plainQuery = url.build().encodedQuery();
        String target = baseUrl + key + (plainQuery == null ? "" : "?" + AesUtils.encryptDefaultHex(plainQuery));
        JsonObject identity = new JsonObject();
        identity.addProperty("token", token);
        identity.addProperty("device", device);
        identity.addProperty("x-app-info", "2.8.0/eReader/android");
        Request.Builder request = new Request.Builder().url(target)
                .header("token", AesUtils.encryptHex(identity.toString(), "YOUR_AES_KEY_16B"))
                .header("Accept-Encoding", "identity");
        MediaType json = MediaType.parse("application/json; charset=UTF-8");
        if (body != null) {
            String text = body.isEmpty() ? "" : AesUtils.encryptDefaultHex(URLDecoder.decode(
                    body.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8"));
            request.post(RequestBody.create(json, text));
        }
        try (Response response = http.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!text.isEmpty() && !text.contains("code") && !text.contains("msg")) {
                text = AesUtils.decryptHex(text);
            }
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    /** The data of a successful envelope (fails the test on any other code). */
    public static JsonElement data(JsonObject envelope) {
        if (envelope.get("code").getAsInt() != 0) {
            throw new AssertionError("code " + envelope.get("code") + ": " + envelope.get("msg"));
        }
        return envelope.get("data");
    }
}
