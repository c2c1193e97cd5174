/*
 * Shows who used one exchange code and when. onCreate reads the code id from the intent extras
 * and, when a network is present, shows a loading dialog and asks ExchangeCodeInfoPresenter for
 * the record. The presenter answers through success or fail on this IExchangeCodeInfoView. success
 * fills seven text views from the response model. The retry hooks noNetWork and serviceError500
 * ask again with the same codeId, and view fields bound in onCreate are released in onDestroy.
 */
package com.misalix.function.shops.manager.exchange;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.ExchangeCodeInfoRespModel;
import com.misalix.net.imp.shops.manage.info.ExchangeCodeInfoPresenter;
import com.misalix.net.imp.shops.manage.info.IExchangeCodeInfoView;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;

public class ExchangeCodeInfoAct extends BaseActivity implements IExchangeCodeInfoView {


    @BindView(R.id.tv_users_author_name)
    TextView tvUsersAuthorName;
    @BindView(R.id.tv_users_phone)
    TextView tvUsersPhone;
    @BindView(R.id.tv_users_wechat)
    TextView tvUsersWechat;
    @BindView(R.id.tv_users_code)
    TextView tvUsersCode;
    @BindView(R.id.tv_user_time)
    TextView tvUserTime;
    @BindView(R.id.tv_exchange_code)
    TextView tvExchangeCode;
    @BindView(R.id.tv_exchange_code_name)
    TextView tvExchangeCodeName;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    private Unbinder mUnbinder;
    private ExchangeCodeInfoPresenter presenter;
    /**
     * Stays 0 when the intent carries no extras; the same value is sent on the first request and
     * on every retry.
     */
    private int codeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_code_info);
        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.change_code_use_info);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt gives 0 when the extras lack a codeId key, so a missing id is sent as 0.
            codeId = getIntent().getExtras().getInt("codeId");
        }

        presenter = new ExchangeCodeInfoPresenter(ExchangeCodeInfoAct.this);
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            presenter.getExchangeCodeInfo(codeId);
        } else {
            showNoNetWork();
        }

    }

    @Override
    public void success(ExchangeCodeInfoRespModel model) {
        dismissLoadingDialog();
        showContentView();
        rootLayout.setVisibility(View.VISIBLE);
        // A null model still dismisses the dialog and shows content, but hides rootLayout instead
        // of leaving empty fields on screen.
        if (model != null) {
            tvUsersAuthorName.setText(model.getVoucherUserAuthName());
            tvUsersPhone.setText(model.getVoucherUserMobile());
            tvUsersWechat.setText(model.getVoucherUserWechat());
            tvUsersCode.setText(model.getVoucherUserAuthCode());
            tvUserTime.setText(model.getVoucheTime());
            tvExchangeCode.setText(model.getVoucherNo());
            tvExchangeCodeName.setText(model.getRuleName());
        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void fail(String errorStr) {
        dismissLoadingDialog();
        // Only the exact string "500" leads to the server error screen; any other message just
        // dismisses the dialog. equals is called on errorStr, so it must not be null.
        if (errorStr.equals("500")) {
            showServiceError500();
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Retries only once a network is back, and skips the request whenever
        // DoubleClickUtils.check() returns true.
        if (NetworkUtils.isNetwork(this)) {
            if (!DoubleClickUtils.check()) {
                showLoadingDialog();
                presenter.getExchangeCodeInfo(codeId);
            }
        }
    }

    @Override
    public void serviceError500() {
        super.serviceError500();
        if (!DoubleClickUtils.check()) {
            // Unlike the network retry, no loading dialog is shown before asking again.
            presenter.getExchangeCodeInfo(codeId);
        }
    }
}
