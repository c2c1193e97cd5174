/*
 * Shows exchange orders as a horizontal row of tabs above a pager of four child fragments, one per
 * value in status. The field clickPos is the shared selected index. A tab click moves the pager to
 * that index. A page selection moves the tab highlight, scrolls the tab row and calls reloadData
 * on that page's fragment. Every child is given a callback that refreshes the first page, and the
 * bound views are released in onDestroyView.
 */
package com.misalix.fragment.shops.order;

import android.content.Context;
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

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.adapter.ViewPagerFragmentAdapter;
import com.misalix.base.BaseFragment;
import com.misalix.utils.GetColorUtil;
import com.misalix.widget.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderExchangeFragment extends BaseFragment {
    @BindView(R.id.rv_type)
    RecyclerView rvPurchaseType;
    @BindView(R.id.view_pager_order)
    NoPreloadViewPager viewPagerPurchaseOrder;
    /**
     * Index of the highlighted tab and the current page, shared by the tab adapter, its click
     * listener and the page listener; it starts at 0, so the first tab and first page open
     * selected.
     */
    private int clickPos;
    /**
     * Page i is built with status[i]; the tab labels from order_query_exchange are matched to
     * pages only by position.
     */
    private Integer[] status = new Integer[]{0, 1, 2, 3};
    private List<String> typeList;
    private CommonRecycleviewAdapter adapterTop;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes in the XML are not
        // applied against container.
        View view = inflater.inflate(R.layout.fragment_purchase_outbound, null);
        // Fills the @BindView fields from the inflated view; the returned Unbinder is kept so
        // onDestroyView can null them again.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewPager();
        // Copied into an ArrayList so the adapter gets a resizable list rather than the fixed-size
        // one Arrays.asList returns.
        typeList = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.order_query_exchange)));
        rvPurchaseType.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapterTop = new CommonRecycleviewAdapter<String>(typeList, mContext, R.layout.item_fragment_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                TextView tvType = holder.getView(R.id.tv_order_type);
                View viewBlank = holder.getView(R.id.view_blank);
                tvType.setText(typeList.get(position));
                // Only the tab whose index equals clickPos is drawn bold and dark, so changing
                // clickPos and calling notifyDataSetChanged moves the highlight.
                if (clickPos == position) {
                    tvType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_20));
                    tvType.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tvType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
                    tvType.setTypeface(Typeface.DEFAULT);
                }
                // Reset to visible first because holders are recycled; only the last tab hides its
                // spacer, e.g. position 3 when there are four labels.
                viewBlank.setVisibility(View.VISIBLE);
                if (position == typeList.size() - 1) {
                    viewBlank.setVisibility(View.GONE);
                }
            }
        };
        rvPurchaseType.setAdapter(adapterTop);
        adapterTop.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Re-tapping the current tab does nothing; otherwise the highlight is redrawn and
                // the pager is sent to the same index.
                if (clickPos != position) {
                    clickPos = position;
                    adapterTop.notifyDataSetChanged();
                    viewPagerPurchaseOrder.setCurrentItem(clickPos);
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
            OrderExcChildFragment fragment = new OrderExcChildFragment().newInstance(integer);
            list.add(fragment);
            // The lambda captures list, which is fully filled before any callback can fire, so
            // every child, including the first, refreshes page 0, the status-0 page.
            fragment.setCallBack(() -> {
                // refresh the first page
                if (!list.isEmpty()) {
                    OrderExcChildFragment fragmentFinished = (OrderExcChildFragment) list.get(0);
                    if (fragmentFinished != null) {
                        fragmentFinished.setRefresh();
                    }
                }
            });
        }
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), list);
        viewPagerPurchaseOrder.setAdapter(fragmentAdapter);
        viewPagerPurchaseOrder.setOffscreenPageLimit(0);
        viewPagerPurchaseOrder.setCurrentItem(clickPos);
        viewPagerPurchaseOrder.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step when the user swipes; if the selection came from a tab
                // click, clickPos already holds this value.
                clickPos = position;
                adapterTop.notifyDataSetChanged();
                rvPurchaseType.scrollToPosition(position);
                // A failed cast or reload is printed and not rethrown, so the listener returns
                // normally after the tab update above.
                try {
                    OrderExcChildFragment fragment = (OrderExcChildFragment) fragmentAdapter.getItem(position);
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
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, and a second call on the same Unbinder throws, so it
        // runs once per created view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public interface ContactInterface {

        void callBack();
    }
}
