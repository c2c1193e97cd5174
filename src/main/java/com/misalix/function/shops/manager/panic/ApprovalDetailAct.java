/*
 * Shows a paged, searchable list of applicants for one activity and lets the user agree to or
 * refuse each one. onCreate reads the activity id, applicant user id, status and applied count
 * from the intent into two request models. It then calls initData to wire the refresh layout, the
 * list adapter and the search box, and only after that requests the first page. Pages come back
 * through successDetail, which appends rows and decides whether to show the no-more-data footer.
 * Agree and refuse results come back through successOperate, which either reloads the first page
 * or removes the row locally, and pageNo and dataList are shared by all these paths.
 */
package com.misalix.function.shops.manager.panic;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.req.ApplyApprovalDetailReqModel;
import com.misalix.model.req.OperateApplyModel;
import com.misalix.model.resp.ApplyApprovalDetailRespModel;
import com.misalix.net.imp.shops.manage.panic.approval.DetailContract;
import com.misalix.net.imp.shops.manage.panic.approval.DetailPresenter;
import com.misalix.net.imp.shops.manage.panic.approval.OperateContract;
import com.misalix.net.imp.shops.manage.panic.approval.OperatePresenter;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.CustomDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *  申请审批详情
 */
public class ApprovalDetailAct extends BaseActivity implements DetailContract.IView, OperateContract.IView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;

    private DetailPresenter detailPresenter;
    private OperatePresenter operatePresenter;
    private View footerView;
    private CommonRecycleviewAdapter adapter;
    private List<ApplyApprovalDetailRespModel.ListBean> dataList;
    private ApplyApprovalDetailReqModel reqModel;
    private OperateApplyModel operateReqModel;
    private Unbinder mUnbinder;
    /**
     * Current page, starting at 1: loadMore raises it, refresh and successOperate reset it, and
     * fail steps it back so a failed page is asked for again.
     */
    private int pageNo = 1;
    private int status = 0;
    private long activityId;
    private long applyUserId;
    /**
     * Sent as the apply count on every agree or refuse request and never changed after onCreate.
     */
    private int appliedUserNum;

    /**
     * Reset from each successDetail response and lowered by one for each row removed locally, so
     * the header count stays in step without a reload.
     */
    private int mTotal;// 当前状态的总人数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_detail);
        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.registration_info);

        // Without extras the ids and status stay 0, and the request below is still built and sent
        // with those values.
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getLong("activityId");
            applyUserId = getIntent().getExtras().getLong("applyUserId");
            status = getIntent().getExtras().getInt("status");
            appliedUserNum = getIntent().getExtras().getInt("appliedUserNum");
        }

        // Placeholder until the first successDetail writes the server total.
        tvInfo.setText("总人数:0人");

        operatePresenter = new OperatePresenter(this);
        detailPresenter = new DetailPresenter(this);

        reqModel = new ApplyApprovalDetailReqModel();
        reqModel.setActivityId(activityId);
        reqModel.setStatus(status);
        reqModel.setApplyUserId(applyUserId);
        reqModel.setPageNo(pageNo);
        // The page size of 20 matches the 20 that successDetail uses to detect the last page and
        // the 20 that successOperate checks.
        reqModel.setPageSize(20);
        // The box is empty at this point, so the first load is unfiltered.
        reqModel.setKeywords(etSearch.getText().toString());

        operateReqModel = new OperateApplyModel();
        operateReqModel.setActivityId(activityId);
        operateReqModel.setApplyUserId(applyUserId);
        // One model is shared by all rows; only applyId is set per click, just before the agree or
        // reject call.
        operateReqModel.setApplyNumbers(appliedUserNum);

        // Must run before the first request, because successDetail writes into the dataList and
        // adapter created there.
        initData();
        // With no network no request is made, and the list stays empty until the user pulls to
        // refresh.
        if (NetworkUtils.isNetwork(this)) {
            detailPresenter.approvalDetail(reqModel);
        }

    }

    private void initData() {
        etSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});

        // The adapter holds this same list instance, so refresh and successOperate clear it in
        // place instead of replacing it.
        dataList = new ArrayList<>();
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(refreshLayout);
            }
        });
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore(refreshLayout);
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Attached by successDetail when a page returns fewer than 20 rows.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new CommonRecycleviewAdapter<ApplyApprovalDetailRespModel.ListBean>(dataList, this, R.layout.item_approval_detail) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvPhoneNum = holder.getView(R.id.tv_phone_num);
                TextView tvFee = holder.getView(R.id.tv_fee);
                final TextView tvAgree = holder.getView(R.id.tv_agree);
                final TextView tvRefuse = holder.getView(R.id.tv_refuse);

                tvName.setText(dataList.get(position).getAuthName());
                tvPhoneNum.setText(dataList.get(position).getMobile());
                // For example, an amount of 1234.5 shows as ¥1,234.50.
                tvFee.setText(new DecimalFormat("¥#,##0.00").format(dataList.get(position).getAmount()));

                // position is captured at bind time, so the dialog reads dataList.get(position)
                // when confirmed, and the presenter hands the same position back to
                // successOperate.
                tvAgree.setOnClickListener(view -> new CustomDialog
                        .Builder(ApprovalDetailAct.this)
                        .setTitle(String.format("是否同意%s  %s\n参加此次活动", dataList.get(position).getAuthName(), dataList.get(position).getMobile()))
                        .setLeftRightStr(getString(R.string.cancel), getString(R.string.agree))
                        .setPositiveButton((dialog, which) -> {
                            // If there is no network the dialog stays open and nothing is sent.
                            if (NetworkUtils.isNetwork(mContext)) {
                                dialog.dismiss();
                                operateReqModel.setApplyId(dataList.get(position).getApplyId());
                                operatePresenter.agreeApproval(position, operateReqModel);
                            }
                        }).show());

                tvRefuse.setOnClickListener(view -> new CustomDialog
                        .Builder(ApprovalDetailAct.this)
                        .setTitle(String.format("是否拒绝%s  %s\n参加此次活动", dataList.get(position).getAuthName(), dataList.get(position).getMobile()))
                        .setLeftRightStr(getString(R.string.cancel), getString(R.string.refuse))
                        .setPositiveButton((dialog, which) -> {
                            if (NetworkUtils.isNetwork(mContext)) {
                                dialog.dismiss();
                                operateReqModel.setApplyId(dataList.get(position).getApplyId());
                                operatePresenter.rejectApproval(position, operateReqModel);
                            }
                        }).show());
            }
        };
        rvContent.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 软键盘的搜索点击监听
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returns true for any search action, even with empty text, so the key is consumed;
            // only non-empty text hides the keyboard and starts a refresh.
            boolean isSearch = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏软件盘
                String searchStr = etSearch.getText().toString();
                if (searchStr.length() != 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    if (NetworkUtils.isNetwork(ApprovalDetailAct.this)) {
                        // autoRefresh fires onRefresh, which calls refresh and picks up the typed
                        // keywords.
                        layoutRefresh.autoRefresh();
                    }

                }
                isSearch = true;
            }
            return isSearch;
        });

        SoftKeyBoardListener.setListener(ApprovalDetailAct.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                String content = etSearch.getText().toString();
                if (content.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // The clear icon hides whenever the keyboard hides, whatever the text.
                ivClear.setVisibility(View.INVISIBLE);
            }
        });

        ivClear.setOnClickListener(view -> {
            // Clearing the text does not reload the list; the old results stay until the next
            // refresh.
            etSearch.setText("");
            ivClear.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * 刷新
     */
    private void refresh(RefreshLayout refreshLayout) {
        // Keywords are set only here and in successOperate, so a page fetched by loadMore uses the
        // keywords of the last refresh.
        reqModel.setKeywords(etSearch.getText().toString());

        pageNo = 1;
        // Cleared before the request so that the addAll in successDetail starts from an empty
        // list.
        dataList.clear();
        reqModel.setPageNo(pageNo);
        detailPresenter.approvalDetail(reqModel);
    }

    /**
     * 加载更多
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // Raised before the request; fail steps it back if the request does not succeed.
        pageNo++;
        reqModel.setPageNo(pageNo);
        detailPresenter.approvalDetail(reqModel);
    }

    @OnClick(R.id.iv_clear)
    public void onViewClicked() {
        ivClear.setVisibility(View.INVISIBLE);
        etSearch.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields bound in onCreate.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void successDetail(int total, List<ApplyApprovalDetailRespModel.ListBean> infoList) {
        mTotal = total;
        tvInfo.setText(String.format("总人数:%s人", total));

        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();

        // After a refresh the list was already cleared, so page 1 replaces the rows and later
        // pages extend them.
        dataList.addAll(infoList);
        adapter.notifyDataSetChanged();
        rvContent.setVisibility(View.VISIBLE);
        // For example, a full page of 20 rows removes the footer, while 7 rows or 0 rows add it to
        // mark the end of the data.
        if (infoList.size() < 20) {
            rvContent.addFooterView(footerView);
        } else {
            rvContent.removeFooterView();
        }
    }

    @Override
    public void fail(String failStr) {
        // Only a load-more page is rolled back; page 1 never drops below 1.
        if (pageNo > 1) {
            pageNo--;
        }
        // Both spinners are stopped because the same fail path serves refresh and load-more.
        try {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void successOperate(int position, String msg) {
        // With exactly 20 rows, the loaded rows are cleared and the first page is requested again
        // with the current keywords, and its rows go through successDetail.
        if (dataList.size() == 20) {
            reqModel.setKeywords(etSearch.getText().toString());

            pageNo = 1;
            reqModel.setPageNo(pageNo);
            dataList.clear();
            adapter.notifyDataSetChanged();
            detailPresenter.approvalDetail(reqModel);
        } else {
            // With more than one row, the row is removed locally and the count lowered; for
            // example, 5 rows with a total of 12 become 4 rows with a total of 11.
            if (dataList.size() > 1) {
                dataList.remove(position);
                adapter.notifyDataSetChanged();
                mTotal--;
                tvInfo.setText(String.format("总人数:%s人", mTotal));
            } else {
                // The last row was handled, so the list is hidden and the count shows 0.
                mTotal = 0;
                tvInfo.setText(String.format("总人数:%s人", 0));
                rvContent.setVisibility(View.GONE);

                // Result code 1001 reaches the starting activity when this one finishes.
                setResult(1001);
            }
        }

        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void failOperate(String errorMsg) {
        // Blank error messages produce no toast.
        if (!StringUtils.isBlank(errorMsg)) {
            ToastUtils.showShortCenterToast(errorMsg);
        }
    }
}
