/*
 * Loads material tabs and paged material lists for a view. Both methods call the shared
 * ApiService, run on the Rx IO scheduler with callbacks on the main thread, and register the
 * subscription with addSubscription. When isSuccess is true, the response data goes to the
 * matching view callback. Otherwise fail receives the response code as text, and transport errors
 * pass the throwable's toString.
 */
package com.misalix.net.imp.php.material;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.php.MaterialListRespModel;
import com.misalix.model.php.MaterialTabRespModel;
import com.misalix.model.req.MaterialListReqModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaterialPresenterImpl extends AppPresenter<MaterialContract.MaterialView>
        implements MaterialContract.MaterialPresenter {
    /**
     * Read in each callback, so both requests report to the view passed to the constructor.
     */
    private MaterialContract.MaterialView mView;

    public MaterialPresenterImpl(MaterialContract.MaterialView mView) {
        this.mView = mView;
    }

    @Override
    public void materialTab(int materialType) {
        // The material type goes straight into the tab request; no range check is made here.
        addSubscription(ApiFactory.INSTANCE.getApiService().getMaterialTab(materialType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<MaterialTabRespModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.fail(t.toString());
                    }

                    @Override
                    public void onNext(BaseModel<MaterialTabRespModel> materialTabRespModelBaseModel) {
                        super.onNext(materialTabRespModelBaseModel);
                        if (materialTabRespModelBaseModel.isSuccess()) {
                            mView.onMaterialTab(materialTabRespModelBaseModel.getData());
                        } else {
                            // The numeric code becomes a string by concatenation, so a code of 500
                            // reaches the view as "500".
                            mView.fail(materialTabRespModelBaseModel.getCode() + "");
                        }
                    }
                }));
    }

    @Override
    public void materialList(int pageIndex, int pageSize, int materialType) {
        // Paging values are wrapped in a MaterialListReqModel in the order pageIndex, pageSize,
        // materialType, and none of them is validated here.
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .getMaterialList(new MaterialListReqModel(pageIndex, pageSize, materialType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<MaterialListRespModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.fail(t.toString());
                    }

                    @Override
                    public void onNext(BaseModel<MaterialListRespModel> materialListRespModelBaseModel) {
                        super.onNext(materialListRespModelBaseModel);
                        if (materialListRespModelBaseModel.isSuccess()) {
                            // Page data is handed over without checks, so the view must cope with
                            // a null or empty page.
                            mView.onMaterialList(materialListRespModelBaseModel.getData());
                        } else {
                            // Failure text has the same form as in materialTab, so the text alone
                            // does not show which request failed.
                            mView.fail(materialListRespModelBaseModel.getCode() + "");
                        }
                    }
                }));
    }
}
