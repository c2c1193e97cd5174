package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server (test side only): one request as the handlers see it: method, path, path
 * variables, query, form fields, JSON body and the user it comes from.
 */
final class Call {

    final String method;
    /** The path without the leading "/", such as api-uas/user/login. */
    final String path;
    final Map<String, String> query;
    final Map<String, String> form;
    final String bodyText;
    final byte[] bodyBytes;
    final JsonElement body;
    final Headers headers;
    final State state;
    final StandInServer server;
    Dispatcher dispatcher;
    final Map<String, String> vars = new LinkedHashMap<>();

    Call(String method, String path, Map<String, String> query, Map<String, String> form, byte[] bodyBytes,
         String bodyText, JsonElement body, Headers headers, State state, StandInServer server) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.form = form;
        this.bodyBytes = bodyBytes;
        this.bodyText = bodyText;
        this.body = body;
        this.headers = headers;
        this.state = state;
        this.server = server;
    }

    /** The JSON body as an object; empty when the body is something else. */
    JsonObject obj() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    JsonArray bodyArray() {
        return body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
    }

    /**
     * A parameter by name from the path, the query, the form or the JSON body (in that order);
     * null when it is in none of them.
     */
    String param(String name) {
        if (vars.containsKey(name)) {
            return vars.get(name);
        }
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        JsonObject o = obj();
        if (J.has(o, name)) {
            JsonElement e = o.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    /** A parameter as text, "" when absent. */
    String str(String name) {
        String v = param(name);
        return v == null ? "" : v;
    }

    /** The first of the names that is present and not blank, "" if none. */
    String first(String... names) {
        for (String n : names) {
            String v = param(n);
            if (v != null && !v.trim().isEmpty()) {
                return v;
            }
        }
        return "";
    }

    long lng(String name, long otherwise) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            return otherwise;
        }
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    int num(String name, int otherwise) {
        return (int) lng(name, otherwise);
    }

    double dbl(String name, double otherwise) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            return otherwise;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    boolean has(String name) {
        String v = param(name);
        return v != null && !v.trim().isEmpty();
    }

    /** A required parameter; refused with 100400 when it is missing. */
    String need(String name, String message) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Refusal(100400, message);
        }
        return v.trim();
    }

    String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    /** The signed-in user, or null. */
    JsonObject userOrNull() {
        JsonObject u = state.userByToken(header("token"));
        if (u == null && !form.isEmpty()) {
            String mId = first("mId", "m_id", "mid");
            if (!mId.isEmpty()) {
                u = state.byId("users", parseLong(mId));
            }
        }
        return u;
    }

    /** The signed-in user; refused with 100403 (the app's "session over" code) when none. */
    JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) {
            throw new Refusal(100403, "登录已失效，请重新登录");
        }
        if ("cancelled".equals(J.s(u, "accountState"))) {
            throw new Refusal(100115, "用户信息不存在或已失效");
        }
        return u;
    }

    long userId() {
        return J.l(user(), "id");
    }

    static long parseLong(String s) {
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
