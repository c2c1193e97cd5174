/*
 * Hosts a tabbed pager of four PlatformRechargeChildFragment pages and a count badge filled from
 * the recharge presenter. initView binds the views, builds the tabs and pages, then asks the
 * presenter for statistics, and onPlatformRechargesStatistics writes the trade number into the
 * badge. The tab and pager listeners keep the selected tab, its bold title and the current page in
 * step. Each submit-success event from the event bus requests the statistics again, and
 * onDestroyView releases the view bindings.
 */
package com.misalix.fragment.approval.platform;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.adapter.base.FragmentPageAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.approval.platform.InitiatePlatformRechargeActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.platform.InitiatePlatformRechargeRespModel;
import com.misalix.model.resp.platform.PlatformRechargesStatisticsRespModel;
import com.misalix.net.imp.approval.InitiatePlatformRechargeContract;
import com.misalix.net.imp.approval.InitiatePlatformRechargePresenterImpl;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台充值
 */
public class PlatformRechargeFragment extends BaseLazyFragment implements InitiatePlatformRechargeContract.InitiatePlatformRechargeView {


    @BindView(R.id.tl_platform_status)
    TabLayout mTabLayout;
    @BindView(R.id.vp_platform_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.rtv_platform_recharge_bg)
    RadiusTextView rtvPlatformRecharge;
    @BindView(R.id.rtv_platform_recharge_num)
    TextView rtvPlatformRechargeNum;

    /**
     * Start tab taken from the PAGE_INDEX argument: -1 and 1 both open the first tab, and 3 opens
     * the third (index 2). It stays 0 when the fragment has no arguments, and then the pager is
     * asked for item -1.
     */
    private int mPageIndex;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Created in initView. Every statistics request goes through it, and the answers arrive in
     * this fragment's view callbacks.
     */
    private InitiatePlatformRechargePresenterImpl mPlatformRechargePresenter;
    private Unbinder mUnbinder;

    public PlatformRechargeFragment() {

    }


    /**
     * Stores the start tab in the fragment arguments, which onCreate reads back, so the value
     * survives the framework recreating the fragment.
     */
    public static PlatformRechargeFragment newInstance (int pageIndex) {
        PlatformRechargeFragment fragment = new PlatformRechargeFragment();
        Bundle args = new Bundle();
        args.putInt("PAGE_INDEX", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageIndex = getArguments().getInt("PAGE_INDEX");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Binding has to come first, because initTabLayout and the click listener below use the
        // bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        initTabLayout();
        mPlatformRechargePresenter = new InitiatePlatformRechargePresenterImpl(this);
        // The request is sent with a null argument, and the reply fills the badge in
        // onPlatformRechargesStatistics.
        mPlatformRechargePresenter.platformRechargesStatistics(null);

        rtvPlatformRecharge.setOnClickListener(v -> {
            goToActivity(InitiatePlatformRechargeActivity.class);
        });

        // Observed with this fragment as the lifecycle owner, so the observer goes away with the
        // fragment. Each posted submit event refreshes the badge count.
        LiveEventBus.get("SUBMIT_PLATFORM_RECHARGE_SUCCESS", String.class).observe(this, aBoolean -> {
            mPlatformRechargePresenter.platformRechargesStatistics(null);
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_platform_recharge;
    }


    private void initTabLayout() {
        // The tab count follows this array's length, while the pager always holds the four pages
        // added below, and tab i shows page i.
        String[] arrays = getResources().getStringArray(R.array.platform_recharge_tab);

        // Cleared first so that a second initView on the same instance does not end up with more
        // than four pages.
        fragments.clear();
        fragments.add(PlatformRechargeChildFragment.newInstance(1));
        fragments.add(PlatformRechargeChildFragment.newInstance(2));
        fragments.add(PlatformRechargeChildFragment.newInstance(3));
        fragments.add(PlatformRechargeChildFragment.newInstance(4));

        for (int i = 0; i < arrays.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }

        mViewPager.setCanScroll(true);
        // A limit equal to the page count keeps all four pages alive while swiping. With the
        // adapter behaviour below, only the visible page is resumed.
        mViewPager.setOffscreenPageLimit(fragments.size());

        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mViewPager.setAdapter(adapter);

        for (int i = 0; i < arrays.length; i++) {
            mTabLayout.getTabAt(i).setText(arrays[i]);
        }


        // Makes the first tab's title bold, since the first added tab starts selected. The casts
        // rely on the TabLayout's first child holding one LinearLayout per tab, with each tab's
        // title TextView at child index 1.
        LinearLayout tabLayout = ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(0));
        TextView tabHomeTitle = (TextView) tabLayout.getChildAt(1);
        tabHomeTitle.setTextAppearance(mContext, R.style.TabLayoutBoldTextStyle);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Bolds the newly selected title and moves the pager without animation.
            // onTabUnselected restores the normal style on the tab that lost selection.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout tabLayout = ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition()));
                TextView tabTitle = (TextView) tabLayout.getChildAt(1);
                tabTitle.setTextAppearance(mContext, R.style.TabLayoutBoldTextStyle);
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout tabLayout = ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition()));
                TextView tabTitle = (TextView) tabLayout.getChildAt(1);
                tabTitle.setTextAppearance(mContext, R.style.TabLayoutNormalTextStyle);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // This is the pager-to-tab half of the sync. It is registered before the first
        // changeFragment below, so a start page other than the first also selects its tab and
        // bolds it through onTabSelected.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Selecting the tab calls back into onTabSelected, whose setCurrentItem targets the
            // page that is already shown.
            @Override
            public void onPageSelected(int position) {
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The pager takes a page only once it has its adapter; PageIndex counts tabs from 1.
        if (mPageIndex == -1) {
            changeFragment(0);
        } else {
            changeFragment(mPageIndex - 1);
        }
    }

    /**
     * 切换viewpaper
     */
    private void changeFragment(int index) {
        // Passing false for smoothScroll jumps straight to the page instead of animating across
        // the pages in between.
        mViewPager.setCurrentItem(index, false);
    }


    /**
     * The contract's list and submit callbacks are left empty, because this screen only uses the
     * statistics reply.
     */
    @Override
    public void onPlatformRechargeList(InitiatePlatformRechargeRespModel respModel) {

    }

    @Override
    public void onSearchPlatformRechargeList(InitiatePlatformRechargeRespModel respModel) {

    }

    @Override
    public void onSubmitPlatformRecharge(BaseModel respModel) {

    }

    @Override
    public void onPlatformRechargesStatistics(BaseModel<PlatformRechargesStatisticsRespModel> respModel) {
        // unbind in onDestroyView clears the badge field, so a reply that arrives after the view
        // is gone returns here.
        if (rtvPlatformRechargeNum == null) {
            return;
        }
        // Code 200 shows the badge with the trade number. Any other code hides the badge and shows
        // the server message in a toast.
        if (respModel.getCode() == 200) {
            rtvPlatformRechargeNum.setVisibility(View.VISIBLE);
            rtvPlatformRechargeNum.setText(String.valueOf(respModel.getData().getTradeNumber()));
        } else {
            rtvPlatformRechargeNum.setVisibility(View.GONE);
            ToastUtils.showShortCenterToast(respModel.getMessage());
        }
    }

    /**
     * A request failure changes nothing, and the badge keeps its last state.
     */
    @Override
    public void fail(String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if initView never ran. Unbinding clears the bound view fields, so a
        // late callback sees null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
