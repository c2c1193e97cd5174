/*
 * Shows the state of one recharge record, chosen by the "BizId" extra. The screen has an approval
 * status with an icon, a signed amount, a grid of payment voucher images and a list of approval
 * steps. onCreate asks PhpRechargeRecordPresenterImpl for the record, with this activity as its
 * view. onPhpRechargeRecord then fills the screen when the result arrives. The activity draws its
 * own back button and turns off the base status bar and title.
 */
package com.misalix.function.agent;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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

/**
 * 升级流水凭证
 */
public class UpgradeRecStatusActivity extends BaseActivity implements PhpRechargeRecordContract.PhpRechargeRecordView{

    @BindView(R.id.img_upgrade_rec_back)
    ImageView imgUpgradeRecBack;
    @BindView(R.id.iv_upgrade_approval_status)
    ImageView ivUpgradeApprovalStatus;
    @BindView(R.id.tv_upgrade_approval_status)
    TextView tvUpgradeApprovalStatus;
    @BindView(R.id.tv_upgrade_approval_amount)
    TextView tvUpgradeApprovalAmount;
    @BindView(R.id.rv_recharge_certificate)
    RecyclerView rvRechargeCertificate;
    @BindView(R.id.rv_upgrade_approval_process)
    RecyclerView rvUpgradeApprovalProcess;

    private Unbinder mUnbinder;
    private PaymentVoucherAdapter rechargeCertificateAdapter;
    private UpgradeApprovalProgressAdapter upgradeApprovalProgressAdapter;

    private String bizId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_rec_status);
        mUnbinder = ButterKnife.bind(this);
        // Left padding is 8dp and top padding is the status bar height, so the back icon sits
        // below the status bar, which this screen does not reserve space for.
        imgUpgradeRecBack.setPadding(PixelUtil.dp2px(8, UpgradeRecStatusActivity.this), StatusBarUtil.getStatusBarHeight(UpgradeRecStatusActivity.this), 0, 0);
        if (getIntent() != null && getIntent().getExtras() != null){
            // bizId stays null when the intent has no extras, and the request below is made with
            // that null value.
            bizId = getIntent().getExtras().getString("BizId");
        }
        PhpRechargeRecordPresenterImpl phpRechargeRecordPresenter = new PhpRechargeRecordPresenterImpl(this);
        // The response handler writes to both adapters, and those adapters are created by
        // initAdapter.
        phpRechargeRecordPresenter.phpRechargeRecord(bizId);
        onClick();
        initAdapter();
    }

    private void initAdapter(){
        //支付凭证
        GridLayoutManager rvGl = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rvRechargeCertificate.setLayoutManager(rvGl);
        rvRechargeCertificate.setNestedScrollingEnabled(false);
        rechargeCertificateAdapter = new PaymentVoucherAdapter();
        rvRechargeCertificate.setAdapter(rechargeCertificateAdapter);
        rechargeCertificateAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The image opens only when DoubleClickUtils.check() returns false.
            if (!DoubleClickUtils.check()){
                // Passes the whole voucher list and the tapped position, along with the grid and
                // the image view id inside each row.
                CheckBigImageUtils.checkBigImage(this ,adapter.getData(), position, rvRechargeCertificate, R.id.iv_payment_voucher, true);
            }
        });

        //审批流程
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvUpgradeApprovalProcess.setLayoutManager(layoutManager);
        rvUpgradeApprovalProcess.setNestedScrollingEnabled(false);
        upgradeApprovalProgressAdapter = new UpgradeApprovalProgressAdapter();
        rvUpgradeApprovalProcess.setAdapter(upgradeApprovalProgressAdapter);
    }

    private void onClick() {
        imgUpgradeRecBack.setOnClickListener(view -> backOnClick());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected boolean hasStatusBar() {
        // Both this hook and hasTitle return false, and the layout's own back icon, padded in
        // onCreate, takes their place.
        return false;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    public Context getContext() {
        // The presenter receives this activity as its Context.
        return this;
    }

    @Override
    public void onPhpRechargeRecord(PhpRechargeRecordRespModel phpRechargeRecordRespModel) {
        // A status equal to "审批中" (under approval) selects the in-progress icon, and any other
        // status selects the success icon. The status text itself is shown unchanged.
        String auditStatus = phpRechargeRecordRespModel.getPaymentRecord().getStatus();
        boolean isApprove = auditStatus.equals("审批中");
        ivUpgradeApprovalStatus.setImageResource(isApprove ? R.mipmap.icon_common_in : R.mipmap.icon_common_success);
        PhpRechargeRecordRespModel.PaymentRecordBean paymentRecordBean = phpRechargeRecordRespModel.getPaymentRecord();
        tvUpgradeApprovalStatus.setText(paymentRecordBean.getStatus());
        // A tpr_cate of "0" gives a minus sign and any other value gives a plus sign. For example,
        // a price of "100" with category "0" shows "- 100元".
        tvUpgradeApprovalAmount.setText(String.format(paymentRecordBean.getTpr_cate().equals("0") ? "- %s元" : "+ %s元", paymentRecordBean.getTpr_price()));
        // Both lists are replaced wholesale by the response data.
        rechargeCertificateAdapter.setList(paymentRecordBean.getTpr_pic());
        upgradeApprovalProgressAdapter.setList(phpRechargeRecordRespModel.getInfo());
    }

    @Override
    public void fail(String msg) {

    }
}
