/*
 * Shows one wallet's balance, with entries to its bill record and, when the caller asks for it, to
 * a recharge screen. The caller sets the wallet type, the title and whether the recharge entry
 * appears through intent extras. If the network is up, onCreate sizes the header under the status
 * bar and asks WithdrawMoneyPresenter for the member account, whose result arrives in
 * onGetMemberAccount. WalletPresenter handles retries from the error layouts and answers through
 * success with a wallet list, or through fail. Each callback hides the error layouts it covers,
 * reveals the background and sets the status-bar font color and back icon to match.
 */
package com.misalix.function.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.function.my.wallet.BillRecordActivity;
import com.misalix.function.my.wallet.WalletRechargeNewActivity;
import com.misalix.model.WalletModel;
import com.misalix.model.php.PhpWalletAccountRespModel;
import com.misalix.model.resp.WalletWithdrawMoneyModel;
import com.misalix.net.imp.my.wallet.WalletContract;
import com.misalix.net.imp.my.wallet.WalletPresenter;
import com.misalix.net.imp.my.wallet.money.WithdrawMoneyContract;
import com.misalix.net.imp.my.wallet.money.WithdrawMoneyPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的钱包
 */
public class WalletAct extends BaseActivity implements WalletContract.IView, WithdrawMoneyContract.IView {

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
    @BindView(R.id.view_wallet)
    View viewWallet;
    @BindView(R.id.tv_charge)
    TextView tvGoRecharge;

    private WalletPresenter mWalletPresenter;
    private WithdrawMoneyPresenter mWithdrawMoneyPresenter;//提现
    /**
     * Stays 0 when the intent has no extras, and becomes 1 when extras exist without a type key.
     * The same value is passed to the bill record and recharge screens.
     */
    private int type = 0; //钱包类型
    /**
     * False unless the caller sets the extra.
     */
    private boolean showGoRecharge;//是否显示充值入口
    private String titleName;

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean statusBarChangeToBlack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        mUnbinder = ButterKnife.bind(this);
        // The header and background sit under the status bar. The header is pushed down by the
        // bar's height, and the background grows by the same height to cover the area behind the
        // bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlLayout.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        rlLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams params_bg = (RelativeLayout.LayoutParams) viewBg.getLayoutParams();
        params_bg.height += statusBarHeight;
        viewBg.setLayoutParams(params_bg);
        // Kept hidden until a callback arrives, so the background does not show while loading or
        // offline.
        viewBg.setVisibility(View.INVISIBLE);
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type", 1);
            titleName = getIntent().getExtras().getString("name");
            showGoRecharge = getIntent().getExtras().getBoolean("showGoRecharge");
            tvTitle.setText(titleName);
        }

        mWalletPresenter = new WalletPresenter(this);
        mWithdrawMoneyPresenter = new WithdrawMoneyPresenter(this);
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            // The wallet type is sent to the presenter as a string.
            mWithdrawMoneyPresenter.getMemberAccount(String.valueOf(type));
        } else {
            // When offline, the page stays light behind the no-network layout, so a dark
            // status-bar font and the dark back icon are used.
            ImmersionBar.with(this).statusBarDarkFont(true, 1.0f).init();
            ivBack.setImageResource(R.mipmap.back);
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
        // Exactly one of the recharge button and the wallet view is visible.
        tvGoRecharge.setVisibility(showGoRecharge ? View.VISIBLE : View.GONE);
        viewWallet.setVisibility(showGoRecharge ? View.GONE : View.VISIBLE);

    }

    @OnClick({R.id.rl_bill_record, R.id.layout_no_network, R.id.layout_service_error, R.id.iv_back, R.id.tv_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bill_record://账单记录
                Bundle bundle = new Bundle();
                bundle.putInt("Wallet_Type", type);
                goToActivity(BillRecordActivity.class, bundle);
                break;
            case R.id.layout_no_network:
                // This retry runs only when the network is back and the click passes the
                // double-click guard. It reloads through WalletPresenter, not through the
                // member-account request used in onCreate.
                if (NetworkUtils.isNetwork(this)) {
                    if (!DoubleClickUtils.check()) {
                        showLoadingDialog();
                        mWalletPresenter.getWalletData();
                    }
                }
                break;
            case R.id.layout_service_error:
                if (!DoubleClickUtils.check()) {
                    // This retry checks only the double-click guard before reloading.
                    mWalletPresenter.getWalletData();
                }
                break;
            case R.id.tv_charge://充值
                Bundle bundle1 = new Bundle();
                bundle1.putInt("Wallet_Type", type);
                goToActivity(WalletRechargeNewActivity.class, bundle1);
                break;
            case R.id.iv_back:
                finish();
                // Replaces the default exit transition with the into_right and out_right
                // animations.
                overridePendingTransition(R.anim.into_right, R.anim.out_right);
                break;
        }
    }

    @Override
    public void success(int tag, List<WalletModel> walletModels) {
        dismissLoadingDialog();
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        viewBg.setVisibility(View.VISIBLE);
        // A tag of 500 switches to a dark status-bar font, to match the service-error layout shown
        // below. Any other tag keeps a light font over the background.
        ImmersionBar.with(this).statusBarDarkFont(tag == 500, 1.0f).init();
        if (walletModels != null && !walletModels.isEmpty()) {
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
            for (int i = 0; i < walletModels.size(); i++) {
                // Only entries whose wallet type equals type are shown, and if several match, the
                // last one's amount remains. An amount of 1234.5 is formatted as 1,234.50.
                if (type == walletModels.get(i).getWalletType()) {
                    tvTotalMoney.setText(decimalFormat.format(walletModels.get(i).getAmount()));
                }
            }
        }

        if (tag == 500) {
            ivBack.setImageResource(R.mipmap.back);
            // The error layout is shown even after a balance has been written, so a 500 result
            // ends with the service-error page visible.
            layoutServiceError.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void success(int tag, WalletWithdrawMoneyModel walletWithdrawMoneyModel) {

    }

    @Override
    public void onGetMemberAccount(String stateType, PhpWalletAccountRespModel info) {
        dismissLoadingDialog();
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        viewBg.setVisibility(View.VISIBLE);
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        // The account arrives as text and is parsed with Double.valueOf before formatting, so
        // "1234.5" shows as 1,234.50. Text that is not a number makes Double.valueOf throw
        // NumberFormatException.
        tvTotalMoney.setText(decimalFormat.format(Double.valueOf(info.getInfo().getAccount())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public void fail(String msg) {
        dismissLoadingDialog();
        // The view updates are wrapped so that any exception they raise is printed instead of
        // propagating.
        try {
            ImmersionBar.with(this).statusBarDarkFont(false, 1.0f).init();
            viewBg.setVisibility(View.VISIBLE);
            // On failure, the light status-bar font and the white back icon suit the background
            // made visible just above.
            ivBack.setImageResource(R.mipmap.back_white);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return WalletAct.this;
    }


}
