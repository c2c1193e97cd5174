/*
 * Shows an inventory screen with a pull-to-refresh list and three filter tabs. onCreate binds
 * views, marks the first tab selected and registers the refresh and load-more handlers. A tab
 * click records the filter in mType and moves the selected state. It triggers a refresh only when
 * the filter actually changes. The toolbar text and image each show a short toast, and mUnbinder
 * is released in onDestroy.
 */
package com.misalix.function.bright;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;

public class BrightInventoryAct extends BaseActivity {

    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_all_inventory)
    TextView tvAllInventory;
    @BindView(R.id.tv_have_inventory)
    TextView tvHaveInventory;
    @BindView(R.id.tv_no_inventory)
    TextView tvNoInventory;

    /**
     * Page counter: refresh resets it to 1 and each load-more adds one.
     */
    private int pageNo = 1;
    /**
     * Selected filter: 0 for tv_all_inventory, 1 for tv_have_inventory, 2 for tv_no_inventory; its
     * default 0 matches the tab selected in onCreate.
     */
    private int mType;
    private View footerView;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_inventory);

        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.my_inventory);
        setRightTextAndImage(R.string.pick_up_by_self, R.mipmap.search_black);
        // These flags mirror mType's default of 0; the click logic compares against mType, not
        // against the selected flags.
        this.tvAllInventory.setSelected(true);
        this.tvHaveInventory.setSelected(false);
        this.tvNoInventory.setSelected(false);
        initWidget();
    }

    private void initWidget() {
        // Method references route pull-down and pull-up gestures to refresh and loadMore, each
        // receiving the layout.
        layoutRefresh.setOnRefreshListener(BrightInventoryAct.this::refresh);
        layoutRefresh.setOnLoadMoreListener(BrightInventoryAct.this::loadMore);
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Inflated with rvContent as parent only for layout params; attachToRoot is false, so it
        // is not added to the list here.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false);
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        // Ends the refresh animation right after resetting the page counter.
        refreshLayout.finishRefresh();
    }

    private void loadMore(RefreshLayout refreshLayout) {
        pageNo++;
    }

    @OnClick({R.id.tv_all_inventory, R.id.tv_have_inventory, R.id.tv_no_inventory})
    public void onViewClicked(View view) {
        // Example: with mType 0, tapping tv_have_inventory sees 0 != 1, calls autoRefresh, then
        // sets mType to 1; tapping it again finds 1 == 1 and only reapplies the selection.
        switch (view.getId()) {
            case R.id.tv_all_inventory:
                // The comparison uses the previous mType, so it must stay ahead of the assignment
                // below.
                if (mType != 0)
                    layoutRefresh.autoRefresh();
                mType = 0;
                tvAllInventory.setSelected(true);
                tvHaveInventory.setSelected(false);
                tvNoInventory.setSelected(false);
                break;
            case R.id.tv_have_inventory:
                if (mType != 1)
                    layoutRefresh.autoRefresh();
                mType = 1;
                tvAllInventory.setSelected(false);
                tvHaveInventory.setSelected(true);
                tvNoInventory.setSelected(false);
                break;
            case R.id.tv_no_inventory:
                if (mType != 2)
                    layoutRefresh.autoRefresh();
                mType = 2;
                tvAllInventory.setSelected(false);
                tvHaveInventory.setSelected(false);
                tvNoInventory.setSelected(true);
                break;
        }
    }

    @Override
    protected void rightImageOnClick() {
        super.rightImageOnClick();
        ToastUtils.showShortToast("搜索");
    }

    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        ToastUtils.showShortToast("自提");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running when binding in onCreate was never reached.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

}
