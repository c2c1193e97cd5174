/*
 * Declares the contract for the unallocated-goods screen. The presenter loads the goods not yet
 * allocated for an activity, allocates goods, and marks the allocation finished. The view keeps
 * list failures in failList apart from action failures in fail.
 */
package com.misalix.net.imp.shops.manage.panic.multiple;

import android.content.Context;

import com.misalix.model.req.AllocatedGoodsModel;
import com.misalix.model.resp.UnallocatedListModel;

import java.util.List;

public interface UnallocatedContract {
    interface IPresenter {
        /**
         * 未分配好货列表
         */
        void unallocatedList(long panicActivityId);

        /**
         * 分配好货
         */
        void allocatedGoods(AllocatedGoodsModel model);

        /**
         * 分配完成
         */
        void allocateFinish(long panicActivityBuyId);

    }

    interface IView {
        void successList(int applyStatus, boolean multipleAddress, List<UnallocatedListModel.SkusBean> list);

        void successAllocated(String msg);

        void successAllocatedFinish(String msg);

        void failList(String msg);

        void fail(String msg);

        Context getContext();

    }
}
