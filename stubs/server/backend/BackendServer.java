// Stand-in backend: a small working replacement for the app's server, on the JDK's HTTP server.
package backend;

import com.dalmerel.reader.base_ereader.utils_ereader.AesUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.HexCacheUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Serves the app's wire protocol as app/http/HttpManager speaks it: the request path is the
 * ApiService annotation string, matched as an opaque key (Routes); the query string arrives as one
 * hex token and a JSON body as hex text, both AesUtils.encryptDefaultHex of the plain form; the
 * "token" header is the identity JSON encrypted with the key HttpManager.applyCommonHeaders uses.
 * Every reply is the {code, msg, data} envelope, hex-encrypted the way the client's response
 * decoder reverses it. Besides: the image upload (plain multipart in, plain JSON out), images,
 * chapter zips (Backend.zip) and the web payment page.
 * <p>
 * Start: {@code new BackendServer().start(0)} then {@link #url()} (what the app's
 * system property ereader.baseUrl takes), {@link #stop()}; or {@link #main} from the command line.
 * Settings: ereader.server.port (0 = a free port), ereader.server.data (the catalogue file).
 */
public class BackendServer {
    /** The identity header key, as HttpManager.applyCommonHeaders encrypts with it. */
    static final String IDENTITY_KEY = "YOUR_AES_KEY_16B";
    static final String UPLOAD_PATH = "vendor-service/storage/upload/ncImg";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Backend backend;
    final Map<String, Routes.Route> routes;
    HttpServer http;
    ExecutorService executor;
    String url;

    public BackendServer() throws IOException {
        this(Paths.get(System.getProperty("ereader.server.data", "stubs/server/catalogue.json")));
    }

    public BackendServer(Path catalogue) throws IOException {
        backend = new Backend(catalogue);
        routes = Routes.table(backend);
    }

    /** Starts on 127.0.0.1 at the port (0 = any free port); the address is then {@link #url()}. */
    public synchronized BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        backend.baseUrl = url;
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The base URL, ending in '/': what ereader.baseUrl must be for the app to use this server. */
    public String url() {
        return url;
    }

    public Backend backend() {
        return backend;
    }

    /** The app config the server answers (fetchConfig), live: a change (update, version) reaches the next fetch. */
    public JsonObject config() {
        synchronized (backend) {
            return backend.data.config;
        }
    }

    /** The last mail the server "sent" to this address (reset codes, verification), or null. */
    public String mail(String email) {
        synchronized (backend) {
            return backend.mailbox.get(email);
        }
    }

    /**
     * A click on the web landing page, stored as that page sends it: uuidList (the device fingerprints it
     * computed), link, pixelId, eventJson...; fetchWeb2App answers it to the app whose fingerprint matches.
     */
    public void webClick(JsonObject click) {
        synchronized (backend) {
            backend.web2appClicks.add(click);
        }
    }

    /** The Web2App events the app reported (submitWeb2App), oldest first. */
    public List<JsonObject> web2appEvents() {
        synchronized (backend) {
            return new ArrayList<>(backend.web2app);
        }
    }

    /** The ad status reports the app sent (sendJsonBody), oldest first. */
    public List<JsonObject> adReports() {
        synchronized (backend) {
            return new ArrayList<>(backend.adEvents);
        }
    }

    /** The feedback the app sent (submitJsonRequest: {type, desc, userId}), oldest first. */
    public List<JsonObject> feedback() {
        synchronized (backend) {
            return new ArrayList<>(backend.feedback);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("ereader.server.port", "0"));
        BackendServer server = new BackendServer().start(port);
        System.out.println("Backend at " + server.url() + "  (run the app with -Dereader.baseUrl=" + server.url() + ")");
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().substring(1);
        try {
            if (path.equals(UPLOAD_PATH)) {
                upload(ex);
            } else if (path.startsWith("img/")) {
                image(ex, path);
            } else if (path.startsWith("zip/")) {
                byte[] zip;
                synchronized (backend) {
                    zip = backend.zipFile(path.substring(4));
                }
                reply(ex, zip == null ? 404 : 200, "application/zip", zip == null ? new byte[0] : zip);
            } else if (path.equals("pay")) {
                payPage(ex);
            } else {
                api(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One ApiService call: decode query, body and identity, run the route, encrypt the envelope. */
    void api(HttpExchange ex, String key) throws IOException {
        Routes.Route route = routes.get(key);
        if (route == null) {
            reply(ex, 404, "text/plain", ("no route " + key).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Call call = new Call();
        call.query = parseQuery(decrypt(ex.getRequestURI().getRawQuery()));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String json = decrypt(body);
        call.body = json.startsWith("{") ? JsonParser.parseString(json).getAsJsonObject() : new JsonObject();
        call.identity = identity(ex.getRequestHeaders().getFirst("token"));
        call.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        call.open = route.open;
        Map<String, Object> envelope = new LinkedHashMap<>();
        synchronized (backend) {
            call.backend = backend;
            try {
                Object data = route.handler.handle(call);
                envelope.put("code", 0);
                envelope.put("msg", "success");
                envelope.put("data", data);
            } catch (Fail f) {
                envelope.put("code", f.code);
                envelope.put("msg", f.getMessage());
            }
        }
        String text = AesUtils.encryptDefaultHex(GSON.toJson(envelope));
        reply(ex, 200, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The plain text of a hex token made by AesUtils.encryptDefaultHex ("" when there is none). */
    static String decrypt(String hex) {
        if (hex == null || hex.isEmpty()) {
            return "";
        }
        String plain = AesUtils.decryptHex(hex);
        return plain == null ? "" : plain;
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The identity JSON of the "token" header (token, device, ...), empty when absent or unreadable. */
    static JsonObject identity(String header) {
        if (header == null || header.isEmpty()) {
            return new JsonObject();
        }
        String plain = AesUtils.decrypt(HexCacheUtils.hexToBytes(header), IDENTITY_KEY, clientIv());
        return plain != null && plain.startsWith("{") ? JsonParser.parseString(plain).getAsJsonObject() : new JsonObject();
    }

    /** The IV AesUtils encrypts with (one definition: read from the client class). */
    static String clientIv() {
        try {
            Field f = AesUtils.class.getDeclaredField("encryptIV");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The avatar/feedback image upload: multipart part "image", plain JSON back (never decrypted). */
    void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, Object> envelope = new LinkedHashMap<>();
        byte[] image = type == null || !type.contains("boundary=") ? null
                : multipartPart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), "image");
        if (image == null || image.length == 0) {
            envelope.put("code", 5009001);
            envelope.put("msg", "No image in the upload");
        } else {
            String name;
            synchronized (backend) {
                name = backend.storeUpload(image);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fullPath", url + "img/upload/" + name);
            envelope.put("code", 0);
            envelope.put("msg", "success");
            envelope.put("data", data);
        }
        reply(ex, 200, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** The content of the multipart part with that name, or null. */
    static byte[] multipartPart(byte[] body, String boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(delimiter)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"" + name + "\"")) {
                continue;
            }
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** Uploaded images as stored; any other image path gets a plain picture coloured by its name. */
    void image(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (backend) {
            bytes = path.startsWith("img/upload/") ? backend.uploads.get(path.substring(11)) : null;
        }
        if (bytes == null) {
            BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
            g.fillRect(0, 0, 60, 80);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
        }
        reply(ex, 200, "image/png", bytes);
    }

    /** The web payment page (channels that pay in a browser): loading it pays the order. */
    void payPage(HttpExchange ex) throws IOException {
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery());
        boolean paid;
        synchronized (backend) {
            paid = backend.payInBrowser(q.getOrDefault("orderId", ""));
        }
        String target = "https://shop.example/#/" + (paid ? "success" : "cancel") + "?orderId=" + q.getOrDefault("orderId", "");
        String html = "<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + target + "\"></head><body>"
                + (paid ? "Paid." : "Order not found.") + "</body></html>";
        reply(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One decoded request, handed to the route's handler. */
    public static class Call {
        Map<String, String> query;
        JsonObject body;
        JsonObject identity;
        String ip;
        boolean open;
        Backend backend;
        Backend.User user;

        /** A parameter from the query, else from the JSON body; "" when absent. */
        String s(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            return body.has(name) && !body.get(name).isJsonNull()
                    ? (body.get(name).isJsonPrimitive() ? body.get(name).getAsString() : body.get(name).toString()) : "";
        }

        int i(String name) {
            String v = s(name).trim();
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        }

        String token() {
            return identity.has("token") ? identity.get("token").getAsString() : "";
        }

        String device() {
            return identity.has("device") ? identity.get("device").getAsString() : "";
        }

        /** The caller: the owner of the token; without a token, the device's guest. */
        Backend.User user() {
            if (user == null) {
                user = backend.caller(this);
            }
            return user;
        }
    }

    /** A failure reply: the envelope's code and msg, no data. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
