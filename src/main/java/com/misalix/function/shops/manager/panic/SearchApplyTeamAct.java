/*
 * Searches the team members whose registrations can be approved for one activity, and shows them
 * 20 per page in a pull-to-refresh list. Refresh and load-more both write the page number and the
 * search text into one shared reqModel and call TeamPerformPresenter.getApplyTeamList. The results
 * come back through successList, which appends to dataList and sets the paging state, or failList,
 * which rolls back pageNo. A search from the keyboard or the search button triggers autoRefresh,
 * so it follows the same refresh path. Tapping a row opens ApplyInfoAct with the activity id and
 * that row's approver id.
 */
package com.misalix.function.shops.manager.panic;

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
import com.misalix.base.BaseActivity;
import com.misalix.model.req.ApplyTeamApproveReqModel;
import com.misalix.model.resp.ApplyTeamApproveRespModel;
import com.misalix.model.resp.ApplyTeamReportModel;
import com.misalix.net.imp.shops.manage.panic.team.TeamPerformContract;
import com.misalix.net.imp.shops.manage.panic.team.TeamPerformPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索可审批的团队成员
 */

public class SearchApplyTeamAct extends BaseActivity implements TeamPerformContract.IView{
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    private Bundle bundle;
    private TeamPerformPresenter performPresenter;
    /**
     * A single request object is reused for every call, with its page and keyword overwritten each
     * time.
     */
    private ApplyTeamApproveReqModel reqModel;
    /**
     * Holds the last page requested. failList steps it back when a load-more fails.
     */
    private int pageNo = 1;
    private CommonRecycleviewAdapter adapter;
    /**
     * The adapter holds this same list, so it must be cleared and appended to, never replaced.
     */
    private List<ApplyTeamApproveRespModel.ListBean> dataList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    /**
     * Shown under the list once a page comes back with fewer than 20 items, to mark the end of the
     * results.
     */
    private View footerView;
    private long activityId;
    private Unbinder mUnbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_apply_team);
        mUnbinder = ButterKnife.bind(this);
        performPresenter = new TeamPerformPresenter(this);
        if (getIntent() != null && getIntent().getExtras() != null){
            activityId = getIntent().getExtras().getLong("activityId");
        }
        // Must run after ButterKnife.bind, because it wires listeners on the bound views.
        iniData();
    }


    private void iniData() {
        reqModel = new ApplyTeamApproveReqModel();
        reqModel.setActivityId(activityId);
        reqModel.setPageNo(pageNo);
        // The page size of 20 must match the 20 that successList compares against to decide
        // whether more pages exist.
        reqModel.setPageSize(20);
        dataList = new ArrayList<>();
        layoutRefresh.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        layoutRefresh.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));

        // One bundle is shared by all row taps; approveUserId is overwritten on each tap, so the
        // last tap's id is the one sent.
        bundle = new Bundle();
        bundle.putLong("activityId", activityId);
        rvContent.setLayoutManager(new LinearLayoutManager(SearchApplyTeamAct.this, LinearLayoutManager.VERTICAL, false));
        footerView = LayoutInflater.from(SearchApplyTeamAct.this).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new CommonRecycleviewAdapter<ApplyTeamApproveRespModel.ListBean>(dataList, SearchApplyTeamAct.this, R.layout.item_apply_approval) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                View lineView = holder.getView(R.id.view_line);
                ImageView ivFinish = holder.getView(R.id.iv_finish);
                TextView tvMyPerformance = holder.getView(R.id.tv_my_performance);
                TextView tvMyUnapproved = holder.getView(R.id.tv_my_unapproved);
                TextView tvMyApproved = holder.getView(R.id.tv_my_approved);
                // The divider is hidden on the first row only.
                lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                tvMyApproved.setText("已审批:" + dataList.get(position).getApprovedNum());
                tvMyUnapproved.setText("未审批:" + dataList.get(position).getUnapprovedNum());
                tvMyPerformance.setText(dataList.get(position).getTitle());
                // The finished mark needs at least one approved and none pending. For example, 3
                // approved and 0 pending shows it, but 0 and 0 hides it.
                if (dataList.get(position).getApprovedNum() > 0 && dataList.get(position).getUnapprovedNum() == 0){
                    //全部审批完了
                    ivFinish.setVisibility(View.VISIBLE);
                }else {
                    ivFinish.setVisibility(View.GONE);
                }
            }
        };
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bundle.putLong("approveUserId", dataList.get(position).getApproveUserId());
                goToActivity(ApplyInfoAct.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is shown only while the box holds text.
                if (charSequence.toString().length() > 0){
                    ivClear.setVisibility(View.VISIBLE);
                }else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled and consumed. Pressing it with empty text is still
            // consumed but starts no request.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                if (etSearch.getText().toString().length() != 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    if (NetworkUtils.isNetwork(SearchApplyTeamAct.this)) {
                        // autoRefresh fires the refresh listener, which resets to page 1 with the
                        // current text.
                        layoutRefresh.autoRefresh();
                    }
                }
                return true;
            }
            return false;
        });
        SoftKeyBoardListener.setListener(SearchApplyTeamAct.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (etSearch.getText().toString().length() > 0){
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // The clear button always hides when the keyboard closes; keyBoardShow brings it
                // back only if there is text.
                ivClear.setVisibility(View.INVISIBLE);
            }
        });
    }


    private void loadMore(RefreshLayout refreshLayout) {
        // The page is incremented before the request. If the request fails, failList undoes the
        // increment so the same page is asked for again.
        pageNo += 1;
        reqModel.setPageNo(pageNo);
        reqModel.setKeyword(etSearch.getText().toString());
        performPresenter.getApplyTeamList(reqModel);
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        // Old results are removed and the list redrawn before the request, so a new search never
        // shows stale rows.
        dataList.clear();
        adapter.notifyDataSetChanged();
        reqModel.setPageNo(pageNo);
        reqModel.setKeyword(etSearch.getText().toString());
        performPresenter.getApplyTeamList(reqModel);
    }


    @OnClick({R.id.tv_search, R.id.iv_close, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // The request needs both a network connection and DoubleClickUtils.check()
                // returning false, as well as non-empty text.
                if (NetworkUtils.isNetwork(SearchApplyTeamAct.this) && !DoubleClickUtils.check()) {
                    if (etSearch.getText().toString().length() > 0) {
                        layoutRefresh.autoRefresh();
                    }
                }

                break;
            case R.id.iv_clear:
                ivClear.setVisibility(View.INVISIBLE);
                // Clearing the text also runs onTextChanged, which hides the button; it does not
                // start a new search.
                etSearch.setText("");
                break;
            case R.id.iv_close:
                backOnClick();
                break;
        }
    }



    @Override
    protected boolean hasTitle() {
        return false;
    }



    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void successList(List<ApplyTeamApproveRespModel.ListBean> data) {
        // Both are finished because the result may answer either a refresh or a load-more.
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        dataList.addAll(data);
        // Load-more stays enabled only after a full page. For example, 20 items keeps it on, while
        // 13 turns it off and adds the footer.
        layoutRefresh.setEnableLoadMore(data.size() == 20);
        if (data.size() < 20){
            rvContent.addFooterView(footerView);
        }else {
            rvContent.removeFooterView();
        }
        // The empty view depends on the whole accumulated list, not only the page just received.
        layoutEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        rvContent.setEnterAnimation(SearchApplyTeamAct.this, pageNo);
    }

    @Override
    public void failList(String err) {
        // Page 1 is never rolled back. For example, if a load-more for page 3 fails, pageNo
        // returns to 2 and the next load-more asks for page 3 again.
        if (pageNo > 1) {
            pageNo -= 1;
        }
        try{
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The report callbacks belong to the shared view interface; this screen does nothing with
     * them.
     */
    @Override
    public void successReport(ApplyTeamReportModel data) {

    }

    @Override
    public void failReport(String err) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding made in onCreate.
        if (mUnbinder != null){
            mUnbinder.unbind();
        }
    }
}
