/*
 * Shows a horizontal strip of categories for special supply above a ViewPager holding one
 * SupplyChildFragment per category, and keeps the highlighted tab and the current page aligned
 * through clickPos. setIdData and setCallBack prepare what the children receive, and setData(List)
 * fills the strip and rebuilds the pages. setData(List) may only run after onActivityCreated has
 * created adapterTop. The tv_onr_key button opens SupplyOrderAct for the selected category with
 * type 2 and request code 1002.
 */
package com.misalix.fragment.shops.supply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.adapter.ViewPagerFragmentAdapter;
import com.misalix.base.BaseFragment;
import com.misalix.function.shops.purchase.SupplyGoodsAct;
import com.misalix.function.shops.purchase.SupplyOrderAct;
import com.misalix.model.resp.CategoryRespModel;
import com.misalix.utils.GetColorUtil;
import com.misalix.widget.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class SpecialSupplyFragment extends BaseFragment {
    @BindView(R.id.rv_type)
    RecyclerView rvPurchaseType;
    @BindView(R.id.view_pager_order)
    ViewPager viewPagerPurchaseOrder;

    private CommonRecycleviewAdapter adapterTop;
    private Unbinder mUnbinder;
    /**
     * Set in onAttach and used for the layout manager, the adapter and the colour lookups.
     */
    private Context mContext;
    /**
     * Refilled in place, so the adapter and the child pages share this one list object.
     */
    private List<CategoryRespModel> typeList = new ArrayList<>();
    /**
     * Selected category index, shared by the tab highlight, the pager position and the order
     * button.
     */
    private int clickPos;
    /**
     * Refilled in place by setIdData and passed to each child page.
     */
    private List<Long> idList = new ArrayList<>();
    private SupplyGoodsAct.ContactBaseInterface callBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void setCallBack(SupplyGoodsAct.ContactBaseInterface callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_com_spe_supply, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setIdData(List<Long> mList) {
        // Copies the elements, so the caller's later edits are not seen here.
        idList.clear();
        idList.addAll(mList);
    }

    public void setData(List<CategoryRespModel> mList) {
        typeList.clear();
        typeList.addAll(mList);
        // Falls back to the first category when the new list is shorter than the old selection.
        // For example, clickPos 3 with two new categories becomes 0, which keeps the pager and the
        // button inside the list.
        if (clickPos >= typeList.size()) {
            clickPos = 0;
        }
        adapterTop.notifyDataSetChanged();

        // Rebuilds every page, and the pager then reopens at clickPos.
        initViewPager();
    }

    public interface ContactInterface {
        void callBack(long userId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Horizontal and not reversed, so the tabs follow typeList order from left to right.
        rvPurchaseType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        adapterTop = new CommonRecycleviewAdapter<CategoryRespModel>(typeList, mContext, R.layout.item_fragment_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvType = holder.getView(R.id.tv_order_type);
                View viewBlank = holder.getView(R.id.view_blank);
                tvType.setText(typeList.get(position).getName());
                // Both branches set colour and typeface because recycled rows would otherwise keep
                // the style of their previous position.
                if (clickPos == position) {
                    tvType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_20));
                    tvType.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tvType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
                    tvType.setTypeface(Typeface.DEFAULT);
                }
                // Reset to visible first so a recycled holder does not stay hidden; only the last
                // tab drops its trailing spacer.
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
                // Re-tapping the selected tab does nothing; any other tab moves the highlight and
                // the pager to the same index.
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

    /**
     * Reads typeList at clickPos, so at least one category must have arrived through setData
     * before the button is tapped.
     */
    @OnClick(R.id.tv_onr_key)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // Type 2 distinguishes this fragment's request from the common-supply fragment, which
        // sends 1.
        bundle.putInt("type", 2);
        bundle.putSerializable("cateId", typeList.get(clickPos).getCateId());
        goToActivityForResult(SupplyOrderAct.class, bundle, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initViewPager() {
        List<Fragment> listFragment = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            // Every child gets the constant 1, its own index i, the shared idList and the full
            // category list.
            SupplyChildFragment childFragment
                    = new SupplyChildFragment(1, i, idList, typeList);

            listFragment.add(childFragment);

            // The lambda reads callBack only when a child fires; setCallBack2 is the hook these
            // pages use, while the common-supply pages use setCallBack1.
            childFragment.setCallBack2(userId -> callBack.callBack(userId));
        }

        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), listFragment);
        viewPagerPurchaseOrder.setAdapter(adapter);
        viewPagerPurchaseOrder.setOffscreenPageLimit(0);
        // Opens on clickPos, which setData has already kept inside the list.
        viewPagerPurchaseOrder.setCurrentItem(clickPos);
        // Applies ScaleTransformer to the pages while they scroll; false keeps the normal drawing
        // order.
        viewPagerPurchaseOrder.setPageTransformer(false, new ScaleTransformer());

        viewPagerPurchaseOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe updates clickPos, redraws the highlight and scrolls the strip so that
                // the matching tab is shown.
                clickPos = position;
                adapterTop.notifyDataSetChanged();
                rvPurchaseType.scrollToPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the button's click listener.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
