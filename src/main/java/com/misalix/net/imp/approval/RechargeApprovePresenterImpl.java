/*
 * Loads one page of recharge approval records and delivers it to the view as a
 * RechargeApproveRespModel. rechargeApprovePage posts an ApprovePageReqModel through ApiFactory's
 * service and forwards the response data. phpRechargeApprovePage builds a request map from the
 * stored user id and the paging values, calls qy.Get.Wallet.List, decrypts the returned list and
 * maps each entry into a ListBean, so the view receives the same model from either source. Both
 * calls run on the io scheduler, deliver on the main thread and route errors to mView.fail.
 */
package com.misalix.net.imp.approval;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpRechargeApproveRespModel;
import com.misalix.model.req.ApprovePageReqModel;
import com.misalix.model.resp.recharge.RechargeApproveRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：充值审批P层接口实现
 */
public class RechargeApprovePresenterImpl extends AppPresenter<RechargeApproveContract.RechargeApproveView>
        implements RechargeApproveContract.RechargeApprovePresenter {

    /**
     * Supplies the Context for each request and receives every result, so it must be set before
     * either page method runs.
     */
    private RechargeApproveContract.RechargeApproveView mView;

    public RechargeApprovePresenterImpl(RechargeApproveContract.RechargeApproveView rechargeApproveView){
        this.mView = rechargeApproveView;
    }

    @Override
    public void rechargeApprovePage(int status, int pageNum, int pageSize) {
        addSubscription(ApiFactory.INSTANCE.getApiService().rechargeApprovePage(new ApprovePageReqModel(status,pageNum,pageSize))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<RechargeApproveRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<RechargeApproveRespModel> data) {
                        super.onNext(data);
                        // getData is forwarded for every response that arrives, so the view must
                        // handle a null or partial model.
                        mView.onRechargeApprovePage(data.getData());
                    }
                })
        );
    }

    @Override
    public void phpRechargeApprovePage(int status, int pageNum, int pageSize) {
        Map<String,String> map = new HashMap<>();
        // The member id is read from SpfUtils storage instead of being passed in.
        map.put("mId", SpfUtils.getUserId(mView.getContext()));
        // Status 7 adds submitStatus "1" and status 8 adds submitStatus "2"; any other status
        // sends no submitStatus key.
        if(status == 7){
            map.put("submitStatus", String.valueOf(1));
        }
        else if(status == 8){
            map.put("submitStatus", String.valueOf(2));
        }
        // status is always sent alongside, so status 7 on page 1 with size 10 yields status=7,
        // submitStatus=1, page=1, pageSize=10.
        map.put("status", Integer.toString(status));
        map.put("page", Integer.toString(pageNum));
        map.put("pageSize", Integer.toString(pageSize));
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Get.Wallet.List",map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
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
                    public void onNext(BasePhpModel<String> data) {
                        super.onNext(data);
                        // info is AES-encrypted JSON; the TypeToken lets Gson build a typed List
                        // of PhpRechargeApproveRespModel.
                        String json = AESUtils.decrypt(data.getInfo());
                        List<PhpRechargeApproveRespModel> phpRechargeApproveRespModels = new Gson().fromJson(json,
                                new TypeToken<List<PhpRechargeApproveRespModel>>() {
                        }.getType());
                        List<RechargeApproveRespModel.ListBean> list = new ArrayList<>();
                        RechargeApproveRespModel rechargeApproveRespModel = new RechargeApproveRespModel();
                        // A null parse result skips the loop, so the view still gets a model whose
                        // list is empty.
                        if(phpRechargeApproveRespModels!=null){
                            for(int i=0;i<phpRechargeApproveRespModels.size();i++){
                                RechargeApproveRespModel.ListBean bean = new RechargeApproveRespModel.ListBean();
                                // The bean id is parsed from the string getPvrVerifyMlId, so a
                                // null or non-numeric value throws NumberFormatException and ends
                                // the mapping of this page.
                                bean.setId(Long.parseLong(phpRechargeApproveRespModels.get(i).getPvrVerifyMlId()));
                                bean.setTradeNo(phpRechargeApproveRespModels.get(i).getTprSn());
                                bean.setUserName(phpRechargeApproveRespModels.get(i).getMNikeName());
                                bean.setUserMobile(phpRechargeApproveRespModels.get(i).getMMobile());
                                bean.setRechargeDate(phpRechargeApproveRespModels.get(i).getTprCreateTime());
                                bean.setWalletName(phpRechargeApproveRespModels.get(i).getWalletType());
                                // new BigDecimal keeps the amount text exactly, e.g. "100.50"
                                // stays 100.50 with scale 2; a null string throws
                                // NullPointerException and non-numeric text throws
                                // NumberFormatException.
                                bean.setRechargeAmount(new BigDecimal(phpRechargeApproveRespModels.get(i).getTprPrice()));
                                bean.setParentUserName(phpRechargeApproveRespModels.get(i).getPatentName());
                                bean.setRelation(phpRechargeApproveRespModels.get(i).getRelation());
                                // Falls back to getDefaultPicture when StringUtils.isEmpty reports
                                // the head image empty; e.g. an empty getMHeadImg with a default
                                // picture set stores the default.
                                bean.setUserProfileImage(StringUtils.isEmpty(phpRechargeApproveRespModels.get(i).getMHeadImg())?
                                        phpRechargeApproveRespModels.get(i).getDefaultPicture():phpRechargeApproveRespModels.get(i).getMHeadImg());
                                bean.setShowPrompt(phpRechargeApproveRespModels.get(i).isShowPrompt());
                                list.add(bean);
                            }
                        }
                        rechargeApproveRespModel.setList(list);
                        mView.onRechargeApprovePage(rechargeApproveRespModel);
                    }
                })
        );
    }
}
