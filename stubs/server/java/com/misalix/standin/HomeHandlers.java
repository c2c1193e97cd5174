/*
 * Serves the Home tab, message and approval endpoints from the in-memory rows of c.state. Each
 * handler reads the signed-in user through c.user() and filters rows by that user's id. The only
 * writes are the read flags of notifications and the seen flags of platform recharges.
 */
package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server (test side only): the Home tab: banners and featured goods,
 * messages and notices, the approval of rush-buy registrations, the wallet notice counts of the
 * Shop tab.
 */
final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(Dispatcher d) {
        d.get("api-interim/home/page/index", HomeHandlers::homePage);
        d.post("api-interim/message/notification/my/new", c -> {
            JsonObject u = c.user();
            List<JsonObject> unread = c.state.rows("notifications", n -> J.l(n, "userId") == J.l(u, "id") && !J.b(n, "read"));
            JsonObject last = unread.isEmpty() ? null : newest(unread).get(0);
            return Reply.ok(J.o("newMessageNum", unread.size(), "lastNotification", last == null ? null : notice(last)));
        });
        d.post("api-interim/message/notification/type/list", c -> {
            JsonObject u = c.user();
            JsonArray out = new JsonArray();
            for (JsonObject t : c.state.rows("messageTypes")) {
                List<JsonObject> rows = newest(c.state.rows("notifications",
                        n -> J.l(n, "userId") == J.l(u, "id") && J.s(n, "type").equals(J.s(t, "value"))));
                int unread = 0;
                for (JsonObject n : rows) {
                    unread += J.b(n, "read") ? 0 : 1;
                }
                out.add(J.o("label", J.s(t, "label"), "value", J.s(t, "value"),
                        "lastMessageTime", rows.isEmpty() ? "" : J.s(rows.get(0), "time"),
                        "lastMessage", rows.isEmpty() ? "" : J.s(rows.get(0), "subject"), "unreadNum", unread));
            }
            return Reply.ok(out);
        });
        d.post("api-interim/message/notification/my", c -> {
            JsonObject u = c.user();
            String type = c.str("type");
            List<JsonObject> rows = newest(c.state.rows("notifications",
                    n -> J.l(n, "userId") == J.l(u, "id") && (type.isEmpty() || "0".equals(type) || J.s(n, "type").equals(type))));
            JsonArray list = new JsonArray();
            for (JsonObject n : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
                list.add(notice(n));
            }
            return Reply.ok(J.o("list", list, "total", rows.size()));
        });
        d.post("api-interim/message/notification/get/{id}", c -> {
            JsonObject u = c.user();
            JsonObject n = c.state.byId("notifications", c.lng("id", -1));
            if (n == null || J.l(n, "userId") != J.l(u, "id")) {
                throw new Refusal(100404, "消息不存在");
            }
            n.addProperty("read", true);
            return Reply.ok(notice(n));
        });
        d.get("api-elephant/notice/detail", c -> {
            JsonObject u = c.user();
            for (JsonObject n : newest(c.state.rows("notifications", x -> J.l(x, "userId") == J.l(u, "id") && "1".equals(J.s(x, "type"))
                    && !J.b(x, "read")))) {
                return Reply.ok(J.o("id", J.l(n, "id"), "title", J.s(n, "subject"), "content", J.s(n, "content"), "showSeconds", "3"));
            }
            return Reply.ok(null);
        });
        d.get("api-elephant/notice/receive/warn", c -> Reply.ok(null));
        d.post("api-elephant/notice/read", c -> {
            JsonObject u = c.user();
            JsonObject n = c.state.byId("notifications", c.lng("noticeId", -1));
            if (n == null || J.l(n, "userId") != J.l(u, "id")) {
                throw new Refusal(100404, "消息不存在");
            }
            n.addProperty("read", true);
            return Reply.ok();
        });
        // Rush-buy registrations waiting for my approval (ApplyApprovalAct, ApprovalDetailAct):
        // the applications of my team whose approver I am, one row per applicant.
        d.post("api-mall/activity/apply/approve", HomeHandlers::applyApproval);
        d.post("api-mall/activity/apply/userList", c -> {
            JsonObject u = c.user();
            long applicant = c.lng("applyUserId", 0);
            String keywords = c.str("keywords").trim();
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject a : toApprove(c, u, c.lng("activityId", -1))) {
                JsonObject who = c.state.byId("users", J.l(a, "userId"));
                if ((applicant <= 0 || J.l(who, "id") == applicant) && J.i(a, "approve") == c.num("status", 0)
                        && (keywords.isEmpty() || J.s(who, "realName").contains(keywords) || J.s(who, "phone").contains(keywords))) {
                    rows.add(a);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject a : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 20))) {
                JsonObject who = c.state.byId("users", J.l(a, "userId"));
                list.add(J.o("authName", J.s(who, "realName"), "mobile", J.s(who, "phone"),
                        "amount", J.round2(J.d(a, "goodsAmount") + J.d(a, "expressAmount")), "applyId", J.l(a, "id")));
            }
            return Reply.ok(J.o("total", rows.size(), "list", list));
        });
        d.get("api-interim/trade/payment/order/list/unread/count", c -> {
            JsonObject u = c.user();
            int adopt = 0;
            int refuse = 0;
            int repulse = 0;
            for (JsonObject r : c.state.rows("platformRecharges", x -> J.l(x, "userId") == J.l(u, "id") && !J.b(x, "seen"))) {
                int s = J.i(r, "status");
                adopt += s == 2 ? 1 : 0;
                refuse += s == 3 ? 1 : 0;
                repulse += s == 4 ? 1 : 0;
            }
            return Reply.ok(J.o("adoptCount", adopt, "refuseCount", refuse, "repulseCount", repulse));
        });
        d.get("api-interim/trade/payment/order/list/view", c -> {
            JsonObject u = c.user();
            for (JsonObject r : c.state.rows("platformRecharges", x -> J.l(x, "userId") == J.l(u, "id"))) {
                r.addProperty("seen", true);
            }
            return Reply.ok();
        });
    }

    /** The live applications to the activity whose approver is the user. */
    static List<JsonObject> toApprove(Call c, JsonObject u, long activityId) {
        c.state.need("panicActivities", activityId, "活动不存在");
        return c.state.rows("panicApplies", a -> J.l(a, "activityId") == activityId && J.i(a, "status") == 1
                && J.l(a, "approverId") == J.l(u, "id"));
    }

    static Object applyApproval(Call c) {
        JsonObject u = c.user();
        List<JsonObject> all = toApprove(c, u, c.lng("activityId", -1));
        int[] counts = new int[3];
        java.util.Map<Long, int[]> byApplicant = new java.util.LinkedHashMap<>();
        for (JsonObject a : all) {
            int st = J.i(a, "approve");
            counts[st]++;
            byApplicant.computeIfAbsent(J.l(a, "userId"), k -> new int[3])[st]++;
        }
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (java.util.Map.Entry<Long, int[]> e : byApplicant.entrySet()) {
            JsonObject who = c.state.byId("users", e.getKey());
            int[] n = e.getValue();
            rows.add(J.o("title", J.s(who, "nickName"), "unapprovedNum", n[0], "approvedNum", n[1], "applyUserId", e.getKey(),
                    "status", n[0] > 0 ? 0 : 1, "appliedUserNum", n[0] + n[1] + n[2]));
        }
        return Reply.ok(J.o("applyNum", String.valueOf(all.size()), "unapprovedNum", String.valueOf(counts[0]),
                "approvedNum", String.valueOf(counts[1]), "rejectNum", String.valueOf(counts[2]),
                "list", J.arr(J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10)))));
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject n) -> J.s(n, "time")).reversed());
        return rows;
    }

    static JsonObject notice(JsonObject n) {
        return J.o("id", J.s(n, "id"), "subject", J.s(n, "subject"), "content", J.s(n, "content"),
                "createTimeDisplay", J.s(n, "time"), "type", J.s(n, "type"), "read", J.b(n, "read"));
    }

    static Object homePage(Call c) {
        JsonObject u = c.user();
        JsonArray carousel = new JsonArray();
        for (JsonObject b : c.state.rows("banners")) {
            carousel.add(J.o("picUrl", c.server.abs(J.s(b, "picture")), "url", J.s(b, "url")));
        }
        JsonArray goods = new JsonArray();
        for (String id : J.strs(J.arr(c.state.data, "homeGoods"))) {
            JsonObject g = c.state.byId("goods", Call.parseLong(id));
            if (g != null) {
                goods.add(J.o("goodsId", J.l(g, "id"), "goodsName", J.s(g, "name"),
                        "goodsPicture", c.server.abs(J.s(g, "picture")), "price", ShopHandlers.price(g, u)));
            }
        }
        return Reply.ok(J.o("carousel", carousel, "goodsInfo", goods));
    }
}
