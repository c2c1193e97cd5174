/*
 * Sends order submission, token and upgrade-order requests and reports each outcome to an
 * IAddOrderView. Every request is an RxJava observable that runs on the io scheduler and is
 * observed on the Android main thread, so view callbacks run on the UI thread. Each subscription
 * is handed to addSubscription. Two routes are used: ApiFactory's service answers with a BaseModel
 * holding an int code, while the PhpNetUtils route wraps a named server method in a request map
 * and answers with a BasePhpModel whose info is decrypted and parsed with Gson. Both order paths
 * end in successAdd with a SubmitOrderRespModel, and failures go to failAdd; the token call uses
 * success and failToken instead.
 */
package com.misalix.net.imp.shops.addorder;

import com.google.gson.Gson;
import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpGetSgpInfoModel;
import com.misalix.model.php.PhpPayOrderRespModel;
import com.misalix.model.req.SubmitOrderReqModel;
import com.misalix.model.req.UpgradePurOrderReqModel;
import com.misalix.model.resp.SubmitOrderRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.Base64Utils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds its own reference to the view, which every subscriber reads for the Context and for its
 * callbacks.
 */
public class AddOrderPresenter extends AppPresenter<IAddOrderView> implements IAddOrderPresenter {
    private IAddOrderView mView;

    public AddOrderPresenter(IAddOrderView mView) {
        this.mView = mView;
    }

    @Override
    public void submitOrder(SubmitOrderReqModel reqModel) {
        // Sends the request model unchanged and passes the server's code, message and data
        // straight to successAdd, so the view decides what the code means.
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .submitOrder(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<SubmitOrderRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the exception's toString text reaches the view, not the Throwable
                        // itself.
                        mView.failAdd(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<SubmitOrderRespModel> model) {
                        super.onNext(model);
                        mView.successAdd(model.getCode(), model.getMessage(), model.getData());
                    }
                }));
    }

    @Override
    public void phpSubmitOrder(final SubmitOrderReqModel reqModel) {
        // Converts each goods entry into one sgp entry, so three goods give a three-element list;
        // an empty goods list still serializes to "[]" and is sent.
        List<PhpGetSgpInfoModel> sgpList = new ArrayList<>();
        for(SubmitOrderReqModel.ParamsBean.GoodsBean goodsBean : reqModel.getParams().getGoods()){
            PhpGetSgpInfoModel bean = new PhpGetSgpInfoModel();
            bean.setType("0");
            // Every entry carries the warehouse id stored in preferences for the current context,
            // not a value from the request.
            bean.setWh_id(SpfUtils.getWhId(mView.getContext()));
            bean.setNum(goodsBean.getNum());
            bean.setG_id(String.valueOf(goodsBean.getGoodsId()));
            bean.setPdt_id(String.valueOf(goodsBean.getPdtId()));
            sgpList.add(bean);
        }
        // The list is serialized to JSON, then Base64-encoded from platform-default-charset bytes,
        // because getBytes() takes no charset. It is final so the anonymous map initializer can
        // read it.
        final String mSgp = Base64Utils.encode(new Gson().toJson(sgpList).getBytes());
        HashMap<String, String> map = new HashMap<String, String>(){
            {
                // When userAddrId is null, the key is left out of the map entirely rather than
                // sent as the text "null".
                if(reqModel.getParams().getUserAddrId() != null)
                    put("userAddrId", String.valueOf(reqModel.getParams().getUserAddrId()));
                put("sgp", mSgp);
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };

        // PhpNetUtils.getRequestMap combines the method name and the parameter map into the body
        // for the shared phpCommonApi endpoint.
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Quick.Order.Confirm", map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(),
                        R.string.paying) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failAdd(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        // The info payload is decrypted before parsing; if the result is blank,
                        // the response model is left empty, with no order id or total price set.
                        String info = AESUtils.decrypt(model.getInfo());
                        SubmitOrderRespModel respModel = new SubmitOrderRespModel();
                        if( !StringUtils.isBlank(info) ){
                            PhpPayOrderRespModel orderRespModel = new Gson().fromJson(info, PhpPayOrderRespModel.class);
                            respModel.setOrderId(orderRespModel.getO_id());
                            respModel.setGoodsAllPrice(orderRespModel.getO_all_price());
                        }
                        // Maps the string status to the int code the view expects: "200" becomes
                        // 200, and any other status, for example "500", becomes 0. The PHP error
                        // message is passed as the message.
                        mView.successAdd(model.getStatus().equals("200") ? 200 : 0, model.getErrorMessage(), respModel);
                    }
                }));
    }

    @Override
    public void submitToken() {
        // The token string in data goes to success together with the raw code. Failures go to
        // failToken rather than failAdd, so the view can tell the token flow from the order flows.
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .submitToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<String>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failToken(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<String> model) {
                        super.onNext(model);
                        mView.success(model.getCode(), model.getData());
                    }
                }));
    }

    @Override
    public void upgradeOrder(UpgradePurOrderReqModel reqModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .upgradeOrder(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<String>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failAdd(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<String> model) {
                        super.onNext(model);
                        // The response data string is used as the order id and wrapped in a
                        // SubmitOrderRespModel, so the upgrade result reuses the same successAdd
                        // callback as a normal order; the total price stays unset.
                        SubmitOrderRespModel submitOrderRespModel = new SubmitOrderRespModel();
                        submitOrderRespModel.setOrderId(model.getData());
                        mView.successAdd(model.getCode(), model.getMessage(), submitOrderRespModel);
                    }
                }));
    }
}
