/*
 * Hosts a horizontal strip of order titles above a pager of six MyOrderFragment pages, kept in
 * step through the shared clickPos index. The starting index can come from the launching intent,
 * so the pager and the strip both open on that page. A tap sets clickPos, redraws the strip and
 * moves the pager. A swipe sets clickPos, redraws and scrolls the strip, and asks the selected
 * fragment to reload.
 */
package com.misalix.function.my.myorder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.adapter.ViewPagerFragmentAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.mine.MyOrderFragment;
import com.misalix.utils.GetColorUtil;
import com.misalix.widget.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrderAct extends BaseActivity {
    // 切换菜单、筛选
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    /**
     * Titles from R.array.my_order; a title's position is the page index it selects.
     */
    private List<String> typeList;
    private CommonRecycleviewAdapter adapterTop;
    // 订单列表
    @BindView(R.id.view_pager_order)
    NoPreloadViewPager viewPagerOrder;

    /**
     * Selected index shared by strip and pager; 0 unless the intent supplies another.
     */
    private int clickPos;//点击的下标

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_purchase_outbound);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.my_order);
        // Read before initViewPager so the pager's first setCurrentItem uses it. With no extras
        // clickPos stays 0, and with extras but no orderType key getIntExtra returns 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            clickPos = getIntent().getIntExtra("orderType", 0);
        }
        initViewPager();
        typeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.my_order)));
        rvType.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapterTop = new CommonRecycleviewAdapter<String>(typeList, this, R.layout.item_fragment_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvType = holder.getView(R.id.tv_order_type);
                View blankView = holder.getView(R.id.view_blank);
                tvType.setText(typeList.get(position));
                // Only position clickPos is drawn dark and bold and all others plain, so redrawing
                // every item moves the highlight.
                tvType.setTextColor(GetColorUtil.getColor(mContext, clickPos == position ? R.color.black_20 : R.color.black_99));
                tvType.setTypeface(clickPos == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // Recycled holders need the spacer reset to visible. With N titles, only position
                // N-1 hides it.
                blankView.setVisibility(View.VISIBLE);
                if (position == typeList.size() - 1) {
                    blankView.setVisibility(View.GONE);
                }
            }
        };
        rvType.setAdapter(adapterTop);
        adapterTop.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the current title is ignored, so there is no redundant redraw or page
                // change.
                if (clickPos != position) {
                    clickPos = position;
                    adapterTop.notifyDataSetChanged();
                    viewPagerOrder.setCurrentItem(clickPos);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initViewPager() {
        // Raw list captured by every callback; when a callback runs it holds all six fragments,
        // indexed 0 to 5 like their pages.
        List list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            MyOrderFragment myOrderFragment = new MyOrderFragment().newInstance(i);
            list.add(myOrderFragment);

            // Whichever page calls back, setRefresh goes to the fragment at index 0.
            myOrderFragment.setCallBack(() -> {
                if (!list.isEmpty()) {
                    MyOrderFragment allFragment = (MyOrderFragment) list.get(0);
                    if (allFragment != null) {
                        allFragment.setRefresh();
                    }
                }
            });
        }
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), list);
        viewPagerOrder.setAdapter(viewPagerFragmentAdapter);
        viewPagerOrder.setOffscreenPageLimit(0);
        // Opens on the requested page with smooth scrolling; for example, orderType 2 opens the
        // third of the six pages.
        viewPagerOrder.setCurrentItem(clickPos, true);
        // Attached after the initial page is set, while adapterTop is still null, so that
        // selection does not reach this listener.
        viewPagerOrder.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe writes the same clickPos a tap writes, then redraws the strip and
                // scrolls the matching title into view.
                clickPos = position;
                adapterTop.notifyDataSetChanged();
                rvType.scrollToPosition(position);
                // A failed cast or reload is only printed, so the page change itself still stands.
                try {
                    MyOrderFragment fragment = (MyOrderFragment) viewPagerFragmentAdapter.getItem(position);
                    fragment.reloadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate stopped before binding; otherwise unbind clears both view fields.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Its single no-argument method lets it be written as a lambda.
     */
    public interface ContactInterface {
        void callBack();
    }
}
