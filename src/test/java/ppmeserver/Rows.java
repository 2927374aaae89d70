package ppmeserver;

import com.google.gson.JsonObject;

import java.util.List;

/** Test-side access to the stand-in's tables: extra rows for paging or cycles, a stored user or application field, a baby's field, a failed call. */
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

    /** The next call of the teacher module's method fails; the module then serves it again. */
    public static void failNextTeacherCall(Server s, String method) {
        s.on("teacher", method, r -> {
            TeacherModule.register(s);
            throw Db.fail("网络异常");
        });
    }

    /** Adds count plans that the baby has paid for, so its group shows that many more cycles. */
    public static void paidPlans(Server s, String babyId, int count) {
        for (int i = 0; i < count; i++) {
            String planId = s.db.id("P");
            s.db.t("plans").add(Db.obj("planId", planId, "planName", "周期" + i, "realName", "", "price", 0));
            s.db.t("orders").add(Db.obj("orderId", s.db.id("D"), "babyId", babyId, "planId", planId, "paid", true,
                    "time", Db.now()));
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
