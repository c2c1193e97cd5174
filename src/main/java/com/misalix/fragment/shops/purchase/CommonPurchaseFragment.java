/*
 * Shows a horizontal row of purchase categories above a pager holding one PurchaseChildFragment
 * per category, and keeps the two in step through the shared index clickPos. The caller passes the
 * purchase parameters with setData(int, Long, Long, double) and may pass the id list. Once
 * onActivityCreated has built the row adapter, the caller supplies categories with setData(List),
 * which refreshes the row and builds the pages. Tapping a category moves the pager, and swiping
 * the pager highlights and scrolls to the matching category, while counts reported by any page go
 * to the callback from setCallBack.
 */
package com.misalix.fragment.shops.purchase;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.misalix.function.shops.purchase.PurchaseGoodsAct;
import com.misalix.model.resp.CategoryRespModel;
import com.misalix.utils.GetColorUtil;
import com.misalix.widget.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.List;

public class CommonPurchaseFragment extends BaseFragment {

    @BindView(R.id.rv_type)
    RecyclerView rvPurchaseType;
    @BindView(R.id.view_pager_order)
    NoPreloadViewPager viewPagerPurchaseOrder;
    private Unbinder mUnbinder;
    private List<CategoryRespModel> typeList = new ArrayList<>();
    private CommonRecycleviewAdapter adapterTop;
    /**
     * Index of the selected category, shared by the row highlight and the pager's current page. It
     * starts at 0, the first category.
     */
    private int clickPos;
    private List<Long> idList = new ArrayList<>();
    private int conditionType;
    private Long applyId;
    private Long applyLevelId;
    private PurchaseGoodsAct.ContactBaseInterface callBack;
    private double depositAmount;

    /**
     * Only stores the values. They reach the pages when initViewPager creates them, so this call
     * must come before setData(List) to take effect.
     */
    public void setData(int conditionType, Long applyId, Long applyLevelId, double depositAmount) {
        this.conditionType = conditionType;
        this.applyId = applyId;
        this.applyLevelId = applyLevelId;
        this.depositAmount = depositAmount;
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Sets the inherited mContext here so it exists before onActivityCreated uses it for the
        // layout manager, the adapter and the colours.
        this.mContext = mContext;
    }

    public void setCallBack(PurchaseGoodsAct.ContactBaseInterface callBack) {
        this.callBack = callBack;
    }

    public interface ContactInterface {
        void callBack(long num);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_outbound, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Replaces the contents in place rather than the list itself, so the same list instance that
     * initViewPager passes to each page stays in use.
     */
    public void setIdList(List<Long> idList) {
        this.idList.clear();
        this.idList.addAll(idList);
    }

    /**
     * Relies on adapterTop, which exists only after onActivityCreated, and rebuilds every page
     * each time it is called.
     */
    public void setData(List<CategoryRespModel> list) {
        typeList.clear();
        typeList.addAll(list);
        adapterTop.notifyDataSetChanged();
        initViewPager();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvPurchaseType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapterTop = new CommonRecycleviewAdapter<CategoryRespModel>(typeList, mContext, R.layout.item_fragment_order) {

            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvOrderType = holder.getView(R.id.tv_order_type);
                View viewBlank = holder.getView(R.id.view_blank);
                tvOrderType.setText(typeList.get(position).getName());
                // Example: with three categories and clickPos 1, item 1 is bold in black_20, while
                // items 0 and 2 use the regular face in black_99.
                if (clickPos == position) {
                    tvOrderType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_20));
                    tvOrderType.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tvOrderType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
                    tvOrderType.setTypeface(Typeface.DEFAULT);
                }
                viewBlank.setVisibility(View.VISIBLE);
                // The spacer is hidden only after the last item, so with three categories only
                // position 2 loses it.
                if (position == (typeList.size() - 1)) {
                    viewBlank.setVisibility(View.GONE);
                }
            }

        };
        rvPurchaseType.setAdapter(adapterTop);
        adapterTop.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Tapping the category that is already selected does nothing, which avoids a
                // needless rebind and page change.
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
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            PurchaseChildFragment itemFragment = new PurchaseChildFragment(idList, 1, typeList.get(i).getCateId());
            fragmentList.add(itemFragment);
            // The lambda reads callBack only when a page reports a count, so setCallBack can be
            // called any time before that happens.
            itemFragment.setCallBack1(num -> callBack.callBack(num));
            itemFragment.setData(conditionType, applyId, applyLevelId, depositAmount);
        }
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPagerPurchaseOrder.setAdapter(adapter);
        viewPagerPurchaseOrder.setOffscreenPageLimit(0);
        // Reopens the pager at clickPos, so rebuilding the pages after new categories arrive keeps
        // the previously selected index.
        viewPagerPurchaseOrder.setCurrentItem(clickPos);
        viewPagerPurchaseOrder.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swipes feed back into clickPos, and scrollToPosition brings the matching
                // category into view in the row.
                clickPos = position;
                adapterTop.notifyDataSetChanged();
                rvPurchaseType.scrollToPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float percent0, int percent1) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a destroy that happens without onCreateView having bound the
        // views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
