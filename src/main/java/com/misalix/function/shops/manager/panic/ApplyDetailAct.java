/*
 * Shows one user's registration for a flash-sale activity, looked up by activity id: the goods, a
 * progress timeline, the logistics entries and the amounts. onCreate binds the views and builds
 * three non-scrolling lists over shared backing lists. It then asks ApplyDetailPresenter for the
 * detail, and the presenter answers through the IView callbacks: successDetail or fail for the
 * detail, and successReceipt or failReceipt for confirming receipt. successDetail refills the same
 * list objects in place and notifies each adapter. The detail is fetched again on every resume
 * after the first, after a successful receipt, and from the no-network and server-error retry
 * hooks.
 */
package com.misalix.function.shops.manager.panic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.manager.LogisticsTrackActivity;
import com.misalix.model.resp.ApplyDetailModel;
import com.misalix.net.imp.shops.manage.panic.apply.ApplyDetailContract;
import com.misalix.net.imp.shops.manage.panic.apply.ApplyDetailPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 报名详情
 */
public class ApplyDetailAct extends BaseActivity implements ApplyDetailContract.IView {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_goods_money_freight)
    TextView tvGoodsMoneyFreight;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.rv_logistics_info)
    RecyclerView rvLogisticsInfo;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    /**
     * Keeps the first onResume, which follows the fetch already started in onCreate, from sending
     * a second request.
     */
    private boolean isFirstIn = true;
    private ClipboardManager myClipboard;
    private Unbinder mUnbinder;
    private CommonRecycleviewAdapter goodsAdapter;
    private CommonRecycleviewAdapter nodesAdapter;
    private CommonRecycleviewAdapter logisticsAdapter;
    private ApplyDetailPresenter detailPresenter;
    private List<ApplyDetailModel.SkusBean> goodsList;
    private List<ApplyDetailModel.NodesBean> nodesList;
    private List<ApplyDetailModel.Express> logisticsList;
    /**
     * Whether the address was submitted, taken from the last detail response; it chooses the tab
     * opened in the address input screen.
     */
    private boolean submitted;
    /**
     * Read from the launching intent's extras and left at 0 when there are none; every detail
     * request sends it unchanged.
     */
    private long activityId;
    /**
     * Record id from the last detail response, used only by the receipt confirmation request.
     */
    private long applyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_detail);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.registration_details);
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getLong("activityId");
        }
        detailPresenter = new ApplyDetailPresenter(this);
        initData();
        // When offline at start, the no-network view is shown instead of a request, and its retry
        // comes back through noNetWork.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            detailPresenter.getApplyDetail(activityId);
        } else {
            showNoNetWork();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first fetches again without a loading dialog, so returning from a
        // screen opened here shows current data.
        if (!isFirstIn) {
            detailPresenter.getApplyDetail(activityId);
        }
        isFirstIn = false;
    }

    /**
     * Must run after ButterKnife.bind because it configures the bound RecyclerViews. The three
     * lists are created only here and are later only cleared and refilled, because each adapter
     * holds that same list instance.
     */
    private void initData() {
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        goodsList = new ArrayList<>();
        nodesList = new ArrayList<>();
        logisticsList = new ArrayList<>();
        // Vertical scrolling is turned off in each of the three lists, so a list never scrolls by
        // itself.
        rvContent.setLayoutManager(new LinearLayoutManager(ApplyDetailAct.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvProgress.setLayoutManager(new LinearLayoutManager(ApplyDetailAct.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvLogisticsInfo.setLayoutManager(new LinearLayoutManager(ApplyDetailAct.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        goodsAdapter = new CommonRecycleviewAdapter<ApplyDetailModel.SkusBean>(goodsList, ApplyDetailAct.this, R.layout.item_item_order_query_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView picture = holder.getView(R.id.iv_order_picture);
                TextView title = holder.getView(R.id.tv_order_title);
                TextView price = holder.getView(R.id.tv_per_price);
                TextView num = holder.getView(R.id.tv_order_num);
                GlideUtils.showImageView(mContext, goodsList.get(position).getGoodsImg(), picture, 0, RoundedCornersTransformation.CornerType.ALL);
                title.setText(goodsList.get(position).getGoodsName());
                // The price is formatted with grouping and two decimals; for example, 1234.5
                // becomes ¥1,234.50.
                price.setText(new DecimalFormat("¥#,##0.00").format(goodsList.get(position).getPrice()));
                // The %s format accepts the quantity whatever its type; for example, 3 gives "x
                // 3".
                num.setText(String.format("x %s", goodsList.get(position).getQuantity()));
            }
        };
        nodesAdapter = new CommonRecycleviewAdapter<ApplyDetailModel.NodesBean>(nodesList, ApplyDetailAct.this, R.layout.item_apply_detail_nodes) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                View topView = holder.getView(R.id.view_top);
                View bottomView = holder.getView(R.id.view_bottom);
                TextView dateView = holder.getView(R.id.tv_date);
                TextView statusView = holder.getView(R.id.tv_status);
                ImageView iconView = holder.getView(R.id.iv_status);
                // The first node hides its top connector line and the last node hides its bottom
                // one, so a single node shows neither line.
                topView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                bottomView.setVisibility(position == nodesList.size() - 1 ? View.GONE : View.VISIBLE);
                dateView.setText(nodesList.get(position).getOperateTime());
                statusView.setText(nodesList.get(position).getNodeDesc());
                // The operated code picks the icon: 1 gives finish, 2 gives failure and 3 gives
                // no-approval. Any other value, including 0, keeps the approval icon.
                int status = nodesList.get(position).getOperated();
                int resId = R.mipmap.icon_timeline_approval;
                if (status == 1) {
                    resId = R.mipmap.icon_timeline_finish;
                } else if (status == 2) {
                    resId = R.mipmap.icon_timeline_failure;
                } else if (status == 3) {
                    resId = R.mipmap.icon_process_no_approval;
                }
                iconView.setImageResource(resId);
            }
        };
        logisticsAdapter = new CommonRecycleviewAdapter<ApplyDetailModel.Express>(logisticsList, ApplyDetailAct.this, R.layout.item_apply_detail_logistics) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView orderCopy = holder.getView(R.id.tv_order_copy);
                TextView orderNo = holder.getView(R.id.tv_order_no);
                TextView logisticsCopy = holder.getView(R.id.tv_logistics_copy);
                TextView logisticsNo = holder.getView(R.id.tv_logistics_no);
                orderNo.setText(logisticsList.get(position).getOrderNo());
                // The company and the number are joined by one space; for example, company "A" and
                // number "123" show "A 123".
                logisticsNo.setText(String.format("%s %s", logisticsList.get(position).getExpressCompany(), logisticsList.get(position).getExpressNo()));
                // Listeners are set again on every bind, so a recycled row always acts on the
                // entry at its current position.
                orderCopy.setOnClickListener(v -> {
                    myClipboard.setPrimaryClip(ClipData.newPlainText("text", logisticsList.get(position).getOrderNo()));
                    com.misalix.utils.ToastUtils.showShortCenterToast("订单编号复制成功");
                });
                orderNo.setOnLongClickListener(v -> {
                    myClipboard.setPrimaryClip(ClipData.newPlainText("text", logisticsList.get(position).getOrderNo()));
                    com.misalix.utils.ToastUtils.showShortCenterToast("订单编号复制成功");
                    // Returning true consumes the long press, so the click listener below does
                    // not fire when the finger lifts.
                    return true;
                });
                // A short tap opens the allocated address detail for this entry's sub-record id,
                // while a long press copies the order number instead.
                orderNo.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putLong("applySubId", logisticsList.get(position).getApplySubId());
                    goToActivity(AllocatedAddressDetail.class, bundle);
                });
                logisticsCopy.setOnClickListener(v -> {
                    myClipboard.setPrimaryClip(ClipData.newPlainText("text", logisticsList.get(position).getExpressNo()));
                    com.misalix.utils.ToastUtils.showShortCenterToast("物流单号复制成功");
                });
                logisticsNo.setOnLongClickListener(v -> {
                    myClipboard.setPrimaryClip(ClipData.newPlainText("text", logisticsList.get(position).getExpressNo()));
                    com.misalix.utils.ToastUtils.showShortCenterToast("物流单号复制成功");
                    return true;
                });
                logisticsNo.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // Passes business type 2, along with the express number, company and order
                    // number of this entry, to the tracking screen.
                    bundle.putInt("BizType", 2);
                    bundle.putString("ExpressNo", logisticsList.get(position).getExpressNo());
                    bundle.putString("ExpressCompany", logisticsList.get(position).getExpressCompany());
                    bundle.putString("OrderNo", logisticsList.get(position).getOrderNo());
                    goToActivity(LogisticsTrackActivity.class, bundle);
                });
            }
        };
        rvContent.setAdapter(goodsAdapter);
        rvProgress.setAdapter(nodesAdapter);
        rvLogisticsInfo.setAdapter(logisticsAdapter);
    }

    @Override
    public void successDetail(ApplyDetailModel responseModel) {
        // Removes the loading dialog and any empty or error view before the data is filled in.
        dismissLoadingDialog();
        showContentView();
        applyId = responseModel.getId();
        // Because all three lists are cleared first, a response without skus, nodes or express
        // numbers leaves that list empty instead of keeping the old rows.
        goodsList.clear();
        nodesList.clear();
        logisticsList.clear();
        if (responseModel.getSkus() != null && responseModel.getSkus().size() > 0) {
            goodsList.addAll(responseModel.getSkus());
        }
        if (responseModel.getNodes() != null && responseModel.getNodes().size() > 0) {
            nodesList.addAll(responseModel.getNodes());
        }
        submitted = responseModel.isSubmitted();
        tvStatus.setText(submitted ? "地址已填写" : "地址待填写");
        if (responseModel.getExpressNos() != null && responseModel.getExpressNos().size() > 0) {
            // The logistics list is made visible only when the response carries at least one
            // express entry.
            rvLogisticsInfo.setVisibility(View.VISIBLE);
            logisticsList.addAll(responseModel.getExpressNos());
        }
        goodsAdapter.notifyDataSetChanged();
        nodesAdapter.notifyDataSetChanged();
        logisticsAdapter.notifyDataSetChanged();
        tvTotalMoney.setText(new DecimalFormat("¥#,##0.00").format(responseModel.getTotalAmount()));
        // For example, amounts of 100, 10 and 5 show "商品总价:¥100.00  运费:¥10.00  抵扣:¥5.00".
        tvGoodsMoneyFreight.setText(String.format("商品总价:%s  运费:%s  抵扣:%s",
                new DecimalFormat("¥#,##0.00").format(responseModel.getOriginalAmount()),
                new DecimalFormat("¥#,##0.00").format(responseModel.getExpressAmount()),
                new DecimalFormat("¥#,##0.00").format(responseModel.getDeductionAmount())));
    }

    @Override
    public void successReceipt(int code) {
        // Only code 200 triggers a new fetch, which shows the updated status; any other code does
        // nothing here.
        if (code == 200) {
            detailPresenter.getApplyDetail(activityId);
        }
    }

    @Override
    public void fail(String message) {
        dismissLoadingDialog();
        showContentView();
        // The message is compared as text: "200" shows the empty "not applied" view and "500"
        // shows the server error view. Any other message only leaves the content view showing.
        if (message.equals("200")) {
            showEmpty(R.mipmap.icon_award_empty, R.string.you_have_not_apply);
        } else if (message.equals("500")) {
            showServiceError500();
        }
    }

    @Override
    public void failReceipt(String message) {
        com.misalix.utils.ToastUtils.showShortCenterToast(message);
    }

    @OnClick({R.id.tv_status, R.id.tv_order_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_status:
                Bundle bundle = new Bundle();
                bundle.putLong("activityId", activityId);
                // Opens tab 1 when the address is already submitted, otherwise tab 0.
                bundle.putInt("currentTabIndex", submitted ? 1 : 0);
                goToActivity(PanicBuyingInputAddress.class, bundle);
                break;
            case R.id.tv_order_status:
                // The dialog opens only when the order status label reads exactly 确认收货; with any
                // other label the click does nothing.
                if (tvOrderStatus.getText().toString().equals("确认收货")) {
                    new CustomDialog.Builder(this)
                            .setTitle("确认收货")
                            .setContent("请确保您已签收快递哦？")
                            .setLeftRightStr(getString(R.string.cancel), getString(R.string.confirm_receipt))
                            .setPositiveButton((dialogInterface, i) -> {
                                // When offline, the positive button leaves the dialog open and
                                // sends nothing.
                                if (NetworkUtils.isNetwork(ApplyDetailAct.this)) {
                                    dialogInterface.dismiss();
                                    detailPresenter.applyReceipt(applyId);
                                }
                            })
                            .show();
                }
                break;
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // These are retry hooks from the base class; they request only when online and when
        // DoubleClickUtils.check() returns false.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            showLoadingDialog();
            detailPresenter.getApplyDetail(activityId);
        }
    }

    @Override
    public void serviceError500() {
        super.serviceError500();
        // Unlike noNetWork, this retry shows no loading dialog.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            detailPresenter.getApplyDetail(activityId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields and the click listeners that the binding
        // attached.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
