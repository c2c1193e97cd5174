/*
 * Hosts three PlatformPaymentPagerFragment pages, created with arguments 1, 2 and 3, in a
 * CustomViewPager under a TabLayout whose tab titles come from a string array. initTabLayout
 * builds the fragments and tabs, attaches the pager adapter, then keeps tab and pager in step.
 * Selecting a tab moves the pager, and swiping the pager selects the matching tab. The selected
 * tab's text gets a bold style and the one being left gets a normal style.
 */
package com.misalix.function.bright;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.adapter.base.FragmentPageAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.bright.PlatformPaymentPagerFragment;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台付款-导航列表
 */

public class PlatformPaymentActivity extends BaseActivity {

    @BindView(R.id.tl_platform_payment)
    TabLayout mTabLayout;
    @BindView(R.id.vp_platform_payment_pager)
    CustomViewPager mViewPager;
    /**
     * The order of this list sets each page's index, which is also the index of its tab.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_payment);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.platform_payment);
        initTabLayout();
    }


    /**
     * 导航Tablayout
     */
    private void initTabLayout() {
        String[] type = getResources().getStringArray(R.array.platform_payment_status);

        fragments.add(PlatformPaymentPagerFragment.newInstance(1));
        fragments.add(PlatformPaymentPagerFragment.newInstance(2));
        fragments.add(PlatformPaymentPagerFragment.newInstance(3));

        // Adds one untitled tab for each entry in the title array; the titles are filled in after
        // the adapter is attached.
        for (int i = 0; i < type.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }
        mViewPager.setCanScroll(true);
        // A limit equal to the page count (3) keeps every page retained while the others are
        // shown.
        mViewPager.setOffscreenPageLimit(fragments.size());
        changeFragment(0);
        // With this behaviour only the visible fragment reaches the resumed state, and the other
        // pages stop at started.
        FragmentPageAdapter orderFragmentPagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mViewPager.setAdapter(orderFragmentPagerAdapter);//给ViewPager设置适配器
        for (int i = 0; i < type.length; i++) {
            mTabLayout.getTabAt(i).setText(type[i]);
        }
        // Walks TabLayout's own view tree: child 0 is the strip that holds the tab views, and
        // child 1 of a tab view is cast to its TextView. The first tab is bolded because it starts
        // selected. A different hierarchy would make these casts fail.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        LinearLayout tab = (LinearLayout) linearLayout.getChildAt(0);
        TextView tabText = (TextView) tab.getChildAt(1);
        tabText.setTextAppearance(this, R.style.TabLayoutBoldTextStyle);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
                LinearLayout tabView = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView tabText = (TextView) tabView.getChildAt(1);
                tabText.setTextAppearance(PlatformPaymentActivity.this, R.style.TabLayoutBoldTextStyle);
                // Moves the pager to the tapped tab's index without animation.
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
                LinearLayout tabView = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView tabText = (TextView) tabView.getChildAt(1);
                tabText.setTextAppearance(PlatformPaymentActivity.this, R.style.TabLayoutNormalTextStyle);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                //viewpager和切换保持一致
                mTabLayout.getTabAt(position).select();
            }
        });
    }


    private void changeFragment(int i) {
        // Passing false jumps straight to the page with no smooth-scroll animation.
        mViewPager.setCurrentItem(i, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
