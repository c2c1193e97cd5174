/*
 * Shows categories as a horizontal tab strip above a pager with one inventory page per category,
 * kept in step through a shared selected index. refreshData supplies the categories and rebuilds
 * the pager each time; tapping a tab moves the pager, and swiping the pager highlights and scrolls
 * to its tab. Users with a level id of at least 5 see an exchange entry; tapping it asks the
 * presenter to check the exchange, and success opens the inventory selection screen with the
 * returned price limits while failure shows a toast.
 */
package com.misalix.fragment.shops.inventory;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.misalix.function.shops.inventory.SelectInventoryAct;
import com.misalix.model.resp.CategoryRespModel;
import com.misalix.model.resp.CheckExchangeRespModel;
import com.misalix.model.resp.ExchangeListRespModel;
import com.misalix.net.imp.shops.exchange.list.ExchangeListPresenter;
import com.misalix.net.imp.shops.exchange.list.IExchangeListView;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.CustomViewPager;
import com.misalix.widget.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class ComInventoryFragment extends BaseFragment implements IExchangeListView {

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.view_pager_goods)
    CustomViewPager viewPagerGoods;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_exchange)
    LinearLayout layoutExchange;
    private List<CategoryRespModel> typeList;
    /**
     * Index of the selected category, read by the tab adapter to style tabs and written by both
     * tab clicks and page changes.
     */
    private int clickPos;
    private CommonRecycleviewAdapter<CategoryRespModel> adapterTop;
    private Unbinder mUnbinder;
    private ExchangeListPresenter exchangeListPresenter;
    /**
     * Kept so the previous listener can be removed when the pager is rebuilt.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public static ComInventoryFragment getInstance() {
        return new ComInventoryFragment();
    }


    /**
     * Needs onActivityCreated to have run first, since it uses the tab adapter and the bound
     * empty-text view.
     */
    public void refreshData(List<CategoryRespModel> typeList) {
        if (this.typeList == null) {
            this.typeList = typeList;
        } else {
            // Filling the existing list in place keeps the tab adapter, which was built over this
            // same list object, showing the new data.
            this.typeList.clear();
            this.typeList.addAll(typeList);
        }
        // Selection goes back to the first tab before the pager is rebuilt for the new categories.
        clickPos = 0;
        adapterTop.notifyDataSetChanged();
        initViewPager();
        tvEmpty.setVisibility(View.GONE);
        // The empty message is hidden first and shown again only when no categories arrived.
        if (this.typeList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the root element are not applied; the
        // binding is kept for onDestroyView.
        View view = inflater.inflate(R.layout.fragment_inventory, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.layout_exchange)
    public void onViewClicked() {
        exchangeListPresenter.checkExchange();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        exchangeListPresenter = new ExchangeListPresenter(this);
        // The exchange entry becomes visible only when user info is stored and its level id is 5
        // or more; at level 4 it keeps the layout's own visibility.
        if (SpfUtils.getUserInfoModel(mContext) != null
                && SpfUtils.getUserInfoModel(mContext).getLevelId() >= 5) {
            layoutExchange.setVisibility(View.VISIBLE);
        }
        typeList = new ArrayList<>();
        rvType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapterTop = new CommonRecycleviewAdapter<CategoryRespModel>(typeList, mContext, R.layout.item_fragment_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                TextView tvOrderType = holder.getView(R.id.tv_order_type);
                View viewBlank = holder.getView(R.id.view_blank);
                tvOrderType.setText(typeList.get(position).getName());
                // The selected tab is drawn bold in the darker colour, every other tab in normal
                // weight and the lighter colour.
                if (clickPos == position) {
                    tvOrderType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_20));
                    tvOrderType.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tvOrderType.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
                    tvOrderType.setTypeface(Typeface.DEFAULT);
                }
                // Reset to visible first because holders are recycled; then hidden only for the
                // last tab, e.g. with 3 categories positions 0 and 1 keep the spacer and position
                // 2 does not.
                viewBlank.setVisibility(View.VISIBLE);
                if (position == typeList.size() - 1) {
                    viewBlank.setVisibility(View.GONE);
                }
            }
        };
        rvType.setAdapter(adapterTop);

        adapterTop.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the already selected tab is ignored; moving the pager then fires
                // onPageSelected, which sets the same index again.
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
        List<Fragment> fragments = new ArrayList<>();

        // One inventory page per category, in tab order, so a tab index and its page index always
        // match.
        for (int i = 0; i < typeList.size(); i++) {
            InventoryFragment firstFragment = new InventoryFragment(1, typeList.get(i).getCateId());
            fragments.add(firstFragment);
        }

        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments);
        viewPagerGoods.setAdapter(fragmentAdapter);
        viewPagerGoods.setOffscreenPageLimit(0);
        viewPagerGoods.setPageTransformer(false, new ScaleTransformer());
        // Removing the old listener stops listeners piling up when refreshData runs again, where
        // each extra one would repeat the redraw and scroll.
        if (pageChangeListener != null) {
            viewPagerGoods.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the tab strip in step: the new page's tab is highlighted and
                // scrolled into view.
                clickPos = position;
                adapterTop.notifyDataSetChanged();
                rvType.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPagerGoods.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder exists only once onCreateView has run.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void success(int pageNum, int pageSize, List<ExchangeListRespModel.ListBean> list, CheckExchangeRespModel model) {
        Bundle bundle = new Bundle();
        bundle.putInt("rangeMoney", model.getFloatingRange());
        bundle.putDouble("minPrice", model.getOrderMinPrice());
        bundle.putDouble("maxPrice", model.getOrderMaxPrice());
        goToActivity(SelectInventoryAct.class, bundle);
    }

    @Override
    public void fail(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }

}
