/*
 * Shows purchase orders as a tab row over six child pages, built from status 0, 1, 3, 4, 5, 2,
 * with a filter panel as well. The check box both names the current filter and opens the panel:
 * checking it shows layoutOrder, and unchecking hides it. Picking a row in the panel sets the box
 * text, closes the panel, maps the label to screenOrder and posts it under the key
 * PURCHASE_ORDER_QUERY. The field clickPos keeps tabs and pages in step, and a page selection
 * calls reloadData on that page.
 */
package com.misalix.fragment.shops.order;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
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

public class OrderPurchaseFragment extends BaseFragment {
    @BindView(R.id.rv_type)
    RecyclerView rvPurchaseType;
    @BindView(R.id.view_pager_order)
    NoPreloadViewPager viewPagerPurchaseOrder;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.cb_select_order)
    CheckBox cbSelectOrder;
    @BindView(R.id.layout_order)
    ConstraintLayout layoutOrder;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    private Unbinder mUnbinder;
    /**
     * Shared selected index for the tabs and pager; 0 at start, so the pager opens on the status-0
     * page.
     */
    private int clickPos;
    private Integer[] status = new Integer[]{0, 1, 3, 4, 5, 2};
    /**
     * Filter code last posted, 0 until a row is picked; read back through getScreenOrder.
     */
    private int screenOrder;
    private CommonRecycleviewAdapter adapterTop;

    @Override
    public void onAttach(@NonNull Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_outbound, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewLine.setVisibility(View.VISIBLE);
        cbSelectOrder.setVisibility(View.VISIBLE);
        // The box is the panel's toggle; every path that closes the panel does so by unchecking
        // it, which runs this listener.
        cbSelectOrder.setOnCheckedChangeListener((compoundButton, b) -> layoutOrder.setVisibility(b ? View.VISIBLE : View.GONE));
        initViewPager();
        // Kept local; the anonymous adapter can capture it because it is never reassigned.
        List<String> typeList = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.order_query_purchase)));
        rvPurchaseType.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapterTop = new CommonRecycleviewAdapter<String>(typeList, mContext, R.layout.item_fragment_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                TextView tvType = holder.getView(R.id.tv_order_type);
                View viewBlank = holder.getView(R.id.view_blank);
                tvType.setText(typeList.get(position));
                // Only the tab at clickPos is drawn bold and dark; notifyDataSetChanged after a
                // change moves the highlight.
                if (clickPos == position) {
                    tvType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_20));
                    tvType.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tvType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
                    tvType.setTypeface(Typeface.DEFAULT);
                }
                // Reset because holders are recycled; only the last tab, index 5 with six labels,
                // hides its spacer.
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
                // Re-tapping the current tab is ignored; otherwise the highlight and pager move
                // together.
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
        // A fixed-size list is enough here, since the filter labels are only read.
        List<String> orderTypeList = Arrays.asList(getResources().getStringArray(R.array.my_purchase_list));
        rvOrder.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        CommonRecycleviewAdapter adapterType = new CommonRecycleviewAdapter<String>(orderTypeList, mContext, R.layout.item_my_purchase_list) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                ImageView ivCheck = holder.getView(R.id.iv_check);
                tvName.setText(orderTypeList.get(position));
                // The selected row is found by comparing each label with the check box text, so
                // selection is stored in that text rather than in an index; a row is marked only
                // on an exact match.
                if (cbSelectOrder.getText().toString().equals(orderTypeList.get(position))) {
                    tvName.setTextColor(GetColorUtil.getColor(mContext, R.color.clo_DD8675));
                    ivCheck.setVisibility(View.VISIBLE);
                } else {
                    tvName.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
                    ivCheck.setVisibility(View.GONE);
                }
            }
        };
        rvOrder.setAdapter(adapterType);
        adapterType.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The text is set first so that notifyDataSetChanged marks the new row; unchecking
                // then hides the panel through the listener above.
                cbSelectOrder.setText(orderTypeList.get(position));
                adapterType.notifyDataSetChanged();
                cbSelectOrder.setChecked(false);
                // 0: all, 2: my restocking, 1: any other filter
                screenOrder = orderTypeList.get(position).equals("全部") ? 0 :
                        orderTypeList.get(position).equals("我的补货") ? 2 : 1;
                // Posted on every pick, even when the same label is chosen again; the code depends
                // on exact label text in my_purchase_list, so a label equal to neither literal
                // gives 1.
                LiveEventBus.get("PURCHASE_ORDER_QUERY").post(screenOrder);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        for (Integer integer : status) {
            // Every purchase page gets 1 as the first argument and its status as the second.
            OrderChildFragment fragment = new OrderChildFragment().newInstance(1, integer);
            list.add(fragment);
            // The captured list is complete before any callback fires, so every child's callback
            // refreshes page 0, the status-0 page.
            fragment.setCallBack1(() -> {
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
        viewPagerPurchaseOrder.setAdapter(fragmentAdapter);
        viewPagerPurchaseOrder.setCurrentItem(clickPos);
        viewPagerPurchaseOrder.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update clickPos here, so the tab highlight follows the pager.
                clickPos = position;
                adapterTop.notifyDataSetChanged();
                rvPurchaseType.scrollToPosition(position);
                // A failed cast or reload is printed and not rethrown, so the listener returns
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

    @OnClick(R.id.view)
    public void onViewClicked() {
        cbSelectOrder.setChecked(false);
    }

    /**
     * Returns the last posted filter, or 0 before any pick; onDestroyView does not reset it.
     */
    public int getScreenOrder() {
        return screenOrder;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the Unbinder throws if it is used a second time.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public interface ContactInterface {

        void callBack();
    }
}
