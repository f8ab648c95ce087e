package backend;

import com.dalmerel.reader.base_ereader.utils_ereader.AesUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls the stand-in backend on the wire the way app/http/HttpManager does it (query and JSON body
 * through AesUtils.encryptDefaultHex, the identity JSON in the "token" header, the reply decrypted
 * as its response decoder does), for tests that run before ApiService compiles. Calls name the
 * ApiService method; its key (the annotation string) comes from the server's route table.
 */
public class WireClient {
    final OkHttpClient http = new OkHttpClient();
    final BackendServer server;
    final String baseUrl;
    final String device;
    String token = "";

    public WireClient(BackendServer server, String device) {
        this.server = server;
        this.baseUrl = server.url();
        this.device = device;
    }

    /** The annotation string of an ApiService method, from the route table. */
    String key(String method) {
        return server.routes.values().stream().filter(r -> Arrays.asList(r.methods.split(", ")).contains(method))
                .findFirst().orElseThrow(() -> new AssertionError("no route for " + method)).key;
    }

    /** A GET with query parameters name, value, name, value ...; returns the envelope. */
    public JsonObject get(String method, Object... query) throws IOException {
        return call(key(method), query, null);
    }

    /** A POST with a JSON body (null: none) and query parameters. */
    public JsonObject post(String method, JsonObject body, Object... query) throws IOException {
        return call(key(method), query, body == null ? "" : body.toString());
    }

    /** A JSON body from name, value pairs. */
    public static JsonObject body(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], new com.google.gson.Gson().toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    /** Signs in as the device's guest and keeps the token, as the welcome screen does. */
    public WireClient guest() throws IOException {
        token = data(post("loginWithToken", body("type", 0))).getAsJsonObject().get("token").getAsString();
        return this;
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

    public static int code(JsonObject envelope) {
        return envelope.get("code").getAsInt();
    }

    /** The data of a successful envelope (fails the test on any other code). */
    public static JsonElement data(JsonObject envelope) {
        if (envelope.get("code").getAsInt() == 0 && !envelope.has("data")) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (envelope.get("code").getAsInt() != 0) {
            throw new AssertionError("code " + envelope.get("code") + ": " + envelope.get("msg"));
        }
        return envelope.get("data");
    }
}
