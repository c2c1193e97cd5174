/*
 * Loads pages of goods the user can purchase and adds single items to the purchase cart, both
 * through the PHP gateway built by PhpNetUtils. Each request builds a string parameter map, wraps
 * it with a method name through getRequestMap, subscribes on the io scheduler and observes on the
 * Android main thread. The encrypted info of each response is AES-decrypted before use. The cart
 * flow splits its result across two callbacks: onNext stores the outcome in addResult and
 * onCompleted reports it.
 */
package com.misalix.net.imp.shops.purchaselist;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpCanPurchaseRespModel;
import com.misalix.model.php.PhpGetSgpInfoModel;
import com.misalix.model.req.AddCartReqModel;
import com.misalix.model.resp.CanPurchaseRespModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.Base64Utils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：可采购列表实现类
 **/
public class CanPurchaseListPresenter extends AppPresenter<CanPurchaseContract.IView> implements CanPurchaseContract.IPresenter{
    private CanPurchaseContract.IView mView;
    /**
     * Outcome of the latest cart add. onNext sets it to a code-200 BaseModel or to null, and
     * onCompleted of the same request reads it.
     */
    private BaseModel addResult;

    public CanPurchaseListPresenter(CanPurchaseContract.IView view) {
        this.mView = view;
    }

    @Override
    public void getCanPurchaseList(Integer cateId, Integer buyType, Long applyLevelId, String keyword, int pageNum) {
        // Delegates unchanged; both list loading and cart adds go only through the PHP variants.
        phpCanPurchaseList(cateId,buyType,applyLevelId,keyword,pageNum);
    }

    @Override
    public void phpCanPurchaseList(Integer cateId, Integer buyType, Long applyLevelId, String keyword, int pageNum) {
        // Double-brace HashMap: optional filters are added only when present, and the page size is
        // fixed at 10. For example, cateId 5, buyType null, applyLevelId null, keyword "  " and
        // pageNum 2 give page "2", pageSize "10", gcId "5" and mId. No type, nextMlId or keyWord
        // entry is added.
        Map<String,String> map = new HashMap<String,String>(){{
            put("page",String.valueOf(pageNum));
            put("pageSize","10");
            if (applyLevelId != null){
                put("nextMlId",String.valueOf(applyLevelId));
            }
            if (cateId != null){
                put("gcId",String.valueOf(cateId));
            }
            if (buyType != null){
                put("type",String.valueOf(buyType));
            }
            if (!StringUtils.isBlank(keyword)){
                put("keyWord",keyword);
            }
            put("mId",SpfUtils.getUserId(mView.getContext()));
        }};
        addSubscription(
                PhpNetUtils.getRetrofit().create(ApiService.class)
                        .phpCommonApi(PhpNetUtils.getRequestMap("qy.B2b.Goods.List",map))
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
                                mView.failPurchaseList(e.toString());
                            }

                            @Override
                            public void onNext(BasePhpModel<String> model) {
                                super.onNext(model);
                                // Decryption runs before the status check, so the blank test below
                                // also rejects a payload that decrypts to nothing.
                                String json = AESUtils.decrypt(model.getInfo());
                                // Success needs both the string status "200" and a non-blank body.
                                // Anything else goes to failPurchaseList with the numeric code as
                                // text.
                                if (model.getStatus().equals("200") && !StringUtils.isBlank(json)){
                                    PhpCanPurchaseRespModel data = new Gson().fromJson(json,PhpCanPurchaseRespModel.class);
                                    CanPurchaseRespModel respModel = new CanPurchaseRespModel();
                                    List<CanPurchaseRespModel.ListBean> listBeans = new ArrayList<>();
                                    // A null parse result or a missing list still yields success,
                                    // with an empty list.
                                    if (data != null && data.getList() != null){
                                        for (PhpCanPurchaseRespModel.ListBean list:data.getList()){
                                            CanPurchaseRespModel.ListBean bean = new CanPurchaseRespModel.ListBean();
                                            // Numeric fields arrive as strings and are parsed one
                                            // by one. A value that does not parse throws and stops
                                            // the whole mapping before success is called.
                                            bean.setId(Long.parseLong(list.getG_id()));
                                            bean.setPdtId(Long.parseLong(list.getPdt_id()));
                                            bean.setGoodsType(Integer.parseInt(list.getG_type()));
                                            bean.setGoodsImg(list.getG_picture());
                                            bean.setGoodsName(list.getG_name());
                                            bean.setPrice(Double.parseDouble(list.getPrice()));
                                            bean.setStock(Integer.parseInt(list.getPdt_total_stock()));

                                            listBeans.add(bean);

                                        }
                                    }
                                    respModel.setList(listBeans);
                                    mView.success(respModel);
                                }else{
                                    mView.failPurchaseList(String.valueOf(model.getCode()));
                                }
                            }
                        })
        );

    }

    @Override
    public void addCart(AddCartReqModel model, int pos) {
        phpAddCart(model,pos);
    }

    @Override
    public void phpAddCart(AddCartReqModel model, int pos) {

        // Describes the single item as a one-element list: type "0", the goods and product ids as
        // strings, quantity 1 and the warehouse id from SpfUtils.
        List<PhpGetSgpInfoModel> sgpInfoModels = new ArrayList<>();
        PhpGetSgpInfoModel sgpInfoModel = new PhpGetSgpInfoModel();
        sgpInfoModel.setType("0");
        sgpInfoModel.setG_id(String.valueOf(model.getGoodsId()));
        sgpInfoModel.setPdt_id(String.valueOf(model.getPdtId()));
        sgpInfoModel.setNum(1);
        sgpInfoModel.setWh_id(SpfUtils.getWhId(mView.getContext()));
        sgpInfoModels.add(sgpInfoModel);
        // Gson serializes the list to a JSON array, and getBytes turns it into bytes with the
        // platform default charset. Base64Utils then encodes the bytes to form the sgp parameter.
        String mSgp = Base64Utils.encode(new Gson().toJson(sgpInfoModels).getBytes());

        Map<String,String> map = new HashMap<String,String>(){{
            put("sgp",mSgp);
            put("mId", SpfUtils.getUserId(mView.getContext()));
        }};
        addSubscription(
                PhpNetUtils.getRetrofit().create(ApiService.class)
                        .phpCommonApi(PhpNetUtils.getRequestMap("qy.Add.Purchase.Cart",map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(),"") {

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // Relies on onNext running before onCompleted. addResult is null when
                                // the result lacks SUCCESS, so no success is reported.
                                if (addResult != null && addResult.getCode() == 200){
                                    mView.successAdd(addResult.getMessage(),pos);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.failAdd(e.toString());
                            }

                            @Override
                            public void onNext(BasePhpModel<String> model) {
                                super.onNext(model);
                                String result = AESUtils.decrypt(model.getInfo());
                                // A cart add counts as successful when the decrypted body contains
                                // the text SUCCESS anywhere; the status field is not checked, and
                                // a blank body counts as failure.
                                if (!StringUtils.isBlank(result) && result.contains("SUCCESS")){
                                    addResult = new BaseModel();
                                    addResult.setCode(200);
                                }else{
                                    // Clearing addResult keeps an earlier success from being
                                    // reported again. A failure here is shown only as a toast of
                                    // the error message, and failAdd is called only for stream
                                    // errors.
                                    addResult = null;
                                    ToastUtils.showShortCenterToast(model.getErrorMessage());
                                }
                            }
                        })

        );

    }
}
