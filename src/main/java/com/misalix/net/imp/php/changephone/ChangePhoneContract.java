/*
 * The presenter sends an SMS code and then submits the new number; the view hears each outcome
 * through its callbacks.
 */
package com.misalix.net.imp.php.changephone;

import android.content.Context;

/**
 * 输入新手机号契约
 */
public interface ChangePhoneContract {

	interface IPresenter{
		void sendCode(String mobile,int type);
		void modify(String smsCode,String mobile,String originId);
	}

	interface IView{
		void successSend(int code);
		void failSend(String code);
		Context getContext();
		void successModify();
	}

}
