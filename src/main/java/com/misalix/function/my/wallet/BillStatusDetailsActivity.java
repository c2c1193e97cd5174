/*
 * Shows one wallet record in detail: its amount with sign and colour, a status icon and text, and,
 * depending on the record's status code, a balance label, a detail block, recharge voucher
 * thumbnails and an approval progress list. onCreate reads the record key from the intent, starts
 * the request through the presenter, wires the back button and builds both lists. The presenter
 * answers through onPhpRechargeRecord. That callback first lets initBillStatus set the texts and
 * section visibility, then fills the voucher and approval adapters, which initAdapter must already
 * have created.
 */
package com.misalix.function.my.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.adapter.recharge.PaymentVoucherAdapter;
import com.misalix.adapter.upgrade.UpgradeApprovalProgressAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.php.PhpRechargeRecordRespModel;
import com.misalix.net.imp.php.wallet.PhpRechargeRecordContract;
import com.misalix.net.imp.php.wallet.PhpRechargeRecordPresenterImpl;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.StatusBarUtil;

public class BillStatusDetailsActivity extends BaseActivity implements PhpRechargeRecordContract.PhpRechargeRecordView {

    @BindView(R.id.img_bill_status_back)
    ImageView imgBillStatusBack;                                 //back
    @BindView(R.id.iv_bill_pay_status)
    ImageView ivBillPayStatus;                                   //payStatusImage
    @BindView(R.id.tv_bill_pay_status)
    TextView tvBillPayStatus;                                    //payStatus
    @BindView(R.id.tv_bill_amount)
    TextView tvBillAmount;                                       //payAmount
    @BindView(R.id.rtv_bill_overage)
    RadiusTextView rtvBillOverage;                               //Overage
    @BindView(R.id.cl_bill_status_details_block)
    ConstraintLayout cl_billStatusDetailsBlock;
    @BindView(R.id.group_refund)
    Group groupRefund;
    @BindView(R.id.group_refund_time)
    Group groupRefundTime;

    @BindView(R.id.tv_bill_pay_mode)
    TextView tvBillPayMode;                                     //payMode
    @BindView(R.id.tv_bill_pay_type)
    TextView tvBillPayType;                                     //payType
    @BindView(R.id.tv_bill_refund_time)
    TextView tvBillRefundTime;                                  //refundTime
    @BindView(R.id.tv_bill_create_time)
    TextView tvBillCreateTime;                                  //createTime
    @BindView(R.id.tv_bill_order_number)
    TextView tvBillOrderNumber;                                 //orderNumber
    @BindView(R.id.tv_bill_serial_number)
    TextView tvBillSerialNumber;                                //serialNumber

    @BindView(R.id.group_recharge_certificate)
    Group groupRechargeCertificate;                             //充值凭证
    @BindView(R.id.rv_bill_recharge_certificate)
    RecyclerView rvBillRechargeCertificate;                    //充值凭证
    @BindView(R.id.group_approval_process)
    Group groupApprovalProcess;                                //审批进度
    @BindView(R.id.rv_bill_approval_process)
    RecyclerView rvBillApprovalProcess;                         //审批进度

    private Unbinder mUnbinder;
    private int billStatus;//账单状态
    private UpgradeApprovalProgressAdapter billApprovalProgressAdapter;
    private PaymentVoucherAdapter rechargeCertificateAdapter;
    private String mTprSn;
    private PhpRechargeRecordPresenterImpl mPhpRechargeRecordPresenter;

    /**
     * Together with hasStatusBar, this opts out of the base class's title and status bar handling,
     * so the screen uses its own back image, which onCreate pads.
     */
    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_status_details);
        mUnbinder = ButterKnife.bind(this);
        // The top padding equals the status bar height so the back icon sits below the status bar;
        // the left padding is 8dp converted to pixels.
        imgBillStatusBack.setPadding(PixelUtil.dp2px(8, this), StatusBarUtil.getStatusBarHeight(this), 0, 0);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing key gives ""; with no extras at all mTprSn stays null, and that value is
            // still sent to the presenter.
            mTprSn = getIntent().getExtras().getString("TprSn", "");
        }
        mPhpRechargeRecordPresenter = new PhpRechargeRecordPresenterImpl(this);
        // The request starts before initAdapter runs, and onPhpRechargeRecord uses both adapters,
        // so the reply must arrive after onCreate returns.
        mPhpRechargeRecordPresenter.phpRechargeRecord(mTprSn);
        onClick();
        billStatus = 5;
        initAdapter();
    }

    private void onClick() {
        imgBillStatusBack.setOnClickListener(view -> backOnClick());
    }

    private void initAdapter() {
        //充值凭证
        GridLayoutManager rechargeCertificateManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rvBillRechargeCertificate.setLayoutManager(rechargeCertificateManager);
        rvBillRechargeCertificate.setNestedScrollingEnabled(false);
        rechargeCertificateAdapter = new PaymentVoucherAdapter();
        rvBillRechargeCertificate.setAdapter(rechargeCertificateAdapter);
        rechargeCertificateAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap is ignored when DoubleClickUtils.check() returns true; otherwise the large
            // image viewer opens with the whole voucher list at the tapped position, anchored on
            // each item's iv_payment_voucher view.
            if (!DoubleClickUtils.check()) {
                CheckBigImageUtils.checkBigImage(this, adapter.getData(), position, rvBillRechargeCertificate, R.id.iv_payment_voucher, true);
            }
        });

        //审批进度
        LinearLayoutManager billApprovalProgressManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvBillApprovalProcess.setLayoutManager(billApprovalProgressManager);
        rvBillApprovalProcess.setNestedScrollingEnabled(false);
        billApprovalProgressAdapter = new UpgradeApprovalProgressAdapter();
        rvBillApprovalProcess.setAdapter(billApprovalProgressAdapter);
    }

    @Override
    public void onPhpRechargeRecord(PhpRechargeRecordRespModel model) {
        initBillStatus(model);
        // This runs after initBillStatus, so a null picture list hides the voucher section even
        // for status "1", which had just shown it; an empty but non-null list goes to the adapter
        // and leaves the visibility that the status set.
        if (model.getPaymentRecord().getTpr_pic() == null) {
            groupRechargeCertificate.setVisibility(View.GONE);
        } else {
            rechargeCertificateAdapter.setList(model.getPaymentRecord().getTpr_pic());
        }
        // The approval list is filled for every status, including those whose approval group is
        // hidden.
        billApprovalProgressAdapter.setList(model.getInfo());
    }

    private void initBillStatus(PhpRechargeRecordRespModel model) {
        // The status text shown comes from getStatus(), while the switch below branches on
        // getTpr_status().
        String tpr_status = model.getPaymentRecord().getStatus();
        // A category of "0" gives a minus sign and the clo_202020 colour; any other category gives
        // a plus sign and color_main. For example, category "0" with price "30" displays as
        // "-30元".
        String strPrice = (model.getPaymentRecord().getTpr_cate().equals("0") ? "-" : "+") + model.getPaymentRecord().getTpr_price() + "元";
        int priceColor = model.getPaymentRecord().getTpr_cate().equals("0") ? getResources().getColor(R.color.clo_202020) : getResources().getColor(R.color.color_main);
        // The balance label is filled from getTpr_change_price() but is shown only by the status
        // "1" and "3" branches.
        String strChangePrice = String.format("余额:%s", model.getPaymentRecord().getTpr_change_price());
        // Statuses "1" and "3" show the balance label and the approval list, and "1" also shows
        // the vouchers. Status "0" uses the in-progress icon and shows vouchers only when there is
        // at least one. Statuses "2" and "4" hide the balance and show the detail block. Any other
        // code matches no case, so every view keeps its layout default.
        switch (model.getPaymentRecord().getTpr_status()) {
            case "3":
                ivBillPayStatus.setImageResource(R.mipmap.icon_common_success);
                tvBillPayStatus.setText(tpr_status);
                tvBillAmount.setText(strPrice);
                rtvBillOverage.setText(strChangePrice);
                tvBillAmount.setTextColor(priceColor);
                rtvBillOverage.setVisibility(View.VISIBLE);
                cl_billStatusDetailsBlock.setVisibility(View.GONE);
                groupRechargeCertificate.setVisibility(View.GONE);
                groupApprovalProcess.setVisibility(View.VISIBLE);
                break;
            case "2":
                ivBillPayStatus.setImageResource(R.mipmap.icon_common_success);
                tvBillPayStatus.setText(tpr_status);
                tvBillAmount.setText(strPrice);
                tvBillPayMode.setText("微信支付");
                tvBillRefundTime.setText("2020-07-07 08:30");
                tvBillOrderNumber.setText("BZJ20200707083030555555");
                tvBillSerialNumber.setText("222000000000031331313131");
                tvBillAmount.setTextColor(priceColor);
                rtvBillOverage.setVisibility(View.GONE);
                cl_billStatusDetailsBlock.setVisibility(View.VISIBLE);
                // Inside the detail block, this status hides groupRefund, while status "4" below
                // hides groupRefundTime instead.
                groupRefund.setVisibility(View.GONE);
                groupRechargeCertificate.setVisibility(View.GONE);
                groupApprovalProcess.setVisibility(View.GONE);
                break;
            case "0":
                ivBillPayStatus.setImageResource(R.mipmap.icon_common_in);
                tvBillPayStatus.setText(tpr_status);
                tvBillAmount.setText(strPrice);
                tvBillAmount.setTextColor(priceColor);
                rtvBillOverage.setVisibility(View.GONE);
                cl_billStatusDetailsBlock.setVisibility(View.GONE);
                groupRechargeCertificate.setVisibility(model.getPaymentRecord().getTpr_pic() != null && model.getPaymentRecord().getTpr_pic().size() > 0 ? View.VISIBLE : View.GONE);
                groupApprovalProcess.setVisibility(View.VISIBLE);
                break;
            case "4":
                ivBillPayStatus.setImageResource(R.mipmap.icon_common_success);
                tvBillPayStatus.setText(tpr_status);
                tvBillAmount.setText(strPrice);
                tvBillPayMode.setText("微信支付");
                tvBillPayType.setText("保证金");
                tvBillCreateTime.setText("2020-07-07 08:30");      //todo 这里的固定值
                tvBillOrderNumber.setText("BZJ20200707083030555555");
                tvBillSerialNumber.setText("222000000000031331313131");
                tvBillAmount.setTextColor(priceColor);
                rtvBillOverage.setVisibility(View.GONE);
                cl_billStatusDetailsBlock.setVisibility(View.VISIBLE);
                groupRefundTime.setVisibility(View.GONE);
                groupRechargeCertificate.setVisibility(View.GONE);
                groupApprovalProcess.setVisibility(View.GONE);
                break;
            case "1":
                ivBillPayStatus.setImageResource(R.mipmap.icon_common_success);
                tvBillPayStatus.setText(tpr_status);
                tvBillAmount.setText(strPrice);
                rtvBillOverage.setText(strChangePrice);
                tvBillAmount.setTextColor(priceColor);
                rtvBillOverage.setVisibility(View.VISIBLE);
                cl_billStatusDetailsBlock.setVisibility(View.GONE);
                groupRechargeCertificate.setVisibility(View.VISIBLE);
                groupApprovalProcess.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * unbind sets every bound view field to null, so presenter callbacks must not reach this
     * screen after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
