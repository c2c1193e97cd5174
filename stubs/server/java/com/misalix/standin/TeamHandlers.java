package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server (test side only): agent levels and upgrades (conditions,
 * the upgrade application, upgrade orders, giving up), invitations, the authorisation
 * certificate, my team and its reports. Upgrade condition types as the app names them: 0 data
 * approval, 1 purchase, 3 superior approval, 5 mixed recharge; status 0 to do, 1 in progress,
 * 2 done.
 */
final class TeamHandlers {

    /** The pdtId of the upgrade screen's top rows (goodsId 0): the top-up and the deposit. */
    static final long TOP_UP_PDT = -1;
    static final long DEPOSIT_PDT = -3;

    private TeamHandlers() {
    }

    static void register(Dispatcher d) {
        d.php("qy.New.Members.Level", TeamHandlers::phpLevels);
        d.post("api-uas/user/level/available", c -> {
            JsonObject u = c.user();
            JsonArray out = new JsonArray();
            for (JsonObject l : higherLevels(c, u)) {
                out.add(J.o("canUpgrade", true, "levelId", J.l(l, "id"), "levelName", J.s(l, "name"),
                        "upgradeDesc", "去升级", "oldVersion", false));
            }
            return Reply.ok(out);
        });
        d.post("api-uas/user/level/old/{levelId}", c -> Reply.ok(conditions(c, c.user(), c.lng("levelId", 0))));
        d.post("api-uas/user/level/preCheck/{id}", c -> Reply.ok(preCheck(c, c.user(), c.lng("id", 0))));
        d.php("qy.Judge.Skip", c -> {
            JsonObject pc = preCheck(c, c.user(), c.lng("nextMlId", 0));
            return Reply.php(c, J.o("is_skip", J.b(pc, "skip") ? "1" : "0", "text", J.s(pc, "remindMessage")));
        });
        d.php("qy.Level.Apply.For", c -> {
            JsonObject u = c.user();
            JsonObject apply = applyUpgrade(c, u, c.lng("nextMlId", 0));
            return Reply.phpCoded(c, "qysmssuc201", J.o("id", J.l(apply, "id"), "status", true));
        });
        d.post("api-uas/user/level/apply/{levelId}", c -> {
            applyUpgrade(c, c.user(), c.lng("levelId", 0));
            return Reply.done("申请成功");
        });
        d.post("api-uas/user/level/upgrade", c -> {
            JsonObject u = c.user();
            applyUpgrade(c, u, J.l(u, "applyLevelId") > 0 ? J.l(u, "applyLevelId") : nextLevel(c, u));
            return Reply.done("申请成功");
        });
        d.post("api-uas/user/level/cancel", c -> {
            giveUp(c, c.user());
            return Reply.done("已放弃本次升级");
        });
        d.post("api-mall/goods/get/upgrade/recharge/goods", TeamHandlers::upgradeRechargeGoods);
        d.post("api-mall/expense/order/create", TeamHandlers::upgradeOrder);

        d.php("qy.Get.Share.Business", c -> {
            JsonObject u = c.user();
            JsonArray info = new JsonArray();
            for (JsonObject l : LoginHandlers.invitableLevels(c, u)) {
                info.add(J.o("mlId", J.s(l, "id"), "mlname", J.s(l, "name"), "isShare", true,
                        "shareurl", shareUrl(c, u, J.l(l, "id"))));
            }
            return Reply.php(c, J.o("info", info));
        });
        d.php("qy.share.busines.level", c -> {
            JsonObject u = c.user();
            long levelId = c.lng("shareId", -1);
            checkInvitable(c, u, levelId);
            return Reply.php(c, J.o("info", shareUrl(c, u, levelId)));
        });
        d.get("api-uas/invitation/list", c -> {
            JsonObject u = c.user();
            JsonArray out = new JsonArray();
            for (JsonObject l : LoginHandlers.invitableLevels(c, u)) {
                out.add(J.o("id", J.i(l, "id"), "levelName", J.s(l, "name")));
            }
            return Reply.ok(out);
        });
        d.post("api-uas/invitation/level/{id}", c -> {
            JsonObject u = c.user();
            checkInvitable(c, u, c.lng("id", -1));
            return Reply.ok(shareUrl(c, u, c.lng("id", -1)));
        });
        d.post("api-interim/colorUrl/generate", c -> {
            c.user();
            String source = c.str("sourceUrl");
            if (source.isEmpty()) {
                throw new Refusal(100400, "链接不能为空");
            }
            String key = Crypto.md5(source).substring(0, 8);
            c.state.memo.put("colorUrl:" + key, source);
            return Reply.ok(J.o("colorUrl", c.server.url() + "s/" + key));
        });
        d.post("api-interim/user/warrant", c -> {
            JsonObject u = c.user();
            return Reply.ok(J.o("authCode", J.s(u, "inviteCode"), "authDateScope",
                    J.s(u, "registerTime").split(" ")[0] + " 至 " + (Integer.parseInt(c.state.today().substring(0, 4)) + 1)
                            + c.state.today().substring(4),
                    "authName", J.s(u, "realName"), "idNo", mask(J.s(u, "idCard")),
                    "levelName", LoginHandlers.levelName(c, J.l(u, "levelId")), "mobileNo", J.s(u, "phone"),
                    "wechatNo", J.s(u, "weixin")));
        });

        d.php("qy.Upper.Team.Achievement", TeamHandlers::phpTeamInfo);
        d.php("qy.Team.Achievement.List", TeamHandlers::phpTeamList);
        d.post("api-uas/user/team/myteamMembers", TeamHandlers::teamMembersRest);
        d.post("api-uas/user/team/myteam/level", c -> {
            JsonObject u = c.user();
            JsonArray out = new JsonArray();
            for (JsonObject l : c.state.rows("levels")) {
                long lid = J.l(l, "id");
                int direct = 0;
                int all = 0;
                for (JsonObject m : LoginHandlers.team(c, J.l(u, "id"))) {
                    if (J.l(m, "levelId") == lid) {
                        all++;
                        if (J.l(m, "parentId") == J.l(u, "id")) {
                            direct++;
                        }
                    }
                }
                out.add(J.o("levelId", lid, "levelName", J.s(l, "name"), "total", all,
                        "directMonthGrowth", direct, "indirectMonthGrowth", all - direct));
            }
            return Reply.ok(out);
        });
        d.post("api-uas/user/team/summary", c -> {
            JsonObject u = c.user();
            List<JsonObject> all = LoginHandlers.team(c, J.l(u, "id"));
            int direct = directCount(c, u);
            return Reply.ok(J.o("teamSize", all.size(), "teamDirectSize", direct,
                    "directMonthGrowth", direct, "indirectMonthGrowth", all.size() - direct));
        });
        d.get("api-uas/user/get/{id}", c -> {
            JsonObject me = c.user();
            JsonObject u = teamMember(c, me, c.lng("id", -1));
            JsonObject upper = c.state.byId("users", J.l(u, "parentId"));
            JsonObject friend = c.state.byId("users", J.l(u, "friendId"));
            return Reply.ok(J.o("authorizationCode", J.s(u, "inviteCode"), "nickname", J.s(u, "nickName"),
                    "countryCode", "86", "mobile", J.s(u, "phone"), "levelId", J.i(u, "levelId"),
                    "levelName", LoginHandlers.levelName(c, J.l(u, "levelId")), "birthday", J.s(u, "birthday"),
                    "sex", J.i(u, "sex"), "headImg", c.server.abs(J.s(u, "headImg")),
                    "superiorsName", upper == null ? "平台" : J.s(upper, "nickName"),
                    "superiorsMobile", upper == null ? "" : J.s(upper, "phone"), "superiorsAlert", false,
                    "upperUser", upper == null ? "平台" : J.s(upper, "nickName"),
                    "referrer", friend == null ? "" : J.s(friend, "nickName"),
                    "upperSpreadCode", upper == null ? "" : J.s(upper, "inviteCode"), "memberType", J.b(u, "memberType") ? 1 : 0,
                    "applyLevelId", J.l(u, "applyLevelId"), "applyLevelStatus", J.b(u, "applyLevelStatus"),
                    "walletConfig", true, "walletHasPassword", Passwords.hasPay(u), "bindStatus", J.has(u, "wechatOpenId"),
                    "weChatName", J.s(u, "wechatNickName"), "combatTeam", J.s(u, "team")));
        });
        d.php("qy.Get.Business.Info", c -> {
            JsonObject me = c.user();
            JsonObject u = c.has("superiorId") ? teamMember(c, me, c.lng("superiorId", -1)) : me;
            JsonObject p = LoginHandlers.profile(c, u);
            return Reply.php(c, J.o("status", true, "str_msg", "", "info", J.o("dsRealName", J.s(p, "realName"),
                    "dsPhone", J.s(p, "phone"), "dsIdCard", mask(J.s(u, "idCard")), "dsIdCardType", J.s(p, "cerType"),
                    "dsAddressDetail", J.s(p, "addressDetail"), "dsWechatName", J.s(p, "wechatAccount"),
                    "dsCrId", J.s(p, "countyCode"), "dsParentName", J.s(p, "parentName"), "dsParentCode", J.s(p, "parentAutoCode"),
                    "type", "1", "citys", J.s(p, "provinceName") + J.s(p, "cityName") + J.s(p, "countyName"),
                    "mBirthday", J.s(u, "birthday"))));
        });
        d.php("qy.Get.Member.Info", TeamHandlers::phpMemberInfo);
        d.post("api-uas/profile/get/armor/{armorUserId}", c -> {
            JsonObject me = c.user();
            return Reply.ok(LoginHandlers.profile(c, teamMember(c, me, c.lng("armorUserId", -1))));
        });
        d.post("api-mall/order/approval/page", TeamHandlers::orderReport);
        d.post("api-mall/order/approval/page/sum", c -> {
            List<JsonObject> rows = reportRows(c, c.user(), c.str("groupLevel"), "");
            int notFinished = 0;
            for (JsonObject r : rows) {
                notFinished += J.i(r, "notFinishedNum");
            }
            return Reply.ok(J.o("peopleSum", rows.size(), "notFinishedSum", notFinished));
        });

        d.counter("myUpgrades", (s, u) -> s.rows("upgradeApplies",
                a -> J.l(a, "userId") == J.l(u, "id") && J.i(a, "status") == 0).size());
    }

    static String mask(String id) {
        return id.length() > 8 ? id.substring(0, 4) + "**********" + id.substring(id.length() - 4) : id;
    }

    static String shareUrl(Call c, JsonObject u, long levelId) {
        return c.server.url() + "invite?code=" + J.s(u, "inviteCode") + "&level=" + levelId;
    }

    static void checkInvitable(Call c, JsonObject u, long levelId) {
        for (JsonObject l : LoginHandlers.invitableLevels(c, u)) {
            if (J.l(l, "id") == levelId) {
                return;
            }
        }
        throw new Refusal(100400, "不能邀请该等级");
    }

    /** A member of the user's team (or the user, or the superior); refused otherwise. */
    static JsonObject teamMember(Call c, JsonObject me, long id) {
        JsonObject u = c.state.need("users", id, "用户不存在");
        if (id == J.l(me, "id") || id == J.l(me, "parentId")) {
            return u;
        }
        for (JsonObject m : LoginHandlers.team(c, J.l(me, "id"))) {
            if (J.l(m, "id") == id) {
                return u;
            }
        }
        throw new Refusal(100403, "只能查看自己团队的成员");
    }

    static int directCount(Call c, JsonObject u) {
        return c.state.rows("users", x -> J.l(x, "parentId") == J.l(u, "id")).size();
    }

    // ---------------------------------------------------------------- levels and upgrades

    static List<JsonObject> higherLevels(Call c, JsonObject u) {
        int rank = ShopHandlers.rank(c, u);
        return c.state.rows("levels", l -> J.i(l, "rank") > rank);
    }

    static long nextLevel(Call c, JsonObject u) {
        List<JsonObject> up = higherLevels(c, u);
        up.sort(java.util.Comparator.comparing((JsonObject l) -> J.i(l, "rank")));
        if (up.isEmpty()) {
            throw new Refusal(100400, "已是最高等级");
        }
        return J.l(up.get(0), "id");
    }

    static Object phpLevels(Call c) {
        JsonObject u = c.user();
        int rank = ShopHandlers.rank(c, u);
        JsonArray info = new JsonArray();
        for (JsonObject l : c.state.rows("levels")) {
            boolean done = J.i(l, "rank") <= rank;
            boolean ongoing = J.l(u, "applyLevelId") == J.l(l, "id");
            info.add(J.o("ml_id", J.s(l, "id"), "ml_name", J.s(l, "name"), "ml_order", J.s(l, "rank"), "ml_type", "1",
                    "current_ml_name", LoginHandlers.levelName(c, J.l(u, "levelId")), "isopen", 1, "islock", done ? 1 : 0,
                    "title", done ? "已升级" : ongoing ? "升级中" : "去升级", "ongoing", ongoing ? 1 : 0));
        }
        return Reply.php(c, J.o("info", info));
    }

    static JsonObject pendingApply(Call c, JsonObject u, long levelId) {
        for (JsonObject a : c.state.rows("upgradeApplies", x -> J.l(x, "userId") == J.l(u, "id") && J.l(x, "toLevel") == levelId)) {
            if (J.i(a, "status") == 0) {
                return a;
            }
        }
        return null;
    }

    static JsonObject unpaidUpgradeOrder(Call c, JsonObject u, long levelId) {
        for (JsonObject o : c.state.rows("orders", x -> J.l(x, "userId") == J.l(u, "id") && J.i(x, "orderType") == 3
                && J.l(x, "applyLevelId") == levelId && J.i(x, "status") == 1)) {
            return o;
        }
        return null;
    }

    static JsonObject condition(int type, int status, String text, String button, String bizId) {
        return J.o("type", type, "status", status, "condition", text,
                "statusDesc", status == 2 ? "已完成" : status == 1 ? "进行中" : "未完成",
                "buttonText", button, "bizId", bizId, "remainDepositAmount", "0.00", "remaininRechargeAmount", "0.00",
                "remaininPurchaseAmount", "0.00");
    }

    /**
     * The conditions of reaching the level, each computed from the user's data. The superior's
     * approval is the last step, after the others. A team-size condition is not listed: it is
     * checked when the upgrade is applied for (refused "团队人数不满足", which the app answers with
     * the way to My Team).
     */
    static JsonObject conditions(Call c, JsonObject u, long levelId) {
        JsonObject level = c.state.need("levels", levelId, "等级不存在");
        JsonArray list = new JsonArray();
        JsonArray last = new JsonArray();
        if (J.obj(u, "business") == null) {
            list.add(condition(0, 0, "完善个人资料", "去填写资料", ""));
        }
        for (JsonObject cond : c.state.rows("levelConditions", x -> J.l(x, "levelId") == levelId)) {
            String type = J.s(cond, "type");
            if ("purchase".equals(type)) {
                double target = J.d(cond, "target");
                double have = J.d(u, "purchaseTotal");
                JsonObject unpaid = unpaidUpgradeOrder(c, u, levelId);
                int status = have >= target ? 2 : unpaid != null ? 1 : 0;
                JsonObject ch = condition(1, status, J.s(cond, "name") + "（已进货" + J.money(have) + "元）", "去进货",
                        unpaid == null ? "" : J.s(unpaid, "orderNo"));
                ch.addProperty("remaininPurchaseAmount", J.money(Math.max(0, target - have)));
                list.add(ch);
            } else if ("recharge".equals(type)) {
                double deposit = Math.max(0, J.d(cond, "deposit") - J.d(u, "upgradeDeposit"));
                double recharge = Math.max(0, J.d(cond, "recharge") - J.d(u, "upgradeRecharge"));
                JsonObject ch = condition(5, deposit <= 0 && recharge <= 0 ? 2 : 0, J.s(cond, "name"), "去补充", "");
                ch.addProperty("remainDepositAmount", J.money(deposit));
                ch.addProperty("remaininRechargeAmount", J.money(recharge));
                list.add(ch);
            } else if ("approval".equals(type)) {
                JsonObject a = pendingApply(c, u, levelId);
                last.add(condition(3, a != null ? 1 : 0, J.s(cond, "name"), a != null ? "等待上级审批" : "申请上级审批",
                        a == null ? "" : J.s(a, "id")));
            }
        }
        list.addAll(last);
        JsonObject pending = pendingApply(c, u, levelId);
        JsonObject apply = J.l(u, "applyLevelId") == levelId
                ? J.o("id", pending != null ? J.l(pending, "id") : levelId, "levelId", levelId) : null;
        return J.o("levelName", J.s(level, "name"), "levelId", levelId, "levelPic", c.server.abs(J.s(level, "icon")),
                "apply", apply, "conditions", list);
    }

    static JsonObject preCheck(Call c, JsonObject u, long levelId) {
        JsonObject target = c.state.need("levels", levelId, "等级不存在");
        long next = nextLevel(c, u);
        boolean skip = levelId != next;
        return J.o("skip", skip, "remindMessage", skip ? "您将越级申请" + J.s(target, "name") + "，需上级审批通过" : "");
    }

    /** Starts (or continues) the upgrade to the level: the superior gets an application to approve. */
    static JsonObject applyUpgrade(Call c, JsonObject u, long levelId) {
        JsonObject target = c.state.need("levels", levelId, "等级不存在");
        if (J.i(target, "rank") <= ShopHandlers.rank(c, u)) {
            throw new Refusal(100405, "已是该等级或更高等级");
        }
        for (JsonObject cond : c.state.rows("levelConditions", x -> J.l(x, "levelId") == levelId)) {
            if ("team".equals(J.s(cond, "type")) && directCount(c, u) < J.i(cond, "target")) {
                throw new Refusal(100406, "team", "团队人数不满足");
            }
        }
        u.addProperty("applyLevelId", levelId);
        JsonObject a = pendingApply(c, u, levelId);
        if (a != null) {
            return a;
        }
        JsonObject parent = c.state.byId("users", J.l(u, "parentId"));
        return c.state.insert("upgradeApplies", J.o("userId", J.l(u, "id"), "fromLevel", J.l(u, "levelId"),
                "toLevel", levelId, "approverId", parent == null ? 0 : J.l(parent, "id"), "status", 0,
                "time", c.state.now(), "skipType", levelId == nextLevelOrZero(c, u) ? "逐级升级" : "越级升级"));
    }

    static long nextLevelOrZero(Call c, JsonObject u) {
        try {
            return nextLevel(c, u);
        } catch (Refusal r) {
            return 0;
        }
    }

    static void giveUp(Call c, JsonObject u) {
        long levelId = J.l(u, "applyLevelId");
        if (levelId == 0) {
            throw new Refusal(100400, "没有进行中的升级申请");
        }
        JsonObject a = pendingApply(c, u, levelId);
        if (a != null) {
            a.addProperty("status", 3);
        }
        JsonObject unpaid = unpaidUpgradeOrder(c, u, levelId);
        if (unpaid != null) {
            unpaid.addProperty("status", 6);
        }
        u.addProperty("applyLevelId", 0);
    }

    /** An upgrade order was paid: the purchase counts toward the upgrade conditions. */
    static void upgradePaid(Call c, JsonObject o) {
        JsonObject u = c.state.byId("users", J.l(o, "userId"));
        if (u != null) {
            // Top rows are recorded as the deposit / top-up paid; only goods count as purchases.
            double top = 0;
            for (JsonObject l : J.objs(J.arr(o, "items"))) {
                if (isTopRow(l)) {
                    String key = J.l(l, "pdtId") == TOP_UP_PDT ? "upgradeRecharge" : "upgradeDeposit";
                    u.addProperty(key, J.d(u, key) + J.d(l, "price") * J.i(l, "num"));
                    top += J.d(l, "price") * J.i(l, "num");
                }
            }
            u.addProperty("purchaseTotal", J.d(u, "purchaseTotal") + ShopHandlers.goodsPrice(o) - top);
            for (JsonObject l : J.objs(J.arr(o, "items"))) {
                if (c.state.byId("goods", J.l(l, "goodsId")) != null) {
                    StockHandlers.change(c, J.l(u, "id"), J.l(l, "goodsId"), J.i(l, "num"), 1, "升级进货入库", J.s(o, "orderNo"));
                }
            }
        }
    }

    /**
     * The top rows of the upgrade purchase screen: for a level whose condition asks for a deposit
     * and a payment top-up, the top-up (goodsType 1, amount chosen between min and max) and the
     * deposit (goodsType 3, fixed). The level is the application's (applyId), else the one being
     * applied for, else the next one.
     */
    static Object upgradeRechargeGoods(Call c) {
        JsonObject u = c.user();
        JsonObject a = c.state.byId("upgradeApplies", c.lng("applyId", 0));
        long levelId = a != null && J.l(a, "userId") == J.l(u, "id") ? J.l(a, "toLevel")
                : J.l(u, "applyLevelId") > 0 ? J.l(u, "applyLevelId") : nextLevelOrZero(c, u);
        JsonArray out = new JsonArray();
        for (JsonObject cond : c.state.rows("levelConditions", x -> J.l(x, "levelId") == levelId && "recharge".equals(J.s(x, "type")))) {
            double recharge = Math.max(0, J.d(cond, "recharge") - J.d(u, "upgradeRecharge"));
            double deposit = Math.max(0, J.d(cond, "deposit") - J.d(u, "upgradeDeposit"));
            if (recharge > 0) {
                out.add(J.o("goodsType", 1, "price", J.money(recharge), "num", 1, "goodsId", 0, "pdtId", TOP_UP_PDT,
                        "skuName", "升级货款充值", "spuImage", c.server.abs("files/img/recharge.png"),
                        "minAmount", J.money(recharge), "maxAmount", J.money(J.d(cond, "rechargeMax"))));
            }
            if (deposit > 0) {
                out.add(J.o("goodsType", 3, "price", J.money(deposit), "num", 1, "goodsId", 0, "pdtId", DEPOSIT_PDT,
                        "skuName", "升级保证金", "spuImage", c.server.abs("files/img/deposit.png"),
                        "minAmount", J.money(deposit), "maxAmount", J.money(deposit)));
            }
        }
        return Reply.ok(out);
    }

    static boolean isTopRow(JsonObject item) {
        long pdt = J.l(item, "pdtId");
        return J.l(item, "goodsId") == 0 && (pdt == TOP_UP_PDT || pdt == DEPOSIT_PDT);
    }

    /**
     * The order line of a top row, checked against what the recharge condition of the level being
     * applied for still asks: the top-up from the remainder up to the condition's maximum, the
     * deposit exactly the remainder.
     */
    static JsonObject topLine(Call c, JsonObject item, JsonObject u) {
        boolean topUp = J.l(item, "pdtId") == TOP_UP_PDT;
        long levelId = J.l(u, "applyLevelId") > 0 ? J.l(u, "applyLevelId") : nextLevelOrZero(c, u);
        List<JsonObject> conds = c.state.rows("levelConditions", x -> J.l(x, "levelId") == levelId && "recharge".equals(J.s(x, "type")));
        if (conds.isEmpty()) {
            throw new Refusal(100404, "商品不存在");
        }
        JsonObject cond = conds.get(0);
        double remain = Math.max(0, J.d(cond, topUp ? "recharge" : "deposit") - J.d(u, topUp ? "upgradeRecharge" : "upgradeDeposit"));
        double max = topUp ? J.d(cond, "rechargeMax") : remain;
        double amount = J.round2(J.d(item, "price"));
        if (remain <= 0) {
            throw new Refusal(100400, topUp ? "升级货款已充值" : "升级保证金已缴纳");
        }
        if (amount < remain) {
            throw new Refusal(100400, "输入金额过小");
        }
        if (max > 0 && amount > max) {
            throw new Refusal(100400, "输入金额过大");
        }
        return J.o("goodsId", 0, "pdtId", topUp ? TOP_UP_PDT : DEPOSIT_PDT, "name", topUp ? "升级货款充值" : "升级保证金",
                "num", 1, "price", amount);
    }

    /** The upgrade's expense order (UP...): goods for the purchase condition, or a deposit amount. */
    static Object upgradeOrder(Call c) {
        JsonObject u = c.user();
        JsonObject info = J.obj(c.obj(), "info");
        if (info == null) {
            throw new Refusal(100400, "订单参数错误");
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject it : J.objs(J.arr(info, "goods"))) {
            lines.add(ShopHandlers.line(c, it, u));
        }
        double deposit = J.d(info, "depositAmount");
        if (lines.isEmpty() && deposit <= 0) {
            throw new Refusal(100400, "请选择商品");
        }
        if (lines.isEmpty() && deposit < 1) {
            throw new Refusal(100400, "输入金额过小");
        }
        long levelId = J.has(info, "applyLevelId") ? J.l(info, "applyLevelId") : J.l(u, "applyLevelId");
        long addr = J.l(info, "userAddrId");
        JsonObject parent = c.state.byId("users", J.l(u, "parentId"));
        JsonObject o = ShopHandlers.newOrder(c, u, "UP", 3, lines, parent == null ? 0 : J.l(parent, "id"), addr, 0.0);
        if (deposit > 0) {
            o.addProperty("freight", 0.0);
            o.add("items", J.a(J.o("goodsId", 0, "name", "升级补充金额", "num", 1, "price", deposit)));
        }
        o.addProperty("applyLevelId", levelId);
        JsonArray att = J.arr(c.obj(), "attachments");
        if (att.size() > 0) {
            // Transfer vouchers came with the order: it is paid offline and waits for the superior.
            o.add("vouchers", att);
            o.addProperty("payMethod", "OFFLINE");
            o.addProperty("payTime", c.state.now());
            ShopHandlers.paid(c, o);
        }
        return Reply.ok(J.s(o, "orderNo"));
    }

    // ---------------------------------------------------------------- team

    static Object phpTeamInfo(Call c) {
        JsonObject u = c.user();
        List<JsonObject> all = LoginHandlers.team(c, J.l(u, "id"));
        JsonArray under = new JsonArray();
        JsonArray notUnder = new JsonArray();
        int direct = 0;
        for (JsonObject l : c.state.rows("levels")) {
            int d = 0;
            int n = 0;
            for (JsonObject m : all) {
                if (J.l(m, "levelId") == J.l(l, "id")) {
                    if (J.l(m, "parentId") == J.l(u, "id")) {
                        d++;
                    } else {
                        n++;
                    }
                }
            }
            direct += d;
            under.add(J.o("count", String.valueOf(d), "ml_id", J.s(l, "id"), "ml_name", J.s(l, "name"), "monthcount", d));
            notUnder.add(J.o("count", String.valueOf(n), "ml_id", J.s(l, "id"), "ml_name", J.s(l, "name"), "monthcount", n));
        }
        return Reply.php(c, J.o("info", J.o("mynum", all.size(), "allNum", all.size() + 1, "desc", J.s(u, "team"),
                "underNum", direct, "notUnderNum", all.size() - direct, "underInfo", under, "notUnderInfo", notUnder)));
    }

    /** Type 1: direct members; otherwise the indirect ones. A keyword searches the whole team. */
    static List<JsonObject> members(Call c, JsonObject u, int type, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : LoginHandlers.team(c, J.l(u, "id"))) {
            boolean isDirect = J.l(m, "parentId") == J.l(u, "id");
            if (keyword != null && !keyword.trim().isEmpty()) {
                String k = keyword.trim();
                if (J.s(m, "nickName").contains(k) || J.s(m, "realName").contains(k) || J.s(m, "phone").contains(k)
                        || J.s(m, "inviteCode").equalsIgnoreCase(k)) {
                    out.add(m);
                }
            } else if ((type == 1) == isDirect) {
                out.add(m);
            }
        }
        return out;
    }

    static Object phpTeamList(Call c) {
        JsonObject u = c.user();
        String keyword = c.str("keyWord");
        if (c.has("keyWord") && keyword.trim().isEmpty()) {
            throw new Refusal(400, "keyword", "请输入搜索内容");
        }
        List<JsonObject> rows = members(c, u, c.num("type", 1), keyword);
        JsonArray info = new JsonArray();
        for (JsonObject m : J.page(rows, c.num("page", 1), c.num("pageSize", 10))) {
            info.add(J.o("m_id", J.s(m, "id"), "defaultPicture", c.server.abs(J.s(m, "headImg")),
                    "ml_name", LoginHandlers.levelName(c, J.l(m, "levelId")), "m_real_name", J.s(m, "realName"),
                    "m_mobile", J.s(m, "phone"), "spread_code", J.s(m, "inviteCode"),
                    "num", String.valueOf(directCount(c, m)), "m_status", J.s(m, "mStatus")));
        }
        return Reply.phpResult("qysmssuc0023", J.o("info", info, "total", rows.size()));
    }

    static Object teamMembersRest(Call c) {
        JsonObject u = c.user();
        List<JsonObject> rows = members(c, u, c.num("type", 1), c.str("keywords"));
        JsonArray list = new JsonArray();
        for (JsonObject m : J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))) {
            list.add(J.o("id", J.i(m, "id"), "profileImage", c.server.abs(J.s(m, "headImg")),
                    "levelName", LoginHandlers.levelName(c, J.l(m, "levelId")), "name", J.s(m, "realName"),
                    "mobile", J.s(m, "phone"), "authorizationCode", J.s(m, "inviteCode"),
                    "directlyUnder", directCount(c, m), "MStatus", J.i(m, "mStatus")));
        }
        return Reply.ok(J.o("list", list, "total", rows.size()));
    }

    static Object phpMemberInfo(Call c) {
        JsonObject me = c.user();
        JsonObject u = teamMember(c, me, c.lng("superiorId", -1));
        double month = 0;
        double total = 0;
        String monthPrefix = c.state.today().substring(0, 7);
        for (JsonObject o : c.state.rows("orders", x -> J.l(x, "userId") == J.l(u, "id") && J.i(x, "status") == 5)) {
            total += ShopHandlers.total(o);
            if (J.s(o, "createTime").startsWith(monthPrefix)) {
                month += ShopHandlers.total(o);
            }
        }
        JsonArray grow = new JsonArray();
        for (JsonObject a : c.state.rows("upgradeApplies", x -> J.l(x, "userId") == J.l(u, "id") && J.i(x, "status") == 1)) {
            grow.add(J.o("mlId", J.s(a, "toLevel"), "mlName", LoginHandlers.levelName(c, J.l(a, "toLevel")), "mlDefault", "0",
                    "appleLevel", true, "verifyTime", J.s(a, "auditTime"), "verifyTimes", J.s(a, "auditTime")));
        }
        JsonObject upper = c.state.byId("users", J.l(u, "parentId"));
        JsonObject friend = c.state.byId("users", J.l(u, "friendId"));
        int direct = directCount(c, u);
        int all = LoginHandlers.teamSize(c, J.l(u, "id"));
        return Reply.php(c, J.o("mId", J.s(u, "id"), "mHeadImg", c.server.abs(J.s(u, "headImg")), "mNikeName", J.s(u, "nickName"),
                "mlId", J.s(u, "levelId"), "mWeixin", J.s(u, "weixin"), "spreadCode", J.s(u, "inviteCode"),
                "mTeamTotal", String.valueOf(all), "mCreateTime", J.s(u, "registerTime"), "mMobile", J.s(u, "phone"),
                "levelName", LoginHandlers.levelName(c, J.l(u, "levelId")), "defaultPicture", c.server.abs("files/img/default.png"),
                "monthSale", J.money(month), "totalSale", J.money(total), "upperUser", upper == null ? "平台" : J.s(upper, "nickName"),
                "friendUser", friend == null ? "" : J.s(friend, "nickName"), "DirectlyUnder", String.valueOf(direct),
                "noDirectlyUnder", String.valueOf(all - direct), "growUp", grow));
    }

    /** The team's orders by member (level-7 report), of the request's type (see reportRows). */
    static Object orderReport(Call c) {
        List<JsonObject> rows = reportRows(c, c.user(), c.str("type"), c.str("authCode").trim());
        return Reply.ok(J.o("list", J.arr(J.page(rows, c.num("pageNo", 1), c.num("pageSize", 10))), "total", rows.size()));
    }

    /**
     * Team members with orders of the report's type, and how many of these wait: type 2 the paid
     * orders they approve (waiting: not confirmed yet), else the replenishment orders they placed
     * (waiting: not completed).
     */
    static List<JsonObject> reportRows(Call c, JsonObject u, String type, String auth) {
        boolean approve = "2".equals(type);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : LoginHandlers.team(c, J.l(u, "id"))) {
            if (!auth.isEmpty() && !J.s(m, "inviteCode").equalsIgnoreCase(auth) && !J.s(m, "nickName").contains(auth)) {
                continue;
            }
            List<JsonObject> orders = approve ? ApprovalHandlers.shipperOrders(c, m, null, 0)
                    : c.state.rows("orders", o -> J.l(o, "userId") == J.l(m, "id") && J.b(o, "replenish") && J.i(o, "status") != 6);
            if (orders.isEmpty()) {
                continue;
            }
            double amount = 0;
            int unfinished = approve ? ApprovalHandlers.shipperOrders(c, m, null, 1).size() : 0;
            for (JsonObject o : orders) {
                amount += ShopHandlers.total(o);
                if (!approve && J.i(o, "status") < 5) {
                    unfinished++;
                }
            }
            rows.add(J.o("userId", J.l(m, "id"), "userName", J.s(m, "nickName"), "authCode", J.s(m, "inviteCode"),
                    "levelName", LoginHandlers.levelName(c, J.l(m, "levelId")), "orderNum", orders.size(),
                    "notFinishedNum", unfinished, "notFinishedSum", String.valueOf(unfinished), "totalAmount", J.money(amount),
                    "headImg", c.server.abs(J.s(m, "headImg"))));
        }
        return rows;
    }
}
