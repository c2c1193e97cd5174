/*
 * Business tab page that shows two swipeable child pages, material and classroom, under a
 * TabLayout. Views are bound in initView, and initData then uses them: it sizes a status-bar
 * spacer, turns off over-scroll, and builds the tabs. The fragments list is filled once and shared
 * with the ViewPager2 adapter. TabLayoutMediator keeps tabs and pages in sync, and a tab listener
 * switches each tab label between a bold and a normal text style. The bindings are released in
 * onDestroyView.
 */
package com.misalix.fragment;

import android.view.View;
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
import com.misalix.base.BaseLazyFragment;
import com.misalix.fragment.business.ClassroomFragment;
import com.misalix.fragment.business.MaterialFragment;
import com.misalix.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends BaseLazyFragment {

    private Unbinder mUnbinder;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tab_business_head)
    TabLayout tabLayoutBusiness;
    @BindView(R.id.viewpager2_business)
    ViewPager2 mViewPager2;

    /**
     * Holds the page instances in tab order. The adapter returns these same objects, so index 0 is
     * material and index 1 is classroom.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static BusinessFragment getInstance() {
        return new BusinessFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // initData dereferences these bound views, so it depends on this binding having run first.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        super.initData();
        // ViewPager2's first child is its internal RecyclerView. Disabling over-scroll there
        // removes the edge glow when the user swipes past the first or last page.
        RecyclerView child = (RecyclerView) mViewPager2.getChildAt(0);
        child.setOverScrollMode( View.OVER_SCROLL_NEVER );
        // 设置状态栏高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewStatusBar.getLayoutParams();
        // Makes the placeholder view exactly as tall as the system status bar so the content below
        // it is not covered.
        params.height = StatusBarUtil.getStatusBarHeight(mContext);
        viewStatusBar.setLayoutParams(params);
        initTabLayout();
    }

    private void initTabLayout() {
        // Items are appended, so this method must run only once per view. A second call would
        // leave four entries.
        fragments.add(MaterialFragment.newInstance());
        fragments.add(ClassroomFragment.newInstance());

        mViewPager2.setUserInputEnabled(true);
        tabLayoutBusiness.getTabAt(0).select();
        mViewPager2.setOffscreenPageLimit(fragments.size());
        // Reaches into TabLayout's view tree: child 0 is the tab strip, each strip child is a tab
        // view, and child 1 of a tab view is its label TextView. Changing the tab layout structure
        // would break these casts.
        LinearLayout mTabStrip = (LinearLayout) ((LinearLayout) tabLayoutBusiness.getChildAt(0)).getChildAt(0);
        TextView textView = (TextView) mTabStrip.getChildAt(1);
        textView.setTextAppearance(mContext, R.style.TabLayoutBusinessBoldTextStyle);
        tabLayoutBusiness.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the selected tab's label by its position, using the same view path as
                // above, and makes it bold.
                LinearLayout mTabStrip = (LinearLayout) ((LinearLayout) tabLayoutBusiness.getChildAt(0)).getChildAt(tab.getPosition());
                TextView textView = (TextView) mTabStrip.getChildAt(1);
                textView.setTextAppearance(mContext, R.style.TabLayoutBusinessBoldTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Sets the label of the tab losing selection back to the normal style, so only one
                // label is bold at a time.
                LinearLayout mTabStrip = (LinearLayout) ((LinearLayout) tabLayoutBusiness.getChildAt(0)).getChildAt(tab.getPosition());
                TextView textView = (TextView) mTabStrip.getChildAt(1);
                textView.setTextAppearance(mContext, R.style.TabLayoutBusinessNormalTextStyle);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager2.setAdapter(new FragmentStateAdapter(requireActivity()) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the stored instance instead of creating a new one, so each position
                // always maps to the same fragment.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        mViewPager2.setOffscreenPageLimit(2);
        String[] tabTitles = new String[]{getString(R.string.material), getString(R.string.classroom)};
        // Tab titles are taken by position, so tabTitles must stay in the same order as the
        // fragments list.
        new TabLayoutMediator(tabLayoutBusiness, mViewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);
            }
        }).attach();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_business;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder stays null if initView never ran, so the check avoids unbinding a view that
        // was never bound.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
