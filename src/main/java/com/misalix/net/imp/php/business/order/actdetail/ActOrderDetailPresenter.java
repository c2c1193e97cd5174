/*
 * Fetches one order's detail and converts the response into the shared OrderDetailRespModel, so
 * the view renders it like any other order. It also submits a cancellation. Both requests run on
 * an IO thread, deliver on the main thread and are tracked via addSubscription. The detail path
 * derives the available operations from the numeric status. The cancel path toasts the server
 * message and hands back the caller's list position so the view can update that row.
 */
package com.misalix.net.imp.php.business.order.actdetail;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.php.PhpActOrderDetailRespModel;
import com.misalix.model.php.PhpActOrderDetailRespModel.ItemListBean;
import com.misalix.model.resp.OrderDetailRespModel;
import com.misalix.model.resp.OrderDetailRespModel.OprListBean;
import com.misalix.model.resp.OrderDetailRespModel.OrderItemsBean;
import com.misalix.net.ApiFactory;
import com.misalix.net.imp.php.business.order.actdetail.ActOrderDetailContract.IPresenter;
import com.misalix.net.imp.php.business.order.actdetail.ActOrderDetailContract.IView;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActOrderDetailPresenter extends AppPresenter<IView> implements IPresenter {

    private IView mView;

    public ActOrderDetailPresenter(IView view) {

        mView = view;
    }




    /**
     * Loads the order detail and maps it to an OrderDetailRespModel with the available operations.
     */
    @Override
    public void getPhpActOrderDetail(String orderId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().phpActOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PhpActOrderDetailRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<PhpActOrderDetailRespModel> model) {
                        super.onNext(model);
                        // Stays null when the response has no data; the view is still called with
                        // that null and the response code.
                        OrderDetailRespModel orderDetail = null;
                        if (model.getData() != null) {
                            orderDetail = new OrderDetailRespModel();
                            orderDetail.setOrderId(model.getData().getId());
                            orderDetail.setOrderNo(model.getData().getOrderNo());
                            orderDetail.setStatus(model.getData().getStatus());
                            orderDetail.setUserId(model.getData().getUserId());
                            orderDetail.setUserName(model.getData().getUserName());
                            orderDetail.setShipperName(model.getData().getShipper());
                            orderDetail.setGoodsNum(model.getData().getTotalNum());
                            orderDetail.setStatusDesc(model.getData().getStatusDesc());
                            orderDetail.setCreateTime(model.getData().getCreateTime());
                            orderDetail.setTotalPrice(model.getData().getTotalPrice());
                            orderDetail.setGoodsAllPrice(model.getData().getGoodsPrice());
                            orderDetail.setFreightPrice(model.getData().getFreightPrice());
                            // Items are copied field by field, and the SKU id becomes the item id,
                            // so code keyed on item id here sees SKU ids.
                            List<OrderItemsBean> orderItems = new ArrayList<>();
                            // A missing item list gives an empty list rather than null.
                            if (model.getData().getItemList() != null) {
                                for (ItemListBean itemListBean : model.getData().getItemList()) {
                                    OrderItemsBean orderItemsBean = new OrderItemsBean();
                                    orderItemsBean.setGoodsName(itemListBean.getGoodsName());
                                    orderItemsBean.setGoodsImg(itemListBean.getGoodsImg());
                                    orderItemsBean.setNum(itemListBean.getNum());
                                    orderItemsBean.setId(itemListBean.getSkuId());
                                    orderItemsBean.setPrice(itemListBean.getPrice());
                                    orderItems.add(orderItemsBean);
                                }
                            }
                            orderDetail.setOrderItems(orderItems);
                            // Operations depend only on status. Status 1 adds payment then cancel,
                            // in that order. Status 2 adds cancel alone. Any other status leaves
                            // the list empty, so status 2, for example, yields one entry with
                            // operate code "cancel".
                            List<OprListBean> oprList = new ArrayList<>();
                            if (model.getData().getStatus() == 1) {
                                OprListBean oprListBean = new OprListBean();
                                oprListBean.setDesc("去支付");
                                oprListBean.setOperate("payment");
                                oprList.add(oprListBean);

                                OprListBean cancelOprBean = new OprListBean();
                                cancelOprBean.setDesc("取消订单");
                                cancelOprBean.setOperate("cancel");
                                oprList.add(cancelOprBean);
                            }
                            if (model.getData().getStatus() == 2) {
                                OprListBean oprListBean = new OprListBean();
                                oprListBean.setDesc("取消订单");
                                oprListBean.setOperate("cancel");
                                oprList.add(oprListBean);
                            }
                            orderDetail.setOprList(oprList);

                            // Pay channels are set only when present; otherwise the model keeps
                            // whatever default it has.
                            if (model.getData().getPayChannelCodes() != null) {
                                orderDetail.setPayChannelCodes(model.getData().getPayChannelCodes());
                            }
                        }
                        // Reached whether or not data was present, so the view gets the raw code
                        // and must judge success itself.
                        mView.successOrderDetail(model.getCode(),orderDetail);
                    }
                }));
    }
    /**
     * php订单取消
     */
    @Override
    public void phpActCancelOrder(int orderId, int position) {
        // Passes R.string.operating to AppSubscriber, where the detail load passes an empty
        // string.
        addSubscription(ApiFactory.INSTANCE.getApiService().phpActCancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), R.string.operating) {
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
                        // The server message is toasted whatever the code, before the view is
                        // told. position is the method argument, captured by the subscriber so the
                        // view knows which row was cancelled.
                        ToastUtils.showShortCenterToast(model.getMessage());
                        mView.successCancel(model.getCode(), position);
                    }
                }));
    }
}
