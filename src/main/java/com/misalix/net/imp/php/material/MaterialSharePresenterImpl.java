/*
 * Reports a material share to the server through the shared ApiService, with the request on the Rx
 * IO scheduler and callbacks on the main thread.
 */
package com.misalix.net.imp.php.material;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 素材分享
 */
public class MaterialSharePresenterImpl extends AppPresenter<MaterialShareContract.MaterialShareView>
        implements MaterialShareContract.MaterialSharePresenter {
    private MaterialShareContract.MaterialShareView mView;

    public MaterialSharePresenterImpl(MaterialShareContract.MaterialShareView mView) {
        this.mView = mView;
    }

    @Override
    public void materialShare(int itemId, int itemType) {
        // Item id and type are passed unchanged as the two request arguments.
        addSubscription(ApiFactory.INSTANCE.getApiService().materialShare(itemId,itemType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only errors raised on the request stream reach fail; a rejection
                        // reported inside the response arrives through onMaterialShare instead.
                        mView.fail(t.toString());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                            // No isSuccess check is made here, so the view gets every parsed
                            // response and must read its code itself.
                            mView.onMaterialShare(baseModel);
                    }
                }));
    }

}
