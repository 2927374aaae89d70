package ppmeserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import static ppmeserver.Db.*;

/**
 * Backend stand-in (replaces the ppmeapi server): photo.module: the parent's weekly snaps.
 */
class PhotoModule {
    static void register(Server s) {
        s.on("photo", "babyPicList", r -> map(r.page(newestFirst(r.db.where("snaps", "userCode", s(r.user(), "userCode")), "date")), p -> {
            JsonObject snap = pick(p, "id", "date", "content", "location", "image");
            int day = LocalDate.parse(head(s(p, "date"), 10)).getDayOfWeek().getValue() % 7;
            snap.addProperty("week", "星期" + "日一二三四五六".charAt(day));
            return snap;
        }));
        s.on("photo", "takePhoto", r -> {
            JsonObject u = r.user();
            String image = r.upload();
            r.db.t("snaps").add(obj("id", r.db.id("S"), "userCode", s(u, "userCode"), "date", now(),
                    "content", r.str("text"), "location", r.str("addr"), "image", image));
            return image;
        });
        s.on("photo", "delPhoto", r -> {
            JsonObject p = r.db.find("snaps", "id", r.str("id"));
            if (p == null || !s(p, "userCode").equals(s(r.user(), "userCode"))) throw fail("照片不存在");
            r.db.t("snaps").remove(p);
            return null;
        });
    }
}
