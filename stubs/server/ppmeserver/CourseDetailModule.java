package ppmeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static ppmeserver.Db.*;

/**
 * Backend stand-in (replaces the ppmeapi server): coursedetail.module: a plan's lessons and one lesson's
 * detail, cancelling and rating.
 */
class CourseDetailModule {
    static void register(Server s) {
        s.on("coursedetail", "courseList", r -> r.db.courses(r.db.baby(r, false), r.str("planId")));
        s.on("coursedetail", "courseDetail", r -> {
            JsonObject b = r.db.baby(r, false), c = r.db.find("courses", "courseId", r.str("courseId"));
            if (c == null) throw fail("课程不存在");
            boolean paid = b != null && r.db.paidPlans(b).contains(s(c, "planId"));
            if (paid) r.db.lessons(s(b, "id"), s(c, "planId"));
            JsonObject l = paid ? r.db.lesson(s(b, "id"), s(c, "courseId")) : null;
            JsonObject d = obj("courseId", s(c, "courseId"), "courseName", s(c, "title"), "buyStatus", paid,
                    "courseIcon", s(c, "courseIcon"), "courseAppoint", appoint(l), "courseNum", n(c, "index"),
                    "courseType", s(c, "courseType"), "appointStatus", String.valueOf(n(l, "status")),
                    "courseDesc", s(c, "courseDesc"), "courseValueDesc", s(c, "courseValueDesc"),
                    "courseStatusList", l == null ? new JsonArray() : arr(l, "stages"));
            for (String k : SCORES) d.addProperty(k, n(c, k));
            JsonObject tutor = r.db.user(s(l, "tutor")), letter = l == null ? null : l.getAsJsonObject("letter");
            if (tutor != null) {
                d.add("teacherInfo", obj("name", s(tutor, "name"), "headImg", s(tutor, "headImg"),
                        "score", r.db.score(tutor), "text", s(tutor, "intro")));
            }
            if (s(letter, "state").equals("2")) {
                JsonObject result = pick(letter, "babyFocus", "babyTips", "pic1", "pic2", "pic3", "pic4", "pic5");
                for (String k : SCORES) result.addProperty(k, n(letter, k));
                result.addProperty("rate", l.has("courseRate") ? 1 : 0);
                d.add("teachResult", result);
            }
            if (l != null) d.add("courseGame", r.db.game(l));
            return d;
        });
        s.on("coursedetail", "cancelCourse", r -> {
            JsonObject l = r.db.lesson(s(r.db.baby(r, true), "id"), r.str("courseId"));
            if (l == null || n(l, "status") != 2 || arr(l, "stages").size() > 2) throw fail("该课程不能取消");
            String tutor = s(l, "tutor"), when = s(l, "date") + " " + s(l, "time");
            r.db.release(l);
            l.addProperty("cancelReason", r.str("reason"));
            r.db.msg(tutor, "课程已取消：" + when);
            return null;
        });
        s.on("coursedetail", "rateCourse", r -> {
            JsonObject l = r.db.lesson(s(r.db.baby(r, true), "id"), r.str("courseId"));
            if (l == null || !l.has("letter")) throw fail("该课程还不能评价");
            if (l.has("courseRate")) throw fail("已经评价过了");
            for (String k : new String[]{"courseRate", "gameRate"}) l.addProperty(k, r.num(k, 0));
            for (String k : new String[]{"courseRateReason", "gameRateReason"}) l.addProperty(k, r.str(k));
            return null;
        });
        s.on("coursedetail", "shareGame", r -> {
            JsonObject l = r.db.ownLesson(r, r.str("gameId"));
            if (r.db.game(l) == null) throw fail("游戏不存在");
            l.addProperty("gameResult", r.need("gameResult", "分享心得不能为空"));
            return null;
        });
    }
}
