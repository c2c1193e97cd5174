/*
 * Shows a horizontal strip of category tabs above a pager holding one PurchaseChildFragment per
 * category, and keeps the highlighted tab and the visible page in step through the shared clickPos
 * index. The purchase values from setData(int, Long, Long, double) are handed to each child only
 * while setData(List) builds the pages, so they must be set before that call. setData(List) also
 * needs onActivityCreated to have run first, because adapterTop is created there. A tab click
 * moves the pager and a page swipe moves the highlight, each by updating clickPos and redrawing
 * the strip.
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

/**
 * 特殊采购
 */
public class SpecialPurchaseFragment extends BaseFragment {

    @BindView(R.id.rv_type)
    RecyclerView rvPurchaseType;
    @BindView(R.id.view_pager_order)
    NoPreloadViewPager viewPagerPurchaseOrder;
    private CommonRecycleviewAdapter adapterTop;
    /**
     * Backs both the tab strip and the pages; it is cleared and refilled in place so the adapter
     * built in onActivityCreated keeps reading this same list object.
     */
    private List<CategoryRespModel> typeList = new ArrayList<>();
    /**
     * Handed to every child page; setIdList refills this one list rather than replacing it.
     */
    private List<Long> idList = new ArrayList<>();
    private Unbinder mUnbinder;
    /**
     * Receives ids forwarded from the child pages; the field is read when a child fires, not when
     * the pages are built.
     */
    private PurchaseGoodsAct.ContactBaseInterface callBack;

    /**
     * Index of the selected category, shared by the strip highlight and the pager's current item;
     * it starts at 0.
     */
    private int clickPos;

    /**
     * This value and the three below arrive through setData(int, Long, Long, double) and are used
     * only when initViewPager passes them to each child.
     */
    private int conditionType;

    private Long applyId;

    private Long applyLevelId;

    private double depositAmount;


    /**
     * Only stores the values; the pages pick them up on the next setData(List).
     */
    public void setData(int conditionType, Long applyId,Long applyLevelId, double depositAmount){
        this.conditionType=conditionType;
        this.applyId=applyId;
        this.applyLevelId=applyLevelId;
        this.depositAmount = depositAmount;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the mContext field inherited from BaseFragment, which onActivityCreated needs for
        // the layout manager, the adapter and the colours.
        mContext = context;
    }

    public void setCallBack(PurchaseGoodsAct.ContactBaseInterface callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_outbound, null);
        // The returned Unbinder is kept so onDestroyView can clear the bound view fields.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setIdList(List<Long> list) {
        // Copies the elements, so later changes to the caller's list are not seen here.
        idList.clear();
        idList.addAll(list);
    }

    /**
     * Replaces the categories, redraws the strip and rebuilds every page. clickPos is left
     * unchanged, so with clickPos 2 and a new list of three, the pager reopens on the third page.
     */
    public void setData(List<CategoryRespModel> mList) {
        typeList.clear();
        typeList.addAll(mList);
        adapterTop.notifyDataSetChanged();

        initViewPager();
    }

    public interface ContactInterface {
        void callBack(long id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Horizontal and not reversed, so the tabs run left to right in typeList order.
        rvPurchaseType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        adapterTop = new CommonRecycleviewAdapter<CategoryRespModel>(typeList, mContext, R.layout.item_fragment_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvType = holder.getView(R.id.tv_order_type);
                View viewBlank = holder.getView(R.id.view_blank);
                tvType.setText(typeList.get(position).getName());
                // Both branches set colour and typeface because recycled rows would otherwise keep
                // the previous row's style; only the tab at clickPos is dark and bold.
                if (clickPos == position) {
                    tvType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_20));
                    tvType.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tvType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
                    tvType.setTypeface(Typeface.DEFAULT);
                }
                // Reset to visible first so that a recycled holder from the last row does not keep
                // its spacer hidden; only the final tab drops its trailing spacer.
                viewBlank.setVisibility(View.VISIBLE);
                if (position == typeList.size() - 1) {
                    viewBlank.setVisibility(View.GONE);
                }
            }
        };
        rvPurchaseType.setAdapter(adapterTop);

        adapterTop.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A click on the tab that is already selected does nothing; any other tab moves
                // the highlight and sends the pager to the same index.
                if (clickPos != position) {
                    clickPos = position;
                    adapterTop.notifyDataSetChanged();
                    viewPagerPurchaseOrder.setCurrentItem(clickPos);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            // Each child gets the shared idList, the constant 2 and the cateId of its own
            // category.
            PurchaseChildFragment childFragment
                    = new PurchaseChildFragment(idList, 2, typeList.get(i).getCateId());
            fragmentList.add(childFragment);
            // The lambda reads callBack only when a child fires, so setCallBack may come after the
            // pages are built, but it must come before any child reports an id.
            childFragment.setCallBack2(userId -> callBack.callBack(userId));
            childFragment.setData(conditionType,applyId,applyLevelId,depositAmount);
        }

        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPagerPurchaseOrder.setAdapter(adapter);
        viewPagerPurchaseOrder.setOffscreenPageLimit(0);
        // Opens on the page at clickPos, so a rebuild keeps the same index selected.
        viewPagerPurchaseOrder.setCurrentItem(clickPos);

        viewPagerPurchaseOrder.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe updates clickPos, redraws the highlight and scrolls the strip so that
                // the matching tab is on screen.
                clickPos = position;
                adapterTop.notifyDataSetChanged();
                rvPurchaseType.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
