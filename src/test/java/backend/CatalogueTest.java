package backend;

import static backend.WireClient.code;
import static backend.WireClient.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Discover tabs and columns, genres, book details, search on the stand-in backend; state that
 * earlier calls change (shelf, searches) shows in later lists. Drives the wire as HttpManager does;
 * to switch to ApiService calls once app/http compiles.
 */
public class CatalogueTest {
    static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new BackendServer().start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static int firstBookId(JsonArray books) {
        return books.get(0).getAsJsonObject().get("bookId").getAsInt();
    }

    @Test
    public void discoverColumnsPageAndFollowTheReaders() throws Exception {
        WireClient c = new WireClient(server, "cat-1").guest();
        JsonArray tabs = data(c.get("fetchDiscoverTabs")).getAsJsonArray();
        int home = tabs.get(0).getAsJsonObject().get("homepageCode").getAsInt();
        JsonObject header = data(c.get("fetchDiscoverColumns", "homePageCode", home)).getAsJsonObject();
        JsonArray columns = header.getAsJsonArray("columnList");
        assertTrue(columns.size() > 1);
        String layouts = "";
        for (JsonElement col : columns) {
            layouts += col.getAsJsonObject().get("layoutType").getAsInt();
        }
        assertEquals("1354", layouts);

        JsonObject hot = data(c.get("fetchColumnDetails", "homepageCode", home, "placeCode", 1)).getAsJsonObject();
        assertEquals(6, hot.getAsJsonArray("bookInfoItems").size());
        assertTrue(hot.getAsJsonArray("banners").size() > 0);
        JsonObject more = data(c.get("fetchColumnBooks", "bookId", 0, "homepageCode", home, "limit", 30, "placeCode", 1,
                "offset", hot.get("offset").getAsDouble())).getAsJsonObject();
        assertEquals(5, more.getAsJsonArray("bookInfoItems").size()); // 11 books on sale, 6 shown first
        JsonObject genres = data(c.get("fetchColumnDetails", "homepageCode", home, "placeCode", 3)).getAsJsonObject();
        assertEquals(3, genres.getAsJsonArray("genresList").size());

        // the least read book climbs the hot column once readers shelve it
        int last = more.getAsJsonArray("bookInfoItems").get(4).getAsJsonObject().get("bookId").getAsInt();
        for (int i = 0; i < 40; i++) {
            new WireClient(server, "fan-" + i).post("addToBookshelf", WireClient.body("bookId", last));
        }
        hot = data(c.get("fetchColumnDetails", "homepageCode", home, "placeCode", 1)).getAsJsonObject();
        assertEquals(last, firstBookId(hot.getAsJsonArray("bookInfoItems")));

        JsonArray romance = data(c.get("fetchDiscoverItems", "cid", 1, "type", 1, "limit", 30, "offset", 0))
                .getAsJsonObject().getAsJsonArray("items");
        assertEquals(4, romance.size()); // five romance books, one taken down
        assertEquals(3, data(c.get("fetchGenresTags")).getAsJsonObject().getAsJsonArray("items").size());
    }

    @Test
    public void detailsSearchAndRecommendations() throws Exception {
        WireClient c = new WireClient(server, "cat-2").guest();
        JsonObject book = data(c.get("fetchBookDetails", "bookId", "105")).getAsJsonObject();
        assertEquals("The Ember Crown", book.get("bookName").getAsString());
        assertTrue(book.getAsJsonArray("catalogues").get(0).getAsJsonObject().get("isFree").getAsBoolean());
        assertTrue(!book.getAsJsonArray("catalogues").get(4).getAsJsonObject().get("isFree").getAsBoolean());
        Float.parseFloat(book.get("score").getAsString());
        assertEquals(5003006, code(c.get("fetchBookDetails", "bookId", "112")));
        assertEquals(105, data(c.get("fetchBookDetailsList", "bookId", "105")).getAsJsonArray().get(2)
                .getAsJsonObject().get("bookId").getAsInt());
        assertEquals(2, data(c.get("fetchSimilarBooks", "bookId", 105)).getAsJsonObject().getAsJsonArray("items")
                .get(0).getAsJsonObject().get("cid").getAsInt());

        JsonArray byTitle = data(c.get("searchBooks", "keyword", "ember", "type", 0, "limit", 20, "offset", 0))
                .getAsJsonObject().getAsJsonArray("items");
        assertEquals(105, firstBookId(byTitle));
        JsonArray byTag = data(c.get("searchBooks", "keyword", "#Detective", "type", 2, "limit", 20, "offset", 0))
                .getAsJsonObject().getAsJsonArray("items");
        assertEquals(3, byTag.size());
        assertEquals(0, data(c.get("searchBooks", "keyword", "Letters Never Sent", "type", 3, "limit", 20, "offset", 0))
                .getAsJsonObject().getAsJsonArray("items").size()); // taken down
        assertTrue(data(c.get("fetchSearchHints", "keyword", "myst")).toString().contains("\"keyWord\":\"Mystery\",\"type\":1"));
        // searched books lead the hot searches
        for (int i = 0; i < 3; i++) {
            c.get("searchBooks", "keyword", "Blackwater", "type", 0, "limit", 20, "offset", 0);
        }
        assertEquals(111, firstBookId(data(c.get("fetchHotSearch")).getAsJsonObject().getAsJsonObject("items")
                .getAsJsonArray("bookInfoItems")));
        // "you may like" leaves out what is shelved
        int liked = firstBookId(data(c.get("fetchGuessData", "type", 1)).getAsJsonObject().getAsJsonArray("items"));
        c.post("addToBookshelf", WireClient.body("bookId", liked));
        assertTrue(!data(c.get("fetchGuessData", "type", 1)).toString().contains("\"bookId\":" + liked + ","));
    }
}
