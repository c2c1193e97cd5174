/*
 * Shows the request first from the intent extras, then again from the server detail, which
 * replaces the status, both numbers and whether a new request is allowed. Until that answer
 * arrives, the apply-again button stays hidden.
 */
package com.misalix.function.my.changephone;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.ChangeMobileDetailModel;
import com.misalix.net.imp.my.change.ChangeDetailContract;
import com.misalix.net.imp.my.change.ChangeDetailPresenter;
import com.misalix.utils.ToastUtils;

/**
 * 申请状态 (from NewPhoneVerifyAct with "status", "oldPhone", "newPhone"): where the request to move
 * the account from the old number to the new one stands. The detail is loaded with
 * ChangeDetailPresenter; when the server allows a new request, it starts again at ProofIdentityAct.
 */
public class ApplyStatusAct extends BaseActivity implements ChangeDetailContract.IView {

    private TextView tvStatus;
    private TextView tvOldPhone;
    private TextView tvNewPhone;
    private TextView tvApplyAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_status);
        setTitle(R.string.apply_status_title);
        tvStatus = findViewById(R.id.tv_apply_status);
        tvOldPhone = findViewById(R.id.tv_old_phone);
        tvNewPhone = findViewById(R.id.tv_new_phone);
        tvApplyAgain = findViewById(R.id.tv_apply_again);
        // Opens ProofIdentityAct without closing this screen.
        tvApplyAgain.setOnClickListener(v -> goToActivity(ProofIdentityAct.class));

        // Without extras the status stays 0, and getInt also gives 0 for a missing key, so the
        // screen reads as under review until the detail arrives.
        int status = 0;
        String oldPhone = "";
        String newPhone = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            status = getIntent().getExtras().getInt("status");
            oldPhone = getIntent().getExtras().getString("oldPhone", "");
            newPhone = getIntent().getExtras().getString("newPhone", "");
        }
        showStatus(status, oldPhone, newPhone, false);
        // The presenter is not kept in a field; its answer comes back through successDetail or
        // fail.
        new ChangeDetailPresenter(this).changeMobileDetail(oldPhone, newPhone);
    }

    /**
     * Status 0 is a request under review, 1 approved, 2 refused.
     */
    private void showStatus(int status, String oldPhone, String newPhone, boolean canApply) {
        switch (status) {
            case 0:
                tvStatus.setText(R.string.apply_status_reviewing);
                break;
            case 1:
                tvStatus.setText(R.string.apply_status_passed);
                break;
            case 2:
                tvStatus.setText(R.string.apply_status_refused);
                break;
            // Any other value, such as 3 or -1, shows the no-request text.
            default:
                tvStatus.setText(R.string.apply_status_none);
                break;
        }
        tvOldPhone.setText(oldPhone);
        tvNewPhone.setText(newPhone);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        tvApplyAgain.setVisibility(canApply ? View.VISIBLE : View.GONE);
    }

    @Override
    public void successDetail(ChangeMobileDetailModel model) {
        showStatus(model.status, model.oldMobile, model.newMobile, model.canApply);
    }

    @Override
    public void fail(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
