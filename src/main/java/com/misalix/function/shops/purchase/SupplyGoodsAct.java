/*
 * A two-tab goods screen that shows a common and a special fragment in one container, keeps a
 * badge of cart ids, and opens the purchase-order screen from a draggable button. On start it
 * requests the category list through CategoryPresenter; success hands the categories to both
 * fragments and then asks CartTotalPresenter for the id list, whose success refills idList and
 * pushes it to both fragments. Fragments report back through ContactBaseInterface: an id of zero
 * or more is appended locally, and a negative value refetches the whole total. Any such callback,
 * or a successful order returned from the order screen, sets the refresh flag, which close() hands
 * back to the caller.
 */
package com.misalix.function.shops.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.shops.supply.CommonSupplyFragment;
import com.misalix.fragment.shops.supply.SpecialSupplyFragment;
import com.misalix.model.resp.CategoryRespModel;
import com.misalix.net.imp.shops.category.CategoryContract;
import com.misalix.net.imp.shops.category.CategoryPresenter;
import com.misalix.net.imp.shops.total.CartTotalPresenter;
import com.misalix.net.imp.shops.total.ICartTotalView;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.widget.DragViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupplyGoodsAct extends BaseActivity implements ICartTotalView, CategoryContract.IView {

    /**
     * Used both as the request code for the order screen and as a result code: onActivityResult
     * only reacts when the child returns this same value, and close() returns it to this screen's
     * own caller.
     */
    private final static int REQUEST_QUERY = 1001;

    private Unbinder mUnbinder;
    @BindView(R.id.tv_purchase_num)
    TextView tvSupplyNum;
    @BindView(R.id.dv_group)
    DragViewGroup dvGroup;
    /*拖拽按钮*/
    @BindView(R.id.iv_purchase_order)
    ImageView ivPurchaseOrder;

    /**
     * Cart ids shown by the badge; the same list object is passed to both fragments through
     * setIdData. Duplicates are not filtered, so the badge counts every add.
     */
    private List<Long> idList;
    /**
     * Categories from the last successful request; only a non-empty response replaces them.
     */
    private List<CategoryRespModel> typeList;

    //Tab
    @BindView(R.id.tv_supply_left)
    TextView tvSupplyLeft;
    @BindView(R.id.tv_supply_right)
    TextView tvSupplyRight;

    //Fragment
    private int currentTabIndex;//当前选中
    private SpecialSupplyFragment specialFragment;
    private CommonSupplyFragment commonFragment;

    private CartTotalPresenter cartTotalPresenter;
    private CategoryPresenter categoryPresenter;

    /**
     * Last resting position of the drag group, compared on each move callback to tell a drag from
     * a tap.
     */
    private float pointX;
    private float pointY;

    /**
     * Set by any fragment callback or returned order success and sent back as the "refresh" extra
     * when the screen closes.
     */
    private boolean refresh;

    //异常页面
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetwork;

    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_goods);

        mUnbinder = ButterKnife.bind(this);

        //获取拖放控件按钮的坐标
        dvGroup.post(() -> {
            // Read inside post() so the values come from the laid-out view rather than from before
            // layout.
            pointX = dvGroup.getX();
            pointY = dvGroup.getY();
        });

        // Without extras the tab index stays 0, so the screen opens on the common tab.
        if (getIntent() != null && getIntent().getExtras() != null) {
            currentTabIndex = getIntent().getExtras().getInt("type");
        }
        // If the group is still at the stored spot, the order button is enabled so a tap opens
        // orders. After a real move it is disabled and the new spot is stored, so the touch that
        // ends a drag does not also open the order screen.
        dvGroup.setOnMove(() -> {

            if (dvGroup.getX() == pointX && dvGroup.getY() == pointY) {
                //没有移动
                ivPurchaseOrder.setEnabled(true);
            } else {
                //有移动
                ivPurchaseOrder.setEnabled(false);
                pointX = dvGroup.getX();
                pointY = dvGroup.getY();
            }

        });

        idList = new ArrayList<>();
        typeList = new ArrayList<>();
        // Must run after the "type" extra is read, because the tab index decides which fragment is
        // added last.
        initFragment();
        cartTotalPresenter = new CartTotalPresenter(this);
        categoryPresenter = new CategoryPresenter(this);
        // With no network, nothing is requested and the no-network layout is shown; tapping it
        // retries.
        if (NetworkUtils.isNetwork(SupplyGoodsAct.this)) {
            showLoadingDialog();
            categoryPresenter.getCategoryList();
        } else {
            layoutNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both fragments go into the same container once, so tab switches only hide and show them and
     * never recreate them. The fragment added last is drawn on top, which makes it the visible
     * tab.
     */
    private void initFragment() {

        commonFragment = new CommonSupplyFragment();
        specialFragment = new SpecialSupplyFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTabIndex == 1) {
            //选中特供
            tvSupplyLeft.setSelected(false);
            tvSupplyRight.setSelected(true);
            //特供Fragment在栈顶
            transaction.add(R.id.container_supply_query, commonFragment).add(R.id.container_supply_query, specialFragment).commit();
        } else {
            //选中常规
            tvSupplyLeft.setSelected(true);
            tvSupplyRight.setSelected(false);
            transaction.add(R.id.container_supply_query, specialFragment).add(R.id.container_supply_query, commonFragment).commit();
        }

        // For an id of zero or more, the id is appended and the badge updated, capped as "99+"
        // (100 ids show "99+", 7 show "7"). Both fragments get the list again. A negative id
        // instead refetches the full total, which replaces the list in successTotal.
        commonFragment.setCallBack(new ContactBaseInterface() {
            @Override
            public void callBack(long id) {
                refresh = true;
                if (id >= 0) {
                    idList.add(id);
                    tvSupplyNum.setText((idList.size() > 99) ? "99+" : String.valueOf(idList.size()));
                    if (idList.isEmpty()) {
                        tvSupplyNum.setVisibility(View.GONE);
                    } else {
                        tvSupplyNum.setVisibility(View.VISIBLE);
                    }
                    if (commonFragment != null) {
                        commonFragment.setIdData(idList);
                    }
                    if (specialFragment != null) {
                        specialFragment.setIdData(idList);
                    }
                } else {
                    cartTotalPresenter.getCartTotal();
                }
            }
        });

        // Same contract as the common fragment's callback, so either tab changes the one shared id
        // list.
        specialFragment.setCallBack(new ContactBaseInterface() {
            @Override
            public void callBack(long id) {
                refresh = true;
                if (id >= 0) {
                    idList.add(id);
                    tvSupplyNum.setText((idList.size() > 99) ? "99+" : String.valueOf(idList.size()));
                    if (idList.isEmpty()) {
                        tvSupplyNum.setVisibility(View.GONE);
                    } else {
                        tvSupplyNum.setVisibility(View.VISIBLE);
                    }
                    if (commonFragment != null) {
                        commonFragment.setIdData(idList);
                    }
                    if (specialFragment != null) {
                        specialFragment.setIdData(idList);
                    }
                } else {
                    cartTotalPresenter.getCartTotal();
                }
            }
        });
    }

    @OnClick({R.id.img_supply_back, R.id.iv_purchase_order, R.id.layout_no_network, R.id.layout_service_error, R.id.tv_supply_left, R.id.tv_supply_right})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.img_supply_back:
                close();
                break;
            // The current tab goes along as "type" so the order screen knows which tab it came
            // from.
            case R.id.iv_purchase_order:
                //进入采购订单
                Bundle pBundle = new Bundle();
                pBundle.putInt("type", currentTabIndex);
                goToActivityForResult(PurchaseOrderAct.class, pBundle, REQUEST_QUERY);
                break;
            case R.id.layout_no_network:
                // Retries only when the network is back, and skips the request when
                // DoubleClickUtils.check() returns true.
                if (NetworkUtils.isNetwork(SupplyGoodsAct.this)) {
                    if (!DoubleClickUtils.check()) {
                        showLoadingDialog();
                        categoryPresenter.getCategoryList();
                    }
                }
                break;
            case R.id.layout_service_error:
                // Retries without a network check and without the loading dialog.
                if (!DoubleClickUtils.check()) {
                    categoryPresenter.getCategoryList();
                }
                break;
            case R.id.tv_supply_left:
                // Switches only from the special tab, so tapping the tab already shown does
                // nothing.
                if (currentTabIndex == 1) {
                    tvSupplyLeft.setSelected(true);
                    tvSupplyRight.setSelected(false);
                    changeFragment(0);

                }
                break;
            case R.id.tv_supply_right:
                if (currentTabIndex == 0) {

                    tvSupplyLeft.setSelected(false);
                    tvSupplyRight.setSelected(true);
                    changeFragment(1);
                }
                break;
        }
    }

    /**
     * The parameter shadows the field; the field is updated only after the transaction is
     * committed.
     */
    private void changeFragment(int currentTabIndex) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTabIndex == 0) {
            //选中常规,切换常规的Fragment
            transaction.hide(specialFragment).show(commonFragment).commit();
        } else {
            //选中特供,切换特供的Fragment
            transaction.hide(commonFragment).show(specialFragment).commit();
        }
        this.currentTabIndex = currentTabIndex;
    }

    /**
     * Refetches the cart total only when the order screen returns REQUEST_QUERY with a true
     * "refresh" extra; any other result leaves the badge as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_QUERY:
                if (resultCode == REQUEST_QUERY) {
                    if (data != null && data.getBooleanExtra("refresh", false)) {
                        refresh = true;
                        //下单成功，刷新
                        cartTotalPresenter.getCartTotal();
                    }
                }
                break;
        }
    }

    /**
     * Back is routed through close() so the result carries the refresh flag instead of the default
     * finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                close();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Result code REQUEST_QUERY plus the refresh flag tell the caller whether to reload.
     * overridePendingTransition after finish() sets the slide-out animation.
     */
    private void close() {
        Intent intent = new Intent();
        intent.putExtra("refresh", refresh);
        setResult(REQUEST_QUERY, intent);
        finish();
        overridePendingTransition(R.anim.into_right, R.anim.out_right);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    /**
     * Clears any error layout and the loading dialog. The list is refilled in place, so the
     * fragments, which hold the same object, see the new contents. An empty list hides the badge,
     * and 3 ids show "3".
     */
    @Override
    public void successTotal(List<Long> list) {
        layoutNoNetwork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        dismissLoadingDialog();
        idList.clear();
        idList.addAll(list);
        tvSupplyNum.setText((idList.size() > 99) ? "99+" : String.valueOf(idList.size()));
        if (idList.isEmpty()) {
            tvSupplyNum.setVisibility(View.GONE);
        } else {
            tvSupplyNum.setVisibility(View.VISIBLE);
        }
        if (commonFragment != null) {
            commonFragment.setIdData(idList);
        }
        if (specialFragment != null) {
            specialFragment.setIdData(idList);
        }
    }

    /**
     * Only code "500" swaps in the service-error layout; other codes just close the dialog and
     * leave the layouts as they were. A null code throws inside the try, and the exception is only
     * printed.
     */
    @Override
    public void fail(String errorCode) {
        dismissLoadingDialog();
        try {
            if (errorCode.equals("500")) {
                layoutNoNetwork.setVisibility(View.GONE);
                layoutServiceError.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(List<CategoryRespModel> list) {
        // A non-empty list replaces the earlier categories. The cart total is fetched even when the
        // list is null or empty, and the loading dialog stays until that call finishes.
        if (list != null && !list.isEmpty()) {
            typeList.clear();
            typeList.addAll(list);
            if (commonFragment != null) {
                commonFragment.setData(typeList);
            }
            if (specialFragment != null) {
                specialFragment.setData(typeList);
            }
        }
        cartTotalPresenter.getCartTotal();
    }

    /**
     * Same handling as fail(). Since success() is never reached, the cart total is not requested
     * after a failed category load.
     */
    @Override
    public void failCategory(String errorCode) {
        dismissLoadingDialog();
        try {
            if (errorCode.equals("500")) {
                layoutNoNetwork.setVisibility(View.GONE);
                layoutServiceError.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinding clears the bound view fields and click listeners. mUnbinder stays null only if
     * onCreate never reached bind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Gives the presenters this activity as their context.
     */
    @Override
    public Context getContext() {
        return SupplyGoodsAct.this;
    }

    /**
     * Fragment callback: an id of zero or more is a new cart id, and a negative value asks the
     * activity to refetch the cart total.
     */
    public interface ContactBaseInterface {
        void callBack(long number);
    }
}
