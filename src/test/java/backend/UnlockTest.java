package backend;

import static backend.WireClient.body;
import static backend.WireClient.code;
import static backend.WireClient.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.book.event.StringHashUtil;
import com.dalmerel.reader.base_ereader.utils_ereader.AesEcbUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Chapters and unlocking on the stand-in backend: the sealed zip info and the zip itself read as
 * BookCacheManager and ChapterLoader read them, locked chapters, unlocking by bonus, auto-unlock,
 * videos, pass cards, batch unlock with bought coins, the last-page reward. Drives the wire as
 * HttpManager does; to switch to ApiService calls once app/http compiles.
 */
public class UnlockTest {
    static BackendServer server;
    static String sign;

    @BeforeClass
    public static void start() throws Exception {
        server = new BackendServer().start(0);
        sign = data(new WireClient(server, "x").get("fetchConfig", "type", 1)).getAsJsonObject()
                .getAsJsonObject("config").get("sign").getAsString();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** The chapter text, fetched as the reader does: open the sealed info, download, check, unshuffle, unzip, decrypt. */
    static String chapterText(JsonObject zipInfo) throws Exception {
        byte[] bytes;
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(zipInfo.get("url").getAsString()).build()).execute()) {
            bytes = r.body().bytes();
        }
        assertEquals(zipInfo.get("crc").getAsLong(), StringHashUtil.crc32(bytes));
        bytes = StringHashUtil.unshuffleBytes(zipInfo.get("unzipCode").getAsString(), bytes);
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            zip.getNextEntry();
            return AesEcbUtils.decrypt(new String(zip.readAllBytes(), StandardCharsets.UTF_8), "REPLACE_WITH_CHAPTER_KEY");
        }
    }

    static JsonObject open(JsonObject envelope) {
        return JsonParser.parseString(AesEcbUtils.decrypt(data(envelope).getAsString(), sign)).getAsJsonObject();
    }

    static int balance(WireClient c, String which) throws Exception {
        return data(c.get("fetchAccount")).getAsJsonObject().get(which).getAsInt();
    }

    @Test
    public void readUnlockAndAutoUnlock() throws Exception {
        WireClient c = new WireClient(server, "unlock-1").guest();
        JsonObject first = open(c.get("fetchChapterContent", "bookId", 101, "chapter", 1));
        Backend.Book book = server.backend().book(101);
        assertEquals(book.chapters.get(0).name, first.get("name").getAsString());
        assertEquals(book.chapters.get(0).text, chapterText(first));

        assertEquals(5003022, code(c.get("fetchChapterContent", "bookId", 101, "chapter", 3)));
        assertEquals(5003011, code(c.post("fetchChapterData", null, "bookId", 101, "chapter", 3, "type", 1)));
        c.post("loginByPhone", body("email", "dee@mail.test", "password", "secret1")); // 50 bonus
        data(c.post("fetchChapterData", null, "bookId", 101, "chapter", 3, "type", 1));
        assertEquals(30, balance(c, "bonus"));
        JsonArray catalogue = data(c.get("fetchCatalogues", "bookId", 101)).getAsJsonArray();
        assertTrue(catalogue.get(2).getAsJsonObject().get("isFree").getAsBoolean());
        assertEquals(book.chapters.get(2).text, chapterText(open(c.get("fetchChapterContent", "bookId", 101, "chapter", 3))));
        assertEquals(30, balance(c, "bonus")); // read again: no charge

        data(c.get("updateBookSwitch", "bookId", 101, "switchOn", 1));
        assertTrue(data(c.get("fetchUnlockInfo", "bookId", 101)).getAsJsonObject().get("autoUnlock").getAsBoolean());
        assertEquals(101, data(c.get("fetchAutoUnlockConfigs", "offset", 0, "limit", 30)).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().get("bookId").getAsInt());
        JsonObject fourth = open(c.get("fetchChapterContent", "bookId", 101, "chapter", 4));
        assertEquals(1, fourth.get("unlockType").getAsInt()); // paid by bonus on the way
        assertEquals(10, balance(c, "bonus"));
        assertEquals(5003022, code(c.get("fetchChapterContent", "bookId", 101, "chapter", 5))); // too little left

        // videos: two per chapter on a book that allows them
        assertEquals(5003013, code(c.post("fetchChapterData", null, "bookId", 103, "chapter", 3, "type", 2)));
        c.get("fetchAdStrategy", "type", 1, "bookId", 103);
        JsonObject strategy = data(c.get("fetchAdStrategy", "type", 1, "bookId", 103)).getAsJsonObject();
        assertEquals(2, strategy.get("currentCount").getAsInt());
        data(c.post("fetchChapterData", null, "bookId", 103, "chapter", 3, "type", 2));
        assertEquals(0, data(c.get("fetchAdStrategyForBook", "bookId", 103)).getAsJsonObject().get("currentCount").getAsInt());

        // a pass card (half an hour of reading earns one) unlocks one chapter
        assertEquals(5003012, code(c.post("fetchChapterData", null, "bookId", 101, "chapter", 5, "type", 4)));
        c.post("submitJsonPayload", body("bookId", 101, "chapter", 4, "percent", 1, "readTime", 1800));
        data(c.post("sendJsonRequest", body("isGuest", false, "taskType", 3)));
        assertEquals(1, data(c.get("fetchPassCard", "bookId", 101)).getAsJsonObject().get("general").getAsInt());
        data(c.post("fetchChapterData", null, "bookId", 101, "chapter", 5, "type", 4));
        assertEquals(0, data(c.get("fetchPassCard", "bookId", 101)).getAsJsonObject().get("general").getAsInt());
        assertEquals(101, data(c.get("fetchPassCardHistory", "type", 1, "limit", 20, "offset", 0)).getAsJsonArray()
                .get(0).getAsJsonObject().get("bookId").getAsInt());

        // the last page of a book pays once
        assertFalse(data(c.get("checkChapterUnlocked", "bookId", "101", "chapterIndex", 4)).getAsBoolean());
        assertTrue(data(c.get("checkChapterUnlocked", "bookId", "101", "chapterIndex", 5)).getAsBoolean());
        assertFalse(data(c.get("checkChapterUnlocked", "bookId", "101", "chapterIndex", 5)).getAsBoolean());
        assertTrue(data(c.get("fetchLastPageReward", "bookId", "101", "chapterIndex", 5)).getAsJsonObject()
                .get("isAlreadyReceive").getAsBoolean());
    }

    @Test
    public void batchUnlockWithBoughtCoins() throws Exception {
        WireClient c = new WireClient(server, "unlock-2").guest();
        JsonArray options = data(c.get("checkCanUnlock", "bookId", 107, "startChapterIndex", 1)).getAsJsonArray();
        JsonObject all = options.get(options.size() - 1).getAsJsonObject();
        assertEquals(0, all.get("unlockType").getAsInt());
        assertEquals(5003010, code(c.post("requestJsonString", body("bookId", 107, "startChapterIndex", 1, "unlockType", 0))));

        String order = data(c.get("createOrder", "chargeType", 1, "productType", 1, "vo", "coins_499", "paymentType", 2,
                "bikiniBottomType", 0)).getAsString();
        String purchase = new Gson().toJson(body("productId", "coins_499", "purchaseToken", "tok-unlock-2", "packageName", "p"));
        data(c.post("submitJsonReceipt", body("orderId", order, "purchaseData", purchase)));
        int coins = balance(c, "coin");

        String sealed = data(c.post("requestJsonString", body("bookId", 107, "startChapterIndex", 1, "unlockType", 0))).getAsString();
        JsonArray zips = JsonParser.parseString(AesEcbUtils.decrypt(sealed, sign)).getAsJsonArray();
        assertEquals(all.get("unlockChapterNum").getAsInt(), zips.size());
        assertEquals(coins - all.get("coinConsume").getAsInt(), balance(c, "coin"));
        Backend.Book book = server.backend().book(107);
        JsonObject last = zips.get(zips.size() - 1).getAsJsonObject();
        assertEquals(book.chapters.get(book.chapters.size() - 1).text, chapterText(last));
        assertFalse(data(c.get("fetchBatchUnlockButton", "bookId", 107)).getAsJsonObject().get("showDownload").getAsBoolean());
        assertEquals(0, data(c.get("checkCanUnlock", "bookId", 107, "startChapterIndex", 1)).getAsJsonArray().size());
    }
}
