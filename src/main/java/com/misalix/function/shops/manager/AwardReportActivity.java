/*
 * Shows the redemption report of one reward as two swipeable pages, claimed and unclaimed. Each
 * page is an AwardReportFragment built with type 1 or 2 and the reward id from the Intent.
 * initTabViewPage builds the fragment list and bolds the selected tab's label. It then links the
 * TabLayout and the ViewPager2 through TabLayoutMediator, and the tab titles follow the same order
 * as the fragment list.
 */
package com.misalix.function.shops.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.shops.activity.AwardReportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的特殊奖励 -- 兑奖报表
 */

public class AwardReportActivity extends BaseActivity {

    @BindView(R.id.tab_award_report)
    TabLayout mTabAwardReport;
    @BindView(R.id.viewpager2_award_report)
    ViewPager2 mViewPager2;

    private Unbinder mUnbinder;

    /**
     * Stays null when the Intent has no extras, and is 0 when only this extra is absent.
     */
    private Long mRewardId;

    /**
     * Fragments are created once and returned by position from the pager adapter: index 0 is
     * claimed and 1 is unclaimed, matching tabLayoutTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_report);
        mUnbinder = ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mRewardId = getIntent().getLongExtra("Reward_Id", 0);
        }
        setTitle(R.string.award_report);
        initTabViewPage();
    }

    private void initTabViewPage() {
        //关闭ViewPager2内部列表的越界回弹效果
        mViewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        //添加fragment -- 已领取、未领取
        fragments.add(AwardReportFragment.newInstance(1, mRewardId));
        fragments.add(AwardReportFragment.newInstance(2, mRewardId));
        mViewPager2.setUserInputEnabled(true);
        mTabAwardReport.getTabAt(0).select();
        // Reaches into TabLayout's own view tree, taking child 0 as the tab strip, the strip's
        // child at a tab's position as the tab view, and that view's child 1 as the label. Tab 0
        // is bolded directly because the listener below is not yet attached when it is selected.
        TextView tabUnSelectedPosition = (TextView) ((LinearLayout) ((LinearLayout) mTabAwardReport.getChildAt(0)).getChildAt(0)).getChildAt(1);
        tabUnSelectedPosition.setTextAppearance(this, R.style.TabLayoutBoldTextStyle);
        mTabAwardReport.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabSelectedPosition = (TextView) ((LinearLayout) ((LinearLayout) mTabAwardReport.getChildAt(0)).getChildAt(tab.getPosition()))
                        .getChildAt(1);
                tabSelectedPosition.setTextAppearance(AwardReportActivity.this, R.style.TabLayoutBoldTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabUnSelectedPosition = (TextView) ((LinearLayout) ((LinearLayout) mTabAwardReport.getChildAt(0)).getChildAt(tab.getPosition()))
                        .getChildAt(1);
                // Restores the normal weight when a tab loses selection, so only the selected
                // label is bold.
                tabUnSelectedPosition.setTextAppearance(AwardReportActivity.this, R.style.TabLayoutNormalTextStyle);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // With exactly two pages, a limit of 2 keeps both fragments alive while swiping.
        mViewPager2.setOffscreenPageLimit(2);
        String[] tabLayoutTitles = new String[]{getString(R.string.received), getString(R.string.un_received)};
        // Attaching last builds the tabs from the adapter's item count; the true flag makes the
        // mediator rebuild the tabs when the adapter's data changes.
        new TabLayoutMediator(mTabAwardReport, mViewPager2, true, (tab, position) -> {
            tab.setText(tabLayoutTitles[position]);
        }).attach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
