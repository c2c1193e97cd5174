/*
 * Shows a horizontal strip of order category tabs above a pager with one
 * BrightSelfPickOrderFragment per category, both built from the same string array so index i names
 * the same category in each. Tapping a tab and swiping a page both update the shared clickPos,
 * redraw the strip so the chosen label is dark and bold, and move the other control to match.
 * Selecting a page also asks that page's fragment to reload its data. Each fragment gets a
 * callback that refreshes the fragment at index 0. initViewPager must run after typeList is
 * loaded, because the page count comes from it.
 */
package com.misalix.function.bright;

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
import com.misalix.fragment.bright.BrightSelfPickOrderFragment;
import com.misalix.fragment.mine.MyOrderFragment;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述：自提点--自提订单
 */
public class BrightSelfPickOrderAct extends BaseActivity {

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.view_pager_order)
    NoPreloadViewPager viewPagerOrder;
    /**
     * Tab labels from R.array.bright_self_pick_order; their count sets both the number of tabs and
     * the number of pages.
     */
    private List<String> typeList;
    private CommonRecycleviewAdapter adapterTop;
    /**
     * Index of the selected tab and page, starting at 0; the strip's bind code and both listeners
     * read and write it.
     */
    private int clickPos;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_purchase_outbound);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.bright_self_pick_order);
        setRightImage(R.mipmap.search_black);
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList.
        typeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.bright_self_pick_order)));

        initViewPager();

        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapterTop = new CommonRecycleviewAdapter<String>(typeList, this, R.layout.item_fragment_order) {

            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvOrderType = holder.getView(R.id.tv_order_type);
                View blankView = holder.getView(R.id.view_blank);
                tvOrderType.setText(typeList.get(position));
                // The selected tab is drawn in black_20 and bold, all others in black_99 and
                // normal weight.
                tvOrderType.setTextColor(GetColorUtil.getColor(mContext, clickPos == position ? R.color.black_20 : R.color.black_99));
                tvOrderType.setTypeface(clickPos == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // Visibility is reset first because a recycled holder may still carry GONE from
                // the last row; with four labels, only position 3 loses its trailing spacer.
                blankView.setVisibility(View.VISIBLE);
                if (position == typeList.size() - 1) {
                    blankView.setVisibility(View.GONE);
                }
            }
        };
        rvType.setAdapter(adapterTop);
        adapterTop.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Tapping the current tab does nothing; otherwise every row is redrawn so the old
                // highlight clears, then the pager moves, which in turn fires onPageSelected.
                if (clickPos != pos) {
                    clickPos = pos;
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
        // Raw list of fragments, where position i matches typeList position i; the callbacks
        // capture it and so see every fragment added after them.
        List list = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            BrightSelfPickOrderFragment orderFragment = new BrightSelfPickOrderFragment().newInstance(i);
            list.add(orderFragment);
            // Whichever fragment fires its callback, only the first fragment is refreshed; the
            // empty check and null check guard the read and the cast.
            orderFragment.setCallBack(() -> {
                if (!list.isEmpty()) {
                    BrightSelfPickOrderFragment myOrderFragment = (BrightSelfPickOrderFragment) list.get(0);
                    if (myOrderFragment != null) {
                        myOrderFragment.setRefresh();
                    }
                }

            });
        }
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), list);
        viewPagerOrder.setAdapter(fragmentAdapter);
        viewPagerOrder.setOffscreenPageLimit(0);
        viewPagerOrder.setCurrentItem(clickPos, true);
        // Registered after setCurrentItem, so the initial selection does not run this listener
        // while adapterTop is still unassigned.
        viewPagerOrder.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipe path: store the index, redraw the strip, scroll it so the tab is visible,
                // then reload that page's fragment.
                clickPos = i;
                adapterTop.notifyDataSetChanged();
                rvType.scrollToPosition(i);
                // A failed lookup or cast is printed and swallowed, so the strip update above
                // still stands.
                try {
                    BrightSelfPickOrderFragment orderFragment = (BrightSelfPickOrderFragment) fragmentAdapter.getItem(i);
                    orderFragment.reloadData();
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
    protected void rightImageOnClick() {
        super.rightImageOnClick();
        // The search icon set in onCreate only shows a short toast here.
        ToastUtils.showShortToast("000000000");
    }

    /**
     * Callback type with one method that takes no arguments and returns nothing.
     */
    public interface ContactInterface {
        void callBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields; the null check covers a destroy before onCreate
        // has bound them.
        if (null != mUnbinder) mUnbinder.unbind();
    }
}
