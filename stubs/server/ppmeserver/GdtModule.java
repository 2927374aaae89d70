package ppmeserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static ppmeserver.Db.*;

/**
 * Backend stand-in (replaces the ppmeapi server): teacher.module, the tutor's groups (one per baby): babies,
 * letters, grow file, games, photos.
 */
class GdtModule {
    static void register(Server s) {
        s.on("teacher", "gdtGroup", r -> {
            String code = s(r.tutor(), "userCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.db.t("groups")) {
                if (!s(g, "leader").equals(code) && !strs(g, "members").contains(code)) continue;
                out.add(obj("groupName", s(g, "name"), "babyImg", s(r.db.babyOf(g), "avatar"), "groupId", s(g, "groupId"),
                        "babyId", s(g, "babyId"), "isGroupLeader", s(g, "leader").equals(code) ? 1 : 0));
            }
            out.sort((a, b) -> n(b, "isGroupLeader") - n(a, "isGroupLeader"));
            return out;
        });
        s.on("teacher", "gdtDetail", r -> {
            JsonObject g = r.db.find("groups", "groupId", r.str("groupId"));
            if (g == null) throw fail("成长团不存在");
            JsonObject b = r.db.tutorBaby(r, s(g, "babyId")), d = obj("baby", obj("babyId", s(b, "id"), "babyName", s(b, "name"),
                    "babySex", n(b, "sex"), "babyAge", b.get("birth"), "babyImg", s(b, "avatar")));
            for (String k : SCORES) arr(d, k);
            arr(d, "cycle");
            for (String planId : r.db.paidPlans(b)) {
                arr(d, "cycle").add(pick(r.db.find("plans", "planId", planId), "planName", "planId", "realName"));
                for (JsonObject l : r.db.lessons(s(b, "id"), planId)) {
                    JsonObject letter = l.getAsJsonObject("letter");
                    if (!s(letter, "state").equals("2")) continue;
                    for (String k : SCORES) {
                        arr(d, k).add(obj("title", s(r.db.courseOf(l), "title"), "date", s(l, "date").substring(5),
                                "score", n(letter, k)));
                    }
                }
            }
            return d;
        });
        s.on("teacher", "gdtTeacher", r -> map(r.db.tutors(s(r.db.tutorBaby(r, r.str("babyId")), "id")), code -> {
            JsonObject t = r.db.user(code);
            return obj("name", s(t, "name"), "score", r.db.score(t), "intro", s(t, "intro"));
        }));
        s.on("teacher", "getBabyInfo", r -> {
            JsonObject b = r.db.tutorBaby(r, r.str("babyId")), p = r.db.user(s(b, "parent"));
            return obj("name", s(b, "name"), "nickname", s(b, "nickname"), "birth", head(s(b, "birth"), 10),
                    "avatar", s(b, "avatar"), "contactName", s(p, "name"), "contactIdentity", s(p, "identity"),
                    "contactPhone", s(p, "phone"), "contactAddr", s(p, "serviceAddr"));
        });
        s.on("teacher", "getLetterList", r -> r.page(map(ended(r), l -> {
            JsonObject c = r.db.courseOf(l), letter = l.getAsJsonObject("letter");
            return obj("id", s(letter, "id"), "orderId", s(l, "orderId"), "title", "第" + n(c, "index") + "课 " + s(c, "title"),
                    "state", letter == null ? "0" : s(letter, "state"));
        })));
        s.on("teacher", "getLetterDetail", r -> {
            JsonObject l = lesson(r), b = r.db.babyOf(l), letter = l.getAsJsonObject("letter");
            JsonObject d = obj("courseId", s(l, "courseId"), "orderId", s(l, "orderId"), "name", s(b, "name"),
                    "babyImg", s(b, "avatar"), "selfCogn11", n(letter, "selfCognitive"), "reward12", n(letter, "selfReward"),
                    "manage13", n(letter, "selfManage"), "otherCogn14", n(letter, "otherCognitive"),
                    "relation15", n(letter, "otherRelation"), "analysis", s(letter, "babyFocus"), "tip", s(letter, "babyTips"));
            for (int i = 1; i <= 5; i++) if (!s(letter, "pic" + i).isEmpty()) d.addProperty("p" + i, s(letter, "pic" + i));
            return d;
        });
        s.on("teacher", "sendTeachResult", r -> {
            JsonObject l = lesson(r), letter = l.getAsJsonObject("letter"), g = r.db.group(s(l, "babyId"));
            String code = s(r.tutor(), "userCode");
            int oper = r.num("oper", 0);
            if (oper < 1 || oper > 4) throw fail("操作类型错误");
            if (s(letter, "state").equals("2")) throw fail("导师来信已发送");
            boolean leads = (g != null ? s(g, "leader") : s(l, "tutor")).equals(code);
            if (oper >= 3 && !leads) throw fail("只有团长可以发送导师来信");
            if (letter == null) l.add("letter", letter = obj("id", r.db.id("T")));
            for (String k : SCORES) letter.addProperty(k, r.num(k, 0));
            letter.addProperty("babyFocus", r.str("babyFocus"));
            letter.addProperty("babyTips", r.str("babyTips"));
            for (int i = 1; i <= 5 && !r.str("pic1").isEmpty(); i++) {
                letter.remove("pic" + i);
                if (!r.str("pic" + i).isEmpty()) letter.addProperty("pic" + i, r.str("pic" + i));
            }
            letter.addProperty("tutor", code);
            letter.addProperty("state", oper >= 3 ? "2" : "1");
            if (oper >= 3) {
                TeacherModule.stage(l, Math.max(4, arr(l, "stages").size()), "");
                JsonObject b = r.db.babyOf(l);
                r.db.msg(s(b, "parent"), "导师来信：" + s(b, "name") + " " + s(r.db.courseOf(l), "title"));
            }
            return null;
        });
        s.on("teacher", "queryGroupFile", r -> {
            JsonObject b = r.db.tutorBaby(r, r.str("babyId"));
            return map(r.page(newestFirst(r.db.where("growFiles", "babyId", s(b, "id")), "time")), f -> {
                JsonObject t = r.db.user(s(f, "tutor"));
                return obj("tutorName", s(t, "name"), "tutorGroup", s(r.db.group(s(b, "id")), "name"),
                        "imgUrl", s(t, "headImg"), "time", head(s(f, "time"), 16), "content", s(f, "content"));
            });
        });
        s.on("teacher", "sendGrouthFile", r -> {
            JsonObject b = r.db.tutorBaby(r, r.str("babyId"));
            r.db.t("growFiles").add(obj("babyId", s(b, "id"), "tutor", s(r.tutor(), "userCode"), "time", now(),
                    "content", r.need("content", "成长档案内容不能为空")));
            return null;
        });
        s.on("teacher", "getGameList", r -> r.page(map(ended(r),
                l -> obj("id", s(l, "orderId"), "title", s(r.db.courseOf(l), "title"), "date", s(l, "date")))));
        s.on("teacher", "getGameDetail", r -> {
            r.params.put("orderId", r.str("gameId"));
            JsonObject game = r.db.game(lesson(r));
            if (game == null) throw fail("游戏不存在");
            return game;
        });
        s.on("teacher", "sendShow", r -> {
            r.tutor();
            return r.upload();
        });
    }

    /** The baby's lessons of the plan that have ended (each has a letter and a game). */
    private static List<JsonObject> ended(Req r) {
        JsonObject b = r.db.tutorBaby(r, r.str("babyId"));
        List<JsonObject> out = new ArrayList<>();
        if (!r.db.paidPlans(b).contains(r.str("planId"))) return out;
        for (JsonObject l : r.db.lessons(s(b, "id"), r.str("planId"))) if (arr(l, "stages").size() >= 3) out.add(l);
        return out;
    }

    /** The lesson named by orderId (or by its letter's id), when the calling tutor teaches its baby. */
    private static JsonObject lesson(Req r) {
        JsonObject l = r.db.find("lessons", "orderId", r.str("orderId"));
        for (JsonObject x : r.db.t("lessons")) {
            if (l == null && x.has("letter") && s(x.getAsJsonObject("letter"), "id").equals(r.str("letterId"))) l = x;
        }
        if (l == null) throw fail("课程不存在");
        r.db.tutorBaby(r, s(l, "babyId"));
        return l;
    }
}
