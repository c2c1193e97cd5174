/*
 * Shows a horizontal tab strip above a pager of order lists for one activity and keeps the two in
 * step. onViewCreated first builds the pager with one child list per entry in status, then fills
 * the strip from a string-array resource. clickPos is the shared selected index, updated both by a
 * click on a tab and by a page change. setActivityId must be called before the view is created,
 * because each child receives activityId only once, when it is constructed.
 */
package com.misalix.fragment.shops.order;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.misalix.base.BaseFragment;
import com.misalix.utils.GetColorUtil;
import com.misalix.widget.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderActivityFragment extends BaseFragment {
    @BindView(R.id.rv_type)
    RecyclerView rvPurchaseType;
    @BindView(R.id.view_pager_order)
    NoPreloadViewPager viewPagerPurchaseOrder;

    private List<String> typeList;
    private CommonRecycleviewAdapter adapterTop;
    /**
     * Selected tab and page index; it starts at 0, so on creation the first tab is highlighted and
     * the first page is shown.
     */
    private int clickPos;
    /**
     * One child page is built per entry, in this order, so a tab index, a page index and an entry
     * index all refer to the same filter; the page for the first entry is the one that every child
     * callback refreshes.
     */
    private String[] status = new String[]{"","1","2","3","-1","0",};
    private Unbinder mUnbinder;

    private long activityId;
    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is used to read resources and colours in onViewCreated, so it must be set here
        // first.
        this.mContext=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_purchase_outbound,null);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs before adapterTop exists, which works because the pager's page listener, which
        // uses adapterTop, is only registered after the initial setCurrentItem.
        initViewPager();
        typeList=new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.order_query_activity)));
        rvPurchaseType.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
        adapterTop=new CommonRecycleviewAdapter<String>(typeList,mContext, R.layout.item_fragment_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvType=holder.getView(R.id.tv_order_type);
                View view=holder.getView(R.id.view_blank);
                tvType.setText(typeList.get(position));
                // The selected tab gets the darker colour and a bold face; all other tabs are
                // reset explicitly because holders are reused.
                if (clickPos==position){
                    tvType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_20));
                    tvType.setTypeface(Typeface.DEFAULT_BOLD);
                }else {
                    tvType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
                    tvType.setTypeface(Typeface.DEFAULT);
                }
                // The separator is first reset to visible because a recycled holder may have been
                // the last row; only the final tab hides its trailing separator.
                view.setVisibility(View.VISIBLE);
                if (position==typeList.size()-1)
                    view.setVisibility(View.GONE);
            }
        };
        rvPurchaseType.setAdapter(adapterTop);
        adapterTop.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking the tab that is already selected does nothing; otherwise all tabs are
                // redrawn for the new highlight and the pager moves to match.
                if(clickPos != position) {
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

    private void initViewPager(){
        List<BaseFragment> list=new ArrayList<>();
        for (String item:status){
            // Each child gets its filter value and the current activityId; a later setActivityId
            // does not reach children that are already built.
            OrderActChildFragment orderActChildFragment=new OrderActChildFragment().newInstance(item,activityId);
            list.add(orderActChildFragment);
            // Whichever child fires its callback, the first page (index 0) is told to refresh; for
            // example, a change on page 3 also refreshes the list on page 0.
            orderActChildFragment.setCallBack(() -> {
                if(!list.isEmpty()) {
                    OrderActChildFragment firstFragment = (OrderActChildFragment) list.get(0);
                    if(firstFragment != null) {
                        firstFragment.setRefresh();
                    }
                }
            });
        }

        ViewPagerFragmentAdapter fragmentAdapter=new ViewPagerFragmentAdapter(getChildFragmentManager(),list);
        viewPagerPurchaseOrder.setAdapter(fragmentAdapter);
        viewPagerPurchaseOrder.setOffscreenPageLimit(0);
        // This is called before the listener below is attached, so restoring clickPos does not
        // trigger onPageSelected.
        viewPagerPurchaseOrder.setCurrentItem(clickPos);
        viewPagerPurchaseOrder.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping updates the shared index so the strip's highlight and scroll position
                // follow the pager.
                clickPos=position;
                adapterTop.notifyDataSetChanged();
                rvPurchaseType.scrollToPosition(position);
                // getItem is cast to OrderActChildFragment; any exception from the cast or from
                // reloading is printed and swallowed, so the page change still completes.
                try {
                    ((OrderActChildFragment)fragmentAdapter.getItem(position)).reloadData();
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
    public void onDestroyView() {
        super.onDestroyView();
        if(mUnbinder != null) {
            // Clears the bound fields; the null check covers a view that was never bound.
            mUnbinder.unbind();
        }
    }

    public interface ContactInterface {
        void callBack();
    }
}
