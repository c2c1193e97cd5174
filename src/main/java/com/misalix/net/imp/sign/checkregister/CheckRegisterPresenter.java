/*
 * Sends a registration check and, when the reply code is 200, saves the returned session and
 * member fields through SpfUtils before telling the view. The request runs on an IO thread and its
 * result is handled on the Android main thread; other codes go to failCheck with the server
 * message, and exceptions go there as their toString.
 */
package com.misalix.net.imp.sign.checkregister;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.CheckRegisterReqModel;
import com.misalix.model.resp.CheckRegisterModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.SpfUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckRegisterPresenter extends AppPresenter<CheckRegisterContract.IView> implements CheckRegisterContract.IPresenter {
    /**
     * View from the constructor; it supplies the Context for storage writes and for the
     * subscriber, so it must be set before checkRegister.
     */
    private CheckRegisterContract.IView mView;

    public CheckRegisterPresenter(CheckRegisterContract.IView view) {
        this.mView = view;
    }

    @Override
    public void checkRegister(CheckRegisterReqModel checkRegisterReqModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService().checkRegister(checkRegisterReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<CheckRegisterModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failCheck(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<CheckRegisterModel> baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getCode() == 200) { //登录成功
                            // With code 200 but no data nothing is stored, yet successCheck still
                            // runs and receives null.
                            if (baseModel.getData() != null) {
                                // Storing before successCheck means the view already sees the new
                                // token, user id and levels when it reacts.
                                SpfUtils.putToken(mView.getContext(), baseModel.getData().getToken());
                                SpfUtils.putUserId(mView.getContext(), baseModel.getData().getId());
                                SpfUtils.putMStatus(mView.getContext(), baseModel.getData().getmStatus());
                                // Level ids are stored as strings through String.valueOf.
                                SpfUtils.putLevelId(mView.getContext(), String.valueOf(baseModel.getData().getMlId()));
                                SpfUtils.putApplyLevelId(mView.getContext(), String.valueOf(baseModel.getData().getApplyLevelId()));
                                SpfUtils.putMemberType(mView.getContext(),baseModel.getData().getMemberType());
                            }
                            mView.successCheck(baseModel.getData());
                        } else {
                            mView.failCheck(baseModel.getMessage());
                        }
                    }
                }));
    }
}
