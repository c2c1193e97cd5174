/*
 * Contract for deleting recharges one at a time by id or in batch from a list of ids, each with a
 * converter value; each outcome has its own view callback, plus an error string.
 */
package com.misalix.net.imp.approval;

import android.content.Context;

import com.misalix.model.BaseModel;

import java.util.List;

public interface PlatformRechargeDelContract {
    interface RechargeDelPresenter {
        void platformRechargesBatchDel(List<Long> hashIds, Long converter);

        void platformRechargesDel(Long rechargeId, Long converter);
    }

    interface RechargeDelView {
        public Context getContext();

        public void onPlatformRechargesDel(BaseModel baseModel);

        public void onPlatformRechargesBatchDel(BaseModel baseModel);

        public void fail(String error);
    }
}
