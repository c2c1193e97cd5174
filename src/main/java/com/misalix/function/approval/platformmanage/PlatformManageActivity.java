/*
 * Shows platform-management approvals as three pages of one fragment type, keyed 1, 2 and 3, in a
 * swipeable pager with a tab row above it. It also shows a count badge that opens the detail
 * screen when tapped. onCreate binds the views, builds the tabs and pages, then asks the
 * statistics presenter for a total, which comes back through onPlatformSubmitStatistics. The same
 * request is sent again whenever either of two LiveEventBus keys is posted, so the badge can be
 * refreshed from elsewhere. Tabs and pager are not linked by the library; two listeners keep them
 * in step and swap the bold and normal label styles.
 */
package com.misalix.function.approval.platformmanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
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
import com.misalix.fragment.approval.platformmanage.PlatformManageFragment;
import com.misalix.model.BaseModel;
import com.misalix.model.req.PlatformSubmitStatisticsRespModel;
import com.misalix.net.imp.approval.PlatformManageStatisticsContract;
import com.misalix.net.imp.approval.PlatformManageStatisticsPresenterImpl;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 描述:平台管理审批
 */
public class PlatformManageActivity extends BaseActivity implements PlatformManageStatisticsContract.PlatformManageStatisticsView {


    @BindView(R.id.tl_platform_manage_status)
    TabLayout mTabLayout;
    @BindView(R.id.vp_platform_manage_pager)
    CustomViewPager mViewPager;

    private Unbinder mUnbinder;
    /**
     * Pages in tab order; the page at index i is shown under tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Last page index reported by either listener, so it follows both tab taps and swipes.
     */
    private int pagePosition;

    @BindView(R.id.group_manage_pager)
    Group groupRechargeApprove;
    //    获取数据
    private PlatformManageStatisticsPresenterImpl platformManageStatisticsPresenter;
    @BindView(R.id.rtv_platform_manage_recharge_bg)
    RadiusTextView rtvRechargeBg;
    @BindView(R.id.tv_initiate_platform_manage_recharges)
    TextView tvInitiatePlatformRecharges;
    @BindView(R.id.rtv_platform_manage_recharge_num)
    TextView rtvRechargeNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_manage);
        // Binding must come after setContentView and before initTabLayout and onClick, which use
        // the bound views.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.platform_manage);
        initTabLayout();
        onClick();

        platformManageStatisticsPresenter = new PlatformManageStatisticsPresenterImpl(this);
        // First load of the badge count; the result arrives in onPlatformSubmitStatistics.
        platformManageStatisticsPresenter.platformSubmitStatistics();
//        审核后刷新页面
        LiveEventBus
                .get("REFRESH_RECHARGE_APPROVE", String.class)
                .observe(this, s ->
                        platformManageStatisticsPresenter.platformSubmitStatistics());
        // Both keys are observed with this activity as lifecycle owner, so the observers stop with
        // it; each post just repeats the statistics request.
        LiveEventBus
                .get("SUBMIT_PLATFORM_RECHARGE_SUCCESS", String.class)
                .observe(this, s ->
                        platformManageStatisticsPresenter.platformSubmitStatistics());
    }

    private void onClick() {
        // Tapping the badge background opens the detail activity.
        rtvRechargeBg.setOnClickListener(v -> goToActivity(PlatformManageDetailActivity.class));
    }

    private void initTabLayout() {
        // The resource array sets the tab count and titles, while exactly three pages are added
        // below.
        String[] stringArray = getResources().getStringArray(R.array.platform_manage_approval_status);
        fragments.add(PlatformManageFragment.newInstance(1));
        fragments.add(PlatformManageFragment.newInstance(2));
        fragments.add(PlatformManageFragment.newInstance(3));

//        展示groupRechargeApprove 组件
        groupRechargeApprove.setVisibility(View.VISIBLE);

        for (int i = 0; i < stringArray.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }

        mViewPager.setCanScroll(true);
        // A limit equal to the page count (3) keeps every page alive while swiping, so each
        // fragment keeps its state.
        mViewPager.setOffscreenPageLimit(fragments.size());
        changeFragment(0);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), 1, fragments);
        mViewPager.setAdapter(adapter);

        for (int i = 0; i < stringArray.length; i++) {
            // Titles are set only after all tabs exist, because getTabAt returns null for a
            // position past the end.
            mTabLayout.getTabAt(i).setText(stringArray[i]);
        }
        // Relies on TabLayout's own view tree: child 0 is the strip of tab views, and child 1 of
        // each tab view is its label. The first tab is bolded by hand because TabLayout selects it
        // when it is added, which happens before the listener below exists.
        LinearLayout tabs = (LinearLayout) mTabLayout.getChildAt(0);
        TextView tabText = (TextView) ((LinearLayout) tabs.getChildAt(0)).getChildAt(1);
        tabText.setTextAppearance(this, R.style.TabLayoutBoldTextStyle);

        // A tab tap moves the pager without animation, makes the new tab's label bold and sets the
        // label of the tab it leaves back to normal.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
                TextView tabText = (TextView) ((LinearLayout) linearLayout.getChildAt(tab.getPosition())).getChildAt(1);
                tabText.setTextAppearance(PlatformManageActivity.this, R.style.TabLayoutBoldTextStyle);
                changeFragment(tab.getPosition());
                pagePosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
                TextView tabText = (TextView) ((LinearLayout) linearLayout.getChildAt(tab.getPosition())).getChildAt(1);
                tabText.setTextAppearance(PlatformManageActivity.this, R.style.TabLayoutNormalTextStyle);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A swipe selects the matching tab, and when that tab changes, the tab listener above
        // restyles the labels.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                pagePosition = position;
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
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
    public void onPlatformSubmitStatistics(BaseModel<PlatformSubmitStatisticsRespModel> respModel) {
        // Only a 200 code updates the badge; any other code leaves the last shown count.
        if (respModel.getCode() == 200) {
            rtvRechargeNum.setText(String.valueOf(respModel.getData().getTotalNum()));
        }
    }

    /**
     * A failed request leaves the badge unchanged.
     */
    @Override
    public void fail(String msg) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is null only if onCreate never reached the binding step.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
