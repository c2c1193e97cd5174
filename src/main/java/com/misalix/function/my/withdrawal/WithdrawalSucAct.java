/*
 * Shows the details of one withdrawal order after it is submitted. onCreate reads an "orderNo"
 * extra and, when NetworkUtils reports a connection, asks WDetailPresenter for that order's
 * detail. The presenter answers through success or fail, and each of them dismisses the loading
 * dialog and then either fills the bound text views or shows a toast. The close icon and the back
 * key both remove WithdrawalAct through AppManager before calling backOnClick. ButterKnife binds
 * the view fields in onCreate, and onDestroy releases them.
 */
package com.misalix.function.my.withdrawal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.AppManager;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.WithdrawDetailRespModel;
import com.misalix.net.imp.my.wallet.detail.WDetailContract;
import com.misalix.net.imp.my.wallet.detail.WDetailPresenter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.ToastUtils;

import java.text.DecimalFormat;

public class WithdrawalSucAct extends BaseActivity implements WDetailContract.IView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_payee_name)
    TextView tvPayeeName;
    @BindView(R.id.tv_withdrawal_account)
    TextView tvWithdrawalAccount;
    @BindView(R.id.tv_beneficiary_bank)
    TextView tvBeneficiaryBank;
    @BindView(R.id.tv_withdrawal_amount)
    TextView tvWithdrawalAmount;
    @BindView(R.id.tv_handling_fee)
    TextView tvHandlingFee;
    @BindView(R.id.tv_amount_account)
    TextView tvAmountAccount;
    @BindView(R.id.tv_submit_success)
    TextView tvSubmitSuccess;
    private Unbinder mUnbinder;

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
        setContentView(R.layout.activity_withdrawal_success);
        mUnbinder = ButterKnife.bind(this);
        // Top padding equals the status bar height so the icon sits below it, and the left and
        // right sides get 12dp each.
        ivClose.setPadding(PixelUtil.dp2px(12, this), StatusBarUtil.getStatusBarHeight(this), PixelUtil.dp2px(12, this), 0);
        // Stays empty when the intent carries no extras, and the detail request is still sent with
        // this value.
        String orderNo = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderNo = getIntent().getExtras().getString("orderNo");
        }
        WDetailPresenter wDetailPresenter = new WDetailPresenter(this);
        // Without a network only a toast is shown and no request is sent, so the text views keep
        // whatever the layout gives them.
        if (NetworkUtils.isNetwork(this)) {
            wDetailPresenter.withdrawDetail(orderNo);
        } else {
            ToastUtils.showShortToast(getResources().getString(R.string.net_error));
        }

    }

    @Override
    public void success(int statusCode, WithdrawDetailRespModel withdrawDetailRespModel) {
        dismissLoadingDialog();
        // A non-200 code or a missing body leaves every field unchanged, but the dialog above has
        // already been dismissed.
        if (statusCode != 200 || withdrawDetailRespModel == null) {
            return;
        }
        tvSubmitSuccess.setText(withdrawDetailRespModel.getStatusDesc());
        tvPayeeName.setText(withdrawDetailRespModel.getPayeeName());
        tvWithdrawalAccount.setText(withdrawDetailRespModel.getBankCardNo());
        tvBeneficiaryBank.setText(withdrawDetailRespModel.getBankName());
        // The pattern groups thousands and fixes two decimals, with the currency character as a
        // literal suffix: 12345.6 becomes 12,345.60元.
        tvWithdrawalAmount.setText(new DecimalFormat("#,##0.00元").format(withdrawDetailRespModel.getTranAmount()));
        tvHandlingFee.setText(new DecimalFormat("#,##0.00元").format(withdrawDetailRespModel.getCommission()));
        tvAmountAccount.setText(new DecimalFormat("#,##0.00元").format(withdrawDetailRespModel.getCashAmount()));
        // Any status other than 2 puts an icon above the status text, and for status 2 the
        // compound drawables are not touched here.
        if (withdrawDetailRespModel.getStatus() != 2) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_common_in);
            // setCompoundDrawables draws nothing without bounds, so the bounds are taken from the
            // drawable's minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSubmitSuccess.setCompoundDrawables(null, drawable, null, null);
        }
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        AppManager.Companion.getInstance().killActivity(WithdrawalAct.class);
        backOnClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that it follows the same path as the close icon instead of the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.Companion.getInstance().killActivity(WithdrawalAct.class);
            backOnClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void fail(String msg) {
        dismissLoadingDialog();
        // The presenter's failure message is shown as a centered toast.
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
