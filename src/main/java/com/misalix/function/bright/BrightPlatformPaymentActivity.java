/*
 * Shows three pager fragments under a tab row whose labels come from a string array. initTabLayout
 * creates the fragments with codes 1 to 3, adds one tab per array entry, attaches the pager
 * adapter, then labels the tabs. It also keeps tabs and pager in step: selecting a tab moves the
 * pager without animation, and swiping the pager selects the matching tab. The selected tab's
 * label gets a bold style and the deselected one a normal style, found by walking the TabLayout's
 * child views.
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
import com.misalix.fragment.bright.BrightPlatformPaymentPagerFragment;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class BrightPlatformPaymentActivity extends BaseActivity {
    /**
     * List order is page order: page i holds the fragment created with code i + 1.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tl_platform_payment)
    TabLayout mTabLayout;
    @BindView(R.id.vp_platform_payment_pager)
    CustomViewPager mViewPager;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_platform_payment);
        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.bright_platform_payment);
        initTabLayout();
    }

    private void initTabLayout() {
        //静态数据
        String[] stringArray = getResources().getStringArray(R.array.platform_bright_payment_status);
        fragments.add(BrightPlatformPaymentPagerFragment.newInstance(1));
        fragments.add(BrightPlatformPaymentPagerFragment.newInstance(2));
        fragments.add(BrightPlatformPaymentPagerFragment.newInstance(3));
        for (int i = 0; i < stringArray.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }
        mViewPager.setCanScroll(true);
        // A limit equal to the page count (3) keeps every page alive once it has been created.
        mViewPager.setOffscreenPageLimit(fragments.size());
        changeFragment(0);
        // With this behavior, only the current page's fragment is resumed; the other pages stay
        // started.
        FragmentPageAdapter mFragmentPagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        for (int i = 0; i < stringArray.length; i++) {
            // Each index here exists because the earlier loop added one tab per array entry, so
            // getTabAt does not return null.
            mTabLayout.getTabAt(i).setText(stringArray[i]);
        }
        // Walks to the first tab's label (child 1 of the first tab view inside the tab strip) and
        // bolds it. The first tab starts selected before the listener is attached, so no selection
        // callback styles it.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        LinearLayout linearLayoutTab = (LinearLayout) linearLayout.getChildAt(0);
        TextView tabTextView = (TextView) linearLayoutTab.getChildAt(1);
        tabTextView.setTextAppearance(this, R.style.TabLayoutBoldTextStyle);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                tabTextView.setTextAppearance(BrightPlatformPaymentActivity.this, R.style.TabLayoutBoldTextStyle);
                // This moves the pager, whose page callback then selects the tab that is already
                // selected; TabLayout reports that as a reselect, which does nothing, so the two
                // listeners do not loop.
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                tabTextView.setTextAppearance(BrightPlatformPaymentActivity.this, R.style.TabLayoutNormalTextStyle);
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
                // A swipe selects the matching tab, whose callback sets the pager to the page it
                // already shows; that does not fire this callback again.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Jumps straight to the page without a smooth-scroll animation.
     */
    private void changeFragment(int position) {
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after the superclass teardown; the null check covers an exit before bind ran.
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
