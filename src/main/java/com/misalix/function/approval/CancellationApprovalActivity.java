/*
 * Shows cancellation approvals as four pages under a tab strip. onCreate inflates the layout,
 * binds the views, sets the title and then builds the tabs and pages. Tabs and pages drive each
 * other: choosing a tab jumps the pager to that page, and swiping the pager selects the matching
 * tab. The selected tab's label is bold and the one being left goes back to normal style. The view
 * bindings are released in onDestroy.
 */
package com.misalix.function.approval;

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
import com.misalix.fragment.approval.cancellation.AgreeApprovalFragment;
import com.misalix.fragment.approval.cancellation.NotApprovalFragment;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 注销审批基础模块
 */
public class CancellationApprovalActivity extends BaseActivity {
    private Unbinder mUnbinder;
    /**
     * Pages in tab order, so a tab position doubles as a page index; filled once, in
     * initTabLayout.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tl_cancellation_status)
    TabLayout mTabLayout;
    @BindView(R.id.vp_cancellation_page)
    CustomViewPager mViewPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_approval);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.exit_approval);
        initTabLayout();
    }

    private void initTabLayout() {
        // The tab count follows this array's length while the page count is fixed at four, so the
        // array is expected to hold four titles.
        String[] titles = getResources().getStringArray(R.array.approval_status);
        // Page 0 uses one fragment type with argument 1; pages 1 to 3 share the other type with
        // arguments 2, 3 and 4.
        fragments.add(NotApprovalFragment.newInstance(1));
        fragments.add(AgreeApprovalFragment.newInstance(2));
        fragments.add(AgreeApprovalFragment.newInstance(3));
        fragments.add(AgreeApprovalFragment.newInstance(4));
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }
        mViewPage.setCanScroll(true);
        // A limit equal to the page count (4) keeps every page alive once it has been created
        // instead of recreating it on return.
        mViewPage.setOffscreenPageLimit(fragments.size());
        changeFragment(0);
        // With this behaviour only the visible page's fragment is resumed; the others stay at most
        // started.
        FragmentPageAdapter tabAdapter = new FragmentPageAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mViewPage.setAdapter(tabAdapter);
        // Titles are set after the adapter is attached.
        for (int j = 0; j < titles.length; j++)
            mTabLayout.getTabAt(j).setText(titles[j]);
        ((TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1))
                .setTextAppearance(this, R.style.TabLayoutBoldTextStyle);
        // Label styling reaches into the tab strip's views: its first child holds the tab views,
        // and the second child of each tab view is its label. The first tab's label was made bold
        // just above because it starts selected.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1))
                        .setTextAppearance(CancellationApprovalActivity.this, R.style.TabLayoutBoldTextStyle);
                // Together with onPageSelected below, this keeps the tab and the visible page in
                // step.
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1))
                        .setTextAppearance(CancellationApprovalActivity.this, R.style.TabLayoutNormalTextStyle);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab; that runs onTabSelected, which bolds the label
                // and asks for the page that is already showing.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //切换Fragment
    private void changeFragment(int position) {
        // Passing false jumps straight to the page without a scroll animation.
        mViewPage.setCurrentItem(position, false);
    }

    @Override
    protected void rightImageOnClick() {
        // The title-bar right image only shows a short toast here.
        ToastUtils.showShortToast("Search");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder is null if onCreate never reached the bind call.
        if (null != mUnbinder)
            mUnbinder.unbind();
    }
}
