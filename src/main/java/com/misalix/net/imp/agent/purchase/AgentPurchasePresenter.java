/*
 * Loads product categories from the main API service and the goods ids of the user's cart from a
 * PHP endpoint, for the view given at construction. Both requests run on the io scheduler, are
 * observed on the Android main thread and are registered with addSubscription. Each request has
 * its own pair of view callbacks, so cart results reach only successTotal or failTotal, and
 * category results reach only success or failCategory.
 */
package com.misalix.net.imp.agent.purchase;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpCartListRespModel;
import com.misalix.model.resp.CategoryRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 采购
 */

public class AgentPurchasePresenter extends AppPresenter<AgentPurchaseContract.IView> implements AgentPurchaseContract.IPresenter {

    private final AgentPurchaseContract.IView mView;

    public AgentPurchasePresenter(AgentPurchaseContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void getCartTotal() {


        // Double-brace initialisation: an anonymous HashMap subclass whose initializer puts type
        // "1" and the stored user id as mId.
        Map<String, String> mMap = new HashMap<String, String>() {
            {
                put("type", "1");
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class).phpCommonApi(PhpNetUtils.getRequestMap(
                "qy.Purchase.Cart.List",mMap))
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
                        mView.failTotal(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        // Decryption happens before the status check, so it also runs on error
                        // responses; a blank decrypted text counts as failure even with status
                        // "200".
                        String decrypt = AESUtils.decrypt(model.getInfo());
                        if(model.getStatus().equals("200") && !StringUtils.isBlank(decrypt)){
                            PhpCartListRespModel respModel = new Gson().fromJson(decrypt, PhpCartListRespModel.class);
                            List<Long> mGIdList = new ArrayList<Long>();
                            // An empty list is still delivered when nums is "0" or info is null or
                            // empty; otherwise each g_id becomes a Long, so entries with g_id 15
                            // and 27 give [15, 27].
                            if(!respModel.getNums().equals("0") && respModel.getInfo()!=null && respModel.getInfo().size()>0){
                                for(PhpCartListRespModel.InfoBean infoBean:respModel.getInfo()){

                                    mGIdList.add(Long.valueOf(infoBean.getG_id()));
                                }
                            }
                            mView.successTotal(mGIdList);

                        }else {
                            // Reports the numeric code as text rather than an error message, for
                            // both a non-200 status and a blank payload.
                            mView.failTotal(String.valueOf(model.getCode()));
                        }
                    }
                }));
    }
    @Override
    public void getCategoryList() {

        addSubscription(ApiFactory.INSTANCE.getApiService().getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<CategoryRespModel>>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors arrive here as the exception's toString text and share
                        // failCategory with non-200 codes.
                        mView.failCategory(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<List<CategoryRespModel>> model) {
                        super.onNext(model);
                        // Unlike the PHP calls, the main API's code is an int compared with 200,
                        // and any other code reaches failCategory as its decimal text.
                        if(model.getCode() == 200){
                            mView.success(model.getData());
                        }else {
                            mView.failCategory(String.valueOf(model.getCode()));
                        }
                    }
                }));
    }
}
