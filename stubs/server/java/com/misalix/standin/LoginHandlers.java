/*
 * Registers the sign-in, registration, profile and account-cancellation endpoints, both as REST
 * paths and as php method names, against the in-memory state. One-time codes flow through
 * issueCode, checkCode and useCode. A code stays valid in state.smsCodes until a later issue for
 * the same phone replaces it, or until a successful login, registration or password-reset step
 * removes it. Because of this, verifyMobileCode and phpCheckCode can check the same code more than
 * once.
 */
package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server (test side only): start, sign-in, registration. Config and
 * agreements, SMS codes, password / code / WeChat login, registration with an invite code,
 * logout, user info, the menus, countries and regions, the business data of sign-up, the pending
 * account cancellation.
 */
final class LoginHandlers {

    /** The shop menu entry whose children are the approval menu (myApproval). */
    static final long APPROVAL_MENU_ID = 104;

    private LoginHandlers() {
    }

    static void register(Dispatcher d) {
        d.get("api-uas/common/getConfigInfo", LoginHandlers::config);
        d.get("api-uas/common/sendMobileCode", LoginHandlers::sendMobileCode);
        d.post("api-uas/common/verifyMobileCode", LoginHandlers::verifyMobileCode);
        d.post("api-interim/sms/validationCode", LoginHandlers::sendSmsCode);
        d.get("api-uas/common/listLibraryByCode", c -> Reply.ok(certificates(c)));
        d.post("api-uas/user/login", LoginHandlers::login);
        d.post("api-uas/user/register", LoginHandlers::registerRest);
        d.post("api-uas/user/logout", LoginHandlers::logout);
        d.post("api-interim/user/phpLogout", LoginHandlers::logout);
        d.post("api-interim/user/phpLogin", c -> {
            c.user();
            return Reply.ok();
        });
        d.get("api-uas/user/info", c -> Reply.ok(userInfo(c, c.user())));
        d.get("api-uas/user/menus/list", LoginHandlers::menus);
        d.get("api-uas/user/menus/list/approval", LoginHandlers::approvalMenus);
        d.post("api-uas/user/registeredToLogin", LoginHandlers::checkRegister);
        d.post("api-uas/user/loginThird", LoginHandlers::loginThird);
        d.get("api-uas/user/getLevelsByInvitationCode", LoginHandlers::inviteLevels);
        d.get("api-uas/user/invitationCodeCheck", LoginHandlers::inviteCheck);
        d.get("api-supp/supp/listCountry", LoginHandlers::countriesRest);
        d.get("api-supp/supp/listRegion", LoginHandlers::regions);
        d.get("api-uas/user/cancel/detail", LoginHandlers::cancelDetail);
        d.get("api-uas/user/cancel/return", LoginHandlers::cancelReturn);
        d.post("api-uas/user/profile/get", LoginHandlers::profileGet);
        d.post("api-uas/user/profile/update", LoginHandlers::profileUpdate);

        d.php("qy.Msg.Code.List", c -> Reply.php(c, countries(c)));
        d.php("qy.mobile.been.registered", c -> Reply.php(c,
                String.valueOf(c.state.userByPhone(Crypto.unbase64(c.str("mobile"))) != null)));
        d.php("qy.Reset.Pwd.Mobile", LoginHandlers::resetPassword);
        d.php("qy.check.code", LoginHandlers::phpCheckCode);
        d.php("qy.verify.sms.code", LoginHandlers::phpVerifySmsCode);
        d.php("qy.Member.Register", LoginHandlers::phpRegister);
        d.php("qy.Business.Detail", LoginHandlers::phpBusinessDetail);
        d.php("qy.business.register", LoginHandlers::phpBusinessRegister);
        d.php("qy.Cancel.Upgrade", c -> {
            JsonObject u = c.user();
            if (J.l(u, "applyLevelId") > 0) {
                TeamHandlers.giveUp(c, u);
            }
            u.addProperty("applyLevelStatus", true);
            return Reply.php(c, J.o("status", true));
        });
    }

    // ---------------------------------------------------------------- config, codes

    static JsonObject config(Call c) {
        JsonObject cfg = c.state.setting("config");
        return Reply.ok(J.o(
                "registrationAgreementUrl", c.server.abs(J.s(cfg, "registrationAgreementUrl")),
                "privacyAgreementUrl", c.server.abs(J.s(cfg, "privacyAgreementUrl"))));
    }

    /**
     * Checks the number and "sends" a new code: the server keeps it for lastSmsCode. Scenes (type)
     * of the app: 1 register, 2 forgotten password (the number must be registered), 3 login,
     * 10 cancel account, 13 new phone.
     */
    static String issueCode(Call c, String phone, int type) {
        if (phone == null || phone.trim().isEmpty()) {
            throw new Refusal(100400, "请输入手机号码");
        }
        phone = phone.trim();
        if (!phone.matches("\\d{5,15}")) {
            throw new Refusal(100400, "手机号码格式不正确");
        }
        if (type == 2 && c.state.userByPhone(phone) == null) {
            throw new Refusal(100404, "手机号不存在");
        }
        // Unlike a live sign-up server, which texts the code to the phone, this stub sends
        // nothing. It only stores the code and its scene per phone, and a later code for the same
        // phone replaces both.
        String code = Crypto.randomDigits(6);
        c.state.smsCodes.put(phone, code);
        c.state.smsTypes.put(phone, type);
        return code;
    }

    /** True when the code is the last one sent to the phone. */
    static boolean codeMatches(Call c, String phone, String code) {
        String sent = c.state.smsCodes.get(phone == null ? "" : phone.trim());
        return sent != null && code != null && sent.equals(code.trim());
    }

    /** Refuses unless the code is the last one sent to the phone. */
    static void checkCode(Call c, String phone, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw new Refusal(100400, "请输入验证码");
        }
        if (!codeMatches(c, phone, code)) {
            throw new Refusal(100210, "验证码错误");
        }
    }

    /** A code was used up by the step it proves. */
    static void useCode(Call c, String phone) {
        c.state.smsCodes.remove(phone);
    }

    static Object sendMobileCode(Call c) {
        String phone = c.str("mobile");
        int type = c.num("type", 0);
        issueCode(c, phone, type);
        JsonObject u = c.state.userByPhone(phone.trim());
        return Reply.ok(J.o("registered", u != null, "bindOther", u != null && J.has(u, "wechatOpenId")));
    }

    static Object verifyMobileCode(Call c) {
        String phone = c.first("mobile", "phone", "mobileNum");
        checkCode(c, phone, c.first("code", "smsCode", "verifyCode", "captcha"));
        return Reply.ok();
    }

    static Object sendSmsCode(Call c) {
        issueCode(c, c.str("mobile"), c.num("type", 0));
        return Reply.ok();
    }

    static Object phpCheckCode(Call c) {
        String phone = Crypto.unbase64(c.str("mobile"));
        checkCode(c, phone, c.str("code"));
        return Reply.php(c, J.o("option", phone));
    }

    static Object phpVerifySmsCode(Call c) {
        String phone = Crypto.unbase64(c.str("mobileNum"));
        JsonObject u = c.userOrNull();
        if (u != null && !J.s(u, "phone").equals(phone)) {
            throw new Refusal(400, "verify_failed", "手机号与当前账号不符");
        }
        if (!codeMatches(c, phone, c.str("smsCode"))) {
            throw new Refusal(400, "verify_failed", "验证码错误");
        }
        if (u != null) {
            // The next step (a new login password) may go on without the old password.
            c.state.memo.put("smsVerified:" + J.l(u, "id"), System.currentTimeMillis());
        }
        return Reply.phpCoded(c, "success", J.o("result", true));
    }

    static JsonArray certificates(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject o : c.state.rows("certificates")) {
            out.add(J.o("value", J.s(o, "value"), "desc", J.s(o, "desc")));
        }
        return out;
    }

    // ---------------------------------------------------------------- login

    static JsonObject tokenModel(Call c, JsonObject u, String token) {
        return J.o("token", token,
                "id", J.l(u, "id"),
                "mStatus", J.s(u, "mStatus"),
                "mstatus", J.s(u, "mStatus"),
                "mlId", J.l(u, "levelId"),
                "memberType", J.b(u, "memberType"),
                "applyLevelStatus", J.b(u, "applyLevelStatus"),
                "applyLevelId", J.l(u, "applyLevelId"),
                "realName", J.has(u, "realName") ? J.s(u, "realName") : null);
    }

    static Object login(Call c) {
        String phone = c.str("username").trim();
        String password = c.str("password");
        int loginType = c.num("loginType", 2);
        if (phone.isEmpty()) {
            throw new Refusal(100400, "请输入手机号码");
        }
        JsonObject u = c.state.userByPhone(phone);
        if (loginType == 1) {
            checkCode(c, phone, password);
            if (u == null) {
                // The code was right but no account has this number: the app goes on to sign-up.
                return Reply.fail(100214, "该手机号未注册");
            }
            useCode(c, phone);
        } else {
            if (u == null) {
                return Reply.fail(100214, "该手机号未注册");
            }
            if (password.isEmpty()) {
                throw new Refusal(100400, "请输入密码");
            }
            if (!Passwords.checkPlain(u, password)) {
                throw new Refusal(100212, "账号或密码错误");
            }
            Passwords.learnPlain(u, password);
        }
        if ("cancelled".equals(J.s(u, "accountState"))) {
            throw new Refusal(100115, "该账号已注销");
        }
        String bindId = c.str("bindId");
        if (!bindId.isEmpty()) {
            bindWechat(c, u, bindId);
        }
        u.addProperty("deviceNo", c.str("deviceNo"));
        u.addProperty("lastLoginTime", c.state.now());
        return Reply.ok(tokenModel(c, u, c.state.newSession(u)));
    }

    static void bindWechat(Call c, JsonObject u, String openId) {
        JsonObject other = c.state.find("users", "wechatOpenId", openId);
        if (other != null && other != u) {
            throw new Refusal(100230, "该微信已绑定其他账号");
        }
        u.addProperty("wechatOpenId", openId);
        JsonObject auth = c.state.find("wechatAuthCodes", "openId", openId);
        u.addProperty("wechatNickName", auth == null ? "微信用户" : J.s(auth, "nickName"));
    }

    static Object loginThird(Call c) {
        // In real WeChat login, the server exchanges the authorization code with WeChat's OAuth
        // service for an openId. This stub only looks the code up in the seeded wechatAuthCodes
        // rows and refuses any other code.
        JsonObject auth = c.state.find("wechatAuthCodes", "code", c.str("code"));
        if (auth == null) {
            throw new Refusal(100220, "微信授权失败，请重试");
        }
        String openId = J.s(auth, "openId");
        JsonObject u = c.state.find("users", "wechatOpenId", openId);
        if (u == null) {
            return Reply.ok(J.o("needBind", true, "bindId", openId, "token", "", "mStatus", "1"));
        }
        JsonObject t = tokenModel(c, u, c.state.newSession(u));
        t.addProperty("needBind", false);
        t.addProperty("bindId", openId);
        return Reply.ok(t);
    }

    static Object logout(Call c) {
        c.state.endSession(c.header("token"));
        return Reply.ok();
    }

    // ---------------------------------------------------------------- user

    static JsonObject level(Call c, long levelId) {
        return c.state.byId("levels", levelId);
    }

    static String levelName(Call c, long levelId) {
        JsonObject l = level(c, levelId);
        return l == null ? "" : J.s(l, "name");
    }

    static String userName(Call c, long userId) {
        JsonObject u = c.state.byId("users", userId);
        return u == null ? "" : J.s(u, "nickName");
    }

    static JsonObject userInfo(Call c, JsonObject u) {
        JsonObject upper = c.state.byId("users", J.l(u, "parentId"));
        JsonObject friend = c.state.byId("users", J.l(u, "friendId"));
        return J.o(
                "userId", J.l(u, "id"),
                "mlId", J.l(u, "levelId"),
                "levelName", levelName(c, J.l(u, "levelId")),
                "defaultPicture", c.server.abs("files/img/default.png"),
                "spreadCode", J.s(u, "inviteCode"),
                "upperCode", upper == null ? "" : J.s(upper, "inviteCode"),
                "upperUser", upper == null ? "平台" : J.s(upper, "nickName"),
                "friendUser", friend == null ? "" : J.s(friend, "nickName"),
                "special_offer_show", false,
                "dealer_name", "联合代理体系",
                "sex", J.i(u, "sex"),
                "combatTeam", J.s(u, "team"),
                "groupNumber", String.valueOf(teamSize(c, J.l(u, "id"))),
                "superiorsAlert", false,
                "mStatus", J.i(u, "mStatus"),
                "memberType", J.b(u, "memberType"),
                "sobot_agent_id", "",
                "whId", J.i(u, "whId"),
                "nickName", J.s(u, "nickName"),
                "mHeadImg", c.server.abs(J.s(u, "headImg")),
                "mMobile", J.s(u, "phone"),
                "realName", J.s(u, "realName"),
                "birthday", J.s(u, "birthday"),
                "upgradeOldVersion", false,
                "applyLevelStatus", J.b(u, "applyLevelStatus"),
                "WeChatBinding", J.has(u, "wechatOpenId"),
                "walletConfig", true,
                "requireWalletPassword", true,
                "applyLevelId", String.valueOf(J.l(u, "applyLevelId")),
                "weixin", J.s(u, "weixin"));
    }

    /** Everyone below the user, at any depth. */
    static List<JsonObject> team(Call c, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.state.rows("users", x -> J.l(x, "parentId") == userId)) {
            out.add(o);
            out.addAll(team(c, J.l(o, "id")));
        }
        return out;
    }

    static int teamSize(Call c, long userId) {
        return team(c, userId).size();
    }

    static boolean visibleTo(JsonObject item, JsonObject u) {
        JsonArray levels = J.arr(item, "levels");
        if (levels.size() == 0) {
            return true;
        }
        for (String l : J.strs(levels)) {
            if (Long.parseLong(l) == J.l(u, "levelId")) {
                return true;
            }
        }
        return false;
    }

    static JsonObject menuItem(Call c, JsonObject item, JsonObject u) {
        JsonObject o = J.o("id", J.s(item, "id"), "name", J.s(item, "name"), "route", J.s(item, "route"),
                "newMessageNum", c.dispatcher.count(J.s(item, "count"), u));
        JsonArray children = new JsonArray();
        for (JsonObject ch : J.objs(J.arr(item, "children"))) {
            if (visibleTo(ch, u)) {
                children.add(menuItem(c, ch, u));
            }
        }
        o.add("children", children);
        return o;
    }

    static Object menus(Call c) {
        JsonObject u = c.user();
        JsonArray out = new JsonArray();
        for (JsonObject m : c.state.rows("menus")) {
            if (visibleTo(m, u)) {
                out.add(menuItem(c, m, u));
            }
        }
        return Reply.ok(out);
    }

    static Object approvalMenus(Call c) {
        JsonObject u = c.user();
        // MyApprovalActivity sends the stored approval id, which nothing stores: 0 (or none) means
        // the approval menu itself.
        long given = c.lng("parentId", 0);
        long parentId = given > 0 ? given : APPROVAL_MENU_ID;
        JsonArray out = new JsonArray();
        for (JsonObject m : c.state.rows("approvalMenus", x -> J.l(x, "parentId") == parentId)) {
            if (!visibleTo(m, u)) {
                continue;
            }
            int sum = c.dispatcher.count(J.s(m, "count"), u);
            out.add(J.o("id", J.l(m, "id"), "name", J.s(m, "name"), "route", J.s(m, "route"),
                    "sum", sum, "desc", sum > 0 ? J.s(m, "desc") + "：" + sum + "条待处理" : J.s(m, "desc"),
                    "time", sum > 0 ? c.state.today() : ""));
        }
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- registration

    static JsonObject inviter(Call c, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw new Refusal(100400, "请填写你的邀请码");
        }
        JsonObject u = c.state.find("users", "inviteCode", code.trim().toUpperCase());
        if (u == null) {
            throw new Refusal(100404, "邀请码不存在");
        }
        return u;
    }

    /** The levels an inviter may invite to: from the lowest up to the inviter's own. */
    static List<JsonObject> invitableLevels(Call c, JsonObject inviter) {
        JsonObject own = level(c, J.l(inviter, "levelId"));
        int rank = own == null ? 0 : J.i(own, "rank");
        return c.state.rows("levels", l -> J.i(l, "rank") <= rank);
    }

    static Object inviteCheck(Call c) {
        JsonObject u = inviter(c, c.str("invitationCode"));
        return Reply.ok(J.o("invitationId", J.l(u, "id"), "headPic", c.server.abs(J.s(u, "headImg")),
                "userName", J.s(u, "nickName"), "invitationCode", J.s(u, "inviteCode")));
    }

    static Object inviteLevels(Call c) {
        JsonObject u = inviter(c, c.str("invitationCode"));
        JsonArray out = new JsonArray();
        for (JsonObject l : invitableLevels(c, u)) {
            out.add(J.o("id", J.s(l, "id"), "levelName", J.s(l, "name")));
        }
        return Reply.ok(out);
    }

    static Object checkRegister(Call c) {
        String phone = c.str("mobile").trim();
        checkCode(c, phone, c.str("code"));
        JsonObject u = c.state.userByPhone(phone);
        if (u == null) {
            return Reply.ok(J.o("registered", false, "mstatus", "1", "mStatus", "1", "applyLevelStatus", true,
                    "applyLevelId", 0, "memberType", false, "id", "", "mlId", "0", "token", ""));
        }
        useCode(c, phone);
        JsonObject t = tokenModel(c, u, c.state.newSession(u));
        t.addProperty("registered", true);
        t.addProperty("id", J.s(u, "id"));
        t.addProperty("mlId", J.s(u, "levelId"));
        return Reply.ok(t);
    }

    static JsonObject newUser(Call c, String phone, JsonObject inviter, long levelId) {
        JsonObject u = J.o("phone", phone, "nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "realName", "", "inviteCode", "", "levelId", levelId, "parentId", J.l(inviter, "id"),
                "friendId", J.l(inviter, "id"), "team", J.s(inviter, "team"), "mStatus", "1",
                "memberType", true, "headImg", "files/img/default.png", "sex", 0, "weixin", "",
                "whId", J.i(inviter, "whId"), "registerTime", c.state.now(), "applyLevelId", 0,
                "applyLevelStatus", true, "purchaseTotal", 0.0);
        c.state.insert("users", u);
        u.addProperty("inviteCode", "NU" + String.format("%04d", J.l(u, "id")));
        return u;
    }

    static Object phpRegister(Call c) {
        String phone = Crypto.unbase64(c.str("mName")).trim();
        if (c.state.userByPhone(phone) != null) {
            throw new Refusal(400, "registered", "该手机号已注册");
        }
        checkCode(c, phone, c.str("smsCode"));
        JsonObject inviter = c.state.byId("users", c.lng("InviterId", -1));
        if (inviter == null) {
            throw new Refusal(400, "inviter", "邀请人不存在");
        }
        long levelId = c.lng("InvitationLevelId", -1);
        boolean allowed = false;
        for (JsonObject l : invitableLevels(c, inviter)) {
            allowed |= J.l(l, "id") == levelId;
        }
        if (!allowed) {
            throw new Refusal(400, "level", "请选择你的所属等级");
        }
        String salted = c.str("mPassword");
        if (salted.isEmpty()) {
            throw new Refusal(400, "password", "请输入密码");
        }
        JsonObject u = newUser(c, phone, inviter, levelId);
        Passwords.setSalted(u, salted);
        useCode(c, phone);
        return Reply.phpCoded(c, "qysmssuc201", J.o("mId", J.l(u, "id")));
    }

    static Object registerRest(Call c) {
        String phone = c.first("mobile", "username", "phone").trim();
        if (c.state.userByPhone(phone) != null) {
            throw new Refusal(100213, "该手机号已注册");
        }
        checkCode(c, phone, c.first("code", "smsCode"));
        JsonObject inviter = inviter(c, c.first("invitationCode", "inviteCode"));
        JsonObject u = newUser(c, phone, inviter, c.lng("levelId", 3));
        String pw = c.str("password");
        if (pw.length() < 6) {
            throw new Refusal(100400, "请输入密码");
        }
        Passwords.learnPlain(u, pw);
        useCode(c, phone);
        return Reply.ok(tokenModel(c, u, c.state.newSession(u)));
    }

    static Object resetPassword(Call c) {
        String phone = Crypto.unbase64(c.str("mName")).trim();
        JsonObject u = c.state.userByPhone(phone);
        if (u == null) {
            throw new Refusal(400, "no_user", "手机号不存在");
        }
        checkCode(c, phone, c.str("smsCode"));
        Passwords.setSalted(u, c.str("userPwd"));
        useCode(c, phone);
        return Reply.php(c, J.o("status", true));
    }

    // ---------------------------------------------------------------- business data

    static JsonObject region(Call c, long id) {
        return c.state.byId("regions", id);
    }

    static String regionName(Call c, long id) {
        JsonObject r = region(c, id);
        return r == null ? "" : J.s(r, "name");
    }

    /** Province, city and county of a county id. */
    static long[] regionChain(Call c, long countyId) {
        JsonObject county = region(c, countyId);
        JsonObject city = county == null ? null : region(c, J.l(county, "parentId"));
        JsonObject province = city == null ? null : region(c, J.l(city, "parentId"));
        return new long[]{province == null ? 0 : J.l(province, "id"), city == null ? 0 : J.l(city, "id"), countyId};
    }

    static Object phpBusinessDetail(Call c) {
        JsonObject u = c.user();
        JsonObject b = J.obj(u, "business");
        JsonObject upper = c.state.byId("users", J.l(u, "parentId"));
        if (b == null) {
            b = new JsonObject();
        }
        long county = J.l(b, "countyId");
        long[] chain = regionChain(c, county);
        return Reply.php(c, J.o("info", J.o(
                "dsPhone", J.has(b, "phone") ? J.s(b, "phone") : J.s(u, "phone"),
                "dsParentName", upper == null ? "平台" : J.s(upper, "nickName"),
                "dsParentCode", upper == null ? "" : J.s(upper, "inviteCode"),
                "dsCrId", county == 0 ? "" : String.valueOf(county),
                "dsIdCardType", J.has(b, "idType") ? J.s(b, "idType") : "1",
                "dsRealName", J.has(b, "realName") ? J.s(b, "realName") : J.s(u, "realName"),
                "dsWechatName", J.has(b, "wechat") ? J.s(b, "wechat") : J.s(u, "weixin"),
                "dsIdCard", J.has(b, "idCard") ? J.s(b, "idCard") : J.s(u, "idCard"),
                "dsAddressDetail", J.s(b, "addressDetail"),
                "city", J.o("country", "中国", "province", regionName(c, chain[0]),
                        "city", regionName(c, chain[1]), "district", regionName(c, chain[2])))));
    }

    static Object phpBusinessRegister(Call c) {
        JsonObject u = c.user();
        String realName = c.str("realName").trim();
        String idCard = c.str("idCard").trim();
        if (realName.isEmpty() || idCard.isEmpty() || c.str("weChatName").trim().isEmpty()
                || c.str("addressDetail").trim().isEmpty()) {
            return Reply.php(c, J.o("status", false, "str_msg", "请完善资料后提交"));
        }
        if (region(c, c.lng("crId", -1)) == null) {
            return Reply.php(c, J.o("status", false, "str_msg", "请选择所在地区"));
        }
        if ("1".equals(c.str("type")) && !idCard.matches("\\d{17}[0-9Xx]")) {
            return Reply.php(c, J.o("status", false, "str_msg", "身份证号码格式不正确"));
        }
        u.add("business", J.o("phone", c.str("phone"), "wechat", c.str("weChatName"), "idCard", idCard,
                "realName", realName, "addressDetail", c.str("addressDetail"), "countyId", c.lng("crId", 0),
                "idType", c.str("type"), "time", c.state.now()));
        u.addProperty("realName", realName);
        u.addProperty("idCard", idCard);
        u.addProperty("weixin", c.str("weChatName"));
        return Reply.php(c, J.o("status", true, "str_msg", "提交成功"));
    }

    static Object profileGet(Call c) {
        JsonObject me = c.user();
        JsonObject u = me;
        if (c.has("parentUserId")) {
            u = c.state.need("users", c.lng("parentUserId", -1), "用户不存在");
        }
        return Reply.ok(profile(c, u));
    }

    static JsonObject profile(Call c, JsonObject u) {
        JsonObject b = J.obj(u, "business");
        if (b == null) {
            b = new JsonObject();
        }
        long[] chain = regionChain(c, J.l(b, "countyId"));
        JsonObject upper = c.state.byId("users", J.l(u, "parentId"));
        return J.o("userId", J.l(u, "id"), "authName", J.s(u, "realName"), "realName", J.s(u, "realName"),
                "phone", J.s(u, "phone"), "mobile", J.s(u, "phone"), "wechatAccount", J.s(u, "weixin"),
                "cerType", J.has(b, "idType") ? J.i(b, "idType") : 1, "cerNo", J.s(u, "idCard"),
                "provinceCode", String.valueOf(chain[0]), "cityCode", String.valueOf(chain[1]),
                "countyCode", String.valueOf(chain[2]), "provinceName", regionName(c, chain[0]),
                "cityName", regionName(c, chain[1]), "countyName", regionName(c, chain[2]),
                "addressDetail", J.s(b, "addressDetail"), "levelId", J.l(u, "levelId"),
                "levelName", levelName(c, J.l(u, "levelId")), "parentAutoCode", upper == null ? "" : J.s(upper, "inviteCode"),
                "parentName", upper == null ? "平台" : J.s(upper, "nickName"), "headImg", c.server.abs(J.s(u, "headImg")),
                "nickName", J.s(u, "nickName"), "registerTime", J.s(u, "registerTime"));
    }

    static Object profileUpdate(Call c) {
        JsonObject u = c.user();
        String name = c.first("authName", "realName");
        if (name.trim().isEmpty() || c.str("cerNo").trim().isEmpty()) {
            throw new Refusal(100400, "请完善资料后提交");
        }
        u.addProperty("realName", name.trim());
        u.addProperty("idCard", c.str("cerNo").trim());
        if (c.has("wechatAccount")) {
            u.addProperty("weixin", c.str("wechatAccount"));
        }
        u.add("business", J.o("phone", c.first("Phone", "phone"), "wechat", c.str("wechatAccount"),
                "idCard", c.str("cerNo"), "realName", name.trim(), "addressDetail", c.str("addressDetail"),
                "countyId", c.lng("countyCode", 0), "idType", c.str("cerType"), "time", c.state.now()));
        return Reply.ok();
    }

    // ---------------------------------------------------------------- countries, regions

    static JsonArray countries(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject o : c.state.rows("countries")) {
            out.add(J.pick(o, "code", "name_cn", "name_short"));
        }
        return out;
    }

    static Object countriesRest(Call c) {
        String key = c.str("keyWord").trim();
        JsonArray out = new JsonArray();
        for (JsonObject o : c.state.rows("countries")) {
            if (key.isEmpty() || J.s(o, "name_cn").contains(key) || J.s(o, "code").contains(key)) {
                out.add(J.o("countryCode", J.s(o, "code"), "countryName", J.s(o, "name_cn"), "shortName", J.s(o, "name_short")));
            }
        }
        return Reply.ok(out);
    }

    static Object regions(Call c) {
        long parent = c.lng("parentId", 0);
        JsonArray out = new JsonArray();
        for (JsonObject o : c.state.rows("regions", r -> J.l(r, "parentId") == parent)) {
            // The data counts province 1, city 2, county 3; the protocol's locationType counts
            // from the country: province 2, city 3, county 4.
            out.add(J.o("id", J.s(o, "id"), "locationName", J.s(o, "name"), "locationType", J.i(o, "type") + 1));
        }
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- pending cancellation

    static JsonObject pendingCancel(Call c, JsonObject u) {
        for (JsonObject a : c.state.rows("cancelApplies", x -> J.l(x, "userId") == J.l(u, "id"))) {
            if (J.i(a, "status") == 0 || J.i(a, "status") == 1) {
                return a;
            }
        }
        return null;
    }

    static Object cancelDetail(Call c) {
        JsonObject u = c.user();
        JsonObject a = pendingCancel(c, u);
        if (a == null) {
            throw new Refusal(100404, "没有进行中的注销申请");
        }
        JsonArray audits = new JsonArray();
        for (JsonObject s : J.objs(J.arr(a, "audits"))) {
            // A step of the data is 0 waiting, 1 agreed, 2 refused; the app's auditStatus is
            // 1 in review, 2 confirmed, other refused.
            int st = J.i(s, "status");
            audits.add(J.o("name", J.s(s, "name"), "auditStatus", st + 1,
                    "auditStatusName", st == 1 ? "已通过" : st == 2 ? "已拒绝" : "待审批", "auditTime", J.s(s, "time")));
        }
        return Reply.ok(J.o("applyId", J.l(a, "id"), "receiveMethod", J.i(a, "receiveMethod"),
                "receiveMethodName", J.i(a, "receiveMethod") == 1 ? "银行卡" : "原路退回",
                "accountName", J.s(a, "accountName"), "accountNumber", J.s(a, "accountNumber"),
                "accountBank", J.s(a, "accountBank"), "auditList", audits));
    }

    static Object cancelReturn(Call c) {
        JsonObject u = c.user();
        JsonObject a = c.state.need("cancelApplies", c.lng("applyId", -1), "注销申请不存在");
        if (J.l(a, "userId") != J.l(u, "id")) {
            throw new Refusal(100403, "无权操作");
        }
        if (J.i(a, "status") != 0) {
            throw new Refusal(100400, "申请已处理，无法撤回");
        }
        a.addProperty("status", 4);
        u.addProperty("mStatus", "1");
        return Reply.ok();
    }
}
