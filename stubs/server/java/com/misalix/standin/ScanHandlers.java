package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server (test side only): JOBS.md section 7 — scan-code shipping. Every unit of stock
 * carries a small barcode, packed in boxes with a middle barcode (data: barcodes). Scanning
 * returns the units of a code the user holds; a shipment (type 1 to a team member, type 2 retail
 * to an address; status 1 shipped, 0 draft) hands the units over, and the receiving member
 * confirms receipt, which moves the stock.
 */
final class ScanHandlers {

    private ScanHandlers() {
    }

    static void register(Dispatcher d) {
        d.post("api-uas/user/getUserInTeam", ScanHandlers::userInTeam);
        d.post("api-mall/sendTrail/scanCode", ScanHandlers::scan);
        d.post("api-mall/sendTrail/addOrder", c -> save(c, null));
        d.post("api-mall/sendTrail/editOrder", c -> save(c, ownShipment(c, c.user(), c.lng("orderId", -1))));
        d.get("api-mall/sendTrail/cancelOrder/{orderId}", c -> {
            JsonObject s = ownShipment(c, c.user(), c.lng("orderId", -1));
            if (J.i(s, "status") == 2 || J.i(s, "status") == 3) {
                throw new Refusal(100400, "该发货单不能作废");
            }
            for (JsonObject b : units(c, J.strs(J.arr(s, "codes")))) {
                b.remove("pendingTo");
            }
            s.addProperty("status", 3);
            return Reply.done("作废成功");
        });
        d.post("api-mall/sendTrail/orderList", c -> list(c, c.user(), true));
        d.post("api-mall/sendTrail/receiveOrderList", c -> list(c, c.user(), false));
        d.get("api-mall/sendTrail/orderDetail/{orderId}", c -> Reply.ok(detail(c, ownShipment(c, c.user(), c.lng("orderId", -1)))));
        d.get("api-mall/sendTrail/receiveOrderDetail/{orderId}", c -> {
            JsonObject u = c.user();
            JsonObject s = c.state.byId("shipments", c.lng("orderId", -1));
            if (s == null || J.l(s, "toUserId") != J.l(u, "id")) {
                throw new Refusal(100404, "发货单不存在");
            }
            return Reply.ok(detail(c, s));
        });
        d.post("api-mall/sendTrail/receiveConfirm", ScanHandlers::receive);
    }

    static List<JsonObject> units(Call c, List<String> codes) {
        List<JsonObject> out = new ArrayList<>();
        for (String code : codes) {
            for (JsonObject b : c.state.rows("barcodes", x -> J.s(x, "code").equals(code) || J.s(x, "box").equals(code))) {
                if (!out.contains(b)) {
                    out.add(b);
                }
            }
        }
        return out;
    }

    static JsonObject ownShipment(Call c, JsonObject u, long id) {
        JsonObject s = c.state.byId("shipments", id);
        if (s == null || J.l(s, "fromUserId") != J.l(u, "id")) {
            throw new Refusal(100404, "发货单不存在");
        }
        return s;
    }

    static Object userInTeam(Call c) {
        JsonObject me = c.user();
        String code = c.str("code").trim();
        if (code.isEmpty()) {
            throw new Refusal(100400, "请输入手机号或授权码");
        }
        for (JsonObject m : LoginHandlers.team(c, J.l(me, "id"))) {
            if (J.s(m, "phone").equals(code) || J.s(m, "inviteCode").equalsIgnoreCase(code)) {
                return Reply.ok(J.o("id", J.s(m, "id"), "name", J.s(m, "realName"), "phone", J.s(m, "phone"),
                        "code", J.s(m, "inviteCode"), "levelId", J.s(m, "levelId"),
                        "levelName", LoginHandlers.levelName(c, J.l(m, "levelId")), "picture", c.server.abs(J.s(m, "headImg"))));
            }
        }
        if (J.s(me, "phone").equals(code) || J.s(me, "inviteCode").equalsIgnoreCase(code)) {
            throw new Refusal(100400, "不能发货给自己");
        }
        throw new Refusal(100404, "该用户不在您的团队中");
    }

    static JsonObject unitJson(Call c, JsonObject b, JsonObject u) {
        JsonObject g = c.state.byId("goods", J.l(b, "goodsId"));
        return J.o("smallBarCode", J.s(b, "code"), "middleBarCode", J.s(b, "box"), "spuName", J.s(g, "name"),
                "picture", c.server.abs(J.s(g, "picture")), "price", ShopHandlers.price(g, u), "num", 1,
                "checked", true, "status", !J.has(b, "pendingTo"));
    }

    static Object scan(Call c) {
        JsonObject u = c.user();
        String code = c.str("code").trim();
        if (code.isEmpty()) {
            throw new Refusal(100400, "请扫描商品条码");
        }
        List<JsonObject> found = units(c, java.util.Collections.singletonList(code));
        if (found.isEmpty()) {
            throw new Refusal(100404, "条码不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : found) {
            if (J.l(b, "ownerId") != J.l(u, "id")) {
                throw new Refusal(100400, "该商品不在您的库存中");
            }
            if (J.has(b, "pendingTo")) {
                throw new Refusal(100400, "该商品已在其他发货单中");
            }
            out.add(unitJson(c, b, u));
        }
        return Reply.ok(J.o("goodsList", out));
    }

    static Object save(Call c, JsonObject existing) {
        JsonObject u = c.user();
        List<String> codes = J.strs(J.arr(c.obj(), "smallBarCodes"));
        if (codes.isEmpty()) {
            throw new Refusal(100400, "请扫描商品条码");
        }
        int type = existing == null ? c.num("type", 1) : J.i(existing, "type");
        long to = existing == null ? c.lng("userId", 0) : J.l(existing, "toUserId");
        if (type == 1) {
            if (to == J.l(u, "id")) {
                throw new Refusal(100400, "不能发货给自己");
            }
            boolean inTeam = false;
            for (JsonObject m : LoginHandlers.team(c, J.l(u, "id"))) {
                inTeam |= J.l(m, "id") == to;
            }
            if (!inTeam) {
                throw new Refusal(100404, "收货人不在您的团队中");
            }
        } else if (c.str("name").trim().isEmpty() || c.str("address").trim().isEmpty()) {
            throw new Refusal(100400, "请先添加收货地址");
        }
        if (existing != null) {
            for (JsonObject b : units(c, J.strs(J.arr(existing, "codes")))) {
                b.remove("pendingTo");
            }
        }
        List<JsonObject> found = units(c, codes);
        for (JsonObject b : found) {
            if (J.l(b, "ownerId") != J.l(u, "id") || J.has(b, "pendingTo")) {
                throw new Refusal(100400, J.s(b, "code") + "不可发货");
            }
        }
        int status = c.num("status", 1);
        JsonObject s = existing != null ? existing : c.state.insert("shipments", J.o("orderNo", c.state.newNo("FH"),
                "fromUserId", J.l(u, "id"), "type", type, "toUserId", to, "time", c.state.now()));
        JsonArray unitCodes = new JsonArray();
        for (JsonObject b : found) {
            unitCodes.add(J.s(b, "code"));
            b.addProperty("pendingTo", J.l(s, "id"));
        }
        s.add("codes", unitCodes);
        s.addProperty("status", status);
        for (String k : new String[]{"remark", "name", "phone", "province", "city", "area", "address"}) {
            s.addProperty(k, c.str(k));
        }
        if (status == 1 && type == 2) {
            // Retail: the units leave the stock at once.
            for (JsonObject b : found) {
                StockHandlers.change(c, J.l(u, "id"), J.l(b, "goodsId"), -1, 4, "零售发货", J.s(s, "orderNo"));
                b.addProperty("ownerId", 0);
                b.remove("pendingTo");
            }
            s.addProperty("status", 2);
        }
        return Reply.done(status == 0 ? "草稿已保存" : "发货成功");
    }

    static Object list(Call c, JsonObject u, boolean sent) {
        String start = c.str("startTime");
        String end = c.str("endTime");
        List<JsonObject> rows = c.state.rows("shipments", s -> (sent ? J.l(s, "fromUserId") == J.l(u, "id")
                : J.l(s, "toUserId") == J.l(u, "id") && J.i(s, "status") >= 1 && J.i(s, "status") != 3)
                && (start.isEmpty() || J.s(s, "time").compareTo(start) >= 0)
                && (end.isEmpty() || J.s(s, "time").substring(0, 10).compareTo(end.substring(0, Math.min(10, end.length()))) <= 0));
        rows.sort(Comparator.comparing((JsonObject s) -> J.s(s, "time")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject s : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
            list.add(J.o("orderId", J.s(s, "id"), "orderNo", J.s(s, "orderNo"), "status", J.i(s, "status"), "type", J.i(s, "type"),
                    "time", J.s(s, "time"), "num", J.arr(s, "codes").size()));
        }
        return Reply.ok(J.o("list", list, "total", rows.size()));
    }

    static JsonObject detail(Call c, JsonObject s) {
        JsonObject to = c.state.byId("users", J.l(s, "toUserId"));
        JsonObject from = c.state.byId("users", J.l(s, "fromUserId"));
        JsonArray goods = new JsonArray();
        double total = 0;
        for (JsonObject b : c.state.rows("barcodes", x -> J.strs(J.arr(s, "codes")).contains(J.s(x, "code")))) {
            JsonObject j = unitJson(c, b, from);
            total += J.d(j, "price");
            goods.add(j);
        }
        boolean member = J.i(s, "type") == 1 && to != null;
        return J.o("orderId", J.l(s, "id"), "orderNo", J.s(s, "orderNo"), "status", J.i(s, "status"), "type", J.i(s, "type"),
                "goodsList", goods, "totalPrice", J.money(total), "totalNum", String.valueOf(goods.size()),
                "name", member ? J.s(to, "realName") : J.s(s, "name"), "phone", member ? J.s(to, "phone") : J.s(s, "phone"),
                "province", J.s(s, "province"), "city", J.s(s, "city"), "area", J.s(s, "area"), "address", J.s(s, "address"),
                "remark", J.s(s, "remark"), "levelId", member ? J.i(to, "levelId") : 0,
                "levelName", member ? LoginHandlers.levelName(c, J.l(to, "levelId")) : "零售",
                "picture", member ? c.server.abs(J.s(to, "headImg")) : "", "code", member ? J.s(to, "inviteCode") : "",
                "canCancel", J.i(s, "status") <= 1, "time", J.s(s, "time"));
    }

    /** The receiver confirms a shipment by its number (or by scanning one of its units). */
    static Object receive(Call c) {
        JsonObject u = c.user();
        String code = c.str("code").trim();
        JsonObject s = c.state.find("shipments", "orderNo", code);
        if (s == null) {
            for (JsonObject b : units(c, java.util.Collections.singletonList(code))) {
                if (J.has(b, "pendingTo")) {
                    s = c.state.byId("shipments", J.l(b, "pendingTo"));
                }
            }
        }
        if (s == null || J.l(s, "toUserId") != J.l(u, "id") || J.i(s, "status") != 1) {
            throw new Refusal(100404, "没有待收货的发货单");
        }
        for (JsonObject b : units(c, J.strs(J.arr(s, "codes")))) {
            StockHandlers.change(c, J.l(s, "fromUserId"), J.l(b, "goodsId"), -1, 4, "扫码发货", J.s(s, "orderNo"));
            StockHandlers.change(c, J.l(u, "id"), J.l(b, "goodsId"), 1, 5, "扫码收货", J.s(s, "orderNo"));
            b.addProperty("ownerId", J.l(u, "id"));
            b.remove("pendingTo");
        }
        s.addProperty("status", 2);
        s.addProperty("receiveTime", c.state.now());
        return Reply.done("收货成功");
    }
}
