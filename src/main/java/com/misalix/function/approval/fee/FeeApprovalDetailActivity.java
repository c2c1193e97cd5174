/*
 * Shows one expense order for approval. It reads the order number and page status from the intent
 * extras, asks a presenter for the order detail, and fills the views when onExpenseOrderDetail is
 * called back. The right button submits to the platform for level id 7 and agrees directly
 * otherwise; the left button rejects. Other taps open the applicant's profile, the order detail or
 * close the screen. The results of these operations and any failures are not acted on here.
 */
package com.misalix.function.approval.fee;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.adapter.recharge.PaymentVoucherAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.function.shops.set.ShopsCompositionInfoAct;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ExpenseOrderAgreeDirectReqBean;
import com.misalix.model.resp.ExpenseOrderDetailRespBean;
import com.misalix.net.imp.approval.ExpenseOperateContract;
import com.misalix.net.imp.approval.ExpenseOperatePresenterImpl;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

/**
 * 类名：费用审批详情
 */
public class FeeApprovalDetailActivity extends BaseActivity implements ExpenseOperateContract.ExpenseOperateView {

    @BindView(R.id.tv_fee_user_name)
    TextView tvFeeUserName;
    @BindView(R.id.tv_fee_time)
    TextView tvFeeTime;
    @BindView(R.id.rtv_fee_approval_left)
    RadiusTextView rtvFeeApprovalLeft;
    @BindView(R.id.rtv_fee_approval_right)
    RadiusTextView rtvFeeApprovalRight;
    @BindView(R.id.rtv_fee_approval_close)
    RadiusTextView rtvFeeApprovalClose;
    @BindView(R.id.tv_fee_charged_expenses_tips)
    TextView tvFeeChargedExpensesTips;
    @BindView(R.id.tv_fee_recharge_amount)
    TextView tvFeeRechargeAmount;
    @BindView(R.id.rtv_fee_data)
    RadiusTextView rtvFeeData;
    @BindView(R.id.tv_fee_type)
    TextView tvFeeType;
    @BindView(R.id.tv_fee_content)
    TextView tvFeeContent;
    @BindView(R.id.tv_fee_content_tips)
    TextView tvFeeContentTips;
    @BindView(R.id.tv_fee_superior)
    TextView tvFeeSuperior;
    @BindView(R.id.tv_fee_redemption_code)
    TextView tvFeeRedemptionCode;
    @BindView(R.id.tv_fee_redemption_code_name)
    TextView tvFeeRedemptionCodeName;
    @BindView(R.id.tv_fee_approver)
    TextView tvFeeApprover;
    @BindView(R.id.tv_fee_approver_time)
    TextView tvFeeApproverTime;
    @BindView(R.id.tv_fee_margin_payment)
    TextView tvFeeMarginPayment;
    @BindView(R.id.tv_fee_purchase_amount)
    TextView tvFeePurchaseAmount;
    @BindView(R.id.tv_fee_aggregate_cost)
    TextView tvFeeAggregateCost;
    @BindView(R.id.tv_fee_deposit_transfer)
    TextView tvFeeDepositTransfer;
    @BindView(R.id.tv_fee_info_replenishment_amount)
    TextView tvFeeInfoReplenishmentAmount;
    @BindView(R.id.tv_fee_info_aggregate_cost)
    TextView tvFeeInfoAggregateCost;
    @BindView(R.id.tv_fee_fee_need_pay)
    TextView tvFeeNeedPay;
    @BindView(R.id.tv_fee_info_payment_voucher_tips)
    TextView tvFeeInfoPaymentVoucherTips;
    @BindView(R.id.rv_recharge_detail_img)
    RecyclerView rvRechargeDetailImg;
    @BindView(R.id.rv_fee_payment_voucher_upload)
    RecyclerView rvFeePaymentVoucherUpload;

    private Unbinder mUnbinder;
    private ExpenseOperatePresenterImpl expenseOperatePresenter;
    /**
     * Stays null when the intent has no extras, and is still passed to every presenter call.
     */
    private String mOrderNo;
    /**
     * Defaults to 0 when the extra is missing; values 1 to 3 show the close button.
     */
    private int mPageStatus;
    /**
     * Stays null until the detail response arrives, which keeps the profile tap inactive until
     * then.
     */
    private Long mApplyUserId;
    private PaymentVoucherAdapter paymentVoucherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_approval_detail);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.approval_details);

        if (getIntent() != null && getIntent().getExtras() != null) {
            mOrderNo = getIntent().getExtras().getString("OrderNo");
            mPageStatus = getIntent().getExtras().getInt("PageStatus", 0);
        }
        expenseOperatePresenter = new ExpenseOperatePresenterImpl(this);
        // onExpenseOrderDetail adds to paymentVoucherAdapter, which initViews creates just below,
        // so the response must arrive after initViews has run.
        expenseOperatePresenter.expenseOrderDetail(mOrderNo);
        initViews();
        onClick();

    }

    private void initViews() {
        // Level 7 relabels the right button as a platform submit and hides the voucher upload
        // area. Other levels label it agree and show that area.
        if (Integer.parseInt(SpfUtils.getLevelId(this)) == 7) {
            rtvFeeApprovalRight.setText(getString(R.string.fee_join_platform_submit));
            tvFeeInfoPaymentVoucherTips.setVisibility(View.GONE);
            rvFeePaymentVoucherUpload.setVisibility(View.GONE);
        } else {
            rtvFeeApprovalRight.setText(getString(R.string.agree));
            tvFeeInfoPaymentVoucherTips.setVisibility(View.VISIBLE);
            rvFeePaymentVoucherUpload.setVisibility(View.VISIBLE);
        }

        // Status 0 or any value outside 1 to 3 leaves the close button at its layout visibility.
        if (mPageStatus == 1 || mPageStatus == 2 || mPageStatus == 3 || mPageStatus == 2) {
            rtvFeeApprovalClose.setVisibility(View.VISIBLE);
        }

        initVoucherAdapter();
    }

    private void onClick() {
        rtvFeeData.setOnClickListener(v -> {
            if (mApplyUserId == null) {
                return;
            }

            Bundle bundle = new Bundle();
            // The flag and id tell ShopsCompositionInfoAct to show another user's profile, the
            // applicant's.
            bundle.putBoolean("From_Other", true);
            bundle.putLong("id", mApplyUserId);
            goToActivity(ShopsCompositionInfoAct.class, bundle);
        });

        //拒绝
        rtvFeeApprovalLeft.setOnClickListener(v -> {
            expenseOperatePresenter.feeApprovalReject(mOrderNo);
        });

        //同意
        rtvFeeApprovalRight.setOnClickListener(v -> {
            // The level is read again at click time, so the action matches the label chosen in
            // initViews.
            if (Integer.parseInt(SpfUtils.getLevelId(this)) == 7) {
                //平台提交
                expenseOperatePresenter.expenseLevel2AddPlatform(mOrderNo, null);
            } else {
                //直接同意
                ExpenseOrderAgreeDirectReqBean agreeDirectReqBean = new ExpenseOrderAgreeDirectReqBean();
                agreeDirectReqBean.setOrderNo(mOrderNo);
                expenseOperatePresenter.expenseOrderAgreeDirect(agreeDirectReqBean);
            }
        });

        //已代扣费用
        tvFeeChargedExpensesTips.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", mOrderNo);
            // Uses the key orderNo, in lower camel case, unlike the OrderNo extra this screen
            // reads.
            goToActivity(OrderDetailAct.class, bundle);
        });

        //关闭
        rtvFeeApprovalClose.setOnClickListener(v -> backOnClick());
    }

    /**
     * 初始化支付凭证列表
     */
    private void initVoucherAdapter() {
        //网格样式
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        // Attachments show as a 4-column grid. Nested scrolling is off so the grid scrolls with
        // its enclosing view.
        rvRechargeDetailImg.setLayoutManager(gridLayoutManager);
        rvRechargeDetailImg.setNestedScrollingEnabled(false);
        paymentVoucherAdapter = new PaymentVoucherAdapter();
        rvRechargeDetailImg.setAdapter(paymentVoucherAdapter);
        paymentVoucherAdapter.setOnItemClickListener((adapter, view, position) -> {
            //防连击
            if (!DoubleClickUtils.check()) {
                // Passes the whole attachment list with the tapped position, plus the grid and
                // image id so each preview can be tied to its thumbnail.
                CheckBigImageUtils.checkBigImage(FeeApprovalDetailActivity.this, adapter.getData(), position, rvRechargeDetailImg, R.id.iv_payment_voucher, true);
            }
        });
    }

    @Override
    public void onExpenseOrderDetail(ExpenseOrderDetailRespBean bean) {
        ExpenseOrderDetailRespBean.InfoBean info = bean.getInfo();
        mApplyUserId = info.getApplyUserId();
        tvFeeUserName.setText(info.getApplyUserName());
        tvFeeTime.setText(info.getApplyTime());
        // Order type 1 shows as upgrade recharge, and any other value as upgrade purchase.
        tvFeeType.setText(info.getOrderType() == 1 ? "升级充值" : "升级采购");
        tvFeeContent.setText(info.getContent());
        // The content text and its label are hidden together when the content is empty.
        tvFeeContent.setVisibility(StringUtils.isEmpty(info.getContent()) ? View.GONE : View.VISIBLE);
        tvFeeContentTips.setVisibility(StringUtils.isEmpty(info.getContent()) ? View.GONE : View.VISIBLE);
        tvFeeSuperior.setText(info.getApplyUserParentName());

        // The voucher name and code rows appear only when present; otherwise they keep their
        // layout visibility.
        if (!StringUtils.isEmpty(info.getVoucherName())) {
            tvFeeRedemptionCodeName.setText(info.getVoucherName());
            tvFeeRedemptionCodeName.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_fee_redemption_code_tips_name_tips).setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(info.getVoucherCode())) {
            tvFeeRedemptionCode.setText(info.getVoucherCode());
            tvFeeRedemptionCode.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_fee_redemption_code_tips).setVisibility(View.VISIBLE);
        }

        tvFeeApprover.setText(String.format(getString(R.string.fee_approver_format), ""));
        tvFeeApproverTime.setText("2020-11-12 10:10");
        tvFeeMarginPayment.setText(String.format(getString(R.string.yuan_symbol_format), info.getDepositAmount()));
        // Purchase amount is the order amount minus the deposit, using BigDecimal, so neither may
        // be null: 1000 minus 200 shows 800.
        tvFeePurchaseAmount.setText(String.format(getString(R.string.yuan_symbol_format), info.getApplyOrderAmount().subtract(info.getDepositAmount())));
        tvFeeAggregateCost.setText(String.format(getString(R.string.yuan_symbol_format), info.getApplyOrderAmount()));
        tvFeeRechargeAmount.setText("");
        // getAttachments must not be null. addData appends, so a second detail response would add
        // the images again.
        if (info.getAttachments().size() > 0) {
            paymentVoucherAdapter.addData(info.getAttachments());
        }
        tvFeeDepositTransfer.setText(String.format(getString(R.string.yuan_symbol_format), info.getDepositAmount()));
        // Replenishment is the submitted amount minus the deposit: 1500 minus 200 shows 1300.
        tvFeeInfoReplenishmentAmount.setText(String.format(getString(R.string.yuan_symbol_format), info.getSubmitOrderAmount().subtract(info.getDepositAmount())));
        tvFeeInfoAggregateCost.setText(String.format(getString(R.string.yuan_symbol_format), info.getSubmitOrderAmount()));
        tvFeeNeedPay.setText("");
    }

    /**
     * The agree, platform submit and reject callbacks do nothing, so the screen stays as first
     * loaded after an operation.
     */
    @Override
    public void onExpenseOrderAgreeDirect(BaseModel baseModel) {

    }

    @Override
    public void onExpenseLevel2AddPlatform(BaseModel baseModel) {

    }

    @Override
    public void expenseReject(BaseModel baseModel) {

    }

    @Override
    public void expenseLevel2Reject(BaseModel baseModel) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views; the null check covers an onCreate that ended before binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void fail(String code) {

    }

    @Override
    public Context getContext() {
        // Hands the activity itself to the presenter as its Context.
        return this;
    }
}
