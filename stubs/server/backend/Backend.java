// Stand-in backend: the server's state (catalogue from catalogue.json, users, shelves, orders ...) and one handler per route.
package backend;

import static backend.BackendServer.GSON;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import app.book.event.StringHashUtil;
import com.dalmerel.reader.base_ereader.utils_ereader.AesEcbUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;

/**
 * All state of the stand-in backend and the answer of every route, computed from that state.
 * Callers hold the monitor of this object (BackendServer does) while a handler runs.
 */
public class Backend {
    /** The key ChapterLoader decrypts a chapter file with (AES-ECB, Base64). */
    static final String CHAPTER_KEY = "REPLACE_WITH_CHAPTER_KEY";
    static final long DAY = 24L * 3600 * 1000;

    final Data data;
    final SecureRandom random = new SecureRandom();
    String baseUrl = "http://127.0.0.1/";

    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, User> guests = new HashMap<>();
    final Map<String, String> resetCodes = new HashMap<>();
    final Map<String, String> mailbox = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Set<String> usedPurchaseTokens = new HashSet<>();
    final Map<String, ZipTicket> zipTickets = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<Integer, Integer> opens = new HashMap<>();
    final Map<Integer, Integer> searchHits = new HashMap<>();
    final Map<String, Integer> genreClicks = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> adEvents = new ArrayList<>();
    final List<JsonObject> web2app = new ArrayList<>();
    final List<JsonObject> web2appClicks = new ArrayList<>();
    int nextUserId = 10001;
    int nextLibraryId = 1;

    Backend(Path catalogue) throws IOException {
        data = GSON.fromJson(Files.readString(catalogue), Data.class);
    }

    // ---------------------------------------------------------------- the catalogue file

    static class Data {
        JsonObject config, unlockChapterConfig, splash, adConfig, wnAdConfig, libraryBanner;
        int adsPerChapter, batchDiscount, passCardDays, adUnlocksPerDay, adsPerDay, registerBonus, recallAward, lastPageReward;
        List<JsonObject> genres, meBanners, pops, backgrounds, products, vipPlans;
        List<Tab> tabs;
        List<Task> tasks;
        List<ReadTask> readTasks;
        int[][] signAwards, streakBonus;
        List<Book> books;
    }

    static class Book {
        int bookId, cid, state, freeChapters, coin, popular, onlineDay;
        String bookName, authorName, score, intro;
        List<String> tags;
        boolean bonusAllowed, adUnlock, online;
        List<Chapter> chapters;
    }

    static class Chapter {
        String name, text;
    }

    static class Tab {
        int homepageCode;
        String homepageName;
        List<JsonObject> banners;
        List<Column> columns;
    }

    static class Column {
        int placeCode, layoutType, columnType;
        String name, rule;
    }

    static class Task {
        int taskId, cycle;
        String group, title, content, on, cmd;
        int[] award, ad;
    }

    static class ReadTask {
        int taskId, readType, needTime;
        int[] award;
    }

    // ---------------------------------------------------------------- users and their state

    static class User {
        int id;
        boolean guest = true;
        String device, email, password, provider, nickname, avatar, birthday = "";
        int gender, coin, bonus, point, userTag;
        long vipExpireAt, coinVipExpireAt;
        boolean hadRecharge;
        final Map<Integer, Integer> shelf = new LinkedHashMap<>(); // bookId -> libraryId
        final Map<Integer, long[]> history = new LinkedHashMap<>(); // bookId -> {chapter, percent x1000, time}
        final Map<String, Integer> unlocked = new HashMap<>(); // "bookId:chapter" -> unlock type
        final Set<Integer> autoUnlock = new LinkedHashSet<>();
        final Map<Integer, Integer> adWatches = new HashMap<>(); // bookId -> videos not yet spent
        final Set<Integer> done = new HashSet<>(), claimed = new HashSet<>(), adClaimed = new HashSet<>();
        final Map<Integer, Integer> taskCounts = new HashMap<>();
        final List<Pass> passes = new ArrayList<>();
        final Set<Integer> lastPageClaimed = new HashSet<>();
        final List<String> signDays = new ArrayList<>();
        String day = "", recallId, lastDayCoins = "";
        boolean recallClaimed, signAdClaimed;
        int readToday, awardToday, adsToday, adUnlocksToday;
        long lastAdAt;
    }

    static class Pass {
        boolean special;
        long createTime, expireTime, useTime;
        int bookId;
        String title;
    }

    static class Order {
        String id, productId, purchaseToken, verifyMsg;
        JsonObject product;
        int userId, status = 1, channel, payType; // status 1 pending, 2 paid, 3 failed; payType 2 Google Play
        long createTime, payTime;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** Day-bound counters start again on a new day, and so do the daily tasks. */
    User fresh(User u) {
        if (!today().equals(u.day)) {
            u.day = today();
            u.readToday = 0;
            u.awardToday = 0;
            u.adsToday = 0;
            u.adUnlocksToday = 0;
            u.signAdClaimed = false;
            for (Task t : data.tasks) {
                if (t.group.equals("daily")) {
                    u.done.remove(t.taskId);
                    u.claimed.remove(t.taskId);
                    u.adClaimed.remove(t.taskId);
                    u.taskCounts.remove(t.taskId);
                }
            }
            for (ReadTask t : data.readTasks) {
                u.claimed.remove(t.taskId);
            }
        }
        return u;
    }

    User caller(Call c) {
        String token = c.token();
        if (!token.isEmpty()) {
            User u = tokens.get(token);
            if (u != null) {
                return fresh(u);
            }
            if (!c.open) {
                throw new Fail(10007, "Your sign-in has expired, please sign in again");
            }
        }
        return fresh(guestOf(c.device()));
    }

    User guestOf(String device) {
        User u = guests.get(device);
        if (u == null) {
            u = newUser();
            u.device = device;
            guests.put(device, u);
        }
        return u;
    }

    User newUser() {
        User u = new User();
        u.id = nextUserId++;
        u.nickname = "Reader" + u.id;
        u.avatar = "img/avatar/" + u.id + ".png";
        users.add(u);
        return u;
    }

    User byEmail(String email) {
        return users.stream().filter(u -> email.equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    boolean vip(User u) {
        return u.vipExpireAt > now();
    }

    boolean coinVip(User u) {
        return u.coinVipExpireAt > now();
    }

    int award(User u, int type, int amount, String why) {
        if (type == 0) {
            u.coin += amount;
        } else if (type == 1) {
            u.bonus += amount;
            u.awardToday += amount;
        } else if (type == 2 || type == 3) {
            for (int i = 0; i < amount; i++) {
                Pass p = new Pass();
                p.special = type == 3;
                p.createTime = now();
                p.expireTime = now() + data.passCardDays * DAY;
                p.title = why;
                u.passes.add(p);
            }
        } else {
            u.point += amount;
        }
        return amount;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> items(Object list) {
        return m("items", list);
    }

    String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    static <T> List<T> page(List<T> list, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, list.size()));
        return new ArrayList<>(list.subList(from, limit <= 0 ? list.size() : Math.min(list.size(), from + limit)));
    }

    // ---------------------------------------------------------------- accounts

    Map<String, Object> signIn(User u, boolean register, int awardBonus) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u);
        return m("token", token, "userId", u.id, "nickname", u.nickname, "avatar", url(u.avatar),
                "awardBonus", awardBonus, "isRegister", register);
    }

    /** A guest caller becomes the signed-in account (keeping its coins, shelf, history); else a new one. */
    User bindOrCreate(User caller) {
        User u = caller.guest && caller.provider == null && caller.email == null ? caller : newUser();
        if (u.device != null) {
            guests.remove(u.device);
        }
        u.guest = false;
        u.done.add(1);
        return u;
    }

    static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw new Fail(1001003, "The password must be 6 to 20 characters");
        }
    }

    static String checkEmail(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(1002004, "Please enter a valid email address");
        }
        return email.toLowerCase();
    }

    Object fetchConfig(Call c) {
        return m("config", served(data.config), "unlockChapterConfig", data.unlockChapterConfig,
                "splash", served(data.splash), "adConfig", data.adConfig);
    }

    /** The "follow our Facebook page" task: the visit completes it (the app ignores the data). */
    Object fetchJsonConfig(Call c) {
        return visited(c.user(), "fbPage");
    }

    Object loginWithToken(Call c) {
        int type = c.i("type");
        if (type == 0) {
            User u = c.user().guest ? c.user() : guestOf(c.device());
            return signIn(fresh(u), false, 0);
        }
        String token = c.s("token");
        if (token.isEmpty() || (type != 2 && type != 4)) {
            throw new Fail(1002005, "Sign-in failed, please try again");
        }
        String subject = token;
        String email = null;
        String[] parts = token.split("\\.", -1);
        if (parts.length == 3) { // an ID token (JWT): its subject, unless it has expired
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!claims.has("sub") || claims.has("exp") && claims.get("exp").getAsLong() * 1000 < now()) {
                throw new Fail(1002005, "Sign-in failed, please try again");
            }
            subject = claims.get("sub").getAsString();
            email = claims.has("email") ? claims.get("email").getAsString() : null;
        }
        String provider = (type == 2 ? "facebook:" : "google:") + subject;
        User u = users.stream().filter(x -> provider.equals(x.provider)).findFirst().orElse(null);
        if (u != null) {
            return signIn(fresh(u), false, 0);
        }
        u = bindOrCreate(c.user());
        u.provider = provider;
        if (email != null && byEmail(email) == null) {
            u.email = email.toLowerCase();
        }
        return signIn(fresh(u), true, award(u, 1, data.registerBonus, "Welcome bonus"));
    }

    Object refreshLogin(Call c) {
        return signIn(c.user(), false, 0);
    }

    Object loginByJson(Call c) {
        User u = byEmail(c.s("email").trim());
        if (u == null) {
            throw new Fail(1002004, "No account uses this email");
        }
        if (!c.s("password").equals(u.password)) {
            throw new Fail(1001001, "Wrong password");
        }
        return signIn(fresh(u), false, 0);
    }

    /** Registration with email and password. */
    Object loginByPhone(Call c) {
        String email = checkEmail(c.s("email").trim());
        if (byEmail(email) != null) {
            throw new Fail(1002004, "This email is already registered");
        }
        checkPassword(c.s("password"));
        User u = bindOrCreate(c.user());
        u.email = email;
        u.password = c.s("password");
        return signIn(fresh(u), true, award(u, 1, data.registerBonus, "Welcome bonus"));
    }

    Object sendEmailVerification(Call c) {
        String email = c.s("email").trim().toLowerCase();
        if (byEmail(email) == null) {
            throw new Fail(1002004, "No account uses this email");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        resetCodes.put(email, code);
        mailbox.put(email, "Your eReader verification code is " + code);
        System.out.println("[backend] mail to " + email + ": " + mailbox.get(email));
        return null;
    }

    /** Password reset: the mailed code, the new password, then signed in. */
    Object loginByCode(Call c) {
        String email = c.s("email").trim().toLowerCase();
        User u = byEmail(email);
        if (u == null) {
            throw new Fail(1002004, "No account uses this email");
        }
        if (!c.s("emailCode").trim().equals(resetCodes.get(email))) {
            throw new Fail(1001004, "The verification code is wrong");
        }
        checkPassword(c.s("password"));
        resetCodes.remove(email);
        u.password = c.s("password");
        return signIn(fresh(u), false, 0);
    }

    /** getProfile and fetchAccount share the key: one body for both beans. */
    Object getProfile(Call c) {
        User u = c.user();
        return m("userId", u.id, "nickname", u.nickname, "avatar", url(u.avatar), "email", u.email,
                "contactEmail", u.email, "emailRegister", u.email != null, "gender", u.gender, "birthday", u.birthday,
                "phone", "", "coin", u.coin, "bonus", u.bonus, "freePass", passes(u, false).size() + passes(u, true).size(),
                "vip", vip(u), "vipExpireAt", vip(u) ? u.vipExpireAt : 0, "coinVip", coinVip(u),
                "coinVipExpireAt", coinVip(u) ? u.coinVipExpireAt : 0, "hadRecharge", u.hadRecharge,
                "todayTotal", u.awardToday, "isAuthor", false, "adBlacklistUser", false);
    }

    Object updateSettingsJson(Call c) {
        User u = c.user();
        if (!c.s("email").isEmpty() && !c.s("email").equalsIgnoreCase(String.valueOf(u.email))) {
            String email = checkEmail(c.s("email").trim());
            if (byEmail(email) != null) {
                throw new Fail(1002004, "This email is already registered");
            }
            u.email = email;
        }
        if (!c.s("nickname").trim().isEmpty()) {
            u.nickname = c.s("nickname").trim();
        }
        if (!c.s("avatar").isEmpty()) {
            u.avatar = c.s("avatar");
        }
        if (!c.s("gender").isEmpty()) {
            u.gender = c.i("gender");
        }
        if (!c.s("birthday").isEmpty()) {
            u.birthday = c.s("birthday");
        }
        return null;
    }

    String storeUpload(byte[] image) {
        String name = uploads.size() + 1 + ".png";
        uploads.put(name, image);
        return name;
    }

    Object submitUserTag(Call c) {
        c.user().userTag = c.i("userTag");
        return null;
    }

    /** Sends the verification mail to the bound email; no mail goes out here, so the address counts as verified. */
    Object requestRefresh(Call c) {
        User u = c.user();
        if (u.email == null) {
            throw new Fail(1008009, "Please bind an email first");
        }
        mailbox.put(u.email, "Please confirm your email address for eReader account " + u.id);
        data.tasks.stream().filter(t -> t.on.equals("email")).forEach(t -> u.done.add(t.taskId));
        return null;
    }

    Object fetchCancellationInfo(Call c) {
        User u = c.user();
        long books = u.unlocked.keySet().stream().map(k -> k.split(":")[0]).distinct().count();
        return m("coin", u.coin, "bonus", u.bonus, "freePassCount", passes(u, false).size() + passes(u, true).size(),
                "point", u.point, "unlockedBooks", (int) books);
    }

    /** Deletes the account: its tokens stop working (10007), its device starts as a new guest. */
    Object resetState(Call c) {
        User u = c.user();
        users.remove(u);
        tokens.values().removeIf(x -> x == u);
        guests.values().removeIf(x -> x == u);
        orders.values().removeIf(o -> o.userId == u.id);
        return null;
    }

    // ---------------------------------------------------------------- books

    Book book(int bookId) {
        for (Book b : data.books) {
            if (b.bookId == bookId) {
                return b;
            }
        }
        throw new Fail(5003006, "This book is no longer available");
    }

    /** A book the reader may open: unknown or taken-down books answer 5003006. */
    Book online(int bookId) {
        Book b = book(bookId);
        if (!b.online) {
            throw new Fail(5003006, "This book is no longer available");
        }
        return b;
    }

    List<Book> catalogue() {
        return data.books.stream().filter(b -> b.online).collect(Collectors.toList());
    }

    String genre(int cid) {
        return data.genres.stream().filter(g -> g.get("cid").getAsInt() == cid).map(g -> g.get("name").getAsString())
                .findFirst().orElse("");
    }

    List<String> allTags() {
        return data.books.stream().flatMap(b -> b.tags.stream()).distinct().sorted().collect(Collectors.toList());
    }

    /** How often a book is read: its base count, opens, readers and shelves of all users. */
    int reads(Book b) {
        int n = b.popular + opens.getOrDefault(b.bookId, 0);
        for (User u : users) {
            n += (u.history.containsKey(b.bookId) ? 1 : 0) + (u.shelf.containsKey(b.bookId) ? 3 : 0);
        }
        return n;
    }

    long onlineTime(Book b) {
        return LocalDate.now().minusDays(b.onlineDay).toEpochDay() * DAY;
    }

    boolean entitled(User u, Book b, int chapter) {
        return chapter <= b.freeChapters || u.unlocked.containsKey(b.bookId + ":" + chapter) || vip(u);
    }

    List<Integer> locked(User u, Book b, int from) {
        List<Integer> list = new ArrayList<>();
        for (int ch = Math.max(1, from); ch <= b.chapters.size(); ch++) {
            if (!entitled(u, b, ch)) {
                list.add(ch);
            }
        }
        return list;
    }

    /** The book card most lists carry (InnerItems, DiscoverItemBean, SearchBookBean, BookRecommendBean ...). */
    Map<String, Object> card(Book b, User u) {
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String t : b.tags) {
            tags.add(m("tagId", allTags().indexOf(t) + 1, "tagName", t));
        }
        return m("bookId", b.bookId, "bookName", b.bookName, "cover", cover(b),
                "intro", b.intro, "authorName", b.authorName, "category", genre(b.cid), "cid", b.cid, "score", b.score,
                "state", b.state, "stateName", b.state == 0 ? "Completed" : "Ongoing", "nowReadCount", reads(b),
                "hotCount", reads(b), "watchCount", reads(b), "type", 1, "types", Collections.singletonList(genre(b.cid)),
                "tags", tags, "onLibrary", u != null && u.shelf.containsKey(b.bookId), "freeExpireAt", 0,
                "chapterTotal", b.chapters.size());
    }

    String cover(Book b) {
        return url("img/cover/" + b.bookId + ".png");
    }

    static int authorId(Book b) {
        return b.authorName.hashCode() & 0xffff;
    }

    List<Map<String, Object>> cards(List<Book> books, User u) {
        return books.stream().map(b -> card(b, u)).collect(Collectors.toList());
    }

    Map<String, Object> catalogueEntry(User u, Book b, int ch, boolean preview) {
        boolean free = entitled(u, b, ch);
        Integer how = u.unlocked.get(b.bookId + ":" + ch);
        String text = b.chapters.get(ch - 1).text;
        return m("bookId", b.bookId, "chapter", ch, "name", b.chapters.get(ch - 1).name, "isFree", free,
                "isFreeChapter", ch <= b.freeChapters, "isChecked", false, "needCoin", b.coin,
                "needBonus", b.bonusAllowed ? b.coin : 0, "needPassCard", 1, "unlockType", how == null ? -1 : how,
                "onlyCoin", !b.bonusAllowed, "discount", false,
                "previewContent", preview && !free ? text.substring(0, text.indexOf('.') + 1) : null);
    }

    List<Map<String, Object>> catalogues(User u, Book b, int from, boolean preview) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int ch = Math.max(1, from); ch <= b.chapters.size(); ch++) {
            list.add(catalogueEntry(u, b, ch, preview));
        }
        return list;
    }

    /** Chapter ranges of 50 for the catalogue tabs. */
    List<Map<String, Object>> ranges(Book b) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int start = 1; start <= b.chapters.size(); start += 50) {
            int end = Math.min(b.chapters.size(), start + 49);
            list.add(m("rangeName", start + "-" + end, "startIndex", start, "endIndex", end, "isSelect", start == 1));
        }
        return list;
    }

    /** Books like this one: same genre, shared tags, same author; most alike first. */
    List<Book> similar(Book b, Predicate<Book> also) {
        return catalogue().stream().filter(x -> x.bookId != b.bookId && also.test(x))
                .sorted(Comparator.comparingInt((Book x) -> -(x.cid == b.cid ? 3 : 0) - (x.authorName.equals(b.authorName) ? 2 : 0)
                        - (int) x.tags.stream().filter(b.tags::contains).count() * 2).thenComparingInt(x -> -reads(x)))
                .collect(Collectors.toList());
    }

    Map<String, Object> details(Book b, User u) {
        Map<String, Object> d = card(b, u);
        long[] h = u.history.get(b.bookId);
        List<Book> genreBooks = catalogue().stream().filter(x -> x.cid == b.cid)
                .sorted(Comparator.comparingInt(x -> -reads(x))).collect(Collectors.toList());
        int rank = genreBooks.indexOf(b) + 1;
        List<Map<String, Object>> recommends = new ArrayList<>();
        for (Book x : page(similar(b, x -> true), 0, 4)) {
            recommends.add(m("bookId", x.bookId, "bookName", x.bookName, "cover", cover(x),
                    "nowReadCount", reads(x), "type", 1));
        }
        d.putAll(m("txtSize", b.chapters.stream().mapToInt(ch -> ch.text.length()).sum(), "onlineTime", (double) onlineTime(b),
                "lastUpdate", (double) onlineTime(b), "copyright", "eReader Originals", "copyrightId", 1,
                "copyrightName", "eReader Originals", "onBookshelf", u.shelf.containsKey(b.bookId),
                "popularCount", String.valueOf(reads(b)),
                "isCoinUnlocked", u.unlocked.keySet().stream().anyMatch(k -> k.startsWith(b.bookId + ":")),
                "freeChapter", b.freeChapters, "countAdUnlocked", (int) u.unlocked.entrySet().stream()
                        .filter(e -> e.getKey().startsWith(b.bookId + ":") && (e.getValue() == 2 || e.getValue() == 6)).count(),
                "nowChapter", b.chapters.size(), "adTimesPerday", data.adUnlocksPerDay,
                "progress", h == null ? 0 : (int) h[0], "percent", h == null ? 0.0 : h[1] / 1000.0,
                "catalogueStatusVOS", ranges(b), "catalogues", catalogues(u, b, 1, false), "authorId", authorId(b),
                "authorAvatar", url("img/author/" + authorId(b) + ".png"), "rankCidName", genre(b.cid),
                "rank", rank, "rankPercent", (100 - 100 * (rank - 1) / Math.max(1, genreBooks.size())) + "%",
                "recommends", recommends, "isFree", b.freeChapters >= b.chapters.size()));
        return d;
    }

    Object fetchBookDetails(Call c) {
        return details(online(c.i("bookId")), c.user());
    }

    Object fetchBookInfo(Call c) {
        return fetchBookDetails(c);
    }

    /** The cover carousel: the book at index 2 between its neighbours in the catalogue. */
    Object fetchBookDetailsList(Call c) {
        Book b = online(c.i("bookId"));
        List<Book> all = catalogue();
        int at = all.indexOf(b);
        List<Object> list = new ArrayList<>();
        for (int i = -2; i <= 2 && all.size() >= 5; i++) {
            list.add(details(all.get(Math.floorMod(at + i, all.size())), c.user()));
        }
        if (list.isEmpty()) {
            list.add(details(b, c.user()));
        }
        return list;
    }

    Object fetchCatalogues(Call c) {
        return catalogues(c.user(), online(c.i("bookId")), 1, false);
    }

    Object fetchCataloguesFrom(Call c) {
        return catalogues(c.user(), online(c.i("bookId")), c.i("minChapter"), true);
    }

    Object fetchBookCatalogues(Call c) {
        Book b = online(c.i("bookId"));
        return m("catalogues", catalogues(c.user(), b, 1, false), "catalogueStatusS", ranges(b));
    }

    Object fetchSimilarBooks(Call c) {
        Book b = online(c.i("bookId"));
        return items(page(similar(b, x -> true), 0, 6).stream().map(x -> details(x, c.user())).collect(Collectors.toList()));
    }

    Object fetchBookRecommendations(Call c) {
        return cards(page(similar(book(c.i("bookId")), x -> true), 0, 6), c.user());
    }

    Map<String, Object> recommendItem(Book b, User u) {
        Map<String, Object> item = card(b, u);
        item.putAll(m("authorId", authorId(b), "avatar", url("img/author/" + authorId(b) + ".png"),
                "firstChapterTitle", b.chapters.get(0).name, "firstChapterContent", b.chapters.get(0).text));
        return item;
    }

    /** Alternatives for a book that is gone or finished, not on the shelf yet. */
    Object fetchLastReadRecommend(Call c) {
        Book b = book(c.i("bookId"));
        User u = c.user();
        return items(page(similar(b, x -> !u.shelf.containsKey(x.bookId)), 0, 6).stream().map(x -> recommendItem(x, u))
                .collect(Collectors.toList()));
    }

    /** fetchRuleRecommend and fetchLastRead: with a rule code, the same author's books come first. */
    Object fetchRuleRecommend(Call c) {
        Book b = book(c.i("bookId"));
        User u = c.user();
        List<Book> list = similar(b, x -> !u.shelf.containsKey(x.bookId));
        if (!c.s("ruleCode").isEmpty()) {
            list.sort(Comparator.comparingInt(x -> x.authorName.equals(b.authorName) ? 0 : 1));
        }
        return items(page(list, 0, 6).stream().map(x -> recommendItem(x, u)).collect(Collectors.toList()));
    }

    Object uploadJsonData(Call c) {
        opens.merge(book(c.i("bookId")).bookId, 1, Integer::sum);
        return null;
    }

    // ---------------------------------------------------------------- discover, genres, search

    /** Catalogue JSON as served: image paths ("img/...") become addresses on this server. */
    JsonElement served(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img/")) {
            return new JsonPrimitive(url(e.getAsString()));
        }
        JsonElement copy = e.deepCopy();
        if (copy.isJsonObject()) {
            for (String k : e.getAsJsonObject().keySet()) {
                copy.getAsJsonObject().add(k, served(e.getAsJsonObject().get(k)));
            }
        } else if (copy.isJsonArray()) {
            for (int i = 0; i < copy.getAsJsonArray().size(); i++) {
                copy.getAsJsonArray().set(i, served(e.getAsJsonArray().get(i)));
            }
        }
        return copy;
    }

    JsonElement served(List<JsonObject> list) {
        return served(GSON.toJsonTree(list));
    }

    List<Map<String, Object>> genres() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject g : data.genres) {
            list.add(m("cid", g.get("cid").getAsInt(), "type", g.get("type").getAsInt(), "name", g.get("name").getAsString(),
                    "cover", url("img/genre/" + g.get("cid").getAsInt() + ".png")));
        }
        return list;
    }

    Tab tab(int homepageCode) {
        return data.tabs.stream().filter(t -> t.homepageCode == homepageCode).findFirst()
                .orElseThrow(() -> new Fail(5004001, "This page does not exist"));
    }

    Column column(Tab tab, int placeCode) {
        return tab.columns.stream().filter(col -> col.placeCode == placeCode).findFirst()
                .orElseThrow(() -> new Fail(5004001, "This column does not exist"));
    }

    /** A column's books by its rule: hot, score, new, free, cid:N. */
    List<Book> columnBooks(Column col) {
        List<Book> list = catalogue();
        switch (col.rule.split(":")[0]) {
            case "hot":
                list.sort(Comparator.comparingInt(b -> -reads(b)));
                break;
            case "score":
                list.sort(Comparator.comparingDouble(b -> -Double.parseDouble(b.score)));
                break;
            case "new":
                list.sort(Comparator.comparingLong(b -> -onlineTime(b)));
                break;
            case "free":
                list.sort(Comparator.comparingInt(b -> b.freeChapters - b.chapters.size()));
                break;
            case "cid":
                list.removeIf(b -> b.cid != Integer.parseInt(col.rule.split(":")[1]));
                list.sort(Comparator.comparingInt(b -> -reads(b)));
                break;
            default:
                list.clear();
        }
        return list;
    }

    Object fetchDiscoverTabs(Call c) {
        return data.tabs.stream().map(t -> m("homepageCode", t.homepageCode, "homepageName", t.homepageName))
                .collect(Collectors.toList());
    }

    Object fetchDiscoverColumns(Call c) {
        Tab tab = tab(c.i("homePageCode"));
        List<Object> list = new ArrayList<>();
        for (Column col : tab.columns) {
            list.add(m("name", col.name, "placeCode", col.placeCode, "homepageCode", tab.homepageCode,
                    "layoutType", col.layoutType, "columnType", col.columnType));
        }
        return m("banners", served(tab.banners), "columnList", list);
    }

    Object fetchColumnDetails(Call c) {
        Tab tab = tab(c.i("homepageCode"));
        Column col = column(tab, c.i("placeCode"));
        List<Book> books = page(columnBooks(col), 0, 6);
        return m("name", col.name, "placeCode", col.placeCode, "homepageCode", tab.homepageCode,
                "layoutType", col.layoutType, "columnType", col.columnType, "offset", (double) books.size(),
                "bookInfoItems", cards(books, c.user()), "topicList", new ArrayList<>(),
                "genresList", col.rule.equals("genres") ? genres() : new ArrayList<>(),
                "banners", col.layoutType == 1 ? served(tab.banners) : new ArrayList<>());
    }

    /** Cursor paging: offset is the index the next page starts at ("" for the first page). */
    Map<String, Object> cursorPage(List<Book> books, Call c) {
        int from = c.s("offset").isEmpty() ? 0 : (int) Double.parseDouble(c.s("offset"));
        List<Book> page = page(books, from, c.i("limit"));
        return m("bookInfoItems", cards(page, c.user()), "offset", (double) (from + page.size()));
    }

    Object fetchColumnBooks(Call c) {
        return cursorPage(columnBooks(column(tab(c.i("homepageCode")), c.i("placeCode"))), c);
    }

    List<Book> genreBooks(int cid) {
        List<Book> list = catalogue();
        list.removeIf(b -> b.cid != cid);
        list.sort(Comparator.comparingInt(b -> -reads(b)));
        return list;
    }

    Object fetchDiscoverItems(Call c) {
        return items(cards(page(genreBooks(c.i("cid")), c.i("offset"), c.i("limit")), c.user()));
    }

    Object fetchDiscoverItemsV3(Call c) {
        return cursorPage(genreBooks(c.i("cid")), c);
    }

    /** fetchCategoryTags and fetchGenresTags share the key. */
    Object fetchCategoryTags(Call c) {
        return items(genres());
    }

    Object submitByCid(Call c) {
        genreClicks.merge(c.s("cid"), 1, Integer::sum);
        return null;
    }

    Object fetchDiscoverBanners(Call c) {
        return served(data.meBanners);
    }

    Object fetchPop(Call c) {
        return items(c.i("navCode") == 1 ? served(data.pops) : new ArrayList<>());
    }

    /** Continue reading: the latest book of the history, else the most read book not on the shelf. */
    Object fetchHomeRecommendations(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, long[]> e : latestFirst(u)) {
            Book b = book(e.getKey());
            if (b.online && list.size() < 3) {
                list.add(m("bookId", b.bookId, "bookName", b.bookName, "cover", cover(b),
                        "chapter", (int) e.getValue()[0], "progress", (int) e.getValue()[0],
                        "types", Collections.singletonList(genre(b.cid)), "isRecommend", false));
            }
        }
        if (list.isEmpty()) {
            catalogue().stream().filter(b -> !u.shelf.containsKey(b.bookId)).max(Comparator.comparingInt(this::reads))
                    .ifPresent(b -> list.add(m("bookId", b.bookId, "bookName", b.bookName, "cover", cover(b),
                            "chapter", 1, "progress", 1, "types", Collections.singletonList(genre(b.cid)), "isRecommend", true)));
        }
        return items(list);
    }

    /** Hot search words: the books searched for most, then the most read. */
    Object fetchHotSearch(Call c) {
        List<Book> list = catalogue();
        list.sort(Comparator.comparingInt((Book b) -> -searchHits.getOrDefault(b.bookId, 0)).thenComparingInt(b -> -reads(b)));
        return m("items", m("bookInfoItems", cards(page(list, 0, 8), c.user()), "name", "Hot searches"));
    }

    Object fetchHotSearchV2(Call c) {
        List<Book> list = catalogue();
        list.sort(Comparator.comparingInt(b -> -reads(b)));
        return m("items", m("bookInfoItems", cards(page(list, 0, 6), c.user()), "name", "Hot books"));
    }

    /** Hints: genres (type 1), tags (2), titles (3) and authors (0) containing the keyword. */
    Object fetchSearchHints(Call c) {
        String kw = c.s("keyword").trim().toLowerCase();
        List<Object> list = new ArrayList<>();
        if (!kw.isEmpty()) {
            genres().stream().map(g -> (String) g.get("name")).filter(n -> n.toLowerCase().contains(kw))
                    .forEach(n -> list.add(m("keyWord", n, "type", 1)));
            allTags().stream().filter(t -> t.toLowerCase().contains(kw)).forEach(t -> list.add(m("keyWord", t, "type", 2)));
            catalogue().stream().filter(b -> b.bookName.toLowerCase().contains(kw)).forEach(b -> list.add(m("keyWord", b.bookName, "type", 3)));
            catalogue().stream().map(b -> b.authorName).distinct().filter(a -> a.toLowerCase().contains(kw))
                    .forEach(a -> list.add(m("keyWord", a, "type", 0)));
        }
        return items(page(list, 0, 10));
    }

    /** Search: type 0 all, 1 genre ("#name"), 2 tag ("#name"), 3 title, 4 book id. */
    Object searchBooks(Call c) {
        int type = c.i("type");
        String kw = c.s("keyword").trim().replaceFirst("^#", "").toLowerCase();
        List<Book> list = catalogue();
        list.removeIf(b -> {
            boolean byGenre = genre(b.cid).toLowerCase().equals(kw);
            boolean byTag = b.tags.stream().anyMatch(t -> t.toLowerCase().equals(kw));
            boolean byTitle = b.bookName.toLowerCase().contains(kw);
            switch (type) {
                case 1: return !byGenre;
                case 2: return !byTag;
                case 3: return !byTitle;
                case 4: return !String.valueOf(b.bookId).equals(kw);
                default: return kw.isEmpty() || !(byGenre || byTag || byTitle || b.authorName.toLowerCase().contains(kw)
                        || b.tags.stream().anyMatch(t -> t.toLowerCase().contains(kw)));
            }
        });
        list.sort(Comparator.comparingInt(b -> -reads(b)));
        List<Book> page = page(list, c.i("offset"), c.i("limit"));
        page.forEach(b -> searchHits.merge(b.bookId, 1, Integer::sum));
        return items(cards(page, c.user()));
    }

    /** Type 1 "you may like": unread books of the genres the reader reads; type 2 the best scored. */
    Object fetchGuessData(Call c) {
        User u = c.user();
        List<Book> list = catalogue();
        list.removeIf(b -> u.shelf.containsKey(b.bookId));
        if (c.i("type") == 2) {
            list.sort(Comparator.comparingDouble(b -> -Double.parseDouble(b.score)));
        } else {
            Set<Integer> liked = new HashSet<>();
            u.shelf.keySet().forEach(id -> liked.add(book(id).cid));
            u.history.keySet().forEach(id -> liked.add(book(id).cid));
            list.removeIf(b -> u.history.containsKey(b.bookId));
            list.sort(Comparator.comparingInt((Book b) -> liked.contains(b.cid) ? 0 : 1).thenComparingInt(b -> -reads(b)));
        }
        return items(cards(page(list, 0, 6), u));
    }

    // ---------------------------------------------------------------- shelf and history

    List<Map.Entry<Integer, long[]>> latestFirst(User u) {
        List<Map.Entry<Integer, long[]>> list = new ArrayList<>(u.history.entrySet());
        list.sort(Comparator.comparingLong(e -> -e.getValue()[2]));
        return list;
    }

    Object fetchLibraryData(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(u.shelf.keySet());
        Collections.reverse(ids);
        for (int id : ids) {
            Book b = book(id);
            long[] h = u.history.get(id);
            Map<String, Object> item = card(b, u);
            item.putAll(m("libraryId", u.shelf.get(id), "progress", h == null ? 0 : (int) h[0],
                    "percent", h == null ? 0.0 : h[1] / 1000.0, "hasUpdate", h != null && h[0] < b.chapters.size() && b.state != 0,
                    "updateTime", onlineTime(b), "lastReadTime", h == null ? 0 : h[2], "recommend", 0,
                    "isSelect", false, "isEditMode", false));
            list.add(item);
        }
        return m("banner", served(data.libraryBanner), "items", list, "readTimeToday", u.readToday / 60);
    }

    /** Adds to the shelf (once); the first book ever completes the "add a book" task and pays it. */
    Object addToBookshelf(Call c) {
        User u = c.user();
        Book b = online(c.i("bookId"));
        u.shelf.putIfAbsent(b.bookId, nextLibraryId++);
        return taskAward(u, "shelf");
    }

    /** Completes a once-only or daily task that pays at once; returns {awardType, awardAmount} (0 if already paid). */
    Map<String, Object> taskAward(User u, String on) {
        for (Task t : data.tasks) {
            if (t.on.equals(on) && !u.claimed.contains(t.taskId)) {
                u.done.add(t.taskId);
                u.claimed.add(t.taskId);
                return m("awardType", t.award[0], "awardAmount", award(u, t.award[0], t.award[1], t.title));
            }
        }
        return m("awardType", 0, "awardAmount", 0);
    }

    /** Removes shelf entries by book (RemoveBean.bookId) or by library ids (RemoveBean.delVOs). */
    Object deleteBooks(Call c) {
        User u = c.user();
        if (!c.s("bookId").isEmpty()) {
            u.shelf.remove(c.i("bookId"));
        }
        JsonElement del = c.body.get("delVOs");
        if (del != null && del.isJsonArray()) {
            Set<Integer> ids = new HashSet<>();
            del.getAsJsonArray().forEach(e -> ids.add(e.getAsJsonObject().get("libraryId").getAsInt()));
            u.shelf.values().removeIf(ids::contains);
        }
        return null;
    }

    /** Reading history, latest first: progress is the chapter last read, chapter the book's chapter count. */
    Object fetchReadHistory(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, long[]> e : page(latestFirst(u), c.i("offset"), c.i("limit"))) {
            Book b = book(e.getKey());
            list.add(m("id", b.bookId, "bookId", b.bookId, "bookName", b.bookName, "cover", cover(b),
                    "chapter", b.chapters.size(), "progress", (int) e.getValue()[0], "percent", e.getValue()[1] / 1000.0,
                    "state", b.state, "bookType", 1, "onBookshelf", u.shelf.containsKey(b.bookId), "time", e.getValue()[2]));
        }
        return items(list);
    }

    /** Deletes one history entry (its id is the book id). */
    Object submitAccountRequest(Call c) {
        c.user().history.remove(c.i("id"));
        return null;
    }

    Object deleteById(Call c) {
        c.user().history.remove(c.i("id"));
        return null;
    }

    /** Clears the history. */
    Object triggerSync(Call c) {
        c.user().history.clear();
        return null;
    }

    /** Reading progress: {bookId, chapter, percent, readTime (s)}; adds to today's reading time. */
    Object submitJsonPayload(Call c) {
        User u = c.user();
        Book b = book(c.i("bookId"));
        double percent = c.s("percent").isEmpty() ? 0 : Double.parseDouble(c.s("percent"));
        u.history.remove(b.bookId);
        u.history.put(b.bookId, new long[] {Math.max(1, c.i("chapter")), Math.round(percent * 1000), now()});
        u.readToday += Math.max(0, c.i("readTime"));
        return null;
    }

    Object fetchBookBackgrounds(Call c) {
        return served(data.backgrounds);
    }

    // ---------------------------------------------------------------- chapters and unlocking

    /** The chapter's download: a one-time zip address, its crc and shuffle code (see CHAPTER_ZIP.md). */
    Map<String, Object> zipInfo(Book b, int ch, Integer unlockType) {
        String ticket = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        String code = Integer.toString(100000 + random.nextInt(900000), 36);
        zipTickets.put(ticket, new ZipTicket(b.bookId, ch, code));
        return m("chapter", ch, "name", b.chapters.get(ch - 1).name, "url", baseUrl + "zip/" + ticket + ".zip",
                "crc", StringHashUtil.crc32(shuffledZip(b, ch, code)), "unzipCode", code, "encryptVersion", 1,
                "unlockType", unlockType);
    }

    static class ZipTicket {
        final int bookId, chapter;
        final String code;

        ZipTicket(int bookId, int chapter, String code) {
            this.bookId = bookId;
            this.chapter = chapter;
            this.code = code;
        }
    }

    /** The served zip of a ticket, or null. */
    byte[] zipFile(String name) {
        ZipTicket t = zipTickets.get(name.replace(".zip", ""));
        return t == null ? null : shuffledZip(book(t.bookId), t.chapter, t.code);
    }

    /** A zip of one entry, the chapter text AES-ECB encrypted for ChapterLoader; blocks shuffled by the code. */
    byte[] shuffledZip(Book b, int ch, String code) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, AesEcbUtils.buildKey(CHAPTER_KEY));
            String text = Base64.getEncoder().encodeToString(cipher.doFinal(b.chapters.get(ch - 1).text.getBytes(StandardCharsets.UTF_8)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry entry = new ZipEntry(b.bookId + "_" + ch + ".txt");
                entry.setTime(315532800000L); // fixed, so every download has the bytes of the crc
                zip.putNextEntry(entry);
                zip.write(text.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return shuffle(code, out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The inverse of StringHashUtil.unshuffleBytes: block i of the result is block rank(i) of the source. */
    static byte[] shuffle(String mark, byte[] source) {
        int blockSize = source.length / (mark.length() + 1);
        if (blockSize <= 0) {
            return source;
        }
        byte[] target = source.clone();
        List<Integer> rank = StringHashUtil.stableSortIndices(mark);
        for (int i = 0; i < mark.length(); i++) {
            System.arraycopy(source, rank.get(i) * blockSize, target, i * blockSize, blockSize);
        }
        return target;
    }

    /** The second layer of chapter data: Base64(AES-ECB(json, config sign padded to 32)). */
    String sealed(Object value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, AesEcbUtils.buildKey(data.config.get("sign").getAsString()));
            return Base64.getEncoder().encodeToString(cipher.doFinal(GSON.toJson(value).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Book chapterOf(Call c, String chapterParam) {
        Book b = online(c.i("bookId"));
        int ch = c.i(chapterParam);
        if (ch < 1 || ch > b.chapters.size()) {
            throw new Fail(5003024, "This chapter is not available");
        }
        return b;
    }

    /** Pays one chapter by the type (0 coins, 1 bonus, 3 coins then bonus, 4 pass card, 2/6 videos). */
    void pay(User u, Book b, int ch, int type) {
        int price = b.coin;
        if (type == 0 && u.coin >= price) {
            u.coin -= price;
        } else if (type == 1 && b.bonusAllowed && u.bonus >= price) {
            u.bonus -= price;
        } else if (type == 3 && b.bonusAllowed && u.coin + u.bonus >= price) {
            u.bonus -= price - Math.min(u.coin, price);
            u.coin -= Math.min(u.coin, price);
        } else if (type == 4 && passes(u, false).size() + passes(u, true).size() > 0) {
            Pass p = (passes(u, false).isEmpty() ? passes(u, true) : passes(u, false)).get(0); // general cards first
            p.useTime = now();
            p.bookId = b.bookId;
        } else if ((type == 2 || type == 6) && b.adUnlock && u.adWatches.getOrDefault(b.bookId, 0) >= data.adsPerChapter
                && u.adUnlocksToday < data.adUnlocksPerDay) {
            u.adWatches.merge(b.bookId, -data.adsPerChapter, Integer::sum);
            u.adUnlocksToday++;
        } else if (type == 0 || type == 3) {
            throw new Fail(5003010, "Not enough coins");
        } else if (type == 1) {
            throw new Fail(b.bonusAllowed ? 5003011 : 5003015, b.bonusAllowed ? "Not enough bonus" : "Bonus can't be used for this book");
        } else if (type == 4) {
            throw new Fail(5003012, "No pass card left");
        } else if (type == 2 || type == 6) {
            throw new Fail(5003013, b.adUnlock ? "Watch more videos to unlock this chapter" : "Videos can't unlock this book");
        } else {
            throw new Fail(5003014, "Unknown unlock type");
        }
        u.unlocked.put(b.bookId + ":" + ch, type);
        if (type != 2 && type != 6) {
            u.done.add(8);
        }
    }

    /** The chapter's zip info, sealed; a locked chapter is paid first when auto-unlock is on. */
    Object fetchChapterContent(Call c) {
        User u = c.user();
        Book b = chapterOf(c, "chapter");
        int ch = c.i("chapter");
        Integer unlockType = null;
        if (!entitled(u, b, ch)) {
            if (!u.autoUnlock.contains(b.bookId)) {
                throw new Fail(5003022, "Unlock this chapter to read on");
            }
            unlockType = u.coin >= b.coin ? 0 : b.bonusAllowed && u.bonus >= b.coin ? 1 : 3;
            try {
                pay(u, b, ch, unlockType);
            } catch (Fail f) {
                throw new Fail(5003022, f.getMessage());
            }
        }
        return sealed(zipInfo(b, ch, unlockType));
    }

    /** Unlocks one chapter (POST query bookId, chapter, type). */
    Object fetchChapterData(Call c) {
        User u = c.user();
        Book b = chapterOf(c, "chapter");
        int ch = c.i("chapter");
        if (!entitled(u, b, ch)) {
            pay(u, b, ch, c.i("type"));
        }
        return m("chapter", ch, "coin", u.coin, "bonus", u.bonus);
    }

    Object fetchUnlockInfo(Call c) {
        User u = c.user();
        Book b = online(c.i("bookId"));
        return m("coin", b.coin, "bonus", b.bonusAllowed ? b.coin : 0, "autoUnlock", u.autoUnlock.contains(b.bookId));
    }

    Object updateBookSwitch(Call c) {
        User u = c.user();
        int bookId = online(c.i("bookId")).bookId;
        if (c.i("switchOn") == 1) {
            u.autoUnlock.add(bookId);
        } else {
            u.autoUnlock.remove(bookId);
        }
        return null;
    }

    Object fetchAutoUnlockConfigs(Call c) {
        List<Object> list = new ArrayList<>();
        for (int id : page(new ArrayList<>(c.user().autoUnlock), c.i("offset"), c.i("limit"))) {
            Book b = book(id);
            list.add(m("bookId", id, "bookName", b.bookName, "cover", cover(b)));
        }
        return items(list);
    }

    /** Whether bonus may pay this book's chapters. */
    Object checkBookFavorite(Call c) {
        return online(c.i("bookId")).bonusAllowed;
    }

    List<Pass> passes(User u, boolean special) {
        return u.passes.stream().filter(p -> p.special == special && p.useTime == 0 && p.expireTime > now())
                .collect(Collectors.toList());
    }

    Object fetchPassCard(Call c) {
        online(c.i("bookId"));
        return m("general", passes(c.user(), false).size(), "special", passes(c.user(), true).size());
    }

    /** The pass-card ledger: type 0 received, 1 used, 2 expired. */
    Object fetchPassCardHistory(Call c) {
        int type = c.i("type");
        List<Object> list = new ArrayList<>();
        for (Pass p : c.user().passes) {
            int state = p.useTime > 0 ? 1 : p.expireTime <= now() ? 2 : 0;
            if (type == 0 || state == type) {
                list.add(m("title", p.special ? "Special pass card" : "Pass card", "detail", p.title, "type", p.special ? 1 : 0,
                        "bookId", p.bookId, "bookIsOnline", p.bookId == 0 || book(p.bookId).online,
                        "createTime", p.createTime, "useTime", p.useTime, "expireTime", p.expireTime));
            }
        }
        Collections.reverse(list);
        return page(list, c.i("offset"), c.i("limit"));
    }

    /** Batch options from a chapter: the next 3 and 5 locked chapters, and all of them (unlockChapterNum -1) at a discount. */
    List<Map<String, Object>> batchOptions(User u, Book b, int from) {
        List<Integer> locked = locked(u, b, from);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int n : new int[] {3, 5}) {
            if (n < locked.size()) {
                list.add(m("chapterNum", n, "unlockChapterNum", n, "coinConsume", n * b.coin, "discount", 0, "unlockType", n));
            }
        }
        if (!locked.isEmpty()) {
            int all = locked.size() * b.coin;
            list.add(m("chapterNum", locked.size(), "unlockChapterNum", -1,
                    "coinConsume", all - all * data.batchDiscount / 100, "discount", data.batchDiscount, "unlockType", 0));
        }
        return list;
    }

    Object checkCanUnlock(Call c) {
        return batchOptions(c.user(), online(c.i("bookId")), Math.max(1, c.i("startChapterIndex")));
    }

    Object fetchBatchUnlockButton(Call c) {
        boolean any = !locked(c.user(), online(c.i("bookId")), 1).isEmpty();
        return m("showDownload", any, "showOff", any && data.batchDiscount > 0, "discount", data.batchDiscount);
    }

    /** Batch unlock {bookId, startChapterIndex, unlockType}: pays in coins, returns the sealed zip list. */
    Object requestJsonString(Call c) {
        User u = c.user();
        Book b = online(c.i("bookId"));
        int from = Math.max(1, c.i("startChapterIndex"));
        Map<String, Object> option = batchOptions(u, b, from).stream().filter(o -> o.get("unlockType").equals(c.i("unlockType")))
                .findFirst().orElseThrow(() -> new Fail(5003016, "Nothing left to unlock"));
        int cost = (Integer) option.get("coinConsume");
        if (u.coin < cost) {
            throw new Fail(5003010, "Not enough coins");
        }
        u.coin -= cost;
        List<Object> zips = new ArrayList<>();
        for (int ch : page(locked(u, b, from), 0, (Integer) option.get("chapterNum"))) {
            u.unlocked.put(b.bookId + ":" + ch, 0);
            zips.add(zipInfo(b, ch, 0));
        }
        u.done.add(8);
        return sealed(zips);
    }

    Object fetchBookProduct(Call c) {
        return product(data.products.get(0), c.user());
    }

    /** The finish-the-book reward: claimable on the last chapter, once per book. */
    Object fetchLastPageReward(Call c) {
        User u = c.user();
        Book b = online(c.i("bookId"));
        int ch = c.i("chapterIndex");
        boolean claimed = u.lastPageClaimed.contains(b.bookId);
        return m("bookId", b.bookId, "reward", data.lastPageReward, "percentage", 100 * Math.min(ch, b.chapters.size()) / b.chapters.size(),
                "isReceive", !claimed && ch >= b.chapters.size(), "isAlreadyReceive", claimed);
    }

    Object checkChapterUnlocked(Call c) {
        User u = c.user();
        Book b = online(c.i("bookId"));
        if (c.i("chapterIndex") < b.chapters.size() || !u.lastPageClaimed.add(b.bookId)) {
            return false;
        }
        award(u, 1, data.lastPageReward, "Finished " + b.bookName);
        return true;
    }

    // ---------------------------------------------------------------- videos (ads)

    Map<String, Object> adStrategy(User u, Book b) {
        return m("wnMotivateAdUnlockSwitch", b.adUnlock && !vip(u), "type", 1,
                "countdown", (int) Math.max(0, (u.lastAdAt + data.adConfig.get("adGapSeconds").getAsInt() * 1000L - now()) / 1000),
                "currentCount", u.adWatches.getOrDefault(b.bookId, 0), "singleChapterUnlockRequiredCount", data.adsPerChapter,
                "wnMotivateAdAlreadyUnlockCount", u.adUnlocksToday, "wnMotivateAdAbleUnlockCount", data.adUnlocksPerDay,
                "url", "", "domainId", 0, "wnSingleChapterUnlockRequiredInformationCount", 1, "wnExternalInformationAdShow", false);
    }

    Object fetchAdStrategyForBook(Call c) {
        return adStrategy(c.user(), online(c.i("bookId")));
    }

    /** A video of that type was watched for the book: it counts towards unlocking its next chapter. */
    Object fetchAdStrategy(Call c) {
        User u = c.user();
        Book b = online(c.i("bookId"));
        if (b.adUnlock && u.adsToday < data.adsPerDay) {
            u.adWatches.merge(b.bookId, 1, Integer::sum);
            u.adsToday++;
            u.lastAdAt = now();
        }
        return adStrategy(u, b);
    }

    Object fetchAdConfig(Call c) {
        return data.wnAdConfig;
    }

    Object fetchAdFrequency(Call c) {
        return m("wnMotivateAdLimit", c.user().adsToday < data.adsPerDay);
    }

    Object sendJsonBody(Call c) {
        adEvents.add(c.body);
        System.out.println("[backend] ad report: " + c.body);
        return null;
    }

    /** The "join our Facebook group" task: the visit completes it; data are the reporting flags. */
    Object fetchFeedbackReport(Call c) {
        visited(c.user(), "fbGroup");
        return m("ad_valuable", c.user().adsToday > 0, "top_up", c.user().hadRecharge);
    }

    // ---------------------------------------------------------------- tasks, reading time, check-in

    Task task(int taskId) {
        return data.tasks.stream().filter(t -> t.taskId == taskId).findFirst()
                .orElseThrow(() -> new Fail(5005004, "No such task"));
    }

    List<Map<String, Object>> awards(int[] award) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (award != null) {
            list.add(m("awardType", award[0], "awardAmount", award[1]));
        }
        return list;
    }

    Map<String, Object> taskBean(Task t, User u) {
        boolean done = u.done.contains(t.taskId) || t.on.equals("bind") && !u.guest;
        boolean claimed = u.claimed.contains(t.taskId);
        return m("taskId", t.taskId, "taskType", t.group.equals("newbie") ? 1 : 2, "title", t.title, "content", t.content,
                "cmd", t.cmd, "button", claimed ? "Done" : done ? "Claim" : "Go", "done", done, "canAcceptAward", done && !claimed,
                "adAwardClaimed", u.adClaimed.contains(t.taskId) || t.ad == null, "awardList", awards(t.award),
                "adAwardList", awards(t.ad), "awardType", t.award[0], "awardAmount", t.award[1],
                "cycleCount", Math.max(1, t.cycle), "doneCount", u.taskCounts.getOrDefault(t.taskId, done ? 1 : 0),
                "topHint", "", "botHint", "");
    }

    Object fetchTaskList(Call c) {
        User u = c.user();
        List<Object> newbie = new ArrayList<>();
        List<Object> daily = new ArrayList<>();
        for (Task t : data.tasks) {
            (t.group.equals("newbie") ? newbie : daily).add(taskBean(t, u));
        }
        return m("newbieTasks", newbie, "dailyTasks", daily, "showAdAward", u.adsToday < data.adsPerDay);
    }

    /** The sign-in task shown as a bubble on the welcome screen and the Me tab. */
    Object fetchReadTask(Call c) {
        return taskBean(data.tasks.stream().filter(t -> t.on.equals("bind")).findFirst().get(), c.user());
    }

    /** fetchTaskAwards and fetchTaskAwardDetails share the key: claims a done task's award. */
    Object fetchTaskAwardDetails(Call c) {
        User u = c.user();
        Map<String, Object> bean = taskBean(task(c.i("taskId")), u);
        if (!(Boolean) bean.get("done")) {
            throw new Fail(5005001, "Finish the task first");
        }
        if (!u.claimed.add(c.i("taskId"))) {
            throw new Fail(5005002, "The award was already claimed");
        }
        Task t = task(c.i("taskId"));
        award(u, t.award[0], t.award[1], t.title);
        List<Map<String, Object>> list = awards(t.award);
        list.forEach(a -> a.put("bookId", 0));
        return list;
    }

    /** The video bonus of a claimed task. */
    Object fetchReadAwardsByJson(Call c) {
        User u = c.user();
        Task t = task(c.i("taskId"));
        if (t.ad == null || !u.claimed.contains(t.taskId) || !u.adClaimed.add(t.taskId)) {
            throw new Fail(5005002, "No video bonus for this task");
        }
        award(u, t.ad[0], t.ad[1], t.title);
        return awards(t.ad);
    }

    /** A rewarded video watched for the "watch videos" task. */
    Object fetchRawData(Call c) {
        User u = c.user();
        for (Task t : data.tasks) {
            if (t.on.equals("ad") && u.adsToday < data.adsPerDay) {
                u.adsToday++;
                if (u.taskCounts.merge(t.taskId, 1, Integer::sum) >= t.cycle) {
                    u.done.add(t.taskId);
                }
                return m("doneCount", u.taskCounts.get(t.taskId), "cycleCount", t.cycle);
            }
        }
        throw new Fail(5005003, "No more videos today");
    }

    Object notifyServer(Call c) {
        data.tasks.stream().filter(t -> t.on.equals("notify")).forEach(t -> c.user().done.add(t.taskId));
        return null;
    }

    /** The five-star review task, paid at once. */
    Object fetchBookshelfEntry(Call c) {
        return taskAward(c.user(), "rate");
    }

    /** The share task, paid at once (once a day). */
    Object fetchDefaultShelf(Call c) {
        return taskAward(c.user(), "share");
    }

    /** A task the visit of a page completes (the Facebook group and page tasks); returns its bean. */
    Map<String, Object> visited(User u, String on) {
        Task t = data.tasks.stream().filter(x -> x.on.equals(on)).findFirst().get();
        if (u.done.add(t.taskId)) {
            u.taskCounts.merge(t.taskId, 1, Integer::sum);
        }
        return taskBean(t, u);
    }

    /** Whether the task (type = task id) is done. */
    Object checkByType(Call c) {
        return (Boolean) taskBean(task(c.i("type")), c.user()).get("done");
    }

    /** How often the task (type = task id) was done today. */
    Object queryCountByType(Call c) {
        return c.user().taskCounts.getOrDefault(task(c.i("type")).taskId, 0);
    }

    Map<String, Object> readTaskBean(ReadTask t, User u) {
        boolean claimed = u.claimed.contains(t.taskId);
        return m("taskId", t.taskId, "taskType", 2, "readType", t.readType, "needTime", t.needTime,
                "title", "Read " + t.needTime / 60 + " minutes", "done", claimed,
                "canAcceptAward", !claimed && u.readToday >= t.needTime, "awardList", awards(t.award),
                "awardType", t.award[0], "awardAmount", t.award[1]);
    }

    Object fetchReadTasks(Call c) {
        return items(data.readTasks.stream().map(t -> readTaskBean(t, c.user())).collect(Collectors.toList()));
    }

    Object fetchReadStatistics(Call c) {
        return m("todayReadTime", c.user().readToday, "todayAwardAmount", c.user().awardToday);
    }

    Object fetchStatusObject(Call c) {
        return fetchReadStatistics(c);
    }

    /** Claims the reading-time award of that readType ({isGuest, taskType}). */
    Object sendJsonRequest(Call c) {
        User u = c.user();
        ReadTask t = data.readTasks.stream().filter(x -> x.readType == c.i("taskType")).findFirst()
                .orElseThrow(() -> new Fail(5005004, "No such task"));
        if (u.readToday < t.needTime) {
            throw new Fail(5005001, "Read a little longer first");
        }
        if (!u.claimed.add(t.taskId)) {
            throw new Fail(5005002, "The award was already claimed");
        }
        award(u, t.award[0], t.award[1], "Reading time");
        return awards(t.award);
    }

    /** Days signed in a row up to today (or yesterday when today is not signed yet). */
    int streak(User u) {
        LocalDate day = LocalDate.now();
        if (!u.signDays.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (u.signDays.contains(day.toString())) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    Object fetchDailySignTasks(Call c) {
        User u = c.user();
        boolean signed = u.signDays.contains(today());
        int streak = streak(u);
        int inCycle = streak == 0 ? 0 : (streak - 1) % 7 + 1; // days of the current week already signed
        if (!signed && inCycle == 7) {
            inCycle = 0;
        }
        List<Object> items = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            items.add(m("day", day, "state", day <= inCycle ? 1 : day == inCycle + 1 && !signed ? 2 : 0,
                    "awardList", awards(data.signAwards[day - 1]),
                    "continuousAwardList", day == 7 ? awards(data.streakBonus[0]) : new ArrayList<>()));
        }
        // continuousSignIn: the days of this week's run, which CheckInDialog greys out
        return m("signedToday", signed, "continuousSignIn", inCycle, "items", items,
                "showAdAward", u.adsToday < data.adsPerDay, "adAwardClaimed", u.signAdClaimed);
    }

    int[] signAward(User u) {
        return data.signAwards[(streak(u) - 1) % 7];
    }

    Object fetchDaySign(Call c) {
        User u = c.user();
        if (u.signDays.contains(today())) {
            throw new Fail(5005005, "You have already checked in today");
        }
        u.signDays.add(today());
        int[] a = signAward(u);
        award(u, a[0], a[1], "Check-in day " + streak(u));
        List<Map<String, Object>> list = awards(a);
        if (streak(u) % 7 == 0) {
            award(u, data.streakBonus[0][0], data.streakBonus[0][1], "Seven days in a row");
            list.addAll(awards(data.streakBonus[0]));
        }
        return m("awardList", list);
    }

    /** After a rewarded video: today's check-in award once more. */
    Object fetchAllReadAwards(Call c) {
        User u = c.user();
        if (!u.signDays.contains(today()) || u.signAdClaimed) {
            throw new Fail(5005002, u.signAdClaimed ? "The award was already claimed" : "Check in first");
        }
        u.signAdClaimed = true;
        int[] a = signAward(u);
        award(u, a[0], a[1], "Check-in video bonus");
        return awards(a);
    }

    /** Welcome back: the email-recall award, once, for a reader who came back through a recall mail. */
    Object fetchWelcomeReward(Call c) {
        User u = c.user();
        if (u.recallId == null || u.recallClaimed) {
            return null;
        }
        u.recallClaimed = true;
        return m("emailRecallAward", award(u, 1, data.recallAward, "Welcome back"));
    }

    Object postJsonData(Call c) {
        c.user().recallId = c.s("emailRecordId");
        return null;
    }

    // ---------------------------------------------------------------- products, orders, VIP

    JsonObject productById(String productId) {
        for (List<JsonObject> list : List.of(data.products, data.vipPlans)) {
            for (JsonObject p : list) {
                if (p.get("productId").getAsString().equals(productId)) {
                    return p;
                }
            }
        }
        return null;
    }

    boolean bought(User u, String productId) {
        return orders.values().stream().anyMatch(o -> o.userId == u.id && o.status == 2 && o.productId.equals(productId));
    }

    Map<String, Object> product(JsonObject p, User u) {
        int coins = p.get("coinValue").getAsInt();
        int bonus = p.get("bonusValue").getAsInt();
        return m("productId", p.get("productId").getAsString(), "type", p.get("type").getAsInt(), "typeName", p.get("typeName").getAsString(),
                "price", p.get("price").getAsString(), "coinValue", coins, "baseCoins", String.valueOf(coins), "bonusValue", bonus,
                "handselCoins", String.valueOf(bonus), "handselRatio", 100 * bonus / coins, "percent", 100 * bonus / coins,
                "tag", p.get("tag").getAsString(), "isBought", bought(u, p.get("productId").getAsString()));
    }

    Object fetchProductData(Call c) {
        User u = c.user();
        boolean first = orders.values().stream().noneMatch(o -> o.userId == u.id && o.status == 2);
        return m("isFirstBuy", first, "isYearBought", false,
                "items", data.products.stream().map(p -> product(p, u)).collect(Collectors.toList()));
    }

    Object fetchProductByPayment(Call c) {
        return fetchProductData(c);
    }

    Object fetchSkuTypes(Call c) {
        List<Object> list = new ArrayList<>();
        data.products.forEach(p -> list.add(m("productId", p.get("productId").getAsString(), "supportSubs", false)));
        data.vipPlans.forEach(p -> list.add(m("productId", p.get("productId").getAsString(), "supportSubs", true)));
        return list;
    }

    Object fetchVipInfoList(Call c) {
        List<Object> list = new ArrayList<>();
        for (JsonObject p : data.vipPlans) {
            Map<String, Object> plan = GSON.fromJson(p, Map.class);
            plan.replaceAll((k, v) -> v instanceof Double ? (Object) ((Double) v).intValue() : v);
            int total = Integer.parseInt(p.get("onceCoinValue").getAsString()) + p.get("days").getAsInt() * Integer.parseInt(p.get("dayCoinValue").getAsString());
            plan.put("totalCoinValue", String.valueOf(total));
            plan.put("isSelected", false);
            list.add(plan);
        }
        return items(list);
    }

    Object fetchBikiniBottom(Call c) {
        return m("showPrimeval", 1, "showPrimevalPriority", 1, "showPrimevalRatio", 100, "patrick", 1, "patrickPriority", 2,
                "patrickRatio", 100, "plankton", 0, "spongeBob", 0, "bestDeal", 0, "showOfficial", 0, "patrickFree", 0,
                "bikiniBottomUrl", baseUrl + "pay");
    }

    /** A pending order for the product (query vo = productId); data is the order id. */
    Object createOrder(Call c) {
        JsonObject p = productById(c.s("vo"));
        if (p == null) {
            throw new Fail(5006001, "This product is not on sale");
        }
        Order o = new Order();
        o.id = "EO" + (100000 + orders.size() + 1);
        o.userId = c.user().id;
        o.productId = c.s("vo");
        o.product = p;
        o.channel = c.i("bikiniBottomType");
        o.payType = c.i("paymentType");
        o.createTime = now();
        orders.put(o.id, o);
        return o.id;
    }

    Order order(Call c, String param) {
        Order o = orders.get(c.s(param));
        if (o == null || o.userId != c.user().id) {
            throw new Fail(5006003, "Order not found");
        }
        return o;
    }

    /** Credits a paid order: coins and bonus, or VIP days, or coin-VIP (coins now and each day). */
    void fulfil(Order o) {
        if (o.status == 2) {
            return;
        }
        User u = users.stream().filter(x -> x.id == o.userId).findFirst().orElseThrow(() -> new Fail(5006003, "Order not found"));
        JsonObject p = o.product;
        if (p.has("coinValue")) {
            u.coin += p.get("coinValue").getAsInt();
            u.bonus += p.get("bonusValue").getAsInt();
        } else if (p.get("type").getAsInt() == 3) {
            u.coinVipExpireAt = Math.max(now(), u.coinVipExpireAt) + p.get("days").getAsInt() * DAY;
            u.coin += Integer.parseInt(p.get("onceCoinValue").getAsString());
        } else {
            u.vipExpireAt = Math.max(now(), u.vipExpireAt) + p.get("days").getAsInt() * DAY;
        }
        u.hadRecharge = true;
        o.status = 2;
        o.payTime = now();
    }

    /** Checks a store purchase {orderId, purchaseData: JSON text} against the order and pays it. */
    void verifyPurchase(Call c) {
        Order o = order(c, "orderId");
        String text = c.s("purchaseData");
        JsonObject purchase = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        String token = purchase.has("purchaseToken") ? purchase.get("purchaseToken").getAsString() : "";
        if (o.status == 2 && token.equals(o.purchaseToken)) {
            return;
        }
        if (token.isEmpty() || !purchase.has("productId") || !purchase.get("productId").getAsString().equals(o.productId)
                || usedPurchaseTokens.contains(token)) {
            if (o.status != 2) {
                o.status = 3;
            }
            throw new Fail(5006002, "The purchase could not be verified");
        }
        usedPurchaseTokens.add(token);
        o.purchaseToken = token;
        fulfil(o);
    }

    Object submitJsonReceipt(Call c) {
        verifyPurchase(c);
        return null;
    }

    Object checkJsonStatus(Call c) {
        verifyPurchase(c);
        return true;
    }

    /** Not wrapped on the client side (OrderStateData): data "1" pending, "2" paid, "3" failed. */
    Object fetchOrderState(Call c) {
        Order o = orders.get(c.s("orderNo"));
        return o == null || o.userId != c.user().id ? "-1" : String.valueOf(o.status);
    }

    Object verifyJsonRequest(Call c) {
        order(c, "orderId").verifyMsg = c.s("status") + " " + c.s("msg");
        return true;
    }

    Object verifyJsonFlag(Call c) {
        return order(c, "orderId").status == 2;
    }

    /** The pay page of the browser channels (loading it pays the order). */
    Object fetchSignedResult(Call c) {
        return baseUrl + "pay?orderId=" + order(c, "orderId").id;
    }

    Object queryRemoteConfig(Call c) {
        return fetchSignedResult(c);
    }

    boolean payInBrowser(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) {
            return false;
        }
        fulfil(o);
        return true;
    }

    /** VIP daily coins, once a day: the day coins of the plans the user holds. */
    Object fetchDayCoins(Call c) {
        User u = c.user();
        int coins = 0;
        if ((vip(u) || coinVip(u)) && !today().equals(u.lastDayCoins)) {
            u.lastDayCoins = today();
            int day = orders.values().stream().filter(o -> o.userId == u.id && o.status == 2 && o.product.has("days")
                    && o.payTime + o.product.get("days").getAsInt() * DAY > now())
                    .mapToInt(o -> Integer.parseInt(o.product.get("dayCoinValue").getAsString())).sum();
            coins = award(u, 0, day, "VIP daily coins");
        }
        return m("coinsValue", coins);
    }

    /** Paid membership orders, newest first. */
    Object fetchPurchaseHistory(Call c) {
        List<Object> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == c.user().id && o.status == 2 && o.product.has("days")) {
                list.add(0, m("orderNo", o.id, "name", o.product.get("typeName").getAsString(), "price", o.product.get("price").getAsString(),
                        "buyTime", o.payTime, "effectiveTime", o.payTime, "expireTime", o.payTime + o.product.get("days").getAsInt() * DAY,
                        "payType", o.payType));
            }
        }
        return items(page(list, c.i("offset"), c.i("limit")));
    }

    /** Feedback {type, desc}. */
    Object submitJsonRequest(Call c) {
        if (c.s("desc").trim().isEmpty()) {
            throw new Fail(5009002, "Please write a few words");
        }
        JsonObject f = c.body.deepCopy();
        f.addProperty("userId", c.user().id);
        feedback.add(f);
        return null;
    }

    // ---------------------------------------------------------------- web-to-app attribution

    /** The stored click whose fingerprints match one of the caller's, or null. */
    Object fetchWeb2App(Call c) {
        JsonArray uuids = c.body.has("uuidList") ? c.body.getAsJsonArray("uuidList") : new JsonArray();
        for (JsonObject w : web2appClicks) {
            JsonArray stored = w.has("uuidList") ? w.getAsJsonArray("uuidList") : new JsonArray();
            for (JsonElement e : uuids) {
                if (stored.contains(e)) {
                    return w;
                }
            }
        }
        return null;
    }

    Object submitWeb2App(Call c) {
        web2app.add(c.body);
        return null;
    }

    /** The caller's address as this server sees it. */
    Object fetchSessionToken(Call c) {
        return c.ip;
    }
}
