package backend;

import static backend.WireClient.body;
import static backend.WireClient.code;
import static backend.WireClient.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tasks, check-in and reading-time awards on the stand-in backend. Drives the wire as HttpManager
 * does; to switch to ApiService calls once app/http compiles.
 */
public class TasksTest {
    static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new BackendServer().start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static JsonObject task(WireClient c, int taskId) throws Exception {
        JsonObject list = data(c.get("fetchTaskList")).getAsJsonObject();
        for (String group : new String[] {"newbieTasks", "dailyTasks"}) {
            for (JsonElement t : list.getAsJsonArray(group)) {
                if (t.getAsJsonObject().get("taskId").getAsInt() == taskId) {
                    return t.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no task " + taskId);
    }

    static int bonus(WireClient c) throws Exception {
        return data(c.get("fetchAccount")).getAsJsonObject().get("bonus").getAsInt();
    }

    @Test
    public void checkInOncePerDayAndTheVideoBonus() throws Exception {
        WireClient c = new WireClient(server, "task-1").guest();
        JsonObject info = data(c.get("fetchDailySignTasks")).getAsJsonObject();
        assertFalse(info.get("signedToday").getAsBoolean());
        assertEquals(2, info.getAsJsonArray("items").get(0).getAsJsonObject().get("state").getAsInt());
        assertEquals(5005002, code(c.post("fetchAllReadAwards", null))); // not checked in yet
        JsonObject signed = data(c.post("fetchDaySign", null)).getAsJsonObject();
        int amount = signed.getAsJsonArray("awardList").get(0).getAsJsonObject().get("awardAmount").getAsInt();
        assertEquals(amount, bonus(c));
        assertEquals(5005005, code(c.post("fetchDaySign", null)));
        info = data(c.get("fetchDailySignTasks")).getAsJsonObject();
        assertTrue(info.get("signedToday").getAsBoolean());
        assertEquals(1, info.get("continuousSignIn").getAsInt());
        assertEquals(1, info.getAsJsonArray("items").get(0).getAsJsonObject().get("state").getAsInt());
        data(c.post("fetchAllReadAwards", null)); // the day's award again after a video
        assertEquals(2 * amount, bonus(c));
        assertTrue(data(c.get("fetchDailySignTasks")).getAsJsonObject().get("adAwardClaimed").getAsBoolean());
    }

    @Test
    public void tasksCompleteClaimAndVideoBonus() throws Exception {
        WireClient c = new WireClient(server, "task-2").guest();
        assertEquals(5005001, code(c.post("fetchTaskAwards", body("taskId", 3))));
        data(c.post("notifyServer", null));
        assertTrue(task(c, 3).get("canAcceptAward").getAsBoolean());
        data(c.post("fetchTaskAwards", body("taskId", 3)));
        assertEquals(10, bonus(c));
        assertFalse(task(c, 3).get("canAcceptAward").getAsBoolean());
        assertEquals(5005002, code(c.post("fetchTaskAwardDetails", body("taskId", 3))));

        // share pays at once, then its video bonus once
        assertEquals(10, data(c.post("fetchDefaultShelf", null)).getAsJsonObject().get("awardAmount").getAsInt());
        assertEquals(0, data(c.post("fetchDefaultShelf", null)).getAsJsonObject().get("awardAmount").getAsInt());
        data(c.post("fetchReadAwardsByJson", body("taskId", 5)));
        assertEquals(5005002, code(c.post("fetchReadAwardsByJson", body("taskId", 5))));
        assertEquals(30, bonus(c));

        // the Facebook group task: visiting it (fetchFeedbackReport) completes it
        assertFalse(data(c.get("checkByType", "type", 6)).getAsBoolean());
        c.get("fetchFeedbackReport");
        assertTrue(data(c.get("checkByType", "type", 6)).getAsBoolean());
        assertEquals(1, data(c.get("queryCountByType", "type", 6)).getAsInt());
        assertTrue(task(c, 6).get("canAcceptAward").getAsBoolean());

        // three videos complete task 22
        for (int i = 0; i < 3; i++) {
            assertFalse(task(c, 22).get("done").getAsBoolean());
            data(c.get("fetchRawData"));
        }
        assertTrue(task(c, 22).get("canAcceptAward").getAsBoolean());
        assertEquals(3, task(c, 22).get("doneCount").getAsInt());

        // the sign-in bubble task is done once the guest binds an account
        assertFalse(data(c.get("fetchReadTask")).getAsJsonObject().get("done").getAsBoolean());
        c.post("loginByPhone", body("email", "eve@mail.test", "password", "secret1"));
        assertTrue(data(c.get("fetchReadTask")).getAsJsonObject().get("canAcceptAward").getAsBoolean());
    }

    @Test
    public void readingTimeAwards() throws Exception {
        WireClient c = new WireClient(server, "task-3").guest();
        assertEquals(5005001, code(c.post("sendJsonRequest", body("isGuest", true, "taskType", 1))));
        data(c.post("submitJsonPayload", body("bookId", 101, "chapter", 1, "percent", 0.3, "readTime", 200)));
        data(c.post("submitJsonPayload", body("bookId", 101, "chapter", 2, "percent", 0.1, "readTime", 150)));
        JsonObject first = data(c.get("fetchReadTasks")).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        assertTrue(first.get("canAcceptAward").getAsBoolean());
        assertFalse(first.get("done").getAsBoolean());
        data(c.post("sendJsonRequest", body("isGuest", true, "taskType", 1)));
        first = data(c.get("fetchReadTasks")).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        assertTrue(first.get("done").getAsBoolean()); // claimed: ReadTaskManager no longer offers it
        assertEquals(5005002, code(c.post("sendJsonRequest", body("isGuest", true, "taskType", 1))));
        assertEquals(5005001, code(c.post("sendJsonRequest", body("isGuest", true, "taskType", 2))));
        JsonObject stats = data(c.get("fetchReadStatistics")).getAsJsonObject();
        assertEquals(350, stats.get("todayReadTime").getAsInt());
        assertEquals(10, stats.get("todayAwardAmount").getAsInt());
    }
}
