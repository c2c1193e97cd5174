/*
 * Fetches an order's price breakdown for an IPriceInfoView through one of two backends.
 * getOrderPriceInfo posts the request model to ApiService and passes the data of a code-200
 * BaseModel to successInfo. getPhpOrderPriceInfo builds a parameter map from the stored user and
 * level ids plus the caller's ltId and sgp, and sends it through PhpNetUtils. It then AES-decrypts
 * the returned info and maps the parsed PhpPriceInfoRespModel into the same PriceInfoRespModel.
 * Both run on the io scheduler, deliver callbacks on the Android main thread, register with
 * addSubscription and report stream errors through failInfo.
 */
package com.misalix.net.imp.shops.priceinfo;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpPriceInfoRespModel;
import com.misalix.model.req.OrderPriceInfoReqModel;
import com.misalix.model.resp.PriceInfoRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PriceInfoPresenter extends AppPresenter<IPriceInfoView> implements IPriceInfoPresenter {
    /**
     * Target of every callback; it also supplies the Context given to each AppSubscriber and used
     * to read stored ids.
     */
    private IPriceInfoView mView;

    public PriceInfoPresenter(IPriceInfoView view) {
        this.mView = view;
    }

    @Override
    public void getOrderPriceInfo(OrderPriceInfoReqModel priceInfoReqModel) {
        addSubscription(
                ApiFactory.INSTANCE.getApiService()
                        .getOrderPriceInfo(priceInfoReqModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BaseModel<PriceInfoRespModel>>(mView.getContext(), "") {


                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Stream errors reach the view as the exception's toString text,
                                // after the base subscriber has run its own onError.
                                mView.failInfo(e.toString());
                            }

                            @Override
                            public void onNext(BaseModel<PriceInfoRespModel> priceInfoRespModelBaseModel) {
                                super.onNext(priceInfoRespModelBaseModel);
                                // Only code 200 reaches the view; any other code produces neither
                                // successInfo nor failInfo.
                                if (priceInfoRespModelBaseModel.getCode() == 200) {
                                    mView.successInfo(priceInfoRespModelBaseModel.getData());
                                }
                            }
                        })
        );
    }

    @Override
    public void getPhpOrderPriceInfo(String ltId,String sgp) {
        // Double-brace initialization: an anonymous HashMap subclass whose initializer fills the
        // entries, so ltId and sgp must be effectively final. It holds the user id, level id, a
        // fixed type of "2" and the caller's values; HashMap accepts a null value if one is
        // passed.
        Map<String, String> map = new HashMap<String, String>() {{
            put("mId", SpfUtils.getUserId(mView.getContext()));
            put("mlId", SpfUtils.getLevelId(mView.getContext()));
            put("type", "2");
            put("sgp", sgp);
            put("ltId", ltId);
        }};
        addSubscription(
                PhpNetUtils.getRetrofit().create(ApiService.class)
                        .phpCommonApi(PhpNetUtils.getRequestMap("qy.freight.total", map))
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
                                mView.failInfo(e.toString());
                            }

                            @Override
                            public void onNext(BasePhpModel<String> priceInfoRespModelBaseModel) {
                                super.onNext(priceInfoRespModelBaseModel);
                                // The info field arrives encrypted, so it is decrypted before the
                                // status check. This lets the blank test below also catch a
                                // payload that decrypts to nothing.
                                String json = AESUtils.decrypt(priceInfoRespModelBaseModel.getInfo());
                                // Success needs both the string status "200" and a non-blank body;
                                // any other response calls neither successInfo nor failInfo.
                                if (priceInfoRespModelBaseModel.getStatus().equals("200") && !StringUtils.isBlank(json)) {
                                    PhpPriceInfoRespModel data = new Gson().fromJson(json, PhpPriceInfoRespModel.class);
                                    PriceInfoRespModel respModel = new PriceInfoRespModel();
                                    // Each price arrives as a string and is parsed to a double, so
                                    // "12.50" becomes 12.5. A null or non-numeric string throws
                                    // here, before successInfo is called.
                                    respModel.setTotalPrice(Double.parseDouble(data.getO_all_price()));
                                    respModel.setGoodsPrice(Double.parseDouble(data.getO_goods_all_price()));
                                    respModel.setDiscountPrice(Double.parseDouble(data.getO_discount_price()));
                                    respModel.setFreightPrice(Double.parseDouble(data.getO_freight_price()));
                                    mView.successInfo(respModel);
                                }
                            }
                        })

        );

    }
}
