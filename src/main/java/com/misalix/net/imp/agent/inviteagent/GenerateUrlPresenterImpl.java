/*
 * Requests a color image URL from the main API service and reports the result to the view given at
 * construction. generateColorUrl wraps levelId and productId in a GenerateColorUrlReqModel, runs
 * the call on the RxJava io scheduler and observes it on the Android main thread. It registers the
 * subscription through AppPresenter's addSubscription. A response reaches the view through
 * onGenerateColorUrl with the unwrapped data, and an error reaches it through fail as the
 * exception's toString text.
 */
package com.misalix.net.imp.agent.inviteagent;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.GenerateColorUrlReqModel;
import com.misalix.model.resp.GenerateColorUrlRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 生成颜色图片Url
 */

public class GenerateUrlPresenterImpl extends AppPresenter<GenerateUrlContract.GenerateUrlView> implements GenerateUrlContract.GenerateUrlPresenter {

    private GenerateUrlContract.GenerateUrlView mView;

    public GenerateUrlPresenterImpl(GenerateUrlContract.GenerateUrlView mView) {
        this.mView = mView;
    }

    @Override
    public void generateColorUrl(String levelId, Long productId) {

        addSubscription(ApiFactory.INSTANCE.getApiService().generateColorUrl(new GenerateColorUrlReqModel(levelId,productId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<GenerateColorUrlRespModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base handler runs first, and the view then receives the exception
                        // text rather than a server message.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<GenerateColorUrlRespModel> model) {
                        super.onNext(model);
                        mView.onGenerateColorUrl(model.getData());
                    }
                }));


    }
}
