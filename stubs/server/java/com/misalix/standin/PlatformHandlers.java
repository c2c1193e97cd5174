package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (test side only): what a level-7 agent
 * forwards to the platform: recharges it approved (a platform-recharge cart, submitted with the
 * transfer voucher as a platform recharge order), upgrade expense orders (summaries), offline
 * orders (platform payment orders); and replenishment: the goods the
 * subordinates' waiting orders need beyond one's stock, ordered in one go. Statuses of what was
 * sent to the platform: 1 submitted, 2 adopted, 3 refused, 4 sent back, 5 invalidated.
 */
final class PlatformHandlers {

    private PlatformHandlers() {
    }

    static void register(Dispatcher d) {
        d.counter("platformRecharges", (s, u) -> s.rows("rechargeRequests", r -> J.l(r, "approverId") == J.l(u, "id")
                && J.b(r, "inPlatformCart")).size());
        d.counter("platformManages", (s, u) -> s.rows("orders", o -> J.i(o, "orderType") == 3 && J.l(o, "shipperId") == J.l(u, "id")
                && J.b(o, "toPlatform") && !J.has(o, "summaryId")).size());

        d.post("api-interim/trade/payment/cart/add", c -> {
            JsonObject u = c.user();
            JsonObject r = c.state.find("rechargeRequests", "tprSn", c.str("tprSn"));
            if (r == null || J.l(r, "approverId") != J.l(u, "id")) {
                throw new Refusal(100404, "充值记录不存在");
            }
            if (J.b(r, "inPlatformCart") || J.has(r, "platformOrderId")) {
                throw new Refusal(100400, "该充值已加入");
            }
            if (J.i(r, "status") != 0) {
                throw new Refusal(100400, "只能加入未审批的充值");
            }
            // A level-7 approver agrees by forwarding: into the cart, or into a sent-back order.
            r.addProperty("status", 1);
            r.addProperty("auditTime", c.state.now());
            if (c.has("orderId")) {
                JsonObject p = ownPlatformRecharge(c, u, c.lng("orderId", -1));
                if (J.i(p, "status") != 4) {
                    throw new Refusal(100400, "只能加入被打回的平台充值");
                }
                r.addProperty("platformOrderId", J.l(p, "id"));
            } else {
                r.addProperty("inPlatformCart", true);
            }
            return Reply.done("加入成功");
        });
        d.get("api-interim/trade/payment/cart/list", c -> {
            JsonObject u = c.user();
            String keyword = c.str("keyword").trim();
            List<JsonObject> rows = c.state.rows("rechargeRequests", r -> J.l(r, "approverId") == J.l(u, "id") && J.i(r, "status") == 1
                    && (sentBack(c) > 0 ? J.l(r, "platformOrderId") == sentBack(c) : J.b(r, "inPlatformCart"))
                    && (keyword.isEmpty() || ApprovalHandlers.userOf(c, r).toString().contains(keyword)));
            return Reply.ok(rechargePage(c, u, rows, c.num("pageNo", 1), c.num("pageSize", 10)));
        });
        d.get("api-interim/trade/payment/cart/del", c -> {
            backToWaiting(cartRow(c, c.user(), c.lng("id", -1), c.lng("orderId", -1)));
            return Reply.done("删除成功");
        });
        d.post("api-interim/trade/payment/cart/batch/del", c -> {
            JsonObject u = c.user();
            List<JsonObject> rows = new ArrayList<>();
            for (String id : J.strs(J.arr(c.obj(), "rechargeIds"))) {
                rows.add(cartRow(c, u, Call.parseLong(id), c.lng("converter", -1)));
            }
            if (rows.isEmpty()) {
                throw new Refusal(100400, "请选择要删除的充值");
            }
            for (JsonObject r : rows) {
                backToWaiting(r);
            }
            return Reply.done("删除成功");
        });
        d.get("api-interim/trade/payment/cart/statistics", c -> {
            JsonObject u = c.user();
            List<JsonObject> rows = sentBack(c) > 0 ? itemsOf(c, sentBack(c))
                    : c.state.rows("rechargeRequests", r -> J.l(r, "approverId") == J.l(u, "id") && J.b(r, "inPlatformCart"));
            return Reply.ok(statistics(c, rows, sentBack(c) > 0 ? c.state.byId("platformRecharges", sentBack(c)) : null));
        });
        d.post("api-interim/trade/payment/order/add", c -> {
            JsonObject u = c.user();
            JsonArray imgs = J.arr(c.obj(), "imageUrlList");
            if (imgs.size() == 0) {
                throw new Refusal(100400, "请上传支付凭证");
            }
            List<JsonObject> rows = c.state.rows("rechargeRequests", r -> J.l(r, "approverId") == J.l(u, "id") && J.b(r, "inPlatformCart"));
            if (rows.isEmpty()) {
                throw new Refusal(100400, "请先添加充值记录");
            }
            JsonObject p = c.state.insert("platformRecharges", J.o("userId", J.l(u, "id"), "status", 1, "evidence", imgs,
                    "time", c.state.now()));
            for (JsonObject r : rows) {
                r.remove("inPlatformCart");
                r.addProperty("platformOrderId", J.l(p, "id"));
            }
            return Reply.done("提交成功");
        });
        d.get("api-interim/trade/payment/order/list", c -> {
            JsonObject u = c.user();
            // The app's tabs: 1 not initiated (sent back), 2 in approval, 3 approved, 4 refused.
            int type = c.num("type", 0);
            int status = type == 1 ? 4 : type - 1;
            List<JsonObject> rows = c.state.rows("platformRecharges", p -> J.l(p, "userId") == J.l(u, "id")
                    && (type <= 0 || J.i(p, "status") == status));
            rows.sort(Comparator.comparing((JsonObject p) -> J.s(p, "time")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject p : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
                List<JsonObject> items = itemsOf(c, J.l(p, "id"));
                list.add(J.o("id", J.l(p, "id"), "rechargeMoney", J.money(sum(items)), "tradeNumber", String.valueOf(items.size()),
                        "createTime", J.s(p, "time"), "status", J.i(p, "status"), "viewDetailsStatus", !items.isEmpty()));
            }
            return Reply.ok(J.o("list", list, "total", rows.size()));
        });
        d.get("api-interim/trade/payment/order/detail/list", c -> {
            JsonObject u = c.user();
            JsonObject p = ownPlatformRecharge(c, u, c.lng("id", -1));
            return Reply.ok(rechargePage(c, u, itemsOf(c, J.l(p, "id")), c.num("pageNo", 1), c.num("pageSize", 10)));
        });
        d.get("api-interim/trade/payment/order/statistics", c -> {
            JsonObject p = ownPlatformRecharge(c, c.user(), c.lng("id", -1));
            return Reply.ok(statistics(c, itemsOf(c, J.l(p, "id")), p));
        });
        d.get("api-interim/trade/payment/order/cancel", c -> {
            JsonObject p = ownPlatformRecharge(c, c.user(), c.lng("id", -1));
            if (J.i(p, "status") != 4) {
                throw new Refusal(100400, "当前状态不能作废");
            }
            for (JsonObject r : itemsOf(c, J.l(p, "id"))) {
                backToWaiting(r);
            }
            p.addProperty("status", 5);
            return Reply.done("作废成功");
        });
        d.get("api-interim/trade/payment/order/reset", c -> {
            JsonObject p = ownPlatformRecharge(c, c.user(), c.lng("id", -1));
            if (J.i(p, "status") != 1 && J.i(p, "status") != 4) {
                throw new Refusal(100400, "当前状态不能撤销");
            }
            for (JsonObject r : itemsOf(c, J.l(p, "id"))) {
                r.remove("platformOrderId");
                r.addProperty("inPlatformCart", true);
            }
            c.state.remove("platformRecharges", p);
            return Reply.done("撤销成功");
        });

        d.post("api-mall/expense/summary/order/unsubmittedItemList", c -> {
            JsonObject u = c.user();
            List<JsonObject> rows = unsubmitted(c, u, c.str("authCode"));
            return Reply.ok(J.o("totalNum", rows.size(), "totalAmount", J.money(sumOrders(rows)),
                    "list", expenseItems(c, u, J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10)))));
        });
        d.post("api-mall/expense/summary/order/removePlatform", c -> {
            JsonObject u = c.user();
            for (String no : J.strs(J.arr(c.obj(), "orderIds"))) {
                JsonObject o = ApprovalHandlers.ownExpense(c, u, no);
                if (J.has(o, "summaryId")) {
                    throw new Refusal(100400, "已提交的消费单不能移除");
                }
                o.remove("toPlatform");
            }
            return Reply.done("移除成功");
        });
        d.post("api-mall/expense/summary/order/submit", c -> {
            JsonObject u = c.user();
            List<JsonObject> rows = unsubmitted(c, u, "");
            if (rows.isEmpty()) {
                throw new Refusal(100400, "没有待提交的消费单");
            }
            JsonArray imgs = J.arr(c.obj(), "attachments");
            if (imgs.size() == 0) {
                imgs = J.arr(c.obj(), "imageUrlList");
            }
            if (imgs.size() == 0) {
                throw new Refusal(100400, "请上传支付凭证");
            }
            JsonObject sm = c.state.insert("platformSummaries", J.o("userId", J.l(u, "id"), "status", 1, "time", c.state.now(),
                    "evidence", imgs));
            for (JsonObject o : rows) {
                o.addProperty("summaryId", J.l(sm, "id"));
            }
            return Reply.ok(J.o("id", J.l(sm, "id")));
        });
        d.post("api-mall/expense/summary/order/page", c -> {
            JsonObject u = c.user();
            List<JsonObject> rows = c.state.rows("platformSummaries", s -> J.l(s, "userId") == J.l(u, "id"));
            rows.sort(Comparator.comparing((JsonObject s) -> J.s(s, "time")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject s : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
                List<JsonObject> orders = c.state.rows("orders", o -> J.l(o, "summaryId") == J.l(s, "id"));
                list.add(J.o("id", J.l(s, "id"), "orderAmount", J.money(sumOrders(orders)), "orderTime", J.s(s, "time"),
                        "itemNum", String.valueOf(orders.size()), "statusDesc", summaryStatus(s), "status", J.i(s, "status")));
            }
            return Reply.ok(J.o("list", list, "total", rows.size()));
        });
        d.post("api-mall/expense/summary/order/detail", c -> {
            JsonObject u = c.user();
            JsonObject s = ownSummary(c, u, c.lng("id", -1));
            List<JsonObject> orders = c.state.rows("orders", o -> J.l(o, "summaryId") == J.l(s, "id"));
            return Reply.ok(J.o("itemNum", String.valueOf(orders.size()), "orderAmount", J.money(sumOrders(orders)),
                    "list", expenseItems(c, u, J.page(orders, c.num("pageNo", 1), c.num("pageSize", 10)))));
        });
        d.get("api-mall/expense/summary/order/cancel/{id}", c -> {
            JsonObject s = ownSummary(c, c.user(), c.lng("id", -1));
            s.addProperty("status", 5);
            return Reply.done("作废成功");
        });
        d.get("api-mall/expense/summary/order/revoke/{id}", c -> {
            JsonObject s = ownSummary(c, c.user(), c.lng("id", -1));
            if (J.i(s, "status") != 1) {
                throw new Refusal(100400, "当前状态不能撤销");
            }
            for (JsonObject o : c.state.rows("orders", o -> J.l(o, "summaryId") == J.l(s, "id"))) {
                o.remove("summaryId");
            }
            c.state.remove("platformSummaries", s);
            return Reply.done("撤销成功");
        });

        d.post("api-mall/order/platformPaymentOrder/submit", c -> {
            JsonObject u = c.user();
            List<String> nos = J.strs(J.arr(c.obj(), "b2bOrderNos"));
            JsonArray imgs = J.arr(c.obj(), "imgs");
            if (nos.isEmpty()) {
                throw new Refusal(100400, "请选择订单");
            }
            if (imgs.size() == 0) {
                throw new Refusal(100400, "请上传支付凭证");
            }
            if (nos.size() > 100) {
                throw new Refusal(100400, "单次最多提交100笔订单");
            }
            double total = 0;
            for (String no : nos) {
                JsonObject o = ShopHandlers.needOrder(c, no);
                if (J.l(o, "shipperId") != J.l(u, "id") || J.i(o, "status") != 2) {
                    throw new Refusal(100400, no + "不能提交平台");
                }
                total += ShopHandlers.total(o);
            }
            if (total > 300000) {
                throw new Refusal(100400, "单次提交金额不能超过300000元");
            }
            JsonObject p = c.state.insert("platformPayments", J.o("orderNo", c.state.newNo("PT"), "userId", J.l(u, "id"),
                    "orders", J.arr(nos), "imgs", imgs, "status", 1, "time", c.state.now()));
            for (String no : nos) {
                ShopHandlers.needOrder(c, no).addProperty("platformPaymentId", J.l(p, "id"));
            }
            return Reply.done("提交成功");
        });
        d.post("api-mall/order/platformPaymentOrder/pageList", c -> {
            JsonObject u = c.user();
            int status = c.num("status", 0);
            String no = c.str("orderNo").trim();
            List<JsonObject> rows = c.state.rows("platformPayments", p -> J.l(p, "userId") == J.l(u, "id")
                    && (status <= 0 || J.i(p, "status") == status) && (no.isEmpty() || J.s(p, "orderNo").contains(no)));
            JsonArray list = new JsonArray();
            for (JsonObject p : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
                double sum = 0;
                for (String o : J.strs(J.arr(p, "orders"))) {
                    sum += ShopHandlers.total(ShopHandlers.needOrder(c, o));
                }
                list.add(J.o("platformPaymentOrderId", J.l(p, "id"), "orderNo", J.s(p, "orderNo"),
                        "orderNum", String.valueOf(J.arr(p, "orders").size()), "receiveAmount", J.money(sum),
                        "platformPaymentAmount", J.money(sum), "imgs", ShopHandlers.absList(c, J.arr(p, "imgs")),
                        "status", J.i(p, "status"), "createTime", J.s(p, "time")));
            }
            return Reply.ok(J.o("list", list, "total", rows.size()));
        });
        d.post("api-mall/order/platformPaymentOrder/details", c -> {
            JsonObject u = c.user();
            JsonObject p = c.state.byId("platformPayments", c.lng("paymentOrderId", -1));
            if (p == null || J.l(p, "userId") != J.l(u, "id")) {
                throw new Refusal(100404, "平台采购单不存在");
            }
            JsonArray list = new JsonArray();
            for (String no : J.strs(J.arr(p, "orders"))) {
                JsonObject o = ShopHandlers.needOrder(c, no);
                JsonObject item = ApprovalHandlers.confirmItem(c, o, u);
                item.addProperty("platformPaymentOrderNo", J.s(p, "orderNo"));
                item.addProperty("parentTotalPrice", J.s(item, "totalPrice"));
                list.add(item);
            }
            return Reply.ok(J.o("list", list));
        });
        d.post("api-mall/order/platformPaymentOrder/cancel/{platformPaymentOrderId}", c -> {
            JsonObject u = c.user();
            JsonObject p = c.state.byId("platformPayments", c.lng("platformPaymentOrderId", -1));
            if (p == null || J.l(p, "userId") != J.l(u, "id") || J.i(p, "status") != 1) {
                throw new Refusal(100404, "平台采购单不能取消");
            }
            for (String no : J.strs(J.arr(p, "orders"))) {
                ShopHandlers.needOrder(c, no).remove("platformPaymentId");
            }
            p.addProperty("status", 5);
            return Reply.done("取消成功\n订单退回审批页面");
        });

        d.get("api-mall/goods/replenish/list", PlatformHandlers::replenishList);
        d.post("api-mall/goods/replenish/delete", c -> {
            JsonObject u = c.user();
            for (String id : J.strs(J.arr(c.obj(), "memberIds"))) {
                c.state.memo.put("replenishSkip:" + J.l(u, "id") + ":" + id, Boolean.TRUE);
            }
            return Reply.done("删除成功");
        });
        d.post("api-mall/goods/replenish/detail", c -> {
            JsonObject u = c.user();
            return Reply.ok(shortage(c, u, chosenBuyers(c, u), true));
        });
        d.post("api-mall/goods/replenish/submit", PlatformHandlers::replenishSubmit);
    }

    // ---------------------------------------------------------------- platform recharge

    /** The platform recharge the cart screen edits: its "orderId", 0 (or none) for the cart itself. */
    static long sentBack(Call c) {
        return c.lng("orderId", 0);
    }

    /** A recharge of the cart, or (orderId > 0) of the user's sent-back platform recharge. */
    static JsonObject cartRow(Call c, JsonObject u, long id, long orderId) {
        JsonObject r = c.state.byId("rechargeRequests", id);
        if (r == null || J.l(r, "approverId") != J.l(u, "id")
                || (orderId > 0 ? J.l(r, "platformOrderId") != orderId : !J.b(r, "inPlatformCart"))) {
            throw new Refusal(100404, "充值记录不存在");
        }
        if (orderId > 0 && J.i(ownPlatformRecharge(c, u, orderId), "status") != 4) {
            throw new Refusal(100400, "平台审批中，不能删除");
        }
        return r;
    }

    /** Out of the cart or the order, back among the approver's unapproved recharges. */
    static void backToWaiting(JsonObject r) {
        r.remove("inPlatformCart");
        r.remove("platformOrderId");
        r.remove("auditTime");
        r.addProperty("status", 0);
    }

    static JsonObject ownPlatformRecharge(Call c, JsonObject u, long id) {
        JsonObject p = c.state.byId("platformRecharges", id);
        if (p == null || J.l(p, "userId") != J.l(u, "id")) {
            throw new Refusal(100404, "平台充值不存在");
        }
        return p;
    }

    static List<JsonObject> itemsOf(Call c, long platformOrderId) {
        return c.state.rows("rechargeRequests", r -> J.l(r, "platformOrderId") == platformOrderId);
    }

    static double sum(List<JsonObject> requests) {
        double s = 0;
        for (JsonObject r : requests) {
            s += J.d(r, "amount");
        }
        return J.round2(s);
    }

    static JsonObject rechargePage(Call c, JsonObject u, List<JsonObject> rows, int pageNo, int pageSize) {
        JsonArray list = new JsonArray();
        for (JsonObject r : J.page(rows, pageNo, pageSize)) {
            JsonObject who = ApprovalHandlers.userOf(c, r);
            list.add(J.o("id", J.l(r, "id"), "tprSN", J.s(r, "tprSn"), "originMemberId", J.l(who, "id"),
                    "originName", J.s(who, "nickName"), "originLevelId", J.l(who, "levelId"), "originMoney", J.d(r, "amount"),
                    "transferMoney", J.d(r, "amount"), "transferName", J.s(u, "nickName"), "creatorTransferMoney", J.d(r, "amount"),
                    "profilePhoto", c.server.abs(J.s(who, "headImg")), "startTime", J.s(r, "time"), "isChecked", false));
        }
        return J.o("pageNum", pageNo, "pageSize", pageSize, "total", rows.size(), "list", list);
    }

    static JsonObject statistics(Call c, List<JsonObject> rows, JsonObject order) {
        return J.o("tradeNumber", rows.size(), "moneySum", J.money(sum(rows)), "remark", order == null ? "" : J.s(order, "remark"),
                "evidence", order == null ? new JsonArray() : ShopHandlers.absList(c, J.arr(order, "evidence")));
    }

    // ---------------------------------------------------------------- expense summaries

    static List<JsonObject> unsubmitted(Call c, JsonObject u, String authCode) {
        return c.state.rows("orders", o -> J.i(o, "orderType") == 3 && J.l(o, "shipperId") == J.l(u, "id") && J.b(o, "toPlatform")
                && !J.has(o, "summaryId") && (authCode == null || authCode.isEmpty()
                || J.s(ApprovalHandlers.userOf(c, o), "inviteCode").equalsIgnoreCase(authCode)));
    }

    static double sumOrders(List<JsonObject> orders) {
        double s = 0;
        for (JsonObject o : orders) {
            s += ShopHandlers.total(o);
        }
        return J.round2(s);
    }

    static JsonArray expenseItems(Call c, JsonObject u, List<JsonObject> orders) {
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) {
            JsonObject who = ApprovalHandlers.userOf(c, o);
            out.add(J.o("orderNo", J.s(o, "orderNo"), "originAvatar", c.server.abs(J.s(who, "headImg")),
                    "originAuthName", J.s(who, "realName"), "orderTime", J.s(o, "createTime"),
                    "originOrderAmount", J.money(ShopHandlers.total(o)), "originParentAuthName", J.s(u, "realName"),
                    "orderAmount", J.money(ShopHandlers.total(o)), "platformAmount", J.money(ShopHandlers.total(o)), "checked", false));
        }
        return out;
    }

    static JsonObject ownSummary(Call c, JsonObject u, long id) {
        JsonObject s = c.state.byId("platformSummaries", id);
        if (s == null || J.l(s, "userId") != J.l(u, "id")) {
            throw new Refusal(100404, "平台补货单不存在");
        }
        return s;
    }

    static String summaryStatus(JsonObject s) {
        switch (J.i(s, "status")) {
            case 1:
                return "已提交";
            case 2:
                return "已通过";
            case 3:
                return "已拒绝";
            case 4:
                return "已打回";
            default:
                return "已作废";
        }
    }

    // ---------------------------------------------------------------- replenishment

    /** My subordinates' orders that wait for my confirmation, by buyer (minus the ones I set aside). */
    static Map<Long, List<JsonObject>> waitingByBuyer(Call c, JsonObject u) {
        Map<Long, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject o : c.state.rows("orders", o -> J.l(o, "shipperId") == J.l(u, "id") && J.i(o, "status") == 2
                && J.i(o, "orderType") == 1)) {
            long buyer = J.l(o, "userId");
            if (c.state.memo.containsKey("replenishSkip:" + J.l(u, "id") + ":" + buyer)) {
                continue;
            }
            out.computeIfAbsent(buyer, k -> new ArrayList<>()).add(o);
        }
        return out;
    }

    static Object replenishList(Call c) {
        JsonObject u = c.user();
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> e : waitingByBuyer(c, u).entrySet()) {
            JsonObject who = c.state.byId("users", e.getKey());
            list.add(J.o("id", (int) (long) e.getKey(), "name", J.s(who, "nickName"), "check", false,
                    "list", shortage(c, u, java.util.Collections.singletonList(String.valueOf(e.getKey())), false)));
        }
        return Reply.ok(J.o("list", J.arr(J.page(J.objs(list), c.num("pageNo", 1), c.num("pageSize", 10))), "total", list.size()));
    }

    /** Goods the chosen buyers' waiting orders need: quantity (with lack, less my stock, at least 0), my stock, my price. */
    static JsonArray shortage(Call c, JsonObject u, List<String> buyerIds, boolean lack) {
        Map<Long, Integer> need = new LinkedHashMap<>();
        for (Map.Entry<Long, List<JsonObject>> e : waitingByBuyer(c, u).entrySet()) {
            if (!buyerIds.contains(String.valueOf(e.getKey()))) {
                continue;
            }
            for (JsonObject o : e.getValue()) {
                for (JsonObject l : J.objs(J.arr(o, "items"))) {
                    need.merge(J.l(l, "goodsId"), J.i(l, "num"), Integer::sum);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, Integer> e : need.entrySet()) {
            JsonObject g = c.state.byId("goods", e.getKey());
            JsonObject s = StockHandlers.stockRow(c, J.l(u, "id"), e.getKey());
            int stock = s == null ? 0 : J.i(s, "num");
            out.add(J.o("goodsId", e.getKey(), "name", J.s(g, "name"), "picture", c.server.abs(J.s(g, "picture")),
                    "price", ShopHandlers.price(g, u), "number", String.valueOf(lack ? Math.max(0, e.getValue() - stock) : e.getValue()),
                    "stock", String.valueOf(stock)));
        }
        return out;
    }

    /** The buyers chosen for replenishing; the app sends none when all of them are ticked. */
    static List<String> chosenBuyers(Call c, JsonObject u) {
        List<String> ids = J.strs(J.arr(c.obj(), "ids"));
        if (ids.isEmpty()) {
            for (Long buyer : waitingByBuyer(c, u).keySet()) {
                ids.add(String.valueOf(buyer));
            }
        }
        return ids;
    }

    static Object replenishSubmit(Call c) {
        JsonObject u = c.user();
        List<String> ids = chosenBuyers(c, u);
        if (ids.isEmpty()) {
            throw new Refusal(100400, "请选择补货成员");
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject row : J.objs(shortage(c, u, ids, false))) {
            int missing = Integer.parseInt(J.s(row, "number")) - Integer.parseInt(J.s(row, "stock"));
            if (missing > 0) {
                JsonObject g = c.state.byId("goods", J.l(row, "goodsId"));
                int mult = Math.max(1, J.i(g, "multiple"));
                int n = Math.max(J.i(g, "min"), (missing + mult - 1) / mult * mult);
                lines.add(J.o("goodsId", J.l(g, "id"), "num", n, "price", ShopHandlers.price(g, u)));
            }
        }
        if (lines.isEmpty()) {
            throw new Refusal(100400, "库存充足，无需补货");
        }
        JsonObject addr = null;
        for (JsonObject a : c.state.rows("addresses", a -> J.l(a, "userId") == J.l(u, "id"))) {
            if (addr == null || J.b(a, "isDefault")) {
                addr = a;
            }
        }
        if (addr == null) {
            throw new Refusal(100400, "请添加收货地址");
        }
        JsonObject o = ShopHandlers.newOrder(c, u, "CG", 1, lines, ShopHandlers.shipperOf(c, u), J.l(addr, "id"), 0.0);
        o.addProperty("replenish", true);
        return Reply.ok(J.o("orderNumber", J.s(o, "orderNo")));
    }
}
