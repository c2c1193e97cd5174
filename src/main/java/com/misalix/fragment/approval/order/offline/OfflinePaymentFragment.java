/*
 * Hosts the offline-payment tabs: a TabLayout and a pager with four pages, kept in step by two
 * listeners rather than a direct link. initView places the two red dots from the screen width and
 * then builds the tabs and pages. Their titles and second page depend on the stored level id. A
 * RED_NODE event toggles the dots, and the first shown page comes from newInstance. Title styles
 * switch between bold and normal by reaching into the tab strip's child views.
 */
package com.misalix.fragment.approval.order.offline;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.R;
import com.misalix.adapter.base.FragmentPageAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.model.resp.ConfirmRemindRespModel;
import com.misalix.utils.ScreenUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class OfflinePaymentFragment extends BaseLazyFragment {

    @BindView(R.id.tl_offline_payment_status)
    TabLayout mTabLayout;
    @BindView(R.id.vp_offline_payment_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.view_node1)
    View viewNode1;
    @BindView(R.id.view_node2)
    View viewNode2;


    private Unbinder mUnbinder;

    /**
     * Read from PAGE_INDEX in onCreate, defaulting to 0, and applied at the end of initTabLayout.
     */
    private int mPageIndex;
    private List<Fragment> fragments = new ArrayList<>();

    public static OfflinePaymentFragment newInstance(int pageIndex) {
        OfflinePaymentFragment fragment = new OfflinePaymentFragment();
        //Fragment传参
        Bundle args = new Bundle();
        args.putInt("PAGE_INDEX", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageIndex = getArguments().getInt("PAGE_INDEX", 0);
        }
        // Each event shows the first dot when isOfflineAudit is true and the second when
        // isOfflinePay is true, and sets the other case to GONE.
        LiveEventBus.get("RED_NODE", ConfirmRemindRespModel.class).observe(this, confirmRemindRespModel -> {
            viewNode1.setVisibility(confirmRemindRespModel.isOfflineAudit() ? View.VISIBLE : View.GONE);
            viewNode2.setVisibility(confirmRemindRespModel.isOfflinePay() ? View.VISIBLE : View.GONE);
        });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_offline_payment;
    }

    @Override
    protected void initView(View contextView) {
        super.initView(contextView);
        mUnbinder = ButterKnife.bind(this, contextView);
        // Margins are in pixels: on a 1080 px screen the first dot gets a left margin of 1080/4 -
        // 60 = 210 and the second 1080/2 - 20 = 520, both 30 from the top.
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) viewNode1.getLayoutParams();
        layoutParams1.setMargins(screenWidth / 4 - 60, 30, 0, 0);
        viewNode1.setLayoutParams(layoutParams1);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) viewNode2.getLayoutParams();
        layoutParams2.setMargins(screenWidth / 2 - 20, 30, 0, 0);
        viewNode2.setLayoutParams(layoutParams2);
        initTabLayout();
    }

    private void initTabLayout() {
        //初始化数据
        String[] tabs;
        // Level id 7 uses the level2 title array and any other id the first. The same test below
        // picks the second page, so the titles and pages change together.
        if (Integer.parseInt(SpfUtils.getLevelId(mContext)) != 7) {
            tabs = getResources().getStringArray(R.array.offline_payments_status);
        } else {
            tabs = getResources().getStringArray(R.array.offline_payments_status_level2);
        }

        fragments.clear();
        // Pages in fixed order: status 0 list, then the status 1 list or
        // OfflinePayPlatformUnPayFragment for level 7, then OfflinePaymentOtherFragment with 2 and
        // 4.
        fragments.add(OfflinePaymentChildFragment.newInstance(0));
        if (Integer.parseInt(SpfUtils.getLevelId(mContext)) != 7) {
            fragments.add(OfflinePaymentChildFragment.newInstance(1));
        } else {
            fragments.add(OfflinePayPlatformUnPayFragment.newInstance(1));
        }
        fragments.add(OfflinePaymentOtherFragment.newInstance(2));
        fragments.add(OfflinePaymentOtherFragment.newInstance(4));

        //添加tab
        for (int i = 0; i < tabs.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }
        //设置viewpager适配器
        mViewPager.setCanScroll(true);
        // A limit equal to the page count keeps all four pages alive, while the adapter resumes
        // only the current one.
        mViewPager.setOffscreenPageLimit(fragments.size());
        FragmentPageAdapter mFragmentPageAdapter = new FragmentPageAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mViewPager.setAdapter(mFragmentPageAdapter);
        //设置tab标题
        for (int i = 0; i < tabs.length; i++) {
            mTabLayout.getTabAt(i).setText(tabs[i]);
        }
        //第一个tab的标题设为粗体
        LinearLayout tab_one = (LinearLayout) mTabLayout.getChildAt(0);
        LinearLayout tab_one_one = (LinearLayout) tab_one.getChildAt(0);
        TextView tv_tab_title = (TextView) tab_one_one.getChildAt(1);
        tv_tab_title.setTextAppearance(mContext, R.style.TabLayoutBoldTextStyle);

        //关联Tablayout的选中事件
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//选中状态变成粗体
                // Together with onPageSelected this forms a loop. It stops because selecting a tab
                // that is already selected only reaches the empty onTabReselected.
                LinearLayout tab_one = (LinearLayout) mTabLayout.getChildAt(0);
                LinearLayout tab_one_one = (LinearLayout) tab_one.getChildAt(tab.getPosition());
                TextView tv_tab_title = (TextView) tab_one_one.getChildAt(1);
                tv_tab_title.setTextAppearance(mContext, R.style.TabLayoutBoldTextStyle);
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//非选中变成正常字体
                LinearLayout tab_one = (LinearLayout) mTabLayout.getChildAt(0);
                LinearLayout tab_one_one = (LinearLayout) tab_one.getChildAt(tab.getPosition());
                TextView tv_tab_title = (TextView) tab_one_one.getChildAt(1);
                tv_tab_title.setTextAppearance(mContext, R.style.TabLayoutNormalTextStyle);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        /**
         * 关联TabLayout和vp：页面切换时选中对应的tab
         */
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With mPageIndex 2, the pager moves to page 2 and onPageSelected selects tab 2, which
        // sets the first title normal and the third bold. With 0 nothing changes.
        changeFragment(mPageIndex);
    }

    /**
     * 切换Fragment
     */
    private void changeFragment(int position) {
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
