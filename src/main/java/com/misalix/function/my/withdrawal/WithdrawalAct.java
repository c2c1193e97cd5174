/*
 * Shows the withdrawal screen and runs a three-step withdrawal through WithdrawInfoPresenter.
 * onCreate requests the withdrawal info, and successInfo fills the payee, card, bank and amount
 * views and keeps the response in infoModel. A tap on withdraw sends an apply request built from
 * infoModel. A successful apply opens a code dialog, whose confirm sends a check request carrying
 * the entered code and the apply's order number. A successful check opens WithdrawalSucAct.
 * Picking another account goes through AddBankInfoAct with request code 1003, and onActivityResult
 * writes the returned card into infoModel, so later applies use it.
 */
package com.misalix.function.my.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.function.login.PrepareLoginAct;
import com.misalix.model.req.WithdrawApplyReqModel;
import com.misalix.model.req.WithdrawCheckReqModel;
import com.misalix.model.resp.WithdrawApplyRespModel;
import com.misalix.model.resp.WithdrawInfoRespModel;
import com.misalix.net.imp.my.wallet.withdraw.WithdrawInfoContract;
import com.misalix.net.imp.my.wallet.withdraw.WithdrawInfoPresenter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.SobotUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.InputBankPayCodeDialog;
import com.misalix.widget.dialog.SelectWithdrawalAccountDialog;

import java.text.DecimalFormat;

public class WithdrawalAct extends BaseActivity implements WithdrawInfoContract.IView {

    @BindView(R.id.layout_top)
    ConstraintLayout layoutTop;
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
    @BindView(R.id.tv_contact_customer)
    TextView tvContactCustomer;
    @BindView(R.id.tv_withdrawal_card)
    TextView tvWithdrawalCard;

    /**
     * Holds the last info response that arrived with code 200. It stays null until then, and while
     * it is null the withdraw tap and the account selection do nothing.
     */
    private WithdrawInfoRespModel infoModel;

    private Unbinder mUnbinder;

    /**
     * Created in onCreate with this activity as its view, so its results come back through fail,
     * successInfo, successApply and successCheck.
     */
    private WithdrawInfoPresenter withdrawInfoPresenter;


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
        setContentView(R.layout.activity_withdrawal);
        // Must run before any bound view such as layoutTop is touched below, because those fields
        // are null until binding.
        mUnbinder = ButterKnife.bind(this);

        //添加顶部与状态栏的间距
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // The cast assumes layoutTop sits inside a ConstraintLayout; any other parent's layout
        // params would throw ClassCastException here.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutTop.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        layoutTop.setLayoutParams(lp);

        //加下划线
        tvContactCustomer.setText(Html.fromHtml("<u>联系客服</u>"));

        //初始化Presenter
        withdrawInfoPresenter = new WithdrawInfoPresenter(this);

        // When offline, only a toast is shown: infoModel stays null and the withdraw button stays
        // inert until the screen is opened again.
        if(NetworkUtils.isNetwork(this)){
            // Closed by successInfo or fail, whichever callback arrives.
            showLoadingDialog();
            withdrawInfoPresenter.withdrawInfo();
        }else {
            ToastUtils.showShortToast(getResources().getString(R.string.net_error));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_withdrawal_record, R.id.tv_withdrawal_account, R.id.tv_contact_customer, R.id.tv_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_withdrawal_record:
                //提款记录
                goToActivity(WithdrawalRecordAct.class);
                break;
            case R.id.tv_contact_customer:
                //联系客服
                if(null == SpfUtils.getUserInfoModel(this)){
                    SobotUtils.sobotOpenLogout(this);
                }else {
                    SobotUtils.sobotOpen(this);
                }
                break;
            case R.id.tv_withdrawal_account:
                //选择提现账号
                new SelectWithdrawalAccountDialog.Builder(this)
                        .setData(null)
                        .setClose((dialog, which) -> dialog.dismiss())
                        .setSelect((dialog, type) -> {
                            // Only selection type "1" reacts, and only after the info has loaded;
                            // the picked card comes back through onActivityResult under request
                            // code 1003.
                            if(type.equals("1") && null != infoModel){
                                //进入银行信息
                                goToActivityForResult(AddBankInfoAct.class, 1003);
                            }

                        }).show();
                break;
            case R.id.tv_withdrawal:
                //提款
                if(null == infoModel){
                    // Before the info loads, the tap is ignored without any message.
                    break;
                }
                // The request copies card number, commission and transfer amount from infoModel,
                // so a card picked via onActivityResult is included.
                WithdrawApplyReqModel reqModel = new WithdrawApplyReqModel();
                reqModel.setBankCardNo(infoModel.getBankCardNo());
                reqModel.setCommission(infoModel.getCommission());
                reqModel.setTransAmount(infoModel.getTranAmount());

                // No loading dialog is shown for apply; the result arrives in successApply or
                // fail.
                withdrawInfoPresenter.withdrawApply(reqModel);
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void fail(String msg) {
        // Both dialogs are closed because a failure can follow the info request (loading dialog)
        // or the check request (normal loading dialog).
        dismissLoadingDialog();
        dismissNormalLoadingDialog();
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void successInfo(int code, WithdrawInfoRespModel respModel) {
        // A non-200 code or null body leaves the views and infoModel unchanged, but the loading
        // dialog is still dismissed below.
        if(code == 200 && null != respModel){
            infoModel = respModel;
            tvPayeeName.setText(respModel.getPayeeName());
            tvWithdrawalAccount.setText(respModel.getBankCardNo());
            tvBeneficiaryBank.setText(respModel.getBankName());
            // The pattern groups thousands, keeps two decimals and appends the literal suffix,
            // e.g. 12345.6 becomes "12,345.60元".
            tvWithdrawalAmount.setText(new DecimalFormat("#,##0.00元").format(respModel.getTranAmount()));
            tvHandlingFee.setText(new DecimalFormat("#,##0.00元").format(respModel.getCommission()));
            tvAmountAccount.setText(new DecimalFormat("#,##0.00元").format(respModel.getCashAmount()));
            tvWithdrawalCard.setText(String.format("注：只能选择身份证%s绑定的银行卡", respModel.getIdNo()));
        }
        dismissLoadingDialog();
    }

    @Override
    public void successApply(int code, WithdrawApplyRespModel respModel) {
        // A non-200 apply shows nothing, and no dialog needs closing since none was opened for
        // apply.
        if(code == 200 && null != respModel){
            new InputBankPayCodeDialog.Builder(this)
                    .setPhoneNum(respModel.getReceiveCodeMobile())
                    .setData(infoModel)
                    .setSelect((dialog, mobileCode) -> {
                        //显示loading框
                        showNormalLoadingDialog(R.string.submit_ing);
                        //提交验证码校验提款
                        WithdrawCheckReqModel reqModel = new WithdrawCheckReqModel();
                        reqModel.setMobileCode(mobileCode);
                        // The lambda captures this apply's respModel, so the check always carries
                        // the order number from the apply that opened the dialog.
                        reqModel.setOrderNo(respModel.getOrderNo());

                        withdrawInfoPresenter.withdrawCheck(reqModel);
                        dialog.dismiss();
                    })
                    .setClose((dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    @Override
    public void successCheck(int code, WithdrawApplyRespModel respModel) {
        // Dismissed before the code check, so the loading dialog from the code dialog closes
        // whether or not the check returned 200.
        dismissNormalLoadingDialog(800L);
        if(code == 200 && null != respModel){
            Bundle bundle=new Bundle();
            // Uses the key "orderNo", the same one WithdrawalRecordAct uses to open
            // WithdrawalSucAct.
            bundle.putString("orderNo",respModel.getOrderNo());
            goToActivity(WithdrawalSucAct.class,bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1003; a cancelled or different result
        // leaves the account unchanged.
        if(requestCode == 1003 && resultCode == 1003){
            if(null != data){
                // Updating infoModel, not just the views, is what makes the next withdraw request
                // use the new card.
                infoModel.setBankCardNo(data.getStringExtra("bankCardNo"));
                infoModel.setBankName(data.getStringExtra("bankName"));
                tvWithdrawalAccount.setText(infoModel.getBankCardNo());
                tvBeneficiaryBank.setText(infoModel.getBankName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            // Clears the bound views and their click listeners through the binding.
            mUnbinder.unbind();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so the default finish is skipped and goBack
        // decides where to go.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回
     */
    private void goBack(){
        // A stored status of "0" routes to PrepareLoginAct instead of the normal back action; the
        // flag is then reset to "", so a later back takes the normal path.
        if(SpfUtils.getMStatus(this).equals("0")){
            goToActivity(PrepareLoginAct.class);
        }else {
            backOnClickChild();
        }

        SpfUtils.putMStatus(this, "");
    }

}
