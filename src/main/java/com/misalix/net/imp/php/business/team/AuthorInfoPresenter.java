/*
 * Loads an author's profile for an AuthorInfoContract view in two ways. The first is a typed call
 * on the main ApiService. The second goes through the PHP gateway, which returns an encrypted
 * string that is decrypted with AESUtils and parsed with Gson. Both requests run on the io
 * scheduler, deliver on the Android main thread and are registered with addSubscription. Results
 * and errors go back through the stored view.
 */
package com.misalix.net.imp.php.business.team;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpAuthorInfoRespModel;
import com.misalix.model.req.BusinessDetailReqModel;
import com.misalix.model.resp.BusinessDetailRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthorInfoPresenter extends AppPresenter<AuthorInfoContract.IView> implements AuthorInfoContract.IPresenter {

	/**
	 * The stored view; its Context is read while each request is built, so it must be usable
	 * whenever either fetch method is called.
	 */
	private AuthorInfoContract.IView mView;

	public AuthorInfoPresenter(AuthorInfoContract.IView view) {
		mView = view;
	}

	@Override
	public void getAuthorInfo(Long authorId, String userId) {
		BusinessDetailReqModel businessDetailReqModel = new BusinessDetailReqModel(null, userId);
		addSubscription(
				ApiFactory.INSTANCE.getApiService().getOtherUserProfile(businessDetailReqModel, userId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AppSubscriber<BaseModel<BusinessDetailRespModel>>(mView.getContext(),"") {
					@Override
					public void onCompleted() {
						super.onCompleted();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mView.fail(e.toString());
					}

					@Override
					public void onNext(BaseModel<BusinessDetailRespModel> businessDetailRespModelBaseModel) {
						super.onNext(businessDetailRespModelBaseModel);
						// Only a code of 200 reaches the view; any other code shows the server
						// message as a toast, and the view gets no callback.
						if (businessDetailRespModelBaseModel.getCode() == 200) {
							mView.onGetAuthorInfo(businessDetailRespModelBaseModel.getData());
						}else {
							ToastUtils.showShortCenterToast(businessDetailRespModelBaseModel.getMessage());
						}
					}

				})
		);
	}

	@Override
	public void phpGetAuthorInfo(String userId) {
		// Built by double-brace initialization, so the puts run in an anonymous HashMap subclass's
		// initializer. superiorId is sent only when userId is not blank, while mId, the stored
		// user id, is always sent.
		Map<String, String> map = new HashMap<String, String>() {
			{
				if (!StringUtils.isBlank(userId)) {
					put("superiorId", userId);
				}
				put("mId", SpfUtils.getUserId(mView.getContext()));
			}
		};

		addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
				.phpCommonApi(PhpNetUtils.getRequestMap("qy.Get.Business.Info", map))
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
						mView.fail(e.toString());
					}

					@Override
					public void onNext(BasePhpModel<String> stringBasePhpModel) {
						super.onNext(stringBasePhpModel);
						// Decryption runs before the status check, so it happens even on a failed
						// response.
						String info = AESUtils.decrypt(stringBasePhpModel.getInfo());
						// Success needs status "200" and a non-blank decrypted payload; otherwise
						// fail receives the server's error message.
						if (stringBasePhpModel.getStatus().equals("200") &&! StringUtils.isBlank(info)) {
							mView.onPhpGetAuthorInfo(new Gson().fromJson(info, PhpAuthorInfoRespModel.class));
						}else {
							mView.fail(stringBasePhpModel.getErrorMessage());
						}
					}
				}));

	}

}
