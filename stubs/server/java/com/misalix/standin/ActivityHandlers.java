/*
 * Serves rush-buy, exchange-code, award, travel and parcel-tracking endpoints from JSON rows in
 * c.state; most handlers take the user from c.user(), read request fields from the Call, and
 * answer with Reply.ok or Reply.done or throw Refusal. panicApply checks each sku's quantity
 * against min, max and mustSelect, opens an order through ShopHandlers.newOrder and stores an
 * apply with status 1, which myApply finds later. allocate spreads that apply's quantities over
 * addresses; once allocateFinish sets allocated, cancelling the apply or an allocation is refused.
 * track reads the courier of orders and the shipped records of award claims and allocations.
 */
package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server (test side only): rush-buy (panic-buying)
 * activities and their applications, exchange (deduction) codes, activity awards, travel
 * activities, and parcel tracking. Application statuses: 1 applied, 2 cancelled; the applicant's
 * goods are allocated to addresses in allocations.
 */
final class ActivityHandlers {

    private ActivityHandlers() {
    }

    static void register(Dispatcher d) {
        d.post("api-mall/activity/get/{id}", c -> Reply.ok(panicDetail(c, c.user(), c.lng("id", -1))));
        d.post("api-mall/activity/page", c -> {
            c.user();
            JsonArray list = new JsonArray();
            for (JsonObject a : c.state.rows("panicActivities")) {
                list.add(J.o("id", J.l(a, "id"), "title", J.s(a, "title"), "banner", c.server.abs(J.s(a, "banner")),
                        "startTime", J.s(a, "start"), "endTime", J.s(a, "end")));
            }
            return Reply.ok(J.o("list", list, "total", list.size()));
        });
        d.post("api-mall/v2/activity/apply", ActivityHandlers::panicApply);
        d.post("api-mall/activity/apply", ActivityHandlers::panicApply);
        d.get("api-mall/v2/activity/apply/cancel/{activityId}", c -> {
            cancelApply(c, c.user(), c.lng("activityId", -1));
            return Reply.done("已放弃");
        });
        d.post("api-mall/activity/apply/cancel/{id}", c -> {
            cancelApply(c, c.user(), c.lng("id", -1));
            return Reply.done("已放弃");
        });
        d.get("api-mall/v2/activity/apply/unallocated/{activityId}", ActivityHandlers::unallocated);
        d.get("api-mall/v2/activity/apply/allocated/{activityId}", ActivityHandlers::allocated);
        d.post("api-mall/v2/activity/apply/allocate", ActivityHandlers::allocate);
        d.get("api-mall/v2/activity/apply/allocatedInfo/{applySubId}", c -> {
            JsonObject[] found = allocation(c, c.user(), c.lng("applySubId", -1));
            JsonObject al = found[1];
            JsonArray skus = new JsonArray();
            for (JsonObject x : J.objs(J.arr(al, "skus"))) {
                JsonObject sku = sku(c, found[0], J.l(x, "skuId"));
                JsonObject g = c.state.byId("goods", J.l(sku, "goodsId"));
                skus.add(J.o("goodsName", J.s(g, "name"), "goodsImg", c.server.abs(J.s(g, "picture")), "num", J.i(x, "num"),
                        "price", J.d(sku, "price"), "freightPrice", 0.0));
            }
            return Reply.ok(J.o("name", J.s(al, "name"), "phone", J.s(al, "phone"), "provinceId", J.l(al, "provinceId"),
                    "cityId", J.l(al, "cityId"), "areaId", J.l(al, "areaId"), "provinceName", J.s(al, "province"),
                    "cityName", J.s(al, "city"), "areaName", J.s(al, "county"), "address", J.s(al, "address"), "skus", skus));
        });
        d.get("api-mall/v2/activity/apply/allocatedCancel/{applySubId}", c -> {
            JsonObject[] found = allocation(c, c.user(), c.lng("applySubId", -1));
            if (J.b(found[0], "allocated")) {
                throw new Refusal(100400, "已完成配货，不能取消");
            }
            found[1].addProperty("invalid", true);
            return Reply.done("已取消配货");
        });
        d.post("api-mall/v2/activity/apply/addressUpdate", c -> {
            JsonObject[] found = allocation(c, c.user(), c.lng("applySubId", -1));
            String name = c.str("name").trim();
            if (name.isEmpty()) {
                throw new Refusal(100400, "姓名不能空");
            }
            if (!c.str("phone").matches("1\\d{10}")) {
                throw new Refusal(100400, "请输入11位手机号码");
            }
            JsonObject al = found[1];
            al.addProperty("name", name);
            al.addProperty("phone", c.str("phone"));
            al.addProperty("province", c.str("provinceName"));
            al.addProperty("city", c.str("cityName"));
            al.addProperty("county", c.str("areaName"));
            al.addProperty("provinceId", c.lng("provinceId", 0));
            al.addProperty("cityId", c.lng("cityId", 0));
            al.addProperty("areaId", c.lng("areaId", 0));
            al.addProperty("address", c.str("address"));
            return Reply.done("修改成功");
        });
        // After ".../allocate" and ".../addressUpdate": the first route that matches answers, and
        // {activityId} matches those names too.
        d.post("api-mall/v2/activity/apply/{activityId}", c -> Reply.ok(applyDetail(c, c.user(), c.lng("activityId", -1))));
        d.get("api-mall/v2/activity/apply/receipt/{id}", c -> {
            JsonObject u = c.user();
            JsonObject a = c.state.byId("panicApplies", c.lng("id", -1));
            if (a == null || J.l(a, "userId") != J.l(u, "id")) {
                throw new Refusal(100404, "报名记录不存在");
            }
            a.addProperty("received", true);
            return Reply.done("确认收货成功");
        });
        d.post("api-mall/activity/apply/report/{activityId}", ActivityHandlers::teamReport);
        d.post("api-mall/activity/apply/pageApprove", ActivityHandlers::teamApprovers);
        d.post("api-mall/activity/apply/pageApproveItem", ActivityHandlers::teamApplyItems);
        d.post("api-mall/activity/apply/pageUnApproved", c -> {
            JsonObject u = c.user();
            List<JsonObject> rows = teamApplies(c, u, c.lng("activityId", -1), 0);
            JsonArray list = new JsonArray();
            for (JsonObject a : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
                JsonObject who = c.state.byId("users", J.l(a, "userId"));
                list.add(J.o("authName", J.s(who, "realName"), "mobile", J.s(who, "phone"), "applyId", J.l(a, "id")));
            }
            return Reply.ok(J.o("total", rows.size(), "list", list));
        });
        d.post("api-mall/activity/apply/agree", c -> decideTeamApply(c, true));
        d.post("api-mall/activity/apply/reject", c -> decideTeamApply(c, false));

        d.post("api-mall/activity/order/page", ActivityHandlers::actOrders);
        d.post("api-mall/activity/order/get/{orderNo}", c -> {
            JsonObject u = c.user();
            JsonObject o = ShopHandlers.needOrder(c, c.str("orderNo"));
            ShopHandlers.mustOwn(o, u);
            JsonObject j = actOrder(c, o);
            j.addProperty("userId", J.l(u, "id"));
            j.addProperty("userName", J.s(u, "nickName"));
            j.addProperty("shipper", "平台");
            j.addProperty("createTime", J.s(o, "createTime"));
            j.addProperty("goodsPrice", ShopHandlers.goodsPrice(o));
            j.addProperty("freightPrice", J.d(o, "freight"));
            return Reply.ok(j);
        });
        d.post("api-mall/activity/order/cancel/{id}", c -> {
            JsonObject u = c.user();
            JsonObject o = c.state.need("orders", c.lng("id", -1), "订单不存在");
            ShopHandlers.cancelOrder(c, o, u);
            for (JsonObject a : c.state.rows("panicApplies", x -> J.s(x, "orderNo").equals(J.s(o, "orderNo")))) {
                a.addProperty("status", 2);
            }
            return Reply.done("取消成功");
        });
        d.post("api-mall/activity/order/saveVoucher", c -> {
            JsonObject u = c.user();
            JsonObject o = c.state.need("orders", c.lng("id", -1), "订单不存在");
            ShopHandlers.pay(c, o, u, "OFFLINE", J.arr(c.obj(), "urls"));
            return Reply.done("提交成功");
        });
        d.get("api-elephant/reward/logisticsInfo/{applyId}", c -> {
            JsonObject u = c.user();
            JsonObject a = c.state.byId("rewardApplies", c.lng("applyId", -1));
            if (a == null || J.l(a, "userId") != J.l(u, "id")) {
                throw new Refusal(100404, "暂无物流信息");
            }
            JsonArray list = new JsonArray();
            if (J.has(a, "shipped")) {
                JsonObject r = c.state.byId("rewards", J.l(a, "rewardId"));
                JsonArray goods = new JsonArray();
                for (JsonObject x : J.objs(J.arr(r, "goods"))) {
                    JsonObject g = c.state.byId("goods", J.l(x, "goodsId"));
                    goods.add(J.o("goodsName", J.s(g, "name"), "goodsImg", c.server.abs(J.s(g, "picture")), "num", J.s(x, "num")));
                }
                JsonObject k = J.obj(a, "shipped");
                list.add(J.o("expressCompany", J.s(k, "name"), "expressNo", J.s(k, "no"), "orderNo", J.s(k, "no"), "bizType", 3,
                        "goodsList", goods));
            }
            return Reply.ok(J.o("list", list));
        });
        d.post("api-elephant/reward/report", c -> {
            JsonObject u = c.user();
            long rewardId = c.lng("rewardId", -1);
            JsonObject r = c.state.need("rewards", rewardId, "奖励不存在");
            int type = c.num("type", 1);
            String auth = c.str("authCode").trim();
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject m : LoginHandlers.team(c, J.l(u, "id"))) {
                boolean won = J.strs(J.arr(r, "userIds")).contains(J.s(m, "id"));
                boolean applied = rewardApply(c, m, rewardId) != null;
                if (won && (type == 1 ? applied : !applied) && (auth.isEmpty() || J.s(m, "inviteCode").equalsIgnoreCase(auth))) {
                    rows.add(J.o("userName", J.s(m, "realName"), "authCode", J.s(m, "inviteCode"),
                            "provincialAgent", LoginHandlers.levelName(c, J.l(m, "levelId"))));
                }
            }
            return Reply.ok(J.o("list", J.arr(J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))), "total", String.valueOf(rows.size())));
        });
        d.get("api-elephant/activity/logisticsInfo", c -> {
            JsonObject u = c.user();
            JsonObject a = travelApplyOf(c, u, c.lng("activityId", -1));
            if (a == null) {
                throw new Refusal(100404, "暂无物流信息");
            }
            return Reply.ok(J.o("orderNo", "LY" + J.l(a, "id"), "addressInfo", J.s(a, "address"), "expressList", new JsonArray()));
        });
        d.post("api-mall/upgradeOrder/get", c -> {
            JsonObject u = c.user();
            JsonObject o = ApprovalHandlers.ownExpense(c, u, c.str("orderNo"));
            JsonObject detail = J.obj(ApprovalHandlers.expenseDetail(c, o), "info");
            JsonObject approver = c.state.byId("users", J.l(o, "shipperId"));
            detail.addProperty("currentApproveUserName", approver == null ? "平台" : J.s(approver, "nickName"));
            detail.addProperty("attachments", String.join(",", J.strs(ShopHandlers.absList(c, J.arr(o, "vouchers")))));
            return Reply.ok(detail);
        });
        d.get("api-mall/v2/activity/apply/allocateFinish/{activityId}", c -> {
            JsonObject a = myApply(c, c.user(), c.lng("activityId", -1));
            a.addProperty("allocated", true);
            return Reply.done("配货完成");
        });

        d.post("api-interim/deductionVoucher/my", ActivityHandlers::codes);
        d.post("api-interim/deductionVoucher/get/{id}", c -> {
            JsonObject u = c.user();
            JsonObject k = c.state.byId("exchangeCodes", c.lng("id", -1));
            if (k == null || J.l(k, "userId") != J.l(u, "id")) {
                throw new Refusal(100404, "抵扣码不存在");
            }
            JsonObject used = c.state.byId("users", J.l(k, "usedBy"));
            return Reply.ok(J.o("id", J.i(k, "id"), "voucherNo", J.s(k, "voucherNo"), "ruleName", J.s(k, "ruleName"),
                    "ruleNo", J.s(k, "ruleNo"), "issueBatchNo", J.s(k, "batchNo"), "startDate", J.s(k, "startDate"),
                    "endDate", J.s(k, "endDate"), "validityDate", J.s(k, "startDate") + " 至 " + J.s(k, "endDate"),
                    "createDate", J.s(k, "startDate"), "status", J.i(k, "status"), "statusDesc", codeStatus(k),
                    "useStatusDesc", codeStatus(k), "voucheTime", J.s(k, "useTime"), "userAuthName", J.s(u, "realName"),
                    "userAuthCode", J.s(u, "inviteCode"), "userMobile", J.s(u, "phone"),
                    "voucherUserAuthName", used == null ? "" : J.s(used, "realName"),
                    "voucherUserAuthCode", used == null ? "" : J.s(used, "inviteCode"),
                    "voucherUserMobile", used == null ? "" : J.s(used, "phone"),
                    "voucherUserWechat", used == null ? "" : J.s(used, "weixin")));
        });

        d.get("api-elephant/reward/config", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : c.state.rows("feedbackReasons")) {
                list.add(J.o("code", J.s(r, "code"), "desc", J.s(r, "desc")));
            }
            return Reply.ok(J.o("listFeedbackReason", list));
        });
        d.post("api-elephant/reward/page", c -> {
            JsonObject u = c.user();
            int status = c.num("status", 1);
            List<JsonObject> rows = c.state.rows("rewards", r -> J.strs(J.arr(r, "userIds")).contains(J.s(u, "id"))
                    && (status <= 0 || J.i(r, "status") == status));
            JsonArray list = new JsonArray();
            for (JsonObject r : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
                list.add(J.o("id", J.s(r, "id"), "rewardName", J.s(r, "name"), "status", J.i(r, "status")));
            }
            return Reply.ok(J.o("list", list, "total", rows.size()));
        });
        d.get("api-elephant/reward/userDetail/{rewardId}", c -> Reply.ok(rewardDetail(c, c.user(), c.lng("rewardId", -1))));
        d.get("api-elephant/reward/historyDetail/{rewardId}", c -> Reply.ok(rewardDetail(c, c.user(), c.lng("rewardId", -1))));
        d.post("api-elephant/reward/saveApply", ActivityHandlers::rewardSave);
        d.get("api-elephant/reward/feedbackCheck/{rewardId}", c -> {
            JsonObject fb = rewardFeedback(c, c.user(), c.lng("rewardId", -1));
            return Reply.ok(J.o("reasonDesc", fb == null ? "" : feedbackReason(c, J.s(fb, "reasonCode")),
                    "reasonDetail", fb == null ? "" : J.s(fb, "reasonDetail"), "approved", fb != null && J.has(fb, "approveNote"),
                    "approveNote", fb == null ? "" : J.s(fb, "approveNote")));
        });
        d.post("api-elephant/reward/feedbackSave", c -> {
            JsonObject u = c.user();
            long rewardId = c.lng("rewardId", -1);
            rewardDetail(c, u, rewardId);
            if (feedbackReason(c, c.str("reasonCode")).isEmpty()) {
                throw new Refusal(100400, "请选择反馈原因");
            }
            if (c.str("reasonDetail").trim().isEmpty()) {
                throw new Refusal(100400, "请输入反馈内容");
            }
            if (rewardFeedback(c, u, rewardId) != null) {
                throw new Refusal(100400, "您已提交过反馈");
            }
            c.state.insert("rewardFeedbacks", J.o("userId", J.l(u, "id"), "rewardId", rewardId, "itemId", c.lng("itemId", 0),
                    "reasonCode", c.str("reasonCode"), "reasonDetail", c.str("reasonDetail"), "time", c.state.now()));
            return Reply.done("提交成功");
        });

        d.post("api-elephant/activity/list", c -> {
            JsonObject u = c.user();
            JsonArray list = new JsonArray();
            for (JsonObject t : c.state.rows("travels")) {
                list.add(J.o("id", J.s(t, "id"), "title", J.s(t, "title"),
                        "canParticipate", String.valueOf(J.strs(J.arr(t, "userIds")).contains(J.s(u, "id")))));
            }
            return Reply.ok(J.o("list", list));
        });
        d.get("api-elephant/activity/detail", ActivityHandlers::travelDetail);
        d.get("api-elephant/activity/introduction", c -> {
            JsonObject t = c.state.need("travels", c.lng("activityId", -1), "活动不存在");
            return Reply.ok(J.o("title", J.s(t, "title"), "imageUrlList", ShopHandlers.absList(c, J.arr(t, "images")),
                    "musicUrl", c.server.abs(J.s(t, "music")), "content", J.s(t, "title")));
        });
        d.get("api-elephant/activity/userInfo", ActivityHandlers::travelUserInfo);
        d.post("api-elephant/activity/saveApply", ActivityHandlers::travelApply);
        d.get("api-elephant/activity/reasonList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : c.state.rows("travelReasons")) {
                list.add(J.o("code", J.s(r, "code"), "desc", J.s(r, "desc")));
            }
            return Reply.ok(J.o("list", list));
        });
        d.post("api-elephant/activity/saveReason", c -> {
            JsonObject u = c.user();
            JsonObject t = c.state.need("travels", c.lng("activityId", -1), "活动不存在");
            if (c.str("reasonCode").isEmpty()) {
                throw new Refusal(100400, "请选择原因");
            }
            JsonObject a = travelApplyOf(c, u, J.l(t, "id"));
            if (a == null) {
                a = c.state.insert("travelApplies", J.o("userId", J.l(u, "id"), "activityId", J.l(t, "id")));
            }
            a.addProperty("participate", false);
            a.addProperty("reasonCode", c.str("reasonCode"));
            a.addProperty("reasonDesc", c.str("reasonDesc"));
            a.addProperty("reasonRemark", c.str("reasonRemark"));
            a.addProperty("time", c.state.now());
            return Reply.done("提交成功");
        });
        d.get("api-elephant/activityTourism/tripModeList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : c.state.rows("tripModes")) {
                out.add(J.o("id", J.s(m, "id"), "name", J.s(m, "name")));
            }
            return Reply.ok(out);
        });
        d.post("api-elephant/activityTourism/addTraffic", c -> {
            JsonObject u = c.user();
            JsonObject a = c.state.byId("travelApplies", c.lng("applyId", -1));
            if (a == null || J.l(a, "userId") != J.l(u, "id")) {
                throw new Refusal(100404, "请先报名");
            }
            if (c.str("tripMode").isEmpty() || c.str("arriveTime").isEmpty()) {
                throw new Refusal(100400, "请完善出行信息");
            }
            a.add("traffic", c.obj().deepCopy());
            return Reply.done("提交成功");
        });
        d.get("api-elephant/activityTourism/trafficDetail", c -> {
            JsonObject u = c.user();
            JsonObject a = c.state.byId("travelApplies", c.lng("applyId", -1));
            if (a == null || J.l(a, "userId") != J.l(u, "id") || J.obj(a, "traffic") == null) {
                throw new Refusal(100404, "暂无出行信息");
            }
            JsonObject t = J.obj(a, "traffic").deepCopy();
            t.addProperty("applyId", J.s(a, "id"));
            return Reply.ok(t);
        });

        d.post("api-logistics/logistic/track", ActivityHandlers::track);
    }

    // ---------------------------------------------------------------- rush-buy

    static JsonObject myApply(Call c, JsonObject u, long activityId) {
        for (JsonObject a : c.state.rows("panicApplies", x -> J.l(x, "userId") == J.l(u, "id") && J.l(x, "activityId") == activityId
                && J.i(x, "status") == 1)) {
            return a;
        }
        throw new Refusal(100404, "您还没有报名该活动");
    }

    static JsonObject applyOrNull(Call c, JsonObject u, long activityId) {
        try {
            return myApply(c, u, activityId);
        } catch (Refusal r) {
            return null;
        }
    }

    static JsonObject panicDetail(Call c, JsonObject u, long id) {
        JsonObject act = c.state.need("panicActivities", id, "活动不存在");
        JsonObject apply = applyOrNull(c, u, id);
        JsonArray skus = new JsonArray();
        for (JsonObject s : J.objs(J.arr(act, "skus"))) {
            JsonObject g = c.state.byId("goods", J.l(s, "goodsId"));
            int chosen = 0;
            if (apply != null) {
                for (JsonObject x : J.objs(J.arr(apply, "skus"))) {
                    if (J.l(x, "skuId") == J.l(s, "skuId")) {
                        chosen = J.i(x, "quantity");
                    }
                }
            }
            skus.add(J.o("skuId", J.s(s, "skuId"), "goodsName", J.s(g, "name"), "goodsImg", c.server.abs(J.s(g, "picture")),
                    "price", J.d(s, "price"), "minQuantity", J.i(s, "min"), "maxQuantity", J.i(s, "max"),
                    "quantityMultiplier", J.i(s, "multiple"), "mustSelect", J.b(s, "mustSelect"), "quantityOptional", J.b(s, "quantityOptional"),
                    "soldOut", J.i(g, "stock") <= 0, "check", chosen > 0 || J.b(s, "mustSelect"),
                    "quantity", chosen > 0 ? chosen : J.i(s, "min")));
        }
        return J.o("id", id, "banner", c.server.abs(J.s(act, "banner")), "title", J.s(act, "title"), "skus", skus,
                "deductionConditions", J.arr(act, "deductionConditions"), "expressPrice", J.d(act, "expressPrice"),
                "applyStatus", apply == null ? 0 : 1, "applyCancel", apply != null && !J.b(apply, "allocated"));
    }

    static Object panicApply(Call c) {
        JsonObject u = c.user();
        long id = c.lng("activityId", -1);
        JsonObject act = c.state.need("panicActivities", id, "活动不存在");
        if (applyOrNull(c, u, id) != null) {
            throw new Refusal(100400, "您已报名该活动");
        }
        JsonArray chosen = new JsonArray();
        double total = 0;
        for (JsonObject s : J.objs(J.arr(act, "skus"))) {
            int q = 0;
            for (JsonObject x : J.objs(J.arr(c.obj(), "skus"))) {
                if (J.l(x, "skuId") == J.l(s, "skuId")) {
                    q = J.i(x, "quantity");
                }
            }
            if (q == 0 && J.b(s, "mustSelect")) {
                throw new Refusal(100400, "请选择必选商品");
            }
            if (q == 0) {
                continue;
            }
            if (q < J.i(s, "min")) {
                throw new Refusal(100400, "已达到最小限购");
            }
            if (q > J.i(s, "max")) {
                throw new Refusal(100400, "已达到最大限购");
            }
            chosen.add(J.o("skuId", J.l(s, "skuId"), "goodsId", J.l(s, "goodsId"), "quantity", q, "price", J.d(s, "price")));
            total += q * J.d(s, "price");
        }
        if (chosen.size() == 0) {
            throw new Refusal(100400, "请选择商品");
        }
        List<JsonObject> lines = new java.util.ArrayList<>();
        for (JsonObject x : J.objs(chosen)) {
            lines.add(J.o("goodsId", J.l(x, "goodsId"), "num", J.i(x, "quantity"), "price", J.d(x, "price")));
        }
        // The condition the request names takes its deduction off when the goods reach its amount.
        double deduction = 0;
        for (JsonObject d : J.objs(J.arr(act, "deductionConditions"))) {
            JsonObject config = J.obj(d, "config");
            if (J.l(d, "conditionId") == c.lng("deductionConditionId", -1) && total >= J.d(config, "conditionAmount")) {
                deduction = J.d(config, "deductionAmount");
            }
        }
        JsonObject order = ShopHandlers.newOrder(c, u, "HD", 7, lines, 0, 0, J.d(act, "expressPrice"));
        order.addProperty("discount", deduction);
        JsonObject parent = c.state.byId("users", J.l(u, "parentId"));
        c.state.insert("panicApplies", J.o("activityId", id, "userId", J.l(u, "id"), "skus", chosen, "status", 1,
                "time", c.state.now(), "goodsAmount", J.round2(total), "expressAmount", J.d(act, "expressPrice"),
                "deductionAmount", deduction,
                "allocations", new JsonArray(), "orderNo", J.s(order, "orderNo"), "approve", 0,
                "approverId", parent == null ? 0 : J.l(parent, "id")));
        return Reply.done("报名成功");
    }

    static void cancelApply(Call c, JsonObject u, long activityId) {
        JsonObject a = myApply(c, u, activityId);
        if (J.b(a, "allocated")) {
            throw new Refusal(100400, "已完成配货，不能放弃");
        }
        a.addProperty("status", 2);
        JsonObject o = c.state.find("orders", "orderNo", J.s(a, "orderNo"));
        if (o != null && J.i(o, "status") <= 2) {
            ShopHandlers.cancelOrder(c, o, u);
        }
    }

    static JsonObject applyDetail(Call c, JsonObject u, long activityId) {
        JsonObject a = myApply(c, u, activityId);
        JsonArray skus = new JsonArray();
        for (JsonObject x : J.objs(J.arr(a, "skus"))) {
            JsonObject g = c.state.byId("goods", J.l(x, "goodsId"));
            skus.add(J.o("goodsName", J.s(g, "name"), "goodsImg", c.server.abs(J.s(g, "picture")), "price", J.d(x, "price"),
                    "quantity", J.s(x, "quantity")));
        }
        JsonArray nodes = J.a(J.o("nodeDesc", "提交报名", "operateTime", J.s(a, "time"), "operated", 1),
                J.o("nodeDesc", "完成配货", "operateTime", J.b(a, "allocated") ? c.state.today() : "", "operated", J.b(a, "allocated") ? 1 : 0));
        // Submitted once an address has goods allocated to it; each shipped allocation is a parcel.
        boolean submitted = false;
        JsonArray parcels = new JsonArray();
        for (JsonObject al : J.objs(J.arr(a, "allocations"))) {
            if (J.b(al, "invalid")) {
                continue;
            }
            submitted = true;
            JsonObject s = J.obj(al, "shipped");
            if (s != null) {
                parcels.add(J.o("orderNo", J.s(s, "orderNo"), "expressCompany", J.s(s, "name"), "expressNo", J.s(s, "no"),
                        "applySubId", J.l(al, "id")));
            }
        }
        double goods = J.d(a, "goodsAmount");
        double express = J.d(a, "expressAmount");
        return J.o("id", J.l(a, "id"), "skus", skus, "nodes", nodes, "submitted", submitted, "expressNos", parcels,
                "totalAmount", J.round2(goods + express - J.d(a, "deductionAmount")), "originalAmount", goods, "expressAmount", express,
                "deductionAmount", J.d(a, "deductionAmount"));
    }

    static int allocatedOf(JsonObject a, long skuId) {
        int n = 0;
        for (JsonObject al : J.objs(J.arr(a, "allocations"))) {
            if (J.b(al, "invalid")) {
                continue;
            }
            for (JsonObject x : J.objs(J.arr(al, "skus"))) {
                if (J.l(x, "skuId") == skuId) {
                    n += J.i(x, "num");
                }
            }
        }
        return n;
    }

    static Object unallocated(Call c) {
        JsonObject a = myApply(c, c.user(), c.lng("activityId", -1));
        JsonArray skus = new JsonArray();
        for (JsonObject x : J.objs(J.arr(a, "skus"))) {
            JsonObject g = c.state.byId("goods", J.l(x, "goodsId"));
            int left = J.i(x, "quantity") - allocatedOf(a, J.l(x, "skuId"));
            if (left > 0) {
                skus.add(J.o("skuId", J.s(x, "skuId"), "goodsName", J.s(g, "name"), "goodsImg", c.server.abs(J.s(g, "picture")),
                        "price", J.d(x, "price"), "currentNum", left, "num", String.valueOf(left), "freightPrice", 0.0, "check", false));
            }
        }
        return Reply.ok(J.o("applyStatus", J.b(a, "allocated") ? "2" : "1", "multipleAddress", true, "skus", skus));
    }

    static Object allocated(Call c) {
        JsonObject a = myApply(c, c.user(), c.lng("activityId", -1));
        JsonArray out = new JsonArray();
        for (JsonObject al : J.objs(J.arr(a, "allocations"))) {
            if (!J.b(al, "invalid")) {
                out.add(J.o("id", J.l(al, "id"), "applySubId", J.l(al, "id"), "name", J.s(al, "name"), "phone", J.s(al, "phone"),
                        "province", J.s(al, "province"), "city", J.s(al, "city"), "area", J.s(al, "county"),
                        "address", J.s(al, "address"), "number", J.objs(J.arr(al, "skus")).stream().mapToInt(x -> J.i(x, "num")).sum()));
            }
        }
        return Reply.ok(J.o("applyStatus", J.b(a, "allocated") ? "2" : "1", "multipleAddress", true, "addresses", out));
    }

    static Object allocate(Call c) {
        JsonObject u = c.user();
        JsonObject a = myApply(c, u, c.lng("activityId", c.lng("applyId", -1)));
        String name = c.first("name", "receiverName").trim();
        String phone = c.first("phone", "receiverPhone", "receiverMobile", "mobile").trim();
        if (name.isEmpty()) {
            throw new Refusal(100400, "姓名不能空");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(100400, "请输入11位手机号码");
        }
        JsonArray skus = new JsonArray();
        for (JsonObject x : J.objs(J.arr(c.obj(), "skus"))) {
            long skuId = J.l(x, "skuId");
            int num = J.has(x, "num") ? J.i(x, "num") : J.i(x, "quantity");
            int max = 0;
            for (JsonObject s : J.objs(J.arr(a, "skus"))) {
                if (J.l(s, "skuId") == skuId) {
                    max = J.i(s, "quantity") - allocatedOf(a, skuId);
                }
            }
            if (num <= 0 || num > max) {
                throw new Refusal(100400, "配货数量超出未配货数量");
            }
            skus.add(J.o("skuId", skuId, "num", num));
        }
        if (skus.size() == 0) {
            throw new Refusal(100400, "请选择商品");
        }
        JsonArray list = J.arr(a, "allocations");
        long id = 1;
        for (JsonObject al : J.objs(list)) {
            id = Math.max(id, J.l(al, "id") + 1);
        }
        list.add(J.o("id", id, "name", name, "phone", phone, "province", c.str("provinceName"), "city", c.str("cityName"),
                "county", c.first("countyName", "areaName"), "provinceId", c.lng("provinceId", 0), "cityId", c.lng("cityId", 0),
                "areaId", c.lng("areaId", 0), "address", c.first("address", "addressDetail", "detailAddr"), "skus", skus));
        a.add("allocations", list);
        return Reply.done("配货成功");
    }

    // ---------------------------------------------------------------- exchange codes

    static String codeStatus(JsonObject k) {
        switch (J.i(k, "status")) {
            case 0:
                return "未使用";
            case 1:
                return "已使用";
            default:
                return "已过期";
        }
    }

    static Object codes(Call c) {
        JsonObject u = c.user();
        String use = c.str("useStatus");
        List<JsonObject> rows = c.state.rows("exchangeCodes", k -> J.l(k, "userId") == J.l(u, "id")
                && (use.isEmpty() || J.s(k, "status").equals(use)));
        rows.sort(Comparator.comparing((JsonObject k) -> J.l(k, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject k : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
            list.add(J.o("id", J.s(k, "id"), "voucherNo", J.s(k, "voucherNo"), "ruleName", J.s(k, "ruleName"),
                    "useStatusDesc", codeStatus(k), "startDate", J.s(k, "startDate"), "endDate", J.s(k, "endDate"),
                    "validityDate", J.s(k, "startDate") + " 至 " + J.s(k, "endDate")));
        }
        return Reply.ok(J.o("list", list, "total", String.valueOf(rows.size())));
    }

    // ---------------------------------------------------------------- awards

    static JsonObject rewardApply(Call c, JsonObject u, long rewardId) {
        for (JsonObject a : c.state.rows("rewardApplies", x -> J.l(x, "userId") == J.l(u, "id") && J.l(x, "rewardId") == rewardId)) {
            return a;
        }
        return null;
    }

    static JsonObject rewardDetail(Call c, JsonObject u, long rewardId) {
        JsonObject r = c.state.need("rewards", rewardId, "奖励不存在");
        if (!J.strs(J.arr(r, "userIds")).contains(J.s(u, "id"))) {
            throw new Refusal(100403, "您没有该奖励");
        }
        JsonObject a = rewardApply(c, u, rewardId);
        JsonArray goods = new JsonArray();
        for (JsonObject x : J.objs(J.arr(r, "goods"))) {
            JsonObject g = c.state.byId("goods", J.l(x, "goodsId"));
            goods.add(J.o("goodsName", J.s(g, "name"), "goodsImg", c.server.abs(J.s(g, "picture")), "num", J.i(x, "num"),
                    "price", J.d(g, "price")));
        }
        JsonObject fb = rewardFeedback(c, u, rewardId);
        // Page types of the app: 1 the award to claim, 2 its address form (claimed), 4 the feedback given instead.
        return J.o("id", (int) rewardId, "rewardId", rewardId, "itemId", rewardId, "applyId", a == null ? 0 : J.l(a, "id"),
                "pageType", a != null ? 2 : fb != null ? 4 : 1, "isApproved", a != null && J.i(a, "approveStatus") == 1, "popupFeedback", false, "rewardContent", J.s(r, "content"),
                "goodsList", goods, "approveStatus", a == null ? 0 : J.i(a, "approveStatus"),
                "receiverName", a == null ? "" : J.s(a, "receiverName"), "receiverMobile", a == null ? "" : J.s(a, "receiverMobile"),
                "addressInfo", a == null ? "" : J.s(a, "provinceName") + J.s(a, "cityName") + J.s(a, "areaName"),
                "addrDetail", a == null ? "" : J.s(a, "addrDetail"), "provinceCode", a == null ? 0 : J.l(a, "provinceCode"),
                "provinceName", a == null ? "" : J.s(a, "provinceName"), "cityCode", a == null ? 0 : J.l(a, "cityCode"),
                "cityName", a == null ? "" : J.s(a, "cityName"), "areaCode", a == null ? 0 : J.l(a, "areaCode"),
                "areaName", a == null ? "" : J.s(a, "areaName"), "erpPushed", a != null && J.has(a, "shipped"),
                "summaryShow", J.b(r, "summaryShow"), "reasonCode", fb == null ? 0 : J.i(fb, "reasonCode"),
                "reasonDesc", fb == null ? "" : feedbackReason(c, J.s(fb, "reasonCode")), "reasonDetail", fb == null ? "" : J.s(fb, "reasonDetail"));
    }

    static JsonObject rewardFeedback(Call c, JsonObject u, long rewardId) {
        for (JsonObject f : c.state.rows("rewardFeedbacks", x -> J.l(x, "userId") == J.l(u, "id") && J.l(x, "rewardId") == rewardId)) {
            return f;
        }
        return null;
    }

    /** The text of a feedback reason code of the reward config, or "" for an unknown code. */
    static String feedbackReason(Call c, String code) {
        JsonObject r = c.state.find("feedbackReasons", "code", code);
        return r == null ? "" : J.s(r, "desc");
    }

    static Object rewardSave(Call c) {
        JsonObject u = c.user();
        long rewardId = c.lng("rewardId", -1);
        rewardDetail(c, u, rewardId);
        if (c.str("receiverName").trim().isEmpty()) {
            throw new Refusal(100400, "请输入收货人姓名");
        }
        if (!c.str("receiverMobile").matches("1\\d{10}")) {
            throw new Refusal(100400, "请输入11位手机号码");
        }
        if (c.str("addrDetail").trim().length() < 5) {
            throw new Refusal(100400, "详细地址不能少于5个字");
        }
        JsonObject a = rewardApply(c, u, rewardId);
        boolean fresh = a == null;
        if (fresh) {
            a = c.state.insert("rewardApplies", J.o("userId", J.l(u, "id"), "rewardId", rewardId, "time", c.state.now(), "approveStatus", 0));
        }
        for (String k : new String[]{"receiverName", "receiverMobile", "addrDetail", "provinceName", "cityName", "areaName"}) {
            a.addProperty(k, c.str(k));
        }
        for (String k : new String[]{"provinceCode", "cityCode", "areaCode"}) {
            a.addProperty(k, c.lng(k, 0));
        }
        return Reply.done(fresh ? "报名成功" : "修改成功");
    }

    // ---------------------------------------------------------------- travel

    static JsonObject travelApplyOf(Call c, JsonObject u, long activityId) {
        for (JsonObject a : c.state.rows("travelApplies", x -> J.l(x, "userId") == J.l(u, "id") && J.l(x, "activityId") == activityId)) {
            return a;
        }
        return null;
    }

    static Object travelDetail(Call c) {
        JsonObject u = c.user();
        JsonObject t = c.state.need("travels", c.lng("activityId", -1), "活动不存在");
        boolean can = J.strs(J.arr(t, "userIds")).contains(J.s(u, "id"));
        JsonObject a = travelApplyOf(c, u, J.l(t, "id"));
        // The app's user statuses: 2 declared not to take part, 3 applied (then approveStatus counts).
        int userStatus = !can ? 0 : a == null ? 1 : J.b(a, "participate") ? 3 : 2;
        return Reply.ok(J.o("applyId", a == null ? null : J.s(a, "id"), "userStatus", userStatus,
                "approveStatus", a == null ? null : "1", "reasonDesc", a == null ? "" : J.s(a, "reasonDesc"),
                "reasonRemark", a == null ? null : J.s(a, "reasonRemark"), "remark", can ? "" : "您无法参加本次活动",
                "musicUrl", c.server.abs(J.s(t, "music")), "imageUrlList", ShopHandlers.absList(c, J.arr(t, "images")),
                "pageTurningEffect", 1, "activityStatus", J.i(t, "status"), "successImgUrl", c.server.abs("files/img/travel_ok.png"),
                "submitted", a != null, "templateId", J.i(t, "templateId"), "templateName", J.s(t, "templateName")));
    }

    static Object travelUserInfo(Call c) {
        JsonObject u = c.user();
        JsonObject t = c.state.need("travels", c.lng("activityId", -1), "活动不存在");
        if (!J.strs(J.arr(t, "userIds")).contains(J.s(u, "id"))) {
            throw new Refusal(100403, "您无法参加本次活动");
        }
        JsonObject a = travelApplyOf(c, u, J.l(t, "id"));
        JsonArray contents = new JsonArray();
        for (JsonObject f : J.objs(J.arr(t, "fields"))) {
            String value = "";
            if (a != null) {
                for (JsonObject x : J.objs(J.arr(a, "contents"))) {
                    if (J.s(x, "fieldName").equals(J.s(f, "fieldName"))) {
                        value = J.s(x, "fieldValue");
                    }
                }
            }
            contents.add(J.o("fieldName", J.s(f, "fieldName"), "fieldType", J.i(f, "fieldType"), "required", J.b(f, "required"),
                    "sequence", J.s(f, "sequence"), "fieldValue", value, "content", value));
        }
        JsonArray files = new JsonArray();
        for (JsonObject f : J.objs(J.arr(t, "files"))) {
            String value = "";
            if (a != null) {
                for (JsonObject x : J.objs(J.arr(a, "files"))) {
                    if (J.s(x, "fieldName").equals(J.s(f, "fieldName"))) {
                        value = J.s(x, "fieldValue");
                    }
                }
            }
            files.add(J.o("fieldName", J.s(f, "fieldName"), "fieldType", J.i(f, "fieldType"), "required", J.s(f, "required"),
                    "sequence", J.s(f, "sequence"), "fieldValue", value));
        }
        return Reply.ok(J.o("submitted", a != null, "reasonDesc", a == null ? "" : J.s(a, "reasonDesc"),
                "reasonRemark", a == null ? "" : J.s(a, "reasonRemark"), "approveStatus", a == null ? 0 : 1,
                "applyContentList", contents, "applyFileList", files,
                "addressInfo", a == null ? null : J.obj(a, "addressInfo"), "applyId", a == null ? null : J.s(a, "id")));
    }

    static Object travelApply(Call c) {
        JsonObject u = c.user();
        JsonObject t = c.state.need("travels", c.lng("activityId", -1), "活动不存在");
        if (!J.strs(J.arr(t, "userIds")).contains(J.s(u, "id"))) {
            throw new Refusal(100403, "您无法参加本次活动");
        }
        JsonArray contents = J.arr(c.obj(), "applyContentList");
        for (JsonObject f : J.objs(J.arr(t, "fields"))) {
            boolean given = false;
            for (JsonObject x : J.objs(contents)) {
                if (J.s(x, "fieldName").equals(J.s(f, "fieldName")) && !J.s(x, "fieldValue").trim().isEmpty()) {
                    given = true;
                    if (J.i(f, "fieldType") == 3 && !J.s(x, "fieldValue").trim().matches("\\d{17}[0-9Xx]")) {
                        throw new Refusal(100400, "身份证号码格式不正确");
                    }
                }
            }
            if (!given && J.b(f, "required")) {
                throw new Refusal(100400, "请填写" + J.s(f, "fieldName"));
            }
        }
        JsonObject a = travelApplyOf(c, u, J.l(t, "id"));
        if (a == null) {
            a = c.state.insert("travelApplies", J.o("userId", J.l(u, "id"), "activityId", J.l(t, "id")));
        }
        a.addProperty("participate", true);
        a.add("contents", contents);
        a.add("files", J.arr(c.obj(), "applyFileList"));
        JsonObject addr = J.obj(c.obj(), "addressInfo");
        a.add("addressInfo", addr);
        a.addProperty("address", addr == null ? "" : J.s(addr, "provinceName") + J.s(addr, "cityName") + J.s(addr, "countyName")
                + J.s(addr, "addressDetail"));
        a.addProperty("time", c.state.now());
        return Reply.done("提交成功");
    }

    static JsonObject sku(Call c, JsonObject apply, long skuId) {
        for (JsonObject x : J.objs(J.arr(apply, "skus"))) {
            if (J.l(x, "skuId") == skuId) {
                return x;
            }
        }
        return new JsonObject();
    }

    /** The apply and the allocation with the id, of the user's applies. */
    static JsonObject[] allocation(Call c, JsonObject u, long applySubId) {
        for (JsonObject a : c.state.rows("panicApplies", x -> J.l(x, "userId") == J.l(u, "id") && J.i(x, "status") == 1)) {
            for (JsonObject al : J.objs(J.arr(a, "allocations"))) {
                if (J.l(al, "id") == applySubId && !J.b(al, "invalid")) {
                    return new JsonObject[]{a, al};
                }
            }
        }
        throw new Refusal(100404, "配货记录不存在");
    }

    // ---------------------------------------------------------------- team applications

    /** Applications of my team's members to the activity: approve -1 all, 0 waiting, 1 approved, 2 rejected. */
    static List<JsonObject> teamApplies(Call c, JsonObject u, long activityId, int approve) {
        List<Long> team = new java.util.ArrayList<>();
        for (JsonObject m : LoginHandlers.team(c, J.l(u, "id"))) {
            team.add(J.l(m, "id"));
        }
        return c.state.rows("panicApplies", a -> J.l(a, "activityId") == activityId && J.i(a, "status") == 1
                && team.contains(J.l(a, "userId")) && (approve < 0 || J.i(a, "approve") == approve));
    }

    static Object teamReport(Call c) {
        JsonObject u = c.user();
        long id = c.lng("activityId", -1);
        c.state.need("panicActivities", id, "活动不存在");
        List<JsonObject> all = teamApplies(c, u, id, -1);
        int waiting = 0;
        int approved = 0;
        int rejected = 0;
        int mineWaiting = 0;
        int mineApproved = 0;
        for (JsonObject a : all) {
            int st = J.i(a, "approve");
            waiting += st == 0 ? 1 : 0;
            approved += st == 1 ? 1 : 0;
            rejected += st == 2 ? 1 : 0;
            if (J.l(a, "approverId") == J.l(u, "id")) {
                mineWaiting += st == 0 ? 1 : 0;
                mineApproved += st == 1 ? 1 : 0;
            }
        }
        return Reply.ok(J.o("applyNum", all.size(), "unapprovedNum", waiting, "approvedNum", approved, "rejectNum", rejected,
                "approve", J.o("approveUserId", J.i(u, "id"), "title", J.s(u, "nickName"), "unapprovedNum", mineWaiting,
                        "approvedNum", mineApproved)));
    }

    static Object teamApprovers(Call c) {
        JsonObject u = c.user();
        long id = c.lng("activityId", -1);
        String keyword = c.str("keyword").trim();
        JsonArray list = new JsonArray();
        for (JsonObject m : c.state.rows("users", x -> J.l(x, "parentId") == J.l(u, "id"))) {
            if (!keyword.isEmpty() && !J.s(m, "nickName").contains(keyword) && !J.s(m, "phone").contains(keyword)) {
                continue;
            }
            int waiting = 0;
            int approved = 0;
            for (JsonObject a : teamApplies(c, m, id, -1)) {
                if (J.l(a, "approverId") == J.l(m, "id")) {
                    waiting += J.i(a, "approve") == 0 ? 1 : 0;
                    approved += J.i(a, "approve") == 1 ? 1 : 0;
                }
            }
            list.add(J.o("approveUserId", J.l(m, "id"), "title", J.s(m, "nickName"), "unapprovedNum", waiting,
                    "approvedNum", approved));
        }
        return Reply.ok(J.o("list", J.arr(J.page(J.objs(list), c.num("pageNo", 1), c.num("pageSize", 10)))));
    }

    static Object teamApplyItems(Call c) {
        JsonObject u = c.user();
        long approver = c.lng("approveUserId", J.l(u, "id"));
        int status = c.num("status", 0);
        String keyword = c.str("keyword").trim();
        JsonArray list = new JsonArray();
        for (JsonObject a : c.state.rows("panicApplies", x -> J.l(x, "activityId") == c.lng("activityId", -1)
                && J.i(x, "status") == 1 && J.l(x, "approverId") == approver && J.i(x, "approve") == status)) {
            JsonObject who = c.state.byId("users", J.l(a, "userId"));
            if (!keyword.isEmpty() && !J.s(who, "nickName").contains(keyword) && !J.s(who, "phone").contains(keyword)) {
                continue;
            }
            list.add(J.o("userName", J.s(who, "nickName"), "userMobile", J.s(who, "phone"),
                    "amount", J.round2(J.d(a, "goodsAmount") + J.d(a, "expressAmount") - J.d(a, "deductionAmount")), "applyId", J.l(a, "id")));
        }
        return Reply.ok(J.o("list", list));
    }

    /** The superior approves or rejects a member's application (reply: code as text). */
    static Object decideTeamApply(Call c, boolean agree) {
        JsonObject u = c.user();
        JsonObject a = c.state.byId("panicApplies", c.lng("applyId", -1));
        if (a == null || J.l(a, "approverId") != J.l(u, "id")) {
            return J.o("code", "404", "message", "报名记录不存在");
        }
        if (J.i(a, "approve") != 0) {
            return J.o("code", "400", "message", "该报名已处理");
        }
        a.addProperty("approve", agree ? 1 : 2);
        return J.o("code", "200", "message", agree ? "同意成功" : "拒绝成功");
    }

    // ---------------------------------------------------------------- activity orders

    static JsonObject actOrder(Call c, JsonObject o) {
        JsonArray items = new JsonArray();
        for (JsonObject it : J.objs(ShopHandlers.items(c, o))) {
            items.add(J.o("skuId", J.l(it, "id"), "goodsName", J.s(it, "goodsName"), "goodsImg", J.s(it, "goodsImg"),
                    "price", J.d(it, "price"), "num", J.i(it, "num")));
        }
        return J.o("id", J.l(o, "id"), "orderNo", J.s(o, "orderNo"), "status", J.i(o, "status"), "statusDesc", ShopHandlers.statusDesc(o),
                "totalNum", ShopHandlers.goodsNum(o), "totalPrice", ShopHandlers.total(o), "itemList", items,
                "payChannelCodes", J.a("APPWEIXIN", "OFFLINE"));
    }

    static Object actOrders(Call c) {
        JsonObject u = c.user();
        String status = c.str("status");
        String activityId = c.str("activityId");
        List<JsonObject> rows = c.state.rows("orders", o -> J.l(o, "userId") == J.l(u, "id") && J.i(o, "orderType") == 7
                && (status.isEmpty() || "0".equals(status) || J.s(o, "status").equals(status)));
        if (!activityId.isEmpty()) {
            rows.removeIf(o -> c.state.rows("panicApplies", a -> J.s(a, "orderNo").equals(J.s(o, "orderNo"))
                    && J.s(a, "activityId").equals(activityId)).isEmpty());
        }
        rows.sort(Comparator.comparing((JsonObject o) -> J.s(o, "createTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject o : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
            list.add(actOrder(c, o));
        }
        return Reply.ok(J.o("list", list, "total", rows.size()));
    }

    // ---------------------------------------------------------------- tracking

    /** The parcel's route: made from the order's shipping record (courier, times). */
    static Object track(Call c) {
        c.user();
        String orderNo = c.str("orderNo");
        String expressNo = c.str("expressNo");
        JsonObject o = orderNo.isEmpty() ? null : c.state.find("orders", "orderNo", orderNo);
        if (o == null && !expressNo.isEmpty()) {
            for (JsonObject x : c.state.rows("orders", x -> J.obj(x, "courier") != null)) {
                if (J.s(J.obj(x, "courier"), "no").equals(expressNo)) {
                    o = x;
                }
            }
        }
        JsonArray expresses = new JsonArray();
        JsonObject shipped = o != null ? null : shippedAward(c, expressNo.isEmpty() ? orderNo : expressNo);
        if (shipped != null) {
            // An award's (bizType 3) or a rush-buy allocation's (bizType 2) parcel: collected when shipped, delivered at its sign time if any.
            JsonArray nodes = J.a(J.o("desc", "快件已揽收", "time", J.s(shipped, "time")));
            if (J.has(shipped, "signTime")) {
                nodes.add(J.o("desc", "快件已签收", "time", J.s(shipped, "signTime")));
            }
            expresses.add(J.o("expressNo", J.s(shipped, "no"), "expressCompany", J.s(shipped, "name"), "expressCode", J.s(shipped, "code"),
                    "expressIcon", J.s(shipped, "code"), "expressStatus", J.has(shipped, "signTime") ? 3 : 1, "nodes", nodes));
        }
        if (o != null && J.obj(o, "courier") != null) {
            JsonObject k = J.obj(o, "courier");
            String from = J.has(o, "payTime") ? J.s(o, "payTime") : J.s(o, "createTime");
            JsonArray nodes = J.a(J.o("desc", "快件已揽收", "time", from));
            if (J.i(o, "status") >= 4) {
                nodes.add(J.o("desc", "快件运输中", "time", from));
            }
            if (J.i(o, "status") == 5) {
                nodes.add(J.o("desc", "快件已签收", "time", J.has(o, "receiveTime") ? J.s(o, "receiveTime") : from));
            }
            expresses.add(J.o("expressNo", J.s(k, "no"), "expressCompany", J.s(k, "name"), "expressCode", J.s(k, "code"),
                    "expressStatus", J.i(o, "status") == 5 ? 3 : 1, "nodes", nodes));
        }
        return Reply.ok(J.o("orderNo", o == null ? orderNo : J.s(o, "orderNo"), "expresses", expresses));
    }

    /** The shipment of an award claim or of a rush-buy allocation with the express number, or null. */
    static JsonObject shippedAward(Call c, String expressNo) {
        for (JsonObject a : c.state.rows("rewardApplies", x -> J.obj(x, "shipped") != null)) {
            if (J.s(J.obj(a, "shipped"), "no").equals(expressNo)) {
                return J.obj(a, "shipped");
            }
        }
        for (JsonObject a : c.state.rows("panicApplies")) {
            for (JsonObject al : J.objs(J.arr(a, "allocations"))) {
                if (J.obj(al, "shipped") != null && J.s(J.obj(al, "shipped"), "no").equals(expressNo)) {
                    return J.obj(al, "shipped");
                }
            }
        }
        return null;
    }
}
