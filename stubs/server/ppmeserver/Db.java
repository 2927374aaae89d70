package ppmeserver;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;

/**
 * Backend stand-in (replaces the ppmeapi server), its data: tables of JsonObjects seeded from
 * /seed.json (there "@+N" or "@-N HH:mm:ss" is a date N days from today), the tokens, and the
 * helpers the modules share.
 * Dates are kept and sent as "yyyy-MM-dd HH:mm:ss", days as "yyyy-MM-dd".
 */
public class Db {
    static final List<String> SLOTS = Arrays.asList("10:00-11:30", "15:00-16:30", "17:00-18:30", "19:00-20:30");
    static final String[] SCORES = {"selfCognitive", "selfReward", "selfManage", "otherCognitive", "otherRelation"};
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    JsonObject settings, images;
    private int seq = 9000;

    static Db load() {
        Db db = new Db();
        try (Reader in = new InputStreamReader(Db.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject root = dates(new JsonParser().parse(in)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                for (JsonElement row : e.getValue().getAsJsonArray()) db.t(e.getKey()).add(row.getAsJsonObject());
            }
            db.settings = root.getAsJsonObject("settings");
            db.images = root.getAsJsonObject("images");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return db;
    }

    private static JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(dates(x.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, dates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("@")) {
            String v = e.getAsString();
            int sp = v.indexOf(' ') < 0 ? v.length() : v.indexOf(' ');
            return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(v.substring(1, sp))) + v.substring(sp));
        }
        return e;
    }

    // ---- tables and values

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, String value) {
        List<JsonObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (s(o, key).equals(value)) out.add(o);
        return out;
    }

    String id(String prefix) {
        return prefix + (++seq);
    }

    JsonObject user(String code) {
        return find("users", "userCode", code);
    }

    JsonObject courseOf(JsonObject lesson) {
        return find("courses", "courseId", s(lesson, "courseId"));
    }

    JsonObject babyOf(JsonObject o) {
        return find("babies", "id", s(o, "babyId"));
    }

    static Server.Fail fail(String message) {
        return new Server.Fail(message);
    }

    /** The value as a string, "" when absent. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    /** An object of key, value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (!(v instanceof Iterable)) return new JsonPrimitive(String.valueOf(v));
        JsonArray a = new JsonArray();
        for (Object x : (Iterable<?>) v) a.add(json(x));
        return a;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src != null && src.get(k) != null && !src.get(k).isJsonNull()) o.add(k, src.get(k));
        return o;
    }

    static <T> List<JsonObject> map(Collection<T> in, Function<T, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (T x : in) out.add(f.apply(x));
        return out;
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonArray)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static List<String> strs(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(o, key)) out.add(e.getAsString());
        return out;
    }

    static List<JsonObject> newestFirst(List<JsonObject> list, String key) {
        list.sort(Comparator.comparing((JsonObject o) -> s(o, key)).reversed());
        return list;
    }

    // ---- dates

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** "2017-8-5" (a time may follow) as "2017-08-05". */
    static String day(String value) {
        try {
            String[] p = value.trim().split(" ")[0].split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).toString();
        } catch (RuntimeException e) {
            throw fail("日期格式错误");
        }
    }

    /** "2017-8" or "2017-08" as "2017-08". */
    static String month(String value) {
        String[] p = value.split("-");
        return day(p[0] + "-" + (p.length > 1 ? p[1] : "") + "-1").substring(0, 7);
    }

    static String head(String value, int length) {
        return value.length() > length ? value.substring(0, length) : value;
    }

    // ---- shared by the parent and tutor modules

    String defaultBaby(JsonObject u) {
        if (find("babies", "id", s(u, "babyId")) != null) return s(u, "babyId");
        List<JsonObject> babies = where("babies", "parent", s(u, "userCode"));
        return babies.isEmpty() ? "" : s(babies.get(0), "id");
    }

    /** The caller's baby named by babyId, or the caller's default baby when babyId is "". */
    JsonObject baby(Req r, boolean required) {
        JsonObject u = r.user();
        JsonObject b = find("babies", "id", r.str("babyId").isEmpty() ? defaultBaby(u) : r.str("babyId"));
        if (b != null && !s(b, "parent").equals(s(u, "userCode"))) b = null;
        if (b == null && required) throw fail("宝贝不存在");
        return b;
    }

    /** Plans with a paid order for the baby, in catalogue order. */
    List<String> paidPlans(JsonObject baby) {
        Set<String> paid = new HashSet<>();
        for (JsonObject o : where("orders", "babyId", s(baby, "id"))) {
            if (s(o, "paid").equals("true")) paid.addAll(Arrays.asList(s(o, "planId").split(",")));
        }
        List<String> out = new ArrayList<>();
        for (JsonObject p : t("plans")) if (paid.contains(s(p, "planId"))) out.add(s(p, "planId"));
        return out;
    }

    JsonObject lesson(String babyId, String courseId) {
        for (JsonObject l : where("lessons", "babyId", babyId)) if (s(l, "courseId").equals(courseId)) return l;
        return null;
    }

    /** The baby's lessons of a bought plan, one per course of the plan (made on first use). */
    List<JsonObject> lessons(String babyId, String planId) {
        return map(where("courses", "planId", planId), c -> {
            JsonObject l = lesson(babyId, s(c, "courseId"));
            if (l == null) t("lessons").add(l = obj("orderId", id("L"), "babyId", babyId, "courseId", s(c, "courseId"), "status", 0));
            return l;
        });
    }

    /** A lesson of one of the caller's babies, by its orderId. */
    JsonObject ownLesson(Req r, String orderId) {
        JsonObject l = find("lessons", "orderId", orderId);
        if (l == null || !s(babyOf(l), "parent").equals(s(r.user(), "userCode"))) throw fail("课程不存在");
        return l;
    }

    /** The Course bean of a course, from the baby's lesson when the plan is bought. */
    JsonObject course(JsonObject c, JsonObject l) {
        return obj("courseId", s(c, "courseId"), "orderId", s(l, "orderId"), "title", s(c, "title"),
                "index", n(c, "index"), "courseIcon", s(c, "courseIcon"), "courseType", n(c, "courseType"),
                "status", n(l, "status"), "paid", l != null, "courseAppoint", appoint(l));
    }

    List<JsonObject> courses(JsonObject baby, String planId) {
        if (baby != null && paidPlans(baby).contains(planId)) return map(lessons(s(baby, "id"), planId), l -> course(courseOf(l), l));
        return map(where("courses", "planId", planId), c -> course(c, null));
    }

    static String appoint(JsonObject l) {
        return s(l, "date").isEmpty() ? null : s(l, "date") + " " + s(l, "time").substring(0, 5) + ":00";
    }

    /** The lesson's family game (its id is the lesson's orderId); it exists once the lesson has ended. */
    JsonObject game(JsonObject l) {
        if (arr(l, "stages").size() < 3) return null;
        JsonObject g = pick(courseOf(l).getAsJsonObject("game"), "title", "target", "material", "process");
        g.addProperty("id", s(l, "orderId"));
        g.add("resultImg", new JsonArray());
        g.addProperty("result", s(l, "gameResult"));
        return g;
    }

    /** Gives the lesson's slot back and marks the lesson cancelled (status 1). */
    void release(JsonObject l) {
        JsonObject slot = s(l, "orderId").isEmpty() ? null : find("slots", "orderId", s(l, "orderId"));
        if (slot != null) slot.remove("orderId");
        for (String k : new String[]{"tutor", "date", "time", "stages"}) l.remove(k);
        l.addProperty("status", 1);
    }

    void msg(String userCode, String title) {
        t("messages").add(obj("userCode", userCode, "title", title, "date", now(), "img", "/files/msg.png"));
    }

    List<JsonObject> messages(Req r) {
        List<JsonObject> list = newestFirst(where("messages", "userCode", s(r.user(), "userCode")), "date");
        return map(r.page(list), m -> pick(m, "title", "date", "img"));
    }

    /** A tutor's mean course rating, or the seeded score before any rating. */
    float score(JsonObject tutor) {
        float sum = 0, count = 0;
        for (JsonObject l : where("lessons", "tutor", s(tutor, "userCode"))) {
            if (l.has("courseRate")) {
                sum += n(l, "courseRate");
                count++;
            }
        }
        if (count > 0) return Math.round(sum * 10 / count) / 10f;
        return s(tutor, "score").isEmpty() ? 5 : Float.parseFloat(s(tutor, "score"));
    }

    JsonObject group(String babyId) {
        return find("groups", "babyId", babyId);
    }

    /** The baby's tutors: its group's leader and members, then its lessons' tutors. */
    Set<String> tutors(String babyId) {
        Set<String> codes = new LinkedHashSet<>();
        JsonObject g = group(babyId);
        if (g != null) {
            codes.add(s(g, "leader"));
            codes.addAll(strs(g, "members"));
        }
        for (JsonObject l : where("lessons", "babyId", babyId)) if (!s(l, "tutor").isEmpty()) codes.add(s(l, "tutor"));
        return codes;
    }

    /** The baby named by babyId, when the calling tutor is one of its tutors. */
    JsonObject tutorBaby(Req r, String babyId) {
        JsonObject b = find("babies", "id", babyId);
        if (b == null || !tutors(babyId).contains(s(r.tutor(), "userCode"))) throw fail("宝贝不存在");
        return b;
    }
}
