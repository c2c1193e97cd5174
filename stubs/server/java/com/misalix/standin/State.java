package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in server (test side only): the server's data, in memory, seeded from data.json. Each
 * top-level array of the file is a table of objects with a numeric "id". Besides the tables it
 * keeps the sessions (token to user), the SMS codes it "sent" and the objects uploaded to OSS.
 */
final class State {

    final JsonObject data;
    final String protocolKey;
    final Map<String, Long> sessions = new HashMap<>();
    /** Phone to the last code sent to it. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Phone to the scene (type) of the last code sent to it. */
    final Map<String, Integer> smsTypes = new HashMap<>();
    /** OSS objects by "bucket-host/key". */
    final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** Values that handlers keep between calls (submit tokens and the like). */
    final Map<String, Object> memo = new HashMap<>();

    State(String json) {
        JsonElement root = new JsonParser().parse(json);
        this.data = root.getAsJsonObject();
        this.protocolKey = J.s(data, "protocolKey");
    }

    JsonArray table(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    List<JsonObject> rows(String name) {
        return J.objs(table(name));
    }

    List<JsonObject> rows(String name, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(name)) {
            if (keep.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject byId(String name, long id) {
        for (JsonObject o : rows(name)) {
            if (J.l(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    /** The row, or a refusal with the message when there is none. */
    JsonObject need(String name, long id, String message) {
        JsonObject o = byId(name, id);
        if (o == null) {
            throw new Refusal(100404, message);
        }
        return o;
    }

    JsonObject find(String name, String field, String value) {
        for (JsonObject o : rows(name)) {
            if (J.s(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    long nextId(String name) {
        long max = 0;
        for (JsonObject o : rows(name)) {
            max = Math.max(max, J.l(o, "id"));
        }
        return max + 1;
    }

    JsonObject insert(String name, JsonObject row) {
        if (!J.has(row, "id")) {
            row.addProperty("id", nextId(name));
        }
        table(name).add(row);
        return row;
    }

    boolean remove(String name, JsonObject row) {
        return table(name).remove(row);
    }

    JsonObject setting(String key) {
        return J.obj(data, key);
    }

    JsonObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Long id = sessions.get(token);
        return id == null ? null : byId("users", id);
    }

    String newSession(JsonObject user) {
        String token = "tk" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, J.l(user, "id"));
        return token;
    }

    void endSession(String token) {
        sessions.remove(token);
    }

    String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** A new order-style number: prefix + time + sequence. */
    String newNo(String prefix) {
        long seq = (Long) memo.getOrDefault("seq", 1000L) + 1;
        memo.put("seq", seq);
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + seq;
    }
}
