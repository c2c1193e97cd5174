/*
 * Declares the view and presenter roles for platform management. The presenter runs a paged,
 * keyword-filtered list query whose full BaseModel reply goes to the view. It also offers
 * invalidate and revoke actions on one order id, which report back through callbacks that carry no
 * data.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.resp.PlatformManagePageRespModel;

public interface PlatformManageContract {
    interface PlatformManageView {
        void onPlatformManageOrderInvalid();

        void onPlatformManageOrderRevoke();

        void onPlatformManagePage(BaseModel<PlatformManagePageRespModel> respModel);

        void fail(String error);

        Context getContext();
    }

    interface PlatformManagePresenter {
        /**
         * 查询列表
         *
         * @param currentPage 页号
         * @param pageSize    每页条数
         * @param keyword     订单号
         */
        void platformManagePage(int currentPage, int pageSize, String keyword);

        /**
         * 作废订单
         *
         * @param id 订单id
         */
        void platformManageOrderInvalid(int id);

        /**
         * 撤回
         *
         * @param id 订单id
         */
        void platformManageOrderRevoke(int id);
    }
}
