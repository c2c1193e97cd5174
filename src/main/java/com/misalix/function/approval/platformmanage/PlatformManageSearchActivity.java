/*
 * Searches expense orders by keyword and shows them in a paged pull-to-refresh list, where each
 * row can be rejected or added to the platform. Typing only stores the keyword; the search key,
 * the search button or a pull runs refresh, which resets to page 1 and asks the approve presenter
 * for a page. Each reply lands in onExpenseOrderPage, which replaces or appends rows, shows an
 * empty view or closes paging, then advances pageNo. Row actions go through a confirm dialog to
 * the operate presenter. A successful add reloads page 1 and posts two LiveEventBus events.
 */
package com.misalix.function.approval.platformmanage;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.approval.FeeApprovalAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.ExpenseOrderDetailRespBean;
import com.misalix.model.resp.ExpenseOrderPageRespModel;
import com.misalix.net.imp.approval.ExpenseApproveContract;
import com.misalix.net.imp.approval.ExpenseApprovePresenterImpl;
import com.misalix.net.imp.approval.ExpenseOperateContract;
import com.misalix.net.imp.approval.ExpenseOperatePresenterImpl;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

public class PlatformManageSearchActivity extends BaseActivity implements ExpenseApproveContract.ExpenseApproveView, ExpenseOperateContract.ExpenseOperateView {
    @BindView(R.id.iv_back_platform_search)
    ImageView ivBack;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private Unbinder mUnbinder;
    private FeeApprovalAdapter mAdapter;
    @BindView(R.id.rfl_search_platform_manage)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_search_platform_manage)
    RecyclerView mRecyclerView;

    //    获取数据
    private ExpenseApprovePresenterImpl mExpenseApprovePresenter;
    /**
     * Next page to request: refresh sets it to 1 and each reply increments it, so loadMore asks
     * for the page after the last one received.
     */
    private int pageNo = 1;
    /**
     * Status filter passed to the adapter and to every page request; nothing here changes it from
     * 0.
     */
    private int mPageStatus = 0;
    /**
     * Page size; a reply shorter than this means the list has ended.
     */
    private static final int pageSize = 10;
    /**
     * Mirrors the search field; it stays null until the text first changes, so a search before any
     * typing sends null.
     */
    private String keyWord;
    private ExpenseOperatePresenterImpl mExpenseOperatePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_manage_search);
        mUnbinder = ButterKnife.bind(this);
        initWidget();
        initAdapter();
        // Created after initAdapter, whose row handlers use it only later, when a dialog is
        // confirmed.
        mExpenseOperatePresenter = new ExpenseOperatePresenterImpl(this);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    private void initWidget() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field has text.
                if (s.toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
            }
        });

        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // An empty field ignores the search key, but the action is still consumed by
                // returning true.
                if (etSearch.getText().toString().length() != 0) {
                    //  隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard state; this runs from the keyboard's own
                    // search key, when the keyboard is up, so the toggle hides it.
                    imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
                    //  执行搜索
                    if (NetworkUtils.isNetwork(this)) {
                        //  刷新列表
                        pageNo = 1;
                        // autoRefresh shows the pull animation and runs refresh, which also resets
                        // pageNo.
                        mRefreshLayout.autoRefresh();
                    } else {
                        ToastUtils.showShortToast(getString(R.string.network_fail));
                    }
                }
                return true;
            }
            // Any other editor action falls through to default handling.
            return false;
        });

        //  监听键盘
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (etSearch.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard always hides the clear icon; showing it again restores the
                // icon only if text remains.
                ivClear.setVisibility(View.INVISIBLE);
            }
        });

        // Clearing the text also runs the watcher, so keyWord becomes empty and the icon is
        // hidden.
        ivClear.setOnClickListener(v -> etSearch.setText(""));
        ivBack.setOnClickListener(v -> backOnClick());
        tvSearch.setOnClickListener(v -> {
            // Same refresh path as the search key, but without the network check or hiding the
            // keyboard.
            mRefreshLayout.autoRefresh();
        });
    }

    private void initAdapter() {
        // Both gestures lead to the same presenter call; only refresh resets pageNo first.
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        mExpenseApprovePresenter = new ExpenseApprovePresenterImpl(this);
        // 初始化list
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new FeeApprovalAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row data is read at click time from the adapter's current list by position.
            ExpenseOrderPageRespModel.ListBean item = (ExpenseOrderPageRespModel.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.rtv_fee_refuse:
                    //  拒绝审核费用
                    new CustomDialog.Builder(this)
                            .setTitle(getString(R.string.about_to_refuse))
                            .setContent("确定拒绝该费用审批")
                            .setLeftRightStr(getString(R.string.me_think_again), getString(R.string.sure))
                            .setPositiveButton((dialog, which) -> {
                                dialog.dismiss();
                                mExpenseOperatePresenter.feeApprovalReject(item.getOrderNo());
                            }).show();
                    break;
                case R.id.rtv_fee_add_platform_submit:
                    //  确认操作
                    new CustomDialog.Builder(this)
                            .setTitle("提醒")
                            .setContent("请确保该笔费用您已收到，后续可以在平台管理统一发起流程")
                            .setLeftRightStr(getString(R.string.later_join), getString(R.string.sure_join))
                            .setPositiveButton((dialog, which) -> {
                                dialog.dismiss();
                                //  确认费用，加入平台
                                mExpenseOperatePresenter.expenseLevel2AddPlatform(item.getOrderNo(), null);
                            })
                            .show();
                    break;
                default:
                    break;
            }
        });
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        // Load more is turned back on because emptyView may have turned it off after an empty
        // first page.
        mRefreshLayout.setEnableLoadMore(true);
        mExpenseApprovePresenter.getExpenseOrderPage(mPageStatus, keyWord, pageNo, pageSize);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Uses pageNo as the last reply left it; for example, after page 1 arrives, pageNo is 2.
        mExpenseApprovePresenter.getExpenseOrderPage(mPageStatus, keyWord, pageNo, pageSize);
    }

    @Override
    public void onExpenseOrderPage(ExpenseOrderPageRespModel respModel) {
        // finishRefresh runs for every reply, whether it is the first page or a later one.
        mRefreshLayout.finishRefresh();
        List<ExpenseOrderPageRespModel.ListBean> data = respModel.getList();
        // Page 1 replaces the rows; a later page appends its rows, unless its list is null.
        if (pageNo == 1) {
            mAdapter.setList(data);
        } else {
            if (data != null) {
                mAdapter.addData(data);
            }
            // Ends the load-more spinner after a 100 ms delay.
            mRefreshLayout.finishLoadMore(100);
        }

        // The empty view is shown when the list is null, or when page 1 has no rows. Example: 7
        // rows on page 1 is fewer than 10, so no further pages are offered, while 10 rows leaves
        // load more on.
        if (null == respModel.getList() || (data.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else {
            if (data.size() < pageSize) {
                //  没有更多数据
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Advanced after every reply, including empty ones.
        pageNo++;
    }

    @Override
    public void onExpenseLevel2AddPlatform(BaseModel respModel) {
        if (respModel.getCode() == 200) {
            // Reloads page 1 straight through the presenter rather than autoRefresh, so no pull
            // animation is shown.
            pageNo = 1;
            mExpenseApprovePresenter.getExpenseOrderPage(mPageStatus, keyWord, pageNo, pageSize);

            ToastUtils.showShortCenterToast("加入成功");

            //  发出通知刷新相关页面
            LiveEventBus.get("refresh_my_approve").post("加入平台提交成功");
            // Posts on two keys for any observers: the first carries a text message, the second a
            // fixed marker.
            LiveEventBus.get("ADD_PLATFORM_SUCCESS").post("AddPlatformSuccess");
        } else {
            // On any non-200 code the server message is shown and the list stays as it is.
            ToastUtils.showShortCenterToast(respModel.getMessage());
        }
    }

    @Override
    public void fail(String msg) {
        // Once onDestroy has unbound the views these fields are null, so a late failure skips the
        // spinner calls.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    private void emptyView() {
        // The rows are cleared before the empty view is set, so the adapter shows that view.
        mAdapter.setList(null);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        TextView tvEmptyContent = emptyView.findViewById(R.id.tv_empty_content_tips);
        ivEmpty.setImageResource(R.mipmap.img_search_empty);
        tvEmptyTitle.setText(R.string.no_search_content);
        tvEmptyContent.setText(R.string.try_search_other_content);

        mAdapter.setEmptyView(emptyView);

        // Runs before pageNo++, so pageNo is still 1 for an empty first page, and load more is
        // turned off.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /*
     * ==========================    非实现接口重写    ==========================
     * */
    @Override
    public void onExpenseOrderDetail(ExpenseOrderDetailRespBean detailRespBean) {

    }

    /**
     * Like onExpenseOrderDetail above, these callbacks only satisfy the two view contracts and do
     * nothing on this screen.
     */
    @Override
    public void expenseReject(BaseModel respModel) {

    }

    @Override
    public void onExpenseOrderAgreeDirect(BaseModel respModel) {

    }

    @Override
    public void expenseLevel2Reject(BaseModel respModel) {

    }

    @Override
    public Context getContext() {
        // Gives the presenters this activity as their context.
        return this;
    }
}
