/*
 * Hosts a tab strip over a swipeable pager of three child fragments, with the tab titles taken
 * from a string array resource. The page index given to newInstance is stored in onCreate and used
 * once in initTabLayout to choose the first page shown. After ButterKnife binds the views in
 * initView, initTabLayout builds the fragment list, tabs and adapter. It then wires two listeners,
 * so a tab click moves the pager and a page swipe selects the tab, with the selected title shown
 * in bold. onDestroyView releases the bindings.
 */
package com.misalix.fragment.approval.platform;

import android.os.Bundle;
import android.view.View;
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
import com.misalix.base.BaseLazyFragment;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class PlatformPaymentFragment extends BaseLazyFragment {

    @BindView(R.id.tl_platform_payment)
    TabLayout mTabLayout;
    @BindView(R.id.vp_platform_payment_pager)
    CustomViewPager mViewPager;

    private Unbinder mUnbinder;
    private List<Fragment> fragments = new ArrayList<>();

    //判断是从哪里过来的
    private int mPageIndex;

    /**
     * Passes the index through the arguments Bundle under "PAGE_INDEX" so that it survives the
     * system recreating the fragment; onCreate reads it back.
     */
    public static PlatformPaymentFragment newInstance(int pageIndex) {

        PlatformPaymentFragment fragment = new PlatformPaymentFragment();
        Bundle args = new Bundle();
        args.putInt("PAGE_INDEX", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mPageIndex keeps its default of 0.
        if (getArguments() != null) {
            mPageIndex = getArguments().getInt("PAGE_INDEX");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Must run before initTabLayout, which reads mTabLayout and mViewPager as filled in by
        // this binding.
        mUnbinder = ButterKnife.bind(this, view);

        initTabLayout();
    }

    private void initTabLayout() {

        String categoryNames[] = getResources().getStringArray(R.array.platform_payment_tab);

        // Cleared first so that a second view creation for the same instance does not append three
        // more pages.
        fragments.clear();
        fragments.add(PlatformPaymentChildFragment.newInstance(1));
        fragments.add(PlatformPaymentChildFragment.newInstance(2));
        fragments.add(PlatformPaymentChildFragment.newInstance(3));

        // Tabs are created empty here and given titles after the adapter is set; their count
        // follows the string array, not fragments.size().
        for (int i = 0; i < categoryNames.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }

        //是否可以滚动
        mViewPager.setCanScroll(true);
        // The limit equals the page count, so with three pages the two that are not shown stay
        // alive instead of being rebuilt on each swipe.
        mViewPager.setOffscreenPageLimit(fragments.size());

        // Pages are addressed from 0, and changeFragment jumps to the page without animation.
        if (mPageIndex != -1) {
            changeFragment(0);
        } else {
            changeFragment(mPageIndex - 1);
        }

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while the others stay started.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mViewPager.setAdapter(adapter);

        for (int i = 0; i < categoryNames.length; i++) {
            mTabLayout.getTabAt(i).setText(categoryNames[i]);
        }

        //字体加粗显示
        TextView titleView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
        titleView.setTextAppearance(mContext, R.style.TabLayoutBoldTextStyle);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //字体加粗显示
                TextView titleView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                titleView.setTextAppearance(mContext, R.style.TabLayoutBoldTextStyle);

                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //字体恢复正常
                TextView titleView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                titleView.setTextAppearance(mContext, R.style.TabLayoutNormalTextStyle);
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
                // The tabs and the pager are tied together only by these two listeners, so a swipe
                // selects the matching tab here.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 切换Fragment
     *
     * @param position
     */
    private void changeFragment(int position) {
        // Passing false turns off the smooth scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null when initView never ran, and in that case unbind is skipped.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_platform_payment;
    }
}
