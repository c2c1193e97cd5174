/*
 * Contract for looking up bank card details: the presenter sends a request model, and the view
 * receives the parsed info or a failure message.
 */
package com.misalix.net.imp.my.ali;

import android.content.Context;

import com.misalix.model.req.AliBankReqModel;
import com.misalix.model.resp.AliBankInfoModel;

public interface AliBankInfoContract {

    interface IView {

        Context getContext();

        /**
         * 获取银行卡信息
         */
        void successInfo(AliBankInfoModel model);
        void failInfo(String msg);
    }

    interface IPresenter {

        void getAliBankInfo(AliBankReqModel model);
    }
}
