/*
 * Loads a page of cancellation approvals either from the main API or from a PHP gateway, and gives
 * both to the view as a CancelApproveRespModel. The PHP path builds a string parameter map, wraps
 * it with the method name through PhpNetUtils, decrypts the string reply with AESUtils, parses it
 * with Gson and copies each entry into the main API's list bean. Both paths run the request on an
 * IO thread and call the view on the Android main thread.
 */
package com.misalix.net.imp.approval;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpCancelApproveRespModel;
import com.misalix.model.req.ApprovePageReqModel;
import com.misalix.model.resp.cancellation.CancelApproveRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CancelApprovePresenterImpl extends AppPresenter<CancelApproveContract.CancelApproveView>
        implements CancelApproveContract.CancelApprovePresenter {

    private CancelApproveContract.CancelApproveView mView;

    public CancelApprovePresenterImpl(CancelApproveContract.CancelApproveView view) {
        this.mView = view;
    }

    @Override
    public void cancelApprovePage(int status, int pageIndex, int pageSize) {
        // status, pageIndex and pageSize are packed into one ApprovePageReqModel body; the reply's
        // data goes to the view without a code check.
        addSubscription(ApiFactory.INSTANCE.getApiService().cancelApprovePage(new ApprovePageReqModel(status, pageIndex, pageSize)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AppSubscriber<BaseModel<CancelApproveRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<CancelApproveRespModel> baseModel) {
                        super.onNext(baseModel);
                        mView.onCancelApprovePage(baseModel.getData());
                    }
                }));
    }

    @Override
    public void phpCancelApprovePage(int status, int pageIndex, int pageSize) {
        // All PHP parameters are strings, so the int arguments are converted; status is sent under
        // the key type.
        Map<String, String> paramsMap = new HashMap<>();
        // The current user's id is read from SpfUtils through the view's Context.
        paramsMap.put("m_id", SpfUtils.getUserId(mView.getContext()));
        paramsMap.put("type", Integer.toString(status));
        paramsMap.put("page_index", Integer.toString(pageIndex));
        paramsMap.put("page_size", Integer.toString(pageSize));

        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class).phpCommonApi(
                PhpNetUtils.getRequestMap(
                        "cancel.audit.list", paramsMap)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(),"") {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> phpModel) {
                        super.onNext(phpModel);
                        // The reply's info field holds the encrypted JSON payload; it must be
                        // decrypted before Gson can parse it.
                        String result = AESUtils.decrypt(phpModel.getInfo());
                        // Gson maps the decrypted JSON onto PhpCancelApproveRespModel; a null
                        // result is handled by the check below.
                        PhpCancelApproveRespModel data = new Gson().fromJson(result, PhpCancelApproveRespModel.class);

                        CancelApproveRespModel cancelApproveRespModel = new CancelApproveRespModel();
                        List<CancelApproveRespModel.ListBean> listBeans = new ArrayList<>();
                        // A null result, a missing list or an empty list all leave listBeans
                        // empty, so the view still gets a model with an empty, non-null list.
                        if (data != null && data.getList() != null
                                && data.getList().size() > 0) {
                            for (int i = 0; i < data.getList().size(); i++) {
                                CancelApproveRespModel.ListBean listBean = new CancelApproveRespModel.ListBean();
                                PhpCancelApproveRespModel.ListBean phpListBean = data.getList().get(i);
                                // Ids arrive as strings; Long.parseLong throws
                                // NumberFormatException for any entry whose id or member_id is not
                                // numeric.
                                listBean.setApplyId(Long.parseLong(phpListBean.getId()));
                                // member_id fills both approveId and userId.
                                listBean.setApproveId(Long.parseLong(phpListBean.getMember_id()));
                                listBean.setApplyDate(phpListBean.getCreate_time());
                                listBean.setUserId(Long.parseLong(phpListBean.getMember_id()));
                                listBean.setUserName(phpListBean.getName());
                                listBean.setUserMobile(phpListBean.getMobile());
                                listBean.setParentUserName(phpListBean.getParent_name());
                                listBean.setRelation(phpListBean.getRelationship());
                                // For status 4 the process date comes from invalid_time, for any
                                // other status from audit_time; e.g. status 2 takes audit_time.
                                listBean.setProcessDate(
                                        status == 4 ? phpListBean.getInvalid_time() : phpListBean.getAudit_time());
                                listBean.setUserProfileImage(phpListBean.getHead_img());
                                listBeans.add(listBean);
                            }
                        }
                        cancelApproveRespModel.setList(listBeans);
                        mView.onCancelApprovePage(cancelApproveRespModel);
                    }
                }));
    }
}
