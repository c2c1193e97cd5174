/*
 * Loads and cancels shop orders through two back ends. Type 1 lists go to the main API service.
 * Other types become a string parameter map for a PHP endpoint whose encrypted reply is decrypted,
 * parsed with Gson and rebuilt as OrderListRespModel.ListBean objects, so success receives the
 * same list type either way. Cancellation splits on a flag between the main API's refuse call and
 * the PHP cancel call. Every request runs on the io scheduler and delivers on the main thread,
 * reporting through success, fail or successCancel.
 */
package com.misalix.net.imp.shops.orderlist;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpOrderListRespModel;
import com.misalix.model.php.PhpRefuseOrderReqModel;
import com.misalix.model.req.OrderListReqModel;
import com.misalix.model.resp.OrderListRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListPresenter extends AppPresenter<IOrderListView> implements IOrderListPresenter {
    /**
     * The view set at construction. Each request reads its Context when it is built or subscribed,
     * so it must be present first.
     */
    private IOrderListView mView;

    public OrderListPresenter(IOrderListView mView) {
        this.mView = mView;
    }

    /**
     * Routes on params.getType(). Only type 1 goes to the main API, with screenOrder first written
     * into params. Every other type is forwarded to getPhpOrderList, which reads screenOrder
     * itself.
     */
    @Override
    public void getOrderList(final OrderListReqModel params, int screenOrder) {
        if (params.getType() == 1) {
            //普源普达
            params.setScreenOrder(screenOrder);
            addSubscription(ApiFactory.INSTANCE
                    .getApiService()
                    .getOrderList(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BaseModel<OrderListRespModel>>(mView.getContext(), "") {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The view receives e.toString(), which includes the exception class
                            // as well as its message.
                            mView.fail(e.toString() + "");
                        }

                        @Override
                        public void onNext(BaseModel<OrderListRespModel> respModel) {
                            super.onNext(respModel);
                            // A null data body is reported as an empty list together with the
                            // server code. The view always gets a non-null list and must inspect
                            // code to tell a failure from an empty page.
                            mView.success(respModel.getCode(), respModel.getData() != null ? respModel.getData().getList() : new ArrayList<OrderListRespModel.ListBean>());
                        }
                    }));
        } else {
            //电商
            getPhpOrderList(params, screenOrder);
        }
    }

    //电商订单列表
    @Override
    public void getPhpOrderList(final OrderListReqModel model, final int screenOrder) {
        // The parameters are collected in an anonymous HashMap subclass whose initializer runs
        // once at construction, reading model and mView. Optional keys are left out rather than
        // sent empty.
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                if (!StringUtils.isBlank(model.getKeyword())) {
                    put("keyWord", model.getKeyword());
                }
                // Explicit dates are sent only when timeType is 0 and both bounds are non-blank.
                // Each bound is cut at its first space, so a value of the form "X Y" sends just
                // "X", and no timeType key is added.
                if (model.getTimeType() != null && model.getTimeType() == 0 && !StringUtils.isBlank(model.getStartTime()) && !StringUtils.isBlank(model.getEndTime())) {
                    put("startTime", model.getStartTime().split(" ")[0]);
                    put("endTime", model.getEndTime().split(" ")[0]);
                } else if (model.getTimeType() != null) {
                    put("timeType", String.valueOf(model.getTimeType()));
                }
                put("page", String.valueOf(model.getPageNo()));
                put("pageSize", String.valueOf(model.getPageSize()));
                // Type 2 passes the client status through unchanged.
                if (model.getType() == 2) {
                    put("status", String.valueOf(model.getStatus()));
                    put("type", "2");
                } else {
                    String status;
                    // Translates client status codes to the PHP endpoint's codes: 1→1, 2→3, 3→5,
                    // 4→2, 5→4, 6→6, and anything else→0. For example, status 4 is sent as "2".
                    switch (model.getStatus()) {
                        case 1:
                            status = "1";
                            break;
                        case 2:
                            status = "3";
                            break;
                        case 3:
                            status = "5";
                            break;
                        case 4:
                            status = "2";
                            break;
                        case 5:
                            status = "4";
                            break;
                        case 6:
                            status = "6";
                            break;
                        default:
                            status = "0";
                            break;
                    }
                    put("status", status);
                    // Type 1 sends "1", and every other type in this branch sends "4". For
                    // example, a call from getOrderList with type 3 sends type=4.
                    put("type", String.valueOf(model.getType() == 1 ? 1 : 4));
                    // A screenOrder of -1 or lower is omitted. This key is never added for type 2.
                    if (screenOrder > -1) {
                        put("screenOrder", String.valueOf(screenOrder));
                    }
                }
                // The member id comes from the stored user id, read through the view's Context.
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };
        // The endpoint method name and the params go through PhpNetUtils.getRequestMap. The
        // reply's info field is a string that is decoded below.
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.My.Out.Library.List", params))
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
                        mView.fail(e.toString() + "");
                    }

                    @Override
                    public void onNext(BasePhpModel<String> respModel) {
                        super.onNext(respModel);
                        // The string status "200" maps to 200 and "500" to 500. Any other status
                        // leaves code at 0.
                        int code = 0;
                        if (respModel.getStatus().equals("200")) {
                            code = 200;
                        } else if (respModel.getStatus().equals("500")) {
                            code = 500;
                        }
                        // The info field is decrypted with AESUtils and parsed as
                        // PhpOrderListRespModel.
                        String data = AESUtils.decrypt(respModel.getInfo());
                        PhpOrderListRespModel php = new Gson().fromJson(data, PhpOrderListRespModel.class);
                        List<OrderListRespModel.ListBean> list = new ArrayList<>();
                        // The blank check on data runs first, so php is not read when nothing was
                        // decrypted. A missing info level at either depth yields an empty list
                        // that is still delivered with the code.
                        if (!StringUtils.isBlank(data) && php.getInfo() != null && php.getInfo().getInfo() != null) {
                            for (PhpOrderListRespModel.InfoBeanX.InfoBean infoBean : php.getInfo().getInfo()) {
                                OrderListRespModel.ListBean bean = new OrderListRespModel.ListBean();
                                bean.setOrderNo(infoBean.getOId());
                                bean.setUseReplenish(infoBean.getUseReplenish());
                                // The PHP reply carries numbers as strings, so order type, goods
                                // count, price, status and interval are parsed here. A non-numeric
                                // value throws from inside onNext.
                                bean.setOrderType(Integer.parseInt(infoBean.getOrderType()));
                                bean.setStatusDesc(infoBean.getStatus());
                                bean.setGoodsNum(Integer.parseInt(infoBean.getNums()));
                                bean.setTotalPrice(Double.parseDouble(infoBean.getOAllPrice()));
                                bean.setStatus(Integer.parseInt(infoBean.getOStatus()));
                                bean.setCreateTime(infoBean.getOCreateTime());
                                bean.setIntervalTime(Long.parseLong(infoBean.getIntervalTime()));
                                List<OrderListRespModel.ListBean.OprListBean> listBeans = new ArrayList<>();
                                // Operations are built in a fixed order: "payment" first when
                                // oStatus is "1", then "cancel" with the server-supplied label
                                // when isOrderCancel holds. An order therefore carries zero, one
                                // or both operations.
                                if (infoBean.getOStatus().equals("1")) {
                                    OrderListRespModel.ListBean.OprListBean listBean = new OrderListRespModel.ListBean.OprListBean();
                                    listBean.setDesc("去支付");
                                    listBean.setOperate("payment");
                                    listBeans.add(listBean);
                                }
                                if (infoBean.isOrderCancel()) {
                                    OrderListRespModel.ListBean.OprListBean listBean = new OrderListRespModel.ListBean.OprListBean();
                                    listBean.setDesc(infoBean.getOrderCancelText());
                                    listBean.setOperate("cancel");
                                    listBeans.add(listBean);
                                }
                                bean.setOprList(listBeans);
                                List<OrderListRespModel.ListBean.OrderItemsBean> itemsBeans = new ArrayList<>();
                                // A null item list leaves the order with an empty items list. Item
                                // id, product id, count and price are parsed from strings.
                                if (infoBean.getList() != null) {
                                    for (PhpOrderListRespModel.InfoBeanX.InfoBean.ListBean listBean : infoBean.getList()) {
                                        OrderListRespModel.ListBean.OrderItemsBean OrderItemsBean = new OrderListRespModel.ListBean.OrderItemsBean();
                                        OrderItemsBean.setId(Long.parseLong(listBean.getGId()));
                                        OrderItemsBean.setPdtId(Long.parseLong(listBean.getPdtId()));
                                        OrderItemsBean.setGoodsName(listBean.getOiGName());
                                        OrderItemsBean.setGoodsImg(listBean.getOiPicUrl());
                                        OrderItemsBean.setNum(Integer.parseInt(listBean.getOiNums()));
                                        OrderItemsBean.setPrice(Double.parseDouble(listBean.getOiPrice()));
                                        itemsBeans.add(OrderItemsBean);
                                    }
                                }
                                bean.setOrderItems(itemsBeans);
                                list.add(bean);
                            }
                        }
                        // success is called for every parsed reply, including non-200 statuses,
                        // with the mapped code.
                        mView.success(code, list);
                    }
                }));
    }

    /**
     * Cancels an order through the main API. position is not sent to the server and is only echoed
     * back to the view.
     */
    @Override
    public void cancelOrder(final String orderNo, final int position) {
        addSubscription(ApiFactory.INSTANCE
                .getApiService()
                .cancelOrder(orderNo)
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
                        mView.fail(e.toString() + "");
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // Both branches toast the server message. Only code 200 calls
                        // successCancel, passing the caller's position so the view knows which row
                        // was cancelled.
                        if (model.getCode() == 200) {
                            ToastUtils.showShortCenterToast(model.getMessage());
                            mView.successCancel(model.getCode(), position);
                        } else {
                            ToastUtils.showShortCenterToast(model.getMessage());
                        }
                    }
                }));
    }

    /**
     * A flag equal to "1" sends only the order number to refuseOrder on the main API, and
     * orderType is unused on that path. Any other flag takes the PHP cancel path with type, oId
     * and mId.
     */
    @Override
    public void phpCancelOrder(final String orderNo, final String orderType, String flag, final int position) {
        if (!StringUtils.isBlank(flag) && flag.equals("1")) {
            //处理订单
            PhpRefuseOrderReqModel model = new PhpRefuseOrderReqModel();
            model.setOrderNumber(orderNo);
            addSubscription(ApiFactory.INSTANCE
                    .getApiService()
                    .refuseOrder(model)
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
                            mView.fail(e.toString() + "");
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            super.onNext(baseModel);
                            ToastUtils.showShortCenterToast(baseModel.getMessage());
                            // successCancel is called for any reply code here, so the view must
                            // check the code before treating the row as cancelled.
                            mView.successCancel(baseModel.getCode(), position);
                        }
                    }));
        } else {
            //电商订单
            HashMap<String, String> map = new HashMap<String, String>() {
                {
                    // orderType and orderNo are sent as given, and mId is the stored user id read
                    // through the view's Context.
                    put("type", orderType);
                    put("oId", orderNo);
                    put("mId", SpfUtils.getUserId(mView.getContext()));
                }
            };
            addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                    .phpCommonApi(PhpNetUtils.getRequestMap("qy.Cancel.Orders", map))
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
                            mView.fail(e.toString() + "");
                        }

                        @Override
                        public void onNext(BasePhpModel<String> respModel) {
                            super.onNext(respModel);
                            // Success needs all three conditions: non-blank decrypted info, status
                            // "200", and a code equal to the fixed success string. Only then is
                            // successCancel sent, with a literal 200 because the PHP status is a
                            // string. Both branches toast getErrorMessage.
                            if (!StringUtils.isBlank(AESUtils.decrypt(respModel.getInfo())) && respModel.getStatus().equals("200") && respModel.getCode().equals("qysmssuc0023")) {
                                ToastUtils.showShortCenterToast(respModel.getErrorMessage());
                                mView.successCancel(200, position);
                            } else {
                                ToastUtils.showShortCenterToast(respModel.getErrorMessage());
                            }

                        }
                    }));
        }
    }
}
