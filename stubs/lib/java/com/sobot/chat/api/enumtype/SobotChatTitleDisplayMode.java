/*
 * Replacement for the unserved library com.sobot.chat (Sobot customer-service SDK): what the chat
 * screen's title shows.
 */
package com.sobot.chat.api.enumtype;

public enum SobotChatTitleDisplayMode {
    /** The chat screen's own title. */
    Default,
    /** The text given with ZCSobotApi.setChatTitleDisplayMode. */
    ShowFixedText
}
