/*
 * Answers the app's stock requests from the in-memory State: REST routes and PHP actions
 * registered on the Dispatcher read the caller's stock rows, join each to its goods row and render
 * it in that API's field names. The stock count is only changed through change, which refuses to
 * go below zero and writes a stockLogs row each time. Self-pick and exchange orders run all their
 * checks first and only then call change once per line, so a check that refuses leaves stock as it
 * was. Exchange drafts are checked against the min, max and floating-range values of the config
 * setting.
 */
package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server (test side only): my stock, its movements, searching it,
 * taking stock out (self-pick orders with freight) and exchanging stock for other goods.
 * A stock row is {userId, goodsId, num}; every change writes a stockLogs row.
 */
final class StockHandlers {

    private StockHandlers() {
    }

    static void register(Dispatcher d) {
        d.get("api-mall/stock/countByUser", c -> {
            JsonObject u = c.user();
            List<JsonObject> rows = stockOf(c, u, c.lng("cateId", 0), c.num("goodsType", 0), "");
            return Reply.ok(J.o("goodsNum", rows.size(), "goodsStockNum", sum(rows)));
        });
        d.get("api-mall/stock/listByUser", c -> {
            JsonObject u = c.user();
            List<JsonObject> rows = stockOf(c, u, c.lng("cateId", 0), c.num("goodsType", 0), c.str("keyword"));
            JsonArray list = new JsonArray();
            for (JsonObject s : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
                list.add(stockRest(c, s, u));
            }
            return Reply.ok(J.o("list", list, "total", rows.size()));
        });
        d.get("api-mall/stock/listStockChangeRecord", c -> {
            JsonObject u = c.user();
            List<JsonObject> logs = logsOf(c, u, c.lng("goodsId", -1));
            JsonArray list = new JsonArray();
            for (JsonObject l : J.page(logs, c.num("pageNo", 1), c.num("pageSize", 10))) {
                list.add(J.o("adjustType", J.i(l, "type"), "adjustTypeDesc", J.s(l, "typeDesc"),
                        "afterStockNum", J.i(l, "after"), "preStockNum", J.i(l, "pre"), "createTime", J.s(l, "time"),
                        "orderNo", J.s(l, "orderNo"), "stockType", J.i(l, "stockType"), "transferNum", J.i(l, "num")));
            }
            return Reply.ok(J.o("list", list, "total", logs.size()));
        });
        d.get("api-mall/goods/listCanPickup", c -> {
            JsonObject u = c.user();
            JsonArray out = new JsonArray();
            for (JsonObject s : stockOf(c, u, 0, c.num("goodsType", 0), "")) {
                out.add(pickRest(c, s, u));
            }
            return Reply.ok(out);
        });
        d.post("api-mall/order/check", StockHandlers::checkPickOrder);

        d.php("qy.Get.Goods.Count", c -> {
            JsonObject u = c.user();
            List<JsonObject> rows = stockOf(c, u, c.lng("gcId", 0), c.num("oType", 0), "");
            return Reply.php(c, J.o("totalNum", String.valueOf(rows.size()), "totalStockNum", String.valueOf(sum(rows))));
        });
        d.php("qy.get.goods", StockHandlers::phpStockList);
        d.php("qy.Good.Stock.Log.List", StockHandlers::phpStockLog);
        d.php("qy.Get.Merchandise.In.Stock", StockHandlers::phpPickable);
        d.php("qy.freight.total", StockHandlers::phpFreight);
        d.php("qy.Self.Mention", StockHandlers::phpSelfPick);

        d.get("api-mall/order/substitute/preCheck", c -> {
            c.user();
            JsonObject cfg = c.state.setting("config");
            return Reply.ok(J.o("floatingRange", J.i(cfg, "exchangeFloatingRange"),
                    "substituteOrderMinAmount", J.d(cfg, "exchangeMinAmount"), "orderMaxPrice", J.d(cfg, "exchangeMaxAmount")));
        });
        d.post("api-mall/stock/myInventoryWithoutGift", c -> {
            JsonObject u = c.user();
            List<JsonObject> rows = stockOf(c, u, 0, 1, "");
            JsonArray list = new JsonArray();
            for (JsonObject s : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
                JsonObject g = c.state.byId("goods", J.l(s, "goodsId"));
                list.add(exchangeSku(c, g, u, J.i(s, "num"), 1, J.i(s, "num")));
            }
            return Reply.ok(J.o("list", list, "total", String.valueOf(rows.size())));
        });
        d.post("api-interim/goods/substitute/page", c -> {
            JsonObject u = c.user();
            List<JsonObject> rows = c.state.rows("goods", g -> J.i(g, "type") == 1 && J.i(g, "stock") > 0);
            JsonArray list = new JsonArray();
            for (JsonObject g : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
                list.add(exchangeSku(c, g, u, J.i(g, "stock"), Math.max(1, J.i(g, "min")), J.i(g, "max")));
            }
            return Reply.ok(J.o("list", list, "total", String.valueOf(rows.size())));
        });
        d.post("api-mall/order/substitute/pregenerated", c -> Reply.ok(exchangeJson(c, exchangeDraft(c, c.user()), c.user())));
        d.post("api-mall/order/substitute/create", StockHandlers::exchangeSubmit);
        d.post("api-mall/order/substitute/page", StockHandlers::exchangeList);
        d.post("api-mall/order/substitute/detail/{orderNo}", c -> {
            JsonObject u = c.user();
            JsonObject o = ShopHandlers.needOrder(c, c.str("orderNo"));
            ShopHandlers.mustOwn(o, u);
            return Reply.ok(exchangeJson(c, o, u));
        });
        d.get("api-mall/order/substitute/cancel/{orderNo}", c -> {
            JsonObject u = c.user();
            JsonObject o = ShopHandlers.needOrder(c, c.str("orderNo"));
            ShopHandlers.mustOwn(o, u);
            if (J.i(o, "status") != 1) {
                throw new Refusal(100400, "订单当前状态不能取消");
            }
            for (JsonObject l : J.objs(J.arr(o, "originals"))) {
                change(c, J.l(u, "id"), J.l(l, "goodsId"), J.i(l, "num"), 7, "换货取消退回", J.s(o, "orderNo"));
            }
            o.addProperty("status", 6);
            return Reply.done("取消成功");
        });
    }

    // ---------------------------------------------------------------- exchange (substitute) orders

    static JsonObject exchangeSku(Call c, JsonObject g, JsonObject u, int quantity, int min, int max) {
        return J.o("skuId", String.valueOf(ShopHandlers.pdtId(g)), "spuId", J.s(g, "id"), "skuName", J.s(g, "name"),
                "skuPic", c.server.abs(J.s(g, "picture")), "price", ShopHandlers.price(g, u), "quantity", quantity,
                "currentNum", min, "limitMin", String.valueOf(min), "limitMax", max, "increment", Math.max(1, J.i(g, "multiple")),
                "checked", false);
    }

    /**
     * Each request item goes through ShopHandlers.line, which gives the goodsId, num and price
     * lines that the stock checks and goodsTotal read.
     */
    static List<JsonObject> exchangeLines(Call c, JsonObject u, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : J.objs(J.arr(c.obj(), key))) {
            out.add(ShopHandlers.line(c, it, u));
        }
        return out;
    }

    /** An exchange from the request: my goods out (originSkus), other goods in (skus), checked against the rules. */
    static JsonObject exchangeDraft(Call c, JsonObject u) {
        List<JsonObject> out = exchangeLines(c, u, "originSkus");
        List<JsonObject> in = exchangeLines(c, u, "skus");
        if (out.isEmpty() || in.isEmpty()) {
            throw new Refusal(100400, "请至少选择一件商品");
        }
        for (JsonObject l : out) {
            JsonObject s = stockRow(c, J.l(u, "id"), J.l(l, "goodsId"));
            if (s == null || J.i(s, "num") < J.i(l, "num")) {
                throw new Refusal(100401, "换出数量超过库存");
            }
        }
        for (JsonObject l : in) {
            if (J.i(c.state.byId("goods", J.l(l, "goodsId")), "stock") < J.i(l, "num")) {
                throw new Refusal(100401, "换入商品库存不足");
            }
        }
        // The rules the app shows: the stock given is worth between the minimum and the maximum, and
        // the goods taken are worth at least as much and at most the floating range (yuan) more.
        double outAmount = ShopHandlers.goodsTotal(out);
        double inAmount = ShopHandlers.goodsTotal(in);
        JsonObject cfg = c.state.setting("config");
        if (outAmount < J.d(cfg, "exchangeMinAmount")) {
            throw new Refusal(100400, "所选库存金额不足" + J.money(J.d(cfg, "exchangeMinAmount")) + "元，无法置换");
        }
        if (outAmount > J.d(cfg, "exchangeMaxAmount")) {
            throw new Refusal(100400, "库存商品总金额不能高于" + J.money(J.d(cfg, "exchangeMaxAmount")) + "元");
        }
        // With outAmount 100 and a floating range of 5, inAmount must lie between 100 and 105. The
        // 1e-9 margins stop a float sum such as 99.99999999 from being refused.
        if (inAmount < outAmount - 1e-9) {
            throw new Refusal(100400, "采购商品总价不能低于库存商品总价");
        }
        if (inAmount - outAmount > J.i(cfg, "exchangeFloatingRange") + 1e-9) {
            throw new Refusal(100400, "新采购商品总价不能超过库存商品总价" + J.i(cfg, "exchangeFloatingRange") + "元");
        }
        // orderNo stays empty in a draft, and exchangeJson offers no pay or cancel buttons without
        // one. exchangeSubmit fills it in before the draft is stored.
        JsonObject o = J.o("orderNo", "", "orderType", 5, "status", 1, "createTime", c.state.now(), "userId", J.l(u, "id"),
                "shipperId", 0, "items", J.arr(in), "originals", J.arr(out), "discount", Math.min(outAmount, inAmount), "freight", 0.0);
        return o;
    }

    static JsonArray exchangeItems(Call c, JsonArray lines) {
        JsonArray out = new JsonArray();
        for (JsonObject l : J.objs(lines)) {
            JsonObject g = c.state.byId("goods", J.l(l, "goodsId"));
            out.add(J.o("goodsName", J.s(g, "name"), "goodsImg", c.server.abs(J.s(g, "picture")), "price", J.d(l, "price"),
                    "num", J.s(l, "num")));
        }
        return out;
    }

    static JsonObject exchangeJson(Call c, JsonObject o, JsonObject u) {
        List<JsonObject> out = J.objs(J.arr(o, "originals"));
        List<JsonObject> in = J.objs(J.arr(o, "items"));
        JsonArray opr = new JsonArray();
        if (J.i(o, "status") == 1 && !J.s(o, "orderNo").isEmpty()) {
            opr.add(ShopHandlers.opr("payment", "去支付"));
            opr.add(ShopHandlers.opr("cancel", "取消订单"));
        }
        return J.o("orderNo", J.s(o, "orderNo"), "orderType", 5, "status", J.i(o, "status"), "statusDesc", ShopHandlers.statusDesc(o),
                "createTime", J.s(o, "createTime"), "originalAmount", ShopHandlers.goodsTotal(out),
                "substituteAmount", ShopHandlers.goodsTotal(in), "originalNum", String.valueOf(ShopHandlers.count(out)),
                "substituteNum", String.valueOf(ShopHandlers.count(in)), "needPayAmount", ShopHandlers.total(o),
                "listOriginalItem", exchangeItems(c, J.arr(o, "originals")), "listSubstituteItem", exchangeItems(c, J.arr(o, "items")),
                "originalShowAll", false, "substituteShowAll", false, "oprList", opr);
    }

    static Object exchangeSubmit(Call c) {
        JsonObject u = c.user();
        JsonObject draft = exchangeDraft(c, u);
        ShopHandlers.needAddress(c, u, c.lng("userAddrId", -1));
        // Exchange (substitute) order numbers start with SBO: the stock record opens those in the
        // exchange order detail.
        draft.addProperty("orderNo", c.state.newNo("SBO"));
        draft.addProperty("addressId", c.lng("userAddrId", -1));
        JsonObject o = c.state.insert("orders", draft);
        for (JsonObject l : J.objs(J.arr(o, "originals"))) {
            // Stock is taken only after the draft checks and the address check have passed.
            // Cancelling an exchange gives the same lines back with type 7.
            change(c, J.l(u, "id"), J.l(l, "goodsId"), -J.i(l, "num"), 6, "换货换出", J.s(o, "orderNo"));
        }
        if (ShopHandlers.total(o) <= 0) {
            o.addProperty("payMethod", "NONE");
            o.addProperty("payTime", c.state.now());
            ShopHandlers.paid(c, o);
        }
        return Reply.ok(J.o("orderNo", J.s(o, "orderNo")));
    }

    static Object exchangeList(Call c) {
        JsonObject u = c.user();
        int status = c.num("status", 0);
        String no = c.str("orderNo").trim();
        String start = c.str("startTime");
        String end = c.str("endTime");
        if (!start.isEmpty() && !end.isEmpty() && end.compareTo(start) < 0) {
            throw new Refusal(100400, "截止时间不得小于开始时间");
        }
        List<JsonObject> rows = c.state.rows("orders", o -> J.l(o, "userId") == J.l(u, "id") && J.i(o, "orderType") == 5
                && (status <= 0 || J.i(o, "status") == status) && (no.isEmpty() || J.s(o, "orderNo").contains(no))
                && (start.isEmpty() || J.s(o, "createTime").compareTo(start) >= 0)
                && (end.isEmpty() || J.s(o, "createTime").substring(0, 10).compareTo(end.substring(0, Math.min(10, end.length()))) <= 0));
        rows.sort(Comparator.comparing((JsonObject o) -> J.s(o, "createTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject o : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
            list.add(exchangeJson(c, o, u));
        }
        return Reply.ok(J.o("list", list, "total", String.valueOf(rows.size())));
    }

    static JsonObject stockRow(Call c, long userId, long goodsId) {
        for (JsonObject s : c.state.rows("stock")) {
            if (J.l(s, "userId") == userId && J.l(s, "goodsId") == goodsId) {
                return s;
            }
        }
        return null;
    }

    /** Adds (or with a negative n takes) stock and logs it; refuses to go below zero. */
    static void change(Call c, long userId, long goodsId, int n, int type, String desc, String orderNo) {
        JsonObject s = stockRow(c, userId, goodsId);
        if (s == null) {
            s = c.state.insert("stock", J.o("userId", userId, "goodsId", goodsId, "num", 0));
        }
        int pre = J.i(s, "num");
        if (pre + n < 0) {
            JsonObject g = c.state.byId("goods", goodsId);
            throw new Refusal(100401, (g == null ? "" : J.s(g, "name")) + "库存不足");
        }
        s.addProperty("num", pre + n);
        // stockType tells the direction: 1 in (the record shows "+n"), 2 out (it shows the negative n).
        c.state.insert("stockLogs", J.o("userId", userId, "goodsId", goodsId, "type", type, "typeDesc", desc,
                "pre", pre, "after", pre + n, "num", n, "orderNo", orderNo, "time", c.state.now(),
                "stockType", n >= 0 ? 1 : 2));
    }

    /** The user's stock rows that have goods, filtered by category, goods type and name. */
    static List<JsonObject> stockOf(Call c, JsonObject u, long cateId, int goodsType, String keyword) {
        return stockOf(c, u, cateId, goodsType, keyword, 1);
    }

    /** The same, by stock status: 0 every row the user has held, 1 those in stock, 2 those sold out. */
    static List<JsonObject> stockOf(Call c, JsonObject u, long cateId, int goodsType, String keyword, int stockStatus) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : c.state.rows("stock", x -> J.l(x, "userId") == J.l(u, "id")
                && (stockStatus == 0 || (stockStatus == 2) == (J.i(x, "num") <= 0)))) {
            JsonObject g = c.state.byId("goods", J.l(s, "goodsId"));
            if (g == null || (cateId > 0 && J.l(g, "categoryId") != cateId) || (goodsType > 0 && J.i(g, "type") != goodsType)
                    || (keyword != null && !keyword.trim().isEmpty() && !J.s(g, "name").contains(keyword.trim()))) {
                continue;
            }
            out.add(s);
        }
        return out;
    }

    static int sum(List<JsonObject> rows) {
        int n = 0;
        for (JsonObject s : rows) {
            n += J.i(s, "num");
        }
        return n;
    }

    static JsonObject stockRest(Call c, JsonObject s, JsonObject u) {
        JsonObject g = c.state.byId("goods", J.l(s, "goodsId"));
        return J.o("id", J.l(g, "id"), "pdtId", ShopHandlers.pdtId(g), "goodsName", J.s(g, "name"),
                "goodsType", J.i(g, "type"), "goodsImg", c.server.abs(J.s(g, "picture")), "price", ShopHandlers.price(g, u),
                "stock", J.i(s, "num"));
    }

    static JsonObject pickRest(Call c, JsonObject s, JsonObject u) {
        JsonObject g = c.state.byId("goods", J.l(s, "goodsId"));
        int mult = Math.max(1, J.i(g, "multiple"));
        return J.o("id", J.l(g, "id"), "pdtId", ShopHandlers.pdtId(g), "goodsName", J.s(g, "name"),
                "goodsImg", c.server.abs(J.s(g, "picture")), "goodsType", J.i(g, "type"), "price", ShopHandlers.price(g, u),
                "num", mult, "stock", J.i(s, "num"), "limitMin", 1, "limitMax", J.i(s, "num"), "increment", 1,
                "checked", false);
    }

    static Object phpStockList(Call c) {
        JsonObject u = c.user();
        String keyword = c.str("keyWord");
        if (c.has("keyWord") && keyword.trim().isEmpty()) {
            throw new Refusal(400, "keyword", "请输入搜索内容");
        }
        // With a keyword, the category and stock-status filters are ignored and only rows in stock
        // are searched.
        List<JsonObject> rows = stockOf(c, u, keyword.isEmpty() ? c.lng("gcId", 0) : 0, c.num("oType", 0), keyword,
                keyword.isEmpty() ? c.num("stock_status", 0) : 0);
        JsonArray out = new JsonArray();
        for (JsonObject s : J.page(rows, c.num("page", 1), c.num("pageSize", 10))) {
            JsonObject g = c.state.byId("goods", J.l(s, "goodsId"));
            out.add(J.o("g_id", J.s(g, "id"), "pdt_id", String.valueOf(ShopHandlers.pdtId(g)), "g_name", J.s(g, "name"),
                    "gc_id", J.s(g, "categoryId"), "g_type", J.s(g, "type"), "g_picture", c.server.abs(J.s(g, "picture")),
                    "g_price", J.money(ShopHandlers.price(g, u)), "typeDesc", J.i(g, "type") == 2 ? "专用" : "通用",
                    "pdt_total_stock", J.s(s, "num")));
        }
        return Reply.php(c, out);
    }

    static List<JsonObject> logsOf(Call c, JsonObject u, long goodsId) {
        List<JsonObject> logs = c.state.rows("stockLogs", l -> J.l(l, "userId") == J.l(u, "id")
                && (goodsId <= 0 || J.l(l, "goodsId") == goodsId));
        // Newest first. Times have one-second resolution, so rows logged in the same second are
        // put in order by the higher id first.
        logs.sort(Comparator.comparing((JsonObject l) -> J.s(l, "time")).reversed()
                .thenComparing(Comparator.comparing((JsonObject l) -> J.l(l, "id")).reversed()));
        return logs;
    }

    static Object phpStockLog(Call c) {
        JsonObject u = c.user();
        List<JsonObject> logs = logsOf(c, u, c.lng("gId", -1));
        JsonArray list = new JsonArray();
        for (JsonObject l : J.page(logs, c.num("page", 1), c.num("pageSize", 10))) {
            list.add(J.o("whsdTypes", J.s(l, "type"), "type", J.s(l, "typeDesc"), "whsdAfterNum", J.s(l, "after"),
                    "whsCreateTime", J.s(l, "time"), "whsLinkCode", J.s(l, "orderNo"), "whsdPreNum", J.s(l, "pre"),
                    "whsStockType", J.s(l, "stockType"), "num", J.s(l, "num")));
        }
        return Reply.php(c, J.o("info", J.o("info", J.o("list", list, "total", logs.size()))));
    }

    static Object phpPickable(Call c) {
        JsonObject u = c.user();
        JsonArray out = new JsonArray();
        for (JsonObject s : stockOf(c, u, 0, c.num("gType", 0), "")) {
            JsonObject g = c.state.byId("goods", J.l(s, "goodsId"));
            JsonObject inCart = null;
            String price = J.money(ShopHandlers.price(g, u));
            // inCart is never set here, so every row goes out with isCheck false and selectNum 0.
            out.add(J.o("gId", J.s(g, "id"), "pdtId", String.valueOf(ShopHandlers.pdtId(g)), "gSn", "G" + J.l(g, "id"),
                    "pdtSn", "P" + ShopHandlers.pdtId(g), "gcId", J.s(g, "categoryId"), "pdtTotalStock", J.s(s, "num"),
                    "gName", J.s(g, "name"), "gPicture", c.server.abs(J.s(g, "picture")), "gType", J.s(g, "type"),
                    "mlPrice", price, "gPrice", price, "pmlpPriceDown", price, "pmlpPriceUp", price,
                    "pmlpQuantityMultiple", "1", "pmlpQuantityDown", "1", "pmlpQuantityUp", J.s(s, "num"),
                    "isCheck", inCart != null, "selectNum", "0"));
        }
        return Reply.php(c, out);
    }

    /** Freight of a self-pick: the courier's fee for each parcel of up to parcelSize items. */
    static double freight(Call c, long courierId, int items) {
        JsonObject k = c.state.byId("couriers", courierId);
        if (k == null || items <= 0) {
            return 0;
        }
        int parcelSize = Math.max(1, J.i(c.state.setting("config"), "parcelSize"));
        // This is ceiling division. With parcelSize 5, 12 items give (12+4)/5 = 3 parcels, so a
        // fee of 8 makes 24.0. A parcelSize below 1 is taken as 1.
        int parcels = (items + parcelSize - 1) / parcelSize;
        return J.round2(J.d(k, "fee") * parcels);
    }

    static List<JsonObject> pickLines(Call c, JsonObject u) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject it : ShopHandlers.sgp(c, "sgp")) {
            JsonObject g = ShopHandlers.sgpGoods(c, it);
            int n = J.i(it, "num");
            JsonObject s = stockRow(c, J.l(u, "id"), J.l(g, "id"));
            if (n <= 0) {
                throw new Refusal(400, "num", "已达到最小限购");
            }
            if (s == null || J.i(s, "num") < n) {
                throw new Refusal(400, "num", "已达到最大限购");
            }
            lines.add(J.o("goodsId", J.l(g, "id"), "num", n, "price", ShopHandlers.price(g, u)));
        }
        return lines;
    }

    static Object phpFreight(Call c) {
        JsonObject u = c.user();
        List<JsonObject> lines = pickLines(c, u);
        double f = freight(c, c.lng("ltId", 0), ShopHandlers.count(lines));
        return Reply.php(c, J.o("o_all_price", J.money(f), "o_goods_all_price", J.money(0),
                "o_discount_price", J.money(0), "o_freight_price", J.money(f)));
    }

    static Object checkPickOrder(Call c) {
        JsonObject u = c.user();
        JsonArray goods = c.obj().has("goods") ? c.obj().getAsJsonArray("goods") : new JsonArray();
        if (goods.size() == 0) {
            throw new Refusal(100400, "请至少选择一件商品");
        }
        for (JsonObject it : J.objs(goods)) {
            JsonObject l = ShopHandlers.line(c, it, u);
            JsonObject s = stockRow(c, J.l(u, "id"), J.l(l, "goodsId"));
            if (s == null || J.i(s, "num") < J.i(l, "num")) {
                throw new Refusal(100401, "已达到最大限购");
            }
        }
        return Reply.ok();
    }

    /** A self-pick: the goods leave the user's stock and go out by courier; the freight is paid from the wallet. */
    static Object phpSelfPick(Call c) {
        JsonObject u = c.user();
        List<JsonObject> lines = pickLines(c, u);
        long addressId = c.lng("raId", -1);
        JsonObject a = c.state.byId("addresses", addressId);
        if (a == null || J.l(a, "userId") != J.l(u, "id")) {
            throw new Refusal(400, "address", "请添加收货地址");
        }
        JsonObject courier = c.state.byId("couriers", c.lng("ltId", -1));
        if (courier == null) {
            throw new Refusal(400, "courier", "请选择快递公司");
        }
        double f = freight(c, J.l(courier, "id"), ShopHandlers.count(lines));
        JsonObject w = MineHandlers.wallet(c, J.l(u, "id"), 1);
        // If no freight is due, no wallet is needed. Otherwise the wallet balance must cover the
        // freight before the order is created.
        if (f > 0 && (w == null || J.d(w, "balance") < f)) {
            throw new Refusal(400, "balance", "钱包余额不足，无法支付运费");
        }
        JsonObject o = ShopHandlers.newOrder(c, u, "ZT", 2, lines, J.l(u, "id"), addressId, f);
        for (JsonObject l : lines) {
            change(c, J.l(u, "id"), J.l(l, "goodsId"), -J.i(l, "num"), 2, "自提出库", J.s(o, "orderNo"));
        }
        if (f > 0) {
            MineHandlers.move(c, w, -f, "pay", "自提运费", J.s(o, "orderNo"));
        }
        o.addProperty("payMethod", "WALLET");
        o.addProperty("payTime", c.state.now());
        o.addProperty("status", 4);
        o.add("courier", J.o("code", J.s(courier, "code"), "name", J.s(courier, "name"),
                "no", J.s(courier, "code") + Crypto.randomDigits(10)));
        return Reply.php(c, J.o("o_id", J.s(o, "orderNo"), "o_all_price", J.money(f)));
    }
}
