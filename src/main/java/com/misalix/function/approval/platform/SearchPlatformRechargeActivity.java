/*
 * Search screen for platform recharge records. The user types a keyword and presses the keyboard's
 * search key, and the presenter fetches matching records page by page into a RecyclerView inside a
 * pull-to-refresh layout. Search, pull-to-refresh and load-more all call
 * searchPlatformRechargeList with the stored keyWord and the shared pageNo. The presenter answers
 * through onSearchPlatformRechargeList or fail. A new search or refresh resets pageNo to 1 before
 * asking, and each successful response moves it on to the next page. A clear icon and a cancel
 * button sit beside the search field.
 */
package com.misalix.function.approval.platform;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.platform.InitiatePlatformRechargeAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.platform.InitiatePlatformRechargeRespModel;
import com.misalix.model.resp.platform.PlatformRechargesStatisticsRespModel;
import com.misalix.net.imp.approval.InitiatePlatformRechargeContract;
import com.misalix.net.imp.approval.InitiatePlatformRechargePresenterImpl;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;

import java.util.List;

public class SearchPlatformRechargeActivity extends BaseActivity implements InitiatePlatformRechargeContract.InitiatePlatformRechargeView {

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.rfl_search_platform_recharge)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_search_platform_recharge)
    RecyclerView mRecyclerView;

    private Unbinder mUnbinder;

    /**
     * Page to request next: it starts at 1 and is reset by search and refresh. It is raised only
     * on a successful response, so a failed load-more asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * A response with fewer rows than this marks the end of the results.
     */
    private static final int pageSize = 10;
    /**
     * Keyword of the last submitted search. Refresh and load-more reuse it rather than the field's
     * current text, so edits that are not yet submitted don't change paging.
     */
    private String keyWord;

    private InitiatePlatformRechargeAdapter mAdapter;

    private InitiatePlatformRechargePresenterImpl mPlatformRechargePresenter;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_platform_recharge);
        // Views must be bound before initWidget and initAdapter, which attach listeners to them.
        mUnbinder = ButterKnife.bind(this);

        initWidget();
        // The presenter is created here, after the editor listener that uses it is attached. This
        // works because the listener reads mPlatformRechargePresenter only when the user submits a
        // search.
        initAdapter();
    }

    private void initWidget() {

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon tracks whether the field has text. Tapping ivClear sets the text
                // to an empty string, which lands here and hides the icon again.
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

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it even
                // when the field is empty, in which case no request is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText().toString().length() != 0) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // The search key comes from the visible keyboard, so toggling the soft
                        // input here hides it.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        // Without a network, keyWord and pageNo are left unchanged and only a
                        // toast is shown.
                        if (NetworkUtils.isNetwork(SearchPlatformRechargeActivity.this)) {
                            pageNo = 1;
                            keyWord = etSearch.getText().toString();
                            mPlatformRechargePresenter.searchPlatformRechargeList(keyWord, pageNo, pageSize);
                        } else {
                            ToastUtils.showShortToast(getString(R.string.network_fail));
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // While the keyboard is hidden, the clear icon stays invisible even if there is text. It
        // reappears when the keyboard shows and the field is not empty.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                if (etSearch.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                ivClear.setVisibility(View.INVISIBLE);
            }
        });

        ivClear.setOnClickListener(v -> {
            etSearch.setText("");
        });
        tvCancel.setOnClickListener(v -> {
            backOnClick();
        });
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        mPlatformRechargePresenter = new InitiatePlatformRechargePresenterImpl(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new InitiatePlatformRechargeAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setPageType(1);
    }

    @Override
    public void onSearchPlatformRechargeList(InitiatePlatformRechargeRespModel pageModel) {
        // After onDestroy, unbinding has set the bound views to null, so a response that arrives
        // late is dropped here.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.finishRefresh();

        List<InitiatePlatformRechargeRespModel.ListBean> list = pageModel.getList();

        // Page 1 replaces the list and turns load-more back on, since emptyView may have turned it
        // off. Later pages are appended, and the load-more footer closes after a 100 ms delay.
        if (pageNo == 1) {
            mAdapter.setList(list);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        // Example with pageSize 10: page 1 with no rows shows the empty view. Page 1 with 10 rows
        // leaves load-more open, and pageNo becomes 2. Page 2 with 4 rows is appended, load-more
        // is marked as having no more data, and pageNo becomes 3.
        if ((list == null || list.size() <= 0) && pageNo == 1) {
            emptyView();
        } else {
            if (list == null || list.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        pageNo++;
    }

    private void refresh(RefreshLayout refreshLayout) {
        // Refresh restarts from page 1 with the stored keyword, so its response replaces the list.
        pageNo = 1;

        mPlatformRechargePresenter.searchPlatformRechargeList(keyWord, pageNo, pageSize);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Uses pageNo as the last successful response left it, so it asks for the page after the
        // last one shown.
        mPlatformRechargePresenter.searchPlatformRechargeList(keyWord, pageNo, pageSize);
    }

    @Override
    public void fail(String msg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }


    /**
     * Clears the rows and installs a "nothing found" empty view. It is reached only with pageNo at
     * 1, so load-more ends up disabled.
     */
    private void emptyView() {
        mAdapter.setList(null);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);

        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        TextView tv_empty_desc = emptyView.findViewById(R.id.tv_empty_content_tips);

        ivEmpty.setImageResource(R.mipmap.img_search_empty);
        tvEmptyTitle.setText(R.string.no_search_content);
        tv_empty_desc.setText(R.string.try_search_other_content);

        mAdapter.setEmptyView(emptyView);
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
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

    /**
     * Remaining contract callbacks for the presenter's other requests; this screen does not act on
     * them.
     */
    @Override
    public void onPlatformRechargeList(InitiatePlatformRechargeRespModel pageModel) {

    }

    @Override
    public void onPlatformRechargesStatistics(BaseModel<PlatformRechargesStatisticsRespModel> respModel) {

    }


    @Override
    public void onSubmitPlatformRecharge(BaseModel model) {

    }
}
