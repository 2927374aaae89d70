package ppmeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.*;

import static ppmeserver.Db.*;

/**
 * Backend stand-in (replaces the ppmeapi server): courseindex.module: the parent's main screen, booking and
 * buying.
 */
class CourseIndexModule {
    static void register(Server s) {
        s.on("courseindex", "cycleList", r -> {
            JsonObject b = r.db.baby(r, false);
            List<String> paid = b == null ? new ArrayList<>() : r.db.paidPlans(b);
            List<JsonObject> plans = new ArrayList<>();
            for (JsonObject p : r.db.t("plans")) if (paid.isEmpty() || paid.contains(s(p, "planId"))) plans.add(cycle(p));
            String current = s(plans.get(paid.isEmpty() ? 0 : plans.size() - 1), "planId");
            return obj("course", r.db.courses(b, current), "plan", plans, "buyed", !paid.isEmpty());
        });
        s.on("courseindex", "planList", r -> {
            JsonObject b = r.db.baby(r, false);
            List<JsonObject> plans = new ArrayList<>();
            for (JsonObject p : r.db.t("plans")) if (b == null || !r.db.paidPlans(b).contains(s(p, "planId"))) plans.add(cycle(p));
            return plans;
        });
        s.on("courseindex", "querySpaceDate", r -> {
            JsonObject b = r.db.baby(r, false);
            String month = today().substring(0, 7), next = LocalDate.now().plusMonths(1).toString().substring(0, 7);
            Map<String, TreeSet<String>> booked = new TreeMap<>(), free = new TreeMap<>();
            for (JsonObject l : r.db.where("lessons", "babyId", s(b, "id"))) {
                if (n(l, "status") != 2 && n(l, "status") != 6) continue;
                booked.computeIfAbsent(s(l, "date"), k -> new TreeSet<>()).add(s(l, "time"));
            }
            for (JsonObject slot : r.db.t("slots")) {
                if (slot.has("orderId") || s(slot, "date").compareTo(today()) < 0) continue;
                free.computeIfAbsent(s(slot, "date"), k -> new TreeSet<>()).add(s(slot, "time"));
            }
            TreeSet<String> days = new TreeSet<>(booked.keySet());
            days.addAll(free.keySet());
            List<JsonObject> current = new ArrayList<>(), later = new ArrayList<>();
            for (String d : days) {
                JsonArray times = new JsonArray();
                for (String t : (booked.containsKey(d) ? booked : free).get(d)) times.add(obj("spaceDate", d, "spaceTime", t));
                JsonObject day = obj("date", d, "type", booked.containsKey(d) ? 1 : 2, "times", times);
                if (d.startsWith(month)) current.add(day);
                if (d.startsWith(next)) later.add(day);
            }
            return obj("current", current, "next", later);
        });
        s.on("courseindex", "makeAppointment", r -> {
            JsonObject l = r.db.ownLesson(r, r.str("orderId"));
            if (r.num("isCancel", 0) == 1) {
                r.db.release(l);
                return s(l, "orderId");
            }
            if (n(l, "status") != 0 && n(l, "status") != 1) throw fail("该课程已预约");
            String date = day(r.str("date")), time = r.str("time");
            JsonObject free = null;
            for (JsonObject x : r.db.where("slots", "date", date)) if (s(x, "time").equals(time) && !x.has("orderId")) free = x;
            if (free == null || date.compareTo(today()) < 0) throw fail("该时间段不可预约");
            free.addProperty("orderId", s(l, "orderId"));
            l.addProperty("status", 2);
            l.addProperty("tutor", s(free, "tutor"));
            l.addProperty("date", date);
            l.addProperty("time", time);
            arr(l, "stages").add(obj("date", now()));
            r.db.msg(s(free, "tutor"), "新的预约：" + s(r.db.babyOf(l), "name") + " " + date + " " + time);
            return s(l, "orderId");
        });
        s.on("courseindex", "inviteBaby", r -> {
            r.db.ownLesson(r, r.str("orderId")).add("invite", obj("name", r.need("name", "请填写小客人姓名"),
                    "nickName", r.str("nickName"), "age", r.str("age"), "sex", r.num("sex", 0), "phone", r.str("phone")));
            return null;
        });
        s.on("courseindex", "buyCourse", r -> {
            JsonObject b = r.db.baby(r, true);
            BigDecimal price = BigDecimal.ZERO;
            for (String id : r.need("planId", "请选择要购买的计划").split(",")) {
                JsonObject p = r.db.find("plans", "planId", id);
                if (p == null) throw fail("计划不存在");
                price = price.add(p.get("price").getAsBigDecimal());
            }
            String orderId = r.db.id("D");
            r.db.t("orders").add(obj("orderId", orderId, "babyId", s(b, "id"), "planId", r.str("planId"), "price", price,
                    "buyType", r.num("buyType", 1), "balanceId", r.str("balanceId"), "balanceStep", r.str("balanceStep"),
                    "payWay", r.str("payWay"), "paid", false, "time", now()));
            return "out_trade_no=" + orderId + "&total_amount=" + price.toPlainString() + "&pay_way=" + r.str("payWay");
        });
    }

    static JsonObject cycle(JsonObject plan) {
        return pick(plan, "planId", "planName", "price", "content");
    }
}
