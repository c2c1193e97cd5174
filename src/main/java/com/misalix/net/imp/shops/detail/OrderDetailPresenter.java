/*
 * Loads and cancels orders for the order-detail view, choosing between two backends.
 * getOrderDetails routes an order number by its prefix. The plain path returns an
 * OrderDetailRespModel directly. The PHP path returns an encrypted string that is decrypted,
 * parsed with Gson and copied field by field into the same model, including a list of actions the
 * view can offer. phpCancelOrder picks one of three cancel requests from the refuse flag and the
 * order prefix. Every request runs on an IO thread, reports on the main thread, and sends
 * transport errors to fail.
 */
package com.misalix.net.imp.shops.detail;

import com.google.gson.Gson;
import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpOrderDetailRespModel;
import com.misalix.model.php.PhpRefuseOrderReqModel;
import com.misalix.model.resp.OrderDetailRespModel;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单详情
 */

public class OrderDetailPresenter extends AppPresenter<OrderDetailContract.IView> implements OrderDetailContract.IPresenter {

    /**
     * Held from construction. Its getContext is read each time a request starts, and every result
     * goes back through it.
     */
    private OrderDetailContract.IView mView;

    public OrderDetailPresenter(OrderDetailContract.IView mView) {
        this.mView = mView;
    }

    /**
     * Entry point that picks the backend by prefix: "ZT1001" goes to getPhpOrderDetail, while
     * "SO1001" or any other number goes to getOrderDetail. orderNo must not be null, because
     * startsWith is called on it.
     */
    public void getOrderDetails(String orderNo) {
        if (orderNo.startsWith("ZT")) {
            getPhpOrderDetail(orderNo);
        } else {
            getOrderDetail(orderNo);
        }
    }

    @Override
    public void getOrderDetail(String orderNo) {

        Subscription subscription = ApiFactory.INSTANCE.getApiService().getOrderDetail(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<OrderDetailRespModel>>(mView.getContext(), "") {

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
                    public void onNext(BaseModel<OrderDetailRespModel> response) {
                        super.onNext(response);
                        // The code is passed on as received, so the view gets the data even for a
                        // non-200 code and must test the code itself.
                        mView.successOrderDetail(response.getCode(), response.getData());
                    }
                });

        addSubscription(subscription);
    }

    @Override
    public void getPhpOrderDetail(String orderNo) {
        /**
         * 自提订单
         */
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("type", "1");
                put("oId", orderNo);
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };

        // Uses PhpNetUtils' Retrofit instance and the generic phpCommonApi call instead of
        // ApiFactory, so the reply arrives as a BasePhpModel whose info is a string.
        Subscription subscription = PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.business.order.detail", params))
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
                    public void onNext(BasePhpModel<String> response) {
                        super.onNext(response);

                        //解密
                        String decryptData = AESUtils.decrypt(response.getInfo());
                        // Decryption runs before the status test, so info is decrypted even for a
                        // failed reply. The text status is then mapped to an int for the view:
                        // "200" gives 200, "500" gives 500, and anything else such as "404" stays
                        // 0.
                        int status = 0;

                        if (response.getStatus().equals("200")) {
                            status = 200;
                        } else if (response.getStatus().equals("500")) {
                            status = 500;
                        }

                        // Stays null when the decrypted text is blank or carries no info.
                        // successOrderDetail is still called with null data in that case, so the
                        // view must handle a null model.
                        OrderDetailRespModel orderDetailRespModel = null;
                        if (!StringUtils.isBlank(decryptData)) {
                            // The decrypted text is parsed as JSON into the PHP-side model, whose
                            // info object holds the order fields copied below.
                            PhpOrderDetailRespModel phpOrderDetailRespModel = new Gson().fromJson(decryptData, PhpOrderDetailRespModel.class);

                            if (phpOrderDetailRespModel.getInfo() != null) {

                                /**
                                 * 赋值
                                 */
                                orderDetailRespModel = new OrderDetailRespModel();
                                // Fields are copied from the PHP model, whose values are strings.
                                // Numeric fields are converted with parseInt, parseLong or
                                // parseDouble, so each must be a plain number. For example,
                                // "12.50" becomes 12.5, while an empty string makes the parse
                                // throw.
                                orderDetailRespModel.setOrderNo(phpOrderDetailRespModel.getInfo().getOId());
                                orderDetailRespModel.setStatus(Integer.parseInt(phpOrderDetailRespModel.getInfo().getOStatus()));
                                orderDetailRespModel.setUserId(Integer.parseInt(phpOrderDetailRespModel.getInfo().getMId()));
                                // userName and receiverName both take the receiver name from the
                                // PHP record.
                                orderDetailRespModel.setUserName(phpOrderDetailRespModel.getInfo().getOReceiverName());
                                orderDetailRespModel.setTotalPrice(Double.parseDouble(phpOrderDetailRespModel.getInfo().getOAllPrice()));
                                orderDetailRespModel.setGoodsAllPrice(Double.parseDouble(phpOrderDetailRespModel.getInfo().getOGoodsAllPrice()));
                                orderDetailRespModel.setDiscountPrice(Double.parseDouble(phpOrderDetailRespModel.getInfo().getODiscountPrice()));
                                orderDetailRespModel.setFreightPrice(Double.parseDouble(phpOrderDetailRespModel.getInfo().getOFreightPrice()));

                                orderDetailRespModel.setReceiverName(phpOrderDetailRespModel.getInfo().getOReceiverName());
                                orderDetailRespModel.setReceiverMobile(phpOrderDetailRespModel.getInfo().getOReceiverMobile());
                                // The PHP state field fills receiverProvince.
                                orderDetailRespModel.setReceiverProvince(phpOrderDetailRespModel.getInfo().getOReceiverState());
                                orderDetailRespModel.setReceiverCity(phpOrderDetailRespModel.getInfo().getOReceiverCity());
                                orderDetailRespModel.setReceiverCounty(phpOrderDetailRespModel.getInfo().getOReceiverCounty());
                                orderDetailRespModel.setReceiverAddress(phpOrderDetailRespModel.getInfo().getOReceiverAddress());
                                orderDetailRespModel.setOrderType(Integer.parseInt(phpOrderDetailRespModel.getInfo().getOrderType()));
                                orderDetailRespModel.setOTypes(Integer.parseInt(phpOrderDetailRespModel.getInfo().getOTypes()));

                                // useReplenish is copied as a string and tested again below when
                                // deciding whether shipping is offered.
                                orderDetailRespModel.setUseReplenish(phpOrderDetailRespModel.getInfo().getUseReplenish());
                                orderDetailRespModel.setShipperId(Integer.parseInt(phpOrderDetailRespModel.getInfo().getShipperMId()));
                                orderDetailRespModel.setShipperName(phpOrderDetailRespModel.getInfo().getSellerNick());
                                orderDetailRespModel.setTotalDesc(phpOrderDetailRespModel.getInfo().getOrderDesc());
                                orderDetailRespModel.setCreateTime(phpOrderDetailRespModel.getInfo().getCreateTime());
                                orderDetailRespModel.setStatusDesc(phpOrderDetailRespModel.getInfo().getStrStatus());
                                orderDetailRespModel.setIntervalTime(Long.parseLong(phpOrderDetailRespModel.getInfo().getIntervalTime()));
                                orderDetailRespModel.setGoodsNum(Integer.parseInt(phpOrderDetailRespModel.getInfo().getGoodsNum()));
                                orderDetailRespModel.setBond(phpOrderDetailRespModel.getInfo().getBond());
                                orderDetailRespModel.setShow_prompt(phpOrderDetailRespModel.getInfo().getShow_prompt());


                                // voucherList is set only for a non-null, non-empty picture list;
                                // otherwise it is left as the new model has it.
                                if (phpOrderDetailRespModel.getInfo().getTprPic() != null && phpOrderDetailRespModel.getInfo().getTprPic().size() > 0) {
                                    orderDetailRespModel.setVoucherList(phpOrderDetailRespModel.getInfo().getTprPic());
                                }

                                // orderItems is always set, to an empty list when the PHP record
                                // has no products.
                                List<OrderDetailRespModel.OrderItemsBean> list = new ArrayList<>();

                                if (phpOrderDetailRespModel.getInfo().getProduct() != null) {
                                    for (PhpOrderDetailRespModel.InfoBean.ProductBean item : phpOrderDetailRespModel.getInfo().getProduct()) {
                                        OrderDetailRespModel.OrderItemsBean orderItemsBean = new OrderDetailRespModel.OrderItemsBean();
                                        orderItemsBean.setGoodsName(item.getGName());
                                        orderItemsBean.setGoodsImg(item.getPicUrl());
                                        // num, gId and price must also be numeric strings; gId
                                        // becomes a long id.
                                        orderItemsBean.setNum(Integer.parseInt(item.getNum()));
                                        orderItemsBean.setId(Long.parseLong(item.getGId()));
                                        orderItemsBean.setPrice(Double.parseDouble(item.getPrice()));
                                        orderItemsBean.setAfterSaleDesc(item.getAfterSale());

                                        // The flag and afterSaleDesc come from the same field: the
                                        // flag is true exactly when StringUtils.isBlank reports
                                        // the after-sale text as not blank.
                                        orderItemsBean.setAfterSale(!StringUtils.isBlank(item.getAfterSale()));


                                        list.add(orderItemsBean);
                                    }
                                }
                                orderDetailRespModel.setOrderItems(list);

                                // The action list is built in a fixed order: payment, then cancel
                                // or invalid, then confirmShip, then confirm. Each entry pairs a
                                // display text with an operate key.
                                List<OrderDetailRespModel.OprListBean> operationList = new ArrayList<>();

                                /**
                                 * 订单待支付
                                 */
                                if (phpOrderDetailRespModel.getInfo().getOStatus().equals("1")) {
                                    OrderDetailRespModel.OprListBean orderOperaModel = new OrderDetailRespModel.OprListBean();
                                    orderOperaModel.setDesc("去支付");
                                    orderOperaModel.setOperate("payment");
                                    operationList.add(orderOperaModel);

                                }

                                /**
                                 * 是否允许取消或作废
                                 */
                                if (phpOrderDetailRespModel.getInfo().isOrderCancel()) {
                                    OrderDetailRespModel.OprListBean orderOperaModel = new OrderDetailRespModel.OprListBean();
                                    orderOperaModel.setDesc(phpOrderDetailRespModel.getInfo().getOrderCancelText());
                                    orderOperaModel.setOperate(phpOrderDetailRespModel.getInfo().getOrderCancelText().equals("作废") ? "invalid" : "cancel");
                                    operationList.add(orderOperaModel);
                                }

                                /**
                                 *订单是否能发货
                                 */
                                if (phpOrderDetailRespModel.getInfo().getOrderStatus().equals("b2b")
                                        && phpOrderDetailRespModel.getInfo().isOrderShipmentStatus().equals("true")) {

                                    if (!phpOrderDetailRespModel.getInfo().getUseReplenish().equals("1")) {
                                        OrderDetailRespModel.OprListBean orderOperaModel = new OrderDetailRespModel.OprListBean();
                                        orderOperaModel.setDesc(phpOrderDetailRespModel.getInfo().getOrderShipment());
                                        orderOperaModel.setOperate("confirmShip");
                                        operationList.add(orderOperaModel);
                                    }
                                }

                                /**
                                 * 转账凭证上传
                                 */
                                if (phpOrderDetailRespModel.getInfo().getOrderStatus().equals("b2b")
                                        && phpOrderDetailRespModel.getInfo().isOrderTransferStatus().equals("true")) {
                                    OrderDetailRespModel.OprListBean orderOperaModel = new OrderDetailRespModel.OprListBean();
                                    orderOperaModel.setDesc(phpOrderDetailRespModel.getInfo().getOrderTransfer());
                                    orderOperaModel.setOperate("confirm");
                                    operationList.add(orderOperaModel);

                                }

                                // oprList is set even when empty, for example for an order whose
                                // status is not "1" and that can be neither cancelled, shipped nor
                                // transferred.
                                orderDetailRespModel.setOprList(operationList);
                            }
                        }

                        // Called on every reply, with status 0 for codes other than "200" and
                        // "500" and possibly with null data.
                        mView.successOrderDetail(status, orderDetailRespModel);
                    }
                });

        addSubscription(subscription);
    }

    @Override
    public void cancelOrder(String orderNo, int position) {

        Subscription subscription = ApiFactory.INSTANCE.getApiService().cancelOrder(orderNo)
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
                    public void onNext(BaseModel response) {
                        super.onNext(response);
                        // Reads the code field directly. Both branches show the server message,
                        // but only 200 calls successCancel, so a failed cancel leaves the view
                        // with just a toast.
                        if (response.code == 200) {
                            ToastUtils.showShortCenterToast(response.getMessage());
                            mView.successCancel(response.getCode(), position);
                        } else {
                            ToastUtils.showShortCenterToast(response.getMessage());
                        }
                    }
                });

        addSubscription(subscription);
    }

    @Override
    public void phpCancelOrder(String orderNo, String orderType, String refuseFlag, int position) {
        // Every branch assigns it before the single addSubscription at the end.
        Subscription subscription = null;
        //拒单
        if (!StringUtils.isBlank(refuseFlag) && refuseFlag.equals("1")) {
            // Only the order number is set on the refuse request.
            PhpRefuseOrderReqModel refuseOrderReqModel = new PhpRefuseOrderReqModel();
            refuseOrderReqModel.setOrderNumber(orderNo);
            subscription = ApiFactory.INSTANCE.getApiService().refuseOrder(refuseOrderReqModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), R.string.loading) {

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
                        public void onNext(BaseModel response) {
                            super.onNext(response);
                            if (response.getCode() == 200) {
                                ToastUtils.showShortCenterToast(response.getMessage());
                                // On 200 the view gets the code together with the position it
                                // passed in, handed back unchanged.
                                mView.successCancel(response.getCode(), position);
                            } else {
                                ToastUtils.showShortCenterToast(response.getMessage());
                            }
                        }
                    });

        }  else if (orderNo.startsWith("UP")) {
            subscription = ApiFactory.INSTANCE.getApiService().expenseCancel(orderNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), R.string.loading) {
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
                        public void onNext(BaseModel response) {
                            super.onNext(response);
                            // Same handling as the refuse branch: the message is toasted either
                            // way, and successCancel is called only on code 200.
                            if (response.getCode() == 200) {
                                ToastUtils.showShortCenterToast(response.getMessage());
                                mView.successCancel(response.getCode(), position);
                            } else {
                                ToastUtils.showShortCenterToast(response.getMessage());
                            }
                        }
                    });
        } else {
            // Same parameter map as the detail call, except that type comes from the orderType
            // argument.
            HashMap<String, String> params = new HashMap<String, String>() {
                {
                    put("type", orderType);
                    put("oId", orderNo);
                    put("mId", SpfUtils.getUserId(mView.getContext()));
                }
            };

            // Same PHP Retrofit path as the detail call, with the method name qy.Cancel.Orders.
            // Only the reply's status, code and error message are read; info is neither decrypted
            // nor used.
            subscription = PhpNetUtils.getRetrofit().create(ApiService.class)
                    .phpCommonApi(PhpNetUtils.getRequestMap("qy.Cancel.Orders", params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), R.string.loading) {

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
                        public void onNext(BasePhpModel<String> response) {
                            super.onNext(response);
                            // Success needs both the status "200" and the literal code
                            // "qysmssuc0023"; a 200 status with any other code only shows a toast.
                            // The view then gets a fixed 200, not a code taken from the reply.
                            if (response.getStatus().equals("200") && response.getCode().equals("qysmssuc0023")) {
                                // Both branches toast getErrorMessage, including on success.
                                ToastUtils.showShortCenterToast(response.getErrorMessage());
                                mView.successCancel(200, position);
                            } else {
                                ToastUtils.showShortCenterToast(response.getErrorMessage());
                            }
                        }
                    });
        }

        // One subscription is registered, from whichever branch ran.
        addSubscription(subscription);
    }
}
