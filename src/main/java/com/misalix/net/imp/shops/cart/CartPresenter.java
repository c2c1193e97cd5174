/*
 * Loads the purchase cart, changes goods quantities and deletes goods, reporting each result to an
 * ICartView. Each request is an RxJava observable that runs on the io scheduler, is observed on
 * the Android main thread and is registered through addSubscription. Calls go either to
 * ApiFactory's service, which answers with a BaseModel and an int code, or to the PhpNetUtils
 * route. That route names a server method such as qy.Purchase.Cart.List, sends a string map that
 * includes the stored user id as mId, and answers with a BasePhpModel. getCartList always
 * delegates to the PHP list call, whose decrypted data is converted field by field into the
 * CartListRespModel the view consumes.
 */
package com.misalix.net.imp.shops.cart;

import com.google.gson.Gson;
import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpCartListRespModel;
import com.misalix.model.php.PhpGetSgpInfoModel;
import com.misalix.model.req.CartUpdateGoodsNumReqModel;
import com.misalix.model.resp.CartListRespModel;
import com.misalix.model.resp.CartUpdateGoodsNumRespModel;
import com.misalix.net.ApiFactory;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CartPresenter extends AppPresenter<ICartView> implements ICartPresenter {
    private ICartView mView;

    public CartPresenter(ICartView mView) {
        this.mView = mView;
    }

    @Override
    public void getCartList(int gotoPage, Long startId) {
        phpCartList(gotoPage, startId);
    }

    @Override
    public void phpCartList(final int gotoPage, final Long startId) {
        // gotoPage is sent as the type parameter and startId as nextMlId, which is left out when
        // null; for example, a load with startId null sends only type and mId.
        HashMap<String, String> map = new HashMap<String, String>() {
            {
                if (startId != null)
                    put("nextMlId", String.valueOf(startId));
                put("type", String.valueOf(gotoPage));
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Purchase.Cart.List", map))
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
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        String info = AESUtils.decrypt(model.getInfo());
                        // The string status becomes an int code: "200" → 200, "500" → 500,
                        // anything else → 0. This lets the view tell a server error apart from
                        // other failures.
                        int code = model.getStatus().equals("200") ? 200
                                : model.getStatus().equals("500") ? 500 : 0;
                        CartListRespModel respModel = new CartListRespModel();
                        List<CartListRespModel.ListBean> list = new ArrayList<>();
                        // Both branches set a list, so the view always gets a non-null list, which
                        // is empty when info is blank.
                        if (!StringUtils.isBlank(info)) {
                            PhpCartListRespModel phpRespModel = new Gson().fromJson(info, PhpCartListRespModel.class);
                            // Entries are converted only when nums is not "0" and info has at
                            // least one entry; otherwise the empty list is kept.
                            if (!phpRespModel.getNums().equals("0")
                                    && phpRespModel.getInfo() != null
                                    && phpRespModel.getInfo().size() > 0) {
                                for (PhpCartListRespModel.InfoBean bean : phpRespModel.getInfo()) {
                                    CartListRespModel.ListBean goods = new CartListRespModel.ListBean();
                                    // Every numeric field arrives as a string and is parsed. The
                                    // pmlp_single_multiple, pmlp_single_up and pmlp_single_down
                                    // values become the quantity increment, the upper limit and
                                    // the lower limit.
                                    goods.setNum(Integer.parseInt(bean.getNum()));
                                    goods.setIncrement(Integer.parseInt(bean.getPmlp_single_multiple()));
                                    goods.setLimitMax(Integer.parseInt(bean.getPmlp_single_up()));
                                    goods.setLimitMin(Integer.parseInt(bean.getPmlp_single_down()));
                                    goods.setGoodsId(Long.parseLong(bean.getG_id()));
                                    goods.setPdtId(Long.parseLong(bean.getPdt_id()));
                                    goods.setGoodsImg(bean.getG_picture());
                                    goods.setGoodsName(bean.getG_name());
                                    // Price is parsed from the pdt_sale_price string; for example,
                                    // "12.50" becomes 12.5.
                                    goods.setPrice(Double.parseDouble(bean.getPdt_sale_price()));
                                    goods.setStock(Integer.parseInt(bean.getStock()));
                                    list.add(goods);
                                }
                            }
                            respModel.setList(list);
                        } else {
                            respModel.setList(list);
                        }
                        mView.successList(code, respModel);
                    }
                }));
    }

    @Override
    public void updateGoodsNum(CartUpdateGoodsNumReqModel reqModel, final int position) {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .updateGoodsNum(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<CartUpdateGoodsNumRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<CartUpdateGoodsNumRespModel> model) {
                        super.onNext(model);
                        // Only code 200 reaches the view. Codes 100401 and 100410 show the server
                        // message as a toast, and any other code is dropped with no callback.
                        if (model.getCode() == 200) {
                            mView.successUpdate(model.getData(), position);
                        }else if(model.getCode() == 100401 || model.getCode() == 100410){
                            ToastUtils.showShortCenterToast(model.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void phpUpdateGoodsNum(final int num, final long goodsId, final long pdtId, final int position) {
        // Every number is sent as a decimal string, together with the stored user id.
        HashMap<String, String> map = new HashMap<String, String>() {
            {
                put("num", String.valueOf(num));
                put("gId", String.valueOf(goodsId));
                put("pdtId", String.valueOf(pdtId));
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };

        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Change.Purchase.Cart.Num", map))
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
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        // On status "200", the view gets a response model holding the requested
                        // num, because the PHP reply is not parsed. Any other status shows the
                        // error message as a toast and does not call the view.
                        if (model.getStatus().equals("200")) {
                            CartUpdateGoodsNumRespModel respModel = new CartUpdateGoodsNumRespModel();
                            respModel.setNum(num);
                            mView.successUpdate(respModel, position);
                            return;
                        }
                        ToastUtils.showShortCenterToast(model.getErrorMessage());
                    }
                }));
    }

    @Override
    public void deleteGoods(String gotoPage, final int position, final int type) {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .deleteGoods(gotoPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "") {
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
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // A non-200 code produces no callback and no toast.
                        if (model.getCode() == 200) {
                            mView.successDelete(position, type);
                        }
                    }
                }));
    }

    @Override
    public void phpDeleteGoods(List<PhpGetSgpInfoModel> goodsInfo, final int position, final int type) {
        // The caller supplies the sgp entries. They are JSON-serialized and Base64-encoded from
        // default-charset bytes, the same way order submission encodes them.
        final String mSgp = Base64Utils.encode(new Gson().toJson(goodsInfo).getBytes());
        HashMap<String, String> map = new HashMap<String, String>() {
            {
                put("sgp", mSgp);
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };

        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Delete.Purchase.Cart", map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(),
                        R.string.operating) {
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
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        // Only status "200" reports the deletion. Other statuses are ignored
                        // without a toast, unlike in phpUpdateGoodsNum.
                        if (model.getStatus().equals("200")) {
                            mView.successDelete(position, type);
                        }
                    }
                }));
    }
}
