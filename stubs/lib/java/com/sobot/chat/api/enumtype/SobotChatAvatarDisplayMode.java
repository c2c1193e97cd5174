/*
 * Replacement for the unserved library com.sobot.chat (Sobot customer-service SDK): which picture
 * the chat screen shows for the service side.
 */
package com.sobot.chat.api.enumtype;

public enum SobotChatAvatarDisplayMode {
    /** No picture of its own. */
    Default,
    /** The picture at the URL given with ZCSobotApi.setChatAvatarDisplayMode. */
    ShowFixedAvatar
}
