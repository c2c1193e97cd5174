/*
 * Hosts the recharge approval screen: a tab bar over a swipeable pager of RechargeApproveFragment
 * pages, plus an action button and a badge showing the pending platform recharge count. The tabs
 * and pages depend on the stored level ID, and level 7 gets an extra page and the action group.
 * Tab taps and page swipes both update pagePosition, which the action button and the badge read.
 * The statistics request is sent on create and again whenever either of two LiveEventBus events
 * arrives, and each answer updates tradeNumber and the badge.
 */
package com.misalix.function.approval.recharge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.adapter.base.FragmentPageAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.approval.recharge.RechargeApproveFragment;
import com.misalix.function.approval.platform.InitiatePlatformRechargeActivity;
import com.misalix.function.approval.platform.PlatformActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.platform.InitiatePlatformRechargeRespModel;
import com.misalix.model.resp.platform.PlatformRechargesStatisticsRespModel;
import com.misalix.net.imp.approval.InitiatePlatformRechargeContract;
import com.misalix.net.imp.approval.InitiatePlatformRechargePresenterImpl;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值 审批 进件充值
 */
public class RechargeApprovalActivity extends BaseActivity
        implements InitiatePlatformRechargeContract.InitiatePlatformRechargeView {

    private Unbinder mUnbinder;

    @BindView(R.id.tl_recharge_status)
    TabLayout mTabLayout;
    @BindView(R.id.vp_recharge_status_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.group_recharge_approve)
    Group groupRechargeApprove;
    @BindView(R.id.rtv_recharge_bg)
    RadiusTextView rtvRechargeBg;
    @BindView(R.id.tv_initiate_platform_recharges)
    TextView tvInitiatePlatformRecharges;
    @BindView(R.id.rtv_recharge_num)
    TextView rtvRechargeNum;

    private InitiatePlatformRechargePresenterImpl initiatePlatformRechargePresenter;

    /**
     * Index of the page on screen, kept in step by both the tab listener and the page listener; 0
     * is the first page.
     */
    private int pagePosition;
    /**
     * Latest pending recharge count from the statistics response.
     */
    private int tradeNumber;
    /**
     * Filled once in initTabLayout in the same order as the tabs, so pager index i is tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_upgrade);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.recharge_approval);
        initTabLayout();
        onClick();
        initiatePlatformRechargePresenter = new InitiatePlatformRechargePresenterImpl(this);
        // Fetches the initial badge count. The two observers below repeat the request and are tied
        // to this activity's lifecycle.
        initiatePlatformRechargePresenter.platformRechargesStatistics(null);
        //刷新充值审批状态栏下的红点
        LiveEventBus.get("REFRESH_RECHARGE_APPROVE", String.class).observe(this, response ->
                initiatePlatformRechargePresenter.platformRechargesStatistics(null));
        //刷新充值审批状态栏下的红点
        LiveEventBus.get("SUBMIT_PLATFORM_RECHARGE_SUCCESS", String.class).observe(this, response ->
                initiatePlatformRechargePresenter.platformRechargesStatistics(null));
    }

    private void onClick() {
        // The same button starts a new platform recharge on the first page and opens the platform
        // recharge list on every other page.
        rtvRechargeBg.setOnClickListener(v -> {
            //发起进件充值  进件充值列表
            if (pagePosition == 0) {//发起进件充值
                goToActivity(InitiatePlatformRechargeActivity.class);
            } else {//进件充值列表
                goToActivity(PlatformActivity.class);
            }
        });
    }

    private void initTabLayout() {
        String[] mStatus;
        // The stored level ID must be a numeric string, or parseInt throws. Level 7 gets statuses
        // 0, 7, 8 and 2 (four pages) and the action group is shown; any other level gets 0, 1 and
        // 2 (three pages).
        if (Integer.parseInt(SpfUtils.getLevelId(this)) != 7) {
            mStatus = getResources().getStringArray(R.array.recharge_approval_status);
            fragments.add(RechargeApproveFragment.newInstance(0));
            fragments.add(RechargeApproveFragment.newInstance(1));
        } else {
            mStatus = getResources().getStringArray(R.array.recharge_level_two_approval_status);
            fragments.add(RechargeApproveFragment.newInstance(0));
            fragments.add(RechargeApproveFragment.newInstance(7));
            fragments.add(RechargeApproveFragment.newInstance(8));
            groupRechargeApprove.setVisibility(View.VISIBLE);
        }
        fragments.add(RechargeApproveFragment.newInstance(2));
        // The tab count comes from the string array, not from the fragment list, so the two sizes
        // must match.
        for (int i = 0; i < mStatus.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }

        mViewPager.setCanScroll(true);
        // Keeps every page's fragment in memory; with the resume-only-current behavior, only the
        // visible page is resumed.
        mViewPager.setOffscreenPageLimit(fragments.size());
        changeFragment(0);

        FragmentPageAdapter mAdapter = new FragmentPageAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mViewPager.setAdapter(mAdapter);
        for (int i = 0; i < mStatus.length; i++) {
            // Tabs were added without text, so their labels are filled in by index once the pager
            // is set up.
            mTabLayout.getTabAt(i).setText(mStatus[i]);
        }
        // Bolds the first tab by reaching into the tab strip: child 0 of the TabLayout holds the
        // tab views, and the label is read as child 1 of a tab view. These casts depend on that
        // view structure.
        LinearLayout tabView = (LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(0);
        TextView tabText = (TextView) tabView.getChildAt(1);
        tabText.setTextAppearance(this, R.style.TabLayoutBoldTextStyle);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout tabView = (LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0))
                        .getChildAt(tab.getPosition());
                TextView tabText = (TextView) tabView.getChildAt(1);
                tabText.setTextAppearance(RechargeApprovalActivity.this,
                        R.style.TabLayoutBoldTextStyle);

                // Moves the pager without animation, then records the position that the action
                // button reads.
                changeFragment(tab.getPosition());
                pagePosition = tab.getPosition();
                // Only for level 7 does the action label change per page and the badge hide away
                // from the first page. For example, level 7 on page 2 with tradeNumber 3 hides the
                // badge.
                if (Integer.parseInt(SpfUtils.getLevelId(RechargeApprovalActivity.this)) == 7) {
                    tvInitiatePlatformRecharges.setText(
                            getString(tab.getPosition() == 0 ? R.string.initiate_platform_recharge : R.string.go_in_platform_recharge));
                    rtvRechargeNum.setVisibility(tab.getPosition() == 0 && tradeNumber > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout tabView = (LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView tabText = (TextView) tabView.getChildAt(1);
                tabText.setTextAppearance(RechargeApprovalActivity.this,
                        R.style.TabLayoutNormalTextStyle);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes arrive here rather than through the tab listener, so the matching tab is
                // selected and the same level 7 label and badge rules are applied.
                pagePosition = position;
                mTabLayout.getTabAt(position).select();
                if (Integer.parseInt(SpfUtils.getLevelId(RechargeApprovalActivity.this)) == 7) {
                    tvInitiatePlatformRecharges.setText(
                            getString(position == 0 ? R.string.initiate_platform_recharge : R.string.go_in_platform_recharge));
                    rtvRechargeNum.setVisibility(position == 0 && tradeNumber > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void changeFragment(int position) {
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    protected void rightImageOnClick() {
        ToastUtils.showShortToast("Search");
    }

    @Override
    public void onPlatformRechargesStatistics(BaseModel<PlatformRechargesStatisticsRespModel> data) {
        // Any code other than 200 leaves the previous count and badge unchanged.
        if (data.getCode() == 200) {
            tradeNumber = data.getData().getTradeNumber();
            // Visible when the count is positive and either the first page is shown or the level
            // is not 7. Examples: count 3 on page 1 shows "3"; level 7 on page 2 hides it; count 0
            // hides it on every page.
            rtvRechargeNum.setVisibility(tradeNumber > 0 && (pagePosition == 0
                    || Integer.parseInt(SpfUtils.getLevelId(this)) != 7) ? View.VISIBLE : View.GONE);
            rtvRechargeNum.setText(String.valueOf(data.getData().getTradeNumber()));
        }
    }

    /**
     * Errors are ignored here, and the badge keeps its last state.
     */
    @Override
    public void fail(String errorMsg) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * These list and submit callbacks of the view contract have no use on this screen and are left
     * empty.
     */
    @Override
    public void onPlatformRechargeList(InitiatePlatformRechargeRespModel data) {

    }

    @Override
    public void onSearchPlatformRechargeList(InitiatePlatformRechargeRespModel data) {

    }

    @Override
    public void onSubmitPlatformRecharge(BaseModel data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields after the base class has finished its own destroy.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
