package ppmeserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (replaces the ppmeapi server): one call: its query, form and multipart parameters and its
 * file.
 */
public class Req {
    final Server server;
    final Db db;
    final Map<String, String> params = new HashMap<>();
    byte[] file;
    String fileName;

    Req(Server server) {
        this.server = server;
        this.db = server.db;
    }

    /** The parameter, "" when absent. */
    public String str(String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    public String need(String key, String message) {
        if (str(key).isEmpty()) throw Db.fail(message);
        return str(key);
    }

    public int num(String key, int def) {
        try {
            return (int) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The caller, by its token. */
    public JsonObject user() {
        String code = db.tokens.get(str("token"));
        if (code == null) throw Db.fail("登录已失效，请重新登录");
        return db.user(code);
    }

    public JsonObject tutor() {
        JsonObject u = user();
        if (Db.n(u, "type") != 2) throw Db.fail("仅导师可以使用");
        return u;
    }

    /** Stores the uploaded file; gives its path. */
    public String upload() {
        if (file == null) throw Db.fail("没有收到文件");
        return server.store(fileName, file);
    }

    /** The page pageNum (from 1) of pageSize items. */
    public <T> List<T> page(List<T> all) {
        int size = Math.max(1, num("pageSize", 10));
        int from = Math.min(all.size(), (Math.max(1, num("pageNum", 1)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
