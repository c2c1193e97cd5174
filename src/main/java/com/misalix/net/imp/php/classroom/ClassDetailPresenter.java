/*
 * Loads a classroom detail and a recommended list from the main ApiService as two independent
 * requests. Each runs on the io scheduler, is delivered on the main thread and is tracked with
 * addSubscription. The detail goes to successDetail or fail, and the list goes to successRecommend
 * or failRecommend, so either request can fail without affecting the other.
 */
package com.misalix.net.imp.php.classroom;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.php.MaterialListRespModel;
import com.misalix.model.req.MaterialRecommendListReqModel;
import com.misalix.model.resp.ClassRoomDetailModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassDetailPresenter extends AppPresenter<ClassDetailContract.IView> implements ClassDetailContract.IPresenter {

	private ClassDetailContract.IView mView;

	public ClassDetailPresenter(ClassDetailContract.IView view) {
		mView = view;
	}

	@Override
	public void getMaterialDetail(int id) {
		addSubscription(ApiFactory.INSTANCE.getApiService().getMaterialDetail(id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AppSubscriber<BaseModel<ClassRoomDetailModel>>(mView.getContext(),"") {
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
					public void onNext(BaseModel<ClassRoomDetailModel> classRoomDetailModelBaseModel) {
						super.onNext(classRoomDetailModelBaseModel);
						// A response that is not successful is passed to fail as the whole model's
						// toString, not as a server message.
						if (classRoomDetailModelBaseModel.isSuccess()) {
							mView.successDetail(classRoomDetailModelBaseModel.getData());
						}else {
							mView.fail(classRoomDetailModelBaseModel.toString());
						}
					}
				}));
	}

	@Override
	public void getMaterialRecommendList(MaterialRecommendListReqModel model) {
		addSubscription(ApiFactory.INSTANCE.getApiService().getMaterialRecommendList(model)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AppSubscriber<BaseModel<MaterialListRespModel>>(mView.getContext(),"") {
					@Override
					public void onCompleted() {
						super.onCompleted();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// failRecommend carries no message, so the view cannot tell a request
						// error from an unusable response.
						mView.failRecommend();
					}

					@Override
					public void onNext(BaseModel<MaterialListRespModel> materialListRespModelBaseModel) {
						super.onNext(materialListRespModelBaseModel);
						// The list is delivered only when the response succeeds and both data and
						// its list are non-null; an empty but non-null list still counts as
						// success.
						if (materialListRespModelBaseModel.isSuccess() && materialListRespModelBaseModel.getData() != null && materialListRespModelBaseModel.getData().getList() != null) {
							mView.successRecommend(materialListRespModelBaseModel.getData().getList());
						}else {
							mView.failRecommend();
						}
					}
				}));
	}

}
