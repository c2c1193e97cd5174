/*
 * Loads the mall menu list and falls back to menus cached in preferences when the server's answer
 * cannot be used. A usable response is successful and has a non-empty list, and it goes straight
 * to successMenu. On any other response, or on an error, the cached shop menu and my-menu are
 * posted on the UPDATE_SHOPS_MENU and UPDATE_MY_MENU LiveEventBus channels. Only the error path
 * also calls failMenu.
 */
package com.misalix.net.imp.common.menu;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.ShopMenuModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.SpfUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopsMenuPresenter extends AppPresenter<ShopsMenuContract.IView> implements ShopsMenuContract.IPresenter {

    private ShopsMenuContract.IView mView;

    public ShopsMenuPresenter(ShopsMenuContract.IView view) {
        this.mView = view;
    }

    @Override
    public void getShopsMenuList() {
        addSubscription(ApiFactory.INSTANCE.getApiService().getShopsMenuList()
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread())//回调线程
                .subscribe(new AppSubscriber<BaseModel<List<ShopMenuModel>>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The cached menus are posted before failMenu, so subscribers get a menu
                        // to show even though the request failed.
                        LiveEventBus.get("UPDATE_SHOPS_MENU").post(SpfUtils.getMenuModel(mView.getContext()));
                        LiveEventBus.get("UPDATE_MY_MENU").post(SpfUtils.getMyMenuModel(mView.getContext()));
                        mView.failMenu(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<List<ShopMenuModel>> responseModel) {
                        super.onNext(responseModel);
                        // A failed flag, a null list or an empty list all count as unusable; in
                        // that case the view gets no callback, only the bus posts.
                        if (!responseModel.isSuccess() || responseModel.getData() == null || responseModel.getData().size() <= 0) {
                            LiveEventBus.get("UPDATE_SHOPS_MENU").post(SpfUtils.getMenuModel(mView.getContext()));
                            LiveEventBus.get("UPDATE_MY_MENU").post(SpfUtils.getMyMenuModel(mView.getContext()));
                        } else {
                            // Only the view receives the fresh list; nothing is posted on the bus
                            // here.
                            mView.successMenu(responseModel.getData());
                        }

                    }
                }));
    }
}
