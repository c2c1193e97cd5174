/*
 * Shows one page-based list of goods that can be bought and lets the user add any row to the cart.
 * Requests go through CanPurchaseListPresenter, and the replies come back through the success and
 * fail callbacks. success appends each returned page to mList, which the adapter built in
 * initWidget draws. The page field ties the pieces together: refresh and the retry clicks reset it
 * to 1, loadMore advances it, and the callbacks read it to tell the first page from later ones. A
 * successful add is passed to callBack1 as the added goods id.
 */
package com.misalix.fragment.shops.agent;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseFragment;
import com.misalix.function.agent.ComPurchaseGoodsAct;
import com.misalix.model.req.AddCartReqModel;
import com.misalix.model.resp.CanPurchaseRespModel;
import com.misalix.net.imp.shops.purchaselist.CanPurchaseContract;
import com.misalix.net.imp.shops.purchaselist.CanPurchaseListPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AgentPurchaseChildFragment extends BaseFragment  implements CanPurchaseContract.IView{
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetwork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;

    /**
     * The page number is 1-based, and every request sends it as the last argument to
     * getCanPurchaseList.
     */
    private int page = 1;
    /**
     * This list backs the adapter. success appends each page to it, refresh empties it, and the
     * row click handlers index into it by position.
     */
    private List<CanPurchaseRespModel.ListBean> mList;
    private CommonRecycleviewAdapter adapter;
    private CanPurchaseListPresenter canPresenter;
    private ComPurchaseGoodsAct.ContactInterface callBack1;
    private View footerView;

    private int mType;
    private Integer cateId;
    private Long applyId;
    private Long applyLevelId;

    private Unbinder mUnbinder;

    public AgentPurchaseChildFragment() {
    }

    /**
     * These values are kept only in fields and are sent unchanged with every list request. mType
     * also decides whether a row title is drawn plain or with the special image.
     */
    public AgentPurchaseChildFragment(int mType, Integer cateId, Long applyId, Long applyLevelId) {
        this.mType = mType;
        this.cateId = cateId;
        this.applyId = applyId;
        this.applyLevelId = applyLevelId;
    }

    public void setCallBack1(ComPurchaseGoodsAct.ContactInterface callBack1) {
        this.callBack1 = callBack1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_pager_layout, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list and presenter are created before initWidget runs, because the adapter built
        // there wraps this same list and the refresh listeners call this presenter.
        mList = new ArrayList<>();
        canPresenter = new CanPurchaseListPresenter(this);
        // With no network, no request is sent. The no-network layout is shown instead, and tapping
        // it retries through onViewClicked.
        if (NetworkUtils.isNetwork(mContext)) {
            canPresenter.getCanPurchaseList(cateId, mType, applyLevelId, "", page);
        } else {
            layoutNoNetwork.setVisibility(View.VISIBLE);
        }
        initWidget();
    }

    private void initWidget() {
        tvEmpty.setText("还没有商品");
        // A single transparent span is shared by every row. It only hides the title prefix added
        // further down.
        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The footer is inflated once here and is only attached or removed later by success.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new CommonRecycleviewAdapter<CanPurchaseRespModel.ListBean>(mList, mContext, R.layout.item_purchase_child_fragment_h5) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView ivPic = holder.getView(R.id.iv_goods_picture);
                ImageView ivSpecial = holder.getView(R.id.iv_goods_special);
                TextView tvTitle = holder.getView(R.id.tv_goods_title);
                TextView tvPrice = holder.getView(R.id.tv_goods_price);

                TextView tvAdd = holder.getView(R.id.tv_add_purchase);
                GlideUtils.showImageView(mContext, mList.get(position).getGoodsImg(), ivPic, 0, RoundedCornersTransformation.CornerType.ALL);
                // The price is formatted with grouping and two decimals, so 1234.5 becomes "¥
                // 1,234.50".
                DecimalFormat format = new DecimalFormat("¥ #,##0.00");
                tvPrice.setText(format.format(mList.get(position).getPrice()));

                if (mType == 1) {
                    ivSpecial.setVisibility(View.GONE);
                    tvTitle.setText(mList.get(position).getGoodsName());
                } else {
                    ivSpecial.setVisibility(View.VISIBLE);
                    // The three-character prefix (two characters and a space) is painted
                    // transparent, so when the special image is shown the visible name starts
                    // after a blank gap of that width.
                    SpannableStringBuilder builder = new SpannableStringBuilder("缩进 " + mList.get(position).getGoodsName());
                    builder.setSpan(colorSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTitle.setText(builder);
                }

                // position is captured when the row is bound. The cart request and successAdd both
                // use it to find the goods in mList.
                tvAdd.setOnClickListener(v -> {
                    AddCartReqModel cartReqModel = new AddCartReqModel();
                    cartReqModel.setGoodsId(mList.get(position).getId());
                    cartReqModel.setPdtId(mList.get(position).getPdtId());
                    canPresenter.addCart(cartReqModel, position);
                });
            }
        };
        rvContent.setAdapter(adapter);
    }

    /**
     * 下拉刷新
     */
    private void refresh(RefreshLayout refreshLayout) {
        // mList is emptied before the request, so the reply to page 1 replaces the old rows
        // instead of being added after them.
        page = 1;
        mList.clear();
        canPresenter.getCanPurchaseList(cateId, mType, applyLevelId, "", page);
    }

    /**
     * 上拉加载
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // The page advances before the request. success then appends the reply after the rows
        // already held.
        page++;
        canPresenter.getCanPurchaseList(cateId, mType, applyLevelId, "", page);
    }

    @OnClick({R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_no_network:
                // Retrying from the no-network layout needs a live network and a tap that
                // DoubleClickUtils does not reject. It shows the loading dialog and reloads from
                // page 1.
                if (NetworkUtils.isNetwork(mContext) && !DoubleClickUtils.check()) {
                    showLoadingDialog();
                    page = 1;
                    canPresenter.getCanPurchaseList(cateId, mType, applyLevelId, "", page);
                }
                break;
            case R.id.layout_service_error:
                // The service-error retry skips the network check and the loading dialog, and
                // still reloads from page 1.
                if (!DoubleClickUtils.check()) {
                    page = 1;
                    canPresenter.getCanPurchaseList(cateId, mType, applyLevelId, "", page);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void success(CanPurchaseRespModel canPurchaseRespModel) {
        dismissLoadingDialog();
        // Both finish calls are made because this reply can answer either a pull-to-refresh or a
        // load-more.
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();

        rvContent.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        layoutNoNetwork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        // An empty or null list shows the empty text only on page 1. On later pages the rows
        // already loaded stay visible.
        if (canPurchaseRespModel.getList() == null || canPurchaseRespModel.getList().isEmpty()) {
            if (page == 1) {
                rvContent.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            mList.addAll(canPurchaseRespModel.getList());
        }

        // A page with fewer than 10 items, or none, counts as the last page. For example, 7 items
        // adds the footer and turns load-more off, while 10 items removes the footer and keeps
        // load-more on.
        if (canPurchaseRespModel.getList() == null || canPurchaseRespModel.getList().size() < 10) {
            rvContent.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);
        } else {
            rvContent.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);
        }

        rvContent.setEnterAnimation(mContext, page);
    }

    @Override
    public void failPurchaseList(String msg) {
        dismissLoadingDialog();
        // The views are null-checked because the ButterKnife unbind in onDestroyView clears them,
        // and the reply can arrive after that.
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
        try {
            if (tvEmpty != null && rvContent != null) {
                if (page == 1 && mList.isEmpty()) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                }
            }
            // A "500" message with no rows loaded swaps the no-network layout for the
            // service-error layout. Any exception in this block, including one from a null msg, is
            // caught and printed.
            if (msg.equals("500") && mList.isEmpty()) {
                layoutNoNetwork.setVisibility(View.GONE);
                layoutServiceError.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void successAdd(String msg, int position) {
        ToastUtils.showShortCenterToast("添加成功");
        // callBack1 is optional. When set, it receives the id of the goods at the position
        // captured by the row click.
        if (callBack1 != null) {
            callBack1.callBack(mList.get(position).getId());
        }
    }

    @Override
    public void failAdd(String msg) {

    }
}
