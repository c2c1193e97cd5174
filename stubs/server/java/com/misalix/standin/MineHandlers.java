/*
 * Maps Mine-tab request paths to handlers over the shared in-memory state. register binds each
 * path. Most handlers read the request through Call, resolve the signed-in user, then read or
 * change state rows or the user object in place, answering with Reply or throwing Refusal.
 * Multi-step flows hand over through pending rows or memo keys: bindCardApply before
 * bindCardCheck, withdrawApply before withdrawCheck, cancelCheck before cancelApply within 30
 * minutes, and the validateCode token before the mobile precheck. move guards balances, and
 * balances rebuilds past balances by walking records back from the current one.
 */
package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server (test side only): the Mine tab: profile and WeChat
 * binding, shipping addresses (with address recognition), wallets and bills, recharges,
 * withdrawals and bank cards, login and pay passwords, phone change and closing the account.
 * Wallet types: 1 common, 2 special, 3 margin. Every balance change writes a walletRecords row.
 */
final class MineHandlers {

    private MineHandlers() {
    }

    static void register(Dispatcher d) {
        d.get("api-uas/user/walletList", MineHandlers::walletList);
        d.get("api-finance/wallets/list", c -> {
            JsonObject u = c.user();
            JsonArray out = new JsonArray();
            for (JsonObject w : wallets(c, J.l(u, "id"))) {
                out.add(J.o("walletType", J.i(w, "type"), "amount", J.d(w, "balance"), "name", J.s(w, "name")));
            }
            return Reply.ok(out);
        });
        d.get("api-finance/wallets/canCash", c -> {
            JsonObject w = wallet(c, c.userId(), 3);
            return Reply.ok(J.o("depositAmt", w == null ? 0 : J.d(w, "withdrawable")));
        });
        d.php("qy.Get.Member.Account", c -> {
            JsonObject w = wallet(c, c.userId(), c.num("type", 1));
            return Reply.php(c, J.o("info", J.o("account", J.money(w == null ? 0 : J.d(w, "balance")))));
        });
        d.php("qy.Get.Records.List", MineHandlers::bills);
        d.php("qy.Get.Rechange.Record", MineHandlers::rechargeRecord);
        d.post("api-mall/goods/get/recharge/goods", c -> {
            c.user();
            int type = c.num("rechargeGoodsType", 1);
            return Reply.ok(J.o("goodsId", 900 + type, "pdtId", 9000 + type, "price", 1.0,
                    "skuName", type == 3 ? "保证金充值" : "钱包充值", "spuImage", c.server.abs("files/img/recharge.png"),
                    "rechargeType", type));
        });

        d.get("api-uas/user/listAddress", c -> {
            JsonObject u = c.user();
            JsonArray out = new JsonArray();
            List<JsonObject> rows = c.state.rows("addresses", a -> J.l(a, "userId") == J.l(u, "id"));
            rows.sort(Comparator.comparing((JsonObject a) -> !J.b(a, "isDefault")));
            for (JsonObject a : rows) {
                out.add(addressJson(c, a));
            }
            return Reply.ok(out);
        });
        d.post("api-uas/user/saveAddress", MineHandlers::saveAddress);
        d.get("api-uas/user/deleteAddr", c -> {
            JsonObject a = ownAddress(c, c.lng("id", -1));
            c.state.remove("addresses", a);
            return Reply.done("删除成功");
        });
        d.post("api-uas/user/setAddrIsDefault", c -> {
            JsonObject a = ownAddress(c, c.lng("id", c.lng("addressId", -1)));
            makeDefault(c, a);
            return Reply.done("设置成功");
        });
        d.get("api-supp/address/purification/state", c -> Reply.ok(J.o("success", true)));
        d.post("api-supp/address/purification", MineHandlers::recognise);

        d.post("api-uas/user/verifyPassword", c -> {
            JsonObject u = c.user();
            if (!Passwords.checkPlain(u, c.str("password"))) {
                throw new Refusal(100212, "登录密码错误");
            }
            return Reply.ok();
        });
        d.php("qy.verify.password", c -> {
            JsonObject u = c.user();
            if (!Passwords.checkSalted(u, Passwords.SIGN_SALT, c.str("mPassword"))) {
                throw new Refusal(400, "verify_failed", "登录密码错误");
            }
            return Reply.phpCoded(c, "success", J.o("result", true));
        });
        d.php("qy.Edit.Password", MineHandlers::editPassword);
        d.post("api-uas/user/modifyPassword", c -> {
            JsonObject u = c.user();
            String oldPw = c.first("oldPassword", "password");
            String n1 = c.first("newPassword", "password1");
            String n2 = c.first("confirmNewPassword", "confirmPassword", "password2");
            if (!Passwords.checkPlain(u, oldPw)) {
                throw new Refusal(100212, "原密码错误");
            }
            if (n1.length() < 6 || !n1.equals(n2)) {
                throw new Refusal(100400, "两次登录密码输入不一致");
            }
            Passwords.learnPlain(u, n1);
            return Reply.done("修改成功");
        });
        d.php("qy.reset.wallet.password", MineHandlers::resetWalletPassword);
        d.post("api-finance/wallets/setPayPassword", c -> {
            JsonObject u = c.user();
            String pw = c.first("payPassword", "password", "newPassword");
            if (!pw.matches("\\d{6}")) {
                throw new Refusal(100400, "支付密码为6位数字");
            }
            if (c.has("code") || c.has("smsCode")) {
                LoginHandlers.checkCode(c, J.s(u, "phone"), c.first("code", "smsCode"));
            } else if (Passwords.hasPay(u) && !Passwords.checkPay(u, c.str("oldPayPassword"), null)) {
                throw new Refusal(100504, "原支付密码错误");
            }
            Passwords.setPayMd5(u, Crypto.md5(pw));
            u.addProperty("payWrong", 0);
            return Reply.done("设置成功");
        });

        d.post("api-uas/user/thirdBind", c -> {
            JsonObject u = c.user();
            JsonObject auth = c.state.find("wechatAuthCodes", "code", c.str("code"));
            if (auth == null) {
                throw new Refusal(100220, "微信授权失败，请重试");
            }
            LoginHandlers.bindWechat(c, u, J.s(auth, "openId"));
            return Reply.ok(J.o("nickname", J.s(u, "wechatNickName")));
        });
        d.get("api-uas/user/thirdUnbind", c -> {
            JsonObject u = c.user();
            if (!J.has(u, "wechatOpenId")) {
                throw new Refusal(100400, "未绑定微信");
            }
            u.remove("wechatOpenId");
            u.remove("wechatNickName");
            return Reply.done("解绑成功");
        });

        d.get("api-finance/common/listBank", c -> {
            String name = c.str("bankName");
            JsonArray list = new JsonArray();
            for (JsonObject b : c.state.rows("banks")) {
                if (name.isEmpty() || J.s(b, "name").contains(name)) {
                    list.add(J.o("bankName", J.s(b, "name"), "bankCode", J.s(b, "code"), "bankSupperNo", J.s(b, "code")));
                }
            }
            return Reply.ok(J.o("list", list));
        });
        d.get("api-finance/refund/withdrawInfo", MineHandlers::withdrawInfo);
        // The payee on record for closing the account: none (no data) until a card is bound.
        d.get("api-finance/refund/withdrawInfoByTenant", c -> card(c, c.userId()) == null ? Reply.ok() : withdrawInfo(c));
        d.post("api-finance/refund/bindCardApply", MineHandlers::bindCardApply);
        d.post("api-finance/refund/bindCardCheck", MineHandlers::bindCardCheck);
        d.post("api-finance/refund/withdrawApply", MineHandlers::withdrawApply);
        d.post("api-finance/refund/withdrawCheck", MineHandlers::withdrawCheck);
        d.get("api-finance/refund/listWithdraw", c -> {
            JsonObject u = c.user();
            JsonArray list = new JsonArray();
            List<JsonObject> rows = c.state.rows("withdrawals", w -> J.l(w, "userId") == J.l(u, "id"));
            rows.sort(Comparator.comparing((JsonObject w) -> J.s(w, "time")).reversed());
            for (JsonObject w : rows) {
                list.add(J.o("orderNo", J.s(w, "orderNo"), "status", withdrawStatus(w), "tranDate", J.s(w, "time"),
                        "amount", J.d(w, "amount")));
            }
            return Reply.ok(J.o("list", list));
        });
        d.get("api-finance/refund/withdrawInfo/{orderNo}", c -> {
            JsonObject u = c.user();
            JsonObject w = c.state.find("withdrawals", "orderNo", c.str("orderNo"));
            if (w == null || J.l(w, "userId") != J.l(u, "id")) {
                throw new Refusal(100404, "提现记录不存在");
            }
            return Reply.ok(J.o("payeeName", J.s(w, "holder"), "bankCardNo", J.s(w, "cardNo"), "bankName", J.s(w, "bankName"),
                    "tranAmount", J.d(w, "amount"), "cashAmount", J.round2(J.d(w, "amount") - J.d(w, "commission")),
                    "commission", J.d(w, "commission"), "status", J.i(w, "status"), "statusDesc", withdrawStatus(w)));
        });

        d.post("api-uas/user/cancel/check", MineHandlers::cancelCheck);
        d.post("api-uas/user/cancel/apply", MineHandlers::cancelApply);

        d.post("api-interim/user/changeMobile/precheck", MineHandlers::changeMobilePreCheck);
        d.post("api-interim/user/changeMobile/get", MineHandlers::changeMobileDetail);
        d.post("api-interim/user/changeMobile/validateCode", c -> {
            String mobile = c.str("mobile");
            LoginHandlers.checkCode(c, mobile, c.str("validationCode"));
            LoginHandlers.useCode(c, mobile);
            // The token of the next calls (precheck, get) proves the new number; it acts for the
            // signed-in user who asks.
            String token = "tt" + Crypto.randomHex(8);
            c.state.memo.put("changeMobileToken:" + token, mobile);
            JsonObject u = c.userOrNull();
            if (u != null) {
                c.state.sessions.put(token, J.l(u, "id"));
            }
            return Reply.ok(J.o("submitToken", token));
        });
        d.php("qy.Edit.Header", MineHandlers::changePhone);
    }

    // ---------------------------------------------------------------- wallets

    static List<JsonObject> wallets(Call c, long userId) {
        List<JsonObject> rows = c.state.rows("wallets", w -> J.l(w, "userId") == userId);
        rows.sort(Comparator.comparing((JsonObject w) -> J.i(w, "type")));
        return rows;
    }

    static JsonObject wallet(Call c, long userId, int type) {
        for (JsonObject w : wallets(c, userId)) {
            if (J.i(w, "type") == type) {
                return w;
            }
        }
        return null;
    }

    /** Changes a balance and records the bill; refuses to go below zero. */
    static void move(Call c, JsonObject w, double amount, String kind, String desc, String no) {
        double after = J.round2(J.d(w, "balance") + amount);
        if (after < -1e-9) {
            throw new Refusal(100509, "钱包余额不足");
        }
        w.addProperty("balance", after);
        c.state.insert("walletRecords", J.o("userId", J.l(w, "userId"), "walletType", J.i(w, "type"),
                "amount", J.round2(amount), "kind", kind, "desc", desc, "no", no, "orderNo", no, "time", c.state.now(),
                "status", amount >= 0 ? "已到账" : "已支付", "balance", after));
    }

    static Object walletList(Call c) {
        JsonObject u = c.user();
        JsonArray list = new JsonArray();
        for (JsonObject w : wallets(c, J.l(u, "id"))) {
            list.add(J.o("type", J.i(w, "type"), "accountName", J.s(w, "name"), "recharge", J.b(w, "canRecharge"),
                    "balance", J.d(w, "balance")));
        }
        return Reply.ok(J.o("list", list));
    }

    static Object bills(Call c) {
        JsonObject u = c.user();
        int type = c.num("type", 1);
        List<JsonObject> rows = c.state.rows("walletRecords", r -> J.l(r, "userId") == J.l(u, "id") && J.i(r, "walletType") == type);
        rows.sort(Comparator.comparing((JsonObject r) -> J.s(r, "time")).reversed()
                .thenComparing(Comparator.comparing((JsonObject r) -> J.l(r, "id")).reversed()));
        java.util.Map<JsonObject, Double> balances = balances(c, J.l(u, "id"), type);
        JsonArray info = new JsonArray();
        for (JsonObject r : J.page(rows, c.num("page", 1), c.num("pageSize", 10))) {
            // Payments and refunds belong to an order (the app opens the order); the rest open the bill detail.
            boolean order = "pay".equals(J.s(r, "kind")) || "refund".equals(J.s(r, "kind"));
            info.add(J.o("oId", order ? J.s(r, "orderNo") : "", "adjsutType", J.d(r, "amount") >= 0 ? "1" : "2",
                    "tpr_sn", order ? "" : J.s(r, "no"), "tpr_cate", J.d(r, "amount") < 0 ? "0" : "1",
                    "status", J.s(r, "desc"), "tpr_update_time", J.s(r, "time"),
                    "tpr_price", J.money(Math.abs(J.d(r, "amount"))), "tpr_change_price", J.money(balances.get(r))));
        }
        return Reply.php(c, J.o("info", J.o("info", info, "total", rows.size())));
    }

    /** The balance after each record of a wallet, walking back from the wallet's balance now. */
    static java.util.Map<JsonObject, Double> balances(Call c, long userId, int type) {
        List<JsonObject> rows = c.state.rows("walletRecords", r -> J.l(r, "userId") == userId && J.i(r, "walletType") == type);
        rows.sort(Comparator.comparing((JsonObject r) -> J.s(r, "time")).reversed()
                .thenComparing(Comparator.comparing((JsonObject r) -> J.l(r, "id")).reversed()));
        JsonObject w = wallet(c, userId, type);
        double after = w == null ? 0 : J.d(w, "balance");
        java.util.Map<JsonObject, Double> balances = new java.util.IdentityHashMap<>();
        for (JsonObject r : rows) {
            balances.put(r, after);
            after = J.round2(after - J.d(r, "amount"));
        }
        return balances;
    }

    static Object rechargeRecord(Call c) {
        JsonObject u = c.user();
        String sn = c.str("tprSn");
        JsonObject req = c.state.find("rechargeRequests", "tprSn", sn);
        JsonObject rec = c.state.find("walletRecords", "no", sn);
        if (req == null && rec == null) {
            throw new Refusal(400, "no_record", "充值记录不存在");
        }
        if ((req != null && J.l(req, "userId") != J.l(u, "id") && J.l(req, "approverId") != J.l(u, "id"))
                || (req == null && J.l(rec, "userId") != J.l(u, "id"))) {
            throw new Refusal(400, "denied", "无权查看");
        }
        int status = req == null ? 1 : J.i(req, "status");
        String statusDesc = req == null ? J.s(rec, "status") : status == 0 ? "待审批" : status == 1 ? "已通过" : "已拒绝";
        double amount = req == null ? J.d(rec, "amount") : J.d(req, "amount");
        JsonObject owner = c.state.byId("users", req == null ? J.l(rec, "userId") : J.l(req, "userId"));
        int walletType = req == null ? J.i(rec, "walletType") : J.i(req, "walletType");
        JsonObject w = wallet(c, J.l(owner, "id"), walletType);
        double balance = rec != null ? balances(c, J.l(owner, "id"), walletType).get(rec) : w == null ? 0 : J.d(w, "balance");
        JsonArray info = new JsonArray();
        if (req != null) {
            JsonObject approver = c.state.byId("users", J.l(req, "approverId"));
            info.add(J.o("pvr_verify_status", String.valueOf(status), "pvr_verify_name", approver == null ? "平台" : J.s(approver, "nickName"),
                    "pvr_verify_time", J.s(req, "auditTime"), "pvr_verify_mid", J.s(req, "approverId"), "pvr_verify_type", "1",
                    "pvr_verify_mlId", approver == null ? "0" : J.s(approver, "levelId"), "statusDesc", statusDesc,
                    "member_level_name", approver == null ? "" : LoginHandlers.levelName(c, J.l(approver, "levelId"))));
        }
        return Reply.php(c, J.o("status", true, "str_msg", "", "info", info, "paymentRecord", J.o(
                "tpr_cate", amount < 0 ? "0" : "1", "tpr_status", String.valueOf(status), "tpr_update_time", req == null ? J.s(rec, "time") : J.s(req, "time"),
                "tpr_price", J.money(Math.abs(amount)), "m_id", J.s(owner, "id"), "status", statusDesc,
                "virifyTime", req == null ? "" : J.s(req, "auditTime"), "tpr_change_price", J.money(balance),
                "tpr_pic", req == null ? new JsonArray() : ShopHandlers.absList(c, J.arr(req, "vouchers")))));
    }

    // ---------------------------------------------------------------- addresses

    static JsonObject addressJson(Call c, JsonObject a) {
        return J.o("id", J.l(a, "id"), "username", J.s(a, "name"), "phone", J.s(a, "mobile"),
                "provinceCode", J.l(a, "provinceCode"), "cityCode", J.l(a, "cityCode"), "countyCode", J.l(a, "countyCode"),
                "provinceName", LoginHandlers.regionName(c, J.l(a, "provinceCode")),
                "cityName", LoginHandlers.regionName(c, J.l(a, "cityCode")),
                "countyName", LoginHandlers.regionName(c, J.l(a, "countyCode")),
                "detailAddr", J.s(a, "detail"), "default", J.b(a, "isDefault"));
    }

    static JsonObject ownAddress(Call c, long id) {
        JsonObject u = c.user();
        JsonObject a = c.state.byId("addresses", id);
        if (a == null || J.l(a, "userId") != J.l(u, "id")) {
            throw new Refusal(100404, "地址不存在");
        }
        return a;
    }

    static void makeDefault(Call c, JsonObject a) {
        for (JsonObject o : c.state.rows("addresses", x -> J.l(x, "userId") == J.l(a, "userId"))) {
            o.addProperty("isDefault", o == a);
        }
    }

    static Object saveAddress(Call c) {
        JsonObject u = c.user();
        String name = c.str("username").trim();
        String phone = c.str("phone").replace(" ", "");
        if (name.isEmpty()) {
            throw new Refusal(100400, "请输入收货人姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(100400, "请输入11位手机号码");
        }
        long county = c.lng("countyCode", 0);
        JsonObject countyRegion = LoginHandlers.region(c, county);
        if (countyRegion == null || !"3".equals(J.s(countyRegion, "type"))) {
            throw new Refusal(100400, "请选择所在地区");
        }
        if (c.str("detailAddr").trim().length() < 2) {
            throw new Refusal(100400, "请输入详细地址");
        }
        long[] chain = LoginHandlers.regionChain(c, county);
        JsonObject a = c.has("id") && c.lng("id", 0) > 0 ? ownAddress(c, c.lng("id", 0)) : c.state.insert("addresses",
                J.o("userId", J.l(u, "id")));
        a.addProperty("name", name);
        a.addProperty("mobile", phone);
        a.addProperty("provinceCode", chain[0]);
        a.addProperty("cityCode", chain[1]);
        a.addProperty("countyCode", county);
        a.addProperty("detail", c.str("detailAddr").trim());
        boolean first = c.state.rows("addresses", x -> J.l(x, "userId") == J.l(u, "id")).size() == 1;
        if (J.b(c.obj(), "default") || first) {
            makeDefault(c, a);
        } else if (!J.has(a, "isDefault")) {
            a.addProperty("isDefault", false);
        }
        return Reply.ok(J.l(a, "id"));
    }

    /** Finds name, phone, region and street in pasted text by the regions the server knows. */
    static Object recognise(Call c) {
        c.user();
        String text = c.str("addressText").trim();
        if (text.isEmpty()) {
            throw new Refusal(100400, "请粘贴地址");
        }
        String phone = "";
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("1\\d{10}").matcher(text.replace(" ", ""));
        if (m.find()) {
            phone = m.group();
        }
        JsonObject province = null;
        JsonObject city = null;
        JsonObject county = null;
        int end = -1;
        for (JsonObject r : c.state.rows("regions")) {
            int at = text.indexOf(J.s(r, "name"));
            if (at < 0) {
                continue;
            }
            String t = J.s(r, "type");
            if ("3".equals(t)) {
                county = r;
                end = Math.max(end, at + J.s(r, "name").length());
            } else if ("2".equals(t) && city == null) {
                city = r;
                end = Math.max(end, at + J.s(r, "name").length());
            } else if ("1".equals(t) && province == null) {
                province = r;
                end = Math.max(end, at + J.s(r, "name").length());
            }
        }
        if (county != null) {
            long[] chain = LoginHandlers.regionChain(c, J.l(county, "id"));
            province = LoginHandlers.region(c, chain[0]);
            city = LoginHandlers.region(c, chain[1]);
        }
        String rest = end >= 0 ? text.substring(end) : text;
        String[] parts = rest.replace(phone, " ").trim().split("[\\s,，]+");
        String detail = parts.length > 0 ? parts[0] : "";
        String name = "";
        for (String p : text.replace(phone, " ").split("[\\s,，]+")) {
            if (!p.isEmpty() && p.length() <= 4 && !p.matches(".*\\d.*") && (county == null || !p.contains(J.s(county, "name")))) {
                name = p;
                break;
            }
        }
        boolean found = county != null;
        return Reply.ok(J.o("show", found, "username", name, "phone", phone,
                "provinceName", province == null ? null : J.s(province, "name"),
                "cityName", city == null ? null : J.s(city, "name"),
                "countyName", county == null ? null : J.s(county, "name"),
                "detailAddress", detail, "provinceCode", province == null ? 0 : J.l(province, "id"),
                "cityCode", city == null ? 0 : J.l(city, "id"), "countyCode", county == null ? 0 : J.l(county, "id")));
    }

    // ---------------------------------------------------------------- passwords

    static Object editPassword(Call c) {
        JsonObject u = c.user();
        String old = c.str("oldPassword");
        String n1 = c.str("newPassword");
        String n2 = c.str("confirmNewPassword");
        String m = Passwords.md5Of(u);
        Object verified = c.state.memo.remove("smsVerified:" + J.l(u, "id"));
        boolean bySms = verified != null && System.currentTimeMillis() - (Long) verified < 10 * 60 * 1000L;
        if (!bySms && (m == null || !Passwords.salted(Passwords.APP_KEY, m).equalsIgnoreCase(old))) {
            throw new Refusal(400, "verify_failed", "原密码错误");
        }
        if (!n1.equalsIgnoreCase(n2)) {
            throw new Refusal(400, "not_same", "两次登录密码输入不一致");
        }
        // The new password arrives as md5(key + md5(password) + key): the md5 inside is not known,
        // so the form is kept and the next plain login fills in the rest.
        u.addProperty("pwAppKeyForm", n1.toLowerCase());
        u.remove("password");
        u.remove("pwMd5");
        u.remove("pwSalted");
        return Reply.phpCoded(c, "success", J.o("result", true));
    }

    static Object resetWalletPassword(Call c) {
        JsonObject u = c.user();
        String pw = c.str("walletPassword");
        if (!pw.matches("\\d{6}")) {
            throw new Refusal(400, "format", "支付密码为6位数字");
        }
        if (c.has("smsCode")) {
            if (!LoginHandlers.codeMatches(c, J.s(u, "phone"), c.str("smsCode"))) {
                throw new Refusal(400, "verify_failed", "验证码错误");
            }
            LoginHandlers.useCode(c, J.s(u, "phone"));
        } else if (!Passwords.checkSalted(u, Passwords.PAY_SALT, c.str("mPassword"))) {
            throw new Refusal(400, "verify_failed", "登录密码错误");
        }
        Passwords.setPayMd5(u, Crypto.md5(pw));
        u.addProperty("payWrong", 0);
        return Reply.phpCoded(c, "success", J.o("result", true, "msg", "设置成功"));
    }

    // ---------------------------------------------------------------- bank cards, withdrawals

    static JsonObject card(Call c, long userId) {
        for (JsonObject k : c.state.rows("bankCards", x -> J.l(x, "userId") == userId)) {
            if (!J.b(k, "pending")) {
                return k;
            }
        }
        return null;
    }

    static Object withdrawInfo(Call c) {
        JsonObject u = c.user();
        JsonObject k = card(c, J.l(u, "id"));
        JsonObject w = wallet(c, J.l(u, "id"), 3);
        double can = w == null ? 0 : J.d(w, "withdrawable");
        return Reply.ok(J.o("bankCardNo", k == null ? "" : J.s(k, "cardNo"), "bankName", k == null ? "" : J.s(k, "bankName"),
                "cashAmount", (int) can, "commission", 0, "idNo", J.s(u, "idCard"),
                "payeeName", J.s(u, "realName"), "tranAmount", (int) can));
    }

    static Object bindCardApply(Call c) {
        JsonObject u = c.user();
        String mobile = c.str("mobile").replace(" ", "");
        String cardNo = c.str("bankCardNo").replace(" ", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal(100400, "请输入11位手机号码");
        }
        if (!cardNo.matches("\\d{12,19}")) {
            throw new Refusal(100400, "银行卡号格式不正确");
        }
        if (c.str("bankName").trim().isEmpty()) {
            throw new Refusal(100400, "请选择开户银行");
        }
        c.state.rows("bankCards", x -> J.l(x, "userId") == J.l(u, "id") && J.b(x, "pending"))
                .forEach(x -> c.state.remove("bankCards", x));
        c.state.insert("bankCards", J.o("userId", J.l(u, "id"), "bankName", c.str("bankName").trim(),
                "bankCode", c.str("bankSupperNo"), "cardNo", cardNo, "holder", J.s(u, "realName"), "mobile", mobile,
                "pending", true));
        LoginHandlers.issueCode(c, mobile, 20);
        return Reply.done("验证码已发送");
    }

    static Object bindCardCheck(Call c) {
        JsonObject u = c.user();
        JsonObject pending = null;
        for (JsonObject x : c.state.rows("bankCards", x -> J.l(x, "userId") == J.l(u, "id") && J.b(x, "pending"))) {
            pending = x;
        }
        if (pending == null) {
            throw new Refusal(100404, "请先提交银行卡信息");
        }
        LoginHandlers.checkCode(c, J.s(pending, "mobile"), c.str("mobileCode"));
        LoginHandlers.useCode(c, J.s(pending, "mobile"));
        for (JsonObject old : c.state.rows("bankCards", x -> J.l(x, "userId") == J.l(u, "id") && !J.b(x, "pending"))) {
            c.state.remove("bankCards", old);
        }
        pending.remove("pending");
        return Reply.done("绑定成功");
    }

    static String withdrawStatus(JsonObject w) {
        switch (J.i(w, "status")) {
            case 0:
                return "待验证";
            case 1:
                return "处理中";
            case 2:
                return "已到账";
            default:
                return "已失败";
        }
    }

    static Object withdrawApply(Call c) {
        JsonObject u = c.user();
        JsonObject k = card(c, J.l(u, "id"));
        if (k == null) {
            throw new Refusal(100400, "请先绑定银行卡");
        }
        double amount = c.dbl("transAmount", 0);
        JsonObject w = wallet(c, J.l(u, "id"), 3);
        if (amount <= 0) {
            throw new Refusal(100400, "请输入提现金额");
        }
        if (w == null || amount > J.d(w, "withdrawable") + 1e-9) {
            throw new Refusal(100400, "超出可提现金额");
        }
        JsonObject rec = c.state.insert("withdrawals", J.o("orderNo", c.state.newNo("TX"), "userId", J.l(u, "id"),
                "amount", amount, "commission", c.dbl("commission", 0), "cardNo", J.s(k, "cardNo"),
                "bankName", J.s(k, "bankName"), "holder", J.s(k, "holder"), "status", 0, "time", c.state.now()));
        LoginHandlers.issueCode(c, J.s(u, "phone"), 21);
        return Reply.ok(J.o("orderNo", J.s(rec, "orderNo"), "receiveCodeMobile", J.s(u, "phone")));
    }

    static Object withdrawCheck(Call c) {
        JsonObject u = c.user();
        JsonObject rec = c.state.find("withdrawals", "orderNo", c.str("orderNo"));
        if (rec == null || J.l(rec, "userId") != J.l(u, "id") || J.i(rec, "status") != 0) {
            throw new Refusal(100404, "提现申请不存在");
        }
        LoginHandlers.checkCode(c, J.s(u, "phone"), c.str("mobileCode"));
        LoginHandlers.useCode(c, J.s(u, "phone"));
        JsonObject w = wallet(c, J.l(u, "id"), 3);
        double amount = J.d(rec, "amount");
        if (amount > J.d(w, "withdrawable") + 1e-9) {
            throw new Refusal(100400, "超出可提现金额");
        }
        move(c, w, -amount, "withdraw", "提现", J.s(rec, "orderNo"));
        w.addProperty("withdrawable", J.round2(J.d(w, "withdrawable") - amount));
        rec.addProperty("status", 1);
        return Reply.ok(J.o("orderNo", J.s(rec, "orderNo"), "receiveCodeMobile", J.s(u, "phone")));
    }

    // ---------------------------------------------------------------- closing the account

    /**
     * The conditions CancelAccountStep1Act lists, in its types: 1 orders (dumpType 3 the user's
     * own outbound orders of MyOrderAct, otherwise OrderQueryAct), 2 stock, 3 approvals, 4 one
     * the app has no screen for (agents below the user, whom the platform moves).
     */
    static JsonArray cancelConditions(Call c, JsonObject u) {
        long id = J.l(u, "id");
        boolean noOpenOrders = c.state.rows("orders", o -> J.l(o, "userId") == id && J.i(o, "orderType") != 2
                && J.i(o, "status") >= 1 && J.i(o, "status") <= 4).isEmpty();
        boolean noOpenOutbound = c.state.rows("orders", o -> J.l(o, "userId") == id && J.i(o, "orderType") == 2
                && J.i(o, "status") >= 1 && J.i(o, "status") <= 4).isEmpty();
        boolean noStock = StockHandlers.stockOf(c, u, 0, 0, "").isEmpty();
        boolean noApprovals = c.state.rows("orders", o -> J.l(o, "shipperId") == id && J.i(o, "status") == 2).isEmpty()
                && c.state.rows("upgradeApplies", a -> J.l(a, "approverId") == id && J.i(a, "status") == 0).isEmpty()
                && c.state.rows("rechargeRequests", a -> J.l(a, "approverId") == id && J.i(a, "status") == 0).isEmpty();
        boolean noTeam = c.state.rows("users", x -> J.l(x, "parentId") == id && !"0".equals(J.s(x, "mStatus"))).isEmpty();
        return J.a(J.o("type", 1, "dumpType", 1, "desc", "没有未完成的进货订单", "satisfied", noOpenOrders),
                J.o("type", 1, "dumpType", 3, "desc", "没有未完成的自提订单", "satisfied", noOpenOutbound),
                J.o("type", 2, "dumpType", 0, "desc", "没有剩余库存", "satisfied", noStock),
                J.o("type", 3, "dumpType", 0, "desc", "没有待处理的审批", "satisfied", noApprovals),
                J.o("type", 4, "dumpType", 0, "desc", "没有下级代理", "satisfied", noTeam));
    }

    static double balanceOf(Call c, JsonObject u) {
        double balance = 0;
        for (JsonObject w : wallets(c, J.l(u, "id"))) {
            balance += J.d(w, "balance");
        }
        return balance;
    }

    /** The phone's SMS code; a right one lets the application follow (cancelApply carries no code). */
    static Object cancelCheck(Call c) {
        JsonObject u = c.user();
        LoginHandlers.checkCode(c, c.str("mobile"), c.str("code"));
        if (!J.s(u, "phone").equals(c.str("mobile"))) {
            throw new Refusal(100400, "手机号与当前账号不符");
        }
        c.state.memo.put("cancelVerified:" + J.l(u, "id"), System.currentTimeMillis());
        // What is left in the wallets is paid out to a bank account the user gives.
        return Reply.ok(J.o("writeBankInfo", balanceOf(c, u) > 0, "checkList", cancelConditions(c, u)));
    }

    /**
     * receiveMethod 1: the user's own account; 2: another account, with the signed application
     * (evidence) uploaded to OSS; 0: nothing to pay out.
     */
    static Object cancelApply(Call c) {
        JsonObject u = c.user();
        Object verified = c.state.memo.get("cancelVerified:" + J.l(u, "id"));
        if (verified == null || System.currentTimeMillis() - (Long) verified > 30 * 60 * 1000L) {
            throw new Refusal(100400, "请先验证手机号");
        }
        for (JsonObject cond : J.objs(cancelConditions(c, u))) {
            if (!J.b(cond, "satisfied")) {
                throw new Refusal(100400, "未满足注销条件：" + J.s(cond, "desc"));
            }
        }
        if (LoginHandlers.pendingCancel(c, u) != null) {
            throw new Refusal(100400, "已有进行中的注销申请");
        }
        int method = c.num("receiveMethod", 0);
        if (balanceOf(c, u) > 0) {
            if (method != 1 && method != 2 || c.str("accountName").trim().isEmpty() || c.str("accountBank").trim().isEmpty()) {
                throw new Refusal(100400, "请填写收款账户");
            }
            if (!c.str("accountNumber").matches("\\d{12,19}")) {
                throw new Refusal(100400, "银行卡号格式不正确");
            }
            if (method == 2 && AliyunHandlers.objectAt(c, c.str("evidence")) == null) {
                throw new Refusal(100400, "请上传注销申请书");
            }
        }
        c.state.memo.remove("cancelVerified:" + J.l(u, "id"));
        LoginHandlers.useCode(c, J.s(u, "phone"));
        JsonObject parent = c.state.byId("users", J.l(u, "parentId"));
        JsonArray audits = new JsonArray();
        if (parent != null) {
            audits.add(J.o("approverId", J.l(parent, "id"), "name", J.s(parent, "nickName"), "status", 0, "time", ""));
        }
        c.state.insert("cancelApplies", J.o("userId", J.l(u, "id"), "approverId", parent == null ? 0 : J.l(parent, "id"),
                "status", 0, "time", c.state.now(), "reason", c.str("remark"), "receiveMethod", method,
                "accountName", c.str("accountName"), "accountNumber", c.str("accountNumber"),
                "accountBank", c.str("accountBank"), "evidence", c.str("evidence"), "audits", audits));
        u.addProperty("mStatus", "2");
        c.state.endSession(c.header("token"));
        return Reply.done("申请成功");
    }

    // ---------------------------------------------------------------- phone change

    /**
     * Moving the account to a new number without the old one: the requests are kept in
     * phoneChangeApplies (status 0 under review, 1 approved, 2 refused); -1 is "none yet".
     */
    static JsonObject phoneChangeApply(Call c, JsonObject u, String newMobile) {
        JsonObject found = null;
        for (JsonObject a : c.state.rows("phoneChangeApplies", x -> J.l(x, "userId") == J.l(u, "id")
                && J.s(x, "newMobile").equals(newMobile))) {
            found = a;
        }
        return found;
    }

    static Object changeMobilePreCheck(Call c) {
        JsonObject u = c.user();
        String newMobile = c.str("newMobile");
        if (!newMobile.matches("1\\d{10}")) {
            throw new Refusal(100400, "请输入11位手机号码");
        }
        if (!newMobile.equals(c.state.memo.get("changeMobileToken:" + c.header("token")))) {
            throw new Refusal(100400, "请先验证新手机号");
        }
        if (!J.s(u, "phone").equals(c.str("oldMobile"))) {
            throw new Refusal(100400, "原手机号与当前账号不符");
        }
        if (c.state.userByPhone(newMobile) != null) {
            throw new Refusal(100400, "该手机号已注册");
        }
        JsonObject a = phoneChangeApply(c, u, newMobile);
        int status = a == null ? -1 : J.i(a, "status");
        return Reply.ok(J.o("canApply", a == null || status == 2, "status", status));
    }

    static Object changeMobileDetail(Call c) {
        JsonObject u = c.user();
        String newMobile = c.str("newMobile");
        JsonObject a = phoneChangeApply(c, u, newMobile);
        boolean taken = c.state.userByPhone(newMobile) != null;
        int status = a == null ? -1 : J.i(a, "status");
        return Reply.ok(J.o("status", status, "oldMobile", J.s(u, "phone"), "newMobile", newMobile,
                "idAttachment", a == null ? "" : c.server.abs(J.s(a, "idAttachment")),
                "canApply", !taken && (a == null || status == 2)));
    }

    static Object changePhone(Call c) {
        JsonObject u = c.user();
        // option: what the SMS check of the present number (qy.check.code) answered, the number.
        if (!J.s(u, "phone").equals(Crypto.unbase64(c.str("option")))) {
            throw new Refusal(400, "option", "请先验证原手机号");
        }
        String mobile = Crypto.unbase64(c.str("mobile"));
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal(400, "mobile", "请输入11位手机号码");
        }
        if (c.state.userByPhone(mobile) != null) {
            return Reply.php(c, J.o("info", null, "msg", "该手机号已注册"));
        }
        if (!LoginHandlers.codeMatches(c, mobile, c.str("code"))) {
            return Reply.php(c, J.o("info", null, "msg", "验证码错误"));
        }
        LoginHandlers.useCode(c, mobile);
        u.addProperty("phone", mobile);
        return Reply.php(c, J.o("info", J.o("m_mobile", mobile, "m_name", J.s(u, "nickName")), "msg", "修改成功"));
    }
}
