/*
 * Receives WeChat SDK callbacks for a payment and confirms the order in Constants.ORDER_NO with
 * the server. WeChat replies arrive through handleIntent, called from onCreate or onNewIntent, and
 * end in onResp. Three things trigger confirm: an OK reply, a tap on the check button, or coming
 * back to the screen after leaving it. The presenter answers confirm through successResult or
 * failResult. The leftForWeChat and paid flags decide whether onResume asks the server again.
 */
package com.misalix.function.shops.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.base.Constants;
import com.misalix.net.imp.common.wechatpay.WechatPayResultContract;
import com.misalix.net.imp.common.wechatpay.WechatPayResultPresenter;
import com.misalix.utils.StringUtils;

/**
 * 微信支付结果：WechatPayPresenter opens it just before handing the order to WeChat. When WeChat
 * answers (its reply Intent) or the user comes back, the payment of Constants.ORDER_NO is confirmed
 * with the server; a confirmed payment is posted as "WECHAT_PAY_SUCCESS" so the order lists reload.
 */
public class WeChatPayResultAct extends BaseActivity implements IWXAPIEventHandler, WechatPayResultContract.IView {

    private TextView tvPayStatus;
    private TextView tvPayMessage;
    private TextView tvPayCheck;

    private IWXAPI api;
    private WechatPayResultPresenter mPresenter;
    /**
     * Set on every pause. It is cleared when a pay reply arrives or when onResume uses it. Android
     * delivers onNewIntent before onResume, so a reply that arrives on return clears the flag
     * first, and onResume then skips the extra check.
     */
    private boolean leftForWeChat;
    /**
     * Becomes true only in successResult and is never reset, so once the order is paid no later
     * resume asks again.
     */
    private boolean paid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_pay_result);
        setTitle(R.string.pay_result_title);
        tvPayStatus = findViewById(R.id.tv_pay_status);
        tvPayMessage = findViewById(R.id.tv_pay_message);
        tvPayCheck = findViewById(R.id.tv_pay_check);
        tvPayCheck.setOnClickListener(v -> confirm());
        findViewById(R.id.tv_pay_done).setOnClickListener(v -> backOnClick());

        mPresenter = new WechatPayResultPresenter(this);
        // The API object must exist before handleIntent runs, because the launch intent may
        // already carry a WeChat reply.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest reply instead of the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        leftForWeChat = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from WeChat without a reply: ask the server.
        if (leftForWeChat && !paid) {
            leftForWeChat = false;
            confirm();
        }
    }

    private void confirm() {
        // With no order number, no request is sent and the status text stays as it was.
        if (StringUtils.isBlank(Constants.ORDER_NO)) {
            return;
        }
        tvPayStatus.setText(R.string.pay_result_checking);
        mPresenter.wechatPayResult(Constants.ORDER_NO);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Replies to other WeChat commands are ignored and leave leftForWeChat unchanged.
        if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        leftForWeChat = false;
        // An OK reply does not count as payment here. It only starts the server check, and the
        // success text is set in successResult.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            confirm();
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            tvPayStatus.setText(R.string.pay_result_cancelled);
        } else {
            tvPayStatus.setText(R.string.pay_result_failed);
            tvPayMessage.setText(StringUtils.isBlank(baseResp.errStr) ? "" : baseResp.errStr);
        }
    }

    @Override
    public void successResult() {
        paid = true;
        tvPayStatus.setText(R.string.pay_result_success);
        tvPayMessage.setText(Constants.ORDER_NO);
        // The order number is posted on this key, so listeners learn which order was paid.
        LiveEventBus.get("WECHAT_PAY_SUCCESS").post(Constants.ORDER_NO);
    }

    @Override
    public void failResult(String msg) {
        tvPayStatus.setText(R.string.pay_result_unpaid);
        tvPayMessage.setText(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
