/*
 * Loads the home page content through the shared ApiService and routes the result to the view. The
 * call runs on the Rx IO scheduler, with callbacks on the main thread. A transport error passes
 * the throwable text to fail. A response whose isSuccess is false shows a centered toast and then
 * calls fail.
 */
package com.misalix.net.imp.php.home.page;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.MainPageRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 首页内容实现类
 */
public class HomePagePresenter extends AppPresenter<HomePageContract.IView> implements
        HomePageContract.IPresenter {
    /**
     * Final and set once, so every callback reports to the view given to the constructor.
     */
    private final HomePageContract.IView mView;

    public HomePagePresenter(HomePageContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void getHomePage() {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .getHomePage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<MainPageRespModel>>(mView.getContext(),"") {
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
                               public void onNext(BaseModel<MainPageRespModel> baseModel) {
                                   super.onNext(baseModel);
                                   if (baseModel.isSuccess()) {
                                       // Only the data payload is handed over, and getData is not
                                       // checked for null here.
                                       mView.success(baseModel.getData());
                                   } else {
                                       ToastUtils.showShortCenterToast(baseModel.getMessage());
                                       // The view gets the whole model's toString, while the user
                                       // sees only its message in the toast.
                                       mView.fail(baseModel.toString());
                                   }
                               }
                           }
                )
        );
    }
}
