/*
 * Fetches one PhpCompInfoRespModel through the PHP gateway. It sends the id as superiorId,
 * receives an encrypted string, decrypts it with AESUtils and parses it with Gson. The request
 * runs on the io scheduler, results arrive on the main thread, and the subscription is tracked
 * through addSubscription.
 */
package com.misalix.net.imp.php.business.team;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpCompInfoRespModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompInfoPresenter extends AppPresenter<CompInfoContract.IView> implements CompInfoContract.IPresenter {

	private CompInfoContract.IView mView;

	public CompInfoPresenter(CompInfoContract.IView view) {
		mView = view;
	}

	@Override
	public void getCompInfo(String id) {
		Map<String, String> map = new HashMap<String, String>() {
			{
				// Unlike phpGetAuthorInfo, the id is put even when it is blank or null, and no mId
				// is sent.
				put("superiorId", id);
			}
		};
		addSubscription(
				PhpNetUtils.getRetrofit().create(ApiService.class)
				.phpCommonApi(PhpNetUtils.getRequestMap("qy.Get.Member.Info", map))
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
						// Request errors reach the view as the exception's string form.
						mView.fail(e.toString());
					}

					@Override
					public void onNext(BasePhpModel<String> stringBasePhpModel) {
						super.onNext(stringBasePhpModel);
						String info = AESUtils.decrypt(stringBasePhpModel.getInfo());
						// Both a "200" status and a non-blank decrypted string are needed; a
						// failure status or an empty payload goes to fail with the server's error
						// message.
						if (stringBasePhpModel.getStatus().equals("200") &&! StringUtils.isBlank(info)) {
							mView.success(new Gson().fromJson(info, PhpCompInfoRespModel.class));
						}else {
							mView.fail(stringBasePhpModel.getErrorMessage());
						}
					}
				})
		);
	}

}
