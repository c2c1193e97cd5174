/*
 * Shows inventory as two tabs, each a fragment placed in one container and switched by hide and
 * show. onCreate binds the views, selects the left tab and creates or restores the fragments. It
 * then asks CategoryPresenter for the category list when online, or shows the no-network layout
 * when offline. The presenter answers through success, which reveals the container and passes the
 * same list to both fragments, or through failCategory, which shows the service-error layout for
 * code "500". currentTabIndex follows the visible tab and is passed on to the self-pick screen.
 */
package com.misalix.function.shops.inventory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.shops.inventory.ComInventoryFragment;
import com.misalix.fragment.shops.inventory.SpeInventoryFragment;
import com.misalix.model.resp.CategoryRespModel;
import com.misalix.net.imp.shops.category.CategoryContract;
import com.misalix.net.imp.shops.category.CategoryPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.widget.MyFrameLayout;

import java.util.List;

/**
 * 我的库存界面
 */

public class MyInventoryAct extends BaseActivity implements CategoryContract.IView {
    private Unbinder mUnbinder;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    @BindView(R.id.tv_inventory_left)
    TextView tvInventoryLeft;
    @BindView(R.id.tv_inventory_right)
    TextView tvInventoryRight;
    @BindView(R.id.container_inventory)
    MyFrameLayout containerInventory;
    /**
     * 0 while the left, common fragment is shown and 1 for the right one; it starts at 0 to match
     * the left tab selected in onCreate, and only changeFragment writes it.
     */
    private int currentTabIndex;
    private ComInventoryFragment comInventoryFragment;
    private SpeInventoryFragment speInventoryFragment;
    private CategoryPresenter categoryPresenter;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_inventory);
        // Must follow setContentView, because the bound fields are looked up in the inflated
        // layout; this also wires onViewClicked.
        mUnbinder = ButterKnife.bind(this);
        tvInventoryLeft.setSelected(true);
        initFragment();
        categoryPresenter = new CategoryPresenter(this);
        // When offline, the container is hidden and the no-network layout is shown; tapping that
        // layout retries the request.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            categoryPresenter.getCategoryList();
        } else {
            containerInventory.setVisibility(View.GONE);
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
    }

    private void initFragment() {
        comInventoryFragment = (ComInventoryFragment) getSupportFragmentManager().findFragmentByTag("com_inventory");
        speInventoryFragment = (SpeInventoryFragment) getSupportFragmentManager().findFragmentByTag("spe_inventory");
        if (comInventoryFragment != null && speInventoryFragment != null) {
            // Restored with the activity: reuse them and show the common one to match the left tab.
            changeFragment(0);
            return;
        }
        // First creation: the tags set here let the lookup above find both fragments again after
        // the activity is recreated.
        comInventoryFragment = ComInventoryFragment.getInstance();
        speInventoryFragment = SpeInventoryFragment.getInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container_inventory, speInventoryFragment, "spe_inventory")
                .add(R.id.container_inventory, comInventoryFragment, "com_inventory")
                .commit();
    }

    /**
     * Hides one fragment and shows the other in a single transaction, then records the tab. Both
     * fragment fields must be non-null, which initFragment ensures before any tab click.
     */
    private void changeFragment(int tabIndex) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabIndex == 0) {
            transaction.hide(speInventoryFragment).show(comInventoryFragment).commit();
        } else {
            transaction.hide(comInventoryFragment).show(speInventoryFragment).commit();
        }
        currentTabIndex = tabIndex;
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.layout_no_network, R.id.layout_service_error, R.id.tv_self_pick, R.id.tv_inventory_left, R.id.tv_inventory_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                backOnClick();
            }
            break;
            case R.id.iv_search: {
                goToActivity(InventorySearchAct.class);
            }
            break;
            case R.id.layout_no_network: {
                // Retries only when the network is back and DoubleClickUtils.check() returns
                // false, and shows the loading dialog as onCreate does.
                if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
                    showLoadingDialog();
                    categoryPresenter.getCategoryList();
                }
            }
            break;
            case R.id.layout_service_error: {
                // This retry does not check the network and shows no loading dialog.
                if (!DoubleClickUtils.check()) {
                    categoryPresenter.getCategoryList();
                }
            }
            break;
            case R.id.tv_inventory_left: {
                // Does nothing when the left tab is already current, so repeated taps start no
                // transaction.
                if (currentTabIndex == 1) {
                    tvInventoryLeft.setSelected(true);
                    tvInventoryRight.setSelected(false);
                    changeFragment(0);
                }
            }
            break;
            case R.id.tv_inventory_right: {
                if (currentTabIndex == 0) {
                    tvInventoryLeft.setSelected(false);
                    tvInventoryRight.setSelected(true);
                    changeFragment(1);
                }
            }
            break;
            case R.id.tv_self_pick: {
                Bundle bundle = new Bundle();
                // The self-pick screen receives the visible tab under "index", 0 or 1.
                bundle.putInt("index", currentTabIndex);
                goToActivity(InventorySelfPickAct.class, bundle);
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields and click listeners that bind set up.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void success(List<CategoryRespModel> categoryRespModelList) {
        dismissLoadingDialog();
        containerInventory.setVisibility(View.VISIBLE);
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        if (comInventoryFragment != null) {
            comInventoryFragment.refreshData(categoryRespModelList);
        }
        if (speInventoryFragment != null) {
            speInventoryFragment.refreshData(categoryRespModelList);
        }
    }

    @Override
    public void failCategory(String code) {
        dismissLoadingDialog();
        // Only code "500" changes the layout; any other code just closes the loading dialog. A
        // null code makes equals throw, and the catch below logs it.
        try {
            String errorCode = code;
            if (errorCode.equals("500")) {
                containerInventory.setVisibility(View.GONE);
                layoutNoNetWork.setVisibility(View.GONE);
                layoutServiceError.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
