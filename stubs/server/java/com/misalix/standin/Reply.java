package com.misalix.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in server (test side only): the shapes of the replies. REST replies are BaseModel's
 * {code, success, message, data} with code 200 and success true for success. Form-endpoint replies are BasePhpModel's
 * {status, code, errorMessage, message, info, result}: status "200" for success, {@code info}
 * the AES-encrypted JSON the presenter decrypts and parses, {@code result} plain JSON for the
 * actions whose presenters read it directly.
 */
final class Reply {

    final int status;
    final String type;
    final byte[] bytes;
    /** Extra response headers (OSS answers with an ETag). */
    final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();

    private Reply(int status, String type, byte[] bytes) {
        this.status = status;
        this.type = type;
        this.bytes = bytes;
    }

    static Reply raw(int status, String type, byte[] bytes) {
        return new Reply(status, type, bytes);
    }

    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=utf-8",
                J.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** REST success with data. */
    static JsonObject ok(Object data) {
        return J.o("code", 200, "success", true, "message", "操作成功", "data", data);
    }

    /** REST success without data. */
    static JsonObject ok() {
        return ok(null);
    }

    /** REST success whose message the app shows. */
    static JsonObject done(String message) {
        return J.o("code", 200, "success", true, "message", message, "data", null);
    }

    /** REST refusal. */
    static JsonObject fail(int code, String message) {
        return J.o("code", code, "success", code == 200, "message", message, "data", null);
    }

    /** Form-endpoint success whose payload is encrypted into info. */
    static JsonObject php(Call c, Object info) {
        return phpCoded(c, "success", info);
    }

    /** Form-endpoint success with its own success code (qysmssuc0023 and the like). */
    static JsonObject phpCoded(Call c, String code, Object info) {
        String plain = info == null ? "" : (info instanceof String ? (String) info : J.GSON.toJson(J.el(info)));
        return J.o("status", "200", "code", code, "errorMessage", "", "message", "操作成功",
                "info", plain.isEmpty() ? "" : Crypto.encrypt(plain, c.state.protocolKey),
                "result", null);
    }

    /** Form-endpoint success whose payload travels as plain JSON in result. */
    static JsonObject phpResult(String code, Object result) {
        return J.o("status", "200", "code", code, "errorMessage", "", "message", "操作成功",
                "info", "", "result", result);
    }

    /** Form-endpoint refusal. */
    static JsonObject phpFail(String status, String code, String message) {
        return J.o("status", status, "code", code, "errorMessage", message, "message", message,
                "info", "", "result", null);
    }
}
