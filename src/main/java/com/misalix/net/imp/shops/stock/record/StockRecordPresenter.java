/*
 * Loads one page of stock-change records for a goods item from the PHP-side API and maps them into
 * the record type the view expects. Both entry points end in getPhpStockRecord. It builds the
 * request parameters and sends them through a Retrofit service from PhpNetUtils, then handles the
 * reply on the main thread. The reply is decrypted and parsed with Gson, and each record's string
 * fields are converted into the view's record bean. The view's context is used twice: once for the
 * SpfUtils user id and once for the subscriber.
 */
package com.misalix.net.imp.shops.stock.record;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpStockRecordRespModel;
import com.misalix.model.resp.StockRecordRespModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StockRecordPresenter extends AppPresenter<StockRecordContract.IView> implements StockRecordContract.IPresenter {

    private StockRecordContract.IView mView;

    public StockRecordPresenter(StockRecordContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void getStockRecord(long goodsId, int pageNo, int pageSize) {

        // Delegates unchanged, so both interface methods issue the same request.
        getPhpStockRecord(goodsId,pageNo, pageSize);
    }

    @Override
    public void getPhpStockRecord(long goodsId, int pageNo, int pageSize) {
        // An anonymous HashMap subclass whose initializer fills the parameters; mView.getContext()
        // must return a usable context here, because the mId value is looked up with it.
        HashMap<String,String> map = new HashMap<String, String>(){
            {
                put("pageSize",String.valueOf(pageSize));
                // pageNo is sent under the key page, and goodsId under gId.
                put("page", String.valueOf(pageNo));
                put("gId", String.valueOf(goodsId));
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };

        // A new service instance is created on every call.
        ApiService apiService = PhpNetUtils.getRetrofit().create(ApiService.class);

        addSubscription(apiService.phpCommonApi(PhpNetUtils.getRequestMap("qy.Good.Stock.Log.List", map)).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(),"") {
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
            public void onNext(BasePhpModel<String> stringBasePhpModel) {
                super.onNext(stringBasePhpModel);

                // The response payload is AES-encrypted JSON
                String result = AESUtils.decrypt(stringBasePhpModel.getInfo());

                // The payload is decrypted before the status is checked. Parsing happens only for
                // status "200" with a non-blank decrypted result. Otherwise the view gets fail
                // with the status.
                if (stringBasePhpModel.getStatus().equals("200") && !StringUtils.isBlank(result)) {

                    PhpStockRecordRespModel phpStockRecordRespModel = new Gson().fromJson(result, PhpStockRecordRespModel.class);

                    // Each nesting level is checked; if any level is null, neither success nor
                    // fail is called for this response.
                    if (phpStockRecordRespModel != null && phpStockRecordRespModel.getInfo() != null && phpStockRecordRespModel.getInfo().getInfo() != null && phpStockRecordRespModel.getInfo().getInfo().getList() != null){

                        List<StockRecordRespModel.ListBean> list = new ArrayList<>();

                        for (PhpStockRecordRespModel.InfoBeanX.InfoBean.ListBean listBean : phpStockRecordRespModel.getInfo().getInfo().getList()){

                            StockRecordRespModel.ListBean recordBean = new StockRecordRespModel.ListBean();

                            // Numeric fields arrive as strings, so whsdTypes "2" becomes
                            // adjustType 2; Integer.parseInt throws NumberFormatException on null
                            // or non-numeric text.
                            recordBean.setAdjustType(Integer.parseInt(listBean.getWhsdTypes()));
                            recordBean.setAdjustTypeDesc(listBean.getType());
                            recordBean.setAfterStockNum(Integer.parseInt(listBean.getWhsdAfterNum()));
                            recordBean.setCreateTime(listBean.getWhsCreateTime());
                            // The record's link code is exposed to the view as its order number.
                            recordBean.setOrderNo(listBean.getWhsLinkCode());
                            recordBean.setPreStockNum(Integer.parseInt(listBean.getWhsdPreNum()));
                            recordBean.setStockType(Integer.parseInt(listBean.getWhsStockType()));
                            recordBean.setTransferNum(Integer.parseInt(listBean.getNum()));

                            list.add(recordBean);
                        }

                        // An empty source list still reaches success, as an empty list.
                        mView.success(list);
                    }
                } else {
                    mView.fail(stringBasePhpModel.getStatus());
                }

            }
        }));
    }
}
