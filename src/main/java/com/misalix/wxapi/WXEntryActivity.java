/*
 * Receives the callback that the WeChat SDK delivers after a share or authorization request and
 * turns it into the app's own session steps. onCreate and onNewIntent hand the launching intent to
 * the SDK, which calls back into onResp. A success with an auth code goes to the bind presenter
 * when a token is already stored, or to the third-party login presenter otherwise. Those
 * presenters answer through success, failThird and successBind, which update values kept by
 * SpfUtils, pick the next screen and close the activity.
 */
package com.misalix.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.misalix.R;
import com.misalix.function.MainActivity;
import com.misalix.function.agent.AgentUpgradeAct;
import com.misalix.function.login.WeChatBindAct;
import com.misalix.function.my.cancel.CancelApprovalAct;
import com.misalix.function.my.withdrawal.WithdrawalAct;
import com.misalix.model.LoginThirdModel;
import com.misalix.model.NewUserInfoModel;
import com.misalix.model.req.ThirdBindReqModel;
import com.misalix.model.resp.LoginThirdRespModel;
import com.misalix.model.resp.ThirdBindRespModel;
import com.misalix.net.imp.login.bind.IThirdBindView;
import com.misalix.net.imp.login.bind.ThirdBindPresenter;
import com.misalix.net.imp.login.third.ILoginThirdView;
import com.misalix.net.imp.login.third.LoginThirdPresenter;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler, ILoginThirdView, IThirdBindView {

    /**
     * Created in onCreate and reused by onNewIntent, so onCreate must have run on this instance
     * first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument false turns off the SDK's app signature check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Lets the SDK read the intent and call onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
        ImmersionBar.with(this).statusBarDarkFont(false, 1.0f).init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the response being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
        // The activity is closed right after the SDK has dispatched the new intent.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Every branch except ERR_OK resets the stored operation type to 0; the ERR_OK path leaves
        // it for the login request and the result callbacks to read and clear.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                SpfUtils.putOprType(WXEntryActivity.this, 0);
                Toast.makeText(this, "发送被拒绝", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                SpfUtils.putOprType(WXEntryActivity.this, 0);
                Toast.makeText(this, "发送取消", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Share responses just close; auth responses bind or log in with the returned code
                if (!StringUtils.isEmpty(baseResp.transaction) && baseResp.transaction.equals("Yjdf_Share")) {
                    finish();
                } else {
                    // A stored token means a signed-in user, so the code links WeChat to that
                    // account instead of logging in.
                    if (!StringUtils.isBlank(SpfUtils.getToken(this))) {
                        ThirdBindPresenter thirdBindPresenter = new ThirdBindPresenter(this);
                        ThirdBindReqModel model = new ThirdBindReqModel();
                        // The cast needs the response to be a SendAuth response, which holds for
                        // any ERR_OK result not tagged as the share transaction.
                        model.setCode(((SendAuth.Resp) baseResp).code);
                        model.setType(1);
                        thirdBindPresenter.thirdBind(model);
                    } else {
                        LoginThirdPresenter thirdPresenter = new LoginThirdPresenter(this);
                        LoginThirdModel model = new LoginThirdModel();
                        model.setLoginType(1);
                        // The operation type saved before the auth request is sent with the login
                        // and later passed on to the bind screen as orpType.
                        model.setOprType(SpfUtils.getOprType(this));
                        model.setCode(((SendAuth.Resp) baseResp).code);
                        thirdPresenter.loginThird(model);
                    }
                }

                break;
            default:
                SpfUtils.putOprType(WXEntryActivity.this, 0);
                Toast.makeText(this, "发送返回", Toast.LENGTH_LONG).show();
                finish();
                break;
        }
    }

    @Override
    public void success(int code, String msg, LoginThirdRespModel model) {
        // Only code 200 counts as success; any other code shows the message, clears the operation
        // type and closes.
        if (code == 200) {
            //1.第一次登录在微信验证成功，跳转到绑定页面
            //2.已经绑定手机号码直接登录，正常跳转
            if (model.isNeedBind() || StringUtils.isBlank(model.getToken())) {
                Intent intent = new Intent(this, WeChatBindAct.class);
                intent.putExtra("bindId", model.getBindId());
                intent.putExtra("orpType", SpfUtils.getOprType(this));
                startActivity(intent);
            } else {
                // Session values are saved before navigation, so the next screen can read them
                // through SpfUtils.
                SpfUtils.putMStatus(this, model.getMStatus());
                SpfUtils.putUserId(this, String.valueOf(model.getId()));
                SpfUtils.putLevelId(this, String.valueOf(model.getMlId()));
                SpfUtils.putApplyLevelId(this, String.valueOf(model.getApplyLevelId()));
                SpfUtils.putMemberType(this, model.isMemberType());
                SpfUtils.putToken(this, model.getToken());

                Intent intent = new Intent();
                // Status "2" opens CancelApprovalAct and "0" opens WithdrawalAct; any other
                // status, such as "1", goes on to the level check below.
                if (model.getMStatus().equals("2")) {
                    intent.setClass(this, CancelApprovalAct.class);
                } else if (model.getMStatus().equals("0")) {
                    intent.setClass(this, WithdrawalAct.class);
                } else {
                    // When isApplyLevelStatus is false, AgentUpgradeAct opens with the applied
                    // level id and fromSign set to true.
                    if (!model.isApplyLevelStatus()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("LevelId", model.getApplyLevelId());
                        bundle.putBoolean("fromSign", true);
                        intent.putExtras(bundle);
                        intent.setClass(this, AgentUpgradeAct.class);
                    } else {
                        intent.setClass(this, MainActivity.class);
                    }
                }
                startActivity(intent);
            }

            // The same transition is used for the bind route and for the signed-in routes.
            overridePendingTransition(R.anim.into_left, R.anim.out_left);

            finish();

            // The operation type is cleared only after the bind branch has read it for the intent.
            SpfUtils.putOprType(this, 0);

        } else {
            ToastUtils.showShortToast(msg);
            SpfUtils.putOprType(this, 0);
            finish();
        }
    }

    @Override
    public void failThird(String string) {
        // A failed login request clears the operation type and closes without a message.
        SpfUtils.putOprType(this, 0);
        finish();
    }

    @Override
    public void successBind(int code, String msg, ThirdBindRespModel model) {
        if (code == 200) {
            // A null response model still marks the binding but stores an empty WeChat name.
            NewUserInfoModel userInfoModel = SpfUtils.getUserInfoModel(this);
            userInfoModel.setWeChatBinding(true);
            userInfoModel.setWeiXin(model != null ? model.getNickname() : "");
            SpfUtils.putUserInfoModel(this, userInfoModel);
        } else {
            ToastUtils.showShortCenterToast(msg);
        }

        // The activity closes whatever the bind result.
        finish();
    }

    @Override
    public void failBind(String errorMsg) {

    }

    @Override
    public Context getContext() {
        // Hands this activity to the presenters as their Context.
        return this;
    }


}
