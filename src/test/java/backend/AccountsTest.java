package backend;

import static backend.WireClient.body;
import static backend.WireClient.code;
import static backend.WireClient.data;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Accounts on the stand-in backend: guest, email register/login/reset by mailed code, Google
 * sign-in, profile with the avatar upload, deletion. Drives the wire as HttpManager does; to
 * switch to ApiService calls once app/http compiles.
 */
public class AccountsTest {
    static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new BackendServer().start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static JsonObject profile(WireClient c) throws Exception {
        return data(c.get("fetchAccount")).getAsJsonObject();
    }

    @Test
    public void guestRegistersThenSignsInAndResetsPassword() throws Exception {
        WireClient c = new WireClient(server, "device-a").guest();
        int guestId = profile(c).get("userId").getAsInt();
        c.post("addToBookshelf", body("bookId", 101));

        JsonObject reg = data(c.post("loginByPhone", body("email", "ann@mail.test", "password", "secret1"))).getAsJsonObject();
        assertTrue(reg.get("isRegister").getAsBoolean());
        assertEquals(guestId, reg.get("userId").getAsInt()); // the guest's shelf stays with the account
        assertEquals(1002004, code(c.post("loginByPhone", body("email", "ann@mail.test", "password", "secret1"))));
        assertEquals(1001003, code(c.post("loginByPhone", body("email", "bob@mail.test", "password", "123"))));

        WireClient other = new WireClient(server, "device-b");
        assertEquals(1002004, code(other.post("loginByJson", body("email", "nobody@mail.test", "password", "secret1"))));
        assertEquals(1001001, code(other.post("loginByJson", body("email", "ann@mail.test", "password", "wrong!"))));
        other.token = data(other.post("loginByJson", body("email", "ann@mail.test", "password", "secret1")))
                .getAsJsonObject().get("token").getAsString();
        JsonObject p = profile(other);
        assertEquals(guestId, p.get("userId").getAsInt());
        assertEquals(20 + 50, p.get("bonus").getAsInt()); // the first-shelf task and the register bonus
        assertTrue(data(other.get("fetchLibraryData")).toString().contains("\"bookId\":101"));

        data(other.get("sendEmailVerification", "email", "ann@mail.test"));
        String mailed = server.mail("ann@mail.test").replaceAll("\\D", "");
        assertEquals(1001004, code(other.post("loginByCode", body("emailCode", "000000".equals(mailed) ? "111111" : "000000",
                "email", "ann@mail.test", "password", "newpass1"))));
        data(other.post("loginByCode", body("emailCode", mailed, "email", "ann@mail.test", "password", "newpass1")));
        assertEquals(1001001, code(other.post("loginByJson", body("email", "ann@mail.test", "password", "secret1"))));
        data(other.post("loginByJson", body("email", "ann@mail.test", "password", "newpass1")));
    }

    @Test
    public void googleSignInProfileAndDeletion() throws Exception {
        WireClient c = new WireClient(server, "device-c");
        long exp = System.currentTimeMillis() / 1000 + 3600;
        String claims = Base64.getUrlEncoder().withoutPadding().encodeToString(
                ("{\"sub\":\"g-42\",\"email\":\"cy@gmail.test\",\"exp\":" + exp + "}").getBytes(StandardCharsets.UTF_8));
        String idToken = "eyJhbGciOiJub25lIn0." + claims + "."; // unsigned, as the Google stand-in mints it
        String expired = "eyJhbGciOiJub25lIn0." + Base64.getUrlEncoder().withoutPadding().encodeToString(
                "{\"sub\":\"g-42\",\"exp\":1}".getBytes(StandardCharsets.UTF_8)) + ".";
        assertEquals(1002005, code(c.post("loginWithToken", body("token", expired, "type", 4))));
        JsonObject first = data(c.post("loginWithToken", body("token", idToken, "type", 4))).getAsJsonObject();
        assertTrue(first.get("isRegister").getAsBoolean());
        JsonObject again = data(c.post("loginWithToken", body("token", idToken, "type", 4))).getAsJsonObject();
        assertFalse(again.get("isRegister").getAsBoolean());
        assertEquals(first.get("userId"), again.get("userId"));
        c.token = again.get("token").getAsString();
        WireClient fb = new WireClient(server, "device-d"); // the Facebook stand-in's access token
        JsonObject fbFirst = data(fb.post("loginWithToken", body("token", "standin-facebook-77", "type", 2))).getAsJsonObject();
        assertEquals(fbFirst.get("userId"), data(fb.post("loginWithToken", body("token", "standin-facebook-77", "type", 2)))
                .getAsJsonObject().get("userId"));
        assertEquals("cy@gmail.test", profile(c).get("email").getAsString());

        // the avatar upload (plain multipart, plain JSON back), then the profile points at it
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        MultipartBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("image", "a.png",
                RequestBody.create(MediaType.parse("image/png"), png)).build();
        String avatar;
        try (Response r = c.http.newCall(new Request.Builder().url(server.url() + "vendor-service/storage/upload/ncImg")
                .post(upload).build()).execute()) {
            avatar = data(JsonParser.parseString(r.body().string()).getAsJsonObject()).getAsJsonObject().get("fullPath").getAsString();
        }
        try (Response r = c.http.newCall(new Request.Builder().url(avatar).build()).execute()) {
            assertArrayEquals(png, r.body().bytes());
        }
        data(c.post("updateSettingsJson", body("nickname", "Cy", "gender", 2, "birthday", "1990", "avatar", avatar)));
        assertEquals("Cy", data(c.get("getProfile")).getAsJsonObject().get("nickname").getAsString());
        assertEquals(avatar, profile(c).get("avatar").getAsString());
        assertEquals(0, code(c.post("requestRefresh", null)));
        assertTrue(server.mail("cy@gmail.test").contains("confirm"));

        data(c.post("resetState", null));
        assertEquals(10007, code(c.get("fetchAccount")));
        c.token = "";
        assertNotEquals(first.get("userId").getAsInt(), profile(c).get("userId").getAsInt());
    }
}
