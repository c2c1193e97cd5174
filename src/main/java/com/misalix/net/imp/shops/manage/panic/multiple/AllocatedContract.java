/*
 * Declares the contract for the allocated-goods screen. The presenter loads the addresses already
 * allocated for an application and can mark the allocation finished. List failures are reported
 * apart from other failures.
 */
package com.misalix.net.imp.shops.manage.panic.multiple;

import android.content.Context;

import com.misalix.model.resp.AllocatedListModel;

import java.util.List;

/**
 * 描述:
 * 已分配商品列表协议
 */
public interface AllocatedContract {
    interface IPresenter {
        /**
         * 已分配
         * applyId 抢好货申请Id
         */
        void allocatedList(long applyId);

        /**
         * 分配完成
         */
        void allocateFinish(long panicActivityBuyId);

    }

    interface IView {
        void successList(int applyStatus, boolean multipleAddress, List<AllocatedListModel.AddressesBean> list);

        void successAllocatedFinish(String msg);

        void failList(String msg);

        void fail(String msg);

        Context getContext();

    }
}
