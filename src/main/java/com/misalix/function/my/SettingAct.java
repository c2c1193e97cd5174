/*
 * Settings screen that shows the stored phone number and sends each settings row to its own
 * screen. onCreate inflates the layout, binds views through ButterKnife and reads two intent flags
 * that decide whether the pay-password and cancel-account rows appear. onResume reformats the
 * phone every time the screen comes back to the front. onViewClicked dispatches every bound click
 * by view id, and onDestroy releases the bindings.
 */
package com.misalix.function.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.function.login.PrepareLoginAct;
import com.misalix.function.my.cancel.CancelAccountVerifyPhoneAct;
import com.misalix.function.my.changephone.ChangePhoneStep1Act;
import com.misalix.function.my.device.DeviceManagerAct;
import com.misalix.function.my.withdrawal.MyBankCardAct;
import com.misalix.utils.SpfNoClearUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.widget.dialog.CommonDialog;

/**
 * @Description 设置
 */
public class SettingAct extends BaseActivity {
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; the bound view fields below
     * are only usable between those two calls.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.tv_phone)
    TextView tvPhone;//手机号
    @BindView(R.id.rl_modify_pay_password)
    RelativeLayout rlModifyPayPassword;//修改支付密码的布局
    @BindView(R.id.rl_cancel_account)
    RelativeLayout rlCancelAccount;//注销账户的布局

    private boolean hasWallet;//是否有钱包

    @Override
    protected void onResume() {
        super.onResume();
        String phone = SpfUtils.getUserPhone(SettingAct.this);
        // Numbers longer than seven characters are split 3-4-rest, e.g. 13812345678 becomes 138
        // 1234 5678; shorter values are shown unchanged so substring(3, 7) never runs past the
        // end. Running this in onResume rather than onCreate refreshes the text after returning
        // from the change-phone flow.
        if (phone.length() > 7) {
            String mPhone = String.format("%s %s %s", phone.substring(0, 3), phone.substring(3, 7)
                    , phone.substring(7));
            tvPhone.setText(mPhone);
        } else {
            tvPhone.setText(phone);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.setting);

        // With no extras both rows keep their layout visibility; when extras exist, getBoolean
        // without a default returns false, so a missing canCancelAccount key hides the cancel row.
        if (getIntent() != null && getIntent().getExtras() != null) {
            hasWallet = getIntent().getExtras().getBoolean("hasWallet", false);//如果有钱包则显示修改支付密码

            rlCancelAccount.setVisibility(getIntent().getExtras().getBoolean("canCancelAccount") ? View.VISIBLE : View.GONE);
        }


        // This only ever shows the row; when hasWallet is false its visibility is whatever the
        // layout declares.
        if (hasWallet) {
            rlModifyPayPassword.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_device_management, R.id.rl_modify_login_pass, R.id.rl_modify_pay_password
            , R.id.rl_my_bank_card, R.id.tv_change_phone_number, R.id.tv_login_out
            , R.id.rl_user_agreement, R.id.rl_privacy_policy, R.id.rl_cancel_account})
    public void onViewClicked(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rl_device_management://设备管理
                goToActivity(DeviceManagerAct.class);
                break;
            case R.id.rl_cancel_account://注销账户
                goToActivity(CancelAccountVerifyPhoneAct.class);
                break;
            case R.id.rl_modify_login_pass://修改登录密码

                // Login and pay password changes share ModifyPayPasswordStep1; the modifyLoginPass
                // flag is what marks the login-password case, while the pay-password case passes
                // no bundle at all.
                bundle = new Bundle();
                bundle.putBoolean("modifyLoginPass", true);
                goToActivity(ModifyPayPasswordStep1.class, bundle);

                break;
            case R.id.rl_modify_pay_password://修改支付密码
                goToActivity(ModifyPayPasswordStep1.class);
                break;
            case R.id.rl_my_bank_card://我的银行卡
                goToActivity(MyBankCardAct.class);
                break;
            case R.id.tv_change_phone_number://修改手机号
                goToActivity(ChangePhoneStep1Act.class);
                break;
            case R.id.rl_user_agreement://用户协议

                // Both document rows open PdfViewAct with a title and an address read from
                // SpfNoClearUtils, so the document shown depends on what was stored there earlier.
                bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("webUrl", SpfNoClearUtils.getUserAgreement(this));
                goToActivity(PdfViewAct.class, bundle);
                break;
            case R.id.rl_privacy_policy://隐私政策

                bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("webUrl", SpfNoClearUtils.getPrivacyPolicy(this));
                goToActivity(PdfViewAct.class, bundle);
                break;
            case R.id.tv_login_out://退出登录
                // Navigation to PrepareLoginAct happens only from the positive button, after the
                // dialog is dismissed; the negative button just closes the dialog.
                new CommonDialog.Builder(this)
                        .setMessage(R.string.sure_login_out, "", "确定")
                        .setType(4)
                        .setNegativeButton((dialog, which) -> dialog.dismiss())
                        .setPositiveButton((dialog, which) -> {
                            dialog.dismiss();
                            //去做退出登录操作
                            goToActivity(PrepareLoginAct.class);
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running when bind never completed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
