/*
 * Shows the conditions a user must meet to reach a target level, and drives one action button and
 * one give-up button from them. onCreate reads the target level from the intent and asks the
 * presenter for that level's conditions. onGetLevelCondition fills the list and sets mCurrentType,
 * mCurrentStatus and conditionsBean from the first condition with status 0 or 1. The action
 * button's handler switches on mCurrentType to open a follow-up screen or to request the upgrade
 * check. Presenter results arrive in the on* callbacks, which show dialogs or toasts and, on
 * success, mostly reload the conditions; every reload first calls setFirstNotSatisfied(true) on
 * the adapter.
 */
package com.misalix.function.agent;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.laoluo.shapewidget.RadiusTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.UpgradeConditionsAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.MainActivity;
import com.misalix.function.my.UserCenterAct;
import com.misalix.function.my.wallet.WalletRechargeActivity;
import com.misalix.function.pay.OrderPayActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.function.shops.order.OrderQueryAct;
import com.misalix.function.shops.purchase.PurchaseGoodsAct;
import com.misalix.function.shops.team.MyTeamAct;
import com.misalix.function.sign.BusinessSignAct;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.resp.deduction.DeductionCodeApplyRespModel;
import com.misalix.model.resp.upgrade.UpgradeConditionsRespModel;
import com.misalix.model.resp.upgrade.UpgradeLevelPreCheckRespModel;
import com.misalix.model.resp.upgrade.UpgradeLevelRespModel;
import com.misalix.net.imp.agent.agentupgrade.AgentUpgradeContract;
import com.misalix.net.imp.agent.agentupgrade.AgentUpgradePresenterImpl;
import com.misalix.net.imp.deduction.DeductionVoucherContract;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.ProgressButton;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

public class OldAgentUpgradeAct extends BaseActivity implements AgentUpgradeContract.AgentUpgradeView,
        DeductionVoucherContract.DeductionVoucherView {
    /**
     * Values of a condition's type field that choose what the action button and item taps do; the
     * type 4 branch and the type 3 check use bare numbers, and 99 is set locally once conditions
     * are passed.
     */
    private static final int Go_Data_Approval = 0;
    private static final int Go_Recharge = 31;
    private static final int Go_Recharge_Margin = 32;
    private static final int Go_Margin_Recharge_Online = 5;
    private static final int Go_Margin_Recharge_Offline = 21;
    private static final int Go_Order = 41;
    private static final int Go_Order_Margin = 42;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rfl_agent_upgrade)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view_upgrade_placeholder)
    View viewUpgradePlaceholder;
    @BindView(R.id.tv_upgrade_in)
    TextView tvUpgradeIn;
    @BindView(R.id.rv_upgrade_conditions)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_upgrade_operation)
    ProgressButton btnUpgradeOperation;
    @BindView(R.id.rtv_give_up_upgrade)
    RadiusTextView rtvGiveUpUpgrade;
    private Unbinder mUnbinder;
    private CustomDialog cancelUpgradeDialog;

    private AgentUpgradePresenterImpl mAgentUpgradePresenter;

    /**
     * Type and status of the condition the action button follows, set in onGetLevelCondition; 99
     * means the loop found no condition with status 0 or 1, and a tap then runs the upgrade check.
     */
    private int mCurrentType;
    private int mCurrentStatus;

    private String levelPic;
    private String currentLevel;
    private String levelName;
    /**
     * Id of the pending upgrade application; stays 0 until a response carries an application, and
     * is not reset when a later response has none.
     */
    private Long anlId = 0L;
    private boolean fromSign;
    /**
     * Target level id from the intent, sent with every conditions request and with the upgrade
     * check.
     */
    private Long levelId;
    /**
     * Read from the UpgradeForm extra; 1 makes a successful cancel return to MainActivity instead
     * of running the back handling.
     */
    private int upgradeFrom;
    /**
     * Level id from the last conditions response, passed on to the sign and purchase screens.
     */
    private Long applyLevelId = 0L;

    private UpgradeConditionsAdapter mAdapter;
    private List<UpgradeConditionsRespModel.ConditionsBean> conditionsBeanList;
    /**
     * Condition the action button follows: the one the loop in onGetLevelCondition stopped at, or
     * the last one when it ran through. The button handler reads its deposit amount and biz id.
     */
    private UpgradeConditionsRespModel.ConditionsBean conditionsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_upgrade);
        mUnbinder = ButterKnife.bind(this);
        // Extras are read only when present; without them levelId stays null and the title is not
        // changed here.
        if (getIntent() != null && getIntent().getExtras() != null) {
            levelId = getIntent().getLongExtra("LevelId", 0);
            levelName = getIntent().getStringExtra("LevelName");
            fromSign = getIntent().getBooleanExtra("fromSign", false);
            upgradeFrom = getIntent().getIntExtra("UpgradeForm", 0);

            //改TitleBar
            setTitle(levelName + getString(R.string.upgrade));
        }
        mAgentUpgradePresenter = new AgentUpgradePresenterImpl(this);
        // First load of the conditions; each later reload repeats this same call with the same
        // levelId.
        mAgentUpgradePresenter.getLevelCondition(levelId);

        initAdapter();
        onClick();

        // Both recharge-success events reload the conditions just as pull-to-refresh does;
        // observing with this activity as owner ties each subscription to its lifecycle.
        LiveEventBus.get("OFFLINE_SUCCESS", String.class)
                .observe(this, s -> {
                    //充值成功
                    mAdapter.setFirstNotSatisfied(true);
                    mAgentUpgradePresenter.getLevelCondition(levelId);
                });
        LiveEventBus.get("WARRANT_RECHARGE_SUCCESS", String.class)
                .observe(this, s -> {
                    //充值成功
                    mAdapter.setFirstNotSatisfied(true);
                    mAgentUpgradePresenter.getLevelCondition(levelId);
                });
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new UpgradeConditionsAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Only taps on the status-operate view are handled, and the action depends on the tapped
        // item's own type, not on mCurrentType, so any row can be acted on.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UpgradeConditionsRespModel.ConditionsBean item = (UpgradeConditionsRespModel.ConditionsBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.view_upgrade_status_operate:
                    int status = item.getStatus();
                    int type = item.getType();
                    switch (type) {
                        case Go_Margin_Recharge_Online:
                            bundle.putString("BizId", item.getBizId());
                            goToActivity(UpgradeRecStatusActivity.class, bundle);
                            break;
                        case Go_Data_Approval:
                            // A data-approval row with status 2 ignores the tap; any other status
                            // opens the signing screen with the same extras as the action button.
                            if (status == 2) {
                                return;
                            }
                            bundle.putString("Type", "1");
                            bundle.putInt("UpgradeForm", 1);
                            // intValue keeps only the low 32 bits of each id, since the sign
                            // screen receives them as ints.
                            bundle.putInt("applyLevelId", applyLevelId.intValue());
                            bundle.putInt("levelId", levelId.intValue());
                            goToActivity(BusinessSignAct.class, bundle);
                            break;
                        case Go_Order_Margin:
                            // Without a biz id there is no order number to open, so the tap does
                            // nothing.
                            if (StringUtils.isEmpty(item.getBizId())) {
                                return;
                            }
                            bundle.putString("orderNo", item.getBizId());
                            goToActivity(OrderDetailAct.class, bundle);
                            break;

                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private void onClick() {
        // The give-up dialog is kept in cancelUpgradeDialog so onLevelApplyCancel can dismiss it;
        // its confirm label holds a %s placeholder and the dialog is set up with a 3-second
        // countdown.
        rtvGiveUpUpgrade.setOnClickListener(view -> cancelUpgradeDialog = new CustomDialog.Builder(OldAgentUpgradeAct.this)
                .setTitle(getString(R.string.give_up_upgrade))
                .setContent(getString(R.string.give_up_re_initiate))
                .setLeftRightStr(getString(R.string.i_am_thinking), "确认放弃(%ss)")
                .setCountdown(true, 3)
                .setPositiveButton((di, i) -> mAgentUpgradePresenter.levelApplyCancel())
                .show());

        // Acts on mCurrentType from the last conditions response; before any response it and
        // mCurrentStatus are 0, so a tap takes the data-approval branch and opens the signing
        // screen.
        btnUpgradeOperation.setOnProgressButtonListener(() -> {
            btnUpgradeOperation.setPbVisible(View.GONE);
            Bundle bundle = new Bundle();
            switch (mCurrentType) {
                case Go_Data_Approval:
                    // With status 1 the upgrade check is requested with the user's stored level
                    // and the target level; any other status opens the signing screen.
                    if (mCurrentStatus == 1) {
                        mAgentUpgradePresenter.phpJudgeSkip(SpfUtils.getLevelId(OldAgentUpgradeAct.this), String.valueOf(levelId));
                    } else {
                        bundle.putString("Type", "1");
                        bundle.putInt("UpgradeForm", 1);
                        bundle.putInt("applyLevelId", applyLevelId.intValue());
                        bundle.putInt("levelId", levelId.intValue());
                        goToActivity(BusinessSignAct.class, bundle);
                    }
                    break;
                case 4:
                    bundle.putInt("Order_Type", 2);
                    bundle.putLong("Level_UpgradeId", anlId);
                    goToActivity(WarrantRechargeActivity.class, bundle);
                    break;
                case Go_Margin_Recharge_Online:
                    // The remaining deposit comes from conditionsBean, the condition the loop
                    // stopped at.
                    bundle.putString("RemainDepositAmount", String.valueOf(conditionsBean.getRemainDepositAmount()));
                    bundle.putInt("Wallet_Type", 1);
                    bundle.putLong("TargetLevelId", levelId);
                    bundle.putLong("An_Level_Id", anlId);
                    goToActivity(WalletRechargeActivity.class, bundle);
                    break;
                case Go_Margin_Recharge_Offline:
                    bundle.putInt("RechargeType", Go_Margin_Recharge_Offline);
                    goToActivity(OrderPayActivity.class, bundle);
                    break;
                case Go_Recharge:
                    goToActivity(OrderPayActivity.class, bundle);
                    break;
                case Go_Recharge_Margin:
                    // A missing biz id is sent as an empty order number rather than left out.
                    bundle.putString("OrderNo", StringUtils.isEmpty(conditionsBean.getBizId()) ? "" : conditionsBean.getBizId());
                    goToActivity(OrderPayActivity.class, bundle);
                    break;
                case Go_Order:
                    bundle.putInt("RechargeType", Go_Order);
                    goToActivity(OrderPayActivity.class, bundle);
                    break;
                case Go_Order_Margin:
                    // Only a condition without a biz id opens the purchase screen; with one the
                    // button does nothing here, while tapping that row opens the order.
                    if (StringUtils.isEmpty(conditionsBean.getBizId())) {
                        bundle.putLong("applyId", anlId);
                        bundle.putLong("applyLevelId", applyLevelId);
                        goToActivity(PurchaseGoodsAct.class, bundle);
                    }
                    break;
                default:
                    // Reached for type 99 and for any type not listed above; both request the
                    // upgrade check.
                    mAgentUpgradePresenter.phpJudgeSkip(SpfUtils.getLevelId(OldAgentUpgradeAct.this), String.valueOf(levelId));
                    break;
            }
        });
    }

    private void refresh(RefreshLayout refreshLayout) {
        // Same reload used after successful actions: the adapter flag is set before the new list
        // is requested.
        mAdapter.setFirstNotSatisfied(true);
        mAgentUpgradePresenter.getLevelCondition(levelId);
    }

    //获取等级条件
    @Override
    public void onGetLevelCondition(UpgradeConditionsRespModel mUpgradeConditionsRespModel) {
        // Title and applyLevelId now come from the response, replacing the level name taken from
        // the intent.
        setTitle(mUpgradeConditionsRespModel.getLevelName() + getString(R.string.upgrade));
        applyLevelId = mUpgradeConditionsRespModel.getLevelId();
        mRefreshLayout.finishRefresh();
        conditionsBeanList = mUpgradeConditionsRespModel.getConditions();

        if (mUpgradeConditionsRespModel.getApply() != null) {
            // anlId is only overwritten when an application exists, so it keeps an earlier value
            // otherwise.
            anlId = mUpgradeConditionsRespModel.getApply().getId();
        }
        levelPic = mUpgradeConditionsRespModel.getLevelPic();
        currentLevel = mUpgradeConditionsRespModel.getLevelName();
        GlideUtils.showCircleImageViewToAvatar(levelPic, ivAvatar);
        mAdapter.setList(conditionsBeanList);

        //按钮跟随第一个状态为0或1的条件，全部通过时显示"升级"
        for (int i = 0; i < conditionsBeanList.size(); i++) {
            conditionsBean = conditionsBeanList.get(i);
            int status = conditionsBean.getStatus();
            int type = conditionsBean.getType();
            String buttonText = conditionsBean.getButtonText();

            // Give-up is hidden for a type 3 condition with status 0 and shown otherwise; later
            // branches may hide it again.
            rtvGiveUpUpgrade.setVisibility(type == 3 && status == 0 ? View.GONE : View.VISIBLE);
            // Enabled only for status 0 or 3, so a status 1 condition shows its text on a disabled
            // button; when the loop runs through, the last condition's status decides.
            btnUpgradeOperation.setEnable(status == 0 || status == 3);

            mCurrentType = conditionsBean.getType();
            mCurrentStatus = conditionsBean.getStatus();

            // With no application the first condition ends the loop: the button shows the apply
            // label and is enabled, while mCurrentType keeps that condition's type for the tap.
            if (mUpgradeConditionsRespModel.getApply() == null) {
                rtvGiveUpUpgrade.setVisibility(View.GONE);
                btnUpgradeOperation.setText("去申请");
                btnUpgradeOperation.setEnable(true);
                return;
            }

            // A data-approval condition with status 0 also hides the give-up button.
            if (status == 0 && type == 0) {
                rtvGiveUpUpgrade.setVisibility(View.GONE);
                btnUpgradeOperation.setText(buttonText);
                return;
            }

            if (status == 0 || status == 1) {
                btnUpgradeOperation.setText(buttonText);
                return;
            } else {
                // 99 matches no case in the button handler, so its default branch requests the
                // upgrade check.
                mCurrentType = 99;
                rtvGiveUpUpgrade.setVisibility(View.GONE);
                btnUpgradeOperation.setText("升级");
            }

        }

    }

    //前置条件判断
    @Override
    public void onLevelPreCheck(UpgradeLevelPreCheckRespModel mUpgradeLevelPreCheckRespModel) {
        // When the response asks for it, the upgrade request is sent only after the user confirms
        // the reminder dialog; otherwise it is sent at once.
        if (mUpgradeLevelPreCheckRespModel.isSkip()) {
            new CustomDialog.Builder(OldAgentUpgradeAct.this)
                    .setTitle("升级提醒")
                    .setContent(mUpgradeLevelPreCheckRespModel.getRemindMessage())
                    .setLeftRightStr("关闭想想", "确定离开")
                    .setPositiveButton((di, i) -> {
                        mAgentUpgradePresenter.phpHandUpgrade(SpfUtils.getLevelId(OldAgentUpgradeAct.this), String.valueOf(levelId));
                        di.dismiss();
                    })
                    .show();
            return;
        }

        mAgentUpgradePresenter.phpHandUpgrade(SpfUtils.getLevelId(OldAgentUpgradeAct.this), String.valueOf(levelId));
    }

    @Override
    public void onLevelApplyUpgrade(BaseModel response) {
        // 200 reloads the conditions and tells other screens through refresh_level_available;
        // 100405 and 100406 offer a way to order query or the team screen; any other code only
        // shows the message.
        int code = response.getCode();
        switch (code) {
            case 200:
                ToastUtils.showShortCenterToast(response.getMessage());
                mAdapter.setFirstNotSatisfied(true);
                mAgentUpgradePresenter.getLevelCondition(levelId);

                LiveEventBus
                        .get("refresh_level_available", String.class)
                        .post("申请升级到某等级");
                break;
            case 100405:
                new CustomDialog.Builder(OldAgentUpgradeAct.this)
                        .setTitle("升级提示")
                        .setContent("存在订单，未提交或者库存转移未完成订单，请先去操作取消")
                        .setLeftRightStr("取消", "去订单查询")
                        .setPositiveButton((di, i) -> {
                            goToActivity(OrderQueryAct.class);
                            di.dismiss();
                        })
                        .show();
                break;
            case 100406:
                new CustomDialog.Builder(OldAgentUpgradeAct.this)
                        .setTitle("升级提示")
                        .setContent("团队或直属不满足该职级升级条件")
                        .setLeftRightStr("取消", "去我的团队")
                        .setPositiveButton((di, i) -> {
                            goToActivity(MyTeamAct.class);
                            di.dismiss();
                        })
                        .show();
                break;
            default:
                ToastUtils.showShortCenterToast(response.getMessage());
                break;
        }
    }

    //取消升级申请
    @Override
    public void onLevelApplyCancel(BaseModel response) {
        // Both branches dismiss the give-up dialog stored by the button's click listener; only a
        // 200 reloads the conditions and shows the result dialog.
        if (response.getCode() == 200) {
            cancelUpgradeDialog.dismiss();
            mAdapter.setFirstNotSatisfied(true);
            mAgentUpgradePresenter.getLevelCondition(levelId);

            LiveEventBus
                    .get("refresh_level_available", String.class)
                    .post("取消等级升级成功");

            new CustomDialog.Builder(OldAgentUpgradeAct.this)
                    .setTitle("取消成功")
                    .setContent(response.getMessage())
                    .setLeftRightVisibility(View.GONE,View.VISIBLE)
                    .setLeftRightStr("", "关闭")
                    .setPositiveButton((di, i) -> {
                        di.dismiss();
                        // With upgradeFrom 1 the user goes to MainActivity with shouldJump 3;
                        // otherwise backOnClick runs, which itself checks fromSign.
                        if (upgradeFrom == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("shouldJump", 3);
                            goToActivity(MainActivity.class, bundle);
                        } else {
                            backOnClick();
                        }
                    })
                    .show();
            return;
        }

        cancelUpgradeDialog.dismiss();
        ToastUtils.showShortCenterToast(response.getMessage());

    }

    //手动升级
    @Override
    public void onHandUpgrade(BaseModel response) {
        // Reloads the conditions whatever the response code is.
        mAdapter.setFirstNotSatisfied(true);
        mAgentUpgradePresenter.getLevelCondition(levelId);
    }

    //PHP手动升级
    @Override
    public void onPhpHandUpgrade(BasePhpModel response) {
        //成功的code有两种
        if (response.getCode().equals("200") || response.getCode().equals("qysmssuc201")) {
            // Either success code counts. The conditions are reloaded only if the user picks the
            // negative button; the positive one leaves for MainActivity.
            mAdapter.setFirstNotSatisfied(true);

            LiveEventBus
                    .get("refresh_level_available", String.class)
                    .post("手动升级成功");

            new CustomDialog.Builder(OldAgentUpgradeAct.this)
                    .setTitle("提交成功")
                    .setContent("快去联系上家，进行审核通过吧")
                    .setCountdown(true, 3)
                    .setLeftRightStr("去个人中心", "去商铺中心(%ss)")
                    .setPositiveButton((di, i) -> {
                        Bundle bundle = new Bundle();
                        // shouldJump is 1 when the stored member type flag is true, otherwise 3.
                        bundle.putInt("shouldJump", SpfUtils.getMemberType(OldAgentUpgradeAct.this) ? 1 : 3);
                        goToActivity(MainActivity.class, bundle);
                        di.dismiss();
                    })
                    .setNegativeButton((di, i) -> {
                        mAgentUpgradePresenter.getLevelCondition(levelId);
                        goToActivity(UserCenterAct.class);
                        di.dismiss();
                    })
                    .show();
        } else if (response.getErrorMessage().equals("团队人数不满足")) {
            // A failure whose error message matches this text exactly gets a dialog leading to the
            // team screen or MainActivity; any other failure only shows its error message.
            new CustomDialog.Builder(OldAgentUpgradeAct.this)
                    .setTitle("升级提示")
                    .setContent("不符合升级条件，请联系客服")
                    .setCountdown(true, 3)
                    .setLeftRightStr("去商铺中心", "去我的团队(%ss)")
                    .setPositiveButton((di, i) -> {

                        goToActivity(MyTeamAct.class);
                        di.dismiss();
                    })
                    .setNegativeButton((di, i) -> {
                        //返回商铺中心
                        Bundle bundle = new Bundle();
                        bundle.putInt("shouldJump", SpfUtils.getMemberType(OldAgentUpgradeAct.this) ? 1 : 3);
                        goToActivity(MainActivity.class, bundle);
                        di.dismiss();
                    })
                    .show();
        } else {

            ToastUtils.showShortCenterToast(response.getErrorMessage());
        }
    }

    @Override
    public void onGetLevelUpgradeList(List<UpgradeLevelRespModel> mUpgradeLevelRespModelList) {
    }

    @Override
    public void fail(String msg) {
        // Any presenter failure ends the refresh and disables the action button.
        mRefreshLayout.finishRefresh();
        btnUpgradeOperation.setEnabled(false);
    }

    @Override
    public void onDeductionVoucherApply(DeductionCodeApplyRespModel mDeductionCodeApplyRespModel) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references; unbinding twice would throw, so it runs once here.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // The back key follows backOnClick's rule: from signing it goes to MainActivity with
        // shouldJump 3, otherwise backOnClickChild; returning true skips the default back
        // handling.
        if (KeyCode == KeyEvent.KEYCODE_BACK) {
            if (fromSign) {
                Bundle bundle = new Bundle();
                bundle.putInt("shouldJump", 3);
                goToActivity(MainActivity.class, bundle);
            } else {
                backOnClickChild();
            }

            return true;
        }
        return super.onKeyDown(KeyCode, event);
    }

    @Override
    public void backOnClick() {
        // Also called after a successful cancel when upgradeFrom is not 1.
        if (fromSign) {
            Bundle bundle = new Bundle();
            bundle.putInt("shouldJump", 3);
            goToActivity(MainActivity.class, bundle);
        } else {
            backOnClickChild();
        }
    }

    @Override
    public Context getContext() {
        // Gives the view contract this activity as its context.
        return this;
    }
}
