/*
 * Shows one upgrade approval. onCreate reads the order type and the order number from the
 * launching intent and asks MyUpgradePresenterImpl for the details, passing itself as the view.
 * The presenter answers through onMyUpgradeDetail, which fills the text fields, works out the
 * purchase amount and appends any attachment images to a four-column grid. Tapping an image hands
 * the whole list and the tapped position to CheckBigImageUtils.
 */
package com.misalix.function.approval.upgrade;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.recharge.PaymentVoucherAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.MyUpgradeDetailRespModel;
import com.misalix.model.resp.upgrade.MyUpgradeRespModel;
import com.misalix.net.imp.approval.MyUpgradeContract;
import com.misalix.net.imp.approval.MyUpgradePresenterImpl;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.ToastUtils;

/**
 * 我的升级 审批详情
 */
public class MyUpgradeDetailActivity extends BaseActivity implements MyUpgradeContract.MyUpgradeView {

    @BindView(R.id.tv_upgrade_user_name)
    TextView tvUpgradeUserName;
    @BindView(R.id.tv_upgrade_time)
    TextView tvUpgradeTime;
    @BindView(R.id.tv_upgrade_type)
    TextView tvUpgradeType;
    @BindView(R.id.tv_upgrade_content)
    TextView tvUpgradeContent;
    @BindView(R.id.tv_upgrade_superior)
    TextView tvUpgradeSuperior;
    @BindView(R.id.tv_upgrade_redemption_code_name)
    TextView tvUpgradeRedemptionCodeName;
    @BindView(R.id.tv_upgrade_redemption_code)
    TextView tvUpgradeRedemptionCode;
    @BindView(R.id.tv_upgrade_margin_payment)
    TextView tvUpgradeMarginPayment;
    @BindView(R.id.tv_upgrade_purchase_amount)
    TextView tvUpgradePurchaseAmount;
    @BindView(R.id.tv_upgrade_aggregate_amount)
    TextView tvUpgradeAggregateAmount;
    @BindView(R.id.tv_upgrade_aggregate_amount_tips)
    TextView tvUpgradeAggregateAmountTips;
    @BindView(R.id.rv_upgrade_detail_voucher)
    RecyclerView rvUpgradeDetailVoucher;
    @BindView(R.id.tv_current_approver)
    TextView tvCurrentApprover;

    private Unbinder mUnbinder;

    private PaymentVoucherAdapter mVoucherAdapter;

    /**
     * Created only when the intent carries extras; otherwise it stays null and no request is sent.
     */
    private MyUpgradePresenterImpl myUpgradePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_upgrade_detail);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.my_upgrade_detail);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt gives 0 when the key is missing, and getString gives null.
            int orderType = getIntent().getExtras().getInt("OrderType");
            String orderNo = getIntent().getExtras().getString("OrderNo");
            myUpgradePresenter = new MyUpgradePresenterImpl(this);
            myUpgradePresenter.myUpgradeDetail(orderType, orderNo);
        }
        // Runs whether or not a request was sent. The adapter must exist before onMyUpgradeDetail
        // arrives, because that callback adds to it.
        initAdapter();

        // A tap on the tip view shows a centred toast with the label for the total.
        tvUpgradeAggregateAmountTips.setOnClickListener(view ->
                ToastUtils.showShortCenterToast("费用总额")
        );
    }

    private void initAdapter() {
        // Four columns, so 6 attachments fill one row of 4 and a second row of 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rvUpgradeDetailVoucher.setLayoutManager(gridLayoutManager);
        // Lets the grid scroll along with its parent instead of on its own.
        rvUpgradeDetailVoucher.setNestedScrollingEnabled(false);
        mVoucherAdapter = new PaymentVoucherAdapter();
        rvUpgradeDetailVoucher.setAdapter(mVoucherAdapter);

        mVoucherAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the image only when DoubleClickUtils.check() returns false.
            if (!DoubleClickUtils.check()) {
                // Passes the adapter's full list and the tapped position, plus the grid and the id
                // of the image view inside each item.
                CheckBigImageUtils.checkBigImage(this, adapter.getData(), position, rvUpgradeDetailVoucher,
                        R.id.iv_payment_voucher, true);
            }
        });
    }

    @Override
    public void onMyUpgradePage(MyUpgradeRespModel model) {
    }

    @Override
    public void onMyUpgradeDetail(MyUpgradeDetailRespModel model) {
        tvUpgradeUserName.setText(model.getApplyUserName());
        tvUpgradeTime.setText(model.getApplyTime());

        String upgradeType = "";
        // Order type 1 shows the recharge label and 2 the purchase label; any other value leaves
        // the field empty.
        if (model.getOrderType() == 1) {
            upgradeType = "充值";
        } else if (model.getOrderType() == 2) {
            upgradeType = "采购";
        }
        tvUpgradeType.setText(upgradeType);
        tvUpgradeContent.setText(model.getContent());
        tvUpgradeSuperior.setText(model.getApplyUserParentName());
        tvUpgradeRedemptionCodeName.setText(model.getVoucherName());
        tvUpgradeRedemptionCode.setText(model.getVoucherCode());

        tvUpgradeMarginPayment.setText(String.format(getString(R.string.yuan_symbol_format), model.getDepositAmount()));
        // The purchase amount is the order total minus the deposit: a 1000 total with a 200
        // deposit shows 800. Both getters must return non-null values here.
        tvUpgradePurchaseAmount.setText(String.format(getString(R.string.yuan_symbol_format),
                model.getApplyOrderAmount().subtract(model.getDepositAmount())));
        // The total shown is the full order amount, with the deposit included.
        tvUpgradeAggregateAmount.setText(String.format(getString(R.string.yuan_symbol_format), model.getApplyOrderAmount()));
        tvCurrentApprover.setText(model.getCurrentApproveUserName());
        // A null attachment list leaves the grid unchanged.
        if (model.getAttachments() != null) {
            mVoucherAdapter.addData(model.getAttachments());
        }
    }

    @Override
    public void fail(String message) {
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate did not reach ButterKnife.bind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
