package ppmeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.*;

import static ppmeserver.Db.*;

/**
 * Backend stand-in (replaces the ppmeapi server): teacher.module, the tutor's schedule, lessons, orders,
 * news, messages and application.
 */
class TeacherModule {
    static void register(Server s) {
        s.on("teacher", "querySpaceDate", r -> {
            String month = month(r.str("month"));
            Map<String, List<JsonObject>> days = new TreeMap<>();
            for (JsonObject slot : r.db.where("slots", "tutor", s(r.tutor(), "userCode"))) {
                if (s(slot, "date").startsWith(month)) days.computeIfAbsent(s(slot, "date"), k -> new ArrayList<>()).add(slot);
            }
            return map(days.entrySet(), day -> {
                JsonArray times = new JsonArray();
                int status = 0;
                for (JsonObject slot : day.getValue()) {
                    status = Math.max(status, slot.has("orderId") ? 1 : 0);
                    times.add(obj("time", SLOTS.indexOf(s(slot, "time")) + 1, "status", slot.has("orderId") ? 1 : 0));
                }
                return obj("date", day.getKey() + " 00:00:00", "status", status, "times", times);
            });
        });
        s.on("teacher", "setSpaceDate", r -> {
            String code = s(r.tutor(), "userCode"), date = day(r.str("date")), time = r.str("time");
            if (!SLOTS.contains(time)) throw fail("时间段错误");
            if (date.compareTo(today()) < 0) throw fail("不能为已过期的日期设置空闲时间");
            if (slot(r) != null) throw fail("该时间段已设置为空闲");
            r.db.t("slots").add(obj("tutor", code, "date", date, "time", time));
            return null;
        });
        s.on("teacher", "cancelSpaceDate", r -> {
            JsonObject slot = slot(r);
            if (slot == null) throw fail("该时间段不是空闲时间");
            if (slot.has("orderId")) throw fail("该时间段已有课程，不能取消");
            r.db.t("slots").remove(slot);
            return null;
        });
        s.on("teacher", "queryCourse", r -> {
            JsonObject slot = slot(r);
            if (slot == null || !slot.has("orderId")) throw fail("该时间段没有课程");
            JsonObject l = r.db.find("lessons", "orderId", s(slot, "orderId")), c = r.db.courseOf(l), b = r.db.babyOf(l);
            return obj("orderId", s(l, "orderId"), "courseName", s(c, "title"), "courseType", n(c, "courseType"),
                    "realName", s(r.db.find("plans", "planId", s(c, "planId")), "realName"), "date", s(l, "date"),
                    "time", s(l, "time"), "addr", s(r.db.user(s(b, "parent")), "serviceAddr"), "babyName", s(b, "name"),
                    "babyNickName", s(b, "nickname"), "babySex", n(b, "sex"), "babyBirth", head(s(b, "birth"), 10),
                    "babyImg", s(b, "avatar"), "courseStatusList", arr(l, "stages"));
        });
        s.on("teacher", "changeStatus", r -> {
            JsonObject l = r.db.find("lessons", "orderId", r.str("id"));
            int state = r.num("courseState", 0);
            if (l == null || !s(l, "tutor").equals(s(r.tutor(), "userCode"))) throw fail("课程不存在");
            if (state < 1 || state > 5) throw fail("课程状态错误");
            stage(l, state, r.str("name"));
            return null;
        });
        s.on("teacher", "orderList", r -> map(r.page(orders(r)), l -> {
            JsonObject c = r.db.courseOf(l);
            return obj("orderId", s(l, "orderId"), "babyName", s(r.db.babyOf(l), "name"), "courseName", s(c, "title"),
                    "courseType", n(c, "courseType"), "courseTime", s(l, "date") + " " + s(l, "time"),
                    "coursePay", s(c, "coursePay"), "courseRate", n(l, "courseRate"), "gameRate", n(l, "gameRate"));
        }));
        s.on("teacher", "orderPay", r -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject l : orders(r)) sum = sum.add(new BigDecimal(s(r.db.courseOf(l), "coursePay")));
            return new Server.Raw(obj("success", true, "message", "", "monthPay", sum));
        });
        s.on("teacher", "newsList", r -> {
            r.tutor();
            return r.page(newestFirst(new ArrayList<>(r.db.t("news")), "newsTime"));
        });
        s.on("teacher", "msgList", r -> r.db.messages(r));
        s.on("teacher", "apply", r -> {
            JsonObject u = r.user(), a = obj("userCode", s(u, "userCode"), "time", now());
            r.need("name", "请填写姓名");
            r.need("phone", "请填写手机号");
            for (String k : new String[]{"name", "sex", "birth", "phone", "weixin", "work", "spec", "idea"}) a.addProperty(k, r.str(k));
            r.db.t("applications").add(a);
            r.db.msg(s(u, "userCode"), "导师申请已提交，请等待审核");
            return null;
        });
    }

    /** The calling tutor's slot at the date and time of the call. */
    private static JsonObject slot(Req r) {
        String date = day(r.str("date"));
        for (JsonObject x : r.db.where("slots", "tutor", s(r.tutor(), "userCode"))) {
            if (s(x, "date").equals(date) && s(x, "time").equals(r.str("time"))) return x;
        }
        return null;
    }

    /** Records the lesson's stages up to state (1 booked ... 5 finished, which completes it). */
    static void stage(JsonObject l, int state, String name) {
        while (arr(l, "stages").size() < state) arr(l, "stages").add(obj("date", now(), "name", name));
        if (state == 5) l.addProperty("status", 6);
    }

    /** The calling tutor's lessons of the month, latest first. */
    private static List<JsonObject> orders(Req r) {
        String month = month(r.str("month"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : r.db.where("lessons", "tutor", s(r.tutor(), "userCode"))) if (s(l, "date").startsWith(month)) out.add(l);
        out.sort((a, b) -> appoint(b).compareTo(appoint(a)));
        return out;
    }
}
