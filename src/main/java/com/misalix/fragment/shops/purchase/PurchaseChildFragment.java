/*
 * Shows one category's purchasable goods as a paged, pull-to-refresh list from which the user can
 * add an item to a purchase list or open its detail screen. The host passes the already-added
 * goods ids, a type and a category id to the constructor, and application data and listeners
 * through setData and the two setters; whatever is set before onActivityCreated is what the first
 * request uses. CanPurchaseListPresenter issues the requests and answers through success,
 * successAdd, failPurchaseList and failAdd. Those callbacks update mList and the page counter, and
 * switch between the list, the empty text, the no-network layout and the service-error layout.
 * Added ids and detail-screen results are reported to the host through callBack1 and callBack2.
 */
package com.misalix.fragment.shops.purchase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.misalix.function.shops.GoodsDetailAct;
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

@SuppressLint("NonConstantResourceId")
public class PurchaseChildFragment extends BaseFragment  implements CanPurchaseContract.IView{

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

    private Unbinder mUnbinder;
    /**
     * Goods ids already in the purchase list; the caller's list object is stored and successAdd
     * appends to it in place, so the caller sees the new ids.
     */
    private List<Long> idList;
    /**
     * Sent with every list request; 1 shows a plain title, any other value shows the badge image
     * and an indented title.
     */
    private int mType;
    private CanPurchaseListPresenter canPresenter;
    private List<CanPurchaseRespModel.ListBean> mList;
    private CommonRecycleviewAdapter adapter;
    private Integer cateId;
    /**
     * One-based page for the next request; refresh and both retry taps reset it to 1, and loadMore
     * increments it.
     */
    private int page = 1;
    private View footerView;
    private CommonPurchaseFragment.ContactInterface callBack1;
    private Long applyId;
    private Long applyLevelId;
    private int conditionType;
    private double depositAmount;
    private SpecialPurchaseFragment.ContactInterface callBack2;

    /**
     * Android recreates fragments through this constructor, and then idList, mType and cateId keep
     * their default values.
     */
    public PurchaseChildFragment() {
        //需要空构造
    }

    public PurchaseChildFragment(List<Long> idList, int mType,Integer cateId) {
        this.idList = idList;
        this.mType = mType;
        this.cateId = cateId;
    }

    /**
     * applyLevelId also goes into every list request; all four values are copied into the detail
     * screen's extras only when both ids are non-null.
     */
    public void setData(int conditionType, Long applyId, Long applyLevelId, double depositAmount){
        this.conditionType = conditionType;
        this.applyId = applyId;
        this.applyLevelId = applyLevelId;
        this.depositAmount = depositAmount;
    }

    public void setCallBack1(CommonPurchaseFragment.ContactInterface callBack) {
        this.callBack1 = callBack;
    }

    void setCallBack2(SpecialPurchaseFragment.ContactInterface callBack) {
        this.callBack2 = callBack;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_pager_layout, null);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(PurchaseChildFragment.this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter wraps this same list, so the addAll and clear calls made later change what
        // it displays; the list is created before the first request so success has somewhere to
        // add rows.
        mList = new ArrayList<>();
        canPresenter = new CanPurchaseListPresenter(this);
        // With no network no request is made and only the no-network layout is shown; tapping it
        // retries through onViewClicked.
        if(NetworkUtils.isNetwork(mContext)){
            canPresenter.getCanPurchaseList(cateId, mType,applyLevelId,"",page);
        }else{
            layoutNoNetwork.setVisibility(View.VISIBLE);
        }
        initWidget();

    }

    private void initWidget() {
        tvEmpty.setText("还没有商品");

        // One transparent span is shared by every row's title.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);

        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Footer shown by success once a page returns fewer than ten items.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new CommonRecycleviewAdapter<CanPurchaseRespModel.ListBean>(mList, mContext, R.layout.item_purchase_child_fragment_h5) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                ImageView ivGoodsPicture = holder.getView(R.id.iv_goods_picture);
                ImageView ivGoodsSpecial = holder.getView(R.id.iv_goods_special);
                TextView tvGoodsTitle = holder.getView(R.id.tv_goods_title);
                TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);
                TextView tvAddPurchase = holder.getView(R.id.tv_add_purchase);

                GlideUtils.showImageView(mContext, mList.get(position).getGoodsImg(), ivGoodsPicture, 0, RoundedCornersTransformation.CornerType.ALL);
                // For example, a price of 1234.5 is shown as "¥ 1,234.50".
                DecimalFormat df = new DecimalFormat("¥ #,##0.00");
                tvGoodsPrice.setText(df.format(mList.get(position).getPrice()));
                if(mType == 1){
                    ivGoodsSpecial.setVisibility(View.GONE);
                    tvGoodsTitle.setText(mList.get(position).getGoodsName());
                }else{
                    ivGoodsSpecial.setVisibility(View.VISIBLE);
                    // The three-character prefix (two characters and a space) is painted
                    // transparent, so the visible name starts after a gap beside the badge image.
                    SpannableStringBuilder spannable = new SpannableStringBuilder("缩进 "+mList.get(position).getGoodsName());
                    spannable.setSpan(colorSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //第一个是用来控制间距的,第二个参数应该是起始位置,第三个参数是终止位置
                    tvGoodsTitle.setText(spannable);
                }

                tvAddPurchase.setOnClickListener(v -> {
                    // An id already in idList only triggers a toast; otherwise addCart is sent
                    // with the row position, which comes back in successAdd.
                    if(idList.contains(mList.get(position).getId())){
                        ToastUtils.showShortCenterToast("该商品已加入进货单\n可在进货单中修改数据");
                    }else{
                        AddCartReqModel addCartReqModel = new AddCartReqModel();
                        addCartReqModel.setGoodsId(mList.get(position).getId());
                        addCartReqModel.setPdtId(mList.get(position).getPdtId());
                        canPresenter.addCart(addCartReqModel,position);
                    }
                });
            }
        };
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Bundle bundle = new Bundle();
                bundle.putLong("goodsId",mList.get(pos).getId());
                bundle.putLong("pdtId",mList.get(pos).getPdtId());
                if(applyId != null && applyLevelId != null){
                    bundle.putInt("conditionType",conditionType);
                    bundle.putLong("applyId",applyId);
                    bundle.putLong("applyLevelId",applyLevelId);
                    bundle.putDouble("depositAmount",depositAmount);
                }
                // The detail screen is started with request code 1001, the same code
                // onActivityResult checks for.
                goToActivityForResult(GoodsDetailAct.class,bundle,1001);
            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1001 and the refresh extra must be
        // true; each listener that is set then receives -100L instead of a goods id.
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            boolean refresh = data.getBooleanExtra("refresh", false);
            if(refresh){
                if(callBack1 != null){
                    callBack1.callBack(-100L);
                }
                if(callBack2 != null){
                    callBack2.callBack(-100L);
                }
            }
        }
    }

    /**
     * Clears the rows before asking for page 1, so the reply replaces the list rather than adding
     * to it.
     */
    private void refresh(RefreshLayout refreshLayout){
        page = 1;
        mList.clear();
        canPresenter.getCanPurchaseList(cateId, mType,applyLevelId,"",page);
    }

    /**
     * The page is incremented before the request is sent, and success appends whatever rows come
     * back.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        page++;
        canPresenter.getCanPurchaseList(cateId, mType,applyLevelId,"",page);
    }

    @OnClick({R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_no_network:
                // The no-network retry needs a live connection and a tap that DoubleClickUtils
                // does not reject; it also shows a loading dialog, which success or
                // failPurchaseList dismisses.
                if(!NetworkUtils.isNetwork(mContext) || DoubleClickUtils.check()){
                    return;
                }
                showLoadingDialog();
                page = 1;
                canPresenter.getCanPurchaseList(cateId, mType,applyLevelId,"",page);
                break;
            case R.id.layout_service_error:
                if(DoubleClickUtils.check()){
                    return;
                }
                page = 1;
                canPresenter.getCanPurchaseList(cateId, mType,applyLevelId,"",page);
                break;
            default:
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

    /**
     * The pull spinners are stopped and the error layouts hidden first, so every reply ends the
     * refresh or load-more in progress.
     */
    @Override
    public void success(CanPurchaseRespModel model) {
        dismissLoadingDialog();

        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        rvContent.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);

        layoutNoNetwork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        // An empty first page swaps the list for the empty text; an empty later page leaves the
        // rows already shown.
        if(model.getList() == null || model.getList().isEmpty()){
            if(page == 1){
                rvContent.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }else{
            mList.addAll(model.getList());
        }
        // Ten items is taken to mean there may be another page. For example, if page 2 returns 4
        // items, the footer is added and load-more is turned off.
        if(model.getList() != null && model.getList().size() >= 10){
            rvContent.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);
        }else{
            rvContent.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);
        }
        rvContent.setEnterAnimation(mContext,page);
    }

    @Override
    public void successAdd(String message,int pos) {
        ToastUtils.showShortCenterToast("添加成功");
        // This check stops a repeated success for the same goods from adding the id twice or
        // notifying the listeners again.
        if(!idList.contains(mList.get(pos).getId())){
            idList.add(mList.get(pos).getId());
            if(callBack1 != null){
                callBack1.callBack(mList.get(pos).getId());
            }
            if(callBack2 != null){
                callBack2.callBack(mList.get(pos).getId());
            }
        }
    }

    @Override
    public void failPurchaseList(String code) {
        dismissLoadingDialog();
        if(layoutRefresh != null){
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
        try{
            // The empty text is shown only when the failure is for page 1 and no rows are loaded.
            if(tvEmpty != null && rvContent != null && page == 1 && mList.isEmpty()){
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            }
            // Code "500" with no rows shows the service-error layout; a null code throws here and
            // is caught and printed below.
            if(code.equals("500") && mList.isEmpty()){
                layoutNoNetwork.setVisibility(View.GONE);
                layoutServiceError.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A failed add changes nothing on screen.
     */
    @Override
    public void failAdd(String code) {

    }
}
