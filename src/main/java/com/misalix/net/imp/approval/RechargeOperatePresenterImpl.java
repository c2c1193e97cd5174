/*
 * Presenter for the recharge approval screen. It loads one recharge record's detail from either of
 * two backends and sends approve or reject decisions, reporting each result to the view held in
 * mView. Every request runs on the IO scheduler, delivers its callbacks on the Android main
 * thread, and has its Subscription registered through addSubscription. Both detail methods end in
 * the same view callback, onRechargeDetail, with a RechargeDetailRespModel. The PHP backend's
 * reply is first decrypted and then mapped field by field into that shape. Request errors from all
 * four methods reach the view through fail as the throwable's toString.
 */
package com.misalix.net.imp.approval;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpRechargeDetailRespModel;
import com.misalix.model.req.RechargeAgreeReqModel;
import com.misalix.model.resp.recharge.RechargeDetailRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：充值审批列表流水界面 P实现类
 */

public class RechargeOperatePresenterImpl extends AppPresenter<RechargeOperateContract.RechargeOperateView>
        implements RechargeOperateContract.RechargeOperatePresenter {
    /**
     * View from the constructor; it supplies the Context for each AppSubscriber and the user-id
     * lookup, and it receives every result callback.
     */
    private RechargeOperateContract.RechargeOperateView mView;

    public RechargeOperatePresenterImpl(RechargeOperateContract.RechargeOperateView view){
        this.mView = view;
    }

    @Override
    public void rechargeDetail(Long tradeId) {
        // Detail by trade id from the main API; data is handed to the view with no code check, so
        // a null data field reaches onRechargeDetail as null.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().rechargeDetail(tradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<RechargeDetailRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<RechargeDetailRespModel> model) {
                        super.onNext(model);
                        mView.onRechargeDetail(model.getData());
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void phpRechargeDetail(String tprSn) {
        //请求参数
        Map<String, String> para = new HashMap<>();
        // The user id from SpfUtils and the serial number are the parameters, passed with the
        // action name to PhpNetUtils.getRequestMap.
        para.put("mId", SpfUtils.getUserId(mView.getContext()));//放入用户id
        para.put("tprSn", tprSn);//放入流水号
        Subscription subscription = PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Get.Wallet.Detail",para))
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
                        // This backend signals success with the string status "200" rather than an
                        // int code; any other status only shows the server's error message as a
                        // toast, so the view gets neither onRechargeDetail nor fail.
                        if (model.getStatus().equals("200")){
                            // info carries the detail encrypted; AESUtils.decrypt turns it into
                            // JSON that Gson maps onto PhpRechargeDetailRespModel.
                            String decrypt = AESUtils.decrypt(model.getInfo());
                            Gson gson = new Gson();
                            PhpRechargeDetailRespModel phpDetail = gson.fromJson(decrypt,PhpRechargeDetailRespModel.class);
                            // Field names differ from the main API's model, so each is copied
                            // across to reuse the same view callback as rechargeDetail.
                            RechargeDetailRespModel data = new RechargeDetailRespModel();
                            // order_id must be a decimal integer string, e.g. "1024" becomes 1024;
                            // pvrVerifyMlId below follows the same rule, otherwise
                            // Integer.parseInt throws.
                            data.setTradeId(Integer.parseInt(phpDetail.getOrder_id()));//审批id
                            data.setTradeNo(tprSn);//流水号
                            data.setDeductionNo(phpDetail.getVoucherCode());//扣款单号
                            data.setUserProfileImage(phpDetail.getmHeadImg());//充值人头像
                            data.setUserName(phpDetail.getmNikeName());//充值人姓名
                            data.setUserMobile(phpDetail.getmMobile());//充值人电话号码
                            data.setRechargeDate(phpDetail.getTprCreateTime());//充值日期
                            data.setWalletName(phpDetail.getWalletType());//充值账户
                            // Amounts are built with new BigDecimal from the strings, keeping
                            // decimals exact, e.g. "100.50" stays 100.50; each string must be
                            // numeric.
                            data.setRechargeAmount(new BigDecimal(phpDetail.getTprPrice()));//充值金额
                            data.setCommissionAmount(new BigDecimal(phpDetail.getDeductionFee()));//返佣金额
                            data.setRemainingAmount(new BigDecimal(phpDetail.getTransferFee()));//余款金额
                            data.setParentUserName(phpDetail.getPatentName());//充值人上级姓名
                            data.setRelation(phpDetail.getRelation());//充值人与上级关系
                            data.setVerifyId(Integer.parseInt(phpDetail.getPvrVerifyMlId()));//审批人id
                            data.setAttachments(phpDetail.getTprPic());//汇款凭证图片
                            // Relationship proof is set only when present, so a null leaves
                            // whatever default the model already holds.
                            if (phpDetail.getParentPic() != null){
                                data.setVerifyAttachments(phpDetail.getParentPic());//家长关系证明材料
                            }
                            data.setTransferList(phpDetail.getTransferList());
                            //审批状态
                            data.setPvrVerifyStatus(phpDetail.getPvrVerifyStatus());
                            //提交状态
                            data.setSubmitStatus(phpDetail.getSubmitStatus());
                            mView.onRechargeDetail(data);
                        }else{
                            ToastUtils.showShortCenterToast(model.getErrorMessage());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void rechargeReject(Long verifyId) {
        // Rejects by verify id; the server's code and message go to the view as-is, so the view
        // decides whether the reject succeeded.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().rechargeReject(verifyId)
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
                        mView.onRechargeReject(model.getCode(),model.getMessage());
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void rechargeAgree(Long verifyId, List<String> attachments) {
        // Approval sends the verify id and the attachment list together in one request model; as
        // with reject, the view judges the outcome from code and message.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().rechargeAgree(new RechargeAgreeReqModel(verifyId,attachments))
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
                        mView.onRechargeAgree(model.getCode(),model.getMessage());
                    }
                });
        addSubscription(subscription);
    }
}
