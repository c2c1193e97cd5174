/*
 * String keys for app-wide events, one public static final constant per event, with every value
 * distinct. Each value spells its constant's name in upper case, so code that receives an event
 * can compare the incoming key with these constants by string equality. The class holds no state
 * and no methods.
 */
package com.misalix.event;

/**
 * <pre>
 *     desc   : 事件常量
 * </pre>
 */

public final class LiveEvent {
    public static final String WARRANT_RECHARGE_SUCCESS = "WARRANT_RECHARGE_SUCCESS";
    public static final String WARRANT_AMOUNT_SUCCESS = "WARRANT_AMOUNT_SUCCESS";   // 保证金充值成功
    public static final String WECHAT_PAY_SUCCESS = "WECHAT_PAY_SUCCESS";           // 微信支付是否成功
    public static final String MESSAGE_NOTICE = "MESSAGE_NOTICE";                   // 消息通知
    public static final String REFRESH_AGENT_UPGRADE = "REFRESH_AGENT_UPGRADE";     // 刷新代理升级状态

    public static final String ADD_PLATFORM_SUCCESS="ADD_PLATFORM_SUCCESS";     //是否添加平台成功

    public static final String SUBMIT_PLATFORM_RECHARGE_SUCCESS="SUBMIT_PLATFORM_RECHARGE_SUCCESS";     //提交平台充值成功

    /**
     * The constant's name is mixed case but its value is upper case, so anything matching on the
     * raw string must use "REFRESH_PLATFORM_RECHARGE", not the field name.
     */
    public static final String Refresh_PlatForm_Recharge="REFRESH_PLATFORM_RECHARGE"; //刷新平台充值记录

    public static final String Refresh_PlatForm_Payment="REFRESH_PLATFORM_PAYMENT";  //刷新平台支付记录

    /**
     * Follows the same pattern as the two constants above: a mixed-case name with an upper-case
     * value.
     */
    public static final String Refresh_Recharge_Approve="REFRESH_RECHARGE_APPROVE";

    public static final String PURCHASE_ORDER_QUERY="PURCHASE_ORDER_QUERY";    //采购单查询

    public static final String UPDATE_PERSON_INFO="UPDATE_PERSON_INFO";   //刷新个人基本信息

    public static final String RED_NODE="RED_NODE";   // 是否显示红点

    public static final String UPDATE_SHOPS_MENU="UPDATE_SHOPS_MENU";     //刷新商家菜单

    public static final String SHOPS_MENU="SHOPS_MENU";   //商家菜单

    public static final String OUTBOUND_ORDER="OUTBOUND_ORDER";   //出库单

    /**
     * Kept separate from RED_NODE, so a listener for one key does not receive events sent under
     * the other.
     */
    public static final String REFRESH_RED_NODE="REFRESH_RED_NODE";

    public static final String UPDATE_MY_MENU="UPDATE_MY_MENU";

    public static final String UPDATE_PROGRESS="UPDATE_PROGRESS";

    public static final String PHOTO_RESULT="PHOTO_RESULT";

    public static final String OFFLINE_SUCCESS="OFFLINE_SUCCESS";
}
