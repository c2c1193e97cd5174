/*
 * Fetches stock goods lists and stock totals for the view, each from either the main API or the
 * PHP backend, and turns both into StockListRespModel.ListBean lists and StockCountRespModel
 * objects. The main-API methods pass the response data through when the code is 200. The PHP
 * methods build a string parameter map, send it under a method name through phpCommonApi, decrypt
 * the info string and map the parsed JSON field by field. All four requests run on the io
 * scheduler, deliver on the main thread and register their subscription with the base presenter.
 * List results end in successList or failList, and totals end in successCount or failCount.
 */
package com.misalix.net.imp.shops.stock.content;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpStockCountRespModel;
import com.misalix.model.php.PhpStockListRespModel;
import com.misalix.model.resp.StockCountRespModel;
import com.misalix.model.resp.StockListRespModel;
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

public class StockContentPresenter extends AppPresenter<IStockContentView> implements IStockContentPresenter {
    /**
     * The view is given at construction. It receives every callback and supplies the context
     * handed to AppSubscriber and SpfUtils.
     */
    private IStockContentView mView;
    
    public StockContentPresenter(IStockContentView iStockContentView) {
        this.mView = iStockContentView;
    }
    
    @Override
    public void getStockList(Integer classId, String keyword, int status, Integer account, int pageNo, int pageSize) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getStockList(classId, keyword, status, account, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<StockListRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport and other errors reach failList as the exception's toString
                        // text.
                        mView.failList(e.toString());
                    }
                    
                    @Override
                    public void onNext(BaseModel<StockListRespModel> baseModel) {
                        super.onNext(baseModel);
                        // Success needs code 200 and non-null data, because getList is called on
                        // the data. Otherwise the code is reported as text, so code 200 with null
                        // data arrives at failList as "200".
                        if (baseModel.getCode() == 200 && baseModel.getData() != null) {
                            mView.successList(baseModel.getData().getList());
                        } else {
                            mView.failList(baseModel.getCode() + "");
                        }
                    }
                });
        addSubscription(subscription);
    }
    
    @Override
    public void getStockCount(Integer classId, Integer account) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getStockCount(classId, account)
                
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<StockCountRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failCount(e.toString());
                    }
                    
                    @Override
                    public void onNext(BaseModel<StockCountRespModel> baseModel) {
                        super.onNext(baseModel);
                        // Unlike the list call, only the code is checked here, so successCount
                        // receives getData as-is with no null check.
                        if (baseModel.getCode() == 200) {
                            mView.successCount(baseModel.getData());
                        } else {
                            mView.failCount(baseModel.getCode() + "");
                        }
                    }
                });
        addSubscription(subscription);
    }
    
    @Override
    public void getPhpStockList(Integer cateId, String keyword, int status, Integer account, int pageNo, int pageSize) {
        // The keyword decides the filters. A non-blank keyword sends only keyWord plus paging and
        // the user id. A blank keyword sends gcId, oType and stock_status instead, so the keyword
        // "milk" leaves gcId out entirely.
        final HashMap<String, String> mParams = new HashMap<String, String>() {
            {
                if (!StringUtils.isBlank(keyword)) {
                    put("keyWord", keyword);
                } else {
                    // String.valueOf on a null Integer gives the text "null", so a null category
                    // or account is sent as that string rather than left out.
                    put("gcId", String.valueOf(cateId));
                    put("oType", String.valueOf(account));
                    put("stock_status", String.valueOf(status));
                }
                // Paging and the user id are added on both branches.
                put("page", String.valueOf(pageNo));
                put("pageSize", String.valueOf(pageSize));
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };
        Subscription subscription = PhpNetUtils.getRetrofit().create(ApiService.class).phpCommonApi(PhpNetUtils.getRequestMap("qy.get.goods", mParams))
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
                        mView.failList(e.toString());
                    }
                    
                    @Override
                    public void onNext(BasePhpModel<String> stringBasePhpModel) {
                        super.onNext(stringBasePhpModel);
                        // As in the count call, info is decrypted before the status is checked.
                        // The list is built only for status "200" with a non-blank result; any
                        // other outcome sends the raw status string to failList.
                        String result = AESUtils.decrypt(stringBasePhpModel.getInfo());
                        if (stringBasePhpModel.getStatus().equals("200") && !StringUtils.isBlank(result)) {
                            Gson gson = new Gson();
                            // Gson parses the decrypted text as a JSON array of
                            // PhpStockListRespModel, using the TypeToken's generic type.
                            List<PhpStockListRespModel> items = gson.fromJson(result, new TypeToken<List<PhpStockListRespModel>>() {
                            }.getType());
                            List<StockListRespModel.ListBean> list = new ArrayList<>();
                            if (items != null && items.size() > 0) {
                                for (PhpStockListRespModel goodsModel : items) {
                                    StockListRespModel.ListBean bean = new StockListRespModel.ListBean();
                                    // The snake_case string fields are parsed into numbers, and an
                                    // unparsable id, type, price or stock throws
                                    // NumberFormatException out of onNext. A null or empty parse
                                    // gives an empty list to successList.
                                    bean.setId(Long.parseLong(goodsModel.getG_id()));
                                    bean.setPdtId(Long.parseLong(goodsModel.getPdt_id()));
                                    bean.setGoodsName(goodsModel.getG_name());
                                    bean.setGoodsType(Integer.parseInt(goodsModel.getG_type()));
                                    bean.setGoodsImg(goodsModel.getG_picture());
                                    bean.setPrice(Double.parseDouble(goodsModel.getG_price()));
                                    bean.setStock(Integer.parseInt(goodsModel.getPdt_total_stock()));
                                    list.add(bean);
                                }
                            }
                            mView.successList(list);
                        } else {
                            mView.failList(stringBasePhpModel.getStatus());
                        }
                    }
                });
        addSubscription(subscription);
    }
    
    @Override
    public void getPhpStockCount(Integer cateId, Integer account) {
        final HashMap<String, String> mParams = new HashMap<String, String>() {
            {
                // Unlike the list call, category and account are always sent here, and a null
                // value again becomes "null".
                put("oType", String.valueOf(account));
                put("gcId", String.valueOf(cateId));
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };
        Subscription subscription = PhpNetUtils.getRetrofit().create(ApiService.class).phpCommonApi(PhpNetUtils.getRequestMap("qy.Get.Goods.Count", mParams))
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
                        mView.failCount(e.toString());
                    }
                    
                    @Override
                    public void onNext(BasePhpModel<String> stringBasePhpModel) {
                        super.onNext(stringBasePhpModel);
                        String result = AESUtils.decrypt(stringBasePhpModel.getInfo());
                        if (stringBasePhpModel.getStatus().equals("200") && !StringUtils.isBlank(result)) {
                            Gson gson = new Gson();
                            // The count reply is a single JSON object, so it is parsed straight
                            // into PhpStockCountRespModel without a TypeToken.
                            PhpStockCountRespModel items = gson.fromJson(result, PhpStockCountRespModel.class);
                            StockCountRespModel countRespModel = new StockCountRespModel();
                            // If the parse gives null, an unfilled StockCountRespModel still goes
                            // to successCount. Otherwise both totals are parsed from strings.
                            if (items != null) {
                                countRespModel.setGoodsNum(Integer.parseInt(items.getTotalNum()));
                                countRespModel.setGoodsStockNum(Integer.parseInt(items.getTotalStockNum()));
                            }
                            mView.successCount(countRespModel);
                        } else {
                            mView.failCount(stringBasePhpModel.getStatus());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
