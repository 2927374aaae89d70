package ppmeserver;

import com.google.gson.JsonObject;

import java.util.UUID;

import static ppmeserver.Db.*;

/**
 * Backend stand-in (replaces the ppmeapi server): user.module: accounts of parents (type 1) and tutors (type
 * 2).
 */
class UserModule {
    private static final String[] PROFILE = {"name", "headImg", "identity", "serviceAddr", "wx", "experience", "skill", "idea", "intro"};
    private static final String[] EDITABLE = {"name", "serviceAddr", "identity", "sex", "phone", "wx", "experience", "skill", "idea"};

    static void register(Server s) {
        s.on("user", "login", r -> {
            JsonObject u = account(r.db, r.str("phone"), r.num("type", 1));
            if (u == null || !s(u, "passWord").equals(r.str("passWord"))) throw fail("手机号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            r.db.tokens.put(token, s(u, "userCode"));
            JsonObject a = obj("token", token, "userCode", s(u, "userCode"), "babyId", r.db.defaultBaby(u),
                    "type", n(u, "type"), "phone", s(u, "phone"), "passWord", s(u, "passWord"), "sex", n(u, "sex"));
            for (String k : PROFILE) a.addProperty(k, s(u, k));
            if (!s(u, "birth").isEmpty()) a.addProperty("birth", s(u, "birth"));
            return a;
        });
        s.on("user", "register", r -> {
            String phone = r.need("phone", "请输入手机号"), pw = r.need("passWord", "请输入密码");
            int type = r.num("type", 1);
            if (account(r.db, phone, type) != null) throw fail("该手机号已注册");
            r.db.t("users").add(obj("userCode", r.db.id("U"), "type", type, "phone", phone, "passWord", pw));
            return null;
        });
        s.on("user", "forgetPwd", r -> {
            JsonObject u = account(r.db, r.need("phone", "请输入手机号"), r.num("type", 1));
            if (u == null) throw fail("该手机号未注册");
            u.addProperty("passWord", r.need("pwd", "请输入新密码"));
            return null;
        });
        s.on("user", "updateInfo", r -> {
            JsonObject u = r.user();
            JsonObject other = account(r.db, r.str("phone"), n(u, "type"));
            if (other != null && other != u) throw fail("该手机号已注册");
            for (String k : EDITABLE) if (r.params.containsKey(k)) u.addProperty(k, r.str(k));
            if (!r.str("birth").isEmpty()) u.addProperty("birth", day(r.str("birth")) + " 00:00:00");
            return null;
        });
        s.on("user", "uploadHeadImg", r -> {
            JsonObject u = r.user();
            u.addProperty("headImg", r.upload());
            return s(u, "headImg");
        });
    }

    static JsonObject account(Db db, String phone, int type) {
        for (JsonObject u : db.where("users", "phone", phone)) if (n(u, "type") == type) return u;
        return null;
    }
}
