package com.misalix.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (test side only): routes each request to its handler. REST routes are a method
 * and a path pattern ({name} matches one segment); the form endpoint Openapi/AppDisIndex/index is
 * routed by its "method" field (the action, such as qy.Purchase.Cart.List); prefix routes take
 * whole subtrees (OSS objects, files). The area classes (LoginHandlers, ShopHandlers, ...)
 * register their handlers here side by side. Requests are answered one at a time, so handlers
 * read and change the state without further locking.
 */
final class Dispatcher implements HttpHandler {

    /** Answers one call: a JsonElement (written as JSON) or a Reply. */
    interface Handler {
        Object handle(Call c) throws Exception;
    }

    static final String FORM_ENDPOINT = "Openapi/AppDisIndex/index";
    static final String FORM_METHOD_FIELD = "method";

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(String method, String[] path, Map<String, String> vars) {
            if (!this.method.equals("*") && !this.method.equals(method)) {
                return false;
            }
            if (path.length != segments.length) {
                return false;
            }
            Map<String, String> found = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                // A "{name}" segment takes whatever the path has at that place, even an empty
                // segment. The captured values reach vars only once the whole pattern has matched,
                // so a route that fails part way leaves nothing behind.
                if (s.startsWith("{") && s.endsWith("}")) {
                    found.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return false;
                }
            }
            vars.putAll(found);
            return true;
        }
    }

    /** A number shown beside a menu entry, counted from the state for the user. */
    interface Counter {
        int count(State state, com.google.gson.JsonObject user);
    }

    private final Map<String, Counter> counters = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Handler> actions = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final List<String> unanswered = Collections.synchronizedList(new ArrayList<>());
    private final State state;
    private final StandInServer server;

    Dispatcher(State state, StandInServer server) {
        this.state = state;
        this.server = server;
    }

    void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, h));
    }

    void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, h));
    }

    void any(String pattern, Handler h) {
        routes.add(new Route("*", pattern, h));
    }

    /** A form-endpoint action. */
    void php(String action, Handler h) {
        actions.put(action, h);
    }

    /** Every request whose path starts with the prefix, whatever its method. */
    void prefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    /** Registers a counter that menus name in their "count" field. */
    void counter(String name, Counter counter) {
        counters.put(name, counter);
    }

    int count(String name, com.google.gson.JsonObject user) {
        Counter c = name == null ? null : counters.get(name);
        return c == null ? 0 : c.count(state, user);
    }

    /** The requests no handler answered, as "METHOD path" or "php action". */
    List<String> unanswered() {
        synchronized (unanswered) {
            return new ArrayList<>(unanswered);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = answer(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Reply.fail(500, "stand-in error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        // An empty reply is sent with length -1, which HttpServer reads as "no body". A length of
        // 0 would mean chunked output instead.
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply answer(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod().toUpperCase();
        URI uri = ex.getRequestURI();
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Map<String, String> query = parseForm(uri.getRawQuery());
        byte[] bytes = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(bytes, StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        JsonElement json = null;
        if (contentType != null && contentType.contains("x-www-form-urlencoded")) {
            form = parseForm(text);
        } else if (contentType != null && contentType.contains("json") && !text.trim().isEmpty()) {
            try {
                json = new JsonParser().parse(text);
            } catch (RuntimeException e) {
                return Reply.json(400, Reply.fail(400, "bad json: " + e.getMessage()));
            }
        }

        // Each "+" is turned into %2B before decoding, so a plus in the path stays a plus.
        // URLDecoder would otherwise read it as a space, as it does for form data.
        String decodedPath = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        Call call = new Call(method, decodedPath, query, form, bytes, text, json, ex.getRequestHeaders(), state, server);
        call.dispatcher = this;

        synchronized (state) {
            // Prefix routes are tried first, in the order they were registered. A prefix therefore
            // shadows the form endpoint and any REST route under it.
            for (Map.Entry<String, Handler> p : prefixes.entrySet()) {
                if (decodedPath.startsWith(p.getKey())) {
                    return run(p.getValue(), call, false);
                }
            }
            if (decodedPath.equals(FORM_ENDPOINT)) {
                String action = form.get(FORM_METHOD_FIELD);
                Handler h = action == null ? null : actions.get(action);
                if (h == null) {
                    unanswered.add("php " + action);
                    System.err.println("[stand-in] no handler for form action " + action);
                    return Reply.json(404, Reply.phpFail("404", "no_action", "未知接口 " + action));
                }
                return run(h, call, true);
            }
            // The raw path is split before its segments are decoded. An encoded "/" (%2F)
            // therefore stays inside one segment and matches a single {name}.
            String[] segments = path.split("/");
            for (int i = 0; i < segments.length; i++) {
                segments[i] = URLDecoder.decode(segments[i].replace("+", "%2B"), "UTF-8");
            }
            for (Route r : routes) {
                call.vars.clear();
                if (r.matches(method, segments, call.vars)) {
                    return run(r.handler, call, false);
                }
            }
        }
        unanswered.add(method + " " + decodedPath);
        System.err.println("[stand-in] no handler for " + method + " " + decodedPath);
        return Reply.json(404, Reply.fail(404, "no such api: " + method + " " + decodedPath));
    }

    private Reply run(Handler h, Call call, boolean php) throws Exception {
        Object out;
        try {
            out = h.handle(call);
        } catch (Refusal r) {
            out = php ? Reply.phpFail(String.valueOf(r.code), r.phpCode, r.getMessage())
                    : Reply.fail(r.code, r.getMessage());
        }
        if (out instanceof Reply) {
            return (Reply) out;
        }
        if (out == null) {
            out = php ? Reply.php(call, null) : Reply.ok();
        }
        return Reply.json(200, out instanceof JsonElement ? (JsonElement) out : J.el(out));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                // Only the first value of a repeated key is kept: "a=1&a=2" gives a=1.
                if (!map.containsKey(k)) {
                    map.put(k, v);
                }
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
