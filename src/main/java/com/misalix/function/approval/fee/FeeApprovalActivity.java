/*
 * Shows fee approvals as tabs over a view pager, with one FeeApproveFragment per status index,
 * plus a badge counting platform submissions fetched through a presenter. onCreate inflates the
 * layout, binds views, builds the tabs and pages, and then requests the statistics. The presenter
 * answers through onPlatformSubmitStatistics, which fills the badge. Tab taps move the pager, and
 * page swipes select the matching tab, which re-runs the tab handler. The selected tab's title is
 * bolded by reaching into the TabLayout's child views, and users at level id 7 get a fourth status
 * page and the platform block.
 */
package com.misalix.function.approval.fee;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.adapter.base.FragmentPageAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.approval.fee.FeeApproveFragment;
import com.misalix.function.approval.platformmanage.PlatformManageDetailActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.req.PlatformSubmitStatisticsRespModel;
import com.misalix.net.imp.approval.PlatformManageStatisticsContract;
import com.misalix.net.imp.approval.PlatformManageStatisticsPresenterImpl;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：费用审批界面
 */
public class FeeApprovalActivity extends BaseActivity implements PlatformManageStatisticsContract.PlatformManageStatisticsView {
    @BindView(R.id.tl_fee_status)
    TabLayout mTabLayout;
    @BindView(R.id.vp_fee_status_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.cl_fee_approval_block)
    ConstraintLayout clFeeApprovalBlock;
    @BindView(R.id.rtv_fee_approval_recharge_bg)
    RadiusTextView rtvFeeApprovalRechargeBg;
    @BindView(R.id.tv_fee_approval_recharge_num)
    TextView rtvFeeApprovalRechargeNum;

    /**
     * Holds the binding made in onCreate; onDestroy releases it.
     */
    private Unbinder mUnbinder;
    private PlatformManageStatisticsPresenterImpl platformManageStatisticsPresenter;

    /** Fragment列表*/
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_approval);
        // Binding must come after setContentView so the ids can be found in the inflated layout,
        // and before initTabLayout, which uses the bound views.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.fee_approval);

        initTabLayout();
        platformManageStatisticsPresenter = new PlatformManageStatisticsPresenterImpl(this);
        platformManageStatisticsPresenter.platformSubmitStatistics();
        // Tapping the recharge block opens the platform management detail screen.
        rtvFeeApprovalRechargeBg.setOnClickListener(v -> goToActivity(PlatformManageDetailActivity.class));
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        String[] mTitlesStrArr;

        // Integer.parseInt throws if the stored level id is not numeric. Level 7 gets four pages
        // with indexes 0 to 3 and shows clFeeApprovalBlock; every other level gets three pages, 0
        // to 2, and the block keeps its layout visibility.
        if (Integer.parseInt(SpfUtils.getLevelId(this)) != 7) {
            mTitlesStrArr = getResources().getStringArray(R.array.recharge_approval_status);
            fragments.add(FeeApproveFragment.newInstance(0));
            fragments.add(FeeApproveFragment.newInstance(1));
            fragments.add(FeeApproveFragment.newInstance(2));
        } else {
            mTitlesStrArr = getResources().getStringArray(R.array.recharge_level_two_approval_status);
            fragments.add(FeeApproveFragment.newInstance(0));
            fragments.add(FeeApproveFragment.newInstance(1));
            fragments.add(FeeApproveFragment.newInstance(2));
            fragments.add(FeeApproveFragment.newInstance(3));
            clFeeApprovalBlock.setVisibility(View.VISIBLE);
        }

        // Tabs are counted from the title array while pages come from the fragment list, so the
        // array for each level must have as many entries as fragments for tabs and pages to line
        // up.
        for (int i = 0; i < mTitlesStrArr.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }
        mViewPager.setCanScroll(true);
        // A limit equal to the page count keeps every page alive while swiping; at level 7 that is
        // 4 pages, so none is torn down.
        mViewPager.setOffscreenPageLimit(fragments.size());
        //默认显示第一个fragment
        changeFragment(0);
        //适配器
        FragmentPageAdapter mAdapter = new FragmentPageAdapter(getSupportFragmentManager(), 1, fragments);
        mViewPager.setAdapter(mAdapter);

        //设置Tab标题
        for (int i = 0; i < mTitlesStrArr.length; i++) {
            // getTabAt(i) is non-null here because the loop above added one tab per title.
            mTabLayout.getTabAt(i).setText(mTitlesStrArr[i]);
        }

        // The tab strip is the TabLayout's first child, and in each tab view the title TextView
        // sits at child index 1. The first tab is bolded by hand because the listener below is
        // added after it was selected and never sees that selection.
        LinearLayout tabLayout = (LinearLayout) mTabLayout.getChildAt(0);
        LinearLayout tabItemLayout = (LinearLayout)tabLayout.getChildAt(0);
        TextView tvTab = (TextView) tabItemLayout.getChildAt(1);
        tvTab.setTextAppearance(this, R.style.TabLayoutBoldTextStyle);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout tabLayout = (LinearLayout) mTabLayout.getChildAt(0);
                // The tab's position indexes the strip's children, so tab order and child order
                // must match.
                LinearLayout tabItemLayout = (LinearLayout) tabLayout.getChildAt(tab.getPosition());
                TextView tvTab = (TextView) tabItemLayout.getChildAt(1);
                tvTab.setTextAppearance(FeeApprovalActivity.this, R.style.TabLayoutBoldTextStyle);

                // Moving the pager from a tab tap fires onPageSelected, which selects this same
                // tab again.
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout tabLayout = (LinearLayout) mTabLayout.getChildAt(0);
                LinearLayout tabItemLayout = (LinearLayout) tabLayout.getChildAt(tab.getPosition());
                TextView tvTab = (TextView) tabItemLayout.getChildAt(1);
                // Restores the normal title style so only the selected tab is bold.
                tvTab.setTextAppearance(FeeApprovalActivity.this, R.style.TabLayoutNormalTextStyle);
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
                //滑动界面与tab绑定
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 页面切换
     */
    private void changeFragment(int position) {
        // Passing false jumps straight to the page without the smooth scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    protected void rightImageOnClick() {
        //搜索
        ToastUtils.showShortToast("Search");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that ended before the views were bound.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onPlatformSubmitStatistics(BaseModel<PlatformSubmitStatisticsRespModel> baseModel) {
        // Only code 200 shows the badge, with getTotalNum as text; any other code leaves it as the
        // layout had it.
        if (baseModel.getCode() == 200) {
            rtvFeeApprovalRechargeNum.setVisibility(View.VISIBLE);
            rtvFeeApprovalRechargeNum.setText(String.valueOf(baseModel.getData().getTotalNum()));
        }
    }

    @Override
    public void fail(String code) {

    }

    @Override
    public Context getContext() {
        // Hands the activity itself to the presenter as its Context.
        return this;
    }
}
