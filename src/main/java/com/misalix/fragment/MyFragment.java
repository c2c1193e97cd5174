/*
 * Shows the user's "my" screen: profile header, order shortcuts, wallet entries and service links,
 * with a header that shrinks as the page scrolls. onCreateView inflates and binds the views, then
 * onActivityCreated creates the wallet presenter, sets up the header, fills the profile from
 * stored user info, applies any stored menu and subscribes to LiveEventBus channels for menu,
 * profile and level changes. initMenu decides which entries are visible from the menu routes and,
 * when a personal wallet route is present, asks the presenter for wallets. successWallet then
 * fills the wallet views and recharge flags that onViewClicked reads when it builds the extras for
 * the activity it opens.
 */
package com.misalix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.R;
import com.misalix.base.BaseFragment;
import com.misalix.function.agent.AgentUpgradeAct;
import com.misalix.function.my.MarginWalletAct;
import com.misalix.function.my.MyFeedbackActivity;
import com.misalix.function.my.SettingAct;
import com.misalix.function.my.UserCenterAct;
import com.misalix.function.my.WalletAct;
import com.misalix.function.my.myorder.MyOrderAct;
import com.misalix.model.NewUserInfoModel;
import com.misalix.model.QualityModel;
import com.misalix.model.resp.ShopMenuModel;
import com.misalix.model.resp.WalletListRespModel;
import com.misalix.net.imp.php.wallet.list.WalletListContract;
import com.misalix.net.imp.php.wallet.list.WalletListPresenter;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.SobotUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.MyScrollView;

import java.util.List;

/**
 * 我的
 */

public class MyFragment extends BaseFragment implements WalletListContract.IView {

    @BindView(R.id.iv_my_avatar)
    ImageView ivMyAvatar;
    @BindView(R.id.ll_avatar)
    RelativeLayout llAvatar;
    @BindView(R.id.iv_my_msg)
    ImageView ivMyMsg;
    @BindView(R.id.iv_my_set)
    ImageView ivMySet;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_phone)
    TextView tvMyPhone;
    @BindView(R.id.tv_my_lastId)
    TextView tvMyLastId;
    @BindView(R.id.tv_my_level)
    TextView tvMyLevel;
    @BindView(R.id.tv_my_all_orders)
    TextView tvMyAllOrders;
    @BindView(R.id.tv_my_obligation)
    TextView tvMyObligation;
    @BindView(R.id.tv_my_sending)
    TextView tvMySending;
    @BindView(R.id.tv_my_receiving)
    TextView tvMyReceiving;
    @BindView(R.id.tv_my_after_sales)
    TextView tvMyAfterSales;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.tv_my_feedback)
    TextView tvFeedback;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_my_avatar_small)
    ImageView ivMyAvatarSmall;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.tv_personal_center)
    TextView tvPersonalCenter;
    @BindView(R.id.layout_scroll)
    MyScrollView layoutScroll;
    @BindView(R.id.rl_order)
    ConstraintLayout rlOrder;
    @BindView(R.id.tv_my_common_wallet)
    TextView tvCommonWallet;
    @BindView(R.id.tv_my_special_wallet)
    TextView tvSpecialWallet;
    @BindView(R.id.tv_my_margin_wallet)
    TextView tvMarginWallet;
    @BindView(R.id.rl_personal_wallet)
    ConstraintLayout rlPersonalWallet;
    /**
     * Status bar height in pixels, measured once in initWidget and added to the header's height
     * and top padding.
     */
    private int statusBarHeight;
    /**
     * Created on the first click and reused for every later click, so keys put by earlier clicks
     * stay in it unless a later click overwrites them.
     */
    private Bundle bundle;
    private WalletListPresenter walletListPresenter;
    // 各钱包是否显示去充值
    private boolean showGoRecharge1;
    /**
     * Recharge flags for wallet types 1, 2 and 3 (showGoRecharge1 above); successWallet fills them
     * only in its multi-wallet branch.
     */
    private boolean showGoRecharge2;
    private boolean showGoRecharge3;
    /**
     * Type of the only wallet when successWallet got exactly one; stays 0 until then, which the
     * settings click treats as having no wallet.
     */
    private int walletType;
    // 是否可以注销账号
    private boolean canCancelAccount;
    /**
     * Set by initData from the apply-level id and put into the extras when the upgrade banner is
     * clicked.
     */
    private Long levelId;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    private Unbinder mUnbinder;
    private List<QualityModel> qualityList;

    public static MyFragment getInstance() {
        return new MyFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again it posts an empty string on SHOPS_MENU, as
        // onActivityCreated does on first creation.
        if (!hidden) {
            LiveEventBus.get("SHOPS_MENU").post("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取钱包
        walletListPresenter = new WalletListPresenter(this);
        LiveEventBus.get("SHOPS_MENU").post("");
        initWidget();
        // Fills the header from the user info stored in preferences; later updates arrive on
        // UPDATE_PERSON_INFO.
        initData(SpfUtils.getUserInfoModel(mContext));
        initQualityData();
        // A stored menu is applied only when non-empty; otherwise every entry keeps the visibility
        // set by the layout until a menu event arrives.
        if (!SpfUtils.getMyMenuModel(mContext).isEmpty()) {
            initMenu(SpfUtils.getMyMenuModel(mContext));
        }
        // Observers are tied to this fragment's lifecycle; a menu event with null or empty
        // children is ignored, so an empty menu never hides every entry.
        LiveEventBus.get("UPDATE_MY_MENU", ShopMenuModel.class).observe(this, (ShopMenuModel response) -> {
                    if (response != null && response.getChildren() != null && !response.getChildren().isEmpty()) {
                        initMenu(response.getChildren());
                    }
                }
        );
        LiveEventBus.get("UPDATE_PERSON_INFO", NewUserInfoModel.class).observe(this, this::initData);
        // 会员等级取消升级
        LiveEventBus.get("refresh_level_available", String.class).observe(this, s -> {
            // Only these two exact result strings change the upgrade banner; any other value
            // leaves it as it is.
            if (s.equals("取消等级升级成功")) {
                rlState.setVisibility(View.GONE);
            }
            if (s.equals("手动升级成功")) {
                rlState.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initData(NewUserInfoModel userInfoModel) {
        if (userInfoModel != null) {
            // Long.parseLong throws NumberFormatException if the apply-level id is not a decimal
            // number, and that happens before any view is filled.
            levelId = Long.parseLong(userInfoModel.getApplyLevelId());
            GlideUtils.showCircleImageViewToAvatar(userInfoModel.getmHeadImg(), ivMyAvatar);
            GlideUtils.showCircleImageViewToAvatar(userInfoModel.getmHeadImg(), ivMyAvatarSmall);
            tvMyName.setText(userInfoModel.getNickName());
            String phone = userInfoModel.getmMobile();
            // 3 + 4 + 4
            if (phone.length() > 7) {
                tvMyPhone.setText(String.format("%s %s %s", phone.substring(0, 3),
                        phone.substring(3, 7), phone.substring(7)));
            } else {
                tvMyPhone.setText(phone);
            }
            tvMyLastId.setText(String.format("上级：%s", userInfoModel.getUpperUser()));
            tvMyLevel.setText(userInfoModel.getLevelName());
            // The upgrade banner is shown while the apply-level status is false and hidden once it
            // is true.
            if (!userInfoModel.getApplyLevelStatus()) {
                rlState.setVisibility(View.VISIBLE);
            } else {
                rlState.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.ll_avatar, R.id.iv_my_msg, R.id.iv_my_set, R.id.tv_personal_center, R.id.rl_state, R.id.iv_my_avatar_small, R.id.tv_my_all_orders, R.id.tv_my_obligation
            , R.id.tv_my_sending, R.id.tv_my_receiving, R.id.tv_my_after_sales, R.id.tv_wallet, R.id.tv_customer_service, R.id.tv_my_common_wallet, R.id.tv_my_special_wallet, R.id.tv_my_margin_wallet, R.id.tv_my_feedback})
    public void onViewClicked(View view) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        Class tClass = null;
        switch (view.getId()) {
            case R.id.ll_avatar:
            case R.id.iv_my_avatar_small:
            case R.id.tv_personal_center:
                tClass = UserCenterAct.class;
                break;
            case R.id.iv_my_msg:
                ToastUtils.showShortCenterToast("暂未开放~");
                break;
            case R.id.iv_my_set:
                tClass = SettingAct.class;
                // The wallet block is visible when more than one wallet was returned; the single
                // entry is visible with a stored type when exactly one was returned.
                bundle.putBoolean("hasWallet", rlPersonalWallet.getVisibility() == View.VISIBLE
                        || (tvWallet.getVisibility() == View.VISIBLE && walletType != 0));
                bundle.putBoolean("canCancelAccount", canCancelAccount);
                break;
            case R.id.rl_state:
                // Unboxes levelId, so initData must have run with user info before the banner is
                // clicked.
                bundle.putLong("LevelId", levelId);
                bundle.putInt("UpgradeForm", 1);
                tClass = AgentUpgradeAct.class;
                break;
            case R.id.tv_my_all_orders:
                // orderType picks the tab MyOrderAct opens on: 0 all, 1 to pay, 2 to deliver, 3 to
                // receive.
                bundle.putInt("orderType", 0);
                tClass = MyOrderAct.class;
                break;
            case R.id.tv_my_obligation:
                bundle.putInt("orderType", 1);
                tClass = MyOrderAct.class;
                break;
            case R.id.tv_my_sending:
                bundle.putInt("orderType", 2);
                tClass = MyOrderAct.class;
                break;
            case R.id.tv_my_receiving:
                bundle.putInt("orderType", 3);
                tClass = MyOrderAct.class;
                break;
            case R.id.tv_my_after_sales:
                ToastUtils.showShortCenterToast("暂未开放~ ");
                break;
            case R.id.tv_wallet:
                // The single wallet entry opens the margin wallet page for type 3; type 1 uses the
                // first recharge flag and any other type uses the second on WalletAct.
                if (walletType == 3) {
                    bundle.putBoolean("showGoRecharge", showGoRecharge3);
                    tClass = MarginWalletAct.class;
                } else {
                    bundle.putBoolean("showGoRecharge", walletType == 1 ? showGoRecharge1 : showGoRecharge2);
                    tClass = WalletAct.class;
                }
                // The wallet's display name is read back from the entry text that successWallet
                // set.
                bundle.putString("name", tvWallet.getText().toString());
                bundle.putInt("type", walletType);
                break;
            case R.id.tv_customer_service:
                SobotUtils.sobotOpen(mContext);
                break;
            case R.id.tv_my_common_wallet:
                tClass = WalletAct.class;
                bundle.putBoolean("showGoRecharge", showGoRecharge1);
                bundle.putString("name", tvCommonWallet.getText().toString());
                bundle.putInt("type", 1);
                break;
            case R.id.tv_my_special_wallet:
                tClass = WalletAct.class;
                bundle.putBoolean("showGoRecharge", showGoRecharge2);
                bundle.putString("name", tvSpecialWallet.getText().toString());
                bundle.putInt("type", 2);
                break;
            case R.id.tv_my_margin_wallet:
                tClass = MarginWalletAct.class;
                bundle.putBoolean("showGoRecharge", showGoRecharge3);
                bundle.putString("name", tvMarginWallet.getText().toString());
                bundle.putInt("type", 3);
                break;
            case R.id.tv_my_feedback:
                tClass = MyFeedbackActivity.class;
                break;
        }
        // Only the cases that chose a class open an activity, passing the shared bundle.
        if (tClass != null) {
            goToActivity(tClass, bundle);
        }
    }

    /**
     * Moves the header below the status bar and installs the scroll listener that shrinks the
     * avatar and name and fades in the compact top bar.
     */
    private void initWidget() {
        layoutScroll.setEnableBottomRebound(false);
        layoutScroll.setEnableTopRebound(false);

        //获取状态栏
        statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        // Growing the height by the status-bar height and padding the top by the same amount keeps
        // the header content at its original size below the bar.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rlLayout.getLayoutParams();
        params1.height = params1.height + statusBarHeight;
        rlLayout.setLayoutParams(params1);
        rlLayout.setPadding(0, statusBarHeight, 0, 0);

        // Initial avatar size, captured once so the scroll listener always scales from the
        // original size rather than from the size it set on the previous scroll.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivMyAvatar.getLayoutParams();
        int height = params2.height;
        int width = params2.width;
        ivMyAvatar.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) llAvatar.getLayoutParams();
        // Avatar container width, used as left padding so the name, phone and superior lines start
        // to the right of the avatar.
        int width2 = params3.width;
        llAvatar.setLayoutParams(params3);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutTop.getLayoutParams();
        params.height = params.height + statusBarHeight;
        layoutTop.setLayoutParams(params);
        layoutTop.setPadding(0, statusBarHeight, 0, 0);

        // Name top padding is 19dp plus the status bar; the scroll listener scales this same
        // value.
        tvMyName.setPadding(width2, PixelUtil.dp2px(19, mContext) + statusBarHeight, 0, 0);
        tvMyPhone.setPadding(width2, 0, 0, 0);
        tvMyLastId.setPadding(width2, 0, 0, 0);
        ivMyMsg.setVisibility(View.GONE);
        ivMyMsg.setPadding(0, statusBarHeight, 0, 0);
        ivMySet.setPadding(0, statusBarHeight, 0, 0);

        // y is the scroll offset and alpha is y / 60, so the compact bar counts as fully shown at
        // 60. Example y = 30: alpha 0.5, so the details fade to 0.5 and the top bar stays gone;
        // the avatar scales by 1 - 30/192 = 0.84375, the name size becomes 20 * (1 - 30/300) = 18
        // and its top padding scales by 1 - 30/250 = 0.88.
        layoutScroll.setOnScrollListener(y -> {
            int maxHeight = 60;
            float alpha = y / (float) maxHeight;
            //更新渐变
            tvMyPhone.setAlpha(1 - alpha);
            tvMyLastId.setAlpha(1 - alpha);
            tvMyLevel.setAlpha(1 - alpha);
            rlState.setAlpha(1 - alpha);
            layoutTop.setAlpha(alpha);
            // The bar appears only once alpha reaches 1; below that it stays gone even though its
            // alpha is set above.
            if (alpha < 1f) {
                layoutTop.setVisibility(View.GONE);
                layoutTop.setBackgroundResource(R.color.transparent);
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) ivMyAvatar.getLayoutParams();
                params4.height = (int) (height * (1 - (float) y / 192));
                params4.width = (int) (width * (1 - (float) y / 192));
                ivMyAvatar.setLayoutParams(params4);

                RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) llAvatar.getLayoutParams();
                params5.width = (int) (width2 * (1 - (float) y / 192));
                llAvatar.setLayoutParams(params5);

                tvMyName.setTextSize(20 * (1 - (float) y / 300));
                tvMyName.setPadding(
                        params5.width,
                        (int) ((PixelUtil.dp2px(19, mContext) + statusBarHeight) * (1 - (float) y / 250))
                        , 0, 0);
                tvMyPhone.setPadding(params5.width, 0, 0, 0);
                tvMyLastId.setPadding(params5.width, 0, 0, 0);
            } else {
                // Size 16 and the 0.6875 factor equal what the shrinking branch reaches at y = 60
                // (20 * 0.8 and 1 - 60/192); the avatar size is not touched here and keeps its
                // last computed value.
                tvMyName.setTextSize(16);
                tvMyName.setPadding((int) (width2 * 0.6875), (int) ((PixelUtil.dp2px(19, mContext) + statusBarHeight) * 0.8f), 0, 0);
                layoutTop.setVisibility(View.VISIBLE);
                layoutTop.setBackgroundResource(R.mipmap.img_my_bg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check skips unbinding when onCreateView never bound any views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void successWallet(List<WalletListRespModel.ListBean> list) {
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                tvWallet.setVisibility(View.VISIBLE);
                rlPersonalWallet.setVisibility(View.GONE);
                walletType = list.get(0).getType();
                tvWallet.setText(list.get(0).getAccountName());
            } else {
                tvWallet.setVisibility(View.GONE);
                rlPersonalWallet.setVisibility(View.VISIBLE);
                // All three entries are hidden first, so a type missing from this response stays
                // hidden even if an earlier response showed it.
                tvCommonWallet.setVisibility(View.GONE);
                tvSpecialWallet.setVisibility(View.GONE);
                tvMarginWallet.setVisibility(View.GONE);
                for (WalletListRespModel.ListBean bean : list) {
                    switch (bean.getType()) {
                        case 1:
                            showGoRecharge1 = bean.isRecharge();
                            tvCommonWallet.setText(bean.getAccountName());
                            tvCommonWallet.setVisibility(View.VISIBLE);
                            tvCommonWallet.setTag(bean.getType());
                            break;
                        case 2:
                            showGoRecharge2 = bean.isRecharge();
                            tvSpecialWallet.setText(bean.getAccountName());
                            tvSpecialWallet.setVisibility(View.VISIBLE);
                            tvSpecialWallet.setTag(bean.getType());
                            break;
                        // Any type other than 1 or 2 fills the margin wallet entry, so with two
                        // such wallets the later one in the list wins.
                        default:
                            showGoRecharge3 = bean.isRecharge();
                            tvMarginWallet.setText(bean.getAccountName());
                            tvMarginWallet.setVisibility(View.VISIBLE);
                            tvMarginWallet.setTag(bean.getType());
                            break;
                    }
                }
            }
        }
    }


    private void initQualityData() {

    }

    /**
     * 我的菜单
     */
    private void initMenu(List<ShopMenuModel.ChildrenBean> childrenBeans) {
        // Serializes the menu and checks each route key as a substring anywhere in the JSON,
        // hiding entries whose key is absent; the loop below then re-shows the entries found under
        // the myService and myOrder parents.
        Gson gson = new Gson();
        String menuJsonString = gson.toJson(childrenBeans);
        // If the JSON is blank the method returns early, leaving every visibility and the
        // cancel-account flag as they were.
        if (StringUtils.isBlank(menuJsonString)) {
            return;
        }
        // The settings click passes this flag, which is true when "cancellationAccount" appears
        // anywhere in the menu JSON.
        canCancelAccount = menuJsonString.contains("cancellationAccount");
        // Wallet views are only hidden here; when the key is present they become visible through
        // successWallet after the request at the personalWallet route.
        if (!menuJsonString.contains("personalWallet")) {
            tvWallet.setVisibility(View.GONE);
            rlPersonalWallet.setVisibility(View.GONE);
        }
        if (!menuJsonString.contains("personalCenter")) {
            tvPersonalCenter.setVisibility(View.GONE);
        }

        if (!menuJsonString.contains("customerService")) {
            tvCustomerService.setVisibility(View.GONE);
        }
        if (!menuJsonString.contains("myOrder")) {
            rlOrder.setVisibility(View.GONE);
        }
        if (!menuJsonString.contains("allOrders")) {
            tvMyAllOrders.setVisibility(View.GONE);
        }
        if (!menuJsonString.contains("toBePaid")) {
            tvMyObligation.setVisibility(View.GONE);
        }
        if (!menuJsonString.contains("toBeDelivered")) {
            tvMySending.setVisibility(View.GONE);
        }
        if (!menuJsonString.contains("goodsToBeReceived")) {
            tvMyReceiving.setVisibility(View.GONE);
        }
        if (!menuJsonString.contains("afterSale")) {
            tvMyAfterSales.setVisibility(View.GONE);
        }
        // Since the substring checks match anywhere in the JSON, an entry whose key appears
        // elsewhere but not under these two parents keeps its previous visibility.
        for (ShopMenuModel.ChildrenBean data : childrenBeans) {
            if (data.getRoute().equals("myService")) {
                for (ShopMenuModel.ChildrenBean.ChildrensBean child : data.getChildren()) {
                    switch (child.getRoute()) {
                        case "personalCenter":
                            tvPersonalCenter.setVisibility(View.VISIBLE);
                            break;
                        case "customerService":
                            tvCustomerService.setVisibility(View.VISIBLE);
                            break;
                        case "personalWallet":
                            // Each time the menu is applied with this route, a new wallet request
                            // is sent, and its result arrives in successWallet or fail.
                            walletListPresenter.walletList();
                            break;
                    }
                }
            }

            if (data.getRoute().equals("myOrder")) {
                // The order block is shown whenever a myOrder parent exists; each listed child
                // also takes its label text from the menu name.
                rlOrder.setVisibility(View.VISIBLE);
                for (ShopMenuModel.ChildrenBean.ChildrensBean child : data.getChildren()) {
                    switch (child.getRoute()) {
                        case "allOrders":
                            tvMyAllOrders.setText(child.getName());
                            tvMyAllOrders.setVisibility(View.VISIBLE);
                            break;
                        case "toBePaid":
                            tvMyObligation.setText(child.getName());
                            tvMyObligation.setVisibility(View.VISIBLE);
                            break;
                        case "toBeDelivered":
                            tvMySending.setText(child.getName());
                            tvMySending.setVisibility(View.VISIBLE);
                            break;
                        case "goodsToBeReceived":
                            tvMyReceiving.setText(child.getName());
                            tvMyReceiving.setVisibility(View.VISIBLE);
                            break;
                        // Nothing is done for afterSale, so that entry keeps its layout text and
                        // stays as the substring check above left it.
                        case "afterSale":

                            break;
                    }
                }
            }
        }
    }

}
