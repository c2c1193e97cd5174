/*
 * Shows four pages of MyUpgradePagerFragment in a swipeable pager under a tab strip. The pages are
 * created with the codes 4, 1, 2 and 3 in that order, and the tabs are labelled by matching index
 * from the upgrade_status string array. onCreate binds the views, then initTabLayout builds both
 * widgets and links them: a tab click moves the pager, and a swipe selects the tab. The selected
 * tab's label gets the bold text style and a deselected one gets the normal style, set by walking
 * TabLayout's child views.
 */
package com.misalix.function.approval.upgrade;

import android.os.Bundle;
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
import com.misalix.base.BaseActivity;
import com.misalix.fragment.approval.upgrade.MyUpgradePagerFragment;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的升级
 */
public class MyUpgradeActivity extends BaseActivity {

    @BindView(R.id.tl_my_upgrade_status)
    TabLayout mTabLayout;

    @BindView(R.id.vp_my_upgrade_status_pager)
    CustomViewPager mViewPager;

    /**
     * List order fixes which code each page index shows; index 0, the first tab, uses 4.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private Unbinder mUnbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_upgrade);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.my_upgrade);
        initTabLayout();

    }



    /**
     * Must run after ButterKnife.bind, since it uses both bound views.
     */
    private void initTabLayout() {
        /**
         * 将fragment装进列表中
         */
        String[] upgradeStatus = getResources().getStringArray(R.array.upgrade_status);
        fragments.add(MyUpgradePagerFragment.newInstance(4));
        fragments.add(MyUpgradePagerFragment.newInstance(1));
        fragments.add(MyUpgradePagerFragment.newInstance(2));
        fragments.add(MyUpgradePagerFragment.newInstance(3));

        /**
         * 添加与标题数量相同的tab
         */
        for (int i = 0; i < upgradeStatus.length; i++) {
            // Tabs are added by hand rather than linked to the pager, so the tab count comes from
            // the title array while the page count comes from the fragment list.
            mTabLayout.addTab(mTabLayout.newTab());
        }
        /**
         * 使viewpager页面间可以滑动切换
         */
        mViewPager.setCanScroll(true);
        /**
         * 给viewpager设置缓存，防止每次fragment都要重新加载
         */
        mViewPager.setOffscreenPageLimit(fragments.size());
        changeFragment(0);

        // Built from the same list, so page i is fragments.get(i) and pairs with title i.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(),
                1,
                fragments);

        mViewPager.setAdapter(adapter);
        /**
         * tablayout设置标签文字
         */
        for (int i = 0; i < upgradeStatus.length; i++) {
            // i stays below the title count, which equals the number of tabs added above, so
            // getTabAt returns a tab for every index.
            mTabLayout.getTabAt(i).setText(upgradeStatus[i]);
        }
        // The first tab is selected automatically when it is added, before the listener below
        // exists, so its bold style is set here by hand. The casts rely on TabLayout's first child
        // being a LinearLayout strip of tabs, and on child 1 of each tab view being its label
        // TextView.
        LinearLayout linearLayout = (LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(0);
        TextView textView = (TextView) linearLayout.getChildAt(1);
        textView.setTextAppearance(this, R.style.TabLayoutBoldTextStyle);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Same child lookup as above, indexed by the tab's position.
                LinearLayout linearLayout = (LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView textView = (TextView) linearLayout.getChildAt(1);
                textView.setTextAppearance(MyUpgradeActivity.this, R.style.TabLayoutBoldTextStyle);
                // Jumps without animation. When the selection came from a swipe, the pager is
                // already on that page, so no further page event fires.
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView textView = (TextView) linearLayout.getChildAt(1);
                textView.setTextAppearance(MyUpgradeActivity.this, R.style.TabLayoutNormalTextStyle);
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
                // Selecting a tab that is already selected goes to the empty onTabReselected, so
                // the pager-to-tab sync cannot loop.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * 切换fragment
     *
     * @param position 下标
     */
    private void changeFragment(int position) {
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    protected void rightImageOnClick() {
        ToastUtils.showShortToast("Search");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate did not reach ButterKnife.bind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
