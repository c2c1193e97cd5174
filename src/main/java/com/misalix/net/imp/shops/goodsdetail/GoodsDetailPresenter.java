/*
 * Fetches one goods record from the PHP-style endpoint and turns it into the GoodsDetailRespModel
 * the screen expects. getPhpGoodsDetail builds a parameter map and sends it through PhpNetUtils
 * and ApiService. It then decrypts the response's info string with AESUtils and parses it with
 * Gson into PhpGoodsDetailRespModel. Its fields are copied one by one, with string-to-number
 * parsing, into the result handed to the view. The subscription is registered with the base
 * presenter through addSubscription.
 */
package com.misalix.net.imp.shops.goodsdetail;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpGoodsDetailRespModel;
import com.misalix.model.resp.GoodsDetailRespModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailPresenter extends AppPresenter<GoodsDetailContract.IView> implements GoodsDetailContract.IPresenter {
    /**
     * Held separately from the base class so the anonymous map and subscriber can call back into
     * the view.
     */
    private GoodsDetailContract.IView mView;

    public GoodsDetailPresenter(GoodsDetailContract.IView view) {
        this.mView = view;
    }

    @Override
    public void getGoodsDetail(long id) {

    }

    @Override
    public void getPhpGoodsDetail(long id) {
        // Double-brace initialisation creates an anonymous HashMap subclass; "gId" carries the id
        // as a decimal string and "mId" carries the user id read through SpfUtils with the view's
        // Context.
        HashMap<String,String> userMap = new HashMap<String,String>(){{
            put("gId",String.valueOf(id));
            put("mId",SpfUtils.getUserId(mView.getContext()));
        }};

        // The request runs on the io scheduler and its callbacks run on the Android main thread,
        // so the view methods are called on the UI thread.
        Subscription subscribe = PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.B2b.Goods.Detail", userMap))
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
                        // The view receives "detail" prefixed to the throwable's toString().
                        mView.fail("detail" + e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);

                        // The info payload is decrypted before the status is checked, so
                        // decryption happens even for a non-200 status.
                        String data = AESUtils.decrypt(model.getInfo());
                        // Status is compared as the string "200", and a blank decrypted payload is
                        // treated as a failure even when the status matches.
                        if (model.getStatus().equals("200") && !StringUtils.isBlank(data)) {
                            PhpGoodsDetailRespModel goodsDetailRespModel = new Gson().fromJson(data, PhpGoodsDetailRespModel.class);
                            GoodsDetailRespModel goodsBean = new GoodsDetailRespModel();
                            // If Gson yields null or the parsed object has no info, the untouched
                            // empty GoodsDetailRespModel is still passed to successGoodsDetail.
                            if (goodsDetailRespModel != null && goodsDetailRespModel.getInfo()!=null) {
                                // The ids, price and type arrive as strings; a non-numeric value
                                // makes Long.parseLong, Double.parseDouble or Integer.parseInt
                                // throw.
                                goodsBean.setId(Long.parseLong(goodsDetailRespModel.getInfo().getG_id()));
                                goodsBean.setPdtId(Long.parseLong(goodsDetailRespModel.getInfo().getPdt_id()));
                                goodsBean.setPrice(Double.parseDouble(goodsDetailRespModel.getInfo().getG_price()));
                                goodsBean.setGoodsName(goodsDetailRespModel.getInfo().getG_name());
                                goodsBean.setGoodsType(Integer.parseInt(goodsDetailRespModel.getInfo().getG_type()));
                                goodsBean.setGoodsImg(goodsDetailRespModel.getInfo().getG_picture());
                                goodsBean.setDesc(goodsDetailRespModel.getInfo().getGood_mobile_desc());
                                goodsBean.setBanners(goodsDetailRespModel.getInfo().getPics());
                            }
                            mView.successGoodsDetail(goodsBean);
                        } else {
                            // The failure text uses getCode, not getStatus: a code of 500 reaches
                            // the view as "detail500".
                            mView.fail("detail" + model.getCode());
                        }
                    }
                });

        // Registering with the base presenter lets AppPresenter keep track of the request's
        // Subscription.
        addSubscription(subscribe);
    }
}
