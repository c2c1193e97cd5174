/*
 * Shows stock-transfer confirmations as four RechargeApproveFragment pages, one for each title in
 * the approval_status array, behind a row of tabs. Selecting a tab bolds its text, sets the
 * previous tab back to normal text and switches the pager without animation. Unlike the rank
 * screen, no page-change listener is attached, so only the tabs move the pager, and the pager is
 * given setCanScroll(false). Views are bound in onCreate and released in onDestroy.
 */
package com.misalix.function.approval;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.adapter.base.FragmentPageAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.approval.recharge.RechargeApproveFragment;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * description：库存转移确认
 */
public class StockTransferActivity extends BaseActivity {
    @BindView(R.id.tl_recharge_status)
    TabLayout mTabLayout;
    @BindView(R.id.vp_recharge_status_pager)
    CustomViewPager mViewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_stock_transfer);
        this.mUnbinder = ButterKnife.bind(this);
        this.setTitle(R.string.stock_transfer_confirmation);
        this.initTabLayout();
    }

    private void initTabLayout() {
        final String[] titlesStrs = this.getResources().getStringArray(R.array.approval_status);
        // All four pages are the same fragment type, told apart by the integers 1 to 4 passed to
        // newInstance; list order is tab order.
        this.fragments.add(RechargeApproveFragment.newInstance(1));
        this.fragments.add(RechargeApproveFragment.newInstance(2));
        this.fragments.add(RechargeApproveFragment.newInstance(3));
        this.fragments.add(RechargeApproveFragment.newInstance(4));
        for (int i = 0; i < titlesStrs.length; i++) {
            this.mTabLayout.addTab(this.mTabLayout.newTab());
        }
        this.mViewPager.setCanScroll(false);
        // Keeping as many offscreen pages as there are fragments holds all four alive when
        // switching tabs.
        this.mViewPager.setOffscreenPageLimit(this.fragments.size());
        this.changeFragment(0);
        // The flag asks that only the visible page reach the resumed state.
        FragmentPageAdapter mPagerAdapter = new FragmentPageAdapter(this.getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this.fragments);
        this.mViewPager.setAdapter(mPagerAdapter);
        for (int i = 0; i < titlesStrs.length; i++) {
            this.mTabLayout.getTabAt(i).setText(titlesStrs[i]);
        }
        // The first tab is selected as soon as it is added, before the listener exists, so its
        // bold text is set here. The lookup assumes the tab strip is the TabLayout's first child
        // and each tab view's text is its second child.
        LinearLayout titleTab = (LinearLayout) this.mTabLayout.getChildAt(0);
        LinearLayout tabView = (LinearLayout) titleTab.getChildAt(0);
        TextView tabText = (TextView) tabView.getChildAt(1);
        tabText.setTextAppearance(StockTransferActivity.this, R.style.TabLayoutBoldTextStyle);

        this.mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                LinearLayout tabView = (LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView tabText = (TextView) tabView.getChildAt(1);
                tabText.setTextAppearance(StockTransferActivity.this, R.style.TabLayoutBoldTextStyle);
                // Passing false jumps straight to the page, so the pages in between are not
                // animated past.
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                LinearLayout tabView = (LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView tabText = (TextView) tabView.getChildAt(1);
                tabText.setTextAppearance(StockTransferActivity.this, R.style.TabLayoutNormalTextStyle);
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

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
        // Covers a destroy that arrives before onCreate stored the unbinder.
        if (null != this.mUnbinder) {
            this.mUnbinder.unbind();
        }
    }
}
