/*
 * Shows the agent's upgradeable levels in a vertical list loaded through the upgrade presenter. A
 * loading animation covers the screen from the request until the list or an error arrives. Tapping
 * a level opens AgentUpgradeAct for it only when that level is flagged as upgradeable. A
 * "refresh_level_available" bus event and the no-network retry both reload the list. An empty
 * result and a failure both show the same "no level to upgrade" empty view.
 */
package com.misalix.function.agent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.R;
import com.misalix.adapter.UpgradeLevelAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.resp.upgrade.UpgradeConditionsRespModel;
import com.misalix.model.resp.upgrade.UpgradeLevelPreCheckRespModel;
import com.misalix.model.resp.upgrade.UpgradeLevelRespModel;
import com.misalix.net.imp.agent.agentupgrade.AgentUpgradeContract;
import com.misalix.net.imp.agent.agentupgrade.AgentUpgradePresenterImpl;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;

import java.util.List;

public class CurrentLevelUpgradeActivity extends BaseActivity implements AgentUpgradeContract.AgentUpgradeView {

    @BindView(R.id.rv_upgrade_level)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;
    private AgentUpgradePresenterImpl mAgentUpgradePresenter;
    private UpgradeLevelAdapter mAdapter;
    /**
     * Holds the last list passed to onGetLevelUpgradeList. Item clicks index into it, so it must
     * match what the adapter shows.
     */
    private List<UpgradeLevelRespModel> upgradeLevelRespModelList;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_level_upgrade);
        mUnbinder = ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            String levelName = getIntent().getExtras().getString("LevelName");
            // The title is the current-level text followed by the name passed in the "LevelName"
            // extra.
            setTitle(getString(R.string.current_level) + levelName);
        }

        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        mAgentUpgradePresenter = new AgentUpgradePresenterImpl(this);
        // The request is sent before initAdapter(). The response handlers use mAdapter, so this
        // order works only if the reply arrives after onCreate has finished.
        mAgentUpgradePresenter.phpGetLevelUpgradeList();
        initAdapter();

        //刷新当前升级状态
        LiveEventBus.get("refresh_level_available", String.class).observe(this, o -> mAgentUpgradePresenter.phpGetLevelUpgradeList());
    }


    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new UpgradeLevelAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            boolean canUpgrade = upgradeLevelRespModelList.get(position).isCanUpgrade();
            // Taps on levels that cannot be upgraded are ignored, and no screen opens.
            if (!canUpgrade) {
                return;
            }
            Bundle bundle = new Bundle();
            // Forwards the tapped level's id and name to the upgrade screen.
            bundle.putLong("LevelId", upgradeLevelRespModelList.get(position).getLevelId());
            bundle.putString("LevelName", upgradeLevelRespModelList.get(position).getLevelName());
            goToActivity(AgentUpgradeAct.class,bundle);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLevelPreCheck(UpgradeLevelPreCheckRespModel respModel) {

    }

    @Override
    public void onGetLevelUpgradeList(List<UpgradeLevelRespModel> respModels) {
        // The loading overlay is hidden after the list or the empty view has been set, in both
        // branches.
        showContentView();
        upgradeLevelRespModelList = respModels;
        // A null or empty reply shows the empty view instead of the list.
        if (upgradeLevelRespModelList != null && upgradeLevelRespModelList.size() > 0) {
            mAdapter.setList(upgradeLevelRespModelList);
        } else {
            emptyView();
        }
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
    }

    @Override
    public void onGetLevelCondition(UpgradeConditionsRespModel respModel) {

    }

    @Override
    public void onLevelApplyUpgrade(BaseModel respModel) {

    }

    @Override
    public void onLevelApplyCancel(BaseModel respModel) {

    }

    @Override
    public void onHandUpgrade(BaseModel respModel) {

    }

    @Override
    public void onPhpHandUpgrade(BasePhpModel respModel) {

    }

    @Override
    public void fail(String msg) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        // The no-network view is shown only when the device is offline. The toast and the empty
        // view appear in every failure.
        if (!NetworkUtils.isNetwork(this)) {
            showNoNetWork();
        }
        ToastUtils.showShortCenterToast(msg);
        emptyView();
    }

    private void emptyView() {
        // Inflated without a parent, so the root's layout params are not applied. It is then
        // handed to the adapter as its empty view.
        View emptyView = LayoutInflater.from(CurrentLevelUpgradeActivity.this).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitleTips = emptyView.findViewById(R.id.tv_empty_title_tips);
        ivEmptyImage.setImageResource(R.mipmap.icon_upgrade_empty);
        tvEmptyTitleTips.setText("没有可升级的等级");
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Reloads only if a connection is available again. Otherwise the screen stays as it is.
        if (NetworkUtils.isNetwork(this)) {
            mAgentUpgradePresenter.phpGetLevelUpgradeList();
        }
    }
}
