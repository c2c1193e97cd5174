/*
 * Drives a phone-number change in two steps: sendCode asks the main API for an SMS code, and
 * modify submits that code with the new number through the PHP gateway. On success, modify
 * decrypts and parses the reply and writes the new mobile and name into the stored user data with
 * SpfUtils. It then posts the updated model on the UPDATE_PERSON_INFO LiveEventBus channel, and
 * only after that tells the view. Failures in modify are shown as toasts rather than reported to
 * the view.
 */
package com.misalix.net.imp.php.changephone;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.NewUserInfoModel;
import com.misalix.model.php.ChangePhoneSubmitModel;
import com.misalix.model.php.PhpSendCodeModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.Base64Utils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePhonePresenter extends AppPresenter<ChangePhoneContract.IView> implements ChangePhoneContract.IPresenter {

	private final ChangePhoneContract.IView mView;

	public ChangePhonePresenter(ChangePhoneContract.IView view) {
		mView = view;
	}

	@Override
	public void sendCode(String mobile,int type) {
		PhpSendCodeModel phpSendCodeModel = new PhpSendCodeModel();
		phpSendCodeModel.setMobile(mobile);
		phpSendCodeModel.setType(type);
		addSubscription(ApiFactory.INSTANCE.getApiService().phpSendCode(phpSendCodeModel)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AppSubscriber<BaseModel>(mView.getContext(),"") {
					@Override
					public void onCompleted() {
						super.onCompleted();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mView.failSend(e.toString());
					}

					@Override
					public void onNext(BaseModel baseModel) {
						super.onNext(baseModel);
						// The view receives the response code whatever its value, so the view
						// decides whether it means success.
						mView.successSend(baseModel.getCode());
					}
				}));
	}

	@Override
	public void modify(String smsCode, String mobile, String originId) {

		// originId and mobile must be non-null, since getBytes is called on both. They are
		// Base64-encoded from the platform default charset bytes, while the SMS code is sent
		// unchanged.
		Map<String,String> map = new HashMap<String,String >(){
			{
				put("option", Base64Utils.encode(originId.getBytes()));
				put("code",smsCode);
				put("mobile",Base64Utils.encode(mobile.getBytes()));
				put("codeType", "13");
				put("mId", SpfUtils.getUserId(mView.getContext()));
			}
		};
		addSubscription(
				PhpNetUtils.getRetrofit().create(ApiService.class)
				.phpCommonApi(PhpNetUtils.getRequestMap("qy.Edit.Header", map))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(),"") {
					@Override
					public void onCompleted() {
						super.onCompleted();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Errors only show a toast; the view gets no callback for a failed modify.
						ToastUtils.showShortCenterToast(e.toString());
					}

					@Override
					public void onNext(BasePhpModel<String> stringBasePhpModel) {
						super.onNext(stringBasePhpModel);
						if (stringBasePhpModel.getStatus().equals("200")) {
							// The info field is decrypted and parsed only after a "200" status.
							String json = AESUtils.decrypt(stringBasePhpModel.getInfo());
							ChangePhoneSubmitModel changePhoneSubmitModel = new Gson().fromJson(json, ChangePhoneSubmitModel.class);
							// A reply that parses to null, or whose info part is null, is shown as
							// a toast and leaves the stored data untouched.
							if (changePhoneSubmitModel != null) {
								if (changePhoneSubmitModel.getInfo() != null) {
									SpfUtils.putUserPhone(mView.getContext(), changePhoneSubmitModel.getInfo().getM_mobile());
									// The stored user model is read, patched with the new mobile
									// and name, and written back, so its other stored fields keep
									// their values.
									NewUserInfoModel newUserInfoModel = SpfUtils.getUserInfoModel(mView.getContext());
									newUserInfoModel.setmMobile(changePhoneSubmitModel.getInfo().getM_mobile());
									newUserInfoModel.setNickName(changePhoneSubmitModel.getInfo().getM_name());
									SpfUtils.putUserInfoModel(mView.getContext(),newUserInfoModel);

									// Posted after saving, so listeners that read the stored data
									// see the new values; successModify comes last.
									LiveEventBus.get("UPDATE_PERSON_INFO").post(newUserInfoModel);

									mView.successModify();
								}else {
									ToastUtils.showShortCenterToast(changePhoneSubmitModel.getMsg());
								}
							}else {
								ToastUtils.showShortCenterToast(stringBasePhpModel.getErrorMessage());
							}
						}else {
							ToastUtils.showShortCenterToast(stringBasePhpModel.getErrorMessage());
						}
					}
				})
		);
	}

}
