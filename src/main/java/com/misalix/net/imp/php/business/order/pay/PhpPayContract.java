/*
 * Contract for submitting a payment and reporting back a payment result, a password-verification
 * result, or an error string.
 */
package com.misalix.net.imp.php.business.order.pay;

import android.content.Context;

import java.util.List;

public interface PhpPayContract {


    interface IPresenter {

        void phpPayOrder(String walletPassword,String pcAbbreviation,String type,String data,List<String> tprPic);


    }

    interface IView {
        void successPay(int code,String msg);
        //验证钱包密码
        void successVerify(int code,String errMsg);

        void failPay(String error);

        Context getContext();
    }
}
