/*
 * Shows a paged list of sign-ups for one activity, split into an unapproved tab and an approved
 * tab, each with its own list, adapter, footer and page counter. onCreate builds one shared
 * request model and asks the presenter for the first unapproved page. Later requests come from
 * pull-to-refresh, load-more, the keyboard search action and tab clicks, and each of these copies
 * the current search text into that same model before calling the presenter. The presenter answers
 * through successList or failList with the tab code it was asked for, and the field status decides
 * which tab's data is kept and shown.
 */
package com.misalix.function.shops.manager.panic;

import android.content.Context;
import android.graphics.Typeface;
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
import com.misalix.base.BaseActivity;
import com.misalix.model.req.ApplyInfoReqModel;
import com.misalix.model.resp.ApplyInfoRespModel;
import com.misalix.net.imp.shops.manage.panic.team.ApplyInfoContract;
import com.misalix.net.imp.shops.manage.panic.team.ApplyInfoPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.NetworkUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.XCRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ApplyInfoAct
 * @Description 报名详情页面
 */
public class ApplyInfoAct extends BaseActivity implements ApplyInfoContract.IView {
    /**
     * Shared by every request; after onCreate only the page number and keyword change, so the tab
     * code passed to the presenter, not this model, tells the two lists apart.
     */
    private ApplyInfoReqModel reqModel;
    private Unbinder mUnbinder;
    private long activityId;
    private long approveUserId;
    private ApplyInfoPresenter applyInfoPresenter;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_unapproved)
    TextView tvUnapproved;
    @BindView(R.id.tv_approved)
    TextView tvApproved;
    @BindView(R.id.rv_unapproved)
    XCRecyclerView rvUnapproved;
    @BindView(R.id.rv_approved)
    XCRecyclerView rvApproved;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private View footerViewUnapproved, footerViewApproved;
    private CommonRecycleviewAdapter<ApplyInfoRespModel.ListBean> unapprovedAdapter, approvedAdapter;
    private List<ApplyInfoRespModel.ListBean> unapprovedList, approvedList;
    /**
     * Page counters for the unapproved (pageNo1) and approved (pageNo2) tabs; each is raised
     * before a load-more request and stepped back in failList if that request fails.
     */
    private int pageNo1 = 1, pageNo2 = 1;
    //未审核，已审核
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_info);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.registration_info);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getLong returns 0 for a missing key, so a missing extra leaves the id at 0.
            activityId = getIntent().getExtras().getLong("activityId");
            approveUserId = getIntent().getExtras().getLong("approveUserId");
        }
        applyInfoPresenter = new ApplyInfoPresenter(this);
        reqModel = new ApplyInfoReqModel();
        reqModel.setActivityId(activityId);
        reqModel.setApproveUserId(approveUserId);
        reqModel.setPageNo(pageNo1);
        reqModel.setPageSize(20);
        reqModel.setKeyword(etSearch.getText().toString());
        // initData must run before the first request because it creates the two lists that
        // successList appends to.
        initData();
        // Without a network no first request is sent, and the page stays empty until the user
        // refreshes.
        if (NetworkUtils.isNetwork(this)) {
            applyInfoPresenter.getApplyInfoList(0, reqModel);
        }
    }

    private void initData() {
        etSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});
        approvedList = new ArrayList<>();
        unapprovedList = new ArrayList<>();
        // Both gestures act on whichever tab status selects at the moment they fire.
        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        rvUnapproved.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Shown under a list once a page comes back shorter than the page size; each list inflates
        // its own footer because a view can have only one parent.
        footerViewUnapproved = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvUnapproved, false);
        rvApproved.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        footerViewApproved = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvApproved, false);
        unapprovedAdapter = new CommonRecycleviewAdapter<ApplyInfoRespModel.ListBean>(unapprovedList, this, R.layout.item_apply_info) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvPhoneNum = holder.getView(R.id.tv_phone_num);
                TextView tvFee = holder.getView(R.id.tv_fee);
                tvName.setText(unapprovedList.get(position).getUserName());
                tvPhoneNum.setText(unapprovedList.get(position).getUserMobile());
                // For example an amount of 1234.5 is shown as ¥1,234.50, with grouping commas and
                // always two decimals.
                tvFee.setText(new DecimalFormat("¥#,##0.00").format(unapprovedList.get(position).getAmount()));
            }
        };
        approvedAdapter = new CommonRecycleviewAdapter<ApplyInfoRespModel.ListBean>(approvedList, this, R.layout.item_apply_info) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvPhoneNum = holder.getView(R.id.tv_phone_num);
                TextView tvFee = holder.getView(R.id.tv_fee);
                tvName.setText(approvedList.get(position).getUserName());
                tvPhoneNum.setText(approvedList.get(position).getUserMobile());
                tvFee.setText(new DecimalFormat("¥#,##0.00").format(approvedList.get(position).getAmount()));
            }
        };
        rvUnapproved.setAdapter(unapprovedAdapter);
        rvApproved.setAdapter(approvedAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button follows the text: shown for any text, and hidden but still
                // taking its space when the box is empty.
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

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean flag = false;
            // Only the search action is consumed; an empty search box hides no keyboard and sends
            // no request, and other actions fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearch.getText().toString().length() != 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏键盘
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    if (NetworkUtils.isNetwork(ApplyInfoAct.this)) {
                        // autoRefresh starts the refresh animation and calls refresh, which
                        // reloads the selected tab from page 1 with the new keyword.
                        layoutRefresh.autoRefresh();
                    }
                }
                flag = true;
            }
            return flag;
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (etSearch.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard also hides the clear button even when text remains; showing
                // it again restores the button if there is text.
                ivClear.setVisibility(View.INVISIBLE);
            }
        });
        ivClear.setOnClickListener(v -> {
            // Clearing the text sends no request; the list keeps its current rows until the next
            // refresh.
            etSearch.setText("");
            ivClear.setVisibility(View.INVISIBLE);
        });
    }

    //刷新
    private void refresh(RefreshLayout refreshLayout) {
        // Resets the selected tab to page 1 and empties its list before asking, so the reply fills
        // it from scratch; the keyword is read anew each time.
        reqModel.setKeyword(etSearch.getText().toString());
        if (status == 0) {
            pageNo1 = 1;
            unapprovedList.clear();
            reqModel.setPageNo(pageNo1);
            applyInfoPresenter.getApplyInfoList(0, reqModel);

        } else {
            pageNo2 = 1;
            approvedList.clear();
            reqModel.setPageNo(pageNo2);
            applyInfoPresenter.getApplyInfoList(1, reqModel);
        }
    }

    //加载
    private void loadMore(RefreshLayout refreshLayout) {
        reqModel.setKeyword(etSearch.getText().toString());
        // Pre-increment: on the unapproved tab with pageNo1 at 1, this asks for page 2 and leaves
        // pageNo1 at 2 before any reply arrives.
        if (status == 0) {
            reqModel.setPageNo(++pageNo1);
            applyInfoPresenter.getApplyInfoList(0, reqModel);
        } else {
            reqModel.setPageNo(++pageNo2);
            applyInfoPresenter.getApplyInfoList(1, reqModel);
        }
    }

    @Override
    public void successList(int listStatus, List<ApplyInfoRespModel.ListBean> dataList) {
        // Both spinners are stopped on every reply, whichever gesture started the request.
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        // A reply for the tab that is no longer selected is dropped; selecting that tab again
        // refreshes it.
        if (listStatus != status) {
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        if (status == 1) {
            approvedList.addAll(dataList);
            rvApproved.setEnterAnimation(this, pageNo2);
            // A page shorter than the 20 requested in onCreate is taken as the last one; for
            // example 35 approved records give 20 on page 1 (footer removed) and 15 on page 2
            // (footer added).
            if (dataList.size() < 20) {
                rvApproved.addFooterView(footerViewApproved);
            } else {
                rvApproved.removeFooterView();
            }
            // The list and the empty text are toggled together, so after a reply exactly one of
            // them is visible for the selected tab.
            rvApproved.setVisibility(approvedList.isEmpty() ? View.GONE : View.VISIBLE);
            tvEmpty.setVisibility(approvedList.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            unapprovedList.addAll(dataList);
            rvUnapproved.setEnterAnimation(this, pageNo1);
            if (dataList.size() < 20) {
                rvUnapproved.addFooterView(footerViewUnapproved);
            } else {
                rvUnapproved.removeFooterView();
            }
            rvUnapproved.setVisibility(unapprovedList.isEmpty() ? View.GONE : View.VISIBLE);
            tvEmpty.setVisibility(unapprovedList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void failList(int listStatus, String msg) {
        // A failure stops the spinners and steps back the page counter of the tab it was asked
        // for after a failed load-more; lists stay as they were.
        if (listStatus == 0 && pageNo1 > 1) {
            pageNo1--;
        } else if (listStatus == 1 && pageNo2 > 1) {
            pageNo2--;
        }
        // Exceptions from stopping the spinners are caught and printed, so this method does not
        // pass them on to its caller.
        try {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_unapproved, R.id.tv_approved})
    public void onViewClicked(View view) {
        // The keyword is copied here, and refresh copies it again when autoRefresh runs.
        reqModel.setKeyword(etSearch.getText().toString());
        tvEmpty.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.tv_unapproved:
                // A click on the tab already selected, or one that DoubleClickUtils.check() flags,
                // changes nothing; otherwise the other list is hidden, the new tab shows whatever
                // rows it kept, and autoRefresh reloads it from page 1.
                if (status == 1 && !DoubleClickUtils.check()) {
                    rvApproved.setVisibility(View.GONE);
                    rvUnapproved.setVisibility(unapprovedList.isEmpty() ? View.GONE : View.VISIBLE);
                    status = 0;
                    // status must be set before autoRefresh, since refresh picks the tab from it
                    // and successList drops replies whose tab code differs.
                    layoutRefresh.autoRefresh();
                }
                break;
            case R.id.tv_approved:
                if (status == 0 && !DoubleClickUtils.check()) {
                    rvUnapproved.setVisibility(View.GONE);
                    rvApproved.setVisibility(approvedList.isEmpty() ? View.GONE : View.VISIBLE);
                    status = 1;
                    layoutRefresh.autoRefresh();
                }
                break;
        }
        // Styling runs after every click, so the selected tab is bold in black_20 and the other
        // plain in black_99.
        tvApproved.setTextColor(GetColorUtil.getColor(this, status == 1 ? R.color.black_20 : R.color.black_99));
        tvApproved.setTypeface(status == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvUnapproved.setTextColor(GetColorUtil.getColor(this, status == 1 ? R.color.black_99 : R.color.black_20));
        tvUnapproved.setTypeface(status == 1 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate; after this the bound view fields are null.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public Context getContext() {
        // Hands the activity to the presenter as its context.
        return this;
    }

}
