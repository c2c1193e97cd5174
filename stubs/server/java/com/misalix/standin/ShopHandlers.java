package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in server (test side only): goods, the purchase order / cart,
 * placing and paying orders, order queries, cancelling and confirming. Also the shared order
 * and goods helpers the other areas use.
 *
 * Orders: orderType 1 purchase (CG...), 2 outbound / self-pick (ZT...), 3 upgrade expense
 * (UP...), 4 wallet recharge (CZ...); status 1 unpaid, 2 paid and waiting for the shipper's
 * confirmation, 3 waiting for shipment, 4 shipped, 5 done, 6 cancelled. The shipper of a user's
 * order is the superior when the superior ranks higher, else the platform (id 0).
 */
final class ShopHandlers {

    /**
     * How long an order may stay unpaid (the orders' intervalTime): the app counts down from it,
     * less the time since the order was made, and cancels the order when it runs out.
     */
    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;
    static final String[] STATUS_DESC = {"", "待付款", "待确认", "待发货", "待收货", "已完成", "已取消"};

    private ShopHandlers() {
    }

    static void register(Dispatcher d) {
        d.get("api-interim/goods/category/list", ShopHandlers::categories);
        d.get("api-mall/goods/getDetail", c -> Reply.ok(goodsRest(c, needGoods(c, c.lng("id", -1)), c.user())));
        d.get("api-mall/goods/listCanPurchase", ShopHandlers::canPurchaseRest);
        d.get("api-interim/cart/listGoodsId", c -> {
            JsonObject u = c.user();
            JsonArray ids = new JsonArray();
            for (JsonObject it : cart(c, u, 0)) {
                ids.add(J.l(it, "goodsId"));
            }
            return Reply.ok(J.o("goodsIds", ids, "total", ids.size()));
        });
        d.get("api-interim/cart/list", c -> Reply.ok(J.o("list", cartRest(c, c.user(), c.num("type", 0)))));
        d.post("api-interim/cart/add", c -> {
            addToCart(c, c.user(), c.lng("goodsId", -1), 1);
            return Reply.ok();
        });
        d.post("api-interim/cart/updateGoodsNum", ShopHandlers::cartUpdateRest);
        d.get("api-interim/cart/deleteGoods", ShopHandlers::cartDeleteRest);
        d.post("api-mall/order/b2cCreateCheck", ShopHandlers::checkPurchaseOrder);
        d.get("api-supp/supp/submitToken", ShopHandlers::submitToken);
        d.post("api-mall/order/add", ShopHandlers::submitOrder);
        d.get("api-mall/order/detail", c -> Reply.ok(orderDetail(c, needOrder(c, c.str("orderNo")), c.user())));
        d.post("api-mall/order/list", ShopHandlers::orderList);
        d.get("api-mall/order/config/pay/channel/{orderNo}", ShopHandlers::payChannels);
        d.post("api-finance/wallets/verifyPassword", ShopHandlers::verifyPayPassword);
        d.post("api-finance/pay/orderPayment", ShopHandlers::payOrderRest);
        d.get("api-mall/order/cancel", c -> {
            cancelOrder(c, needOrder(c, c.str("orderNo")), c.user());
            return Reply.done("取消成功");
        });
        d.get("api-mall/order/forwarding", c -> {
            String forward = confirmOrder(c, needOrder(c, c.str("orderNo")), c.user());
            return forward.isEmpty() ? Reply.ok(forward) : J.o("code", 200, "message", "成功生成采购单，请去未支付进行付款",
                    "data", forward);
        });
        d.get("api-mall/order/confirmAdjustInventory", c -> {
            receiveOrder(c, needOrder(c, c.str("orderNo")), c.user());
            return Reply.ok();
        });
        d.post("api-mall/order/modify/paymentMethod", c -> {
            JsonObject o = needOrder(c, c.first("orderNo", "orderCode", "order"));
            mustOwn(o, c.user());
            o.addProperty("payMethod", c.first("payMethodCode", "methodCode", "paymentMethod"));
            return Reply.ok();
        });
        d.post("api-mall/goods/replenish/refuse", c -> {
            JsonObject u = c.user();
            JsonObject o = needOrder(c, c.str("orderNumber"));
            if (J.l(o, "shipperId") != J.l(u, "id")) {
                throw new Refusal(100403, "无权操作该订单");
            }
            cancelOrder(c, o, u);
            return Reply.done("已拒绝");
        });
        d.post("api-interim/deductionVoucher/apply", c -> {
            JsonObject u = c.user();
            JsonObject k = c.state.find("exchangeCodes", "voucherNo", c.str("deductionNo").trim());
            if (k == null || J.i(k, "status") != 0) {
                throw new Refusal(100404, "抵扣码无效或已使用");
            }
            if (J.s(k, "endDate").compareTo(c.state.today()) < 0) {
                throw new Refusal(100400, "抵扣码已过期");
            }
            k.addProperty("status", 1);
            k.addProperty("useTime", c.state.now());
            k.addProperty("usedBy", J.l(u, "id"));
            String rule = J.s(k, "ruleName");
            double off = rule.contains("抵") ? Double.parseDouble(rule.replaceAll(".*抵(\\d+).*", "$1")) : 0;
            return Reply.ok(J.o("rechargeDeduction", off));
        });
        d.post("api-interim/pay/create/purchase", ShopHandlers::wechatPayCreate);
        d.post("pay/create/purchase", ShopHandlers::wechatPayCreate);
        d.post("api-interim/pay/confirm", ShopHandlers::wechatPayConfirm);
        d.post("pay/confirm", ShopHandlers::wechatPayConfirm);
        d.post("api-mall/order/priceInfo", ShopHandlers::priceInfoRest);
        d.get("api-mall/logistic/listByAddr", c -> {
            c.user();
            JsonArray out = new JsonArray();
            for (JsonObject k : c.state.rows("couriers")) {
                out.add(J.o("id", J.l(k, "id"), "corpName", J.s(k, "name"), "levelRelationId", J.l(k, "id"),
                        "fee", J.d(k, "fee")));
            }
            return Reply.ok(out);
        });

        d.php("qy.B2b.Goods.List", ShopHandlers::phpGoodsList);
        d.php("qy.B2b.Goods.Detail", ShopHandlers::phpGoodsDetail);
        d.php("qy.Purchase.Cart.List", ShopHandlers::phpCartList);
        d.php("qy.Add.Purchase.Cart", ShopHandlers::phpAddCart);
        d.php("qy.Change.Purchase.Cart.Num", ShopHandlers::phpCartNum);
        d.php("qy.Delete.Purchase.Cart", ShopHandlers::phpCartDelete);
        d.php("qy.Quick.Order.Confirm", ShopHandlers::phpQuickOrder);
        d.php("qy.Pay.Params", ShopHandlers::phpPay);
        d.php("qy.Payments.List", ShopHandlers::phpPaymentsList);
        d.php("qy.verify.wallet.password", ShopHandlers::phpVerifyWalletPassword);
        d.php("qy.My.Out.Library.List", ShopHandlers::phpOrderList);
        d.php("qy.business.order.detail", ShopHandlers::phpOrderDetail);
        d.php("qy.Cancel.Orders", c -> {
            JsonObject o = needOrder(c, c.str("oId"));
            cancelOrder(c, o, c.user());
            return Reply.phpCoded(c, "qysmssuc0023", J.o("oId", J.s(o, "orderNo"), "status", true));
        });
        d.php("qy.Sure.Inventory.Adjustment", ShopHandlers::phpConfirmDelivery);
        d.php("qy.Add.Forwarding.Orders", c -> {
            JsonObject o = needOrder(c, c.str("oId"));
            confirmOrder(c, o, c.user());
            return Reply.php(c, J.o("status", true, "msg", "操作成功", "oId", J.s(o, "orderNo")));
        });
        d.php("qy.Orders.Logistics", ShopHandlers::phpLogistics);

        d.counter("orderConfirms", (s, u) -> s.rows("orders",
                o -> J.l(o, "shipperId") == J.l(u, "id") && J.i(o, "status") == 2).size());
    }

    // ---------------------------------------------------------------- goods

    static JsonObject needGoods(Call c, long id) {
        return c.state.need("goods", id, "商品不存在");
    }

    static long pdtId(JsonObject g) {
        return J.has(g, "pdtId") ? J.l(g, "pdtId") : 100 + J.l(g, "id");
    }

    static JsonObject goodsByPdt(Call c, long pdtId) {
        for (JsonObject g : c.state.rows("goods")) {
            if (pdtId(g) == pdtId) {
                return g;
            }
        }
        return null;
    }

    /** The price the user pays for the goods: the price of the user's level, else the list price. */
    static double price(JsonObject g, JsonObject u) {
        JsonObject lp = J.obj(g, "levelPrices");
        String level = u == null ? "" : J.s(u, "levelId");
        return lp != null && J.has(lp, level) ? J.d(lp, level) : J.d(g, "price");
    }

    /** The shipper of the user's orders: the superior when the superior ranks higher, else the platform (0). */
    static long shipperOf(Call c, JsonObject u) {
        JsonObject parent = c.state.byId("users", J.l(u, "parentId"));
        if (parent != null && rank(c, parent) > rank(c, u)) {
            return J.l(parent, "id");
        }
        return 0;
    }

    static int rank(Call c, JsonObject u) {
        JsonObject l = LoginHandlers.level(c, J.l(u, "levelId"));
        return l == null ? 0 : J.i(l, "rank");
    }

    /** What the shipper has of the goods: its own stock, or the platform's. */
    static int available(Call c, long shipperId, JsonObject g) {
        if (shipperId == 0) {
            return J.i(g, "stock");
        }
        JsonObject s = StockHandlers.stockRow(c, shipperId, J.l(g, "id"));
        return s == null ? 0 : J.i(s, "num");
    }

    /** Refuses a quantity outside the goods' per-order limits. */
    static void checkLimits(JsonObject g, int num) {
        if (num < J.i(g, "min")) {
            throw new Refusal(100410, String.format("%s商品单次采购下限%s", J.s(g, "name"), J.i(g, "min")));
        }
        if (J.i(g, "max") > 0 && num > J.i(g, "max")) {
            throw new Refusal(100410, String.format("%s商品单次采购上限%s", J.s(g, "name"), J.i(g, "max")));
        }
        int mult = Math.max(1, J.i(g, "multiple"));
        if (num % mult != 0) {
            throw new Refusal(100410, String.format("%s商品须按%s的倍数采购", J.s(g, "name"), mult));
        }
    }

    static JsonObject goodsRest(Call c, JsonObject g, JsonObject u) {
        return J.o("id", J.l(g, "id"), "pdtId", pdtId(g), "goodsName", J.s(g, "name"), "goodsType", J.i(g, "type"),
                "goodsImg", c.server.abs(J.s(g, "picture")), "price", price(g, u), "stock", J.i(g, "stock"),
                "limitMin", J.i(g, "min"), "limitMax", J.i(g, "max"), "increment", J.i(g, "multiple"),
                "desc", J.s(g, "desc"), "banners", absList(c, J.arr(g, "pics")));
    }

    static JsonArray absList(Call c, JsonArray paths) {
        JsonArray out = new JsonArray();
        for (String p : J.strs(paths)) {
            out.add(c.server.abs(p));
        }
        return out;
    }

    static Object categories(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject k : c.state.rows("categories")) {
            out.add(J.o("gcId", J.l(k, "id"), "gcName", J.s(k, "name"), "gcPicUrl", c.server.abs("files/img/cat" + J.l(k, "id") + ".png"),
                    "type", J.i(k, "type")));
        }
        return Reply.ok(out);
    }

    /** The goods matching the filters, by id. */
    static List<JsonObject> findGoods(Call c, long categoryId, int type, String keyword) {
        return c.state.rows("goods", g -> (categoryId <= 0 || J.l(g, "categoryId") == categoryId)
                && (type <= 0 || J.i(g, "type") == type)
                && (keyword == null || keyword.trim().isEmpty() || J.s(g, "name").contains(keyword.trim())));
    }

    static Object canPurchaseRest(Call c) {
        JsonObject u = c.user();
        List<JsonObject> rows = findGoods(c, c.lng("cateId", 0), c.num("type", 0), c.str("keyword"));
        JsonArray list = new JsonArray();
        for (JsonObject g : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
            list.add(goodsRest(c, g, u));
        }
        return Reply.ok(J.o("list", list, "total", rows.size()));
    }

    static Object phpGoodsList(Call c) {
        JsonObject u = c.user();
        List<JsonObject> rows = findGoods(c, c.lng("gcId", 0), c.num("type", 0), c.str("keyWord"));
        long shipper = shipperOf(c, u);
        JsonArray list = new JsonArray();
        for (JsonObject g : J.page(rows, c.num("page", 1), c.num("pageSize", 10))) {
            list.add(J.o("g_id", J.s(g, "id"), "g_name", J.s(g, "name"), "g_picture", c.server.abs(J.s(g, "picture")),
                    "g_type", J.s(g, "type"), "g_order", "0", "g_sn", "G" + J.l(g, "id"), "pdt_id", String.valueOf(pdtId(g)),
                    "pmlp_single_down", J.s(g, "min"), "pmlp_single_up", J.s(g, "max"), "pmlp_single_all", J.s(g, "max"),
                    "pmlp_open", "1", "pmlp_single_multiple", J.s(g, "multiple"),
                    "pdt_total_stock", String.valueOf(available(c, shipper, g)),
                    "pmlp_price", J.money(price(g, u)), "price", J.money(price(g, u)), "activity_designated_goods", "0"));
        }
        return Reply.php(c, J.o("status", "1", "list", list, "total", rows.size()));
    }

    static Object phpGoodsDetail(Call c) {
        JsonObject u = c.user();
        JsonObject g = needGoods(c, c.lng("gId", -1));
        return Reply.php(c, J.o("info", J.o("g_id", J.s(g, "id"), "pdt_id", String.valueOf(pdtId(g)),
                "g_price", J.money(price(g, u)), "g_name", J.s(g, "name"), "g_type", J.s(g, "type"),
                "g_picture", c.server.abs(J.s(g, "picture")), "good_mobile_desc", J.s(g, "desc"),
                "pics", absList(c, J.arr(g, "pics")), "stock", String.valueOf(available(c, shipperOf(c, u), g)))));
    }

    // ---------------------------------------------------------------- cart

    /** The user's cart rows, for one goods type (0 = all). */
    static List<JsonObject> cart(Call c, JsonObject u, int goodsType) {
        return c.state.rows("carts", it -> {
            if (J.l(it, "userId") != J.l(u, "id")) {
                return false;
            }
            JsonObject g = c.state.byId("goods", J.l(it, "goodsId"));
            return g != null && (goodsType <= 0 || J.i(g, "type") == goodsType);
        });
    }

    static JsonObject cartRow(Call c, JsonObject u, long goodsId) {
        for (JsonObject it : cart(c, u, 0)) {
            if (J.l(it, "goodsId") == goodsId) {
                return it;
            }
        }
        return null;
    }

    static void addToCart(Call c, JsonObject u, long goodsId, int num) {
        JsonObject g = needGoods(c, goodsId);
        JsonObject row = cartRow(c, u, goodsId);
        if (row != null) {
            throw new Refusal(100410, "该商品已加入进货单，请在进货单中修改数量");
        }
        int start = Math.max(Math.max(num, J.i(g, "min")), 1);
        int mult = Math.max(1, J.i(g, "multiple"));
        start = (start + mult - 1) / mult * mult;
        c.state.insert("carts", J.o("userId", J.l(u, "id"), "goodsId", goodsId, "num", start));
    }

    static JsonArray cartRest(Call c, JsonObject u, int type) {
        JsonArray list = new JsonArray();
        long shipper = shipperOf(c, u);
        for (JsonObject it : cart(c, u, type)) {
            JsonObject g = c.state.byId("goods", J.l(it, "goodsId"));
            list.add(J.o("id", J.l(it, "id"), "goodsId", J.l(g, "id"), "pdtId", pdtId(g), "goodsName", J.s(g, "name"),
                    "goodsImg", c.server.abs(J.s(g, "picture")), "price", price(g, u), "num", J.i(it, "num"),
                    "stock", available(c, shipper, g), "limitMin", J.i(g, "min"), "limitMax", J.i(g, "max"),
                    "increment", J.i(g, "multiple")));
        }
        return list;
    }

    static Object cartUpdateRest(Call c) {
        JsonObject u = c.user();
        long goodsId = c.lng("goodsId", c.lng("id", -1));
        JsonObject row = cartRow(c, u, goodsId);
        if (row == null) {
            row = c.state.byId("carts", c.lng("id", -1));
        }
        if (row == null) {
            throw new Refusal(100401, "进货单中没有该商品");
        }
        JsonObject g = needGoods(c, J.l(row, "goodsId"));
        int num = c.num("num", 0);
        checkLimits(g, num);
        row.addProperty("num", num);
        return Reply.ok(J.o("num", num));
    }

    static Object cartDeleteRest(Call c) {
        JsonObject u = c.user();
        int removed = 0;
        for (String id : c.str("ids").split(",")) {
            JsonObject row = c.state.byId("carts", Call.parseLong(id));
            if (row != null && J.l(row, "userId") == J.l(u, "id")) {
                c.state.remove("carts", row);
                removed++;
            }
        }
        if (removed == 0) {
            throw new Refusal(100401, "进货单中没有这些商品");
        }
        return Reply.ok();
    }

    /** The sgp field: Base64 of a JSON list of {type, g_id, pdt_id, num, wh_id}. */
    static List<JsonObject> sgp(Call c, String field) {
        String raw = c.str(field);
        if (raw.isEmpty()) {
            throw new Refusal(400, "sgp", "请选择商品");
        }
        String json = Crypto.unbase64(raw);
        try {
            JsonElement e = new JsonParser().parse(json);
            return J.objs(e.isJsonArray() ? e.getAsJsonArray() : J.a(e));
        } catch (RuntimeException ex) {
            throw new Refusal(400, "sgp", "商品参数错误");
        }
    }

    static JsonObject sgpGoods(Call c, JsonObject item) {
        JsonObject g = c.state.byId("goods", J.l(item, "g_id"));
        if (g == null) {
            g = goodsByPdt(c, J.l(item, "pdt_id"));
        }
        if (g == null) {
            throw new Refusal(400, "goods", "商品不存在");
        }
        return g;
    }

    static Object phpCartList(Call c) {
        JsonObject u = c.user();
        int type = c.num("type", 1);
        long shipper = shipperOf(c, u);
        JsonArray info = new JsonArray();
        int total = 0;
        for (JsonObject it : cart(c, u, type)) {
            JsonObject g = c.state.byId("goods", J.l(it, "goodsId"));
            total += J.i(it, "num");
            info.add(J.o("g_id", J.s(g, "id"), "num", J.s(it, "num"), "pmlp_single_multiple", J.s(g, "multiple"),
                    "pmlp_single_up", J.s(g, "max"), "pmlp_single_down", J.s(g, "min"), "pdt_id", String.valueOf(pdtId(g)),
                    "g_picture", c.server.abs(J.s(g, "picture")), "g_name", J.s(g, "name"),
                    "pdt_sale_price", J.money(price(g, u)), "stock", String.valueOf(available(c, shipper, g))));
        }
        return Reply.php(c, J.o("nums", String.valueOf(info.size()), "total", String.valueOf(total), "info", info));
    }

    static Object phpAddCart(Call c) {
        JsonObject u = c.user();
        List<JsonObject> items = sgp(c, "sgp");
        for (JsonObject it : items) {
            JsonObject g = sgpGoods(c, it);
            try {
                addToCart(c, u, J.l(g, "id"), J.i(it, "num"));
            } catch (Refusal r) {
                throw new Refusal(400, "in_cart", r.getMessage());
            }
        }
        return Reply.php(c, J.o("result", "SUCCESS", "nums", String.valueOf(cart(c, u, 0).size())));
    }

    static Object phpCartNum(Call c) {
        JsonObject u = c.user();
        JsonObject g = c.state.byId("goods", c.lng("gId", -1));
        if (g == null) {
            g = goodsByPdt(c, c.lng("pdtId", -1));
        }
        if (g == null) {
            throw new Refusal(400, "goods", "商品不存在");
        }
        JsonObject row = cartRow(c, u, J.l(g, "id"));
        if (row == null) {
            throw new Refusal(400, "no_cart", "进货单中没有该商品");
        }
        int num = c.num("num", 0);
        try {
            checkLimits(g, num);
        } catch (Refusal r) {
            throw new Refusal(400, "limit", r.getMessage());
        }
        row.addProperty("num", num);
        return Reply.php(c, J.o("num", String.valueOf(num)));
    }

    static Object phpCartDelete(Call c) {
        JsonObject u = c.user();
        int removed = 0;
        for (JsonObject it : sgp(c, "sgp")) {
            JsonObject g = sgpGoods(c, it);
            JsonObject row = cartRow(c, u, J.l(g, "id"));
            if (row != null) {
                c.state.remove("carts", row);
                removed++;
            }
        }
        if (removed == 0) {
            throw new Refusal(400, "no_cart", "进货单中没有这些商品");
        }
        return Reply.php(c, J.o("result", "SUCCESS", "removed", removed));
    }

    // ---------------------------------------------------------------- placing orders

    /** One order line from a request item: goodsId / g_id (or pdtId), num. */
    static JsonObject line(Call c, JsonObject item, JsonObject u) {
        if (TeamHandlers.isTopRow(item)) {
            return TeamHandlers.topLine(c, item, u);
        }
        JsonObject g = null;
        for (String k : new String[]{"goodsId", "g_id", "id"}) {
            if (g == null && J.has(item, k)) {
                g = c.state.byId("goods", J.l(item, k));
            }
        }
        if (g == null) {
            for (String k : new String[]{"pdtId", "pdt_id"}) {
                if (g == null && J.has(item, k)) {
                    g = goodsByPdt(c, J.l(item, k));
                }
            }
        }
        if (g == null) {
            throw new Refusal(100404, "商品不存在");
        }
        int num = J.i(item, "num");
        if (num <= 0) {
            throw new Refusal(100400, "请选择商品");
        }
        return J.o("goodsId", J.l(g, "id"), "num", num, "price", price(g, u));
    }

    static List<JsonObject> lines(Call c, JsonArray items, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : J.objs(items)) {
            out.add(line(c, it, u));
        }
        if (out.isEmpty()) {
            throw new Refusal(100400, "请选择商品");
        }
        return out;
    }

    static double goodsTotal(List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject l : lines) {
            sum += J.d(l, "price") * J.i(l, "num");
        }
        return J.round2(sum);
    }

    static int count(List<JsonObject> lines) {
        int n = 0;
        for (JsonObject l : lines) {
            n += J.i(l, "num");
        }
        return n;
    }

    /**
     * Refuses lines outside the limits or beyond the platform's stock. A superior who ships may
     * lack the goods: confirming the order then forwards what is missing (see confirmOrder).
     */
    static void checkLines(Call c, List<JsonObject> lines, long shipperId) {
        for (JsonObject l : lines) {
            JsonObject g = c.state.byId("goods", J.l(l, "goodsId"));
            if (g == null) {
                continue; // a top row of the upgrade screen, checked by TeamHandlers.topLine
            }
            checkLimits(g, J.i(l, "num"));
            if (shipperId == 0 && available(c, shipperId, g) < J.i(l, "num")) {
                throw new Refusal(100401, J.s(g, "name") + "库存不足");
            }
        }
    }

    static Object checkPurchaseOrder(Call c) {
        JsonObject u = c.user();
        List<JsonObject> lines = lines(c, c.obj().has("goods") ? c.obj().getAsJsonArray("goods") : new JsonArray(), u);
        long shipper = shipperOf(c, u);
        checkLines(c, lines, shipper);
        JsonArray goodsList = new JsonArray();
        boolean ships = false;
        for (JsonObject l : lines) {
            JsonObject g = c.state.byId("goods", J.l(l, "goodsId"));
            ships |= g != null;
            goodsList.add(g == null ? J.o("id", "0", "pdtId", J.s(l, "pdtId"), "goodsName", J.s(l, "name"), "goodsImg", "",
                    "price", J.d(l, "price"), "num", J.s(l, "num"))
                    : J.o("id", J.s(g, "id"), "pdtId", String.valueOf(pdtId(g)), "goodsName", J.s(g, "name"),
                    "goodsImg", c.server.abs(J.s(g, "picture")), "price", J.d(l, "price"), "num", J.s(l, "num")));
        }
        double total = goodsTotal(lines);
        // result: there are goods to ship (the app then asks for the address); top rows alone ship nothing.
        return Reply.ok(J.o("result", ships, "sendMode", shipper == 0 ? "平台发货" : "上级发货",
                "goodsNum", String.valueOf(count(lines)), "freightPrice", 0.0, "goodsPrice", total, "totalPrice", total,
                "orderTypeDesc", c.num("type", 1) == 2 ? "升级进货" : "普通进货", "goodsList", goodsList));
    }

    static Object submitToken(Call c) {
        c.user();
        String token = "st" + Crypto.randomHex(8);
        c.state.memo.put("submitToken:" + token, Boolean.TRUE);
        return Reply.ok(token);
    }

    /** A submit token is good for one order. */
    static void useSubmitToken(Call c, String token) {
        if (token == null || c.state.memo.remove("submitToken:" + token) == null) {
            throw new Refusal(100420, "请勿重复提交订单");
        }
    }

    static JsonObject needAddress(Call c, JsonObject u, long addressId) {
        JsonObject a = c.state.byId("addresses", addressId);
        if (a == null || J.l(a, "userId") != J.l(u, "id")) {
            throw new Refusal(100400, "请添加收货地址");
        }
        return a;
    }

    static JsonObject newOrder(Call c, JsonObject u, String prefix, int orderType, List<JsonObject> lines, long shipperId,
                               long addressId, double freight) {
        JsonArray items = new JsonArray();
        for (JsonObject l : lines) {
            items.add(l);
        }
        JsonObject o = J.o("orderNo", c.state.newNo(prefix), "userId", J.l(u, "id"), "shipperId", shipperId,
                "orderType", orderType, "status", 1, "items", items, "freight", freight,
                "createTime", c.state.now(), "addressId", addressId);
        return c.state.insert("orders", o);
    }

    static Object submitOrder(Call c) {
        JsonObject u = c.user();
        JsonObject params = J.obj(c.obj(), "params");
        if (params == null) {
            throw new Refusal(100400, "订单参数错误");
        }
        useSubmitToken(c, c.str("code"));
        int orderType = J.has(params, "orderType") ? J.i(params, "orderType") : 1;
        if (orderType >= 4 && orderType <= 6) {
            return rechargeOrder(c, u, orderType, params);
        }
        List<JsonObject> lines = lines(c, J.arr(params, "goods"), u);
        long shipper = shipperOf(c, u);
        long addressId = J.l(params, "userAddrId");
        // Top rows of the upgrade screen (deposit / top-up) make it an upgrade order; they ship nothing.
        boolean top = lines.stream().anyMatch(TeamHandlers::isTopRow);
        if ((orderType != 2 || addressId > 0) && lines.stream().anyMatch(l -> !TeamHandlers.isTopRow(l))) {
            needAddress(c, u, addressId);
        }
        checkLines(c, lines, shipper);
        boolean upgrade = orderType == 2 || top;
        JsonObject o = newOrder(c, u, upgrade ? "UP" : "CG", upgrade ? 3 : 1, lines, shipper, addressId, 0.0);
        if (J.has(params, "applyLevelId")) {
            o.addProperty("applyLevelId", J.l(params, "applyLevelId"));
        }
        JsonArray vouchers = J.arr(params, "paymentVouchers");
        if (vouchers.size() > 0) {
            o.add("vouchers", vouchers);
        }
        // Ordered goods leave the purchase order.
        for (JsonObject l : lines) {
            JsonObject row = cartRow(c, u, J.l(l, "goodsId"));
            if (row != null) {
                c.state.remove("carts", row);
            }
        }
        return Reply.ok(J.o("orderId", J.s(o, "orderNo"), "goodsAllPrice", J.money(total(o)),
                "intervalTime", PAY_WINDOW_MS));
    }

    /** Wallet type of the app's recharge order types: 4 common, 5 margin, 6 special. */
    static int rechargeWallet(int orderType) {
        return orderType == 5 ? 3 : orderType == 6 ? 2 : 1;
    }

    /**
     * A wallet recharge (CZ...): the amount travels as the price of the recharge goods. With
     * transfer vouchers it goes to the superior for approval at once; otherwise it waits for
     * payment.
     */
    static Object rechargeOrder(Call c, JsonObject u, int orderType, JsonObject params) {
        JsonArray goods = J.arr(params, "goods");
        if (goods.size() == 0) {
            throw new Refusal(100400, "请输入充值金额");
        }
        JsonObject g = goods.get(0).getAsJsonObject();
        int num = Math.max(1, J.i(g, "num"));
        double amount = J.round2(J.d(g, "price"));
        if (amount <= 0) {
            throw new Refusal(100400, "请输入充值金额");
        }
        int walletType = rechargeWallet(orderType);
        JsonObject parent = c.state.byId("users", J.l(u, "parentId"));
        JsonObject line = J.o("goodsId", 0, "name", ReplyText.walletName(walletType) + "充值", "num", num,
                "price", J.round2(amount / num));
        List<JsonObject> lines = new ArrayList<>();
        lines.add(line);
        JsonObject o = newOrder(c, u, "CZ", 4, lines, parent == null ? 0 : J.l(parent, "id"), 0, 0.0);
        o.addProperty("walletType", walletType);
        JsonArray vouchers = J.arr(params, "paymentVouchers");
        if (vouchers.size() > 0) {
            o.add("vouchers", vouchers);
            o.addProperty("payMethod", "OFFLINE");
            o.addProperty("payTime", c.state.now());
            paid(c, o);
        }
        return Reply.ok(J.o("orderId", J.s(o, "orderNo"), "goodsAllPrice", J.money(total(o)), "intervalTime", PAY_WINDOW_MS));
    }

    static Object phpQuickOrder(Call c) {
        JsonObject u = c.user();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject it : sgp(c, "sgp")) {
            JsonObject g = sgpGoods(c, it);
            lines.add(J.o("goodsId", J.l(g, "id"), "num", J.i(it, "num"), "price", price(g, u)));
        }
        long shipper = shipperOf(c, u);
        try {
            checkLines(c, lines, shipper);
        } catch (Refusal r) {
            throw new Refusal(400, "limit", r.getMessage());
        }
        long addressId = c.lng("userAddrId", -1);
        JsonObject a = c.state.byId("addresses", addressId);
        if (a == null || J.l(a, "userId") != J.l(u, "id")) {
            throw new Refusal(400, "address", "请添加收货地址");
        }
        JsonObject o = newOrder(c, u, "CG", 1, lines, shipper, addressId, 0.0);
        return Reply.php(c, J.o("o_id", J.s(o, "orderNo"), "o_all_price", J.money(total(o))));
    }

    // ---------------------------------------------------------------- orders

    static JsonObject needOrder(Call c, String orderNo) {
        JsonObject o = c.state.find("orders", "orderNo", orderNo == null ? "" : orderNo.trim());
        if (o == null) {
            throw new Refusal(100404, "订单不存在");
        }
        return o;
    }

    static void mustOwn(JsonObject o, JsonObject u) {
        if (J.l(o, "userId") != J.l(u, "id")) {
            throw new Refusal(100403, "无权操作该订单");
        }
    }

    static double goodsPrice(JsonObject o) {
        return goodsTotal(J.objs(J.arr(o, "items")));
    }

    static double total(JsonObject o) {
        return J.round2(goodsPrice(o) + J.d(o, "freight") - J.d(o, "discount"));
    }

    static int goodsNum(JsonObject o) {
        return count(J.objs(J.arr(o, "items")));
    }


    static String statusDesc(JsonObject o) {
        int s = J.i(o, "status");
        return s >= 0 && s < STATUS_DESC.length ? STATUS_DESC[s] : "";
    }

    static String orderTypeDesc(JsonObject o) {
        switch (J.i(o, "orderType")) {
            case 2:
                return "自提出库";
            case 3:
                return "升级进货";
            case 4:
                return "钱包充值";
            case 5:
                return "换货订单";
            case 7:
                return "活动订单";
            default:
                return "普通进货";
        }
    }

    static JsonArray items(Call c, JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonObject l : J.objs(J.arr(o, "items"))) {
            JsonObject g = c.state.byId("goods", J.l(l, "goodsId"));
            out.add(J.o("id", J.l(l, "goodsId"), "pdtId", g == null ? 0 : pdtId(g),
                    "goodsName", g == null ? J.s(l, "name") : J.s(g, "name"),
                    "goodsImg", g == null ? "" : c.server.abs(J.s(g, "picture")),
                    "num", J.i(l, "num"), "price", J.d(l, "price"), "afterSale", false, "afterSaleDesc", ""));
        }
        return out;
    }

    static JsonObject opr(String operate, String desc) {
        return J.o("operate", operate, "desc", desc);
    }

    /** The actions the viewer may take on the order. */
    static JsonArray oprList(JsonObject o, JsonObject viewer) {
        JsonArray out = new JsonArray();
        boolean buyer = J.l(o, "userId") == J.l(viewer, "id");
        boolean shipper = J.l(o, "shipperId") == J.l(viewer, "id");
        int s = J.i(o, "status");
        if (buyer && s == 1) {
            out.add(opr("payment", "去支付"));
            out.add(opr("cancel", "取消订单"));
        }
        if (shipper && s == 2) {
            out.add(opr("confirm", "确认订单"));
            out.add(opr("invalid", "拒绝"));
        }
        if (buyer && s == 4) {
            out.add(opr("confirmShip", "确认收货"));
        }
        return out;
    }

    static JsonObject address(Call c, long id) {
        JsonObject a = c.state.byId("addresses", id);
        return a == null ? new JsonObject() : a;
    }

    static JsonObject orderDetail(Call c, JsonObject o, JsonObject viewer) {
        if (J.l(o, "userId") != J.l(viewer, "id") && J.l(o, "shipperId") != J.l(viewer, "id")) {
            throw new Refusal(100403, "无权查看该订单");
        }
        JsonObject a = address(c, J.l(o, "addressId"));
        JsonObject shipper = c.state.byId("users", J.l(o, "shipperId"));
        JsonArray channels = new JsonArray();
        for (JsonObject ch : c.state.rows("payChannels")) {
            channels.add(J.s(ch, "code"));
        }
        return J.o("orderId", J.l(o, "id"), "orderNo", J.s(o, "orderNo"), "status", J.i(o, "status"),
                "statusDesc", statusDesc(o), "userId", J.l(o, "userId"), "userName", LoginHandlers.userName(c, J.l(o, "userId")),
                "shipperId", J.l(o, "shipperId"), "shipperName", shipper == null ? "平台" : J.s(shipper, "nickName"),
                "shipperLevelId", shipper == null ? 0 : J.l(shipper, "levelId"),
                "totalPrice", total(o), "goodsAllPrice", goodsPrice(o), "discountPrice", J.d(o, "discount"),
                "freightPrice", J.d(o, "freight"), "payPrice", J.money(total(o)),
                "receiverName", J.s(a, "name"), "receiverMobile", J.s(a, "mobile"),
                "receiverProvince", LoginHandlers.regionName(c, J.l(a, "provinceCode")),
                "receiverCity", LoginHandlers.regionName(c, J.l(a, "cityCode")),
                "receiverCounty", LoginHandlers.regionName(c, J.l(a, "countyCode")),
                "receiverAddress", J.s(a, "detail"),
                "orderType", J.i(o, "orderType"), "OTypes", J.i(o, "orderType"), "useReplenish", "0",
                "totalDesc", "共" + goodsNum(o) + "件商品", "createTime", J.s(o, "createTime"),
                "intervalTime", PAY_WINDOW_MS, "goodsNum", goodsNum(o), "bond", J.money(J.d(o, "bond")), "show_prompt", 0,
                "voucherList", absList(c, J.arr(o, "vouchers")), "expenseOrder", J.s(o, "orderNo").startsWith("UP"),
                "purchaseOrderTypeDesc", orderTypeDesc(o), "deliveryMethod", J.i(o, "orderType") == 2 ? "快递配送" : "上级发货",
                "payMethod", J.s(o, "payMethod"), "payTime", J.s(o, "payTime"),
                "orderItems", items(c, o), "oprList", oprList(o, viewer), "payChannelCodes", channels);
    }

    static JsonObject orderListItem(Call c, JsonObject o, JsonObject viewer) {
        return J.o("orderNo", J.s(o, "orderNo"), "useReplenish", "0", "orderType", J.i(o, "orderType"),
                "statusDesc", statusDesc(o), "goodsNum", goodsNum(o), "totalPrice", total(o), "status", J.i(o, "status"),
                "createTime", J.s(o, "createTime"), "intervalTime", PAY_WINDOW_MS, "showAll", false,
                "oprList", oprList(o, viewer), "orderItems", items(c, o));
    }

    /** The user's orders, newest first, filtered by the app's list status (0 all, 1 unpaid, ...). */
    static List<JsonObject> ordersOf(Call c, JsonObject u, int orderType, int status, String keyword) {
        List<JsonObject> rows = c.state.rows("orders", o -> J.l(o, "userId") == J.l(u, "id")
                && (orderType <= 0 || J.i(o, "orderType") == orderType)
                && (status <= 0 || J.i(o, "status") == status)
                && (keyword == null || keyword.isEmpty() || J.s(o, "orderNo").contains(keyword) || hasGoodsNamed(c, o, keyword)));
        rows.sort(Comparator.comparing((JsonObject o) -> J.s(o, "createTime")).reversed());
        return rows;
    }

    static boolean hasGoodsNamed(Call c, JsonObject o, String keyword) {
        for (JsonObject l : J.objs(J.arr(o, "items"))) {
            JsonObject g = c.state.byId("goods", J.l(l, "goodsId"));
            if (g != null && J.s(g, "name").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The app's order-list tab status (MyOrderAct 0-3, OrderQueryAct 0-6) to the order status. */
    static int listStatus(int appStatus) {
        return appStatus < 0 || appStatus > 6 ? 0 : appStatus;
    }

    static Object orderList(Call c) {
        JsonObject u = c.user();
        int type = c.num("type", 1);
        List<JsonObject> rows = ordersOf(c, u, type == 1 ? 0 : type, listStatus(c.num("status", 0)), c.str("keyword"));
        // Outbound, exchange and activity orders have lists of their own.
        rows.removeIf(o -> J.i(o, "orderType") == 2 || J.i(o, "orderType") == 5 || J.i(o, "orderType") == 7);
        keepMadeWithin(c, rows);
        JsonArray list = new JsonArray();
        for (JsonObject o : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
            list.add(orderListItem(c, o, u));
        }
        return Reply.ok(J.o("list", list, "total", rows.size()));
    }

    /**
     * Keeps the orders made in the searched time: timeType 1 today, 2 the last 7 days, 3 the last
     * 30 days; otherwise between startTime and endTime (dates, or dates with times), when given.
     */
    static void keepMadeWithin(Call c, List<JsonObject> rows) {
        String from = c.str("startTime").trim();
        String to = c.str("endTime").trim();
        int timeType = c.num("timeType", -1);
        if (timeType >= 1 && timeType <= 3) {
            long now = System.currentTimeMillis();
            long day = 24 * 60 * 60 * 1000L;
            String today = c.state.today();
            from = timeType == 1 ? today : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now - (timeType == 2 ? 6 : 29) * day);
            to = today;
        }
        String start = from.isEmpty() ? "" : (from.length() == 10 ? from + " 00:00:00" : from);
        String end = to.isEmpty() ? "" : (to.length() == 10 ? to + " 23:59:59" : to);
        rows.removeIf(o -> (!start.isEmpty() && J.s(o, "createTime").compareTo(start) < 0)
                || (!end.isEmpty() && J.s(o, "createTime").compareTo(end) > 0));
    }

    /** The outbound orders (self-pick, ZT...): the Shop tab asks with type 4, the Mine tab with 2. */
    static Object phpOrderList(Call c) {
        JsonObject u = c.user();
        int status = c.num("status", 0);
        // Type 2 (MyOrderAct, the self-pick lists) sends its tab: 1 unpaid, 2 to be shipped
        // (status 2 or 3), 3 to be received, 4 done, 5 cancelled.
        boolean byTab = c.num("type", 0) == 2;
        List<JsonObject> rows = ordersOf(c, u, 2, byTab ? 0 : status, c.str("keyWord"));
        if (byTab && status > 0) {
            rows.removeIf(o -> (J.i(o, "status") <= 2 ? J.i(o, "status") : J.i(o, "status") - 1) != status);
        }
        keepMadeWithin(c, rows);
        JsonArray info = new JsonArray();
        for (JsonObject o : J.page(rows, c.num("page", 1), c.num("pageSize", 10))) {
            JsonArray list = new JsonArray();
            for (JsonObject it : J.objs(items(c, o))) {
                list.add(J.o("gId", J.s(it, "id"), "pdtId", J.s(it, "pdtId"), "oiGName", J.s(it, "goodsName"),
                        "oiPicUrl", J.s(it, "goodsImg"), "oiPrice", J.money(J.d(it, "price")), "oiNums", J.s(it, "num"),
                        "pdtSpec", ""));
            }
            boolean cancellable = J.i(o, "status") == 1;
            info.add(J.o("oId", J.s(o, "orderNo"), "oStatus", J.s(o, "status"), "oAllPrice", J.money(total(o)),
                    "oTypes", J.s(o, "orderType"), "mId", J.s(o, "userId"), "list", list, "oCreateTime", J.s(o, "createTime"),
                    "oIsStock", "0", "oSkipFlg", "0", "orderCancel", cancellable, "orderCancelText", cancellable ? "取消订单" : "",
                    "status", statusDesc(o), "orderType", J.s(o, "orderType"), "intervalTime", String.valueOf(PAY_WINDOW_MS),
                    "nums", String.valueOf(goodsNum(o)), "useReplenish", "0"));
        }
        return Reply.php(c, J.o("info", J.o("status", true, "info", info, "total", rows.size())));
    }

    static Object phpOrderDetail(Call c) {
        JsonObject u = c.user();
        JsonObject o = needOrder(c, c.str("oId"));
        JsonObject d = orderDetail(c, o, u);
        JsonArray product = new JsonArray();
        for (JsonObject it : J.objs(items(c, o))) {
            product.add(J.o("gName", J.s(it, "goodsName"), "picUrl", J.s(it, "goodsImg"), "num", J.s(it, "num"),
                    "gId", J.s(it, "id"), "price", J.money(J.d(it, "price")), "afterSale", ""));
        }
        int s = J.i(o, "status");
        boolean buyer = J.l(o, "userId") == J.l(u, "id");
        return Reply.php(c, J.o("info", J.o("oId", J.s(o, "orderNo"), "oStatus", J.s(o, "status"), "mId", J.s(o, "userId"),
                "oReceiverName", J.s(d, "receiverName"), "oAllPrice", J.money(total(o)), "oGoodsAllPrice", J.money(goodsPrice(o)),
                "oDiscountPrice", J.money(J.d(o, "discount")), "oFreightPrice", J.money(J.d(o, "freight")),
                "oReceiverMobile", J.s(d, "receiverMobile"), "oReceiverState", J.s(d, "receiverProvince"),
                "oReceiverCity", J.s(d, "receiverCity"), "oReceiverCounty", J.s(d, "receiverCounty"),
                "oReceiverAddress", J.s(d, "receiverAddress"), "orderType", J.s(o, "orderType"), "oTypes", J.s(o, "orderType"),
                "useReplenish", "0", "shipperMId", J.s(o, "shipperId"), "sellerNick", J.s(d, "shipperName"),
                "orderDesc", J.s(d, "totalDesc"), "createTime", J.s(o, "createTime"), "strStatus", statusDesc(o),
                "intervalTime", String.valueOf(PAY_WINDOW_MS), "goodsNum", String.valueOf(goodsNum(o)), "bond", J.money(J.d(o, "bond")),
                "show_prompt", 0, "tprPic", absList(c, J.arr(o, "vouchers")), "product", product,
                "orderCancel", buyer && s == 1, "orderCancelText", "取消订单", "orderStatus", "b2b",
                "orderShipmentStatus", String.valueOf(buyer && s == 4), "orderShipment", "确认收货",
                "orderTransferStatus", String.valueOf(!buyer && s == 2), "orderTransfer", "确认订单")));
    }

    // ---------------------------------------------------------------- order state changes

    static void cancelOrder(Call c, JsonObject o, JsonObject u) {
        boolean buyer = J.l(o, "userId") == J.l(u, "id");
        boolean shipper = J.l(o, "shipperId") == J.l(u, "id");
        int s = J.i(o, "status");
        if (buyer && s == 1) {
            o.addProperty("status", 6);
        } else if ((buyer || shipper) && s == 2) {
            // A paid order that the shipper has not confirmed: the money goes back.
            refund(c, o);
            o.addProperty("status", 6);
        } else if (!buyer && !shipper) {
            throw new Refusal(100403, "无权操作该订单");
        } else {
            throw new Refusal(100400, "订单当前状态不能取消");
        }
        o.addProperty("cancelTime", c.state.now());
    }

    static void refund(Call c, JsonObject o) {
        if ("WALLET".equals(J.s(o, "payMethod"))) {
            JsonObject w = MineHandlers.wallet(c, J.l(o, "userId"), J.i(o, "walletType") == 0 ? 1 : J.i(o, "walletType"));
            if (w != null) {
                MineHandlers.move(c, w, total(o), "refund", "订单退款", J.s(o, "orderNo"));
            }
        }
    }

    /**
     * The shipper confirms a paid order. With the goods in stock they move to the buyer at once;
     * otherwise the order is forwarded: a purchase order for the missing goods goes from the
     * shipper to the shipper's own supplier (to be paid under "unpaid"), and the confirmed order
     * waits (status 3) until those goods arrive. Returns the forwarded order's number, or "".
     */
    static String confirmOrder(Call c, JsonObject o, JsonObject u) {
        if (J.l(o, "shipperId") != J.l(u, "id")) {
            throw new Refusal(100403, "无权操作该订单");
        }
        if (J.i(o, "status") != 2) {
            throw new Refusal(100400, "订单当前状态不能确认");
        }
        o.addProperty("confirmTime", c.state.now());
        List<JsonObject> missing = new ArrayList<>();
        for (JsonObject l : J.objs(J.arr(o, "items"))) {
            JsonObject s = StockHandlers.stockRow(c, J.l(u, "id"), J.l(l, "goodsId"));
            int have = s == null ? 0 : J.i(s, "num");
            if (have < J.i(l, "num")) {
                JsonObject g = c.state.byId("goods", J.l(l, "goodsId"));
                missing.add(J.o("goodsId", J.l(l, "goodsId"), "num", J.i(l, "num") - have, "price", price(g, u)));
            }
        }
        if (missing.isEmpty()) {
            deliver(c, o, J.l(u, "id"));
            o.addProperty("status", 5);
            return "";
        }
        JsonObject forward = newOrder(c, u, "CG", 1, missing, shipperOf(c, u), defaultAddressId(c, u), 0.0);
        forward.addProperty("forwardOf", J.s(o, "orderNo"));
        o.addProperty("forwardOrderNo", J.s(forward, "orderNo"));
        o.addProperty("status", 3);
        return J.s(forward, "orderNo");
    }

    static long defaultAddressId(Call c, JsonObject u) {
        long id = 0;
        for (JsonObject a : c.state.rows("addresses", a -> J.l(a, "userId") == J.l(u, "id"))) {
            if (id == 0 || J.b(a, "isDefault")) {
                id = J.l(a, "id");
            }
        }
        return id;
    }

    /** A forwarded order's goods arrived: the orders waiting for them go on to their buyers. */
    static void forwardArrived(Call c, JsonObject forward) {
        String original = J.s(forward, "forwardOf");
        if (original.isEmpty()) {
            return;
        }
        JsonObject o = c.state.find("orders", "orderNo", original);
        if (o != null && J.i(o, "status") == 3) {
            deliver(c, o, J.l(o, "shipperId"));
            o.addProperty("status", 5);
        }
    }

    /** Moves an order's goods into the buyer's stock, from the shipper's (0 = platform). */
    static void deliver(Call c, JsonObject o, long fromId) {
        for (JsonObject l : J.objs(J.arr(o, "items"))) {
            long gid = J.l(l, "goodsId");
            int n = J.i(l, "num");
            if (fromId == 0) {
                JsonObject g = c.state.byId("goods", gid);
                g.addProperty("stock", J.i(g, "stock") - n);
            } else {
                StockHandlers.change(c, fromId, gid, -n, 3, "下级进货出库", J.s(o, "orderNo"));
            }
            StockHandlers.change(c, J.l(o, "userId"), gid, n, 1, "进货入库", J.s(o, "orderNo"));
        }
        JsonObject buyer = c.state.byId("users", J.l(o, "userId"));
        if (buyer != null && J.i(o, "orderType") == 1) {
            buyer.addProperty("purchaseTotal", J.d(buyer, "purchaseTotal") + goodsPrice(o));
        }
        forwardArrived(c, o);
    }

    /** The buyer confirms receipt of a shipped outbound order. */
    static void receiveOrder(Call c, JsonObject o, JsonObject u) {
        mustOwn(o, u);
        if (J.i(o, "status") != 4) {
            throw new Refusal(100400, "订单当前状态不能确认收货");
        }
        o.addProperty("status", 5);
        o.addProperty("receiveTime", c.state.now());
    }

    static Object phpConfirmDelivery(Call c) {
        JsonObject u = c.user();
        String json = Crypto.unbase64(c.str("data"));
        List<String> orderNos = new ArrayList<>();
        try {
            JsonElement e = new JsonParser().parse(json);
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (x.isJsonPrimitive()) {
                        orderNos.add(x.getAsString());
                    } else if (x.isJsonObject()) {
                        orderNos.add(J.s(x.getAsJsonObject(), J.has(x.getAsJsonObject(), "orderNo") ? "orderNo" : "oId"));
                    }
                }
            } else if (e.isJsonPrimitive()) {
                orderNos.add(e.getAsString());
            }
        } catch (RuntimeException ex) {
            orderNos.add(json.trim());
        }
        if (orderNos.isEmpty()) {
            throw new Refusal(400, "no_order", "请选择订单");
        }
        for (String no : orderNos) {
            JsonObject o = needOrder(c, no);
            if (J.l(o, "userId") == J.l(u, "id")) {
                receiveOrder(c, o, u);
            } else {
                confirmOrder(c, o, u);
            }
        }
        return Reply.php(c, J.o("status", true));
    }

    // ---------------------------------------------------------------- paying

    static Object payChannels(Call c) {
        JsonObject u = c.user();
        JsonObject o = needOrder(c, c.str("orderNo"));
        mustOwn(o, u);
        JsonArray out = new JsonArray();
        for (JsonObject ch : c.state.rows("payChannels")) {
            String code = J.s(ch, "code");
            String desc = J.s(ch, "desc");
            if ("WALLET".equals(code)) {
                JsonObject w = MineHandlers.wallet(c, J.l(u, "id"), walletTypeFor(c, o));
                desc = "可用余额 " + J.money(w == null ? 0 : J.d(w, "balance"));
            }
            out.add(J.o("desc", desc, "pcAbbreviation", code, "pcCustomName", J.s(ch, "name"), "active", out.size() == 0));
        }
        return Reply.ok(out);
    }

    /** Special goods are paid from the special wallet, the rest from the common one. */
    static int walletTypeFor(Call c, JsonObject o) {
        for (JsonObject l : J.objs(J.arr(o, "items"))) {
            JsonObject g = c.state.byId("goods", J.l(l, "goodsId"));
            if (g != null && J.i(g, "type") == 2) {
                return 2;
            }
        }
        return 1;
    }

    /** Counts a wrong pay password; the third in a row freezes it (verify_failed_three_times). */
    static Refusal wrongPayPassword(Call c, JsonObject u) {
        int wrong = J.i(u, "payWrong") + 1;
        u.addProperty("payWrong", wrong);
        if (wrong >= 3) {
            return new Refusal(100503, "verify_failed_three_times", "密码输错3次 已冻结");
        }
        return new Refusal(100504, "verify_failed", "支付密码错误，还可以输入" + (3 - wrong) + "次");
    }

    static void checkPayPassword(Call c, JsonObject u, String given) {
        if (!Passwords.hasPay(u)) {
            throw new Refusal(100502, "no_password", "请先设置支付密码");
        }
        if (J.i(u, "payWrong") >= 3) {
            throw new Refusal(100503, "verify_failed_three_times", "密码输错3次 已冻结");
        }
        if (!Passwords.checkPay(u, given, Passwords.PAY_SALT)) {
            throw wrongPayPassword(c, u);
        }
        u.addProperty("payWrong", 0);
    }

    static Object verifyPayPassword(Call c) {
        JsonObject u = c.user();
        checkPayPassword(c, u, c.str("password"));
        return Reply.ok();
    }

    static Object phpVerifyWalletPassword(Call c) {
        JsonObject u = c.user();
        checkPayPassword(c, u, c.str("walletPassword"));
        return Reply.php(c, J.o("result", true));
    }

    /** Pays the order by the method; the money leaves the buyer's wallet for wallet payments. */
    static void pay(Call c, JsonObject o, JsonObject u, String method, JsonArray vouchers) {
        mustOwn(o, u);
        if (J.i(o, "status") != 1) {
            throw new Refusal(100510, "订单已支付或已取消");
        }
        double amount = total(o);
        if (J.i(o, "orderType") == 4 && ("WALLET".equals(method) || method.isEmpty())) {
            throw new Refusal(100400, "充值订单不能用钱包余额支付");
        }
        if ("WALLET".equals(method) || method.isEmpty()) {
            int type = walletTypeFor(c, o);
            JsonObject w = MineHandlers.wallet(c, J.l(u, "id"), type);
            if (w == null || J.d(w, "balance") + 1e-9 < amount) {
                throw new Refusal(100509, "钱包余额不足");
            }
            MineHandlers.move(c, w, -amount, "pay", "订单支付", J.s(o, "orderNo"));
            o.addProperty("walletType", type);
            method = "WALLET";
        } else if ("OFFLINE".equals(method)) {
            if (vouchers == null || vouchers.size() == 0) {
                throw new Refusal(100400, "请上传支付凭证");
            }
            o.add("vouchers", vouchers);
        }
        o.addProperty("payMethod", method);
        o.addProperty("payTime", c.state.now());
        paid(c, o);
    }

    /** After payment: platform orders ship at once, orders from a superior wait for the superior's confirmation. */
    static void paid(Call c, JsonObject o) {
        if (J.i(o, "orderType") == 4) {
            int type = J.i(o, "walletType") == 0 ? 1 : J.i(o, "walletType");
            if ("OFFLINE".equals(J.s(o, "payMethod"))) {
                c.state.insert("rechargeRequests", J.o("tprSn", J.s(o, "orderNo"), "userId", J.l(o, "userId"),
                        "approverId", J.l(o, "shipperId"), "walletType", type, "amount", total(o),
                        "vouchers", J.arr(o, "vouchers"), "status", 0, "time", c.state.now()));
                o.addProperty("status", 2);
            } else {
                JsonObject w = MineHandlers.wallet(c, J.l(o, "userId"), type);
                if (w == null) {
                    w = c.state.insert("wallets", J.o("userId", J.l(o, "userId"), "type", type,
                            "name", ReplyText.walletName(type), "balance", 0.0, "canRecharge", true));
                }
                MineHandlers.move(c, w, total(o), "recharge", "钱包充值", J.s(o, "orderNo"));
                o.addProperty("status", 5);
            }
            return;
        }
        if (J.i(o, "orderType") == 7) {
            // Activity orders: paid by voucher they wait for the platform; otherwise they are done.
            o.addProperty("status", "OFFLINE".equals(J.s(o, "payMethod")) ? 2 : 3);
            return;
        }
        if (J.i(o, "orderType") == 5) {
            // Exchange: the goods taken in come from the platform into the stock.
            deliver(c, o, 0);
            o.addProperty("status", 5);
            return;
        }
        if (J.i(o, "orderType") == 3) {
            // Upgrade expense orders: paid by voucher they wait for the superior's approval (fee
            // approval), otherwise they count at once.
            if ("OFFLINE".equals(J.s(o, "payMethod")) && J.l(o, "shipperId") != 0) {
                o.addProperty("status", 2);
            } else {
                o.addProperty("status", 5);
                TeamHandlers.upgradePaid(c, o);
            }
            return;
        }
        if (J.l(o, "shipperId") == 0) {
            deliver(c, o, 0);
            o.addProperty("status", J.i(o, "orderType") == 2 ? 4 : 5);
        } else {
            o.addProperty("status", J.i(o, "orderType") == 2 ? 3 : 2);
        }
    }

    static Object payOrderRest(Call c) {
        JsonObject u = c.user();
        JsonObject o = needOrder(c, c.str("orderNo"));
        String method = c.str("payMethodCode");
        if (!"OFFLINE".equals(method) && !"APPWEIXIN".equals(method)) {
            checkPayPassword(c, u, c.str("payPassword"));
        }
        pay(c, o, u, method, null);
        return Reply.done("支付成功");
    }

    static Object phpPay(Call c) {
        JsonObject u = c.user();
        List<String> orderNos = new ArrayList<>();
        String data = Crypto.unbase64(c.str("data"));
        try {
            orderNos.addAll(J.strs(new JsonParser().parse(data).getAsJsonArray()));
        } catch (RuntimeException e) {
            throw new Refusal(400, "data", "订单参数错误");
        }
        String method = c.str("pcAbbreviation");
        JsonArray vouchers = null;
        String pics = c.str("tprPic");
        if (!pics.isEmpty() && !"[]".equals(pics)) {
            vouchers = new JsonParser().parse(Crypto.unbase64(pics)).getAsJsonArray();
        }
        if (vouchers == null && !"OFFLINE".equals(method)) {
            checkPayPassword(c, u, c.str("walletPassword"));
        }
        for (String no : orderNos) {
            JsonObject o = needOrder(c, no);
            try {
                pay(c, o, u, vouchers != null ? "OFFLINE" : method, vouchers);
            } catch (Refusal r) {
                throw new Refusal(400, "pay_failed", r.getMessage());
            }
        }
        return Reply.php(c, J.o("info", J.o("msg", vouchers != null ? "凭证已提交，等待上级确认" : "支付成功")));
    }

    static Object phpPaymentsList(Call c) {
        JsonObject u = c.user();
        JsonObject o = needOrder(c, c.str("oId"));
        mustOwn(o, u);
        JsonArray list = new JsonArray();
        for (JsonObject ch : c.state.rows("payChannels")) {
            list.add(J.o("pcAbbreviation", J.s(ch, "code"), "pcCustomName", J.s(ch, "name"), "desc", J.s(ch, "desc")));
        }
        return Reply.php(c, J.o("info", J.o("list", list)));
    }

    static Object wechatPayCreate(Call c) {
        JsonObject u = c.user();
        JsonObject o = needOrder(c, c.str("orderNo"));
        mustOwn(o, u);
        if (J.i(o, "status") != 1) {
            return Reply.ok(J.o("orderInfo", null, "remindMessage", "订单已支付或已取消"));
        }
        String prepay = "wx" + Crypto.randomHex(10);
        o.addProperty("wechatPrepayId", prepay);
        long ts = System.currentTimeMillis() / 1000;
        String nonce = Crypto.randomHex(8);
        return Reply.ok(J.o("orderInfo", J.o("mobileAppId", "YOUR_WECHAT_APP_ID", "mobilePartnerId", "1900000109",
                "prepayid", prepay, "mobilePackage", "Sign=WXPay", "mobileNonceStr", nonce,
                "mobileTimestamp", String.valueOf(ts),
                "paySign", Crypto.md5(prepay + nonce + ts).toUpperCase()), "remindMessage", "",
                "orderNo", J.s(o, "orderNo"), "payPrice", J.money(total(o))));
    }

    /**
     * WeChat's pay result reached the app (WXPayEntryActivity): an order with a prepay id from
     * wechatPayCreate is paid now.
     */
    static Object wechatPayConfirm(Call c) {
        JsonObject u = c.user();
        JsonObject o = needOrder(c, c.str("orderNo"));
        mustOwn(o, u);
        if (J.i(o, "status") == 1) {
            if (!J.has(o, "wechatPrepayId")) {
                throw new Refusal(100511, "未找到微信支付记录");
            }
            o.addProperty("payMethod", "APPWEIXIN");
            o.addProperty("payTime", c.state.now());
            paid(c, o);
        }
        return Reply.ok(J.o("orderNo", J.s(o, "orderNo"), "status", J.i(o, "status"), "success", true,
                "payStatus", 1, "payPrice", J.money(total(o))));
    }

    static Object priceInfoRest(Call c) {
        JsonObject u = c.user();
        List<JsonObject> lines = lines(c, c.obj().has("goods") ? c.obj().getAsJsonArray("goods") : new JsonArray(), u);
        double goods = goodsTotal(lines);
        double freight = StockHandlers.freight(c, c.lng("logisticLevelRelatedId", c.lng("ltId", 0)), count(lines));
        return Reply.ok(J.o("totalPrice", J.round2(goods + freight), "goodsPrice", goods, "discountPrice", 0.0,
                "freightPrice", freight));
    }

    static Object phpLogistics(Call c) {
        JsonObject o = needOrder(c, c.str("oId"));
        JsonObject k = J.obj(o, "courier");
        JsonArray out = new JsonArray();
        if (k != null) {
            StringBuilder goods = new StringBuilder();
            for (JsonObject l : J.objs(J.arr(o, "items"))) {
                JsonObject g = c.state.byId("goods", J.l(l, "goodsId"));
                goods.append(goods.length() == 0 ? "" : "，").append(g == null ? J.s(l, "name") : J.s(g, "name")).append("×").append(J.i(l, "num"));
            }
            out.add(J.o("od_ogistics_code", J.s(k, "code"), "od_logi_name", J.s(k, "name"), "od_logi_no", J.s(k, "no"),
                    "od_shipping_contents", goods.toString()));
        }
        return Reply.php(c, out);
    }
}
