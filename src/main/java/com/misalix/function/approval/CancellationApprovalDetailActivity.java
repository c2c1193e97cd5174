/*
 * Shows one cancellation application, starting from the list item passed in under the extra
 * "CancelListBean". onCreate binds the views, sets up a four-column voucher grid and a vertical
 * process list, then has the presenter request the full detail by the item's apply id. A
 * successful reply fills the header and the process list. A failed one fills only the header from
 * the list item, so the process list stays empty. The profile link opens the shop composition
 * screen, and the phone icon offers to copy or dial the user's mobile. The voucher group is
 * hidden.
 */
package com.misalix.function.approval;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.cancellation.ApprovalProcessAdapter;
import com.misalix.adapter.recharge.PaymentVoucherAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.set.ShopsCompositionInfoAct;
import com.misalix.model.resp.cancellation.CancelApproveDetailRespModel;
import com.misalix.model.resp.cancellation.CancelApproveRespModel;
import com.misalix.net.imp.approval.CancelDetailContract;
import com.misalix.net.imp.approval.CancelDetailPresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CallPhoneDialog;

/**
 * 注销审批详情模块
 */
public class CancellationApprovalDetailActivity extends BaseActivity
        implements CancelDetailContract.CancelDetailView {

    private Unbinder mUnbinder;
    /**
     * Set only when the intent carries extras, yet init and both click handlers read it, so the
     * screen needs the "CancelListBean" extra.
     */
    CancelApproveRespModel.ListBean listBean;
    /**
     * Created in init with this activity as its view; results come back through
     * onCancelApproveDetail or fail.
     */
    private CancelDetailPresenterImpl mCancelDetailPresenter;
    @BindView(R.id.tv_initiate_cancellation_time)
    TextView tvInitiateCancellationTime;
    @BindView(R.id.iv_user_avatar_approval_detail)
    ImageView ivUserAvatarApprovalDetail;
    @BindView(R.id.tv_user_name_approval_detail)
    TextView tvUserNameApprovalDetail;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_previous_approval_detail)
    TextView tvPreviousApprovalDetail;
    @BindView(R.id.tv_relation_approval_detail)
    TextView tvRelationApprovalDetail;
    @BindView(R.id.tv_ta_profile_approval_detail)
    TextView tvTaProfileApprovalDetail;
    @BindView(R.id.rv_approval_voucher_img)
    RecyclerView rvApprovalVoucherImg;//凭证
    @BindView(R.id.rv_approval_process)
    RecyclerView rvApprovalProcess;//流程
    @BindView(R.id.group_cancel_detail_voucher)
    Group groupCancelDetailVoucher;
    @BindView(R.id.group_cancel_detail_process)
    Group groupCancelDetailProcess;
    private PaymentVoucherAdapter mApprovalVoucherAdapter;
    private ApprovalProcessAdapter mApprovalProcessAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_approval_detail);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.approval_details);
        if (getIntent() != null && getIntent().getExtras() != null)
            listBean = getIntent().getParcelableExtra("CancelListBean");//获取传递的参数
        init();
        onclick();
        // The voucher group is hidden after its grid is set up; its adapter gets no data in this
        // class.
        groupCancelDetailVoucher.setVisibility(View.GONE);
    }

    private void init() {
        initApprovalVoucherAdapter();
        initApprovalProcessAdapter();
        mCancelDetailPresenter = new CancelDetailPresenterImpl(this);
        mCancelDetailPresenter.phpCancelApproveDetail(null, listBean.getApplyId());//获取网络数据（查询注销审批详情）
    }

    private void onclick() {
        tvTaProfileApprovalDetail.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // isUnder is true only when the item's relation text equals "直属"; equals is called on
            // that text, so it must be non-null.
            bundle.putBoolean("isUnder", listBean.getRelation().equals("直属"));
            bundle.putLong("id", listBean.getUserId());
            goToActivity(ShopsCompositionInfoAct.class, bundle);
        });
        // Both dialog choices use the list item's mobile number, not the fetched detail, and close
        // the dialog after acting.
        ivPhone.setOnClickListener(v -> {  // 拨打手机
            new CallPhoneDialog.Builder(this)
                    .setSelect(new CallPhoneDialog.OnSelectListener() {
                        @Override
                        public void onCopyPhoneNumber(CallPhoneDialog dialog) {
                            ClipboardUtils.copyText(CancellationApprovalDetailActivity.this, listBean.getUserMobile());
                            ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                            dialog.dismiss();
                        }

                        @Override
                        public void onCall(CallPhoneDialog dialog) {
                            PhoneUtils.call(CancellationApprovalDetailActivity.this, listBean.getUserMobile());
                            dialog.dismiss();
                        }
                    })
                    .show();
        });
    }

    private void initApprovalVoucherAdapter() {
        // Four voucher images per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rvApprovalVoucherImg.setLayoutManager(layoutManager);
        rvApprovalVoucherImg.setNestedScrollingEnabled(false);
        mApprovalVoucherAdapter = new PaymentVoucherAdapter();//凭证
        rvApprovalVoucherImg.setAdapter(mApprovalVoucherAdapter);
        // Tapping a voucher only shows a toast with its position.
        mApprovalVoucherAdapter.setOnItemClickListener((adapter, view, position) -> ToastUtils.showShortToast("查看大图" + position));
    }

    private void initApprovalProcessAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvApprovalProcess.setLayoutManager(layoutManager);
        rvApprovalProcess.setNestedScrollingEnabled(false);
        mApprovalProcessAdapter = new ApprovalProcessAdapter();//流程
        rvApprovalProcess.setAdapter(mApprovalProcessAdapter);
    }

    @Override
    public void onCancelApproveDetail(CancelApproveDetailRespModel model) {//注销代理商审批详情
        tvInitiateCancellationTime.setText("发起时间：" +model.getApplyDate());
        GlideUtils.showCircleImageViewToAvatar(model.getUserProfileImage(), ivUserAvatarApprovalDetail);
        tvUserNameApprovalDetail.setText(model.getUserName());
        tvPreviousApprovalDetail.setText(model.getParentUserName());
        tvRelationApprovalDetail.setText(model.getRelation());
        // The only place the process list gets rows: it is replaced with the reply's nodes.
        mApprovalProcessAdapter.setList(model.getNodes());
    }

    @Override
    public void fail(String s) {//请求失败时显示列表传入的数据
        tvInitiateCancellationTime.setText("发起时间：" + listBean.getApplyDate());
        GlideUtils.showCircleImageViewToAvatar(listBean.getUserProfileImage(), ivUserAvatarApprovalDetail);
        tvUserNameApprovalDetail.setText(listBean.getUserName());
        tvPreviousApprovalDetail.setText(listBean.getParentUserName());
        tvRelationApprovalDetail.setText(listBean.getRelation());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mUnbinder)
            mUnbinder.unbind();
    }

    @Override
    public Context getContext() {
        // Meets the view contract by handing out the activity itself as the context.
        return this;
    }
}
