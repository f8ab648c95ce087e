package backend;

import static backend.WireClient.body;
import static backend.WireClient.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The library shelf and the reading history on the stand-in backend: adding, the shelf award,
 * progress, deleting. Drives the wire as HttpManager does; to switch to ApiService calls once
 * app/http compiles.
 */
public class ShelfHistoryTest {
    static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new BackendServer().start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void shelfProgressAndHistory() throws Exception {
        WireClient c = new WireClient(server, "shelf-1").guest();
        assertEquals(0, data(c.get("fetchLibraryData")).getAsJsonObject().getAsJsonArray("items").size());
        JsonObject award = data(c.post("addToBookshelf", body("bookId", "103"))).getAsJsonObject();
        assertEquals(20, award.get("awardAmount").getAsInt()); // the "add a book" task, once
        assertEquals(0, data(c.post("addToBookshelf", body("bookId", 109))).getAsJsonObject().get("awardAmount").getAsInt());
        c.post("addToBookshelf", body("bookId", 109)); // twice: still one entry
        assertTrue(data(c.get("fetchBookDetails", "bookId", "103")).getAsJsonObject().get("onBookshelf").getAsBoolean());

        data(c.post("submitJsonPayload", body("bookId", 103, "chapter", 3, "percent", 0.5, "readTime", 120)));
        data(c.post("submitJsonPayload", body("bookId", 105, "chapter", 1, "percent", 0.2, "readTime", 60)));
        JsonObject library = data(c.get("fetchLibraryData")).getAsJsonObject();
        JsonArray items = library.getAsJsonArray("items");
        assertEquals(2, items.size());
        assertEquals(109, items.get(0).getAsJsonObject().get("bookId").getAsInt()); // latest added first
        assertEquals(3, items.get(1).getAsJsonObject().get("progress").getAsInt());
        assertEquals(3, library.get("readTimeToday").getAsInt()); // minutes
        assertEquals(180, data(c.get("fetchReadStatistics")).getAsJsonObject().get("todayReadTime").getAsInt());
        JsonObject detail = data(c.get("fetchBookDetails", "bookId", "103")).getAsJsonObject();
        assertEquals(3, detail.get("progress").getAsInt());
        assertEquals(0.5, detail.get("percent").getAsDouble(), 1e-9);
        assertEquals(105, data(c.get("fetchHomeRecommendations")).getAsJsonObject().getAsJsonArray("items")
                .get(0).getAsJsonObject().get("bookId").getAsInt()); // continue reading: the latest book

        JsonArray history = data(c.get("fetchReadHistory", "offset", 0, "limit", 20)).getAsJsonObject().getAsJsonArray("items");
        assertEquals(2, history.size());
        assertEquals(105, history.get(0).getAsJsonObject().get("bookId").getAsInt());
        assertFalse(history.get(0).getAsJsonObject().get("onBookshelf").getAsBoolean());
        data(c.post("submitAccountRequest", body("id", 105)));
        assertEquals(1, data(c.get("fetchReadHistory", "offset", 0, "limit", 20)).getAsJsonObject().getAsJsonArray("items").size());
        data(c.post("triggerSync", null));
        assertEquals(0, data(c.get("fetchReadHistory", "offset", 0, "limit", 20)).getAsJsonObject().getAsJsonArray("items").size());

        // remove one by book id, the other by its library id
        int libraryId = items.get(0).getAsJsonObject().get("libraryId").getAsInt();
        data(c.post("deleteBooks", body("bookId", "103")));
        data(c.post("deleteBooks", body("delVOs", Collections.singletonList(Collections.singletonMap("libraryId", libraryId)))));
        assertEquals(0, data(c.get("fetchLibraryData")).getAsJsonObject().getAsJsonArray("items").size());
        assertFalse(data(c.get("fetchBookDetails", "bookId", "103")).getAsJsonObject().get("onBookshelf").getAsBoolean());
    }
}
