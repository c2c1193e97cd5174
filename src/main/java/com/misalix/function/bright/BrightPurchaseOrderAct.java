/*
 * Shows order pages in a pager driven by a horizontal row of type labels read from a string array.
 * initViewPager creates one fragment per label before the label row and its adapter exist.
 * clickPos is the selected index shared by both sides: tapping a label restyles the row and moves
 * the pager, and paging restyles the row and asks the new page's fragment to reload. Every
 * fragment also gets a callback that refreshes the first page's fragment.
 */
package com.misalix.function.bright;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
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
import com.misalix.base.BaseActivity;
import com.misalix.fragment.bright.BrightPurchaseOrderFragment;
import com.misalix.fragment.mine.MyOrderFragment;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrightPurchaseOrderAct extends BaseActivity {

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.view_pager_order)
    NoPreloadViewPager viewPagerOrder;
    private Unbinder mUnbinder;
    /**
     * The labels; their count sets both the number of pages and the number of row items.
     */
    private List<String> typeList;
    private CommonRecycleviewAdapter adapterTop;
    /**
     * Index of the selected label and page, starting at 0; both the row styling and the pager read
     * it.
     */
    private int clickPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_purchase_outbound);
        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.my_purchase);
        setRightImage(R.mipmap.search_black);

        // The array is copied into an ArrayList, so the list is not tied to the fixed-size view
        // that Arrays.asList returns.
        typeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.bright_self_pick_order)));
        // The page listener in initViewPager is attached after its initial setCurrentItem, so no
        // page callback reaches adapterTop before the adapter is assigned below.
        initViewPager();
        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapterTop = new CommonRecycleviewAdapter<String>(typeList, this, R.layout.item_fragment_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvType = holder.getView(R.id.tv_order_type);
                View viewBlank = holder.getView(R.id.view_blank);
                tvType.setText(typeList.get(position));
                // The selected label gets the black_20 color and a bold face; the other labels get
                // black_99 and a regular face.
                tvType.setTextColor(GetColorUtil.getColor(mContext, clickPos == position ? R.color.black_20 : R.color.black_99));
                tvType.setTypeface(clickPos == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // Visibility is reset on every bind because holders are recycled; without this, a
                // holder reused from the last position would keep its divider hidden. With 4
                // labels, the divider shows after items 0 to 2 and is hidden after item 3.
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
                // Tapping the label that is already selected does nothing; otherwise the whole row
                // is restyled and the pager moves, which also fires onPageSelected.
                if (clickPos != position) {
                    clickPos = position;
                    adapterTop.notifyDataSetChanged();
                    viewPagerOrder.setCurrentItem(clickPos);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * viewPager代码设置
     */
    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            // Each fragment gets its page index through newInstance, which is called on a fresh
            // instance.
            BrightPurchaseOrderFragment fragment = new BrightPurchaseOrderFragment().newInstance(i);
            list.add(fragment);
            // The callback captures the page list, so whichever fragment calls it, the fragment at
            // index 0 is the one refreshed.
            fragment.setCallBack(new BrightPurchaseOrderAct.ContactInterface() {
                @Override
                public void callBack() {
                    // The guard and the null check keep the callback from touching a missing first
                    // page.
                    if (!list.isEmpty()) {
                        BrightPurchaseOrderFragment myOrderFragment = (BrightPurchaseOrderFragment) list.get(0);
                        if (myOrderFragment != null) {
                            myOrderFragment.setRefresh();
                        }
                    }
                }
            });
        }
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), list);
        viewPagerOrder.setAdapter(fragmentAdapter);
        viewPagerOrder.setOffscreenPageLimit(0);
        // Shows the page that matches the initial clickPos.
        viewPagerOrder.setCurrentItem(clickPos, true);
        viewPagerOrder.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps clickPos in step with swipes, so the row highlight follows the visible
                // page.
                clickPos = position;
                adapterTop.notifyDataSetChanged();
                // Scrolls the label row so the selected label is in view.
                rvType.scrollToPosition(position);
                BrightPurchaseOrderFragment mFragment;
                // Any exception from the cast or from reloadData is printed and swallowed, so a
                // page change does not crash the screen.
                try {
                    mFragment = (BrightPurchaseOrderFragment) fragmentAdapter.getItem(position);
                    mFragment.reloadData();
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
    protected void rightImageOnClick() {
        super.rightImageOnClick();
        ToastUtils.showShortToast("000000000");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after the superclass teardown; the null check covers an exit before bind ran.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    /**
     * Callback from the fragments to the activity; initViewPager installs one on each page's
     * fragment.
     */
    public interface ContactInterface {
        void callBack();
    }
}
