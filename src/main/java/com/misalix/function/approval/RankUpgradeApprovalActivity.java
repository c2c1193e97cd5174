/*
 * Shows rank-upgrade approvals as four fragment pages in a pager, with one tab for each title in
 * the approval_status string array. Tabs and pager drive each other: selecting a tab bolds its
 * text, sets the previous tab back to normal text and moves the pager without animation, while a
 * page change selects the matching tab. The fragment list must be filled before the adapter is
 * built, and tabs must exist before their titles are set.
 */
package com.misalix.function.approval;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.adapter.base.FragmentPageAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.approval.rank.RankAgreeApprovalFragment;
import com.misalix.fragment.approval.rank.RankNotApprovalFragment;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * description：段位升级列表
 */
public class RankUpgradeApprovalActivity extends BaseActivity {
    @BindView(R.id.tl_rank_status)
    TabLayout mTabLayout;
    @BindView(R.id.vp_rank_status_pager)
    CustomViewPager mViewPager;
    /**
     * Pages and tabs share positions, so the order of this list is the tab order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_rank_upgrade);
        this.mUnbinder = ButterKnife.bind(this);
        this.setTitle(R.string.rank_upgrade_approval);
        this.initTabLayout();
    }

    private void initTabLayout() {
        final String[] titlesStrs = this.getResources().getStringArray(R.array.approval_status);
        // The first page is its own fragment type; the other three share RankAgreeApprovalFragment
        // and differ only by the integer given to newInstance.
        this.fragments.add(new RankNotApprovalFragment());
        this.fragments.add(RankAgreeApprovalFragment.newInstance(2));
        this.fragments.add(RankAgreeApprovalFragment.newInstance(3));
        this.fragments.add(RankAgreeApprovalFragment.newInstance(4));
        for (int i = 0; i < titlesStrs.length; i++) {
            this.mTabLayout.addTab(this.mTabLayout.newTab());
        }
        // Passes true here, where the stock transfer screen passes false.
        this.mViewPager.setCanScroll(true);
        // A limit equal to the page count keeps every page alive while moving between them,
        // instead of recreating distant pages.
        this.mViewPager.setOffscreenPageLimit(this.fragments.size());
        this.changeFragment(0);
        // The flag asks that only the visible page reach the resumed state; the others stay
        // started.
        FragmentPageAdapter mPagerAdapter = new FragmentPageAdapter(this.getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this.fragments);
        this.mViewPager.setAdapter(mPagerAdapter);
        for (int i = 0; i < titlesStrs.length; i++) {
            this.mTabLayout.getTabAt(i).setText(titlesStrs[i]);
        }
        // The first tab is already selected when it is added, before the listener below exists, so
        // its text is bolded here by hand. This lookup and the handlers rely on the tab strip
        // being the TabLayout's first child and on each tab view holding its text as its second
        // child.
        LinearLayout titleTab = (LinearLayout) this.mTabLayout.getChildAt(0);
        LinearLayout tabView = (LinearLayout) titleTab.getChildAt(0);
        TextView tabText = (TextView) tabView.getChildAt(1);
        tabText.setTextAppearance(RankUpgradeApprovalActivity.this, R.style.TabLayoutBoldTextStyle);

        this.mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                LinearLayout tabView = (LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView tabText = (TextView) tabView.getChildAt(1);
                tabText.setTextAppearance(RankUpgradeApprovalActivity.this, R.style.TabLayoutBoldTextStyle);
                // The pager then reports the page change, and the listener below selects this same
                // tab again; that goes to onTabReselected, which does nothing, so the two
                // listeners do not loop.
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                LinearLayout tabView = (LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView tabText = (TextView) tabView.getChildAt(1);
                tabText.setTextAppearance(RankUpgradeApprovalActivity.this, R.style.TabLayoutNormalTextStyle);

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe reaches the tabs here; onTabSelected then asks the pager for the page it
                // already shows.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void changeFragment(int position) {
        this.mViewPager.setCurrentItem(position, false);
    }

    @Override
    protected void rightImageOnClick() {
        ToastUtils.showShortToast("Search");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that arrives before onCreate stored the unbinder.
        if (null != this.mUnbinder) {
            this.mUnbinder.unbind();
        }
    }
}
