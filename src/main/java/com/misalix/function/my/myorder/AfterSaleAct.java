/*
 * Hosts a horizontal strip of after-sale titles above a pager of five AfterSaleFragment pages, and
 * keeps the two in step through the shared clickPos index. A tap on a title sets clickPos, redraws
 * the strip and moves the pager. A swipe sets clickPos, redraws and scrolls the strip, and asks
 * the selected fragment to reload. initViewPager runs before the strip's adapter exists, so its
 * page listener is attached only after the first page is set.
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
import com.misalix.fragment.mine.AfterSaleFragment;
import com.misalix.fragment.mine.MyOrderFragment;
import com.misalix.utils.GetColorUtil;
import com.misalix.widget.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AfterSaleAct extends BaseActivity {
    // 切换菜单、筛选
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    /**
     * Titles from R.array.after_sale; each title's position is the page index it selects.
     */
    private List<String> typeList;
    private CommonRecycleviewAdapter adapterTop;
    // 订单列表
    @BindView(R.id.view_pager_order)
    NoPreloadViewPager viewPagerOrder;

    /**
     * Selected index shared by the strip and the pager; it starts at 0, so the first title is bold
     * and the first page is shown.
     */
    private int clickPos;//点击的下标

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_purchase_outbound);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.after_sales);
        initViewPager();
        typeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.after_sale)));
        rvType.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapterTop = new CommonRecycleviewAdapter<String>(typeList, this, R.layout.item_fragment_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvType = holder.getView(R.id.tv_order_type);
                View blankView = holder.getView(R.id.view_blank);
                tvType.setText(typeList.get(position));
                // Only the item whose position equals clickPos gets the dark colour and bold face,
                // and every other item is redrawn plain, so a full notifyDataSetChanged is what
                // clears the old highlight.
                tvType.setTextColor(GetColorUtil.getColor(mContext, clickPos == position ? R.color.black_20 : R.color.black_99));
                tvType.setTypeface(clickPos == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // Reset to visible first because holders are recycled: a holder last used for the
                // final item would otherwise keep its spacer hidden. With N titles, only position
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
                // Tapping the title that is already selected does nothing, so there is no redraw
                // and no page change.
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
        // Raw list shared with every callback below; by the time a callback runs it holds all five
        // fragments in page order.
        List list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            AfterSaleFragment afterSaleFragment = new AfterSaleFragment().newInstance(i);
            list.add(afterSaleFragment);
            // Every page's callback, including the first page's own, calls setRefresh on the page
            // at index 0.
            afterSaleFragment.setCallBack(() -> {
                if (!list.isEmpty()) {
                    AfterSaleFragment allFragment = (AfterSaleFragment) list.get(0);
                    if (allFragment != null) {
                        allFragment.setRefresh();
                    }
                }
            });
        }
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), list);
        viewPagerOrder.setAdapter(viewPagerFragmentAdapter);
        viewPagerOrder.setOffscreenPageLimit(0);
        viewPagerOrder.setCurrentItem(clickPos);
        // Registered after the initial setCurrentItem, so that first selection does not reach this
        // listener while adapterTop is still null.
        viewPagerOrder.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the same clickPos that a tap sets, so the strip's highlight
                // follows the pager either way, and scrollToPosition brings the matching title
                // into view.
                clickPos = position;
                adapterTop.notifyDataSetChanged();
                rvType.scrollToPosition(position);
                // Any exception while casting or reloading the page's fragment is printed and
                // dropped, so the page switch still completes.
                try {
                    AfterSaleFragment fragment = (AfterSaleFragment) viewPagerFragmentAdapter.getItem(position);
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
        // mUnbinder stays null if onCreate ended before binding; unbind clears rvType and
        // viewPagerOrder.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Single no-argument method, so it can be written as a lambda.
     */
    public interface ContactInterface {
        void callBack();
    }
}
