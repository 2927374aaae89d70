package ppmeserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static ppmeserver.Db.*;

/**
 * Backend stand-in (replaces the ppmeapi server): parentcenter.module: the parent's family, babies, messages
 * and orders.
 */
class ParentCenterModule {
    static void register(Server s) {
        s.on("parentcenter", "getFamily", r -> map(strs(r.user(), "family"), code -> pick(r.db.user(code), "name", "headImg")));
        s.on("parentcenter", "addFamily", r -> {
            JsonObject u = r.user(), f = UserModule.account(r.db, r.str("phone"), 1);
            if (f == null || f == u) return "0";
            if (!strs(u, "family").contains(s(f, "userCode"))) {
                arr(u, "family").add(s(f, "userCode"));
                arr(f, "family").add(s(u, "userCode"));
            }
            return "1";
        });
        s.on("parentcenter", "msgList", r -> r.db.messages(r));
        s.on("parentcenter", "babysInfo", r -> map(r.db.where("babies", "parent", s(r.user(), "userCode")), b -> {
            JsonObject info = pick(b, "id", "name", "nickname", "birth", "sex", "avatar");
            info.add("tutors", json(map(r.db.tutors(s(b, "id")), code -> pick(r.db.user(code), "name", "nickname", "headImg"))));
            return info;
        }));
        s.on("parentcenter", "addBaby", r -> {
            JsonObject u = r.user(), b = obj("id", r.db.id("B"), "parent", s(u, "userCode"));
            edit(r, b, r.need("name", "请填写宝贝姓名"));
            if (r.file != null) b.addProperty("avatar", r.upload());
            r.db.t("babies").add(b);
            u.addProperty("babyId", r.db.defaultBaby(u));
            return s(b, "id");
        });
        s.on("parentcenter", "updateBaby", r -> {
            JsonObject b = r.db.baby(r, true);
            edit(r, b, r.str("name").isEmpty() ? s(b, "name") : r.str("name"));
            return s(b, "id");
        });
        s.on("parentcenter", "uploadBaby", r -> {
            JsonObject b = r.db.baby(r, true);
            b.addProperty("avatar", r.upload());
            return s(b, "avatar");
        });
        s.on("parentcenter", "deleteBaby", r -> {
            JsonObject b = r.db.baby(r, true);
            for (JsonObject l : r.db.where("lessons", "babyId", s(b, "id"))) {
                r.db.release(l);
                r.db.t("lessons").remove(l);
            }
            r.db.t("groups").removeAll(r.db.where("groups", "babyId", s(b, "id")));
            r.db.t("babies").remove(b);
            return null;
        });
        s.on("parentcenter", "orderList", r -> {
            JsonObject b = r.db.baby(r, true);
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject o : r.db.where("orders", "babyId", s(b, "id"))) if (s(o, "paid").equals("true")) paid.add(o);
            List<JsonObject> orders = map(r.page(newestFirst(paid, "time")), o -> {
                StringBuilder name = new StringBuilder();
                int count = 0, done = 0;
                for (String id : s(o, "planId").split(",")) {
                    name.append(name.length() > 0 ? "、" : "").append(s(r.db.find("plans", "planId", id), "planName"));
                    for (JsonObject l : r.db.lessons(s(b, "id"), id)) {
                        count++;
                        if (n(l, "status") == 6) done++;
                    }
                }
                return obj("orderId", s(o, "orderId"), "orderName", name, "price", new BigDecimal(s(o, "price")),
                        "courseCount", count, "completeCount", done, "startTime", s(o, "time"),
                        "endTime", LocalDateTime.parse(s(o, "time"), STAMP).plusYears(1).format(STAMP));
            });
            return obj("order", orders, "contactPhone", s(r.db.settings, "contactPhone"),
                    "contactAddr", s(r.db.settings, "contactAddr"));
        });
    }

    private static void edit(Req r, JsonObject baby, String name) {
        baby.addProperty("name", name);
        if (r.params.containsKey("nickname")) baby.addProperty("nickname", r.str("nickname"));
        if (!r.str("birth").isEmpty()) baby.addProperty("birth", day(r.str("birth")) + " 00:00:00");
        if (r.params.containsKey("sex")) baby.addProperty("sex", r.num("sex", 0));
    }
}
