/*
 * Shows the detail page of one goods item as a scrolling list, lets the user add the item to the
 * purchase cart, and opens the purchase order screen. onCreate reads the goods ids and the
 * forwarding values from the intent and sets up scroll handling. When a network is present, it
 * then asks one presenter for the cart contents and another for the detail. successGoodsDetail
 * builds the adapter, and the adapter reports the tab split offset back through a listener. A
 * running scroll total, shared by the scroll listener and both tab clicks, drives the title fade
 * and chooses which tab is bold. A refresh flag records cart changes and goes back to the caller
 * with result code 1001 when the screen closes.
 */
package com.misalix.function.shops;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.misalix.R;
import com.misalix.adapter.GoodsDetailsAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.purchase.PurchaseOrderAct;
import com.misalix.model.DetailsBean;
import com.misalix.model.req.AddCartReqModel;
import com.misalix.model.resp.CanPurchaseRespModel;
import com.misalix.model.resp.GoodsDetailRespModel;
import com.misalix.net.imp.shops.goodsdetail.GoodsDetailContract;
import com.misalix.net.imp.shops.goodsdetail.GoodsDetailPresenter;
import com.misalix.net.imp.shops.purchaselist.CanPurchaseContract;
import com.misalix.net.imp.shops.purchaselist.CanPurchaseListPresenter;
import com.misalix.net.imp.shops.total.CartTotalPresenter;
import com.misalix.net.imp.shops.total.ICartTotalView;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailAct extends BaseActivity implements ICartTotalView, CanPurchaseContract.IView, GoodsDetailContract.IView {

    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_left_detail)
    TextView tvLeft;
    @BindView(R.id.tv_right_detail)
    TextView tvRight;
    @BindView(R.id.iv_back_first)
    ImageView ivBackFirst;
    @BindView(R.id.view_top)
    View viewTop;

    @BindView(R.id.tv_purchase_num)
    TextView tvPurchaseNum;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    @BindView(R.id.view_blank)
    View viewBlank;

    private GoodsDetailPresenter goodsDetailPresenter;
    /**
     * goodsId comes from the intent and is sent with every detail request and cart add; initData
     * replaces pdtId with the value from the detail response.
     */
    private long goodsId;
    private long  pdtId;
    /**
     * Ids currently in the cart, replaced by successTotal and extended by successAdd; its size is
     * the badge count.
     */
    private List<Long> idList;
    private CanPurchaseListPresenter mPresenter;
    /**
     * Sum of every dy from the scroll listener, in pixels: the list's distance from its top,
     * counted from 0.
     */
    private float totalDy;
    /**
     * Pixels for 375 dp plus the status bar height, set in initWidget and added to the value the
     * adapter reports.
     */
    private float mRecyclerFactor;
    /**
     * While this is 0, the tab highlighting and the left-tab click do nothing.
     */
    private int tabSplitOffset = 0;
    private Unbinder mUnbinder;
    private CartTotalPresenter cartTotalPresenter;
    /**
     * Set when the cart changes here or in the purchase order screen, and returned to the caller
     * by close().
     */
    private boolean refresh;

    //转发给采购单页面的参数
    private int conditionType;
    /**
     * Stored as null when the extra is 0, which stops these values from being forwarded.
     */
    private Long applyId;
    private Long applyLevelId;
    private double depositAmount;

    @Override
    protected boolean hasStatusBar() {
        // Status bar spacing is handled in initWidget through viewTop and the back arrow's top
        // margin.
        return false;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Binding must follow setContentView so that the ids resolve; initWidget then relies on
        // the bound fields.
        mUnbinder = ButterKnife.bind(this);
        // Created before any presenter callback, since successTotal and successAdd both use it.
        this.idList = new ArrayList<>();
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            this.conditionType = extras.getInt("conditionType");
            // getLong returns 0 for a missing key, so a missing id and an id of 0 both become
            // null.
            this.applyId = extras.getLong("applyId") == 0 ? null : extras.getLong("applyId");
            this.applyLevelId = extras.getLong("applyLevelId") == 0 ? null : extras.getLong("applyLevelId");
            this.depositAmount = extras.getDouble("depositAmount");
            // Without extras, goodsId stays 0, and 0 is what the detail request sends.
            this.goodsId = extras.getLong("goodsId");
            this.pdtId = extras.getLong("pdtId");
        }
        // Runs before the requests, so mRecyclerFactor is set before any detail result can reach
        // the adapter listener.
        initWidget();
        mPresenter = new CanPurchaseListPresenter(this);
        cartTotalPresenter = new CartTotalPresenter(this);
        goodsDetailPresenter = new GoodsDetailPresenter(this);
        // When offline, the no-network layout is shown instead; tapping it retries in
        // onViewClicked.
        if (NetworkUtils.isNetwork(this)) {
            // The dialog is dismissed again in successGoodsDetail or fail.
            showLoadingDialog();
            cartTotalPresenter.getCartTotal();
            goodsDetailPresenter.getPhpGoodsDetail(goodsId);
        } else {
            viewBlank.setVisibility(View.GONE);
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 商品详情初始化
     */

    private void initData(GoodsDetailRespModel detailBean) {
        // From here on, cart adds use the product id from the detail instead of the one from the
        // intent.
        pdtId = detailBean.getPdtId();
        List<DetailsBean> list = new ArrayList<>();
        // Three rows typed 0, 1 and 2, each carrying only its type; the detail values reach the
        // adapter through its constructor.
        for (int i = 0; i < 3; i++) {
            DetailsBean bean = new DetailsBean();
            bean.setType(i);
            list.add(bean);
        }
        List<String> Strings = detailBean.getBanners();
        GoodsDetailsAdapter mAdapter = new GoodsDetailsAdapter(this,Strings,detailBean.getGoodsImg(),detailBean.getDesc(),detailBean.getPrice(),detailBean.getGoodsName(),detailBean.getSubTitle());
        mAdapter.setDataList(list);
        // Pull-to-refresh and load-more are off, so the list shows only this fixed set of rows.
        recyclerView.setNestedScrollingEnabled(false);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        // Code 1001 with a nonzero value sets tabSplitOffset, the scroll offset that splits the two
        // tabs. Example: value 800 and factor 1200 give tabSplitOffset 2000. Until that happens
        // tabSplitOffset stays 0 and tab logic is skipped.
        mAdapter.setListener((value, code) -> {
            // A value of 0 is ignored, so tabSplitOffset is never set to mRecyclerFactor alone.
            if(value != 0) {
                if (code == 1001) {
                    tabSplitOffset = (int) (value + mRecyclerFactor);
                }
            }
        });

    }

    /**
     * 监听滚动距离
     */
    private void initWidget() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // The status bar height is already in pixels, so it is added after converting 375 dp.
        mRecyclerFactor = PixelUtil.dp2px(375, this) + statusBarHeight;

        // viewTop takes the height of the status bar and starts hidden; the scroll listener shows
        // it together with the title bar.
        RelativeLayout.LayoutParams lp_view = (RelativeLayout.LayoutParams) viewTop.getLayoutParams();
        lp_view.height = statusBarHeight;
        viewTop.setLayoutParams(lp_view);
        viewTop.setVisibility(View.GONE);

        RelativeLayout.LayoutParams lp_arrow = (RelativeLayout.LayoutParams) ivBackFirst.getLayoutParams();
        // Moves the floating back arrow down below the status bar.
        lp_arrow.setMargins(0, statusBarHeight, 0, 0);
        ivBackFirst.setLayoutParams(lp_arrow);

        tvLeft.setOnClickListener(v -> {
            // Scrolling back by totalDy returns the list to its top, and scrollToPosition(0) then
            // shows the first row.
            if (tabSplitOffset != 0) {
                recyclerView.scrollBy(0, (int) -totalDy);
                recyclerView.scrollToPosition(0);
            }
        });
        tvRight.setOnClickListener(v -> {
            // Lands 20 px past tabSplitOffset so the right tab turns bold. Example: totalDy 500 and
            // tabSplitOffset 2000 scroll by 1520, ending at 2020.
            if (totalDy > tabSplitOffset) {
                // Example past the split: totalDy 2500 and tabSplitOffset 2000 scroll by -500 + 20
                // = -480. With tabSplitOffset still 0, the else branch lands 20 px below the top.
                recyclerView.scrollBy(0, ((int) -(totalDy - tabSplitOffset) + 20));
            } else {
                recyclerView.scrollBy(0, ((int) (tabSplitOffset - totalDy) + 20));
            }
            // The title bar is made fully opaque at once; the scroll listener then updates the bar
            // as the scroll lands.
            layoutTitle.setAlpha(1);
            viewTop.setAlpha(1);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is signed, so scrolling back up lowers the total.
                totalDy = totalDy + dy;
                if (tabSplitOffset != 0) {
                    if (totalDy < tabSplitOffset) {
                        // The left tab is bold before the split, and the right tab is bold at or
                        // past it.
                        tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
                // Between 20 dp and 44 dp the title bar fades in linearly over the 24 dp span. For
                // example, if 20 dp is 40 px and 24 dp is 48 px, a totalDy of 64 gives an alpha of
                // (64 - 40) / 48 = 0.5.
                if (totalDy <= PixelUtil.dp2px(44, GoodsDetailAct.this)) {
                    if (totalDy >= PixelUtil.dp2px(20, GoodsDetailAct.this)) {
                        float v = (totalDy - PixelUtil.dp2px(20, GoodsDetailAct.this)) / PixelUtil.dp2px(24, GoodsDetailAct.this);
                        layoutTitle.setAlpha(v);
                        viewTop.setAlpha(v);
                        layoutTitle.setVisibility(View.VISIBLE);
                        viewTop.setVisibility(View.VISIBLE);
                        ivBackFirst.setVisibility(View.GONE);
                    } else {
                        // Below 20 dp the title bar is hidden and only the floating back arrow
                        // shows.
                        layoutTitle.setVisibility(View.GONE);
                        viewTop.setVisibility(View.GONE);
                        ivBackFirst.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Past 44 dp the title bar stays fully opaque.
                    layoutTitle.setAlpha(1);
                    viewTop.setAlpha(1);
                    layoutTitle.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.VISIBLE);
                    ivBackFirst.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_back_first, R.id.tv_purchase_order, R.id.tv_add_purchase_order, R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_first:
            case R.id.iv_back:
                // Both back buttons go through close() so the refresh flag reaches the caller.
                close();
                break;
            case R.id.tv_purchase_order:
                Bundle bundle = new Bundle();
                // type 0 is always sent; the four forwarded values are added only when both ids
                // are non-null.
                bundle.putInt("type", 0);
                if (applyId != null && applyLevelId != null) {
                    bundle.putInt("conditionType", conditionType);
                    bundle.putLong("applyId", applyId);
                    bundle.putLong("applyLevelId", applyLevelId);
                    bundle.putDouble("depositAmount", depositAmount);
                }
                // Request code 1001 is the one matched in onActivityResult.
                goToActivityForResult(PurchaseOrderAct.class, bundle, 1001);
                break;
            case R.id.tv_add_purchase_order:
                AddCartReqModel addCartReqModel = new AddCartReqModel();
                addCartReqModel.setGoodsId(goodsId);
                addCartReqModel.setPdtId(pdtId);
                // Sends the pdtId from the detail response once it has loaded, otherwise the pdtId
                // from the intent.
                mPresenter.addCart(addCartReqModel, 0);
                break;
            case R.id.layout_no_network:
                // Retries only when a network is now present and DoubleClickUtils.check() returns
                // false.
                if (!NetworkUtils.isNetwork(this) || DoubleClickUtils.check()) {return;}
                showLoadingDialog();
                cartTotalPresenter.getCartTotal();
                goodsDetailPresenter.getPhpGoodsDetail(goodsId);
                break;
            case R.id.layout_service_error:
                // Unlike the no-network retry, this one checks no connectivity and shows no
                // loading dialog.
                if (DoubleClickUtils.check()) {return;}
                cartTotalPresenter.getCartTotal();
                goodsDetailPresenter.getPhpGoodsDetail(goodsId);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 with refresh set to true reloads the cart count; it also sets
        // refresh so this screen's own caller learns of the change.
        if (requestCode == 1001 && resultCode == 1001) {
            if (data != null) {
                if (data.getBooleanExtra("refresh", false)) {
                    refresh=true;
                    cartTotalPresenter.getCartTotal();
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that close() sets the result and plays the exit animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void close() {
        Intent intent = new Intent();
        intent.putExtra("refresh", refresh);
        // The result code is always 1001; the refresh extra tells the caller whether the cart
        // changed.
        setResult(1001, intent);
        finish();
        overridePendingTransition(R.anim.into_right, R.anim.out_right);
    }

    @Override
    public void successTotal(List<Long> idList) {
        // The list is cleared and refilled rather than replaced, so successAdd later extends this
        // screen's own list.
        this.idList.clear();
        this.idList.addAll(idList);
        // The badge shows at most "99+": 120 ids show "99+", 5 ids show "5", and an empty list
        // hides the badge.
        tvPurchaseNum.setText(this.idList.size() > 99 ? "99+" : (this.idList.size() + ""));
        if (this.idList.isEmpty()) {
            tvPurchaseNum.setVisibility(View.GONE);
        } else {
            tvPurchaseNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void success(CanPurchaseRespModel model) {

    }

    @Override
    public void failPurchaseList(String msg) {

    }

    @Override
    public void successGoodsDetail(GoodsDetailRespModel detailBean) {
        dismissLoadingDialog();
        // Every state layout is hidden first; a null detail falls back to the blank view.
        viewBlank.setVisibility(View.GONE);
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        if (detailBean != null) {
            initData(detailBean);
        } else {
            viewBlank.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fail(String msg) {
        dismissLoadingDialog();
        try {
            viewBlank.setVisibility(View.GONE);
            // "detail500" shows the service error layout, which retries when tapped. Any other
            // message starting with "detail" shows the blank view, and other messages only close
            // the dialog. A null msg throws inside the try and is only logged.
            if (msg.equals("detail500")) {
                layoutNoNetWork.setVisibility(View.GONE);
                layoutServiceError.setVisibility(View.VISIBLE);
            } else if (msg.startsWith("detail")) {
                viewBlank.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is null only if onCreate never reached the bind call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void successAdd(String msg, int dialog) {
        ToastUtils.showShortCenterToast("添加成功");
        // The id is added only once, so adding the same goods again leaves the badge and refresh
        // unchanged.
        if (!idList.contains(goodsId)) {
            refresh=true;
            idList.add(goodsId);
            tvPurchaseNum.setVisibility(View.VISIBLE);
            tvPurchaseNum.setText(idList.size() > 99 ? "99+" : (idList.size() + ""));
        }

    }

    @Override
    public void failAdd(String msg) {

    }
}
