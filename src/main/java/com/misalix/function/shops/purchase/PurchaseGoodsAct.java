/*
 * The purchase-goods screen reads optional apply data from its launch extras and adds a
 * regular-goods fragment. When a stored flag allows, it also adds a special-offer fragment with
 * tabs to switch between the two, then asks CategoryPresenter for categories. Category success
 * hands the list to both fragments and chains a CartTotalPresenter request, whose result refills
 * idList, updates the badge and goes back to each fragment. Fragments report an added id
 * (non-negative) or ask for a total refresh (negative), and returns from search or order with a
 * refresh flag reload the total. Error code "500" swaps the no-network panel for a service-error
 * panel, and both panels retry on click.
 */
package com.misalix.function.shops.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.misalix.fragment.shops.purchase.CommonPurchaseFragment;
import com.misalix.fragment.shops.purchase.SpecialPurchaseFragment;
import com.misalix.model.resp.CategoryRespModel;
import com.misalix.net.imp.shops.category.CategoryContract;
import com.misalix.net.imp.shops.category.CategoryPresenter;
import com.misalix.net.imp.shops.total.CartTotalPresenter;
import com.misalix.net.imp.shops.total.ICartTotalView;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.widget.DragViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PurchaseGoodsAct extends BaseActivity implements CategoryContract.IView,
        ICartTotalView {

    @BindView(R.id.tv_replenish)
    TextView tvReplenish;
    @BindView(R.id.tv_purchase_num)
    TextView tvPurchaseNum;
    @BindView(R.id.dv_group)
    DragViewGroup dvGroup;
    @BindView(R.id.iv_purchase_order)
    ImageView ivPurchaseOrder;
    @BindView(R.id.tv_purchase_left)
    TextView tvPurchaseLeft;
    @BindView(R.id.tv_purchase_right)
    TextView tvPurchaseRight;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetwork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;

    private Unbinder mUnbinder;
    /**
     * Reference position of the draggable order button: read after first layout and moved whenever
     * a drag passes the threshold.
     */
    private float pointX, pointY;
    /**
     * Cart ids counted by the badge. The same list object is passed to both fragments through
     * setIdList, so it is cleared and refilled in place rather than replaced.
     */
    private List<Long> idList;
    private int currentTabIndex;//0-常规商品 或 1-活动商品
    private CommonPurchaseFragment commonFragment;
    private SpecialPurchaseFragment specialFragment;
    //进货单入口数据属性
    private int conditionType;
    /**
     * Null when the extras lacked the id or held 0. Search and order screens get the four apply
     * values only when both ids are non-null.
     */
    private Long applyId, applyLevelId;
    private double depositAmount;
    private CategoryPresenter categoryPresenter;
    private CartTotalPresenter cartTotalPresenter;

    /**
     * Fragment callback contract: a non-negative id is appended to idList; a negative value
     * triggers a fresh cart total request.
     */
    public interface ContactBaseInterface {
        void callBack(long id);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_goods);
        mUnbinder = ButterKnife.bind(this);
        idList = new ArrayList<>();
        // Without extras, conditionType and depositAmount stay 0 and both ids stay null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            conditionType = bundle.getInt("conditionType");
            // getLong gives 0 for an absent key, so 0 is mapped to null; an id of 0 therefore
            // cannot be passed through.
            applyId = 0L == bundle.getLong("applyId") ? null : bundle.getLong("applyId");
            applyLevelId = 0L == bundle.getLong("applyLevelId") ? null : bundle.getLong("applyLevelId");
            depositAmount = bundle.getDouble("depositAmount");
        }
        // post delays the read until after layout, when getX and getY hold the laid-out position.
        dvGroup.post(() -> {
            pointX = dvGroup.getX();
            pointY = dvGroup.getY();
        });
        dvGroup.setOnMove(() -> {
            // Example: settled at (500, 800), moved to (505, 830): dy is 30 > 10, so it is a drag;
            // the order button is disabled and the new spot becomes the reference. A move ending
            // at (503, 806) stays within 10 on both axes and leaves the button clickable.
            if (Math.abs(dvGroup.getX() - pointX) > 10 || Math.abs(dvGroup.getY() - pointY) > 10) {//防止误触
                ivPurchaseOrder.setEnabled(false);
                pointX = dvGroup.getX();
                pointY = dvGroup.getY();
            } else {
                ivPurchaseOrder.setEnabled(true);
            }
        });
        // Matches currentTabIndex's starting value 0, the regular tab.
        tvPurchaseLeft.setSelected(true);
        // Fragments must exist before any presenter answer arrives, since success and successTotal
        // push data into them.
        initFragment();
        categoryPresenter = new CategoryPresenter(this);
        cartTotalPresenter = new CartTotalPresenter(this);
        // Offline, nothing is requested; clicking the no-network panel retries later.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            categoryPresenter.getCategoryList();
        } else {
            layoutNoNetwork.setVisibility(View.VISIBLE);
        }

    }

    /**
     * specialFragment stays null when the stored flag is off; later code checks for null before
     * using it, except changeFragment.
     */
    private void initFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        commonFragment = new CommonPurchaseFragment();
        boolean specialOfferShow = SpfUtils.getSpecialOfferShow(this);
        if (specialOfferShow) {
            layoutTop.setVisibility(View.VISIBLE);
            tvPurchase.setVisibility(View.GONE);
            specialFragment = new SpecialPurchaseFragment();
            // Both fragments share one container and neither is hidden here; the tab handler later
            // hides one and shows the other.
            fragmentTransaction
                    .add(R.id.container_purchase_query, specialFragment)
                    .add(R.id.container_purchase_query, commonFragment)
                    .commit();
        } else {
            layoutTop.setVisibility(View.GONE);
            tvPurchase.setVisibility(View.VISIBLE);
            fragmentTransaction.add(R.id.container_purchase_query, commonFragment)
                    .commit();
        }
        // commit only schedules the transaction, so these setters reach the new instance before
        // the manager attaches it.
        commonFragment.setData(conditionType, applyId, applyLevelId, depositAmount);
        commonFragment.setCallBack(id -> {
            if (id >= 0) {
                idList.add(id);
                // Badge text caps at "99+" from 100 ids upward; for example, 7 ids show "7".
                tvPurchaseNum.setText(idList.size() > 99 ? "99+" : String.valueOf(idList.size()));
                if (idList.isEmpty()) {
                    tvPurchaseNum.setVisibility(View.GONE);
                } else {
                    tvPurchaseNum.setVisibility(View.VISIBLE);
                }

                // Each addition is pushed to both fragments so each sees ids added from the other.
                if (commonFragment != null) {
                    commonFragment.setIdList(idList);
                }
                if (specialFragment != null) {
                    specialFragment.setIdList(idList);
                }
            } else {
                cartTotalPresenter.getCartTotal();
            }
        });
        // Same callback behaviour as the regular fragment, registered only when the special
        // fragment exists.
        if (specialFragment != null) {
            specialFragment.setData(conditionType, applyId, applyLevelId, depositAmount);
            specialFragment.setCallBack(id -> {
                if (id >= 0) {
                    idList.add(id);
                    tvPurchaseNum.setText(idList.size() > 99 ? "99+" : String.valueOf(idList.size()));
                    if (idList.isEmpty()) {
                        tvPurchaseNum.setVisibility(View.GONE);
                    } else {
                        tvPurchaseNum.setVisibility(View.VISIBLE);
                    }

                    if (commonFragment != null) {
                        commonFragment.setIdList(idList);
                    }
                    if (specialFragment != null) {
                        specialFragment.setIdList(idList);
                    }
                } else {
                    cartTotalPresenter.getCartTotal();
                }
            });
        }
    }

    /**
     * Hides one fragment and shows the other in a single transaction, then records the tab; 0
     * means regular, any other value special. Both fragments must exist when this runs.
     */
    private void changeFragment(int type) {
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        if (type == 0) {
            fragmentTransaction.hide(specialFragment).show(commonFragment).commit();
        } else {
            fragmentTransaction.hide(commonFragment).show(specialFragment).commit();
        }
        currentTabIndex = type;
    }

    /**
     * One handler for every bound click, switching on view id; the binding class debounces each
     * listener.
     */
    @OnClick({R.id.layout_no_network, R.id.layout_service_error, R.id.tv_replenish, R.id.iv_purchase_order, R.id.img_purchase_back, R.id.img_purchase_search, R.id.tv_purchase_left, R.id.tv_purchase_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_replenish: {
                goToActivity(ComSupplyGoodsAct.class);
                break;
            }
            case R.id.img_purchase_back: {
                backOnClick();
                break;
            }
            case R.id.img_purchase_search: {
                Bundle bundle = new Bundle();
                // Apply data is sent only as a complete set; if either id is null, search receives
                // an empty bundle.
                if (!(applyId == null || applyLevelId == null)) {
                    bundle.putInt("conditionType", conditionType);
                    bundle.putLong("applyId", applyId);
                    bundle.putLong("applyLevelId", applyLevelId);
                    bundle.putDouble("depositAmount", depositAmount);
                }
                // Request code 1001 is checked in onActivityResult to decide whether to reload the
                // cart total.
                goToActivityForResult(SearchGoodsAct.class, bundle, 1001);
                break;
            }
            case R.id.tv_purchase_left: {
                // Clicking the tab already selected does nothing, so no needless transaction is
                // committed.
                if (currentTabIndex == 1) {
                    tvPurchaseLeft.setSelected(true);
                    tvPurchaseRight.setSelected(false);
                    changeFragment(0);
                }
                break;
            }
            case R.id.tv_purchase_right: {
                if (currentTabIndex == 0) {
                    tvPurchaseLeft.setSelected(false);
                    tvPurchaseRight.setSelected(true);
                    changeFragment(1);
                }
                break;
            }
            case R.id.iv_purchase_order: {
                Bundle bundle = new Bundle();
                // The order screen always gets the current tab, 0 or 1, even when the apply values
                // are left out.
                bundle.putInt("type", currentTabIndex);
                if (!(applyId == null || applyLevelId == null)) {
                    bundle.putInt("conditionType", conditionType);
                    bundle.putLong("applyId", applyId);
                    bundle.putLong("applyLevelId", applyLevelId);
                    bundle.putDouble("depositAmount", depositAmount);
                }
                goToActivityForResult(PurchaseOrderAct.class, bundle, 1001);
                break;
            }
            case R.id.layout_no_network: {
                if (NetworkUtils.isNetwork(this)) {
                    // Offline clicks are ignored and the panel stays; a retry is sent only when
                    // DoubleClickUtils.check returns false.
                    if (!DoubleClickUtils.check()) {
                        showLoadingDialog();
                        categoryPresenter.getCategoryList();
                    }
                }
                break;
            }
            case R.id.layout_service_error: {
                // Unlike the no-network retry, this path neither checks connectivity nor shows the
                // loading dialog.
                if (!DoubleClickUtils.check()) {
                    categoryPresenter.getCategoryList();
                }
                break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001 and the intent must carry refresh=true; anything else leaves the
        // badge unchanged.
        if (requestCode == 1001 && resultCode == 1001) {
            if (data != null) {
                boolean refresh = data.getBooleanExtra("refresh", false);
                if (refresh) {
                    cartTotalPresenter.getCartTotal();
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A null or empty list skips the fragments but still requests the cart total, whose success or
     * fail path closes the loading dialog.
     */
    @Override
    public void success(List<CategoryRespModel> categoryList) {
        if (null != categoryList && !categoryList.isEmpty()) {
            if (null != commonFragment) {
                commonFragment.setData(categoryList);
            }
            if (null != specialFragment) {
                specialFragment.setData(categoryList);
            }
        }
        // The loading dialog shown before getCategoryList stays up until this second request
        // answers.
        cartTotalPresenter.getCartTotal();
    }

    /**
     * Only code "500" shows the service-error panel; other codes just close the dialog. A null
     * code throws inside the try and is only printed.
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
     * Contents are replaced in place, so fragments holding this list object see the new ids. Any
     * answer here hides both error panels.
     */
    @Override
    public void successTotal(List<Long> ids) {
        layoutNoNetwork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        dismissLoadingDialog();
        idList.clear();
        idList.addAll(ids);
        tvPurchaseNum.setText(idList.size() > 99 ? "99+" : String.valueOf(idList.size()));
        if (idList.isEmpty()) {
            tvPurchaseNum.setVisibility(View.GONE);
        } else {
            tvPurchaseNum.setVisibility(View.VISIBLE);
        }
        if (commonFragment != null) {
            commonFragment.setIdList(idList);
        }
        if (specialFragment != null) {
            specialFragment.setIdList(idList);
        }
    }

    /**
     * Failure of the cart total request, handled the same way as failCategory.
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
    protected void onDestroy() {
        // mUnbinder can be null only if destroy happens before bind ran, so the check avoids a
        // NullPointerException there.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
