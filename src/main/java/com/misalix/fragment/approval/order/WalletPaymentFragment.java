/*
 * Shows order pages for four statuses in a swipeable pager under a tab strip: one unconfirmed list
 * and three confirmed lists, created with keys 1 to 4. initView binds the views, then
 * initTabLayout builds the tabs, the pager adapter and two listeners. Choosing a tab moves the
 * pager, and swiping the pager selects the matching tab. The selected tab's title gets a bold
 * style and the one being left gets a normal style. The view bindings are released in
 * onDestroyView.
 */
package com.misalix.fragment.approval.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.adapter.base.FragmentPageAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class WalletPaymentFragment extends BaseLazyFragment {
    private Unbinder mUnbinder;
    @BindView(R.id.tl_wallet_payment_status)
    TabLayout mTabLayout;
    @BindView(R.id.vp_wallet_payment_pager)
    CustomViewPager mViewPager;

    /**
     * Cleared at the start of initTabLayout so that a rebuilt view does not add a second set of
     * pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected void initView(View view) {
        super.initView(view);
        mUnbinder = ButterKnife.bind(this, view);
        initTabLayout();
    }
    private void initTabLayout() {
        // The number of tabs follows the length of this array, but the number of pages is fixed at
        // four. onPageSelected looks up a tab at each page index, so the array should hold one
        // title per page.
        String[] titles = getResources().getStringArray(R.array.order_status);
        fragments.clear();
        fragments.add(UnconfirmedFragment.newInstance(1));
        fragments.add(ConfirmedFragment.newInstance(2));
        fragments.add(ConfirmedFragment.newInstance(3));
        fragments.add(ConfirmedFragment.newInstance(4));
        for (int i = 0; i<titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }
        mViewPager.setCanScroll(true);
        //设置预加载
        mViewPager.setOffscreenPageLimit(fragments.size());
        changeFragment(0);
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getChildFragmentManager(), 1, fragments);
        mViewPager.setAdapter(fragmentPageAdapter);
        for (int j = 0; j<titles.length; j++) {
            mTabLayout.getTabAt(j).setText(titles[j]);
        }
        // Goes into the TabLayout's own view tree: child 0 is the strip, its child i is the view
        // for tab i, and that view's child 1 is the title text. The first tab is bolded here by
        // hand because it was already selected when added, before the listener below existed.
        TextView textView = (TextView) ((LinearLayout)((LinearLayout)mTabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
        textView.setTextAppearance(mContext, R.style.TabLayoutBoldTextStyle);
        //viewpager和tablayout联动
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) ((LinearLayout)((LinearLayout)mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                textView.setTextAppearance(mContext, R.style.TabLayoutBoldTextStyle);
                // When a page is swiped, the listener below selects the tab that is already
                // current. That select call goes to onTabReselected, which does nothing, so the
                // two listeners do not call each other in a loop.
                changeFragment(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) ((LinearLayout)((LinearLayout)mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                textView.setTextAppearance(mContext, R.style.TabLayoutNormalTextStyle);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                mTabLayout.getTabAt(position).select();
            }
        });
    }
    private void changeFragment(int position) {
        // smoothScroll is false, so the pager jumps straight to the page without animating.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Covers the case where the view is destroyed before initView ever bound it.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_wallet_payment;
    }
}
