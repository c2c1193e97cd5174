/*
 * Shows the shop's common supply list as checkable groups, each holding a non-scrolling list of
 * goods. Pages of ten come from ComSupplyGoodsPresenter and return through the IComSupplyGoodsView
 * callbacks. Each group bean in dataList carries its own check mark, and checkAll mirrors whether
 * every group is checked, so the row taps, the select-all control and the callbacks all keep the
 * two in step. The right title text toggles isEditor, which switches the bottom button between
 * deleting the checked groups and opening ComSupplySubmitAct with their ids. The refresh,
 * load-more and retry paths each reset or advance pageNo before they request again.
 */
package com.misalix.function.shops.purchase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.req.ComSupplyDelReqModel;
import com.misalix.model.resp.ComSupplyRespModel;
import com.misalix.net.imp.shops.supply.comnew.ComSupplyGoodsPresenter;
import com.misalix.net.imp.shops.supply.comnew.IComSupplyGoodsView;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ComSupplyGoodsAct extends BaseActivity implements IComSupplyGoodsView {
    private Unbinder mUnbinder;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    /**
     * Group beans shown by the outer adapter; the adapter holds this same list, so it is cleared
     * and filled in place rather than replaced.
     */
    private List<ComSupplyRespModel.ListBeanX> dataList;
    /**
     * False in normal mode, where submit opens ComSupplySubmitAct; true in edit mode, where submit
     * deletes; flipped only by rightTextOnClick.
     */
    private boolean isEditor;
    private View footerView;
    private CommonRecycleviewAdapter adapter;
    /**
     * Page of the last list request, starting at 1; every request asks for 10 rows.
     */
    private int pageNo = 1;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;
    /**
     * Drives the select-all icon; in normal mode, a true value makes submit pass an empty id list
     * instead of the checked ids.
     */
    private boolean checkAll;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private ComSupplyGoodsPresenter comSupplyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_supply_goods);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.common_supply_order);
        setRightText(R.string.editor);
        initWidget();
    }

    /**
     * Starts the first page request before the adapter is set; the response lands in success,
     * which appends to dataList.
     */
    private void initWidget() {
        dataList = new ArrayList<>();
        comSupplyPresenter = new ComSupplyGoodsPresenter(this);
        // Without network no request is made and showNoNetWork is shown; the noNetWork override
        // later retries from page 1.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            comSupplyPresenter.getComSupplyList(pageNo, 10);
        } else {
            showNoNetWork();
        }
        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new CommonRecycleviewAdapter<ComSupplyRespModel.ListBeanX>(dataList, this, R.layout.item_com_supply_goods) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                ImageView ivCheck = holder.getView(R.id.iv_check);
                TextView tvCheck = holder.getView(R.id.tv_check);
                // Shadows the activity's rvContent; this is the nested goods list of one group.
                RecyclerView rvContent = holder.getView(R.id.rv_goods_content);
                int imgId;
                if (dataList.get(position).isCheck()) {
                    imgId = R.mipmap.sign_checked;
                } else {
                    imgId = R.mipmap.sign_uncheck;
                }
                ivCheck.setImageResource(imgId);
                tvCheck.setText(dataList.get(position).getName());
                final List<ComSupplyRespModel.ListBeanX.ListBean> list = dataList.get(position).getList();
                // The nested list never scrolls by itself, so the outer list scrolls the goods
                // together with their group.
                rvContent.setLayoutManager(new LinearLayoutManager(ComSupplyGoodsAct.this, RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rvContent.setAdapter(new CommonRecycleviewAdapter<ComSupplyRespModel.ListBeanX.ListBean>(list,ComSupplyGoodsAct.this,R.layout.item_item_com_supply) {
                    @Override
                    protected void onBindView(RecycleViewHolder holder, int p) {
                        ImageView ivPicture = holder.getView(R.id.iv_order_picture);
                        TextView tvTitle = holder.getView(R.id.tv_order_title);
                        TextView tvPerPrice = holder.getView(R.id.tv_per_price);
                        TextView tvPerNum = holder.getView(R.id.tv_per_num);
                        GlideUtils.showImageView(mContext, list.get(p).getPicture(), ivPicture, 0, RoundedCornersTransformation.CornerType.ALL);
                        tvTitle.setText(list.get(p).getName());
                        // Prefix plus a grouped two-decimal amount, e.g. a price of 1234.5 prints
                        // as 1,234.50 after the prefix.
                        tvPerPrice.setText(new DecimalFormat("\u00A5#,##0.00").format(list.get(p).getPrice()));
                        // The item's number fills the %s.
                        tvPerNum.setText(String.format("\u6570\u91CF\uFF1A%s", list.get(p).getNumber()));
                    }
                });
                // Tapping the group name toggles that group's check and updates its icon and the
                // select-all icon directly, without rebinding the list.
                tvCheck.setOnClickListener(v -> {
                    int imgId1;

                    if (dataList.get(position).isCheck()) {
                        dataList.get(position).setCheck(false);
                        ivCheck.setImageResource(R.mipmap.sign_uncheck);
                        checkAll = false;
                    } else {
                        dataList.get(position).setCheck(true);
                        ivCheck.setImageResource(R.mipmap.sign_checked);

                        // Walks from the first group and stops at the first unchecked one;
                        // checkAll becomes true only when the walk reaches the last index. E.g.
                        // with three groups where 0 and 2 are checked, tapping 1 gives i=0 false,
                        // i=1 false, i=2 true. If group 0 is unchecked, the break leaves checkAll
                        // as it was.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).isCheck()) {
                                checkAll = i == dataList.size() - 1;
                            } else {
                                break;
                            }
                        }
                    }

                    if (checkAll) {
                        imgId1 = R.mipmap.sign_checked;
                    } else {
                        imgId1 = R.mipmap.sign_uncheck;
                    }
                    ivCheckAll.setImageResource(imgId1);
                });
            }
        };
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        // Both labels are picked from the old isEditor before it flips: from normal mode the right
        // text becomes finish and the button becomes delete, and the next tap reverses both.
        setRightText(isEditor ? R.string.editor : R.string.finish);
        tvSubmit.setText(isEditor ? R.string.go_to_replenishment : R.string.delete);
        isEditor = !isEditor;
    }

    @OnClick({R.id.iv_check_all, R.id.tv_submit, R.id.tv_check_all})
    public void onViewClicked(View view) {
        // Toggles checkAll, copies it onto every group and rebinds all rows so each check icon
        // matches.
        if (view.getId() == R.id.tv_check_all) {       //全选
            checkAll = !checkAll;
            ivCheckAll.setImageResource(checkAll ? R.mipmap.sign_checked : R.mipmap.sign_uncheck);

            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setCheck(checkAll);
            }

            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_submit) {
            // checkedIds collects ids of checked groups; uncheckedRows keeps the unchecked groups in
            // order, as the rows to show after a delete.
            ArrayList<Integer> checkedIds = new ArrayList<>();
            List<ComSupplyRespModel.ListBeanX> uncheckedRows = new ArrayList<>();

            // Splits dataList into the ids of checked groups and the unchecked groups, in list
            // order.
            for (ComSupplyRespModel.ListBeanX bean : dataList) {
                if (!bean.isCheck()) {
                    uncheckedRows.add(bean);
                    continue;
                }
                checkedIds.add(bean.getId());
            }

            // With nothing checked, the tap does nothing in either mode.
            if (isEditor && checkedIds.size() > 0) {
                showNormalLoadingDialog(R.string.operating);
                ComSupplyDelReqModel model = new ComSupplyDelReqModel();
                model.setMemberIds(checkedIds);
                // The unchecked rows go to the presenter and come back in successDel as the list
                // to show.
                comSupplyPresenter.deleteSupply(model, uncheckedRows);
            } else if (!isEditor && checkedIds.size() > 0) {
                Bundle bundle = new Bundle();
                // When checkAll is set, an empty list is sent in place of the ids;
                // ComSupplySubmitAct reads it under "memberIds".
                bundle.putIntegerArrayList("memberIds", checkAll ? new ArrayList<>() : checkedIds);
                goToActivity(ComSupplySubmitAct.class, bundle);
            }
        }
    }

    /**
     * Clears the rows before the request, so success refills the list starting from page 1.
     */
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        dataList.clear();
        comSupplyPresenter.getComSupplyList(pageNo, 10);
    }

    /**
     * Advances pageNo and requests the next ten; success appends them to the rows already shown.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        pageNo = pageNo + 1;
        comSupplyPresenter.getComSupplyList(pageNo, 10);
    }

    @Override
    public void success(int pageNo, List<ComSupplyRespModel.ListBeanX> data) {
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();

        // A non-empty page is appended and select-all is reset, since checkAll no longer covers
        // the appended groups.
        if (data != null && !data.isEmpty()) {
            dataList.addAll(data);
            checkAll = false;
            ivCheckAll.setImageResource(R.mipmap.sign_uncheck);
        }

        // A page of ten or more means another may follow, so load-more stays on; a shorter or null
        // page adds the no-data footer and turns load-more off. E.g. 10 rows keep load-more on, 7
        // rows show the footer.
        if (data != null && data.size() >= 10) {
            rvContent.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);
        } else {
            rvContent.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);
        }

        // With no rows at all, the empty text replaces the bottom bar, and the footer and
        // load-more are turned off again.
        if (!dataList.isEmpty()) {          //页面数据显示
            layoutBottom.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            layoutBottom.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.removeFooterView();
            layoutRefresh.setEnableLoadMore(false);
        }

        rvContent.setEnterAnimation(this, this.pageNo);
        showContentView();
        dismissLoadingDialog();
    }

    @Override
    public void successDel(int i, String msg, List<ComSupplyRespModel.ListBeanX> list) {
        dismissNormalLoadingDialog(500L);
        if (i == 200) {
            checkAll = false;
            ivCheckAll.setImageResource(R.mipmap.sign_uncheck);
            dataList.clear();
            dataList.addAll(list);
            adapter.notifyDataSetChanged();

            // Deleting every shown group reloads page 1, so later pages can fill the list.
            if (dataList.size() == 0) {
                pageNo = 1;
                comSupplyPresenter.getComSupplyList(pageNo, 10);
            }
        } else {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void fail(String error) {
        // Ends any pending refresh or load-more, then shows either the list or the empty text
        // depending on whether rows exist.
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
        try {
            if (dataList != null && !dataList.isEmpty()) {
                rvContent.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
            } else {
                rvContent.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
            // Only the text "500" with an empty list shows the service error screen; other errors
            // keep the current view.
            if (dataList.isEmpty() && error.equals("500")) {
                showServiceError500();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissLoadingDialog();
        dismissNormalLoadingDialog();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Reloads page 1 once the network is back, unless DoubleClickUtils.check() returns true.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            showLoadingDialog();
            pageNo = 1;
            comSupplyPresenter.getComSupplyList(pageNo, 10);
        }
    }

    @Override
    public void serviceError500() {
        super.serviceError500();
        // Same page-1 reload after a service error, also gated by DoubleClickUtils.check().
        if (!DoubleClickUtils.check()) {
            pageNo = 1;
            comSupplyPresenter.getComSupplyList(pageNo, 10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

}
