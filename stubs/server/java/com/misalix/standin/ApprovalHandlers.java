/*
 * Serves an agent's approval screens from in-memory Gson rows in the call's state: register binds
 * counters and both PHP-style and REST routes on the Dispatcher, and each route reads or changes
 * rows such as upgradeApplies, rechargeRequests, cancelApplies and orders. Lists keep rows whose
 * approver or owner matches the signed-in user, sort them newest first by their time string and
 * page them with J.page. Before deciding, the own* lookups throw a Refusal when the row belongs to
 * someone else. decideRank, decideRecharge and decideCancel refuse rows no longer at status 0, and
 * the expense decisions refuse orders not at status 2.
 */
package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server (test side only): my approvals: agent rank upgrades,
 * subordinates' wallet-paid and offline-paid orders, wallet recharge requests, account
 * cancellations, my own upgrade applications, fee (upgrade expense) orders and the level-7
 * platform submissions. Each list is computed from the rows that wait for the signed-in user.
 * Statuses: applications 0 waiting, 1 agreed, 2 rejected (3 withdrawn); recharge requests 0
 * waiting, 1 agreed, 2 rejected.
 */
final class ApprovalHandlers {

    private ApprovalHandlers() {
    }

    static void register(Dispatcher d) {
        d.counter("rankApprovals", (s, u) -> s.rows("upgradeApplies",
                a -> J.l(a, "approverId") == J.l(u, "id") && J.i(a, "status") == 0).size());
        d.counter("rechargeApprovals", (s, u) -> s.rows("rechargeRequests",
                a -> J.l(a, "approverId") == J.l(u, "id") && J.i(a, "status") == 0).size());
        d.counter("cancelApprovals", (s, u) -> s.rows("cancelApplies",
                a -> J.l(a, "approverId") == J.l(u, "id") && J.i(a, "status") == 0).size());
        d.counter("expenseApprovals", (s, u) -> s.rows("orders", o -> J.i(o, "orderType") == 3
                && J.l(o, "shipperId") == J.l(u, "id") && J.i(o, "status") == 2).size());
        d.counter("approvals", (s, u) -> {
            int n = 0;
            for (JsonObject m : s.rows("approvalMenus", x -> J.l(x, "parentId") == 104 && J.has(x, "count"))) {
                String name = J.s(m, "count");
                if (!"myUpgrades".equals(name) && LoginHandlers.visibleTo(m, u)) {
                    n += d.count(name, u);
                }
            }
            return n;
        });

        d.php("qy.My.Approval", ApprovalHandlers::phpSummary);

        d.php("qy.Get.Grade.Audit.List", ApprovalHandlers::phpRankList);
        d.post("api-uas/user/profile/approve/page", ApprovalHandlers::rankListRest);
        d.php("qy.Verify.Judge.Skip", c -> {
            JsonObject u = c.user();
            JsonObject a = ownRank(c, u, c.lng("gaId", -1));
            boolean skip = J.l(a, "toLevel") != nextAbove(c, J.l(a, "fromLevel"));
            return Reply.php(c, J.o("is_skip", skip ? "1" : "0",
                    "text", skip ? J.s(userOf(c, a), "nickName") + "申请越级升级，请确认" : ""));
        });
        d.post("api-uas/upgrade/approve/preCheck", c -> {
            JsonObject u = c.user();
            JsonObject a = ownRank(c, u, c.lng("gaId", -1));
            boolean skip = J.l(a, "toLevel") != nextAbove(c, J.l(a, "fromLevel"));
            return Reply.ok(J.o("needWarning", skip, "warningMessage", skip ? "该申请为越级升级" : ""));
        });
        d.php("qy.Audit.Record", c -> {
            JsonObject u = c.user();
            // RankNotApprovalFragment sends type 2 to agree and 3 to reject (the tabs' statuses).
            int type = c.num("type", 0);
            if (type != 2 && type != 3) {
                throw new Refusal(400, "bad_type", "未知的审批操作");
            }
            List<String> ids = J.strs(new JsonParser().parse(c.str("gaIds").isEmpty() ? "[]" : c.str("gaIds")).getAsJsonArray());
            if (ids.isEmpty()) {
                throw new Refusal(400, "no_item", "请选择审批记录");
            }
            for (String id : ids) {
                decideRank(c, ownRank(c, u, Call.parseLong(id)), type == 2);
            }
            return Reply.php(c, J.o("status", true, "msg", "操作成功"));
        });
        d.get("api-uas/user/profile/approve/agree/{auditId}", c -> {
            decideRank(c, ownRank(c, c.user(), c.lng("auditId", -1)), true);
            return Reply.done("操作成功");
        });
        d.get("api-uas/user/profile/approve/reject/{auditId}", c -> {
            decideRank(c, ownRank(c, c.user(), c.lng("auditId", -1)), false);
            return Reply.done("操作成功");
        });
        d.post("api-uas/upgrade/approve/reject", c -> {
            decideRank(c, ownRank(c, c.user(), c.lng("gaId", -1)), false);
            return Reply.done("操作成功");
        });

        d.php("qy.My.Upgrade.List", ApprovalHandlers::phpMyUpgrades);
        d.post("api-uas/user/level/myApply", ApprovalHandlers::myUpgradesRest);

        d.get("api-mall/order/confirmRemind", c -> {
            JsonObject u = c.user();
            return Reply.ok(J.o("walletAudit", !shipperOrders(c, u, "WALLET", 1).isEmpty(),
                    "offlineAudit", !shipperOrders(c, u, "OFFLINE", 1).isEmpty(),
                    "offlinePay", !toPay(c, u).isEmpty()));
        });
        d.post("api-mall/order/listConfirm", ApprovalHandlers::listConfirm);
        d.post("api-mall/order/listConfirmForMultiple", c -> Reply.ok(J.o("list", groups(c, c.user(),
                shipperOrders(c, c.user(), "OFFLINE", 1)))));
        d.post("api-mall/order/listPurchaseForMultiple", c -> Reply.ok(J.o("list", J.page(J.objs(groups(c, c.user(),
                toPay(c, c.user()))), c.num("pageNo", 1), c.num("pageSize", 10)))));
        d.post("api-mall/order/listPurchaseForSingle", ApprovalHandlers::listForSingle);
        d.post("api-mall/order/batchForwarding", c -> batch(c, "confirm"));
        d.post("api-mall/order/batchPayForOffline", c -> batch(c, "pay"));
        d.post("api-mall/order/batchCancel", c -> batch(c, "cancel"));
        d.get("api-mall/order/payForOffline", c -> {
            payForwarded(c, ShopHandlers.needOrder(c, c.str("orderNo")), c.user());
            return Reply.done("操作成功");
        });
        d.get("api-finance/recharge/evidence/{orderNo}", c -> {
            JsonObject u = c.user();
            JsonObject o = c.state.find("orders", "orderNo", c.str("orderNo"));
            JsonObject r = c.state.find("rechargeRequests", "tprSn", c.str("orderNo"));
            JsonArray pics = o != null && (J.l(o, "userId") == J.l(u, "id") || J.l(o, "shipperId") == J.l(u, "id"))
                    ? J.arr(o, "vouchers") : r != null ? J.arr(r, "vouchers") : null;
            if (pics == null) {
                throw new Refusal(100404, "没有找到凭证");
            }
            return Reply.ok(J.o("rechargeEvidence", ShopHandlers.absList(c, pics)));
        });

        d.php("qy.Get.Wallet.List", ApprovalHandlers::phpRechargeList);
        d.php("qy.Get.Wallet.Detail", ApprovalHandlers::phpRechargeDetail);
        d.php("qy.Change.Wallet.Status", ApprovalHandlers::phpRechargeDecide);
        d.post("api-finance/recharge/approve/page", ApprovalHandlers::rechargeListRest);
        d.get("api-finance/recharge/get/{id}", c -> {
            JsonObject r = ownRecharge(c, c.user(), c.state.need("rechargeRequests", c.lng("id", -1), "充值记录不存在"));
            return Reply.ok(rechargeDetail(c, r));
        });
        d.post("api-finance/recharge/agree", c -> {
            JsonObject r = ownRecharge(c, c.user(), c.state.need("rechargeRequests", c.lng("id", c.lng("verifyId", -1)), "充值记录不存在"));
            decideRecharge(c, r, true, J.arr(c.obj(), "attachments"));
            return Reply.done("操作成功");
        });
        d.post("api-finance/recharge/reject/{id}", c -> {
            JsonObject r = ownRecharge(c, c.user(), c.state.need("rechargeRequests", c.lng("id", -1), "充值记录不存在"));
            decideRecharge(c, r, false, null);
            return Reply.done("操作成功");
        });

        d.post("api-uas/user/cancel/myApprove", ApprovalHandlers::cancelList);
        d.php("cancel.audit.list", ApprovalHandlers::phpCancelList);
        d.post("api-uas/user/cancel/approve/detail/{id}", c -> Reply.ok(cancelDetail(c, ownCancel(c, c.user(), c.lng("id", -1)))));
        d.php("cancel.audit.detail", c -> {
            JsonObject u = c.user();
            JsonObject a = c.state.need("cancelApplies", c.lng("apply_id", -1), "注销申请不存在");
            JsonObject who = userOf(c, a);
            JsonObject parent = c.state.byId("users", J.l(who, "parentId"));
            JsonArray list = new JsonArray();
            int step = 1;
            int next = 1;
            for (JsonObject s : J.objs(J.arr(a, "audits"))) {
                list.add(J.o("step", String.valueOf(step), "name", J.s(s, "name"), "valid_status", J.i(a, "status") == 4 ? "0" : "1",
                        "audit_status", J.i(s, "status") == 0 ? "1" : String.valueOf(J.i(s, "status") + 1), "audit_time", J.s(s, "time")));
                if (J.i(s, "status") != 0) {
                    next = step + 1;
                }
                step++;
            }
            if (J.l(a, "approverId") != J.l(u, "id") && J.l(a, "userId") != J.l(u, "id") && cancelStep(a, u) == null) {
                throw new Refusal(403, "denied", "无权查看");
            }
            return Reply.phpResult("success", J.o("detail", J.o("name", J.s(who, "nickName"), "create_time", J.s(a, "time"),
                    "next_step", String.valueOf(Math.min(next, step - 1)), "id", J.s(who, "id"),
                    "parent_name", parent == null ? "平台" : J.s(parent, "nickName"), "head_img", c.server.abs(J.s(who, "headImg"))),
                    "list", list));
        });
        d.post("api-uas/user/cancel/approve/agree/{id}", c -> {
            decideCancel(c, ownCancel(c, c.user(), c.lng("id", -1)), true);
            return Reply.done("操作成功");
        });
        d.post("api-uas/user/cancel/approve/reject/{id}", c -> {
            decideCancel(c, ownCancel(c, c.user(), c.lng("id", -1)), false);
            return Reply.done("操作成功");
        });
        d.php("cancel.audit", c -> {
            JsonObject a = ownCancel(c, c.user(), c.lng("apply_id", -1));
            decideCancel(c, a, "2".equals(c.str("audit_status")));
            return Reply.php(c, J.o("status", true));
        });

        d.post("api-mall/expense/order/page", c -> Reply.ok(J.o("list", expenseList(c, c.user(), c.num("status", 0), c.str("orderNumber"),
                c.num("pageNo", 1), false))));
        d.post("api-mall/expense/summary/order/itemPage", c -> Reply.ok(J.o("list", expenseList(c, c.user(), c.num("status", 0),
                c.str("orderNumber"), c.num("pageNo", 1), true))));
        d.post("api-mall/expense/order/get/{orderNo}", c -> Reply.ok(expenseDetail(c, ownExpense(c, c.user(), c.str("orderNo")))));
        d.post("api-mall/expense/order/agree/direct", c -> {
            JsonObject o = ownExpense(c, c.user(), c.str("orderNo"));
            agreeExpense(c, o);
            return Reply.ok(J.s(o, "orderNo"));
        });
        d.post("api-mall/expense/order/reject/{orderNo}", c -> {
            rejectExpense(c, ownExpense(c, c.user(), c.str("orderNo")));
            return Reply.done("已拒绝");
        });
        d.post("api-mall/expense/summary/order/rejectItem/{orderNo}", c -> {
            rejectExpense(c, ownExpense(c, c.user(), c.str("orderNo")));
            return Reply.done("已拒绝");
        });
        d.post("api-mall/expense/summary/order/toPlatform", c -> {
            JsonObject o = ownExpense(c, c.user(), c.str("orderNo"));
            o.addProperty("summaryOrderId", c.str("summaryOrderId"));
            o.addProperty("toPlatform", true);
            return Reply.done("加入成功");
        });
        d.post("api-mall/expense/order/cancel/{orderNo}", c -> {
            JsonObject u = c.user();
            JsonObject o = ShopHandlers.needOrder(c, c.str("orderNo"));
            ShopHandlers.mustOwn(o, u);
            if (J.i(o, "status") > 2) {
                throw new Refusal(100400, "订单当前状态不能撤回");
            }
            if (J.i(o, "status") == 2) {
                ShopHandlers.refund(c, o);
            }
            o.addProperty("status", 6);
            return Reply.done("撤回成功");
        });
        d.post("api-mall/expense/order/pay/direct", ApprovalHandlers::expensePay);
        d.get("api-mall/expense/summary/order/unsubmittedStatistics", c -> {
            JsonObject u = c.user();
            List<JsonObject> rows = c.state.rows("orders", o -> J.i(o, "orderType") == 3 && J.l(o, "shipperId") == J.l(u, "id")
                    && J.b(o, "toPlatform") && J.i(o, "status") == 2);
            double sum = 0;
            for (JsonObject o : rows) {
                sum += ShopHandlers.total(o);
            }
            return Reply.ok(J.o("totalNum", rows.size(), "totalAmount", J.round2(sum)));
        });
    }

    static JsonObject userOf(Call c, JsonObject row) {
        JsonObject u = c.state.byId("users", J.l(row, "userId"));
        return u == null ? new JsonObject() : u;
    }

    static String relation(Call c, JsonObject approver, JsonObject who) {
        return J.l(who, "parentId") == J.l(approver, "id") ? "直属" : "间属";
    }

    static long nextAbove(Call c, long levelId) {
        JsonObject l = c.state.byId("levels", levelId);
        int rank = l == null ? 0 : J.i(l, "rank");
        long best = 0;
        int bestRank = Integer.MAX_VALUE;
        for (JsonObject x : c.state.rows("levels")) {
            if (J.i(x, "rank") > rank && J.i(x, "rank") < bestRank) {
                bestRank = J.i(x, "rank");
                best = J.l(x, "id");
            }
        }
        return best;
    }

    static <T> List<T> newestFirst(List<T> rows, java.util.function.Function<T, String> time) {
        rows.sort(Comparator.comparing(time).reversed());
        return rows;
    }

    // ---------------------------------------------------------------- summary

    static JsonObject bean(int sum, String desc, String time) {
        return J.o("sum", String.valueOf(sum), "desc", desc, "creation_time", time);
    }

    static Object phpSummary(Call c) {
        JsonObject u = c.user();
        Dispatcher d = c.dispatcher;
        int rank = d.count("rankApprovals", u);
        int orders = d.count("orderConfirms", u);
        int recharge = d.count("rechargeApprovals", u);
        int mine = d.count("myUpgrades", u);
        int cancel = d.count("cancelApprovals", u);
        String now = rank + orders + recharge + cancel > 0 ? c.state.today() : "";
        return Reply.php(c, J.o("info", J.o("positionApprovalSum", bean(rank, "下级升级申请", now),
                "b2bOrderSum", bean(orders, "下级订单待确认", now), "rechangeSum", bean(recharge, "下级充值申请", now),
                "gradeAuditNum", bean(mine, "我的升级申请", ""), "platformRechargeContent", bean(0, "平台充值", ""),
                "cancelAuditContent", bean(cancel, "下级注销申请", now), "transferAuditContent", bean(0, "调拨审批", ""),
                "totalNum", String.valueOf(rank + orders + recharge + cancel))));
    }

    // ---------------------------------------------------------------- rank upgrades

    static JsonObject ownRank(Call c, JsonObject u, long id) {
        JsonObject a = c.state.byId("upgradeApplies", id);
        if (a == null || J.l(a, "approverId") != J.l(u, "id")) {
            throw new Refusal(100404, "审批记录不存在");
        }
        return a;
    }

    /** Approver's list (the tabs of RankUpgradeApprovalActivity): type 1 waiting, 2 agreed, 3 rejected, 4 void (withdrawn). */
    static List<JsonObject> rankRows(Call c, JsonObject u, int type) {
        return newestFirst(c.state.rows("upgradeApplies", a -> J.l(a, "approverId") == J.l(u, "id")
                && (type == 1 ? J.i(a, "status") == 0 : type == 2 ? J.i(a, "status") == 1 : type == 3 ? J.i(a, "status") == 2
                : J.i(a, "status") == 3)), a -> J.s(a, "time"));
    }

    static Object phpRankList(Call c) {
        JsonObject u = c.user();
        JsonArray out = new JsonArray();
        for (JsonObject a : J.page(rankRows(c, u, c.num("type", 1)), c.num("page", 1), c.num("pageSize", 10))) {
            JsonObject who = userOf(c, a);
            out.add(J.o("ga_id", J.s(a, "id"), "m_id", J.s(who, "id"), "m_name", J.s(who, "nickName"), "phone", J.s(who, "phone"),
                    "m_head_img", c.server.abs(J.s(who, "headImg")), "defaultPicture", c.server.abs("files/img/default.png"),
                    "current_ml_name", LoginHandlers.levelName(c, J.l(a, "fromLevel")),
                    "apply_ml_name", LoginHandlers.levelName(c, J.l(a, "toLevel")),
                    "is_skip", J.l(a, "toLevel") != nextAbove(c, J.l(a, "fromLevel")) ? "1" : "0",
                    "Superiors_mid", J.s(u, "id"), "Superiors_mlid", J.s(a, "fromLevel"), "Superiors_name", J.s(u, "nickName"),
                    "Superiors_real_name", J.s(u, "realName"), "relation", relation(c, u, who),
                    "g_state", J.s(a, "status"), "anl_id", J.s(a, "id"), "creation_time", J.s(a, "time")));
        }
        return Reply.php(c, out);
    }

    static Object rankListRest(Call c) {
        JsonObject u = c.user();
        List<JsonObject> rows = rankRows(c, u, c.num("status", 1));
        JsonArray list = new JsonArray();
        for (JsonObject a : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
            JsonObject who = userOf(c, a);
            list.add(J.o("auditId", J.l(a, "id"), "applyUserId", J.l(who, "id"), "applyUserName", J.s(who, "nickName"),
                    "applyUserMobile", J.s(who, "phone"), "preLevelId", J.l(a, "fromLevel"),
                    "preLevelName", LoginHandlers.levelName(c, J.l(a, "fromLevel")), "applyLevelId", J.l(a, "toLevel"),
                    "applyLevelName", LoginHandlers.levelName(c, J.l(a, "toLevel")), "parentUserId", J.l(u, "id"),
                    "parentUserName", J.s(u, "nickName"), "applyTime", J.s(a, "time"),
                    "preLevelAvater", c.server.abs(J.s(who, "headImg"))));
        }
        return Reply.ok(J.o("list", list, "total", rows.size()));
    }

    static void decideRank(Call c, JsonObject a, boolean agree) {
        if (J.i(a, "status") != 0) {
            throw new Refusal(100400, "该申请已处理");
        }
        a.addProperty("status", agree ? 1 : 2);
        a.addProperty("auditTime", c.state.now());
        JsonObject who = userOf(c, a);
        if (agree) {
            who.addProperty("levelId", J.l(a, "toLevel"));
        }
        if (J.l(who, "applyLevelId") == J.l(a, "toLevel")) {
            who.addProperty("applyLevelId", 0);
        }
    }

    static String applyState(JsonObject a) {
        switch (J.i(a, "status")) {
            case 0:
                return "审批中";
            case 1:
                return "已通过";
            case 2:
                return "已拒绝";
            default:
                return "已放弃";
        }
    }

    /** My applications, by MyUpgradeActivity's tabs: 4 waiting, 1 passed, 2 rejected, 3 withdrawn; anything else all. */
    static List<JsonObject> myApplies(Call c, JsonObject u, int status) {
        int want = status == 4 ? 0 : status;
        return newestFirst(c.state.rows("upgradeApplies", a -> J.l(a, "userId") == J.l(u, "id")
                && (status < 1 || status > 4 || J.i(a, "status") == want)), a -> J.s(a, "time"));
    }

    static Object phpMyUpgrades(Call c) {
        JsonObject u = c.user();
        JsonArray info = new JsonArray();
        for (JsonObject a : J.page(myApplies(c, u, c.num("status", 4)), c.num("page", 1), c.num("pageSize", 10))) {
            JsonObject approver = c.state.byId("users", J.l(a, "approverId"));
            info.add(J.o("time", J.s(a, "time"), "mlName", LoginHandlers.levelName(c, J.l(a, "fromLevel")),
                    "pMlName", LoginHandlers.levelName(c, J.l(a, "toLevel")), "skipType", J.s(a, "skipType"),
                    "state", applyState(a), "nikeName", approver == null ? "平台" : J.s(approver, "nickName")));
        }
        return Reply.php(c, J.o("info", info));
    }

    static Object myUpgradesRest(Call c) {
        JsonObject u = c.user();
        List<JsonObject> rows = myApplies(c, u, c.num("status", 4));
        JsonArray list = new JsonArray();
        for (JsonObject a : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
            JsonObject approver = c.state.byId("users", J.l(a, "approverId"));
            list.add(J.o("operationDate", J.s(a, "time"), "userLevelName", LoginHandlers.levelName(c, J.l(a, "fromLevel")),
                    "targetLevelName", LoginHandlers.levelName(c, J.l(a, "toLevel")), "upgradeDesc", J.s(a, "skipType"),
                    "statusDesc", applyState(a), "lastApproveUser", approver == null ? "平台" : J.s(approver, "nickName"),
                    "upgradeOrderType", 0, "upgradeOrderNo", ""));
        }
        return Reply.ok(J.o("pageNum", c.num("pageNo", 1), "pageSize", c.num("pageSize", 10), "total", rows.size(), "list", list));
    }

    // ---------------------------------------------------------------- subordinates' orders

    /**
     * Orders I ship, paid by the method, by the tabs of the approval screens: status 1 waiting for
     * me, 2 confirmed (offline: also the forwarded ones), 3 forwarded to my own supplier, 4 void
     * (refused after payment), anything else every paid one. A level-7 approver's agreed offline
     * orders ("approved") wait for the platform payment instead (see toPay).
     */
    static List<JsonObject> shipperOrders(Call c, JsonObject u, String method, int status) {
        boolean offline = "OFFLINE".equals(method);
        return newestFirst(c.state.rows("orders", o -> J.l(o, "shipperId") == J.l(u, "id") && J.l(o, "userId") != J.l(u, "id")
                && J.i(o, "orderType") == 1 && (method == null || method.equals(J.s(o, "payMethod"))) && J.has(o, "payTime")
                && (status == 1 ? J.i(o, "status") == 2 && !J.b(o, "approved")
                : status == 2 ? J.has(o, "confirmTime") && (offline || !J.has(o, "forwardOrderNo")) && J.i(o, "status") != 6
                : status == 3 ? J.has(o, "forwardOrderNo")
                : status == 4 ? J.i(o, "status") == 6 : J.i(o, "status") >= 2)), o -> J.s(o, "createTime"));
    }

    static boolean levelSeven(JsonObject u) {
        return J.l(u, "levelId") == 7;
    }

    /**
     * The orders of the "unpaid" tab: below level 7 the purchase orders that agreeing to offline
     * orders generated, not paid yet; at level 7 the agreed offline orders not yet submitted to
     * the platform.
     */
    static List<JsonObject> toPay(Call c, JsonObject u) {
        if (levelSeven(u)) {
            return newestFirst(c.state.rows("orders", o -> J.l(o, "shipperId") == J.l(u, "id") && J.b(o, "approved")
                    && J.i(o, "status") == 2 && !J.has(o, "platformPaymentId")), o -> J.s(o, "createTime"));
        }
        return newestFirst(c.state.rows("orders", o -> J.l(o, "userId") == J.l(u, "id") && J.has(o, "forwardOf")
                && J.i(o, "status") == 1), o -> J.s(o, "createTime"));
    }

    /** The subordinate's order a row stands for: the order a purchase order was generated for, else the order itself. */
    static JsonObject sourceOf(Call c, JsonObject o) {
        JsonObject src = J.has(o, "forwardOf") ? c.state.find("orders", "orderNo", J.s(o, "forwardOf")) : null;
        return src == null ? o : src;
    }

    static JsonObject confirmItem(Call c, JsonObject o, JsonObject u) {
        JsonObject src = sourceOf(c, o);
        JsonObject who = userOf(c, src);
        JsonArray opr = new JsonArray();
        if (J.i(o, "status") == 2 && J.l(o, "shipperId") == J.l(u, "id")) {
            opr.add(ShopHandlers.opr("refuse", "拒绝"));
            opr.add(ShopHandlers.opr("confirm", "确认"));
        }
        String payDesc = "OFFLINE".equals(J.s(o, "payMethod")) ? "线下转账" : "APPWEIXIN".equals(J.s(o, "payMethod")) ? "微信支付"
                : J.i(o, "status") == 1 ? "待付款" : "钱包支付";
        return J.o("orderNo", J.s(o, "orderNo"), "userName", J.s(who, "nickName"), "userCode", J.s(who, "inviteCode"),
                "userHeadImg", c.server.abs(J.s(who, "headImg")), "payTypeDesc", payDesc,
                "totalPrice", J.money(ShopHandlers.total(o)), "feeType", J.i(o, "orderType"), "feeTypeDesc", ShopHandlers.orderTypeDesc(o),
                "originalUserName", J.s(who, "nickName"), "originalUserCode", J.s(who, "inviteCode"),
                "originalTotalPrice", J.money(ShopHandlers.total(src)), "createTime", J.s(o, "createTime"),
                "statusDesc", ShopHandlers.statusDesc(o), "oprList", opr);
    }

    static Object listConfirm(Call c) {
        JsonObject u = c.user();
        String method = c.num("payType", 2) == 1 ? "OFFLINE" : "WALLET";
        List<JsonObject> rows = shipperOrders(c, u, method, c.num("status", 1));
        List<String> nos = J.strs(J.arr(c.obj(), "orderNos"));
        if (!nos.isEmpty()) {
            rows.removeIf(o -> !nos.contains(J.s(o, "orderNo")));
        }
        String keyword = c.str("keyword").trim();
        if (!keyword.isEmpty()) {
            rows.removeIf(o -> !J.s(o, "orderNo").contains(keyword) && !J.s(userOf(c, o), "nickName").contains(keyword)
                    && !J.s(userOf(c, o), "inviteCode").equalsIgnoreCase(keyword));
        }
        String start = c.str("startTime");
        String end = c.str("endTime");
        if (!start.isEmpty() && !end.isEmpty() && end.compareTo(start) < 0) {
            throw new Refusal(100400, "截止时间不得小于开始时间");
        }
        if (!start.isEmpty()) {
            rows.removeIf(o -> J.s(o, "createTime").compareTo(start) < 0);
        }
        if (!end.isEmpty()) {
            rows.removeIf(o -> J.s(o, "createTime").compareTo(end) > 0);
        }
        // The search screen's quick ranges: 1 today, 2 the last seven days, 3 this month.
        int timeType = c.num("timeType", 0);
        if (timeType >= 1 && timeType <= 3) {
            java.time.LocalDate today = java.time.LocalDate.parse(c.state.today().substring(0, 10));
            String from = (timeType == 1 ? today : timeType == 2 ? today.minusDays(6) : today.withDayOfMonth(1)).toString();
            rows.removeIf(o -> J.s(o, "createTime").compareTo(from) < 0);
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
            list.add(confirmItem(c, o, u));
        }
        return Reply.ok(J.o("list", list, "total", rows.size()));
    }

    /** Orders in groups, one per subordinate the orders come from. */
    static JsonArray groups(Call c, JsonObject u, List<JsonObject> rows) {
        List<Long> buyers = new ArrayList<>();
        for (JsonObject o : rows) {
            if (!buyers.contains(J.l(sourceOf(c, o), "userId"))) {
                buyers.add(J.l(sourceOf(c, o), "userId"));
            }
        }
        JsonArray out = new JsonArray();
        for (long b : buyers) {
            JsonObject who = c.state.byId("users", b);
            JsonArray nos = new JsonArray();
            double received = 0;
            double pay = 0;
            long shipperId = 0;
            for (JsonObject o : rows) {
                if (J.l(sourceOf(c, o), "userId") == b) {
                    nos.add(J.s(o, "orderNo"));
                    received += ShopHandlers.total(sourceOf(c, o));
                    pay += ShopHandlers.total(o);
                    shipperId = J.l(o, "shipperId");
                }
            }
            JsonObject shipper = levelSeven(u) ? null : c.state.byId("users", shipperId);
            out.add(J.o("orderNoList", nos, "orderNos", String.join(",", J.strs(nos)), "name", J.s(who, "nickName"),
                    "code", J.s(who, "inviteCode"), "number", String.valueOf(nos.size()), "allPrice", J.money(received),
                    "payPrice", J.money(pay), "shipperName", shipper == null ? "平台" : J.s(shipper, "nickName"),
                    "shipperCode", shipper == null ? "" : J.s(shipper, "inviteCode"),
                    "headImg", c.server.abs(J.s(who, "headImg")), "selected", false));
        }
        return out;
    }

    static Object listForSingle(Call c) {
        JsonObject u = c.user();
        List<String> nos = J.strs(J.arr(c.obj(), "orderNos"));
        JsonArray list = new JsonArray();
        for (JsonObject o : toPay(c, u)) {
            if (nos.isEmpty() || nos.contains(J.s(o, "orderNo"))) {
                list.add(confirmItem(c, o, u));
            }
        }
        return Reply.ok(J.o("list", list));
    }

    /**
     * Paying a generated purchase order offline: the subordinate's transfer to me is the voucher
     * of my payment to my supplier, who then confirms it like any offline-paid order.
     */
    static void payForwarded(Call c, JsonObject o, JsonObject u) {
        if (!J.has(o, "forwardOf")) {
            throw new Refusal(100400, "该订单不是线下审批生成的采购单");
        }
        ShopHandlers.pay(c, o, u, "OFFLINE", J.arr(sourceOf(c, o), "vouchers"));
    }

    static Object batch(Call c, String op) {
        JsonObject u = c.user();
        List<String> nos = J.strs(J.arr(c.obj(), "orderCodes"));
        if (nos.isEmpty()) {
            throw new Refusal(100400, "请选择订单");
        }
        boolean forwarded = false;
        for (String no : nos) {
            JsonObject o = ShopHandlers.needOrder(c, no);
            if ("pay".equals(op)) {
                payForwarded(c, o, u);
            } else if (!"confirm".equals(op)) {
                ShopHandlers.cancelOrder(c, o, u);
            } else if (levelSeven(u)) {
                // Level 7 has no supplier above: the agreed order waits under "platform unpaid".
                if (J.l(o, "shipperId") != J.l(u, "id") || J.i(o, "status") != 2 || J.b(o, "approved")) {
                    throw new Refusal(100400, "订单当前状态不能确认");
                }
                o.addProperty("approved", true);
                o.addProperty("confirmTime", c.state.now());
            } else {
                forwarded |= !ShopHandlers.confirmOrder(c, o, u).isEmpty();
            }
        }
        return Reply.done("cancel".equals(op) ? "取消成功" : forwarded ? "成功生成采购单，请去未支付进行付款" : "操作成功");
    }

    // ---------------------------------------------------------------- recharge requests

    static JsonObject ownRecharge(Call c, JsonObject u, JsonObject r) {
        if (J.l(r, "approverId") != J.l(u, "id") && J.l(r, "userId") != J.l(u, "id")) {
            throw new Refusal(100403, "无权操作");
        }
        return r;
    }

    static String walletName(Call c, long userId, int type) {
        JsonObject w = MineHandlers.wallet(c, userId, type);
        return w == null ? ReplyText.walletName(type) : J.s(w, "name");
    }

    /** Approver's list: 0 waiting, 1 agreed, 2 rejected; 7 and 8 (level 7) agreed. */
    static List<JsonObject> rechargeRows(Call c, JsonObject u, int status) {
        int want = status == 7 || status == 8 ? 1 : status;
        return newestFirst(c.state.rows("rechargeRequests", r -> J.l(r, "approverId") == J.l(u, "id") && J.i(r, "status") == want),
                r -> J.s(r, "time"));
    }

    static Object phpRechargeList(Call c) {
        JsonObject u = c.user();
        JsonArray out = new JsonArray();
        for (JsonObject r : J.page(rechargeRows(c, u, c.num("status", 0)), c.num("page", 1), c.num("pageSize", 10))) {
            JsonObject who = userOf(c, r);
            out.add(J.o("pvrVerifyMlId", J.s(r, "id"), "defaultPicture", c.server.abs("files/img/default.png"),
                    "tprPrice", J.money(J.d(r, "amount")), "tprCreateTime", J.s(r, "time"), "tprSn", J.s(r, "tprSn"),
                    "mNikeName", J.s(who, "nickName"), "mHeadImg", c.server.abs(J.s(who, "headImg")), "mMobile", J.s(who, "phone"),
                    "walletType", walletName(c, J.l(who, "id"), J.i(r, "walletType")), "transferName", "", "transferMoney", "0.00",
                    "patentName", J.s(u, "nickName"), "showPrompt", false, "relation", relation(c, u, who)));
        }
        return Reply.php(c, out);
    }

    static JsonObject rechargeDetail(Call c, JsonObject r) {
        JsonObject who = userOf(c, r);
        JsonObject approver = c.state.byId("users", J.l(r, "approverId"));
        return J.o("tradeId", J.l(r, "id"), "tradeNo", J.s(r, "tprSn"), "deductionNo", "", "userProfileImage", c.server.abs(J.s(who, "headImg")),
                "userName", J.s(who, "nickName"), "userMobile", J.s(who, "phone"), "rechargeDate", J.s(r, "time"),
                "walletName", walletName(c, J.l(who, "id"), J.i(r, "walletType")), "rechargeAmount", J.d(r, "amount"),
                "commissionAmount", 0, "remainingAmount", J.d(r, "amount"),
                "parentUserName", approver == null ? "平台" : J.s(approver, "nickName"), "relation", "直属",
                "verifyId", J.l(r, "id"), "attachments", ShopHandlers.absList(c, J.arr(r, "vouchers")),
                "verifyAttachments", ShopHandlers.absList(c, J.arr(r, "approverVouchers")), "transferList", new JsonArray(),
                "pvrVerifyStatus", J.s(r, "status"), "submitStatus", "0");
    }

    static Object phpRechargeDetail(Call c) {
        JsonObject u = c.user();
        JsonObject r = c.state.find("rechargeRequests", "tprSn", c.str("tprSn"));
        if (r == null) {
            throw new Refusal(400, "no_record", "充值记录不存在");
        }
        ownRecharge(c, u, r);
        JsonObject who = userOf(c, r);
        JsonObject approver = c.state.byId("users", J.l(r, "approverId"));
        return Reply.php(c, J.o("deductionFee", "0.00", "transferFee", J.money(J.d(r, "amount")), "order_id", J.s(r, "id"),
                "tprPrice", J.money(J.d(r, "amount")), "walletType", walletName(c, J.l(who, "id"), J.i(r, "walletType")),
                "patentName", approver == null ? "平台" : J.s(approver, "nickName"), "relation", "直属", "submitStatus", "0",
                "mHeadImg", c.server.abs(J.s(who, "headImg")), "mNikeName", J.s(who, "nickName"), "voucherCode", "",
                "pvrVerifyMlId", J.s(r, "id"), "tprPic", ShopHandlers.absList(c, J.arr(r, "vouchers")),
                "transferList", new JsonArray(), "parentPic", ShopHandlers.absList(c, J.arr(r, "approverVouchers")),
                "tprCreateTime", J.s(r, "time"), "pvrVerifyStatus", J.s(r, "status"), "mMobile", J.s(who, "phone")));
    }

    /** Agreeing credits the requester's wallet (and, for a superior, needs the superior's transfer voucher). */
    static void decideRecharge(Call c, JsonObject r, boolean agree, JsonArray vouchers) {
        if (J.i(r, "status") != 0) {
            throw new Refusal(100400, "该申请已处理");
        }
        if (agree && J.l(r, "approverId") != 0 && (vouchers == null || vouchers.size() == 0)) {
            throw new Refusal(100400, "请上传付款凭证");
        }
        r.addProperty("status", agree ? 1 : 2);
        r.addProperty("auditTime", c.state.now());
        JsonObject order = c.state.find("orders", "orderNo", J.s(r, "tprSn"));
        if (order != null) {
            order.addProperty("status", agree ? 5 : 6);
        }
        if (agree) {
            r.add("approverVouchers", vouchers);
            JsonObject w = MineHandlers.wallet(c, J.l(r, "userId"), J.i(r, "walletType"));
            if (w == null) {
                w = c.state.insert("wallets", J.o("userId", J.l(r, "userId"), "type", J.i(r, "walletType"),
                        "name", walletName(c, J.l(r, "userId"), J.i(r, "walletType")), "balance", 0.0, "canRecharge", true));
            }
            MineHandlers.move(c, w, J.d(r, "amount"), "recharge", "钱包充值", J.s(r, "tprSn"));
        }
    }

    static Object phpRechargeDecide(Call c) {
        JsonObject u = c.user();
        JsonObject r = c.state.find("rechargeRequests", "tprSn", c.str("tprSn"));
        if (r == null || J.l(r, "approverId") != J.l(u, "id")) {
            throw new Refusal(400, "no_record", "充值记录不存在");
        }
        boolean agree = "1".equals(c.str("status"));
        JsonArray pics = null;
        if (!c.str("pic").isEmpty()) {
            JsonElement e = new JsonParser().parse(Crypto.unbase64(c.str("pic")));
            pics = e.isJsonArray() ? e.getAsJsonArray() : J.a(e);
        }
        try {
            decideRecharge(c, r, agree, pics);
        } catch (Refusal ref) {
            throw new Refusal(400, "refused", ref.getMessage());
        }
        return Reply.php(c, J.o("msg", agree ? "审批通过" : "已拒绝"));
    }

    static Object rechargeListRest(Call c) {
        JsonObject u = c.user();
        List<JsonObject> rows = rechargeRows(c, u, c.num("status", 0));
        JsonArray list = new JsonArray();
        for (JsonObject r : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
            JsonObject d = rechargeDetail(c, r);
            list.add(J.o("id", J.l(r, "id"), "tradeNo", J.s(r, "tprSn"), "userName", J.s(d, "userName"),
                    "userMobile", J.s(d, "userMobile"), "rechargeDate", J.s(r, "time"), "walletName", J.s(d, "walletName"),
                    "rechargeAmount", J.d(r, "amount"), "parentUserName", J.s(u, "nickName"), "relation", "直属",
                    "userProfileImage", J.s(d, "userProfileImage"), "showPrompt", false));
        }
        return Reply.ok(J.o("list", list, "total", rows.size()));
    }

    // ---------------------------------------------------------------- cancellations

    static JsonObject ownCancel(Call c, JsonObject u, long id) {
        JsonObject a = c.state.byId("cancelApplies", id);
        if (a == null || J.l(a, "approverId") != J.l(u, "id")) {
            throw new Refusal(100404, "注销申请不存在");
        }
        return a;
    }

    /** The approver's own step of a cancellation's audits, or null when the user approves none of it. */
    static JsonObject cancelStep(JsonObject a, JsonObject u) {
        for (JsonObject s : J.objs(J.arr(a, "audits"))) {
            if (J.l(s, "approverId") == J.l(u, "id")) {
                return s;
            }
        }
        return null;
    }

    /**
     * By the approver's own step: 1 waiting for me, 2 I agreed, 3 I rejected, 4 withdrawn / lapsed
     * (the tabs of CancellationApprovalActivity).
     */
    static List<JsonObject> cancelRows(Call c, JsonObject u, int status) {
        return newestFirst(c.state.rows("cancelApplies", a -> {
            JsonObject step = cancelStep(a, u);
            if (step == null && J.l(a, "approverId") != J.l(u, "id")) {
                return false;
            }
            int mine = step == null ? 0 : J.i(step, "status");
            return status == 1 ? J.i(a, "status") == 0 && J.l(a, "approverId") == J.l(u, "id")
                    : status == 2 ? mine == 1 : status == 3 ? mine == 2 : J.i(a, "status") >= 3;
        }), a -> J.s(a, "time"));
    }

    static JsonObject cancelItem(Call c, JsonObject a, JsonObject u) {
        JsonObject who = userOf(c, a);
        return J.o("applyId", J.l(a, "id"), "approveId", J.l(a, "id"), "applyDate", J.s(a, "time"), "userId", J.l(who, "id"),
                "userName", J.s(who, "nickName"), "userMobile", J.s(who, "phone"), "parentUserName", J.s(u, "nickName"),
                "relation", relation(c, u, who), "processDate", J.s(a, "auditTime"), "userProfileImage", c.server.abs(J.s(who, "headImg")),
                "status", J.i(a, "status"));
    }

    static Object cancelList(Call c) {
        JsonObject u = c.user();
        List<JsonObject> rows = cancelRows(c, u, c.num("status", 1));
        JsonArray list = new JsonArray();
        for (JsonObject a : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
            list.add(cancelItem(c, a, u));
        }
        return Reply.ok(J.o("list", list, "total", rows.size()));
    }

    static Object phpCancelList(Call c) {
        JsonObject u = c.user();
        JsonArray list = new JsonArray();
        for (JsonObject a : J.page(cancelRows(c, u, c.num("type", 1)), c.num("page_index", 1), c.num("page_size", 10))) {
            JsonObject who = userOf(c, a);
            list.add(J.o("id", J.s(a, "id"), "member_id", J.s(who, "id"), "create_time", J.s(a, "time"), "name", J.s(who, "nickName"),
                    "mobile", J.s(who, "phone"), "parent_name", J.s(u, "nickName"), "relationship", relation(c, u, who),
                    "invalid_time", J.s(a, "auditTime"), "audit_time", J.s(a, "auditTime"), "head_img", c.server.abs(J.s(who, "headImg"))));
        }
        return Reply.php(c, J.o("list", list));
    }

    static JsonObject cancelDetail(Call c, JsonObject a) {
        JsonObject who = userOf(c, a);
        JsonArray nodes = new JsonArray();
        nodes.add(J.o("status", 1, "desc", J.s(who, "nickName") + "发起注销申请", "operateDate", J.s(a, "time")));
        for (JsonObject s : J.objs(J.arr(a, "audits"))) {
            int st = J.i(s, "status");
            nodes.add(J.o("status", st == 0 ? 0 : st == 1 ? 2 : 3,
                    "desc", J.s(s, "name") + "（" + (st == 0 ? "待审批" : st == 1 ? "已同意" : "已拒绝") + "）", "operateDate", J.s(s, "time")));
        }
        JsonObject parent = c.state.byId("users", J.l(who, "parentId"));
        return J.o("applyDate", J.s(a, "time"), "userId", J.l(who, "id"), "userName", J.s(who, "nickName"),
                "parentUserName", parent == null ? "平台" : J.s(parent, "nickName"), "relation", "直属",
                "userProfileImage", c.server.abs(J.s(who, "headImg")), "nodes", nodes);
    }

    /** The approver's decision; once every approver agreed the account is closed (mStatus 0). */
    static void decideCancel(Call c, JsonObject a, boolean agree) {
        if (J.i(a, "status") != 0) {
            throw new Refusal(100400, "该申请已处理");
        }
        JsonObject next = null;
        for (JsonObject s : J.objs(J.arr(a, "audits"))) {
            if (J.i(s, "status") == 0) {
                next = s;
                break;
            }
        }
        if (next != null) {
            next.addProperty("status", agree ? 1 : 2);
            next.addProperty("time", c.state.now());
        }
        JsonObject who = userOf(c, a);
        a.addProperty("auditTime", c.state.now());
        if (!agree) {
            a.addProperty("status", 2);
            who.addProperty("mStatus", "1");
            return;
        }
        JsonObject after = null;
        for (JsonObject s : J.objs(J.arr(a, "audits"))) {
            if (J.i(s, "status") == 0) {
                after = s;
                break;
            }
        }
        if (after == null) {
            a.addProperty("status", 1);
            who.addProperty("mStatus", "0");
        } else {
            a.addProperty("approverId", J.l(after, "approverId"));
        }
    }

    // ---------------------------------------------------------------- fee (upgrade expense) orders

    static JsonObject ownExpense(Call c, JsonObject u, String orderNo) {
        JsonObject o = ShopHandlers.needOrder(c, orderNo);
        if (J.i(o, "orderType") != 3 || (J.l(o, "shipperId") != J.l(u, "id") && J.l(o, "userId") != J.l(u, "id"))) {
            throw new Refusal(100404, "消费单不存在");
        }
        return o;
    }

    /**
     * The approval tabs: 0 waiting for me, 1 agreed, 2 rejected; for a level-7 approver (level2)
     * 0 waiting, 1 forwarded to the platform, 2 agreed (by the platform or directly), 3 rejected.
     */
    static JsonArray expenseList(Call c, JsonObject u, int tab, String keyword, int pageNo, boolean level2) {
        int status = level2 && tab > 0 ? tab - 1 : tab;
        List<JsonObject> rows = newestFirst(c.state.rows("orders", o -> J.i(o, "orderType") == 3 && J.l(o, "shipperId") == J.l(u, "id")
                && (level2 && tab == 1 ? J.i(o, "status") == 2 && J.b(o, "toPlatform")
                : status == 0 ? J.i(o, "status") == 2 && !J.b(o, "toPlatform") : status == 1 ? J.i(o, "status") == 5
                : J.i(o, "status") == 6 && J.has(o, "payTime"))
                && (keyword == null || keyword.isEmpty() || J.s(o, "orderNo").contains(keyword)
                || J.s(userOf(c, o), "inviteCode").equalsIgnoreCase(keyword))), o -> J.s(o, "createTime"));
        JsonArray out = new JsonArray();
        for (JsonObject o : J.page(rows, pageNo, 10)) {
            JsonObject who = userOf(c, o);
            out.add(J.o("orderNo", J.s(o, "orderNo"), "originAvatar", c.server.abs(J.s(who, "headImg")),
                    "originAuthName", J.s(who, "realName"), "orderTime", J.s(o, "createTime"),
                    "originOrderAmount", J.money(ShopHandlers.total(o)), "orderAuthName", J.s(u, "realName"),
                    "orderAmount", J.money(ShopHandlers.total(o)), "originParentAuthName", J.s(u, "realName")));
        }
        return out;
    }

    static JsonObject expenseDetail(Call c, JsonObject o) {
        JsonObject who = userOf(c, o);
        JsonObject parent = c.state.byId("users", J.l(who, "parentId"));
        StringBuilder content = new StringBuilder();
        for (JsonObject it : J.objs(ShopHandlers.items(c, o))) {
            content.append(J.s(it, "goodsName")).append(" x").append(J.i(it, "num")).append("；");
        }
        return J.o("info", J.o("applyUserId", J.l(who, "id"), "applyUserName", J.s(who, "nickName"), "applyTime", J.s(o, "createTime"),
                "orderType", J.i(o, "orderType"), "content", content.toString(),
                "applyUserParentName", parent == null ? "平台" : J.s(parent, "nickName"), "voucherName", "", "voucherCode", "",
                "depositAmount", J.money(ShopHandlers.total(o)), "applyOrderAmount", ShopHandlers.total(o),
                "attachments", ShopHandlers.absList(c, J.arr(o, "vouchers")), "submitOrderAmount", ShopHandlers.total(o)),
                "orderNo", J.s(o, "orderNo"), "status", J.i(o, "status"), "statusDesc", ShopHandlers.statusDesc(o));
    }

    static void agreeExpense(Call c, JsonObject o) {
        if (J.i(o, "status") != 2) {
            throw new Refusal(100400, "该消费单已处理");
        }
        o.addProperty("status", 5);
        o.addProperty("confirmTime", c.state.now());
        TeamHandlers.upgradePaid(c, o);
    }

    static void rejectExpense(Call c, JsonObject o) {
        if (J.i(o, "status") != 2) {
            throw new Refusal(100400, "该消费单已处理");
        }
        o.addProperty("status", 6);
        o.addProperty("cancelTime", c.state.now());
    }

    /** Paying an upgrade expense order: wallet (with the pay password) or offline with vouchers. */
    static Object expensePay(Call c) {
        JsonObject u = c.user();
        JsonObject o = ShopHandlers.needOrder(c, c.str("orderNo"));
        JsonArray att = J.arr(c.obj(), "attachments");
        if (att.size() > 0) {
            ShopHandlers.pay(c, o, u, "OFFLINE", att);
        } else {
            ShopHandlers.checkPayPassword(c, u, c.str("password"));
            ShopHandlers.pay(c, o, u, "WALLET", null);
        }
        return Reply.done("支付成功");
    }
}
