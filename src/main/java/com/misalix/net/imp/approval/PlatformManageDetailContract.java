package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.req.PlatformSubmitDetail2RespModel;
import com.misalix.model.req.PlatformSubmitReqModel;
import com.misalix.model.resp.PlatformManageOrderDetailRespModel;
import com.misalix.model.resp.PlatformSubmitRespModel;

import java.util.List;

/**
 * Contract for the platform order detail, submit and removal. The two detail queries return
 * different models through separate callbacks.
 */
public interface PlatformManageDetailContract {
    interface PlatformManageDetailView {
        void onPlatformManageOrderDetail(PlatformManageOrderDetailRespModel platformManageOrderDetailRespModel);
        void onPlatformSubmitDetailLevel2(PlatformSubmitDetail2RespModel platformSubmitDetail2RespModel);

        void onPlatformSubmit(PlatformSubmitRespModel platformSubmitRespModel);

        void onRemovePlatform(BaseModel baseModel);

        void fail(String error);

        Context getContext();
    }

    /**
     * platformManageOrderDetail needs both the id and the order code. platformSubmitDetailLevel2
     * needs only the order code. Both take the page to fetch. removePlatform takes a list of order
     * ids in one request.
     */
    interface PlatformManageDetailPresenter {
        /**
         * 商务管理详情
         */
        void platformManageOrderDetail(Long id, String orderCode, int pageNo, int pageSize);
        /**
         * 商务等级2订单详情
         */
        void platformSubmitDetailLevel2(String orderCode, int pageNo, int pageSize);

        /**
         * 商务提交
         */
        void platformSubmit(PlatformSubmitReqModel platformSubmitReqModel);

        /**
         * 订单作废
         *
         * @param orderIds 订单id集合
         */
        void removePlatform(List<String> orderIds);

    }
}
