/*
 * Shows two award lists as swipeable pages under a two-tab TabLayout, with the selected tab's
 * title in bold. onCreate sets the layout before binding the views, so that binding can find them,
 * and only then builds the pager. initTabViewPage builds both fragments, styles the tabs, sets the
 * adapter and then attaches the mediator that titles the tabs. onDestroy releases the bindings.
 */
package com.misalix.function.shops.manager;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.shops.activity.AwardListFragment;

import java.util.ArrayList;
import java.util.List;

public class AwardActivity
    extends BaseActivity
{
    private Unbinder mUnbinder;
    @BindView(R.id.tab_award)
    TabLayout mTabAward;
    @BindView(R.id.viewpager2_award)
    ViewPager2 mViewPager2;
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.activity_award);
        initTabViewPage();
    }
    
    private void initTabViewPage()
    {
        // Child 0 of a ViewPager2 is its internal RecyclerView; this turns off the overscroll glow
        // at either end.
        mViewPager2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // List order is page order: position 0 shows newInstance(1) and position 1 shows
        // newInstance(2).
        fragments.add(AwardListFragment.newInstance(1));
        fragments.add(AwardListFragment.newInstance(2));
        mViewPager2.setUserInputEnabled(true);
        mTabAward.getTabAt(0).select();
        // 默认加粗显示
        TextView customView = (TextView) ((LinearLayout) ((LinearLayout) mTabAward.getChildAt(0)).getChildAt(0)).getChildAt(1);
        customView.setTextAppearance(this, R.style.TabLayoutBoldTextStyle);
        // The style follows selection by position: the newly selected tab turns bold and the one
        // it replaces turns normal, while reselecting changes nothing.
        mTabAward.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                TextView customView = (TextView) ((LinearLayout) ((LinearLayout) mTabAward.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                customView.setTextAppearance(AwardActivity.this, R.style.TabLayoutBoldTextStyle);// 设置选中文字样式
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                TextView customView = (TextView) ((LinearLayout) ((LinearLayout) mTabAward.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                customView.setTextAppearance(AwardActivity.this, R.style.TabLayoutNormalTextStyle);// 设置没选中文字样式
            }
            
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });
        mViewPager2.setAdapter(new FragmentStateAdapter(this)
        {
            @Override
            public Fragment createFragment(int position)
            {
                // Hands back the prebuilt instances from the list instead of creating new ones.
                return fragments.get(position);
            }
            
            @Override
            public int getItemCount()
            {
                return fragments.size();
            }
        });
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        mViewPager2.setOffscreenPageLimit(2);
        String[] tabTitles = new String[] {getString(R.string.processing), getString(R.string.has_been_removed)};
        // attach needs the adapter set first, which is why setAdapter comes before it. It then
        // calls onConfigureTab for positions 0 and 1, and the true argument rebuilds the tabs
        // whenever the adapter's data changes.
        new TabLayoutMediator(mTabAward, mViewPager2, true, new TabLayoutMediator.TabConfigurationStrategy()
        {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position)
            {

                // Titles line up with the fragment list, so position 0 gets processing and
                // position 1 gets has_been_removed.
                tab.setText(tabTitles[position]);
            }
        }).attach();
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // mUnbinder stays null if onCreate ended before binding, so the check avoids a crash on
        // teardown.
        if (mUnbinder != null)
        {
            mUnbinder.unbind();
        }
    }
}
