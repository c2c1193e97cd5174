package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server (test side only): scan-code shipping. Every unit of stock
 * carries a small barcode, packed in boxes with a middle barcode (data: barcodes). Scanning a
 * small code gives that unit, scanning a box gives its units. A shipment (type 1 to a team member,
 * type 2 retail to an address) is kept with status 1 draft, 2 shipped and waiting for the
 * receiver, 3 done (received, or a retail shipment, which leaves the stock at once) or 4 void.
 * A shipped unit is held for its shipment (pendingTo) until the receiver confirms receipt, which
 * moves the stock, or the sender voids it. The lists show the sender status 1 for a draft and 2
 * otherwise, and the receiver 1 while the goods wait for confirmation and 2 once received.
 */
final class ScanHandlers {

    static final int DRAFT = 1;
    static final int SHIPPED = 2;
    static final int DONE = 3;
    static final int VOID = 4;

    private ScanHandlers() {
    }

    static void register(Dispatcher d) {
        d.post("api-uas/user/getUserInTeam", ScanHandlers::userInTeam);
        d.post("api-mall/sendTrail/scanCode", ScanHandlers::scan);
        d.post("api-mall/sendTrail/addOrder", c -> save(c, null));
        d.post("api-mall/sendTrail/editOrder", c -> save(c, ownShipment(c, c.user(), c.lng("orderId", -1))));
        d.get("api-mall/sendTrail/cancelOrder/{orderId}", c -> {
            JsonObject s = ownShipment(c, c.user(), c.lng("orderId", -1));
            if (!canCancel(s)) {
                throw new Refusal(100400, "该发货单不能作废");
            }
            release(c, s);
            s.addProperty("status", VOID);
            return Reply.done("作废成功");
        });
        d.post("api-mall/sendTrail/orderList", c -> list(c, c.user(), true));
        d.post("api-mall/sendTrail/receiveOrderList", c -> list(c, c.user(), false));
        d.get("api-mall/sendTrail/orderDetail/{orderId}", c -> Reply.ok(detail(c, ownShipment(c, c.user(), c.lng("orderId", -1)), false)));
        d.get("api-mall/sendTrail/receiveOrderDetail/{orderId}", c -> Reply.ok(detail(c, receivedShipment(c, c.user(), c.lng("orderId", -1)), true)));
        d.post("api-mall/sendTrail/receiveConfirm", ScanHandlers::receive);
    }

    /** The units a code stands for: the unit with that small code, or every unit of that box. */
    static List<JsonObject> units(Call c, String code) {
        return c.state.rows("barcodes", x -> J.s(x, "code").equals(code) || J.s(x, "box").equals(code));
    }

    static List<JsonObject> unitsOf(Call c, JsonObject s) {
        List<String> codes = J.strs(J.arr(s, "codes"));
        return c.state.rows("barcodes", x -> codes.contains(J.s(x, "code")));
    }

    static JsonObject ownShipment(Call c, JsonObject u, long id) {
        JsonObject s = c.state.byId("shipments", id);
        if (s == null || J.l(s, "fromUserId") != J.l(u, "id") || J.i(s, "status") == VOID) {
            throw new Refusal(100404, "发货单不存在");
        }
        return s;
    }

    static JsonObject receivedShipment(Call c, JsonObject u, long id) {
        JsonObject s = c.state.byId("shipments", id);
        if (s == null || J.l(s, "toUserId") != J.l(u, "id") || J.i(s, "status") < SHIPPED || J.i(s, "status") == VOID) {
            throw new Refusal(100404, "发货单不存在");
        }
        return s;
    }

    /** A draft, or a member's shipment that has not been received yet. */
    static boolean canCancel(JsonObject s) {
        return J.i(s, "status") == DRAFT || J.i(s, "status") == SHIPPED;
    }

    static void release(Call c, JsonObject s) {
        for (JsonObject b : unitsOf(c, s)) {
            if (J.l(b, "pendingTo") == J.l(s, "id")) {
                b.remove("pendingTo");
            }
        }
    }

    /** Finds a member of the user's team by phone (code) or by authorization code (teamCode). */
    static Object userInTeam(Call c) {
        JsonObject me = c.user();
        String phone = c.str("code").trim();
        String invite = c.str("teamCode").trim();
        if (phone.isEmpty() && invite.isEmpty()) {
            throw new Refusal(100400, "请输入手机号或授权码");
        }
        List<JsonObject> people = new ArrayList<>(LoginHandlers.team(c, J.l(me, "id")));
        people.add(me);
        for (JsonObject m : people) {
            if ((!phone.isEmpty() && J.s(m, "phone").equals(phone))
                    || (!invite.isEmpty() && J.s(m, "inviteCode").equalsIgnoreCase(invite))) {
                return Reply.ok(J.o("id", J.l(m, "id"), "name", J.s(m, "realName"), "phone", J.s(m, "phone"),
                        "code", J.s(m, "inviteCode"), "levelId", J.i(m, "levelId"),
                        "levelName", LoginHandlers.levelName(c, J.l(m, "levelId")), "picture", c.server.abs(J.s(m, "headImg"))));
            }
        }
        throw new Refusal(100404, "该用户不在您的团队中");
    }

    /** A unit as the goods lists show it; the box code only when the whole box is listed. */
    static JsonObject unitJson(Call c, JsonObject b, JsonObject owner, boolean wholeBox, boolean received) {
        JsonObject g = c.state.byId("goods", J.l(b, "goodsId"));
        return J.o("smallBarCode", J.s(b, "code"), "middleBarCode", wholeBox ? J.s(b, "box") : "", "spuName", J.s(g, "name"),
                "picture", c.server.abs(J.s(g, "picture")), "price", ShopHandlers.price(g, owner), "num", 1,
                "checked", false, "status", received);
    }

    static JsonArray unitsJson(Call c, List<JsonObject> units, JsonObject owner, boolean received) {
        JsonArray out = new JsonArray();
        for (JsonObject b : units) {
            boolean wholeBox = !J.s(b, "box").isEmpty();
            for (JsonObject x : c.state.rows("barcodes", x -> J.s(x, "box").equals(J.s(b, "box")))) {
                wholeBox &= units.contains(x);
            }
            out.add(unitJson(c, b, owner, wholeBox, received));
        }
        return out;
    }

    static Object scan(Call c) {
        JsonObject u = c.user();
        String code = c.str("code").trim();
        if (code.isEmpty()) {
            throw new Refusal(100400, "请扫描商品条码");
        }
        List<JsonObject> found = units(c, code);
        if (found.isEmpty()) {
            throw new Refusal(100404, "条码不存在");
        }
        for (JsonObject b : found) {
            if (J.l(b, "ownerId") != J.l(u, "id")) {
                throw new Refusal(100400, "该商品不在您的库存中");
            }
            if (J.has(b, "pendingTo")) {
                throw new Refusal(100400, "该商品已在其他发货单中");
            }
        }
        return Reply.ok(J.o("goodsList", unitsJson(c, found, u, false)));
    }

    /** Adds (existing null) or edits a shipment: status 1 keeps it as a draft, 2 ships it. */
    static Object save(Call c, JsonObject existing) {
        JsonObject u = c.user();
        if (existing != null && J.i(existing, "status") != DRAFT) {
            throw new Refusal(100400, "该发货单已发货，不能修改");
        }
        int status = c.num("status", DRAFT);
        List<String> codes = J.strs(J.arr(c.obj(), "smallBarCodes"));
        if (codes.isEmpty() && status == SHIPPED) {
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
        }
        List<JsonObject> found = new ArrayList<>();
        for (String code : codes) {
            List<JsonObject> unit = units(c, code);
            if (unit.isEmpty() || J.l(unit.get(0), "ownerId") != J.l(u, "id") || J.has(unit.get(0), "pendingTo")) {
                throw new Refusal(100400, code + "不可发货");
            }
            if (!found.contains(unit.get(0))) {
                found.add(unit.get(0));
            }
        }
        JsonObject s = existing;
        if (s == null) {
            s = c.state.insert("shipments", J.o("orderNo", c.state.newNo("FH"), "fromUserId", J.l(u, "id"), "type", type,
                    "toUserId", type == 1 ? to : 0, "time", c.state.now(), "status", DRAFT));
        }
        for (String k : new String[]{"remark", "name", "phone", "province", "city", "area", "address"}) {
            if (existing == null || c.param(k) != null) {
                s.addProperty(k, c.str(k).trim());
            }
        }
        if (type == 2 && status == SHIPPED && (J.s(s, "name").isEmpty() || J.s(s, "address").isEmpty())) {
            throw new Refusal(100400, "请先添加收货地址");
        }
        JsonArray unitCodes = new JsonArray();
        for (JsonObject b : found) {
            unitCodes.add(J.s(b, "code"));
        }
        s.add("codes", unitCodes);
        if (status != SHIPPED) {
            return Reply.done("草稿已保存");
        }
        s.addProperty("time", c.state.now());
        if (type == 2) {
            // Retail: the units leave the stock at once.
            for (JsonObject b : found) {
                StockHandlers.change(c, J.l(u, "id"), J.l(b, "goodsId"), -1, 4, "零售发货", J.s(s, "orderNo"));
                b.addProperty("ownerId", 0);
            }
            s.addProperty("status", DONE);
        } else {
            for (JsonObject b : found) {
                b.addProperty("pendingTo", J.l(s, "id"));
            }
            s.addProperty("status", SHIPPED);
        }
        return Reply.done("发货成功");
    }

    static Object list(Call c, JsonObject u, boolean sent) {
        String start = c.str("startTime");
        String end = c.str("endTime");
        List<JsonObject> rows = c.state.rows("shipments", s -> J.i(s, "status") != VOID
                && (sent ? J.l(s, "fromUserId") == J.l(u, "id") : J.l(s, "toUserId") == J.l(u, "id") && J.i(s, "status") >= SHIPPED)
                && (start.isEmpty() || J.s(s, "time").compareTo(start) >= 0)
                && (end.isEmpty() || J.s(s, "time").substring(0, 10).compareTo(end.substring(0, Math.min(10, end.length()))) <= 0));
        rows.sort(Comparator.comparing((JsonObject s) -> J.s(s, "time")).reversed()
                .thenComparing(Comparator.comparing((JsonObject s) -> J.l(s, "id")).reversed()));
        JsonArray list = new JsonArray();
        for (JsonObject s : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
            int status = sent ? (J.i(s, "status") == DRAFT ? 1 : 2) : (J.i(s, "status") == SHIPPED ? 1 : 2);
            list.add(J.o("orderId", J.l(s, "id"), "orderNo", J.s(s, "orderNo"), "status", status, "type", J.i(s, "type"),
                    "createTime", J.s(s, "time")));
        }
        return Reply.ok(J.o("list", list, "total", rows.size()));
    }

    /**
     * A shipment as its record shows it: the member it goes to (received: the member who sent it),
     * or the retail address, and its units.
     */
    static JsonObject detail(Call c, JsonObject s, boolean received) {
        JsonObject to = c.state.byId("users", J.l(s, received ? "fromUserId" : "toUserId"));
        JsonObject from = c.state.byId("users", J.l(s, "fromUserId"));
        JsonArray goods = unitsJson(c, unitsOf(c, s), from, J.i(s, "status") == DONE);
        double total = 0;
        for (JsonObject j : J.objs(goods)) {
            total += J.d(j, "price");
        }
        boolean member = J.i(s, "type") == 1 && to != null;
        return J.o("orderId", J.l(s, "id"), "orderNo", J.s(s, "orderNo"), "status", J.i(s, "status"), "type", J.i(s, "type"),
                "goodsList", goods, "totalPrice", J.money(total), "totalNum", String.valueOf(goods.size()),
                "name", member ? J.s(to, "realName") : J.s(s, "name"), "phone", member ? J.s(to, "phone") : J.s(s, "phone"),
                "province", J.s(s, "province"), "city", J.s(s, "city"), "area", J.s(s, "area"), "address", J.s(s, "address"),
                "remark", J.s(s, "remark"), "levelId", member ? J.i(to, "levelId") : null,
                "levelName", member ? LoginHandlers.levelName(c, J.l(to, "levelId")) : "零售",
                "picture", member ? c.server.abs(J.s(to, "headImg")) : "", "code", member ? J.s(to, "inviteCode") : "",
                "canCancel", J.i(s, "status") == SHIPPED);
    }

    /** The receiver confirms a shipment by its number or by scanning one of its units or boxes. */
    static Object receive(Call c) {
        JsonObject u = c.user();
        String code = c.str("code").trim();
        if (code.isEmpty()) {
            throw new Refusal(100400, "请扫描发货单或商品条码");
        }
        JsonObject s = c.state.find("shipments", "orderNo", code);
        if (s == null) {
            for (JsonObject b : units(c, code)) {
                if (J.has(b, "pendingTo")) {
                    s = c.state.byId("shipments", J.l(b, "pendingTo"));
                }
            }
        }
        if (s == null || J.l(s, "toUserId") != J.l(u, "id") || J.i(s, "status") != SHIPPED) {
            throw new Refusal(100404, "没有待收货的发货单");
        }
        for (JsonObject b : unitsOf(c, s)) {
            StockHandlers.change(c, J.l(s, "fromUserId"), J.l(b, "goodsId"), -1, 4, "扫码发货", J.s(s, "orderNo"));
            StockHandlers.change(c, J.l(u, "id"), J.l(b, "goodsId"), 1, 5, "扫码收货", J.s(s, "orderNo"));
            b.addProperty("ownerId", J.l(u, "id"));
            b.remove("pendingTo");
        }
        s.addProperty("status", DONE);
        s.addProperty("receiveTime", c.state.now());
        return Reply.done("收货成功");
    }
}
