/*
 * Loads self-pick goods from one of two backends and hands them to the view as
 * GoodsSelfPickRespModel lists. getSelfPickList calls the main API by shop id and passes the data
 * through when the code is 200. phpSelfPick sends a parameter map under a PHP method name,
 * decrypts the returned info string and converts each JSON item field by field. Both requests run
 * on the io scheduler, deliver on the Android main thread and register their subscription with the
 * base presenter, and both report errors through failPick.
 */
package com.misalix.net.imp.shops.selfpick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpSelfPickRespModel;
import com.misalix.model.resp.GoodsSelfPickRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelfPickPresenter extends AppPresenter<SelfPickContract.ISelfPickView> implements SelfPickContract.ISelfPickPresenter {
    
    
    /**
     * The view is given at construction. Every callback and every getContext call goes through it,
     * so it must be set before any request method runs.
     */
    private SelfPickContract.ISelfPickView mView;
    
    public SelfPickPresenter(SelfPickContract.ISelfPickView mView) {
        this.mView = mView;
    }
    
    @Override
    public void getSelfPickList(int shopId) {
        // The request runs on the io scheduler and the result is observed on the main thread, so
        // success and failPick are called on the UI thread.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getSelfPickList(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<GoodsSelfPickRespModel>>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failPick(e.toString());
                    }
                    
                    @Override
                    public void onNext(BaseModel<List<GoodsSelfPickRespModel>> listBaseModel) {
                        super.onNext(listBaseModel);
                        // Only code 200 counts as success, and its data is passed on as-is with no
                        // null check. Any other code goes to failPick as text, so code 500 becomes
                        // "500".
                        if (listBaseModel.getCode() == 200) {
                            mView.success(listBaseModel.getData());
                        } else {
                            mView.failPick(listBaseModel.getCode() + "");
                        }
                    }
                });
        addSubscription(subscription);
    }
    
    @Override
    public void phpSelfPick(String gType) {
        // Double-brace initialisation: an anonymous HashMap subclass whose initializer puts the
        // four request fields. The user, warehouse and level ids are read through SpfUtils using
        // the view's context.
        final HashMap<String, String> mParams = new HashMap<String, String>() {
            {
                put("mId", SpfUtils.getUserId(mView.getContext()));
                put("gType", gType);
                put("whId", SpfUtils.getWhId(mView.getContext()));
                put("mlId", SpfUtils.getLevelId(mView.getContext()));
            }
        };
        
        
        // PhpNetUtils.getRequestMap wraps the map together with the method name, and the result is
        // sent through the shared phpCommonApi call, whose reply carries its payload as a string
        // in info.
        Subscription subscription = PhpNetUtils.getRetrofit().create(ApiService.class).phpCommonApi(PhpNetUtils.getRequestMap("qy.Get.Merchandise.In.Stock", mParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failPick(e.toString());
                        
                    }
                    
                    @Override
                    public void onNext(BasePhpModel<String> stringBasePhpModel) {
                        super.onNext(stringBasePhpModel);
                        // Decryption runs before the status check, so it runs even for non-200
                        // replies. The list is built only when the status is "200" and the
                        // decrypted text is not blank; otherwise the raw status string goes to
                        // failPick.
                        String result = AESUtils.decrypt(stringBasePhpModel.getInfo());
                        if (stringBasePhpModel.getStatus().equals("200") && !StringUtils.isBlank(result)) {
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic List element type at runtime, so
                            // Gson builds PhpSelfPickRespModel objects; a null or empty parse
                            // still reaches success as an empty list.
                            List<PhpSelfPickRespModel> items = gson.fromJson(result, new TypeToken<List<PhpSelfPickRespModel>>() {
                            }.getType());
                            List<GoodsSelfPickRespModel> mGoodSearchList = new ArrayList<>();
                            if (items != null && !items.isEmpty()) {
                                for (PhpSelfPickRespModel goodsModel : items) {
                                    GoodsSelfPickRespModel goods = new GoodsSelfPickRespModel();
                                    // The id, type, price and quantity fields arrive as strings
                                    // and are parsed here. A value that is not a valid number
                                    // throws NumberFormatException out of onNext and stops the
                                    // conversion.
                                    goods.setId(Long.parseLong(goodsModel.getGId()));
                                    goods.setPdtId(Long.parseLong(goodsModel.getPdtId()));
                                    goods.setGoodsName(goodsModel.getGName());
                                    goods.setGoodsImg(goodsModel.getGPicture());
                                    goods.setGoodsType(Integer.parseInt(goodsModel.getGType()));
                                    goods.setPrice(Double.parseDouble(goodsModel.getMlPrice()));
                                    /*selected_num为0时取pmlp_quantity_multiple*/
                                    goods.setNum(Integer.parseInt(goodsModel.getSelectNum().equals("0") ? goodsModel.getPmlpQuantityMultiple() : goodsModel.getSelectNum()));
                                    goods.setStock(Integer.parseInt(goodsModel.getPdtTotalStock()));
                                    goods.setLimitMin(Integer.parseInt(goodsModel.getPmlpQuantityDown()));
                                    goods.setLimitMax(Integer.parseInt(goodsModel.getPmlpQuantityUp()));
                                    goods.setIncrement(Integer.parseInt(goodsModel.getPmlpQuantityMultiple()));
                                    mGoodSearchList.add(goods);
                                }
                            }
                            mView.success(mGoodSearchList);
                        } else {
                            mView.failPick(stringBasePhpModel.getStatus());
                        }
                    }
                });
        addSubscription(subscription);
    }
    
    
}
