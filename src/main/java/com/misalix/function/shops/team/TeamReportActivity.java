/*
 * Shows two TeamReportFragment pages, built with arguments 1 and 2, in a swipeable ViewPager2. A
 * TabLayout is kept in step with the pager by a TabLayoutMediator. onCreate sets the layout, binds
 * the views and then builds the pager, and onDestroy releases the bindings. A tab listener makes
 * the selected tab's label bold by reaching into the TabLayout's child views.
 */
package com.misalix.function.shops.team;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.shops.supply.TeamReportFragment;

import java.util.ArrayList;
import java.util.List;

public class TeamReportActivity extends BaseActivity {
    @BindView(R.id.tab_team_report)
    TabLayout mTabAwardReport;
    @BindView(R.id.viewpager2_team_report)
    ViewPager2 mViewPager2;

    /**
     * Both fragment instances are built once and handed out by the adapter; their order must match
     * the title array below.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_report);
        // Binding must come after setContentView, because the binder searches the window's decor
        // view.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.order_report);
        initTabViewPage();
    }

    private void initTabViewPage() {
        // Child 0 of a ViewPager2 is its inner RecyclerView; turning off overscroll there removes
        // the edge glow when swiping.
        mViewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        fragments.add(TeamReportFragment.newInstance(1));
        fragments.add(TeamReportFragment.newInstance(2));

        //允许用户左右滑动切换
        mViewPager2.setUserInputEnabled(true);

        // The listener is registered only after this, so the initial selection is styled bold by
        // hand here.
        mTabAwardReport.getTabAt(0).select();
        // TabLayout's child 0 is the tab strip, each strip child is one tab view, and child 1 of
        // that view is taken to be its label.
        LinearLayout firstLL = (LinearLayout) mTabAwardReport.getChildAt(0);
        LinearLayout centerLL = (LinearLayout) firstLL.getChildAt(0);
        TextView firstTV = (TextView) centerLL.getChildAt(1);
        firstTV.setTextAppearance(this, R.style.TabLayoutBoldTextStyle);
        mTabAwardReport.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout firstLL = (LinearLayout) mTabAwardReport.getChildAt(0);
                // The tab's position is used as the index into the strip, so position 1 styles the
                // second tab's label.
                LinearLayout centerLL = (LinearLayout) firstLL.getChildAt(tab.getPosition());
                TextView firstTV = (TextView) centerLL.getChildAt(1);
                firstTV.setTextAppearance(TeamReportActivity.this, R.style.TabLayoutBoldTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout firstLL = (LinearLayout) mTabAwardReport.getChildAt(0);
                LinearLayout centerLL = (LinearLayout) firstLL.getChildAt(tab.getPosition());
                TextView firstTV = (TextView) centerLL.getChildAt(1);
                firstTV.setTextAppearance(TeamReportActivity.this, R.style.TabLayoutNormalTextStyle);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the same prebuilt instances instead of creating new fragments for each
                // position.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // A limit of 2 keeps both pages attached, so switching tabs does not rebuild either
        // fragment.
        mViewPager2.setOffscreenPageLimit(2);
        //设置ViewPager2和TabLayout的联动
        String[] strArray = {getString(R.string.replenishment_order), getString(R.string.approve_order)};
        // Titles are looked up by position, so strArray needs as many entries as fragments or this
        // throws ArrayIndexOutOfBoundsException.
        TabLayoutMediator mediator = new TabLayoutMediator(mTabAwardReport, mViewPager2, true, (tab, position) -> {
            tab.setText(strArray[position]);
        });
        mediator.attach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing if binding never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
