/*
 * Sets up a screen of four order-approval pages in a CustomViewPager with a TabLayout above it.
 * initTabLayout builds one BrightOrderApprovalFragment per page and adds one tab per entry of the
 * order_approval_status string array. It then links the two widgets both ways: selecting a tab
 * jumps the pager without animation, and a swipe selects the matching tab. The selected tab's
 * label is bold and the others normal, set by reaching into the TabLayout's child views. Views are
 * bound in onCreate and released in onDestroy.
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
import com.misalix.fragment.bright.BrightOrderApprovalFragment;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *  光明-订单审批
 */
public class BrightOrderApprovalActivity extends BaseActivity {
    @BindView(R.id.vp_order_approval_pager)
    CustomViewPager mViewPager;

    @BindView(R.id.tl_order_approval)
    TabLayout mTabLayout;

    /**
     * Pages in tab order; the adapter is built from this list, so it must be filled first.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_order_approval);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.order_approval);
        initTabLayout();
    }

    private void initTabLayout() {
        String[] mTitles = getResources().getStringArray(R.array.order_approval_status);
        // Page i gets newInstance(i + 1), so tab 0 holds the fragment built with 1 and tab 3 the
        // one built with 4. The title array is expected to hold four entries so every page has a
        // tab that onPageSelected can select.
        fragments.add(BrightOrderApprovalFragment.newInstance(1));
        fragments.add(BrightOrderApprovalFragment.newInstance(2));
        fragments.add(BrightOrderApprovalFragment.newInstance(3));
        fragments.add(BrightOrderApprovalFragment.newInstance(4));
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }
        mViewPager.setCanScroll(true);
        // A limit equal to the page count (4) keeps every page's fragment attached instead of
        // recreating it when it is swiped out of view.
        mViewPager.setOffscreenPageLimit(fragments.size());
        changeFragment(0);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed;
        // the others stay at started.
        FragmentPageAdapter pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mViewPager.setAdapter(pagerAdapter);

        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }
        // The first tab is selected as soon as it is added, before the listener below exists, so
        // its bold style is set here by hand. The cast chain assumes child 0 of the TabLayout is
        // the strip of tab views and that child 1 of each tab view is its label.
        TextView textView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
        textView.setTextAppearance(this, R.style.TabLayoutBoldTextStyle);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                textView.setTextAppearance(BrightOrderApprovalActivity.this, R.style.TabLayoutBoldTextStyle);
                // If the pager changes page, its onPageSelected selects this same tab again, which
                // reaches onTabReselected rather than looping back here.
                changeFragment(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                textView.setTextAppearance(BrightOrderApprovalActivity.this, R.style.TabLayoutNormalTextStyle);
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
                // Keeps the tab row in step with swipes; the resulting onTabSelected restyles the
                // labels and calls setCurrentItem on the page already shown, which changes
                // nothing.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void changeFragment(int position) {
        mViewPager.setCurrentItem(position , false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields only when binding ran in onCreate.
        if (mUnbinder != null){
            mUnbinder.unbind();
        }
    }
}
