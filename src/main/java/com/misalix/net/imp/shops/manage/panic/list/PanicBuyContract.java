/*
 * Declares the presenter and view pair for the paged panic buy activity list. The presenter is
 * asked for one page, and it reports back through the view with either the list or a failure text.
 */
package com.misalix.net.imp.shops.manage.panic.list;

import android.content.Context;

import com.misalix.model.resp.PanicBuyActivityModel;

import java.util.List;

/**
 * 描述: 企业抢好货列表
 */
public interface PanicBuyContract {
    interface IPresenter {
        /**
         * 企业抢好货列表
         */
        void getPanicBuyList(int pageStart,int pageSize);
    }

    interface IView {
        void success(List<PanicBuyActivityModel.ListBean> data);

        void fail(String msg);

        Context getContext();
    }
}
