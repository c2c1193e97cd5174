/*
 * Contract for the warrant upgrade flow, with three requests: submitting a recharge warrant,
 * applying for a recharge and querying a record's status. Each request has its own view callback
 * carrying that call's response data, and all three share one fail callback for error text.
 */
package com.misalix.net.imp.warrant;

import android.content.Context;

import com.misalix.model.req.warrant.RechargeApplyReqModel;
import com.misalix.model.req.warrant.RechargeWarrantReqModel;
import com.misalix.model.resp.warrant.RechargeApplyRespModel;
import com.misalix.model.resp.warrant.RechargeWarrantRespModel;
import com.misalix.model.resp.warrant.RechargeWarrantStatusRespModel;

public interface UpgradeWarrantContract {
    public interface UpgradeWarrantView {
        void onRechargeWarrant(RechargeWarrantRespModel data);

        void onRechargeApply(RechargeApplyRespModel data);

        void onRechargeWarrantStatus(RechargeWarrantStatusRespModel data);

        void fail(String errorMsg);

        Context getContext();
    }

    public interface UpgradeWarrantPresenter {
        void rechargeWarrant(RechargeWarrantReqModel model);

        void rechargeApply(RechargeApplyReqModel model);

        void rechargeWarrantStatus(String recordId);
    }
}
