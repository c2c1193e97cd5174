/*
 * Replacement for the unserved library com.sobot.chat (Sobot customer-service SDK). The Sobot
 * service can't be reached from this build, so this is a plain stand-in: it keeps the settings it
 * is given and opens a plain chat screen (SobotChatActivity) for the given user, whose messages
 * are kept on the device.
 */
package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sobot.chat.api.enumtype.SobotChatAvatarDisplayMode;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;

public class ZCSobotApi {

    static final String PREFS = "sobot_chat_settings";
    static final String KEY_TITLE_MODE = "title_mode";
    static final String KEY_TITLE_TEXT = "title_text";
    static final String KEY_AVATAR_MODE = "avatar_mode";
    static final String KEY_AVATAR_URL = "avatar_url";
    static final String KEY_CURRENT_USER = "current_partnerid";
    static final String KEY_HISTORY_PREFIX = "history_";

    /**
     * Opens the chat screen for the user the information names.
     */
    public static void openZCChat(Context context, Information information) {
        if (context == null || information == null) {
            return;
        }
        prefs(context).edit().putString(KEY_CURRENT_USER, information.getPartnerid()).apply();
        Intent intent = new Intent(context, SobotChatActivity.class);
        intent.putExtra(SobotChatActivity.EXTRA_INFORMATION, information);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sets what the chat screen's title shows; the text is used with ShowFixedText.
     *
     * @param isShowed whether the setting applies (false goes back to the default title)
     */
    public static void setChatTitleDisplayMode(Context context, SobotChatTitleDisplayMode mode,
                                               String content, boolean isShowed) {
        prefs(context).edit()
                .putString(KEY_TITLE_MODE, (isShowed ? mode : SobotChatTitleDisplayMode.Default).name())
                .putString(KEY_TITLE_TEXT, content)
                .apply();
    }

    /**
     * Sets the picture shown for the service side; the URL is used with ShowFixedAvatar.
     *
     * @param isShowed whether the setting applies (false goes back to the default)
     */
    public static void setChatAvatarDisplayMode(Context context, SobotChatAvatarDisplayMode mode,
                                                String content, boolean isShowed) {
        prefs(context).edit()
                .putString(KEY_AVATAR_MODE, (isShowed ? mode : SobotChatAvatarDisplayMode.Default).name())
                .putString(KEY_AVATAR_URL, content)
                .apply();
    }

    /**
     * Forgets the current user: the chat kept for them is deleted, and the next openZCChat starts
     * anew.
     */
    public static void outCurrentUserZCLibInfo(Context context) {
        SharedPreferences prefs = prefs(context);
        String user = prefs.getString(KEY_CURRENT_USER, null);
        SharedPreferences.Editor editor = prefs.edit().remove(KEY_CURRENT_USER);
        if (user != null) {
            editor.remove(KEY_HISTORY_PREFIX + user);
        }
        editor.apply();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
