/*
 * Loads the detail of one cancellation application, either from the main API or from a PHP
 * gateway, and gives the view a CancelApproveDetailRespModel in both cases. The PHP path reads an
 * unencrypted result object and turns its approver list into timeline nodes: one applicant node
 * first, then one node per approver whose status and label depend on whether the application's
 * next step has reached that approver's step. Requests run on an IO thread and the view is called
 * on the Android main thread; transport errors reach fail as the throwable's toString.
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpCancelApproveDetailRespModel;
import com.misalix.model.resp.cancellation.CancelApproveDetailRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CancelDetailPresenterImpl extends AppPresenter<CancelDetailContract.CancelDetailView>
        implements CancelDetailContract.CancelDetailPresenter {

    private CancelDetailContract.CancelDetailView mView;

    public CancelDetailPresenterImpl(CancelDetailContract.CancelDetailView view) {
        this.mView = view;
    }

    @Override
    public void cancelApproveDetail(Long applyId) {
        // The main API reply's data goes to the view as is, with no code check.
        addSubscription(ApiFactory.INSTANCE.getApiService().cancelApproveDetail(applyId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AppSubscriber<BaseModel<CancelApproveDetailRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<CancelApproveDetailRespModel> baseModel) {
                        super.onNext(baseModel);
                        mView.onCancelApproveDetail(baseModel.getData());
                    }
                }));
    }

    @Override
    public void phpCancelApproveDetail(List<String> pictures, Long applyId) {
        Map<String, String> paramsMap = new HashMap<>();
        // The current user's id comes from SpfUtils via the view's Context, and applyId is sent as
        // its decimal string.
        paramsMap.put("m_id", SpfUtils.getUserId(mView.getContext()));
        paramsMap.put("pictures", "");
        paramsMap.put("apply_id", String.valueOf(applyId));
        // This call uses the dedicated phpCancelApproveDetail endpoint with the method name
        // cancel.audit.detail.
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class).phpCancelApproveDetail(
                PhpNetUtils.getRequestMap(
                        "cancel.audit.detail", paramsMap)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<PhpCancelApproveDetailRespModel>>(mView.getContext(),"") {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<PhpCancelApproveDetailRespModel> phpModel) {
                        super.onNext(phpModel);
                        // Unlike the list call, this reply is typed, so the result is read
                        // directly with no decryption.
                        PhpCancelApproveDetailRespModel data = phpModel.getResult();

                        CancelApproveDetailRespModel cancelApproveDetailRespModel = new CancelApproveDetailRespModel();

                        List<CancelApproveDetailRespModel.NodesBean> nodesBeans = new ArrayList<>();
                        // With no data or an empty list, nodesBeans stays empty; no applicant node
                        // is added either, since it is only created inside the loop.
                        if (data != null && data.getList() != null
                                && data.getList().size() > 0) {
                            for (int i = 0; i < data.getList().size(); i++) {
                                CancelApproveDetailRespModel.NodesBean nodesBean = new CancelApproveDetailRespModel.NodesBean();
                                PhpCancelApproveDetailRespModel.ListBean listBean = data.getList().get(i);
                                int status = 0;
                                // The applicant node is added once, before the first approver
                                // node, so a list of n approvers yields n + 1 nodes; it is always
                                // marked status 1 and dated with the application's create time.
                                if (i == 0) {
                                    CancelApproveDetailRespModel.NodesBean applicantNode = new CancelApproveDetailRespModel.NodesBean();
                                    //                        0：待审批（待处理）、 1：审批中（已处理）  2：通过  3：拒绝
                                    applicantNode.setStatus(1);
                                    applicantNode.setDesc(data.getDetail().getName() + "发起注销申请");
                                    applicantNode.setOperateDate(data.getDetail().getCreate_time());
                                    nodesBeans.add(applicantNode);
                                }

                                // next_step and step are numeric strings, and Integer.parseInt
                                // throws NumberFormatException otherwise; comparing them tells
                                // whether the flow has reached this approver.
                                int detailStep = Integer.parseInt(data.getDetail().getNext_step());
                                int listStep = Integer.parseInt(listBean.getStep());

                                String desc = "已拒绝";
                                // Reached steps map as: valid_status "0" to 3, else audit_status
                                // "2" to 2, "3" to 3, anything else to 1 (in progress); invalid
                                // and rejected both give status 3.
                                if (detailStep >= listStep) {
                                    desc = listBean.getName() + "（" + (
                                            listBean.getValid_status().equals("0") ? "已失效" :
                                                    (listBean.getAudit_status().equals("2") ?
                                                            "已同意" :
                                                            (listBean.getAudit_status().equals("3") ?
                                                                    "已拒绝" :
                                                                    "审批中"))) + "）";
                                    status = (listBean.getValid_status().equals("0") ?
                                            3 :
                                            (listBean.getAudit_status().equals("2") ?
                                                    2 :
                                                    (listBean.getAudit_status().equals("3") ?
                                                            3 :
                                                            1)));
                                } else {
                                    // Steps not yet reached map the same way except the fallback
                                    // is 0 (pending); e.g. next_step "2", step "3", valid_status
                                    // "1", audit_status "1" gives status 0.
                                    desc = listBean.getName() + "（" + (
                                            listBean.getValid_status().equals("0") ? "已失效" :
                                                    (listBean.getAudit_status().equals("2") ?
                                                            "已同意" :
                                                            (listBean.getAudit_status().equals("3") ?
                                                                    "已拒绝" :
                                                                    "待审批"))) + "）";
                                    status = (listBean.getValid_status().equals("0") ?
                                            3 :
                                            (listBean.getAudit_status().equals("2") ?
                                                    2 :
                                                    (listBean.getAudit_status().equals("3") ?
                                                            3 :
                                                            0)));

                                }
                                nodesBean.setDesc(desc);
                                nodesBean.setStatus(status);
                                // Each approver node is dated with that approver's audit_time.
                                nodesBean.setOperateDate(listBean.getAudit_time());
                                nodesBeans.add(nodesBean);
                            }
                        }
                        // When data is null the view gets an empty model on which no field has
                        // been set.
                        if (data != null) {
                            // data.getDetail() is dereferenced here and in the loop without a
                            // check, so a non-null result must carry a detail.
                            cancelApproveDetailRespModel.setApplyDate(data.getDetail().getCreate_time());
                            // The detail id is parsed to an int for userId; a non-numeric id
                            // throws NumberFormatException.
                            cancelApproveDetailRespModel.setUserId(Integer.parseInt(data.getDetail().getId()));
                            cancelApproveDetailRespModel.setUserName(data.getDetail().getName());
                            cancelApproveDetailRespModel.setParentUserName(data.getDetail().getParent_name());
                            // Relation is always set to the same fixed label rather than read from
                            // the reply.
                            cancelApproveDetailRespModel.setRelation("直属");
                            cancelApproveDetailRespModel.setUserProfileImage(data.getDetail().getHead_img());
                            cancelApproveDetailRespModel.setNodes(nodesBeans);
                        }
                        mView.onCancelApproveDetail(cancelApproveDetailRespModel);
                    }
                }));
    }
}
