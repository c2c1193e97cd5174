/*
 * Shows the shop home screen: a header card with the user's profile, a fixed three-column grid of
 * menu entries that opens the screen matching each entry's route string, and a logo block sized to
 * fill the space left below the grid. Menu data arrives through the UPDATE_SHOPS_MENU event and
 * profile data through UPDATE_PERSON_INFO. Both handlers write into the bound views, `dataList`
 * and `adapter` that `initData` creates, so `initData` must run before either event is handled. A
 * wallet notice presenter is queried once at start and may show a dialog that leads to the
 * platform approval screen.
 */
package com.misalix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseFragment;
import com.misalix.fragment.shops.agent.AgentReturnActivity;
import com.misalix.function.agent.CurrentLevelUpgradeActivity;
import com.misalix.function.agent.InviteAgentActivity;
import com.misalix.function.approval.MyApprovalActivity;
import com.misalix.function.approval.platform.PlatformActivity;
import com.misalix.function.bright.BrightApplyActivity;
import com.misalix.function.scan.ScanCodeShipActivity;
import com.misalix.function.shops.authorize.AuthorizeBookActivity;
import com.misalix.function.shops.inventory.MyInventoryAct;
import com.misalix.function.shops.manager.ManagerAct;
import com.misalix.function.shops.order.OrderQueryAct;
import com.misalix.function.shops.purchase.PurchaseGoodsAct;
import com.misalix.function.shops.set.ShopsSetAct;
import com.misalix.function.shops.team.MyTeamAct;
import com.misalix.model.BaseModel;
import com.misalix.model.NewUserInfoModel;
import com.misalix.model.resp.ShopMenuModel;
import com.misalix.model.resp.message.WalletNoticeCountRespModel;
import com.misalix.net.imp.message.WalletNoticeContract;
import com.misalix.net.imp.message.WalletNoticePresenterImpl;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.ScreenUtils;
import com.misalix.utils.SobotUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.GridItemDecoration;
import com.misalix.widget.dialog.CustomDialog;
import com.misalix.widget.refresh.GichancyHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the wallet notice view, so the presenter created in `initData` reports its results
 * back through the callbacks below.
 */
public class ShopsFragment extends BaseFragment implements WalletNoticeContract.WalletNoticeView {


    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.layout_logo)
    RelativeLayout layoutLogo;
    @BindView(R.id.iv_my_avatar)
    ImageView ivMyAvatar;
    @BindView(R.id.tv_my_level)
    TextView tvMyLevel;
    @BindView(R.id.tv_shops_name)
    TextView tvShopsName;
    @BindView(R.id.tv_shops_code)
    TextView tvShopsCode;
    @BindView(R.id.tv_shops_last_name)
    TextView tvShopsLastName;
    @BindView(R.id.tv_shops_inviter)
    TextView tvShopsInviter;
    @BindView(R.id.tv_shops_team)
    TextView tvShopsTeam;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rfl_content)
    SmartRefreshLayout rflContent;
    @BindView(R.id.refresh_header)
    GichancyHeader refreshHeader;


    /**
     * Backed directly by `dataList`, so clearing and refilling that list and then notifying the
     * adapter is how the grid is refreshed.
     */
    private CommonRecycleviewAdapter adapter;
    private List<ShopMenuModel.ChildrenBean> dataList;
    /**
     * Maps route strings to grid icons; the keys match the cases of the click switch in
     * `initData`.
     */
    private Map<String, Integer> imgMap;
    /**
     * The target screen chosen by the last grid click; null means no screen is opened.
     */
    private Class mClass = null;
    /**
     * Created on the first grid click and the same instance is reused for every later click.
     */
    private Bundle bundle;
    private Unbinder mUnbinder;
    private NewUserInfoModel userInfoModel;
    /**
     * Edge length in pixels of one grid cell, computed once in `initData`.
     */
    private int size;
    //是否首次进入
    private boolean isFirstEnter = true;
    private WalletNoticePresenterImpl mWalletNoticePresenter;

    public static ShopsFragment getInstance() {
        return new ShopsFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, it asks for the menu again, so badge counts can
        // change without a pull.
        if (!hidden) {
            LiveEventBus.get("SHOPS_MENU").post("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root gets no layout params from the container.
        View view = inflater.inflate(R.layout.fragment_shops, null);
        // The unbinder is kept so `onDestroyView` can clear the bound views; the observers and
        // delayed callbacks below check those views for null.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        refreshHeader.setBackgroundColor(GetColorUtil.getColor(mContext, R.color.white));
        // The top background is made taller by the status bar height and padded by the same
        // amount, so its content starts below the status bar. For example, a 200 px background
        // with a 72 px status bar becomes 272 px tall with 72 px of top padding.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBg.getLayoutParams();
        layoutParams.height = layoutParams.height + statusBarHeight;
        viewBg.setLayoutParams(layoutParams);
        viewBg.setPadding(0, statusBarHeight, 0, 0);

        // SHOPS_MENU is posted here, when the fragment is shown again, and on pull-to-refresh;
        // menu items reach this fragment only through the UPDATE_SHOPS_MENU observer below.
        LiveEventBus.get("SHOPS_MENU").post("");

        rflContent.setOnRefreshListener(this::refresh);

        initData();

        // Observed with the fragment as lifecycle owner, so events are delivered only while it is
        // active.
        LiveEventBus.get("UPDATE_SHOPS_MENU", ShopMenuModel.class)
                .observe(this, shopMenu -> {
                    // Bound views are null after `onDestroyView`, so an event that arrives after
                    // that is dropped.
                    if (rflContent == null) {
                        return;
                    }
                    // The pull-to-refresh is ended before validation, so an empty or null menu
                    // still stops the spinner.
                    rflContent.finishRefresh();

                    // An empty or missing menu leaves the current grid unchanged rather than
                    // clearing it.
                    if (shopMenu == null || shopMenu.getChildren() == null || shopMenu.getChildren().isEmpty()) {

                        return;
                    }
                    dataList.clear();

                    for (ShopMenuModel.ChildrenBean bean : shopMenu.getChildren()) {
                        // Entries with the route "proxyRegression" are never shown in the grid.
                        if (!bean.getRoute().equals("proxyRegression")) {
                            dataList.add(bean);
                        }
                    }
                    //第一次进入默认刷新并播放动画
                    if (isFirstEnter) {
                        isFirstEnter = false;
                        rvContent.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_from_down));
                        adapter.notifyDataSetChanged();
                        rvContent.scheduleLayoutAnimation();

                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // The logo is made visible only once a non-empty menu has arrived, and its
                    // height is then recomputed for the new row count.
                    layoutLogo.setVisibility(View.VISIBLE);

                    measureHeight();

                });

        LiveEventBus.get("UPDATE_PERSON_INFO", NewUserInfoModel.class)
                .observe(this, newUserInfoModel -> {
                    // The model is stored before the view check, so the level name passed on an
                    // agent upgrade click stays current even when the views are gone.
                    userInfoModel = newUserInfoModel;
                    if (tvMyLevel == null) {
                        return;
                    }
                    GlideUtils.showCircleImageViewToAvatar(newUserInfoModel.getmHeadImg(), ivMyAvatar);
                    tvMyLevel.setText(userInfoModel.getLevelName());
                    tvShopsName.setText(userInfoModel.getNickName());
                    tvShopsCode.setText(String.format("授权码：%s", userInfoModel.getSpreadCode()));
                    tvShopsLastName.setText(String.format("上家：%s", userInfoModel.getUpperUser()));
                    tvShopsInviter.setText(String.format("推荐人：%s", userInfoModel.getFriendUser()));
                    tvShopsTeam.setText(String.format("战队：%s", userInfoModel.getCombatTeam()));

                });

    }


    private void initData() {
        // Cell size is one third of the screen width minus 24 dp. For example, at 1080 px wide
        // with 3x density: (1080 − 72) / 3 = 336 px.
        size = (ScreenUtils.getScreenWidth(mContext) - PixelUtil.dp2px(24, mContext)) / 3;
        dataList = new ArrayList<>();

        imageMap();

        // The cached profile fills the header at once, and UPDATE_PERSON_INFO later replaces it
        // with the same field mapping.
        userInfoModel = SpfUtils.getUserInfoModel(mContext);
        if (null != userInfoModel) {
            GlideUtils.showCircleImageViewToAvatar(userInfoModel.getmHeadImg(), ivMyAvatar);
            tvMyLevel.setText(userInfoModel.getLevelName());
            tvShopsName.setText(userInfoModel.getNickName());
            tvShopsCode.setText(String.format("授权码：%s", userInfoModel.getSpreadCode()));
            tvShopsLastName.setText(String.format("上家：%s", userInfoModel.getUpperUser()));
            tvShopsInviter.setText(String.format("推荐人：%s", userInfoModel.getFriendUser()));
            tvShopsTeam.setText(String.format("战队：%s", userInfoModel.getCombatTeam()));
        }

        // Caps the upper-user label at half of the screen width minus 170 dp.
        tvShopsLastName.setMaxWidth((ScreenUtils.getScreenWidth(mContext) - PixelUtil.dp2px(170, mContext)) / 2);

        // Vertical scrolling is disabled, so the grid always lays out every row at full height;
        // `measureHeight` relies on this when it computes the grid's height.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                // 禁止滚动
                return false;
            }
        };

        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new GridItemDecoration(mContext));

        adapter = new CommonRecycleviewAdapter<ShopMenuModel.ChildrenBean>(dataList, mContext, R.layout.item_shops_fragment_type) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                RelativeLayout layout = holder.getView(R.id.layout);
                ImageView ivTypeIcon = holder.getView(R.id.iv_type_icon);
                TextView tvTypeName = holder.getView(R.id.tv_type_name);
                TextView tvTypeNum = holder.getView(R.id.tv_type_num);

                // The icon is set only when the route is non-blank and has an entry in `imgMap`;
                // otherwise the image view is left as it is.
                if (!StringUtils.isBlank(dataList.get(position).getRoute())) {
                    if (imgMap.get(dataList.get(position).getRoute()) != null) {
                        ivTypeIcon.setImageResource(imgMap.get(dataList.get(position).getRoute()));
                    }
                }
                tvTypeName.setText(dataList.get(position).getName());
                // Badge text is capped: 150 shows "99+", 7 shows "7", and 0 hides the badge.
                tvTypeNum.setText(dataList.get(position).getNewMessageNum() > 99 ? "99+" : String.valueOf(dataList.get(position).getNewMessageNum()));
                tvTypeNum.setVisibility(dataList.get(position).getNewMessageNum() > 0 ? View.VISIBLE : View.GONE);

                // Only the first cell of each row (positions 0, 3, 6…) gets the fixed height
                // `size`.
                if (position % 3 == 0) {
                    GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) layout.getLayoutParams();
                    layoutParams.height = size;
                    layout.setLayoutParams(layoutParams);
                }

            }
        };
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // Each route either picks a screen, opens customer service directly with no
                // screen, or shows a "not open yet" toast; in the last two cases `mClass` is null
                // and nothing is launched.
                switch (dataList.get(position).getRoute()) {
                    case "myInventory":
                        mClass = MyInventoryAct.class;
                        break;
                    case "purchasingGoods":
                        mClass = PurchaseGoodsAct.class;
                        break;
                    case "orderInquiry":
                        mClass = OrderQueryAct.class;
                        break;
                    case "inviteAgent":
                        mClass = InviteAgentActivity.class;
                        break;
                    case "agentUpgrade":
                        //代理升级
                        bundle.putString("LevelName", userInfoModel != null ? userInfoModel.getLevelName() : "");
                        mClass = CurrentLevelUpgradeActivity.class;
                        break;
                    case "myApproval":
                        mClass = MyApprovalActivity.class;
                        break;
                    case "myTeam":
                        //我的战队
                        mClass = MyTeamAct.class;
                        break;
                    case "customerServiceCenter":
                        mClass = null;
                        SobotUtils.sobotOpen(mContext);
                        break;
                    case "activityManagement":
                        //活动管理
                        mClass = ManagerAct.class;
                        // Passes the clicked entry's own id as the parent id for the activity
                        // management screen.
                        bundle.putLong("parentId", dataList.get(position).getId());
                        break;
                    case "proxyRegression":
                        //代理回归
                        mClass = AgentReturnActivity.class;
                        break;
                    case "scanCodeDelivery":
                        //扫码发货
                        mClass = ScanCodeShipActivity.class;
                        break;
                    case "brightSeries":
                        //光明系列
                        mClass = BrightApplyActivity.class;
                        break;
                    default:
                        mClass = null;
                        ToastUtils.showShortToast("暂未开放~");
                        break;
                }
                if (mClass != null) {
                    goToActivity(mClass, bundle);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //布局完成后再计算底部logo高度
        rflContent.post(this::measureHeight);


        // The count is requested only when a network is available; the result arrives in
        // `onGetWalletNoticeCount`.
        mWalletNoticePresenter = new WalletNoticePresenterImpl(this);
        if (NetworkUtils.isNetwork(mContext)) {
            mWalletNoticePresenter.getWalletNoticeCount();
        }

    }


    /**
     * Every key is a route string also handled by the click switch, so mapped routes get both an
     * icon and a target.
     */
    private void imageMap() {
        imgMap = new HashMap<>();
        imgMap.put("myInventory", R.mipmap.img_shops_my_inventory);
        imgMap.put("purchasingGoods", R.mipmap.img_shops_purchase_goods);
        imgMap.put("orderInquiry", R.mipmap.img_shops_order_query);
        imgMap.put("inviteAgent", R.mipmap.img_shops_share_shop);
        imgMap.put("agentUpgrade", R.mipmap.img_shops_agent_upgrade);
        imgMap.put("myApproval", R.mipmap.img_shops_my_approval);
        imgMap.put("myTeam", R.mipmap.img_shops_my_team);
        imgMap.put("customerServiceCenter", R.mipmap.img_shops_call_center);
        imgMap.put("activityManagement", R.mipmap.img_shops_activity_manage);
        imgMap.put("proxyRegression", R.mipmap.img_shops_agent_return);
        imgMap.put("scanCodeDelivery", R.mipmap.img_shops_scan);
        imgMap.put("brightSeries", R.mipmap.img_shops_bright);
    }

    /**
     * Request failures are ignored, so no dialog appears when the count cannot be loaded.
     */
    @Override
    public void fail(String errorMsg) {
    }

    /**
     * Reached after `rechargeNoticeCheck` is called from the dialog; no further action is taken.
     */
    @Override
    public void onRechargeNoticeCheck(BaseModel model) {
    }

    /**
     * 钱包充值通知数量回调
     */
    @Override
    public void onGetWalletNoticeCount(WalletNoticeCountRespModel model) {

        // The dialog appears only if at least one of the repulse, refuse or adopt counts is
        // non-zero.
        if (model.getRepulseCount() != 0 || model.getRefuseCount() != 0 || model.getAdoptCount() != 0) {
            new CustomDialog.Builder(mContext)
                    .setTitle("钱包充值通知")
                    .setContent(String.format("您发起的平台充值审批打回（%s），拒绝（%s），通过（%s）。", model.getRepulseCount(), model.getRefuseCount(), model.getAdoptCount()))
                    .setLeftRightStr(getString(R.string.cancel), getString(R.string.go_see))
                    .setPositiveButton((dialog, which) -> {
                        // Chooses the tab to open: a non-zero adopt count gives 3, otherwise a
                        // non-zero refuse count gives 4, otherwise 1. For example, repulse 2,
                        // refuse 1 and adopt 0 gives 4.
                        int index = 1;
                        if (model.getAdoptCount() != 0) {
                            index = 3;
                        } else if (model.getRefuseCount() != 0) {
                            index = 4;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putInt("PageIndex", index);
                        goToActivity(PlatformActivity.class, bundle);
                        // Called only on the positive button, so cancelling leaves the notices to
                        // be shown again next time.
                        mWalletNoticePresenter.rechargeNoticeCheck();
                        dialog.dismiss();
                    })
                    .show();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // `mContext` is set here, before any view callback, because all sizing, dialogs and toasts
        // above use it.
        mContext = context;
    }


    @OnClick({R.id.tv_shops_name, R.id.ll_avatar, R.id.rtv_author_book})
    public void onViewClicked(View view) {
        // The name label and the avatar both open the shop settings screen.
        switch (view.getId()) {
            case R.id.tv_shops_name:
            case R.id.ll_avatar:
                goToActivity(ShopsSetAct.class);
                break;
            case R.id.rtv_author_book:
                goToActivity(AuthorizeBookActivity.class);
                break;
        }
    }


    private void measureHeight() {
        //总长度
        int total;
        // Rows are the item count divided by 3, rounded up. For example, 8 items on a 1080 px
        // screen with 3x density give 3 rows, and total = 3 × 1008 / 3 = 1008 px. The
        // multiplication is done before the final division.
        if (dataList.size() % 3 == 0) {
            total = dataList.size() / 3 * (ScreenUtils.getScreenWidth(mContext) - PixelUtil.dp2px(24, mContext)) / 3;
        } else {
            total = (dataList.size() / 3 + 1) * (ScreenUtils.getScreenWidth(mContext) - PixelUtil.dp2px(24, mContext)) / 3;
        }
        LinearLayout.LayoutParams layoutParamsLayout = (LinearLayout.LayoutParams) layoutLogo.getLayoutParams();
        // The logo fills whatever height the refresh layout has left under the grid, with a
        // minimum of 66 dp. For example, 1500 − 1008 = 492 px, which is larger than 198 px, so 492
        // is used.
        int height = rflContent.getMeasuredHeight() - total;
        layoutParamsLayout.height = Math.max(height, PixelUtil.dp2px(66, mContext));
        layoutLogo.setLayoutParams(layoutParamsLayout);
    }

    private void refresh(RefreshLayout refresh) {
        LiveEventBus.get("SHOPS_MENU").post("");
        // A fallback that stops the spinner after 3 s when no menu event has ended it; the null
        // check covers a view that was destroyed in the meantime.
        new Handler().postDelayed(() -> {
            if (rflContent != null) {
                rflContent.finishRefresh();
            }
        }, 3000L);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, which is what the null checks in the observers
        // and the refresh fallback test for.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


}
