/*
 * Lists the approval menu entries for a stored id and opens the screen matching the entry tapped.
 * onCreate shows a Lottie loading overlay, requests the menu through ApprovalMenuPresenterImpl and
 * sets up the list. onGetApproveMenu stores the returned entries in approvalMenuRespList and gives
 * them to the adapter, and the click listener reads that same list by position to pick a target
 * activity from the route string. A second path, started by initPhpRelated, rebuilds the list from
 * a PhpApproveListRespModel instead. A LiveEventBus event re-requests the menu, while fail and
 * noNetWork hide the overlay or retry.
 */
package com.misalix.function.approval;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.R;
import com.misalix.adapter.ApprovalAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.approval.fee.FeeApprovalActivity;
import com.misalix.function.approval.order.OrderConfirmActivity;
import com.misalix.function.approval.platform.PlatformActivity;
import com.misalix.function.approval.platformmanage.PlatformManageActivity;
import com.misalix.function.approval.recharge.RechargeApprovalActivity;
import com.misalix.function.approval.upgrade.MyUpgradeActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.php.PhpApproveListRespModel;
import com.misalix.model.resp.upgrade.ApprovalMenuRespModel;
import com.misalix.net.imp.approval.ApprovalMenuContract;
import com.misalix.net.imp.approval.ApprovalMenuPresenterImpl;
import com.misalix.net.imp.php.approve.ApproveListContract;
import com.misalix.net.imp.php.approve.ApproveListPresenterImpl;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApprovalActivity extends BaseActivity implements ApprovalMenuContract.ApprovalMenuView, ApproveListContract.ApproveListView {

    @BindView(R.id.rv_approval)
    RecyclerView mRvApproval;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    private Unbinder mUnbinder;

    /**
     * Read from SpfUtils once in onCreate and passed to every menu request, including the
     * refresh-event and retry paths.
     */
    private Long mParentId;

    private ApprovalAdapter mAdapter;

    private ApprovalMenuPresenterImpl mApprovalMenuPresenter;

    /**
     * Backs both the adapter and the click listener, which indexes it by adapter position, so it
     * must hold the list the adapter shows; it stays null until onGetApproveMenu or initPhpRelated
     * assigns it.
     */
    private List<ApprovalMenuRespModel> approvalMenuRespList;

    private ApproveListPresenterImpl mApproveListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_approval);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.my_approval);
        mParentId = SpfUtils.getMyApprovalId(this);
        // The overlay stays visible until a success or failure callback hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        mApprovalMenuPresenter = new ApprovalMenuPresenterImpl(this);
        mApprovalMenuPresenter.getApproveMenu(mParentId);
        initViewAdapter();

        // Observing with this activity as lifecycle owner ties the subscription to its lifecycle;
        // each event posted under this key repeats the menu request with the same parent id.
        LiveEventBus.get("refresh_my_approve", String.class).observe(this, s -> mApprovalMenuPresenter.getApproveMenu(mParentId));
    }

    /**
     * Creates the empty list first because onPhpApproveList clears and refills it, then requests
     * data for the stored user id.
     */
    private void initPhpRelated() {
        approvalMenuRespList = new ArrayList<>();
        mApproveListPresenter = new ApproveListPresenterImpl(this);
        mApproveListPresenter.phpApproveList(SpfUtils.getUserId(this));
    }

    private void initViewAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvApproval.setLayoutManager(manager);
        mAdapter = new ApprovalAdapter();
        mRvApproval.setAdapter(mAdapter);
        // Routes are lowercased before matching so case does not matter: a route of "OrderConfirm"
        // becomes "orderconfirm" and opens OrderConfirmActivity, while a route matching no case
        // does nothing.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            switch (approvalMenuRespList.get(position).getRoute().toLowerCase()) {
                case "rankupgradeapprovalold"://代理商升级
                    goToActivity(RankUpgradeApprovalActivity.class);
                    break;
                case "orderconfirm"://订单确认
                    goToActivity(OrderConfirmActivity.class);
                    break;
                case "rechargeapproval"://充值审批
                    goToActivity(RechargeApprovalActivity.class);
                    break;
                case "membercancellationapproval"://退出审批
                    goToActivity(CancellationApprovalActivity.class);
                    break;
                case "myupgradeold"://我的升级
                    goToActivity(MyUpgradeActivity.class);
                    break;
                case "platformrecharge"://平台充值
                    goToActivity(PlatformActivity.class);
                    break;
                case "platformmanagement"://平台管理
                    goToActivity(PlatformManageActivity.class);
                    break;
                case "costapproval"://费用审批
                    goToActivity(FeeApprovalActivity.class);
                    break;
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onGetApproveMenu(BaseModel<List<ApprovalMenuRespModel>> listBaseModel) {
        // Only code 200 counts as success; any other code shows the response message as a centered
        // toast and leaves the overlay and list as they were.
        if (listBaseModel.getCode() == 200) {
            // The bound views are null once unbind has run in onDestroy, so a response arriving
            // after that returns without touching them.
            if (loadingViewRoot == null) {
                return;
            }
            showContentView();
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
            // The click listener reads this field, so it is updated together with the adapter's
            // list.
            approvalMenuRespList = listBaseModel.getData();
            mAdapter.setList(listBaseModel.getData());
        } else {
            ToastUtils.showShortCenterToast(listBaseModel.getMessage());
        }
    }

    @Override
    public void onPhpApproveList(String tag, PhpApproveListRespModel phpApproveListRespModel) {
        // Rebuilds the menu from one response: each approval group adds one entry whose count,
        // description and time fall back to 0 or an empty string when empty, so a sum of "3" gives
        // 3 and an empty creation time gives ""; a non-numeric sum makes parseInt throw.
        approvalMenuRespList.clear();
        PhpApproveListRespModel.InfoBean.ApprovalBean positionApprovalSum = phpApproveListRespModel.getInfo().getPositionApprovalSum();
        int positionApprovalSumSum = StringUtils.isEmpty(positionApprovalSum.getSum()) ? 0 : Integer.parseInt(positionApprovalSum.getSum());
        String positionApprovalSumCreation_time = StringUtils.isEmpty(positionApprovalSum.getCreation_time()) ? "" : positionApprovalSum.getCreation_time();
        String positionApprovalSumDesc = StringUtils.isEmpty(positionApprovalSum.getDesc()) ? "" : positionApprovalSum.getDesc();
        // Four entries are added unconditionally and in this order; the first constructor argument
        // is the route the click listener switches on.
        approvalMenuRespList.add(new ApprovalMenuRespModel("rankUpgradeApproval", "职级升级审批", positionApprovalSumSum, positionApprovalSumDesc, positionApprovalSumCreation_time));

        PhpApproveListRespModel.InfoBean.ApprovalBean b2bOrderSum = phpApproveListRespModel.getInfo().getB2bOrderSum();
        int b2bOrderSumSum = StringUtils.isEmpty(b2bOrderSum.getSum()) ? 0 : Integer.parseInt(b2bOrderSum.getSum());
        String b2bOrderSumCreation_time = StringUtils.isEmpty(b2bOrderSum.getCreation_time()) ? "" : b2bOrderSum.getCreation_time();
        String b2bOrderSumDesc = StringUtils.isEmpty(b2bOrderSum.getDesc()) ? "" : b2bOrderSum.getDesc();
        approvalMenuRespList.add(new ApprovalMenuRespModel("orderConfirm", "订单确认", b2bOrderSumSum, b2bOrderSumDesc, b2bOrderSumCreation_time));

        PhpApproveListRespModel.InfoBean.ApprovalBean rechangeSum = phpApproveListRespModel.getInfo().getRechangeSum();
        int rechangeSumSum = StringUtils.isEmpty(rechangeSum.getSum()) ? 0 : Integer.parseInt(rechangeSum.getSum());
        String rechangeSumCreation_time = StringUtils.isEmpty(rechangeSum.getCreation_time()) ? "" : rechangeSum.getCreation_time();
        String rechangeSumDesc = StringUtils.isEmpty(rechangeSum.getDesc()) ? "" : rechangeSum.getDesc();
        approvalMenuRespList.add(new ApprovalMenuRespModel("rechargeApproval", "充值审批", rechangeSumSum, rechangeSumDesc, rechangeSumCreation_time));

        PhpApproveListRespModel.InfoBean.ApprovalBean gradeAuditNum = phpApproveListRespModel.getInfo().getGradeAuditNum();
        int gradeAuditNumSum = StringUtils.isEmpty(gradeAuditNum.getSum()) ? 0 : Integer.parseInt(gradeAuditNum.getSum());
        String gradeAuditNumCreation_time = StringUtils.isEmpty(gradeAuditNum.getCreation_time()) ? "" : gradeAuditNum.getCreation_time();
        String gradeAuditNumDesc = StringUtils.isEmpty(gradeAuditNum.getDesc()) ? "" : gradeAuditNum.getDesc();
        approvalMenuRespList.add(new ApprovalMenuRespModel("myUpgrade", "我的升级", gradeAuditNumSum, gradeAuditNumDesc, gradeAuditNumCreation_time));

        // The last two entries are added only when the stored level id parses to 7; for any other
        // level the list ends after four entries.
        if (Integer.parseInt(SpfUtils.getLevelId(this)) == 7) {
            PhpApproveListRespModel.InfoBean.ApprovalBean platformRechargeContent = phpApproveListRespModel.getInfo().getPlatformRechargeContent();
            int platformRechargeContentSum = StringUtils.isEmpty(platformRechargeContent.getSum()) ? 0 : Integer.parseInt(platformRechargeContent.getSum());
            String platformRechargeContentCreation_time = StringUtils.isEmpty(platformRechargeContent.getCreation_time()) ? "" : platformRechargeContent.getCreation_time();
            String platformRechargeContentDesc = StringUtils.isEmpty(platformRechargeContent.getDesc()) ? "" : platformRechargeContent.getDesc();
            approvalMenuRespList.add(new ApprovalMenuRespModel("platformRecharge", "平台充值", platformRechargeContentSum, platformRechargeContentDesc, platformRechargeContentCreation_time));
        }

        if (Integer.parseInt(SpfUtils.getLevelId(this)) == 7) {
            PhpApproveListRespModel.InfoBean.ApprovalBean cancelAuditContent = phpApproveListRespModel.getInfo().getCancelAuditContent();
            int cancelAuditContentSum = StringUtils.isEmpty(cancelAuditContent.getSum()) ? 0 : Integer.parseInt(cancelAuditContent.getSum());
            String cancelAuditContentCreation_time = StringUtils.isEmpty(cancelAuditContent.getCreation_time()) ? "" : cancelAuditContent.getCreation_time();
            String cancelAuditContentDesc = StringUtils.isEmpty(cancelAuditContent.getDesc()) ? "" : cancelAuditContent.getDesc();
            approvalMenuRespList.add(new ApprovalMenuRespModel("memberCancellationApproval", "退出审批", cancelAuditContentSum, cancelAuditContentDesc, cancelAuditContentCreation_time));
        }

        // The overlay is hidden and the list handed to the adapter only after every entry has been
        // added.
        showContentView();
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mAdapter.setList(approvalMenuRespList);
    }

    @Override
    public void fail(String e) {
        // The no-network state is shown only when there is no connection; the overlay is hidden in
        // both cases.
        if (!NetworkUtils.isNetwork(this)) {
            showNoNetWork();
        }
        // The views are null after unbind, so a failure arriving after onDestroy would throw here;
        // the catch discards that exception.
        try {
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Repeats the menu request only when a connection is available again, after the base class
        // handling.
        if (NetworkUtils.isNetwork(this)) {
            mApprovalMenuPresenter.getApproveMenu(mParentId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against an onDestroy that runs before the bind call has completed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
