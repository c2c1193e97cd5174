/*
 * Persists the logged-in session in one private SharedPreferences file: phone, ids, level, names,
 * status, tokens, cookie, search histories, and the user and menu models as JSON. Every setter
 * writes with apply, and every getter reopens the file and falls back to a default for its key, so
 * values can be read back at once in the same process. Models go through Gson: put serializes them
 * to a string key, and get parses that string back. The menu getters turn a missing entry into an
 * empty object or list. clearAll erases the whole file, so values that must outlive it are kept in
 * SpfNoClearUtils.
 */
package com.misalix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misalix.model.NewUserInfoModel;
import com.misalix.model.resp.ShopMenuModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SpfUtils {
    /**
     * Every key here and clearAll share this file, so keys must be unique; two accessors using one
     * key would overwrite each other.
     */
    private static String REFRESH_NAME = "refresh";

    public static void putUserPhone(Context context, String userPhone) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("userPhone", userPhone).apply();
    }

    public static String getUserPhone(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("userPhone", "");
    }

    public static void putUserCode(Context context, String userCode) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("userCode", userCode).apply();
    }

    public static String getUserCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("userCode", "");
    }

    public static void putUserId(Context context, String userId) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("userId", userId).apply();
    }

    public static String getUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("userId", "");
    }

    public static void putLevelId(Context context, String levelId) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("levelId", levelId).apply();
    }

    public static String getLevelId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        // Unlike most string getters, an unset level reads as "0" rather than empty, so callers
        // that parse it as a number get zero.
        return sp.getString("levelId", "0");
    }

    public static void putApplyLevelId(Context context, String levelId) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("applyLevelId", levelId).apply();
    }

    public static String getApplyLevelId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("applyLevelId", "");
    }

    public static void putWhId(Context context, String whId) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("whId", whId).apply();
    }

    public static String getWhId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("whId", "");
    }

    public static void putRealName(Context context, String realName) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        // Stored under a snake_case key, as dealer_name is; reading with another spelling returns
        // the default.
        sp.edit().putString("real_name", realName).apply();
    }

    public static String getRealName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("real_name", "");
    }

    public static void putMStatus(Context context, String mStatus) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("mStatus", mStatus).apply();
    }

    public static String getMStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("mStatus", "");
    }

    public static void putDealerName(Context context, String dealerName) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("dealer_name", dealerName).apply();
    }

    public static String getDealerName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("dealer_name", "");
    }

    public static void putMemberType(Context context, boolean memberType) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean("memberType", memberType).apply();
    }

    public static boolean getMemberType(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        // Unset reads as false, while getSpecialOfferShow below defaults to true, so the offer
        // shows until it is explicitly hidden.
        return sp.getBoolean("memberType", false);
    }

    public static void putSpecialOfferShow(Context context, boolean isShow) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean("specialOfferShow", isShow).apply();
    }

    public static boolean getSpecialOfferShow(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean("specialOfferShow", true);
    }

    public static void putToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("token", token).apply();
    }

    public static String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("token", "");
    }

    public static void putCookie(Context context, String cookie) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("cookie", cookie).apply();
    }

    public static String getCookie(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("cookie", "");
    }

    public static void putTempToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("tempToken", token).apply();
    }

    public static String getTempToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        String tempToken = sp.getString("tempToken", "");
        // A temporary token wins when it has any non-whitespace character; otherwise the regular
        // token is returned, so a stored "  " falls back to getToken.
        return !StringUtils.isBlank(tempToken) ? sp.getString("tempToken", "") : getToken(context);
    }

    public static void putOprType(Context context, int type) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putInt("oprType", type).apply();
    }

    public static int getOprType(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        // Unset reads as 0, so callers cannot tell a value that was never set from an explicit 0.
        return sp.getInt("oprType", 0);
    }

    public static void putInviterInfo(Context context, String info) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("inviterInfo", info).apply();
    }

    public static String getInviterInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getString("inviterInfo", "");
    }

    //盘点搜索历史
    public static void putInventoryHistory(Context context, Set<String> inventoryHistory) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        // Stores the set as a whole, replacing any previous history under this key.
        sp.edit().putStringSet("inventoryHistory", inventoryHistory).apply();
    }

    public static Set<String> getInventoryHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        // Missing history yields a fresh empty HashSet. For an existing key the returned set
        // belongs to SharedPreferences, so callers should copy it before adding entries and then
        // put the copy back.
        return sp.getStringSet("inventoryHistory", new HashSet<String>());
    }

    //进货搜索历史
    public static void putPurchaseHistory(Context context, Set<String> purchaseHistory) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putStringSet("purchaseHistory", purchaseHistory).apply();
    }

    public static Set<String> getPurchaseHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        return sp.getStringSet("purchaseHistory", new HashSet<String>());
    }

    //临时存储用户信息
    public static void putUserInfoModel(Context context, NewUserInfoModel infoModel) {
        SharedPreferences.Editor editor = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE).edit();
        //对象转字符串进行存储
        String json = new Gson().toJson(infoModel);
        editor.putString("userInfo", json);
        editor.apply();
    }

    public static NewUserInfoModel getUserInfoModel(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString("userInfo", null);
        Type type = new TypeToken<NewUserInfoModel>() {
        }.getType();
        // With nothing stored the JSON is null and Gson returns null, so callers such as
        // SobotUtils.sobotOpen need a model to have been put first.
        return gson.fromJson(json, type);
    }

    //临时存储首页菜单
    public static void putMenuModel(Context context, ShopMenuModel shopMenuModel) {
        SharedPreferences.Editor editor = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE).edit();
        //对象转字符串进行存储
        String json = new Gson().toJson(shopMenuModel);
        editor.putString("menuModel", json);
        editor.apply();
    }

    public static ShopMenuModel getMenuModel(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString("menuModel", null);
        Type type = new TypeToken<ShopMenuModel>() {
        }.getType();
        // A missing entry yields a new empty ShopMenuModel, so callers never receive null.
        return gson.fromJson(json, type) == null ? new ShopMenuModel() : gson.fromJson(json, type);
    }

    //临时存储我的首页菜单
    public static void putMyMenuModel(Context context, List<ShopMenuModel.ChildrenBean> myMenuModel) {
        SharedPreferences.Editor editor = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE).edit();
        //对象转字符串进行存储
        String json = new Gson().toJson(myMenuModel);
        editor.putString("myMenuModel", json);
        editor.apply();
    }

    public static List<ShopMenuModel.ChildrenBean> getMyMenuModel(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString("myMenuModel", null);
        // The TypeToken keeps the ChildrenBean element type, which a raw List class would lose, so
        // Gson builds typed beans and not generic maps.
        Type type = new TypeToken<List<ShopMenuModel.ChildrenBean>>() {
        }.getType();
        // A missing entry yields a new empty ArrayList rather than null.
        return gson.fromJson(json, type) == null ? new ArrayList<>() : gson.fromJson(json, type);
    }

    //审批ID
    public static void putMyApprovalId(Context context, long approvalId) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        sp.edit().putLong("myApprovalId", approvalId).apply();
    }

    public static Long getMyApprovalId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        // The stored long is boxed into a Long; unset reads as 0.
        return sp.getLong("myApprovalId", 0);
    }

    public static void clearAll(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(REFRESH_NAME, Context.MODE_PRIVATE);
        // Removes every key in this file at once, including tokens and cached models; the
        // SpfNoClearUtils file is left alone.
        sp.edit().clear().apply();
    }
}
