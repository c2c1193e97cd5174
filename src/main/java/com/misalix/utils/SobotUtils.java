/*
 * Opens the customer-service chat, either under the stored user's identity or anonymously. Each
 * path builds an Information object with the app key, a hashed partner id and profile fields, then
 * applies fixed menu, title and avatar settings before launching the chat with it. sobotOpen reads
 * profile fields from the model stored by SpfUtils.putUserInfoModel, so that model must have been
 * saved first.
 */
package com.misalix.utils;

import android.content.Context;

import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.enumtype.SobotChatAvatarDisplayMode;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.misalix.model.NewUserInfoModel;

public class SobotUtils {

    public static void sobotOpen(Context context) {
        sobotUIConfig();
        NewUserInfoModel userModel = SpfUtils.getUserInfoModel(context);
        Information info = new Information();
        info.setApp_key("YOUR_SOBOT_APP_KEY");//必须
        //设置用户编号
        info.setPartnerid(MD5Utils.get32MD5Str(userModel.getmMobile() + DeviceUtils.getUniqueID()));//必须
        // With no group number a fixed placeholder text is shown; otherwise the nick joins group
        // number, real name and spread code with hyphens.
        info.setUser_nick(StringUtils.isEmpty(userModel.getGroupNumber()) ? "无群号" : (userModel.getGroupNumber() + "-" + userModel.getRealName() + "-" + userModel.getSpreadCode()));
        info.setUser_name(userModel.getNickName());
        info.setUser_tels(userModel.getmMobile());
        info.setFace(userModel.getmHeadImg());

        info.setHideMenuLeave(true);//是否隐藏客服会话界面的"申请留言"菜单
        info.setHideMenuSatisfaction(false);//是否隐藏客服会话界面的"满意度评价"菜单
        info.setShowLeftBackPop(true);
        //设置客服标题
        ZCSobotApi.setChatTitleDisplayMode(context, SobotChatTitleDisplayMode.ShowFixedText, "客服中心", true);
        //设置客服头像
        ZCSobotApi.setChatAvatarDisplayMode(context, SobotChatAvatarDisplayMode.Default, "", false);
        // Title and avatar modes are set before this call, so the chat opens with them applied.
        ZCSobotApi.openZCChat(context, info);
    }

    public static void sobotOpenLogout(Context context) {
        sobotUIConfig();
        Information info = new Information();
        info.setApp_key("YOUR_SOBOT_APP_KEY");//必须
        //设置用户编号
        info.setPartnerid(MD5Utils.get32MD5Str("" + DeviceUtils.getUniqueID()));//必须
        info.setUser_nick("");
        info.setUser_name("");
        info.setUser_tels("");
        info.setFace("");

        info.setHideMenuLeave(true);//是否隐藏客服会话界面的"申请留言"菜单
        info.setHideMenuSatisfaction(false);//是否隐藏客服会话界面的"满意度评价"菜单
        info.setShowLeftBackPop(true);
        //设置客服标题
        ZCSobotApi.setChatTitleDisplayMode(context, SobotChatTitleDisplayMode.ShowFixedText, "客服中心", true);
        //设置客服头像
        ZCSobotApi.setChatAvatarDisplayMode(context, SobotChatAvatarDisplayMode.Default, "", false);
        ZCSobotApi.openZCChat(context, info);
    }

    /**
     * 智齿UI配置
     */
    public static void sobotUIConfig() {
    }
}
