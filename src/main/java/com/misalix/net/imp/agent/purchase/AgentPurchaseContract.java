/*
 * Declares view callbacks and presenter calls for loading categories and the list of cart goods
 * ids, with a separate failure callback for each request.
 */
package com.misalix.net.imp.agent.purchase;

import android.content.Context;

import com.misalix.model.resp.CategoryRespModel;

import java.util.List;

/**
 * 采购
 */

public interface AgentPurchaseContract {

    interface IView {
        Context getContext();

        void success(List<CategoryRespModel> categoryList);

        void failCategory(String msg);

        void successTotal(List<Long> mGlIdList);

        void failTotal(String msg);
    }

    interface IPresenter {
        void getCategoryList();

        void getCartTotal();
    }
}
