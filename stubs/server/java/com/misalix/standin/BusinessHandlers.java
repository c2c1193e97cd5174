package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in server (test side only): the Business tab: marketing materials
 * (category type 1) and classroom courses (category type 2): categories with their newest
 * entries, paged lists, details, recommendations, and the share / learn counter. An entry's own
 * type is 2 for pictures, 1 for a video and 0 for text; picVideoPath lists its pictures or its
 * video, picPath is the cover. shareStatus 1 lets the app offer sharing (entries marked
 * "shareable": false are for reading only). The videos themselves are served under files/video/.
 */
final class BusinessHandlers {

    private BusinessHandlers() {
    }

    static void register(Dispatcher d) {
        d.prefix(VIDEO_PREFIX, BusinessHandlers::video);
        d.get("api-interim/article/categories", c -> {
            c.user();
            int type = c.num("type", 1);
            JsonArray cats = new JsonArray();
            for (JsonObject k : c.state.rows("materialCategories", x -> J.i(x, "type") == type)) {
                JsonArray rec = new JsonArray();
                for (JsonObject m : J.page(inCategory(c, J.l(k, "id")), 1, 3)) {
                    rec.add(J.o("id", J.s(m, "id"), "title", J.s(m, "title"), "type", J.s(m, "type"),
                            "picPath", first(c, m), "picVideoPath", media(c, m), "createTime", J.s(m, "time"),
                            "shareStatus", shareStatus(m)));
                }
                cats.add(J.o("categoryId", J.s(k, "id"), "categoryName", J.s(k, "name"), "recommendList", rec));
            }
            return Reply.ok(J.o("categories", cats));
        });
        d.post("api-interim/article/list", c -> {
            c.user();
            List<JsonObject> rows = inCategory(c, c.lng("categoryId", 0));
            return Reply.ok(J.o("list", list(c, J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))), "total", rows.size()));
        });
        d.post("api-interim/article/recommend", c -> {
            c.user();
            long except = c.lng("articleId", -1);
            List<JsonObject> rows = inCategory(c, c.lng("categoryId", 0));
            rows.removeIf(m -> J.l(m, "id") == except);
            return Reply.ok(J.o("list", list(c, J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))), "total", rows.size()));
        });
        d.get("api-interim/article/detail", c -> {
            c.user();
            JsonObject m = c.state.need("materials", c.lng("id", -1), "内容不存在");
            JsonArray media = media(c, m);
            return Reply.ok(J.o("id", J.l(m, "id"), "title", J.s(m, "title"), "content", J.s(m, "content"),
                    "author", J.s(m, "author"), "createTime", J.s(m, "time"), "icon", c.server.abs("files/img/author.png"),
                    "picVideoPath", media, "picPath", first(c, m), "categoryId", J.s(m, "categoryId"),
                    "shareStatus", shareStatus(m), "type", J.s(m, "type")));
        });
        d.get("api-interim/article/learnAndShare", c -> {
            c.user();
            JsonObject m = c.state.need("materials", c.lng("id", -1), "内容不存在");
            m.addProperty("shares", J.i(m, "shares") + 1);
            return Reply.ok(J.o("shares", J.i(m, "shares")));
        });
    }

    static final String VIDEO_PREFIX = "files/video/";

    static int shareStatus(JsonObject m) {
        return J.has(m, "shareable") && !J.b(m, "shareable") ? 0 : 1;
    }

    /** The video of an entry, as an MP4 file holding the entry's title (enough to download and save). */
    static Object video(Call c) {
        String path = c.path;
        for (JsonObject m : c.state.rows("materials", x -> path.equals(J.s(x, "video")))) {
            byte[] title = J.s(m, "title").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            java.nio.ByteBuffer mp4 = java.nio.ByteBuffer.allocate(24 + 8 + title.length);
            mp4.putInt(24).put("ftypisom".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(512)
                    .put("isomiso2".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            mp4.putInt(8 + title.length).put("free".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).put(title);
            return Reply.raw(200, "video/mp4", mp4.array());
        }
        return Reply.json(404, Reply.fail(404, "no file " + path));
    }

    static List<JsonObject> inCategory(Call c, long categoryId) {
        List<JsonObject> rows = c.state.rows("materials", m -> categoryId <= 0 || J.l(m, "categoryId") == categoryId);
        rows.sort(java.util.Comparator.comparing((JsonObject m) -> J.s(m, "time")).reversed());
        return rows;
    }

    static String first(Call c, JsonObject m) {
        List<String> pics = J.strs(J.arr(m, "pics"));
        return pics.isEmpty() ? "" : c.server.abs(pics.get(0));
    }

    /** The pictures of a picture entry, or the video of a video entry. */
    static JsonArray media(Call c, JsonObject m) {
        if (!J.s(m, "video").isEmpty()) {
            return J.a(c.server.abs(J.s(m, "video")));
        }
        return ShopHandlers.absList(c, J.arr(m, "pics"));
    }

    static JsonArray list(Call c, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject m : rows) {
            out.add(J.o("id", J.s(m, "id"), "title", J.s(m, "title"), "content", J.s(m, "content"), "type", J.s(m, "type"),
                    "picPath", first(c, m), "picVideoPath", media(c, m), "icon", c.server.abs("files/img/author.png"),
                    "author", J.s(m, "author"), "createTime", J.s(m, "time"), "shareStatus", shareStatus(m)));
        }
        return out;
    }
}
