/*
 * Shows order lists in tabs whose fragments are all created up front and then switched by hiding
 * and showing, so each fragment keeps its state between switches. currentTabIndex is both the
 * selected tab and the index into fragmentList. The starting tab and the activity id come from
 * intent extras, and the exchange tab exists only for users whose level id is at least 5. Tab
 * clicks update the selection, the search-icon visibility and the type sent to search, and
 * changeFragment swaps the visible fragment.
 */
package com.misalix.function.shops.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.shops.order.OrderActivityFragment;
import com.misalix.fragment.shops.order.OrderExchangeFragment;
import com.misalix.fragment.shops.order.OrderOutboundFragment;
import com.misalix.fragment.shops.order.OrderPurchaseFragment;
import com.misalix.utils.SpfUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城的订单查询
 * 包含采购单、出库单、活动单、兑换单
 */

public class OrderQueryAct extends BaseActivity {
    @BindView(R.id.tv_order_purchase)
    TextView tvOrderPurchase;
    @BindView(R.id.tv_order_outbound)
    TextView tvOrderOutbound;
    @BindView(R.id.tv_order_activity)
    TextView tvOrderActivity;
    @BindView(R.id.tv_order_exchange)
    TextView tvOrderExchange;
    @BindView(R.id.img_order_search)
    ImageView imgOrderSearch;
    private Unbinder mUnbinder;
    private List<Fragment> fragmentList;
    /**
     * Values are 0 purchase, 1 activity, 2 outbound and 3 exchange, matching the order in which
     * initFragment fills fragmentList.
     */
    private int currentTabIndex; //表明当前显示的是哪一个fragment
    /**
     * Sent as the "type" extra to SearchOrderAct. Only the purchase and outbound tabs change it,
     * so on the other tabs it keeps the last value set.
     */
    private int type = 1; //表示采购单 ，（出库单 为3）
    private long activityId; //传给活动单页面

    @Override
    protected boolean hasTitle() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_query);
        mUnbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        // Both extras default to 0, so a launch without extras opens the purchase tab with
        // activity id 0.
        if (intent != null && getIntent().getExtras() != null) {
            currentTabIndex = getIntent().getExtras().getInt("currentTabIndex", 0);
            activityId = getIntent().getExtras().getLong("activityId", 0);
        }

        // Outbound must set type to 3 here, because the field starts at 1 and that tab's search
        // icon forwards it.
        switch (currentTabIndex) {
            case 1:
                tvOrderActivity.setSelected(true);
                break;
            case 2:
                tvOrderOutbound.setSelected(true);
                type = 3;
                break;
            case 3:
                tvOrderExchange.setSelected(true);
                break;
            default:
                tvOrderPurchase.setSelected(true);
        }

        //活动单不显示搜索
        imgOrderSearch.setVisibility(currentTabIndex == 1 ? View.INVISIBLE : View.VISIBLE);
        // Runs after the tab is chosen because it shows the fragment at currentTabIndex.
        initFragment();
    }

    @OnClick({R.id.img_order_back, R.id.img_order_search, R.id.tv_order_purchase, R.id.tv_order_outbound,
            R.id.tv_order_activity, R.id.tv_order_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_order_back:
                backOnClick();
                break;
            case R.id.img_order_search:
                // The exchange tab opens its own search screen, without the type extra.
                if (currentTabIndex == 3){
                    goToActivity(SearchExOrderAct.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    goToActivity(SearchOrderAct.class, bundle);
                }
                break;
            case R.id.tv_order_purchase:
                imgOrderSearch.setVisibility(View.VISIBLE);
                type = 1;
                // A tap on the tab already shown only refreshes the icon and type; it does not
                // rerun the fragment transaction.
                if (currentTabIndex != 0) {
                    tvOrderPurchase.setSelected(true);
                    tvOrderOutbound.setSelected(false);
                    tvOrderActivity.setSelected(false);
                    tvOrderExchange.setSelected(false);
                    changeFragment(0);
                }
                break;
            case R.id.tv_order_outbound:
                imgOrderSearch.setVisibility(View.VISIBLE);
                type = 3;
                if (currentTabIndex != 2) {
                    tvOrderPurchase.setSelected(false);
                    tvOrderOutbound.setSelected(true);
                    tvOrderActivity.setSelected(false);
                    tvOrderExchange.setSelected(false);
                    changeFragment(2);
                }
                break;
            case R.id.tv_order_activity:
                imgOrderSearch.setVisibility(View.INVISIBLE);
                if (currentTabIndex != 1) {
                    tvOrderPurchase.setSelected(false);
                    tvOrderOutbound.setSelected(false);
                    tvOrderActivity.setSelected(true);
                    tvOrderExchange.setSelected(false);
                    changeFragment(1);
                }
                break;
            case R.id.tv_order_exchange:
                imgOrderSearch.setVisibility(View.VISIBLE);
                if (currentTabIndex != 3){
                    tvOrderPurchase.setSelected(false);
                    tvOrderOutbound.setSelected(false);
                    tvOrderActivity.setSelected(false);
                    tvOrderExchange.setSelected(true);
                    changeFragment(3);
                }
                break;
        }
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        OrderActivityFragment orderActivityFragment = new OrderActivityFragment();
        orderActivityFragment.setActivityId(activityId);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        fragmentList.add(new OrderPurchaseFragment());
        fragmentList.add(orderActivityFragment);
        fragmentList.add(new OrderOutboundFragment());
        // Without stored user info, or below level 5, the exchange fragment is never created and
        // its tab is hidden, which leaves three fragments; the outbound tab then gets a different
        // background drawable.
        if (SpfUtils.getUserInfoModel(this) != null && SpfUtils.getUserInfoModel(this).getLevelId() >= 5) {
            fragmentList.add(new OrderExchangeFragment());
        } else {
            tvOrderOutbound.setBackgroundResource(R.drawable.select_order_query_right_bg);
            tvOrderExchange.setVisibility(View.GONE);
        }
        // Every fragment is added and hidden in one transaction, then the selected one is shown,
        // so only one is visible and later switches never recreate them.
        for (int i = 0; i < fragmentList.size(); i++) {
            beginTransaction.add(R.id.container_order_query, fragmentList.get(i)).hide(fragmentList.get(i));
        }
        beginTransaction.show(fragmentList.get(currentTabIndex)).commit();
    }

    private void changeFragment(int index) {
        // The hide uses the old currentTabIndex, so the field is updated only after the
        // transaction is built.
        getSupportFragmentManager().beginTransaction().
                hide(fragmentList.get(currentTabIndex)).show(fragmentList.get(index)).commit();
        currentTabIndex = index;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before ButterKnife.bind has run.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
