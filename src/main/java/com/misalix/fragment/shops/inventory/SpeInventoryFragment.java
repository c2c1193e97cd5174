/*
 * Shows a horizontal strip of category tabs above a pager that holds one InventoryFragment per
 * category, always with goods type 2. Tab taps and page swipes keep each other in step through
 * clickPos. A tap changes the pager page, and a page change re-highlights and scrolls the tab
 * strip. refreshData can only run after onActivityCreated, since it uses the adapter and views set
 * up there. Each call rebuilds the pages and selects the first category.
 */
package com.misalix.fragment.shops.inventory;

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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.adapter.ViewPagerFragmentAdapter;
import com.misalix.base.BaseFragment;
import com.misalix.model.resp.CategoryRespModel;
import com.misalix.utils.GetColorUtil;
import com.misalix.widget.CustomViewPager;
import com.misalix.widget.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class SpeInventoryFragment extends BaseFragment {

    private Unbinder mUnbinder;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.view_pager_goods)
    CustomViewPager viewPagerGoods;

    /**
     * Created in onActivityCreated and passed by reference to adapterTop. refreshData refills it
     * in place so the adapter sees new entries.
     */
    private List<CategoryRespModel> typeList;
    private CommonRecycleviewAdapter adapterTop;
    /**
     * Index of the selected category. It is shared by the tab binder, the tab click handler and
     * the page listener.
     */
    private int clickPos;

    public static SpeInventoryFragment getInstance() {
        return new SpeInventoryFragment();
    }

    public void refreshData(List<CategoryRespModel> typeList) {

        if (this.typeList == null) {
            this.typeList = typeList;
        } else {
            this.typeList.clear();
            this.typeList.addAll(typeList);
        }

        // Each reload selects the first category, and initViewPager makes new page fragments, so
        // the pager also starts at the first page.
        clickPos = 0;
        adapterTop.notifyDataSetChanged();
        initViewPager();

        // Hidden first and shown again only for an empty list, so every call leaves it in the
        // right state.
        tvEmpty.setVisibility(View.GONE);

        if (this.typeList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Stored in the BaseFragment field that the adapter and colour lookups use.
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inventory, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        typeList = new ArrayList<>();
        rvType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapterTop = new CommonRecycleviewAdapter<CategoryRespModel>(typeList, mContext, R.layout.item_fragment_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {

                TextView tvAction = holder.getView(R.id.tv_order_type);
                View viewBlank = holder.getView(R.id.view_blank);
                tvAction.setText(typeList.get(position).getName());

                // The selected tab is drawn bold and darker. All others are plain and grey.
                if (clickPos == position) {
                    tvAction.setTextColor(GetColorUtil.getColor(mContext, R.color.black_20));
                    tvAction.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tvAction.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
                    tvAction.setTypeface(Typeface.DEFAULT);
                }

                viewBlank.setVisibility(View.VISIBLE);

                // The spacer follows every tab except the last one, so there is no gap after the
                // final tab.
                if (position == typeList.size() - 1) {
                    viewBlank.setVisibility(View.GONE);
                }
            }
        };
        rvType.setAdapter(adapterTop);

        adapterTop.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the selected tab does nothing. Otherwise the page change also fires
                // onPageSelected, which sets the same clickPos again.
                if (clickPos != position) {
                    clickPos = position;
                    adapterTop.notifyDataSetChanged();
                    viewPagerGoods.setCurrentItem(clickPos);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initViewPager() {
        final List<Fragment> fragments = new ArrayList<>();

        // Page i shows category i, so tab positions and page positions line up.
        for (int i = 0; i < typeList.size(); i++) {
            Fragment fragment;
            fragment = new InventoryFragment(2, typeList.get(i).getCateId());
            fragments.add(fragment);
        }

        viewPagerGoods.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments));
        viewPagerGoods.setOffscreenPageLimit(0);
        viewPagerGoods.setPageTransformer(false, new ScaleTransformer());// 缩放动画设置

        // initViewPager runs on every refreshData, so old listeners are removed first to keep them
        // from piling up.
        viewPagerGoods.clearOnPageChangeListeners();
        viewPagerGoods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Handles swipes: the tab strip follows the pager and scrolls the selected tab
                // into view.
                clickPos = position;

                adapterTop.notifyDataSetChanged();

                rvType.scrollToPosition(clickPos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the three bound view fields back to null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
