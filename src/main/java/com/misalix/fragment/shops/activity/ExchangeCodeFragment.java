/*
 * Shows one page-by-page list of exchange codes, filtered by the use status given to the fragment,
 * and lets the user copy a code or open a code's detail screen. initWidget builds the request and
 * the adapter and sends the first request. ExchangeCodePresenter answers through success or fail,
 * which hide the loading view and replace or extend dataList. Pull-to-refresh, load-more and the
 * two retry panels all send the same reqModel again after setting pageNo. pageNo and reqModel are
 * shared by all of these paths, so each one sets the page before it calls the presenter.
 */
package com.misalix.fragment.shops.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseFragment;
import com.misalix.function.shops.manager.exchange.ExchangeCodeInfoAct;
import com.misalix.model.NewUserInfoModel;
import com.misalix.model.req.ExchangeCodeReqModel;
import com.misalix.model.resp.ExchangeCodeRespModel;
import com.misalix.net.imp.shops.manage.list.ExchangeCodePresenter;
import com.misalix.net.imp.shops.manage.list.IExchangeCodeView;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Its views are bound in onCreateView and unbound in onDestroyView, after which the bound view
 * fields are null.
 */
public class ExchangeCodeFragment extends BaseFragment implements IExchangeCodeView {

    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    /**
     * Passed to the request unchanged; it may be null when the no-argument constructor is used and
     * nothing was saved.
     */
    private Integer useStatus;
    private CommonRecycleviewAdapter adapter;
    /**
     * Stays null until initWidget runs; the adapter reads rows from this list by position.
     */
    private List<ExchangeCodeRespModel.ListBean> dataList;
    private ExchangeCodePresenter exchangeCodePresenter;
    private ExchangeCodeReqModel reqModel;
    /**
     * One-based page counter. Refresh and both retries reset it to 1, load-more increments it, and a
     * failed load-more takes it back.
     * success reads it to choose between replacing and appending rows.
     */
    private int pageNo = 1;
    private Unbinder mUnbinder;
    private ClipboardManager myClipboard;
    /**
     * Added under the list only when a page comes back with fewer than 10 rows, to mark that
     * nothing more will load.
     */
    private View footerView;

    public ExchangeCodeFragment(Integer useStatus) {
        this.useStatus = useStatus;
    }

    public ExchangeCodeFragment() {
    }

    /**
     * The status is written only when it is set, so a fragment built without one saves no key and
     * restores none.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (useStatus != null) {
            outState.putInt("useStatus", useStatus);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_code, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * A saved status replaces the constructor value before initWidget copies it into the request,
     * so a recreated fragment keeps the same filter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("useStatus")) {
            useStatus = savedInstanceState.getInt("useStatus");
        }
        initWidget();
    }

    /**
     * Shows the loading animation first; it stays up until success or fail hides it, or until the
     * offline check below hides it at once.
     */
    private void initWidget() {
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        NewUserInfoModel userInfo = SpfUtils.getUserInfoModel(mContext);
        myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        exchangeCodePresenter = new ExchangeCodePresenter(this);
        reqModel = new ExchangeCodeReqModel();
        reqModel.setUseStatus(useStatus);
        if (userInfo != null) {
            reqModel.setUserId(userInfo.getUserId());
        }
        // The 10 here must agree with the "size >= 10" test in success, which decides whether
        // another page may exist.
        reqModel.setPageSize(10);
        pageNo = 1;
        reqModel.setPageNo(pageNo);
        // When offline, no request is sent; the no-network panel appears and its click handler
        // sends the first request later.
        if (NetworkUtils.isNetwork(mContext)) {
            exchangeCodePresenter.getExchangeCodeList(reqModel);
        } else {
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
        dataList = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Inflated against rvContent but not attached, so the same footer view can be added and
        // removed by success many times.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new CommonRecycleviewAdapter<ExchangeCodeRespModel.ListBean>(dataList, mContext,
                R.layout.item_fragment_exchange_code) {
            // Every view state below is set in both branches, because recycled rows keep whatever
            // color, visibility and enabled state the last row gave them.
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvCodeStatus = holder.getView(R.id.tv_code_status);
                TextView tvCode = holder.getView(R.id.tv_code);
                TextView tvCopy = holder.getView(R.id.tv_copy);
                TextView tvDate = holder.getView(R.id.tv_date);
                TextView tvDetail = holder.getView(R.id.tv_detail);
                tvTitle.setText(dataList.get(position).getRuleName());
                tvCodeStatus.setText(dataList.get(position).getUseStatusDesc());
                tvCode.setText(dataList.get(position).getVoucherNo());
                // A blank end date shows the start date followed by an open-ended suffix;
                // otherwise the item's ready-made validity text is shown.
                if (StringUtils.isBlank(dataList.get(position).getEndDate())) {
                    tvDate.setText(String.format("\u6709\u6548\u671f:%s-\u957f\u671f", dataList.get(position).getStartDate()));
                } else {
                    tvDate.setText(String.format("\u6709\u6548\u671f:%s", dataList.get(position).getValidityDate()));
                }
                // Detail is hidden first and shown again only when the status text equals one
                // fixed value.
                tvDetail.setVisibility(View.GONE);
                if (dataList.get(position).getUseStatusDesc().equals("\u5df2\u4f7f\u7528")) {
                    tvDetail.setVisibility(View.VISIBLE);
                }
                // Only rows whose status text equals this other fixed value get an enabled copy
                // button and the darker colors; all other rows are greyed out, and the disabled
                // button does not act on clicks.
                if (dataList.get(position).getUseStatusDesc().equals("\u672a\u4f7f\u7528")) {
                    tvCopy.setEnabled(true);
                    tvTitle.setTextColor(GetColorUtil.getColor(mContext, R.color.black_20));
                    tvCodeStatus.setTextColor(GetColorUtil.getColor(mContext, R.color.black_20));
                    tvCode.setTextColor(GetColorUtil.getColor(mContext, R.color.black_20));
                    tvDate.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
                    tvCopy.setTextColor(GetColorUtil.getColor(mContext, R.color.clo_DD8675));
                    tvCopy.setBackgroundResource(R.drawable.bg_dd8675_line_90dp);
                } else {
                    tvCopy.setEnabled(false);
                    tvTitle.setTextColor(GetColorUtil.getColor(mContext, R.color.black_4D));
                    tvCodeStatus.setTextColor(GetColorUtil.getColor(mContext, R.color.black_4D));
                    tvCode.setTextColor(GetColorUtil.getColor(mContext, R.color.black_4D));
                    tvDate.setTextColor(GetColorUtil.getColor(mContext, R.color.black_4D));
                    tvCopy.setTextColor(GetColorUtil.getColor(mContext, R.color.black_4D));
                    tvCopy.setBackgroundResource(R.drawable.bg_d3d2d2_line_90dp);
                }
                tvDetail.setOnClickListener(v -> {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("codeId", dataList.get(position).getId());
                    goToActivity(ExchangeCodeInfoAct.class, mBundle);
                });
                // DoubleClickUtils.check filters out repeated taps; the code goes to the clipboard
                // first, then a dialog shows the rule name and code joined by a full-width colon.
                tvCopy.setOnClickListener(v -> {
                    if (!DoubleClickUtils.check()) {
                        ClipData myClip = ClipData.newPlainText("text", dataList.get(position).getVoucherNo());
                        myClipboard.setPrimaryClip(myClip);
                        String message = dataList.get(position).getRuleName() + "\uff1a" + dataList.get(position).getVoucherNo();
                        new CommonDialog.Builder(mContext).setMessageStr(message,
                                "", "").setType(6).setPositiveButton((dialog, which) -> dialog.dismiss()).show();
                    }
                });
            }
        };
        rvContent.setAdapter(adapter);
    }

    /**
     * Called for every answer the presenter gets. Example: page 2 with 10 rows appends them and
     * keeps load-more on; page 2 with 4 rows appends them, adds the footer and turns load-more
     * off.
     */
    @Override
    public void success(int total, int code, List<ExchangeCodeRespModel.ListBean> list) {
        // A failed page after the first is taken back before anything else, so the next load-more
        // asks for the same page again; for example, a non-200 on page 3 leaves pageNo at 2.
        if (code != 200 && pageNo > 1) {
            pageNo--;
        }
        // layoutRefresh is null once the view is unbound, and the method then stops before
        // touching any view.
        if (layoutRefresh == null) {
            return;
        }
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        layoutRefresh.finishLoadMore();
        layoutRefresh.finishRefresh();
        layoutServiceError.setVisibility(View.GONE);
        layoutNoNetWork.setVisibility(View.GONE);
        // Rows are changed only for code 200; any other code leaves the list as it was and only
        // clears the panels and refresh state above.
        if (code == 200) {
            // A first-page answer replaces the list, which is how refresh and both retries drop
            // the old rows.
            if (pageNo == 1) {
                dataList.clear();
            }
            if (list != null && !list.isEmpty()) {
                dataList.addAll(list);
            }
            // A full page means another page may exist; a short, empty or null page ends paging.
            if (list != null && list.size() >= 10) {
                rvContent.removeFooterView();
                layoutRefresh.setEnableLoadMore(true);
            } else {
                rvContent.addFooterView(footerView);
                layoutRefresh.setEnableLoadMore(false);
            }
            rvContent.setEnterAnimation(mContext, pageNo);
            // With no rows, the list is hidden and the empty text shown, whether the first page
            // was empty or the list was never filled.
            if (dataList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                rvContent.setVisibility(View.VISIBLE);
            }
        }
        // The service-error panel appears only for code 500 when there are no rows to show; a 500
        // on a later page keeps the loaded rows on screen.
        if (dataList.isEmpty() && code == 500) {
            layoutServiceError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both panels send page 1 again; only the no-network panel shows the loading animation and
     * checks connectivity first.
     */
    @OnClick({R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_no_network:
                // If the device is still offline, the tap does nothing and the panel stays up.
                if (NetworkUtils.isNetwork(mContext)) {
                    if (!DoubleClickUtils.check()) {
                        loadingViewRoot.setVisibility(View.VISIBLE);
                        lottieLoadingView.playAnimation();
                        pageNo = 1;
                        reqModel.setPageNo(pageNo);
                        exchangeCodePresenter.getExchangeCodeList(reqModel);
                    }
                }
                break;
            case R.id.layout_service_error:
                if (!DoubleClickUtils.check()) {
                    pageNo = 1;
                    reqModel.setPageNo(pageNo);
                    exchangeCodePresenter.getExchangeCodeList(reqModel);
                }
                break;
        }
    }

    /**
     * Starts over at page 1; success then clears dataList before adding the new rows.
     */
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        reqModel.setPageNo(pageNo);
        exchangeCodePresenter.getExchangeCodeList(reqModel);
    }

    /**
     * Raises the page before the request is sent; success or fail lowers it again if the request
     * does not succeed.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        pageNo++;
        reqModel.setPageNo(pageNo);
        exchangeCodePresenter.getExchangeCodeList(reqModel);
    }


    /**
     * Unbinding sets the bound view fields to null, which is why success and fail check or guard
     * them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Lowers pageNo on any error after page 1, so a failed load-more can be retried with the same
     * page.
     */
    @Override
    public void fail(String error) {
        if (pageNo > 1) {
            pageNo--;
        }
        if (layoutRefresh != null) {
            layoutRefresh.finishLoadMore();
            layoutRefresh.finishRefresh();
        }
        // The view calls are wrapped because, after unbinding, these fields are null and the
        // resulting exception is printed rather than thrown.
        try {
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
