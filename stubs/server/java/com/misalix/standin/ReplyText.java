package com.misalix.standin;

/**
 * Stand-in server (test side only): display names the replies share.
 */
final class ReplyText {

    private ReplyText() {
    }

    /** The default name of a wallet type: 1 common, 2 special, 3 margin. */
    static String walletName(int type) {
        return type == 3 ? "保证金钱包" : type == 2 ? "专用钱包" : "通用钱包";
    }
}
