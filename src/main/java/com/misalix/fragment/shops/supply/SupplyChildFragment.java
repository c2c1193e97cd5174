/*
 * Shows one category's supply goods in a pull-to-refresh list and lets each row add its goods to
 * the purchase list. onActivityCreated builds both presenters and asks SupplyGoodsPresenter for
 * the goods of typeList at currentPos, with type mType + 1. success appends the reply to dataList,
 * which the adapter renders. The add button goes through CanPurchaseListPresenter.addCart, whose
 * successAdd records the goods id in the shared idList and reports it to whichever callbacks are
 * set. Returning from the goods detail screen with a refresh flag reports -100L to those callbacks
 * instead of an id.
 */
package com.misalix.fragment.shops.supply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseFragment;
import com.misalix.function.shops.GoodsDetailAct;
import com.misalix.model.req.AddCartReqModel;
import com.misalix.model.resp.CanPurchaseRespModel;
import com.misalix.model.resp.CategoryRespModel;
import com.misalix.model.resp.SupplyGoodsRespModel;
import com.misalix.net.imp.shops.purchaselist.CanPurchaseContract;
import com.misalix.net.imp.shops.purchaselist.CanPurchaseListPresenter;
import com.misalix.net.imp.shops.supply.ISupplyGoodsView;
import com.misalix.net.imp.shops.supply.SupplyGoodsPresenter;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Acts as two presenter views: ISupplyGoodsView through success(int, List) and fail, and
 * CanPurchaseContract.IView through the purchase-list and add-cart callbacks, of which only
 * successAdd does anything.
 */
public class SupplyChildFragment extends BaseFragment implements ISupplyGoodsView, CanPurchaseContract.IView {

    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private Context mContext;
    private Unbinder mUnbinder;
    private CommonRecycleviewAdapter adapter;
    /**
     * Backing list of the adapter: a refresh clears it and each successful load appends to it, and
     * rows read their model from it by adapter position.
     */
    private List<SupplyGoodsRespModel> dataList;
    private SupplyGoodsPresenter supplyGoodsPresenter;
    /**
     * 0 shows plain titles and hides the special badge, while any other value shows the badge and
     * the prefixed title. Requests send mType + 1, so 0 asks for type 1.
     */
    private int mType;
    /**
     * The same list object the creator passed to the constructor, so ids added after a successful
     * add are visible to the creator as well.
     */
    private List<Long> idList;
    /**
     * Either, both or neither callback may be set, so every notification checks each one for null
     * on its own.
     */
    private CommonSupplyFragment.ContactInterface callBack1;
    private SpecialSupplyFragment.ContactInterface callBack2;


    private List<CategoryRespModel> typeList;
    /**
     * Index into typeList whose category id goes with every supply request; it must be a valid
     * index by the time onActivityCreated runs.
     */
    private int currentPos;
    private CanPurchaseListPresenter mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public SupplyChildFragment(int mType, int currentPos, List<Long> idList, List<CategoryRespModel> typeList) {
        this.mType = mType;
        this.currentPos = currentPos;
        this.idList = idList;
        this.typeList = typeList;
    }

    public void setCallBack1(CommonSupplyFragment.ContactInterface callBack1) {
        this.callBack1 = callBack1;
    }

    public void setCallBack2(SpecialSupplyFragment.ContactInterface callBack2) {
        this.callBack2 = callBack2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_pager_supply, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataList = new ArrayList<>();
        mPresenter = new CanPurchaseListPresenter(this);
        supplyGoodsPresenter = new SupplyGoodsPresenter(this);
        // Starts the first load with an empty string as the last argument; the reply arrives in
        // success or fail.
        supplyGoodsPresenter.getSupplyList(typeList.get(currentPos).getCateId(), mType + 1, "");
        initWidget();
    }

    private void initWidget() {

        // A single span instance shared by every bound row, used to color the title prefix below.
        ForegroundColorSpan purpleSpan = new ForegroundColorSpan(0);

        // Pull-down reloads the list, and load-more is left without a listener.
        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(null);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Inflated with the list as parent but not attached, so its layout params come from the
        // list before it becomes the footer.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvContent, false);
        rvContent.addFooterView(footView);
        adapter = new CommonRecycleviewAdapter<SupplyGoodsRespModel>(dataList, mContext, R.layout.item_purchase_child_fragment) {
            @Override
            protected void onBindView(final RecycleViewHolder holder, final int position) {
                ImageView ivGoodsPicture = holder.getView(R.id.iv_goods_picture);
                ImageView ivGoodsSpecial = holder.getView(R.id.iv_goods_special);
                TextView tvGoodsTitle = holder.getView(R.id.tv_goods_title);
                TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);
                TextView tvGoodsNum = holder.getView(R.id.tv_goods_num);
                TextView tvAddPurchase = holder.getView(R.id.tv_add_purchase);

                TextView tvGoodsOrder = holder.getView(R.id.tv_goods_order);
                TextView tvGoodsLack = holder.getView(R.id.tv_goods_lack);

                GlideUtils.showImageView(mContext,
                        dataList.get(position).getGoodsImg(),
                        ivGoodsPicture, 0, RoundedCornersTransformation.CornerType.ALL);

                // The pattern keeps two decimals and groups thousands, so 1234.5 shows as ¥
                // 1,234.50.
                tvGoodsPrice.setText(new DecimalFormat("¥ #,##0.00")
                        .format(dataList.get(position).getPrice()));
                tvGoodsNum.setText(String.format("库存:%s ", dataList.get(position).getStock()));

                tvGoodsOrder.setVisibility(View.VISIBLE);
                tvGoodsLack.setVisibility(View.VISIBLE);
                tvGoodsOrder.setText(String.format("订货单:%s ", dataList.get(position).getBookTotal()));
                tvGoodsLack.setText(String.format("缺货:%s ", dataList.get(position).getShortage()));

                if (mType == 0) {
                    ivGoodsSpecial.setVisibility(View.GONE);
                    tvGoodsTitle.setText(dataList.get(position).getGoodsName());
                } else {
                    ivGoodsSpecial.setVisibility(View.VISIBLE);
                    SpannableStringBuilder stringBuilder =
                            new SpannableStringBuilder("缩进 " + dataList.get(position).getGoodsName());
                    // Indices 0 to 3 cover exactly the two prefix characters and the space, so
                    // only the prefix takes the span and the goods name keeps its default color.
                    stringBuilder.setSpan(purpleSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvGoodsTitle.setText(stringBuilder);
                }

                // The bound position travels through addCart and comes back in successAdd, which
                // uses it to look up the goods id again in dataList.
                tvAddPurchase.setOnClickListener(v -> {
                    AddCartReqModel model = new AddCartReqModel();
                    model.setGoodsId(dataList.get(position).getId());
                    model.setPdtId(dataList.get(position).getPdtId());
                    mPresenter.addCart(model, position);
                });
            }
        };
        rvContent.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong("goodsId", dataList.get(position).getId());
                bundle.putLong("pdtId", dataList.get(position).getPdtId());
                // Request code 1001 is what onActivityResult matches to recognise the return from
                // the detail screen.
                goToActivityForResult(GoodsDetailAct.class, bundle, 1001);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both the request code and the result code are 1001 and the returned
        // intent carries refresh=true; -100L then goes to the callbacks in place of a goods id.
        if (requestCode == 1001 && resultCode == 1001) {
            if (null != data) {
                boolean isPurchase = data.getBooleanExtra("refresh", false);
                if (isPurchase) {
                    if (callBack1 != null) {
                        callBack1.callBack(-100L);
                    }
                    if (callBack2 != null) {
                        callBack2.callBack(-100L);
                    }
                }
            }

        }
    }

    /**
     * Clears before requesting because success only appends, so the reply rebuilds the list
     * instead of duplicating rows.
     */
    private void refresh(RefreshLayout refreshLayout) {
        dataList.clear();
        supplyGoodsPresenter.getSupplyList(typeList.get(currentPos).getCateId(), mType + 1, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void success(int count, List<SupplyGoodsRespModel> list) {
        layoutRefresh.finishRefresh();

        if (null != list && !list.isEmpty()) {
            dataList.addAll(list);
        }

        // Shows the list first and swaps to the empty text only if nothing is loaded. For example,
        // a null reply after a refresh leaves dataList empty, so tvEmpty is shown.
        rvContent.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);

        if (dataList.isEmpty()) {
            rvContent.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void success(CanPurchaseRespModel data) {

    }

    @Override
    public void failPurchaseList(String msg) {

    }

    @Override
    public void successAdd(String msg, int pos) {
        ToastUtils.showShortCenterToast("添加进货单成功");
        // An id is recorded and reported only the first time it is added; a repeat add still shows
        // the toast but notifies no callback.
        if (!idList.contains(dataList.get(pos).getId())) {
            idList.add(dataList.get(pos).getId());
            if (callBack1 != null) {
                callBack1.callBack(dataList.get(pos).getId());
            }
            if (callBack2 != null) {
                callBack2.callBack(dataList.get(pos).getId());
            }
        }
    }

    @Override
    public void failAdd(String msg) {

    }


    @Override
    public void fail(String msg) {
        // layoutRefresh becomes null once onDestroyView unbinds the views, so a failure reply
        // arriving after that skips finishRefresh.
        if (layoutRefresh != null)
            layoutRefresh.finishRefresh();
    }
}
