/*
 * Creates a deposit recharge order from intent extras and shows its amount, subject, order number
 * and WeChat payment method. onCreate sends a RechargeWarrantReqModel through
 * UpgradeWarrantPresenterImpl. onRechargeWarrant stores the returned order number, and the confirm
 * button uses it to query the payment status. Without extras neither the presenter nor the order
 * number is ever set, so the confirm button does nothing.
 */
package com.misalix.function.agent;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.req.warrant.RechargeWarrantReqModel;
import com.misalix.model.resp.warrant.RechargeApplyRespModel;
import com.misalix.model.resp.warrant.RechargeWarrantRespModel;
import com.misalix.model.resp.warrant.RechargeWarrantStatusRespModel;
import com.misalix.net.imp.warrant.UpgradeWarrantContract;
import com.misalix.net.imp.warrant.UpgradeWarrantPresenterImpl;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.WeChatUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 保证金提交
 */
public class WarrantRechargeActivity extends BaseActivity implements UpgradeWarrantContract.UpgradeWarrantView {

    @BindView(R.id.img_warrant_recharge_back)
    ImageView iconBack;
    @BindView(R.id.tv_warrant_amount_recharge)
    TextView tvWarrantAmountRecharge;
    @BindView(R.id.tv_warrant_amount)
    TextView tvWarrantAmount;
    @BindView(R.id.tv_warrant_payment_method)
    TextView tvWarrantPaymentMethod;
    @BindView(R.id.tv_warrant_order_num)
    TextView tvWarrantOrderNum;
    @BindView(R.id.rtv_confirm_warrant_pay)
    RadiusTextView rtvConfirmWarrantPay;
    @BindView(R.id.title_warrant_text)
    TextView titleWarrantText;

    private Unbinder mUnbinder;

    private String orderNo;

    private UpgradeWarrantPresenterImpl mUpgradeWarrantPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warrant_recharge);
        mUnbinder = ButterKnife.bind(this);
        // Pads the back icon by 8dp on the left and by the status bar height on top, because this
        // screen reserves no status bar space.
        iconBack.setPadding(PixelUtil.dp2px(8, WarrantRechargeActivity.this), StatusBarUtil.getStatusBarHeight(WarrantRechargeActivity.this), 0, 0);
        // Requests light status bar text over this screen's own header.
        ImmersionBar.with(this).statusBarDarkFont(false, 1f).init();
        if (getIntent() != null && getIntent().getExtras() != null){
            //订单类型
            int orderType = getIntent().getIntExtra("Order_Type", 0);
            //充值金额
            BigDecimal amount = new BigDecimal(getIntent().getStringExtra("Recharge_Amount"));
            // Defaults to 0 when the extra is absent.
            Long id = getIntent().getLongExtra("Level_UpgradeId", 0L);
            mUpgradeWarrantPresenter = new UpgradeWarrantPresenterImpl(this);
            // The presenter is created only on this path, which the click guard below depends on.
            mUpgradeWarrantPresenter.rechargeWarrant(new RechargeWarrantReqModel(orderType, amount, id));
        }
        onClick();

        tvWarrantPaymentMethod.setText(getString(R.string.wechat_pay));

    }

    private void onClick() {

        rtvConfirmWarrantPay.setOnClickListener(view -> {
            //保证金充值状态查询
            if (mUpgradeWarrantPresenter == null || orderNo == null) {
                return;
            }
            // The confirm tap only queries the status of the stored order.
            mUpgradeWarrantPresenter.rechargeWarrantStatus(orderNo);
        });
        iconBack.setOnClickListener(view -> backOnClick());
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }
    
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRechargeApply(RechargeApplyRespModel rechargeApplyRespModel) {

    }

    @Override
    public void onRechargeWarrant(RechargeWarrantRespModel rechargeWarrantRespModel) {
        // Stores the order number that the confirm button later uses.
        orderNo = rechargeWarrantRespModel.getOrderNo();
        // The pattern adds grouping and two decimals, for example 12345.6 becomes "¥12,345.60".
        tvWarrantAmount.setText(new DecimalFormat("¥#,##0.00").format(rechargeWarrantRespModel.getAmount()));
        tvWarrantOrderNum.setText(rechargeWarrantRespModel.getOrderNo());
        tvWarrantAmountRecharge.setText(rechargeWarrantRespModel.getSubject());
    }

    @Override
    public void fail(String msg) {
        // Every presenter failure is shown as a short toast with the given message.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onRechargeWarrantStatus(RechargeWarrantStatusRespModel rechargeWarrantStatusRespModel) {

        // The status response only triggers a check that WeChat is installed, with a toast when it
        // is missing.
        if (!WeChatUtils.isInstallWeChat(WarrantRechargeActivity.this)){
            ToastUtils.showShortToast(getString(R.string.no_found_wechat));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the base class has handled destruction.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
