package backend;

import static backend.WireClient.body;
import static backend.WireClient.code;
import static backend.WireClient.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Products, orders and their states, VIP and coin-VIP on the stand-in backend. Drives the wire
 * as HttpManager does; to switch to ApiService calls once app/http compiles.
 */
public class OrdersTest {
    static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new BackendServer().start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static String order(WireClient c, String productId) throws Exception {
        return data(c.get("createOrder", "chargeType", 1, "productType", 1, "vo", productId, "paymentType", 2,
                "bikiniBottomType", 0)).getAsString();
    }

    static JsonObject receipt(String orderId, String productId, String token) {
        return body("orderId", orderId, "purchaseData",
                new Gson().toJson(body("productId", productId, "purchaseToken", token, "packageName", "p", "autoRenew", false)));
    }

    @Test
    public void coinOrderStatesAndTokens() throws Exception {
        WireClient c = new WireClient(server, "order-1").guest();
        assertTrue(data(c.get("fetchProductData", "thirdPartyPayment", 0)).getAsJsonObject().get("isFirstBuy").getAsBoolean());
        assertEquals(5006001, code(c.get("createOrder", "chargeType", 1, "productType", 1, "vo", "nope", "paymentType", 2,
                "bikiniBottomType", 0)));
        String id = order(c, "coins_999");
        assertEquals("1", data(c.get("fetchOrderState", "orderNo", id)).getAsString());
        assertFalse(data(c.post("verifyJsonFlag", body("orderId", id))).getAsBoolean());
        assertEquals(5006002, code(c.post("submitJsonReceipt", receipt(id, "coins_499", "t1")))); // wrong product
        assertEquals("3", data(c.get("fetchOrderState", "orderNo", id)).getAsString());

        String id2 = order(c, "coins_999");
        data(c.post("submitJsonReceipt", receipt(id2, "coins_999", "t2")));
        data(c.post("submitJsonReceipt", receipt(id2, "coins_999", "t2"))); // reported twice: paid once
        assertEquals("2", data(c.get("fetchOrderState", "orderNo", id2)).getAsString());
        assertTrue(data(c.post("verifyJsonFlag", body("orderId", id2))).getAsBoolean());
        JsonObject account = data(c.get("fetchAccount")).getAsJsonObject();
        assertEquals(1000, account.get("coin").getAsInt());
        assertEquals(200, account.get("bonus").getAsInt());
        assertTrue(account.get("hadRecharge").getAsBoolean());
        JsonObject products = data(c.get("fetchProductData", "thirdPartyPayment", 0)).getAsJsonObject();
        assertFalse(products.get("isFirstBuy").getAsBoolean());
        assertTrue(products.getAsJsonArray("items").get(1).getAsJsonObject().get("isBought").getAsBoolean());

        String id3 = order(c, "coins_499");
        assertEquals(5006002, code(c.post("checkJsonStatus", receipt(id3, "coins_499", "t2")))); // token reused
        // another reader cannot see the order
        assertEquals("-1", data(new WireClient(server, "order-x").get("fetchOrderState", "orderNo", id2)).getAsString());
    }

    @Test
    public void vipMakesChaptersFreeAndBrowserPayment() throws Exception {
        WireClient c = new WireClient(server, "order-2").guest();
        assertFalse(data(c.get("fetchBookDetails", "bookId", "105")).getAsJsonObject().getAsJsonArray("catalogues")
                .get(4).getAsJsonObject().get("isFree").getAsBoolean());
        String id = order(c, "vip_month");
        data(c.post("submitJsonReceipt", receipt(id, "vip_month", "t-vip")));
        JsonObject account = data(c.get("fetchAccount")).getAsJsonObject();
        assertTrue(account.get("vip").getAsBoolean());
        assertTrue(account.get("vipExpireAt").getAsLong() > System.currentTimeMillis() + 29L * 24 * 3600 * 1000);
        assertTrue(data(c.get("fetchBookDetails", "bookId", "105")).getAsJsonObject().getAsJsonArray("catalogues")
                .get(4).getAsJsonObject().get("isFree").getAsBoolean());
        JsonArray history = data(c.get("fetchPurchaseHistory", "offset", 0, "limit", 20)).getAsJsonObject().getAsJsonArray("items");
        assertEquals(id, history.get(0).getAsJsonObject().get("orderNo").getAsString());

        // coin club by the browser channel: the pay page pays the order, then daily coins once a day
        String club = order(c, "coinvip_month");
        String payUrl = data(c.post("fetchSignedResult", body("orderId", club))).getAsString();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(payUrl).build()).execute()) {
            assertTrue(r.body().string().contains("shop.example/#/success"));
        }
        assertTrue(data(c.post("verifyJsonFlag", body("orderId", club))).getAsBoolean());
        assertEquals(300, data(c.get("fetchAccount")).getAsJsonObject().get("coin").getAsInt());
        assertEquals(20 + 30, data(c.get("fetchDayCoins")).getAsJsonObject().get("coinsValue").getAsInt());
        assertEquals(0, data(c.get("fetchDayCoins")).getAsJsonObject().get("coinsValue").getAsInt());
        assertEquals(350, data(c.get("fetchAccount")).getAsJsonObject().get("coin").getAsInt());
        assertEquals(2, data(c.get("fetchPurchaseHistory", "offset", 0, "limit", 20)).getAsJsonObject().getAsJsonArray("items").size());
    }
}
