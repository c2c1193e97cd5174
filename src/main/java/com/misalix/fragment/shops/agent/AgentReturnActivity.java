/*
 * Hosts three AgentReturnPagerFragment pages, with statuses 0, 1 and 2, in a swipeable pager under
 * a tab bar. The tab titles come from a string array resource. The tabs are not attached to the
 * pager directly; two listeners keep them in step instead. Selecting a tab moves the pager, and
 * swiping the pager selects the matching tab. The selected tab's text is drawn bold, and a tab
 * that loses selection goes back to normal style.
 */
package com.misalix.fragment.shops.agent;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理商退货
 */
public class AgentReturnActivity extends BaseActivity {
    private Unbinder mUnbinder;

    @BindView(R.id.tl_agent_return)
    TabLayout mTabLayout;
    @BindView(R.id.vp_agent_return_status_pager)
    CustomViewPager mViewPager;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_return);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.agent_return);
        initTabLayout();
    }

    /**
     * 初始化tab
     */
    private void initTabLayout() {
        // The number of tabs follows this array, while the pages are fixed at three. The
        // onPageSelected lookup by position depends on the array having at least three entries.
        String[] tabArray = getResources().getStringArray(R.array.agent_return_status);
        fragments.add(AgentReturnPagerFragment.newInstance(0));
        fragments.add(AgentReturnPagerFragment.newInstance(1));
        fragments.add(AgentReturnPagerFragment.newInstance(2));
        for (int i = 0; i < tabArray.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }
        mViewPager.setCanScroll(true);
        // Setting the limit to the page count keeps every page's view alive after it has loaded
        // once.
        mViewPager.setOffscreenPageLimit(fragments.size());
        changeFragment(0);
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mViewPager.setAdapter(pageAdapter);
        for (int i = 0; i < tabArray.length; i++) {
            mTabLayout.getTabAt(i).setText(tabArray[i]);
        }
        // This reaches into TabLayout's internal child views: child 0 is the tab strip, each child
        // of the strip is a tab view, and child 1 of a tab view is taken as its text. It depends
        // on that layout order.
        TextView textView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
        textView.setTextAppearance(this, R.style.TabLayoutBoldTextStyle);
        // tab选中监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                textView.setTextAppearance(AgentReturnActivity.this, R.style.TabLayoutBoldTextStyle);
                // The pager then switches without animation, which in turn fires onPageSelected.
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                textView.setTextAppearance(AgentReturnActivity.this, R.style.TabLayoutNormalTextStyle);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // viewPager滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This selects the tab that matches a swiped-to page, and that fires onTabSelected
                // again for the bold style.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 切换tab布局
     */
    private void changeFragment(int position) {
        // Passing false jumps straight to the page without the smooth scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
