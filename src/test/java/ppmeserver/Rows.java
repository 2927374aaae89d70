package ppmeserver;

import com.google.gson.JsonObject;

import java.util.List;

/** Test-side access to the stand-in's tables: extra rows for paging, a stored user or application field, a baby's field. */
public class Rows {
    public static void messages(Server s, String userCode, int count) {
        for (int i = 0; i < count; i++) s.db.msg(userCode, "消息" + i);
    }

    public static void paidOrders(Server s, String babyId, int count) {
        for (int i = 0; i < count; i++) {
            s.db.t("orders").add(Db.obj("orderId", s.db.id("D"), "babyId", babyId, "planId", "P2", "price", 1500,
                    "paid", true, "time", Db.now()));
        }
    }

    public static String user(Server s, String userCode, String key) {
        return Db.s(s.db.user(userCode), key);
    }

    public static void baby(Server s, String babyId, String key, String value) {
        s.db.find("babies", "id", babyId).addProperty(key, value);
    }

    public static String application(Server s, String key) {
        List<JsonObject> all = s.db.t("applications");
        return Db.s(all.get(all.size() - 1), key);
    }

    public static String lesson(Server s, String babyId, String courseId, String key) {
        return Db.s(s.db.lesson(babyId, courseId), key);
    }
}
