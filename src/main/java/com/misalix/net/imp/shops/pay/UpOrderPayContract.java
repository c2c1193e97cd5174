/*
 * Contract for paying an expense order and switching an order's payment method. Payment reports
 * through successPay or failPay, and the switch hands back the raw BaseModel.
 */
package com.misalix.net.imp.shops.pay;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.req.ExpenseOrderPayReqModel;

public interface UpOrderPayContract {

    interface IPresenter {
        void upOrderPay(ExpenseOrderPayReqModel orderRequest);
        void  orderModifyPaymentMethod(String order,String methodCode);

    }


    interface IView {
        void successPay(int code, String msg);

        void failPay(String msg);

        Context getContext();

    void    onOrderModifyPaymentMethod(BaseModel model);
        
    }
}
