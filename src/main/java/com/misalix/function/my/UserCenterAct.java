/*
 * Shows the signed-in user's profile from the locally stored user model and lets the user bind or
 * unbind a WeChat account. onCreate only binds views and sets the title and version label.
 * onResume reloads the model each time the screen comes to the foreground and fills in nickname,
 * sex, birthday and WeChat state. A click on the WeChat row starts a WeChat authorization request.
 * The unbind button opens a confirmation dialog that calls the unbind presenter, and its
 * successUnBind callback resets the WeChat row and writes the updated model back to preferences.
 */
package com.misalix.function.my;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sobot.chat.ZCSobotApi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.NewUserInfoModel;
import com.misalix.net.imp.login.unbind.IThirdUnBindView;
import com.misalix.net.imp.login.unbind.ThirdUnBindPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.LoginUtils;
import com.misalix.utils.SpfNoClearUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.widget.dialog.CustomDialog;

public class UserCenterAct extends BaseActivity implements IThirdUnBindView {

    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;//昵称
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;//性别
    @BindView(R.id.tv_user_birth)
    TextView tvUserBirth;//生日
    @BindView(R.id.tv_wechat)
    TextView tvWechat;//微信绑定
    @BindView(R.id.tv_bind_wechat)
    TextView tvBindWechat;//微信昵称
    @BindView(R.id.tv_unbind_wechat)
    TextView tvUnbindWechat;//解除绑定
    @BindView(R.id.tv_vision)
    TextView tvVision;//版本
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rl_weChat)
    RelativeLayout rlWeChat;

    private Unbinder mUnbinder;
    /**
     * Set only while the stored model says WeChat is bound. It stops the WeChat row from starting
     * a new authorization, and a successful unbind clears it.
     */
    private boolean isBindWeChat;

    private IWXAPI api;
    private NewUserInfoModel model;
    /**
     * Created only in onResume when the account is bound, which is also the only case where the
     * unbind button is made visible.
     */
    private ThirdUnBindPresenter thirdUnBindPresenter;

    @Override
    protected void onResume() {
        super.onResume();
        // 获取账户信息
        model = SpfUtils.getUserInfoModel(this);
        if (model != null) {
            if (!StringUtils.isBlank(model.getNickName()))
                tvUserNick.setText(model.getNickName());
            // Maps the stored code to a label: 0 gives 女, 1 gives 男, any other number gives 保密,
            // and a null code clears the field.
            tvUserSex.setText(model.getSex() == null ? "" : (model.getSex() == 0 ? "女" : (model.getSex() == 1 ? "男" : "保密")));
            if (!StringUtils.isBlank(model.getBirthday()))
                tvUserBirth.setText(model.getBirthday().contains(" ") ? model.getBirthday().split(" ")[0] : model.getBirthday());
            if (model.getWeChatBinding()) {
                thirdUnBindPresenter = new ThirdUnBindPresenter(this);
                isBindWeChat = true;
                tvWechat.setText(R.string.bind_wechat);
                tvBindWechat.setText(model.getWeiXin());
                tvUnbindWechat.setVisibility(View.VISIBLE);
                // Removes the trailing drawable so the bound row shows no arrow; successUnBind
                // adds it back.
                tvBindWechat.setCompoundDrawables(null, null, null, null);
            } else {
                // When the account is unbound and WeChat is not installed, the whole row and its
                // divider are hidden, so no authorization can be started from here.
                if (!LoginUtils.isAppInstalled(this, "com.tencent.mm")) { //没安装微信
                    rlWeChat.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);

        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.personal_center);
        tvVision.setText(String.format("v%s", SpfNoClearUtils.getVersionName(this)));
    }

    @OnClick({R.id.tv_unbind_wechat, R.id.rl_address, R.id.rl_weChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_unbind_wechat://解除绑定
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle(getString(R.string.warm_tips))
                        .setContent("您是否解除微信绑定")
                        .setLeftRightStr(getString(R.string.cancel), getString(R.string.unbind))
                        .setPositiveButton((dialog, which) -> {
                            dialog.dismiss();
                            // The confirm button also passes through the double-click guard, so
                            // the unbind request is sent only when DoubleClickUtils.check returns
                            // false. The argument 1 goes to the presenter unchanged.
                            if (!DoubleClickUtils.check()) {
                                thirdUnBindPresenter.thirdUnBind(1);
                            }
                        })
                        .show();
                break;
            case R.id.rl_weChat:
                if (!DoubleClickUtils.check()) {
                    if (!isBindWeChat) {
                        // Stores operation type 2 in preferences before the authorization request
                        // is sent. When the account is already bound, a click on this row does
                        // nothing.
                        SpfUtils.putOprType(this, 2);
                        weChatAuth();
                    }
                }
                break;
            case R.id.rl_address://地址管理
                goToActivity(ShopAddressAct.class);
                break;
        }
    }

    private void weChatAuth() {
        // The WeChat API object is created on the first bind attempt and reused for later attempts
        // from the same activity.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for an authorization that covers the user's profile, and the
        // state string is returned with the response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
        //释放资源
        ZCSobotApi.outCurrentUserZCLibInfo(this);
    }

    @Override
    public void successUnBind(int oprType) {
        // Only a status of 200 counts as a successful unbind. Any other value leaves the screen
        // and the stored model unchanged.
        if (200 == oprType) {
            isBindWeChat = false;
            tvWechat.setText(R.string.unbind_wechat);
            tvBindWechat.setText(R.string.goto_unbind_wechat);
            tvUnbindWechat.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.mipmap.img_more_20dp);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so its bounds are
            // first set to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvBindWechat.setCompoundDrawables(null, null, drawable, null);
            model.setWeChatBinding(false);
            model.setWeiXin("");
            // Saving the cleared model makes the next onResume show the unbound state instead of
            // the old binding.
            SpfUtils.putUserInfoModel(this, model);
        }
    }

    @Override
    public void failUnBind(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
