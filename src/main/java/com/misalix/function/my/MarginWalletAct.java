/*
 * Shows a wallet's balance and withdrawable amount on a full-screen page with its own header,
 * using two presenters that report back through the callbacks below. onCreate reads the wallet
 * type, title and recharge flag from the launching intent and moves the header below the status
 * bar. Online, it then requests the member account and the withdrawal amount; offline, it shows a
 * no-network panel that retries when tapped. The success and fail callbacks switch between the
 * balance views, the no-network panel and a service-error panel, and set the status bar font
 * colour. Clicks are dispatched by view id in onViewClicked.
 */
package com.misalix.function.my;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.function.my.wallet.BillRecordActivity;
import com.misalix.function.my.wallet.WalletRechargeNewActivity;
import com.misalix.function.my.withdrawal.WithdrawalAct;
import com.misalix.model.WalletModel;
import com.misalix.model.php.PhpWalletAccountRespModel;
import com.misalix.model.resp.WalletWithdrawMoneyModel;
import com.misalix.net.imp.my.wallet.WalletContract;
import com.misalix.net.imp.my.wallet.WalletPresenter;
import com.misalix.net.imp.my.wallet.money.WithdrawMoneyContract;
import com.misalix.net.imp.my.wallet.money.WithdrawMoneyPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.List;

public class MarginWalletAct extends BaseActivity implements WalletContract.IView, WithdrawMoneyContract.IView {
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_can_withdrawal)
    TextView tvCanWithdrawal;
    @BindView(R.id.tv_goto_withdrawal)
    TextView tvGotoWithdrawal;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.layout_type)
    ConstraintLayout layoutType;
    @BindView(R.id.tv_snail)
    TextView tvSnail;
    @BindView(R.id.tv_brilliant)
    TextView tvBrilliant;
    @BindView(R.id.view_snail)
    View viewSnail;
    @BindView(R.id.view_brilliant)
    View viewBrilliant;

    /**
     * Selected tab for changeStatus: 0 highlights the snail tab and 1 the brilliant tab.
     */
    private int status = 0;

    private WalletPresenter mWalletPresenter;
    /**
     * Wallet type from the intent extra "type", or 0 when the intent has no extras; it picks the
     * matching wallet in success and is passed on as Wallet_Type.
     */
    private int type;
    private WithdrawMoneyPresenter moneyPresenter;
    /**
     * Whether the recharge button is shown; it stays false when the intent carries no extras.
     */
    private boolean showGoRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_margin_wallet);
        mUnbinder = ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type", 0);
            tvTitle.setText(getIntent().getExtras().getString("name"));
            showGoRecharge = getIntent().getExtras().getBoolean("showGoRecharge");
        }
        // The tab row is hidden here and nothing in this class shows it again.
        layoutType.setVisibility(View.GONE);
        tvCharge.setVisibility(showGoRecharge ? View.VISIBLE : View.GONE);
        // A top margin equal to the status bar height keeps the header below the status bar area.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        rlLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams bgLayoutParams = (RelativeLayout.LayoutParams) viewBg.getLayoutParams();
        // The background grows by the status bar height and shrinks by 44dp, plus another 30dp
        // when the recharge button is hidden. For example, with a 72px status bar and 44dp and
        // 30dp converting to 132px and 90px, the height changes by 72 - 132 = -60px with recharge
        // shown, or by 72 - 90 - 132 = -150px without it.
        bgLayoutParams.height += statusBarHeight - (showGoRecharge ? 0 : PixelUtil.dp2px(30)) - PixelUtil.dp2px(44);
        viewBg.setLayoutParams(bgLayoutParams);
        // Kept invisible until a callback reports success or failure.
        viewBg.setVisibility(View.INVISIBLE);
        mWalletPresenter = new WalletPresenter(this);
        moneyPresenter = new WithdrawMoneyPresenter(this);
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            // The loading dialog is shown before both requests, and the callbacks dismiss it.
            moneyPresenter.getMemberAccount(String.valueOf(3));
            moneyPresenter.withdrawMoney();
        } else {
            // Offline case: dark status bar font and the dark back icon go with the no-network
            // panel shown over the hidden background.
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 1.0f)
                    .init();
            ivBack.setImageResource(R.mipmap.back);
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.layout_no_network, R.id.layout_service_error,R.id.rl_bill_record,
            R.id.tv_goto_withdrawal, R.id.tv_charge, R.id.tv_snail, R.id.tv_brilliant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.into_right, R.anim.out_right);
                break;
            case R.id.layout_no_network:
                // Retries only when the network is available and DoubleClickUtils.check returns
                // false, and shows the loading dialog first.
                if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
                    showLoadingDialog();
                    mWalletPresenter.getWalletData();
                    moneyPresenter.withdrawMoney();
                }
                break;
            case R.id.layout_service_error:
                // The service-error retry skips the network check and the loading dialog.
                if (!DoubleClickUtils.check()) {
                    mWalletPresenter.getWalletData();
                    moneyPresenter.withdrawMoney();
                }
                break;
            case R.id.rl_bill_record:
                Bundle bundle =new Bundle();
                // The bill record and recharge screens both receive the wallet type under the key
                // Wallet_Type.
                bundle.putInt("Wallet_Type",type);
                goToActivity(BillRecordActivity.class,bundle);
                break;
            case R.id.tv_goto_withdrawal:
                goToActivity(WithdrawalAct.class);
                break;
            case R.id.tv_charge:
                //充值
                Bundle bundle1 = new Bundle();
                bundle1.putInt("Wallet_Type", type);
                goToActivity(WalletRechargeNewActivity.class, bundle1);
                break;
            case R.id.tv_snail:
                status = 0;
                changeStatus();
                break;
            case R.id.tv_brilliant:
                status = 1;
                changeStatus();
                break;
        }
    }

    /**
     * Bold text and a visible underline view mark the selected tab; a status other than 0 or 1
     * would leave both tabs plain and both underlines gone.
     */
    private void changeStatus() {
        tvBrilliant.setTypeface(status == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvSnail.setTypeface(status == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        viewBrilliant.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        viewSnail.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * These three overrides return false to BaseActivity, and this class places the header and
     * sets the status bar font itself.
     */
    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean statusBarChangeToBlack() {
        return false;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    /**
     * Handles the wallet list result; the type parameter is a response code and shadows the wallet
     * type field, which is read as this.type.
     */
    @Override
    public void success(int type, List<WalletModel> walletList) {
        dismissLoadingDialog();
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        viewBg.setVisibility(View.VISIBLE);
        ImmersionBar.with(this)
                .statusBarDarkFont(type == 500, 1.0f)
                .init();
        // Scans the whole list, so when several entries share this.type the last one sets the
        // text; for example, an amount of 1234.5 formats as 1,234.50. With no match, the previous
        // text stays.
        if (walletList != null && !walletList.isEmpty()) {
            for (int i = 0; i < walletList.size(); i++) {
                if (this.type == walletList.get(i).getWalletType()) {
                    tvTotalMoney.setText(new DecimalFormat("#,##0.00").format(walletList.get(i).getAmount()));
                }
            }
        }
        // Code 500 is treated as a server error. The error panel cleared above is shown again with
        // the dark back icon, matching the dark status bar font chosen for 500.
        if (type == 500) {
            ivBack.setImageResource(R.mipmap.back);
            layoutServiceError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void success(int i, WalletWithdrawMoneyModel walletWithdrawMoneyModel) {
        // Only a 200 response with a body updates the views. The withdraw button is shown when the
        // amount is positive but is never hidden again here. The pattern puts literal text before
        // the number, so 50 is shown as that text followed by 50.00.
        if (i == 200 && walletWithdrawMoneyModel != null) {
            if (walletWithdrawMoneyModel.getDepositAmt() > 0) {
                tvGotoWithdrawal.setVisibility(View.VISIBLE);
            }
            tvCanWithdrawal.setText(new DecimalFormat("可提现金额：#,##0.00").format(walletWithdrawMoneyModel.getDepositAmt()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onCreate not having reached the bind call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void fail(String msg) {
        dismissLoadingDialog();
        // The UI updates are wrapped so that an exception from them is only logged.
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 1.0f)
                    .init();
            // On failure, the background is shown with the white back icon and a light status bar
            // font.
            viewBg.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.mipmap.back_white);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onGetMemberAccount(String type, PhpWalletAccountRespModel walletAccountRespModel) {
        dismissLoadingDialog();
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        viewBg.setVisibility(View.VISIBLE);
        // The account arrives as a string and is parsed with Double.valueOf before formatting, so
        // "1234.5" becomes 1,234.50; a non-numeric value throws NumberFormatException.
        tvTotalMoney.setText(new DecimalFormat("#,##0.00").format(Double.valueOf(walletAccountRespModel.getInfo().getAccount())));
    }

    @Override
    public Context getContext() {
        return this;
    }
}
