/*
 * Lists the child menu entries under one parent menu id and opens the matching management screen
 * when an entry is tapped. onCreate reads the parent id and attaches an adapter over childrenList.
 * It then requests the menu from ApprovalMenuPresenterImpl if the network is up, and otherwise
 * shows the no-network page. The presenter replies through onGetApproveMenu or fail. On success,
 * childrenList is refilled in place; it is the same list the adapter reads from, and entries whose
 * route is "luckyBagActivities" are dropped.
 */
package com.misalix.function.shops.manager;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.manager.exchange.ExchangeCodeManagementAct;
import com.misalix.function.shops.manager.lucky.LuckyBagActivity;
import com.misalix.function.shops.manager.panic.PanicBuyingActivity;
import com.misalix.function.shops.manager.travel.TravelAct;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.upgrade.ApprovalMenuRespModel;
import com.misalix.net.imp.approval.ApprovalMenuContract;
import com.misalix.net.imp.approval.ApprovalMenuPresenterImpl;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理中心
 */
public class ManagerAct extends BaseActivity implements ApprovalMenuContract.ApprovalMenuView {

    private Unbinder mUnbinder;
    @BindView(R.id.rv_data)
    XCRecyclerView rvData;

    private ApprovalMenuPresenterImpl mApprovalMenuPresenter;
    /**
     * 下级菜单列表
     */
    private List<ApprovalMenuRespModel> childrenList;
    /**
     * 上级菜单ID
     */
    private long parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.activity_manager);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // parentId stays 0 when there are no extras, and getLong also yields 0 when the key is
            // absent.
            parentId = getIntent().getExtras().getLong("parentId");
        }
        childrenList = new ArrayList<>();
        rvData.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list object is created once and never reassigned, because the adapter and its click
        // handlers keep reading childrenList by position.
        rvData.setAdapter(new CommonRecycleviewAdapter<ApprovalMenuRespModel>(childrenList, this, R.layout.item_activity_travel) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                holder.setText(R.id.tv_travel_name, childrenList.get(position).getName());
                holder.setViewVisible(position == 0, R.id.view_top);
                holder.setOnClickListener(R.id.tv_travel_name, v -> {
                    // Dispatch is by the route string from the server; a route not matched here
                    // shows a not-yet-open toast instead of opening a screen.
                    switch (childrenList.get(position).getRoute()) {
                        case "exchangeCodeManagement"://兑换码管理
                            goToActivity(ExchangeCodeManagementAct.class);
                            break;
                        case "rushBuying"://抢购活动
                            goToActivity(PanicBuyingActivity.class);
                            break;
                        case "activityReward"://活动奖励设置
                            goToActivity(AwardActivity.class);
                            break;
                        case "TourismApply"://亲橙之旅
                            goToActivity(TravelAct.class);
                            break;
                        case "luckyBagActivities"://锦囊活动管理
                            goToActivity(LuckyBagActivity.class);
                            break;
                        default:
                            ToastUtils.showShortCenterToast("暂未开启");
                            break;
                    }
                });
            }
        });
        mApprovalMenuPresenter = new ApprovalMenuPresenterImpl(this);
        // The presenter is created before this check so that noNetWork can reuse it for a retry.
        if (NetworkUtils.isNetwork(this)) {
            mApprovalMenuPresenter.getApproveMenu(parentId);
        } else {
            showNoNetWork();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Retries only when the network is back and DoubleClickUtils.check() returns false;
        // otherwise the page is left as super.noNetWork() made it.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            mApprovalMenuPresenter.getApproveMenu(parentId);
        }
    }

    @Override
    public void onGetApproveMenu(BaseModel<List<ApprovalMenuRespModel>> listBaseModel) {
        // The content view is shown first; an unsuccessful or data-less reply then replaces it
        // with the empty page.
        showContentView();
        if (listBaseModel.isSuccess() && listBaseModel.getData() != null) {
            // Clearing before adding stops a repeated reply, for example after a retry, from
            // duplicating entries.
            childrenList.clear();
            for (ApprovalMenuRespModel data : listBaseModel.getData()) {
                //锦囊活动管理菜单不展示
                if (!data.getRoute().equals("luckyBagActivities")) {
                    childrenList.add(data);
                }
            }
            rvData.setEnterAnimation(this, 1);
        } else {
            showEmpty(R.mipmap.icon_award_empty, R.string.no_activity);
        }
    }


    @Override
    public void fail(String msg) {
        // Any exception thrown while showing the empty page is printed rather than passed on.
        try {
            showEmpty(R.mipmap.icon_award_empty, R.string.no_activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
