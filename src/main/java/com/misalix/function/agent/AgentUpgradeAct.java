/*
 * Shows the conditions for upgrading the agent to one level and drives the upgrade, cancel and
 * manual-upgrade actions from them. The level id comes from the intent and is passed to the
 * presenter's getLevelCondition. The response arrives in onGetLevelCondition, which fills the list
 * and sets the button from the conditions. That method also stores shared fields (anlId,
 * applyLevelId, conditionsBean, mCurrentType, topDes) that the click handlers read, so those
 * handlers rely on an earlier successful load. Each reload is preceded by
 * setFirstNotSatisfied(true) on the adapter. Presenter callbacks such as onLevelApplyCancel,
 * onLevelPreCheck and onPhpHandUpgrade answer the user's actions and usually end in another reload
 * or a jump to another screen.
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
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.function.shops.order.OrderQueryAct;
import com.misalix.function.shops.team.MyTeamAct;
import com.misalix.function.sign.BusinessSignAct;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.resp.upgrade.UpgradeConditionsRespModel;
import com.misalix.model.resp.upgrade.UpgradeLevelPreCheckRespModel;
import com.misalix.model.resp.upgrade.UpgradeLevelRespModel;
import com.misalix.net.imp.agent.agentupgrade.AgentUpgradeContract;
import com.misalix.net.imp.agent.agentupgrade.AgentUpgradePresenterImpl;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.ProgressButton;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

/**
 * 代理升级
 */
public class AgentUpgradeAct extends BaseActivity implements AgentUpgradeContract.AgentUpgradeView {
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

    private UpgradeConditionsAdapter mAdapter;
    private List<UpgradeConditionsRespModel.ConditionsBean> conditionsBeanList;
    private AgentUpgradePresenterImpl mAgentUpgradePresenter;

    /**
     * Stays 0 until a response carries an apply, and keeps its last value when a later response
     * has none; the purchase screens receive it as applyId.
     */
    private Long anlId = 0L;// 记录的agentLevelApply的id
    private Long levelId;
    /**
     * Replaced by the response's level id on each load and narrowed with intValue when passed to
     * BusinessSignAct.
     */
    private Long applyLevelId = 0L;
    private String levelName, levelPic;
    private String currentLevel;
    private String topDes;
    /**
     * Set by the loop in onGetLevelCondition to the type of the condition where the loop stopped;
     * the progress-button listener switches on it.
     */
    private int mCurrentType;
    private int mCurrentStatus;
    /**
     * The condition where the loop in onGetLevelCondition stopped; its remaining amounts are sent
     * to the purchase screens.
     */
    private UpgradeConditionsRespModel.ConditionsBean conditionsBean;
    private int upgradeFrom;
    private boolean fromSign;
    /**
     * These values are compared with ConditionsBean.getType(); Go_Superior_Approval's 3 is also
     * reused as the shouldJump extra for MainActivity.
     */
    private static final int Go_Data_Approval = 0;               //资料审批
    private static final int Go_Purchase = 1;                    //购买商品
    private static final int Go_Superior_Approval = 3;           //上家审批
    private static final int Go_Mixed_Recharge = 5;              //混合补充

    private CustomDialog cancelUpgradeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_upgrade);
        mUnbinder = ButterKnife.bind(this);
        // Extras are read only when the intent carries any. Without them levelId stays null and
        // upgradeFrom and fromSign keep their defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // With extras present but no "LevelId" key this becomes 0, not null.
            levelId = getIntent().getLongExtra("LevelId", 0);
            levelName = getIntent().getStringExtra("LevelName");
            fromSign = getIntent().getBooleanExtra("fromSign", false);
            // The key is spelled "UpgradeForm"; a value of 1 changes where a successful cancel
            // leads.
            upgradeFrom = getIntent().getIntExtra("UpgradeForm", 0);
            setTitle(levelName + getString(R.string.upgrade));
        }

        mAgentUpgradePresenter = new AgentUpgradePresenterImpl(this);
        mAgentUpgradePresenter.getLevelCondition(levelId);

        initAdapter();
        onClick();

        // Each of the three bus events resets the adapter's first-not-satisfied flag and reloads
        // the same level; observing with this ties the callbacks to the activity's lifecycle.
        LiveEventBus.get("OFFLINE_SUCCESS", String.class).observe(this, s -> {
            mAdapter.setFirstNotSatisfied(true);
            mAgentUpgradePresenter.getLevelCondition(levelId);
        });
        LiveEventBus.get("WARRANT_RECHARGE_SUCCESS", String.class).observe(this, s -> {
            mAdapter.setFirstNotSatisfied(true);
            mAgentUpgradePresenter.getLevelCondition(levelId);
        });

        LiveEventBus.get("REFRESH_AGENT_UPGRADE", String.class).observe(this, s -> {
            mAdapter.setFirstNotSatisfied(true);
            mAgentUpgradePresenter.getLevelCondition(levelId);
        });
    }

    private void initAdapter() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(this::refresh);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new UpgradeConditionsAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Only the view_upgrade_status_operate child reacts. Types 0 and 3 open BusinessSignAct
        // when the status is 0 or 1. Every other type opens the order detail for getBizId only
        // when the status is 1, with request code 1001.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            UpgradeConditionsRespModel.ConditionsBean item = (UpgradeConditionsRespModel.ConditionsBean) baseQuickAdapter.getItem(position);
            Bundle bundle = new Bundle();
            if (view.getId() == R.id.view_upgrade_status_operate) {
                int status = item.getStatus();//这个条目的状态
                int type = item.getType();
                switch (type) {
                    case Go_Data_Approval: //填资料审核
                    case Go_Superior_Approval: //上家审查
                        if (status == 0 || status == 1) {
                            bundle.putString("Type", "1");
                            bundle.putInt("UpgradeForm", 1);
                            bundle.putInt("applyLevelId", applyLevelId.intValue());
                            bundle.putInt("levelId", levelId.intValue());
                            goToActivity(BusinessSignAct.class, bundle);
                        }
                        break;
                    default: //其他条件查看订单详情
                        if (status == 1) {
                            bundle.putString("orderNo", item.getBizId());
                            goToActivityForResult(OrderDetailAct.class, bundle, 1001);
                        }
                        break;
                }
            }
        });
    }

    private void onClick() {
        // The dialog is kept in cancelUpgradeDialog so that onLevelApplyCancel can dismiss it. The
        // confirm label carries %s for the 3-second countdown, and confirming calls
        // levelApplyCancel.
        rtvGiveUpUpgrade.setOnClickListener(v -> cancelUpgradeDialog = new CustomDialog.Builder(this)
                .setTitle(getString(R.string.give_up_upgrade))
                .setContent(getString(R.string.give_up_re_initiate))
                .setLeftRightStr(getString(R.string.i_am_thinking), "确认放弃(%ss)")
                .setCountdown(true, 3)
                .setPositiveButton((dialog, which) -> {
                    mAgentUpgradePresenter.levelApplyCancel();
                })
                .show());

        //进度条结束 产生对应的跳转
        btnUpgradeOperation.setOnProgressButtonListener(() -> {
            btnUpgradeOperation.setPbVisible(View.GONE);
            Bundle bundle = new Bundle();
            switch (mCurrentType) {
                case Go_Purchase://去购买商品
                    bundle.putString("topDes", topDes);
                    bundle.putLong("applyId", anlId);
                    bundle.putInt("purchaseType", Go_Purchase);
                    // The remaining amounts come from conditionsBean as strings, so it must have
                    // been set by a load before this runs.
                    bundle.putString("remainDepositAmount", conditionsBean.getRemainDepositAmount().toString());
                    bundle.putString("remaininRechargeAmount", conditionsBean.getRemaininRechargeAmount().toString());
                    bundle.putString("remaininPurchaseAmount", conditionsBean.getRemaininPurchaseAmount().toString());
                    bundle.putLong("applyLevelId", applyLevelId);
                    goToActivity(ComPurchaseGoodsAct.class, bundle);
                    break;
                case Go_Superior_Approval://上家审查
                    //走php接口判断
                    mAgentUpgradePresenter.phpJudgeSkip(SpfUtils.getLevelId(AgentUpgradeAct.this), String.valueOf(levelId));
                    break;
                case Go_Data_Approval://去填写资料
                    bundle.putString("Type", "1");
                    bundle.putInt("UpgradeForm", 1);
                    bundle.putInt("applyLevelId", applyLevelId.intValue());
                    bundle.putInt("levelId", levelId.intValue());
                    goToActivity(BusinessSignAct.class, bundle);
                    break;
                case Go_Mixed_Recharge://补充金额：混合补货
                    bundle.putString("topDes", topDes);
                    bundle.putLong("applyId", anlId);
                    bundle.putInt("purchaseType", Go_Mixed_Recharge);
                    bundle.putString("remainDepositAmount", conditionsBean.getRemainDepositAmount().toString());
                    bundle.putString("remaininRechargeAmount", conditionsBean.getRemaininRechargeAmount().toString());
                    bundle.putString("remaininPurchaseAmount", conditionsBean.getRemaininPurchaseAmount().toString());
                    bundle.putLong("applyLevelId", applyLevelId);
                    goToActivity(PurchaseAddOrderAct.class, bundle);
                    break;
            }
        });
    }

    /**
     * Pull-to-refresh; the spinner is stopped by finishRefresh in onGetLevelCondition or in fail.
     */
    private void refresh(RefreshLayout refreshLayout) {
        mAdapter.setFirstNotSatisfied(true);
        mAgentUpgradePresenter.getLevelCondition(levelId);
    }

    @Override
    public void onGetLevelCondition(UpgradeConditionsRespModel upgradeConditionsRespModel) {
        setTitle(upgradeConditionsRespModel.getLevelName() + getString(R.string.upgrade));
        applyLevelId = upgradeConditionsRespModel.getLevelId();

        mRefreshLayout.finishRefresh();
        conditionsBeanList = upgradeConditionsRespModel.getConditions();
        // When the response has no apply, anlId keeps its earlier value.
        if (upgradeConditionsRespModel.getApply() != null) {
            anlId = upgradeConditionsRespModel.getApply().getId();
        }

        levelPic = upgradeConditionsRespModel.getLevelPic();
        currentLevel = upgradeConditionsRespModel.getLevelName();
        GlideUtils.showCircleImageViewToAvatar(levelPic, ivAvatar);

        mAdapter.setList(conditionsBeanList);

        // Stops at the first condition with status 0 or 1, or at once when there is no apply.
        // Example, statuses [2, 0, 1]: i=0 sets the button text and goes on, then i=1 enables the
        // button and returns, so mCurrentType is the second item's type. When no status is 0 or 1,
        // the last item's text and type remain and the enabled state is left as it was. With an
        // empty list nothing below changes.
        for (int i = 0; i < conditionsBeanList.size(); i++) {
            int status = conditionsBeanList.get(i).getStatus();
            conditionsBean = conditionsBeanList.get(i);
            String buttonText = conditionsBeanList.get(i).getButtonText();
            int type = conditionsBeanList.get(i).getType();

            // Only the first condition decides the give-up link: it is hidden when that status is
            // 0.
            if (i == 0) {
                rtvGiveUpUpgrade.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
            }
            //取第一条不满足条件的
            mCurrentType = conditionsBeanList.get(i).getType();
            mCurrentStatus = conditionsBeanList.get(i).getStatus();
            topDes = conditionsBeanList.get(i).getCondition();

            //尚未申请升级
            if (upgradeConditionsRespModel.getApply() == null) {
                btnUpgradeOperation.setText("去申请");
                btnUpgradeOperation.setEnable(true);
                return;
            }

            // Status 0 enables the button and status 1 disables it, both with the condition's own
            // button text.
            if (status == 0) {
                btnUpgradeOperation.setText(buttonText);
                btnUpgradeOperation.setEnable(true);
                return;
            }

            if (status == 1) {
                btnUpgradeOperation.setText(buttonText);
                btnUpgradeOperation.setEnable(false);
                return;
            }
            btnUpgradeOperation.setText(buttonText);
        }
    }

    @Override
    public void onGetLevelUpgradeList(List<UpgradeLevelRespModel> upgradeLevelRespModels) {

    }

    /**
     * Answer to phpJudgeSkip. When isSkip is true, the remind message must be confirmed first;
     * otherwise phpHandUpgrade is sent at once, in both cases with the stored level id and the
     * target levelId as strings.
     */
    @Override
    public void onLevelPreCheck(UpgradeLevelPreCheckRespModel upgradeLevelPreCheckRespModel) {
        if (upgradeLevelPreCheckRespModel.isSkip()) {
            new CustomDialog.Builder(this)
                    .setTitle("升级提醒")
                    .setContent(upgradeLevelPreCheckRespModel.getRemindMessage())
                    .setLeftRightStr("关闭想想", "确定离开")
                    .setPositiveButton((dialog, which) -> {
                        mAgentUpgradePresenter.phpHandUpgrade(SpfUtils.getLevelId(this),String.valueOf(levelId));
                        dialog.dismiss();
                    })
                    .show();
        } else {
            mAgentUpgradePresenter.phpHandUpgrade(SpfUtils.getLevelId(this),String.valueOf(levelId));
        }

    }

    @Override
    public void onLevelApplyUpgrade(BaseModel response) {
        // Code 200 shows a toast, reloads and posts refresh_level_available. The two listed codes
        // open dialogs that lead to order query or to my team. Any other code only shows the
        // message.
        switch (response.getCode()) {
            case 200:
                ToastUtils.showShortCenterToast(response.getMessage());
                mAdapter.setFirstNotSatisfied(true);
                mAgentUpgradePresenter.getLevelCondition(levelId);
                LiveEventBus.get("refresh_level_available").post("申请升级到某等级");
                break;
            case 100405:
                new CustomDialog.Builder(this)
                        .setTitle("升级提示")
                        .setContent("存在订单，未提交或者库存转移未完成订单，请先去操作取消")
                        .setLeftRightStr("取消", "去订单查询")
                        .setPositiveButton((dialog, which) -> {
                            goToActivity(OrderQueryAct.class);
                            dialog.dismiss();
                        })
                        .show();
                break;

            case 100406:
                new CustomDialog.Builder(this)
                        .setTitle("升级提示")
                        .setContent("团队或直属不满足该职级升级条件")
                        .setLeftRightStr("取消", "去我的团队")
                        .setPositiveButton((dialog, which) -> {
                            goToActivity(MyTeamAct.class);
                            dialog.dismiss();
                        })
                        .show();
                break;
            default:
                ToastUtils.showShortCenterToast(response.getMessage());
                break;
        }
    }

    @Override
    public void onLevelApplyCancel(BaseModel baseApiResponse) {
        // cancelUpgradeDialog is dismissed in both branches, so it must exist; this callback
        // follows its confirm button. On 200 the page reloads, the refresh is posted and a
        // one-button dialog is shown.
        if (baseApiResponse.getCode() == 200) {
            cancelUpgradeDialog.dismiss();
            mAdapter.setFirstNotSatisfied(true);
            mAgentUpgradePresenter.getLevelCondition(levelId);
            LiveEventBus.get("refresh_level_available").post("取消等级升级成功");
            new CustomDialog.Builder(this)
                    .setTitle("取消成功")
                    .setContent(baseApiResponse.getMessage())
                    .setLeftRightVisibility(View.GONE, View.VISIBLE)
                    .setLeftRightStr("", "关闭")
                    .setPositiveButton((dialog, which) -> {
                        dialog.dismiss();
                        // When upgradeFrom is 1, this returns to MainActivity with shouldJump 3,
                        // reusing Go_Superior_Approval's value. Otherwise it leaves the way the
                        // back action does.
                        if (upgradeFrom == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("shouldJump", Go_Superior_Approval);
                            goToActivity(MainActivity.class, bundle);
                        } else {
                            backOnClick();
                        }
                    })
                    .show();
        } else {
            cancelUpgradeDialog.dismiss();
            ToastUtils.showShortCenterToast(baseApiResponse.getMessage());
        }
    }

    /*手动升级*/
    @Override
    public void onHandUpgrade(BaseModel baseApiResponse) {
        mAdapter.setFirstNotSatisfied(true);
        mAgentUpgradePresenter.getLevelCondition(levelId);
    }

    /*手动升级 php 接口*/
    @Override
    public void onPhpHandUpgrade(BasePhpModel baseNewApiResponse) {
        // "200" and the second code string both count as success. On success only the adapter flag
        // is set here: the list reloads only through the negative button, which then opens the
        // user center.
        if (baseNewApiResponse.getCode().equals("200") ||
                baseNewApiResponse.getCode().equals("qysmssuc201")) {
            mAdapter.setFirstNotSatisfied(true);
            LiveEventBus.get("refresh_level_available").post("手动升级成功");
            new CustomDialog.Builder(this)
                    .setTitle("提交成功")
                    .setContent("快去联系上家，进行审核通过吧")
                    .setCountdown(true, 3)
                    .setLeftRightStr("去个人中心", "去商铺中心(%ss)")
                    .setPositiveButton((dialog, which) -> {
                        Bundle bundle = new Bundle();
                        // shouldJump is 1 when getMemberType is true, otherwise 3.
                        bundle.putInt("shouldJump", SpfUtils.getMemberType(this)?1:3);
                        goToActivity(com.misalix.function.MainActivity.class, bundle);
                        dialog.dismiss();
                    })
                    .setNegativeButton((dialog, which) -> {
                        mAgentUpgradePresenter.getLevelCondition(levelId);
                        goToActivity(UserCenterAct.class);
                        dialog.dismiss();
                    })
                    .show();

        } else if (baseNewApiResponse.getErrorMessage().equals("团队人数不满足")) {
            new CustomDialog.Builder(this)
                    .setTitle("升级提示")
                    .setContent("不符合升级条件，请联系客服")
                    .setCountdown(true, 3)
                    .setLeftRightStr("去商铺中心", "去我的团队(%ss)")
                    .setPositiveButton((dialog, which) -> {
                        goToActivity(MyTeamAct.class);
                        dialog.dismiss();
                    })
                    .setNegativeButton((dialog, which) -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("shouldJump", SpfUtils.getMemberType(this)?1:3);
                        goToActivity(com.misalix.function.MainActivity.class, bundle);
                        dialog.dismiss();
                    })
                    .show();
        } else {
            ToastUtils.showShortCenterToast(baseNewApiResponse.getErrorMessage());
        }
    }

    /**
     * The message is not shown. This calls View.setEnabled, while onGetLevelCondition uses
     * ProgressButton.setEnable.
     */
    @Override
    public void fail(String message) {
        mRefreshLayout.finishRefresh();
        btnUpgradeOperation.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound view fields, so no callback arriving after this may touch
        // them.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to MainActivity with shouldJump 3 when fromSign is set, otherwise calls
        // backOnClickChild; the key is consumed either way, and other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromSign) {
                Bundle bundle = new Bundle();
                bundle.putInt("shouldJump", Go_Superior_Approval);
                goToActivity(MainActivity.class, bundle);
            } else {
                backOnClickChild();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void backOnClick() {
        if (fromSign) {
            Bundle bundle = new Bundle();
            bundle.putInt("shouldJump", Go_Superior_Approval);
            goToActivity(MainActivity.class, bundle);
        } else {
            backOnClickChild();
        }
    }

    @Override
    public Context getContext() {
        return AgentUpgradeAct.this;
    }
}
