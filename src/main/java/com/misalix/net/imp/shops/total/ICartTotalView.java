/*
 * Receives cart item ids or a failure text, and supplies the Context.
 */
package com.misalix.net.imp.shops.total;

import android.content.Context;

import java.util.List;

public interface ICartTotalView {
    /**
     * 获取总数 成功
     */
    void successTotal(List<Long> comList);

    void fail(String error);
    Context getContext();
}
