/*
 * Shows outbound orders as a tab row over a pager of five child fragments, created from status in
 * the order 0, 3, 4, 5, 2. The field clickPos keeps tabs and pages in step. A tab click moves the
 * pager, and a page selection rehighlights and scrolls the tabs and calls reloadData on that page.
 * A header text opens OrderConfirmActivity with request code 1011. When a result for that code
 * comes back, an empty event is posted under the key OUTBOUND_ORDER. Every child's callback
 * refreshes the first page.
 */
package com.misalix.fragment.shops.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.adapter.ViewPagerFragmentAdapter;
import com.misalix.base.BaseFragment;
import com.misalix.function.approval.order.OrderConfirmActivity;
import com.misalix.utils.GetColorUtil;
import com.misalix.widget.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderOutboundFragment extends BaseFragment {
    @BindView(R.id.rv_type)
    RecyclerView rvOutboundType;
    @BindView(R.id.view_pager_order)
    NoPreloadViewPager viewPagerOutboundOrder;
    @BindView(R.id.tv_outbound_orders)
    TextView tvOutboundOrders;
    private int clickPos;
    /**
     * Page i is built with status[i], so position and status differ: the tab at index 4 holds the
     * page created with status 2.
     */
    private Integer[] status = new Integer[]{0, 3, 4, 5, 2};
    private List<String> typeList;
    private Unbinder mUnbinder;
    private CommonRecycleviewAdapter adapterTop;

    @Override
    public void onAttach(@NonNull Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout is inflated by the exchange and purchase screens; a null parent leaves
        // the root's layout_ attributes unapplied.
        View view = inflater.inflate(R.layout.fragment_purchase_outbound, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made visible here and wired to open the confirm screen with 1011, the code that
        // onActivityResult checks.
        tvOutboundOrders.setVisibility(View.VISIBLE);
        tvOutboundOrders.setOnClickListener(view1 -> goToActivityForResult(OrderConfirmActivity.class, 1011));

        initViewPager();
        // Labels come from order_query_outbound and are paired with the five pages only by index.
        typeList = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.order_query_outbound)));
        rvOutboundType.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapterTop = new CommonRecycleviewAdapter<String>(typeList, mContext, R.layout.item_fragment_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                TextView tvType = holder.getView(R.id.tv_order_type);
                View viewBlank = holder.getView(R.id.view_blank);
                tvType.setText(typeList.get(position));
                if (clickPos == position) {
                    tvType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_20));
                    tvType.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tvType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
                    tvType.setTypeface(Typeface.DEFAULT);
                }
                // Reset before the check because holders are recycled; only the last tab, index 4
                // with five labels, loses its spacer.
                viewBlank.setVisibility(View.VISIBLE);
                if (position == typeList.size() - 1) {
                    viewBlank.setVisibility(View.GONE);
                }
            }
        };
        rvOutboundType.setAdapter(adapterTop);
        adapterTop.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Re-tapping the selected tab is ignored; otherwise the highlight and the pager
                // both move to the new index.
                if (clickPos != position) {
                    clickPos = position;
                    adapterTop.notifyDataSetChanged();
                    viewPagerOutboundOrder.setCurrentItem(clickPos);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        for (Integer integer : status) {
            // Every outbound page gets 3 as the first argument and its own status as the second.
            OrderChildFragment fragment = new OrderChildFragment().newInstance(3, integer);
            list.add(fragment);
            // The captured list is complete before any callback fires, so each child, including
            // the first, refreshes page 0, the status-0 page.
            fragment.setCallBack2(() -> {
                // refresh the first page
                if (!list.isEmpty()) {
                    OrderChildFragment fragmentFinished = (OrderChildFragment) list.get(0);
                    if (fragmentFinished != null) {
                        fragmentFinished.setRefresh();
                    }
                }
            });
        }
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), list);
        viewPagerOutboundOrder.setAdapter(fragmentAdapter);
        viewPagerOutboundOrder.setOffscreenPageLimit(0);
        viewPagerOutboundOrder.setCurrentItem(clickPos);
        viewPagerOutboundOrder.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update clickPos here; after a tab click it already equals position.
                clickPos = position;
                adapterTop.notifyDataSetChanged();
                rvOutboundType.scrollToPosition(position);
                // A failed cast or reload is printed and swallowed, so the listener returns
                // normally after the tabs are updated.
                try {
                    OrderChildFragment fragment = (OrderChildFragment) fragmentAdapter.getItem(position);
                    fragment.reloadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on request code only, so a cancelled confirm screen also posts; the payload is
        // an empty string, so observers get the event, not data.
        if (requestCode == 1011) {
            LiveEventBus.get("OUTBOUND_ORDER").post("");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound fields; the Unbinder throws if used twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public interface ContactInterface {

        void callBack();
    }
}
