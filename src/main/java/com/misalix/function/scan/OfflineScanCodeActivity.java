/*
 * Lets the user look up one team member by phone number or by code, then open the delivery screen
 * for that member. onCreate binds the views, builds the list and its empty state, and wires the
 * listeners. The keyboard's search action sends a query through UserInTeamPresenterImpl, which
 * reports back through onGetUserInTeam or fail. The searchType field is set by the two drop-down
 * options and decides which of the two query arguments receives the typed text. A successful reply
 * replaces the list with a single entry, and tapping it forwards that member to
 * ScanCodeInvoiceActivity unless its id matches SpfUtils.getUserId.
 */
package com.misalix.function.scan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.laoluo.shapewidget.RadiusEditText;
import com.misalix.R;
import com.misalix.adapter.scan.OfflineScanToWhomAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.scan.UserInTeamRespModel;
import com.misalix.net.imp.scan.UserInTeamContract;
import com.misalix.net.imp.scan.UserInTeamPresenterImpl;
import com.misalix.utils.KeyboardUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下发货的二维码添加要发货的经销商
 */
public class OfflineScanCodeActivity extends BaseActivity implements UserInTeamContract.UserInTeamView {

    @BindView(R.id.ret_offline_scan_search)
    RadiusEditText retSnailSearch;
    @BindView(R.id.rv_offline_scan)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_select_search_type)
    LinearLayout llSelectSearchType;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.iv_search_arrow)
    ImageView ivSearchArrow;
    @BindView(R.id.view_select_search_pop_bg)
    View viewPopBg;
    @BindView(R.id.cl_select_search_block)
    ConstraintLayout clSelectSearchBlock;
    @BindView(R.id.tv_select_phone)
    TextView tvSelectPhone;
    @BindView(R.id.iv_select_phone)
    ImageView ivSelectPhone;
    @BindView(R.id.tv_select_code)
    TextView tvSelectCode;
    @BindView(R.id.iv_select_code)
    ImageView ivSelectCode;

    private Unbinder mUnbinder;
    private UserInTeamPresenterImpl userInTeamPresenter;
    private OfflineScanToWhomAdapter mAdapter;
    private List<UserInTeamRespModel> userInTeamRespModels;
    /**
     * Written only by the two drop-down options and read only when a search is sent.
     */
    private int searchType = 0;//0:根据电话搜索 1：根据编号搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks the views up in the
        // window.
        setContentView(R.layout.activity_offline_scan_code);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.distributor_delivery);
        setRightText(R.string.scan_code_record);
        // The list and presenter exist before any listener is attached, so a search or a reply
        // never meets a null field.
        userInTeamRespModels = new ArrayList<>();
        userInTeamPresenter = new UserInTeamPresenterImpl(this);
        // initAdapter must run before emptyView, which sets the empty view on mAdapter.
        initAdapter();
        emptyView();
        onClick();
    }

    private void onClick() {
        // Only the search action triggers a query; other editor actions pass through untouched.
        retSnailSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(OfflineScanCodeActivity.this);
                // Closes the type drop-down in case it was open while the user typed.
                isSelectOpen(false);
                if (!StringUtils.isEmpty(retSnailSearch.getText())) {
                    // The typed text goes to the first argument for searchType 0 and to the second
                    // for 1, with null in the other; for example, searchType 1 with "A12" calls
                    // getUserInTeam(null, "A12").
                    userInTeamPresenter.getUserInTeam(searchType == 0 ? retSnailSearch.getText().toString() : null, searchType == 1 ? retSnailSearch.getText().toString() : null);
                } else {
                    // Empty input shows a prompt instead of sending a request.
                    ToastUtils.showShortToast(getString(R.string.scan_input_phone_code));
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
        llSelectSearchType.setOnClickListener(v -> {
            isSelectOpen(true);
        });
        tvSelectPhone.setOnClickListener(v -> {
            // Selecting phone shows its check mark, hides the code one, copies the option's label
            // to the header, closes the drop-down and changes the hint; the code option below
            // mirrors this with searchType 1.
            searchType = 0;
            ivSelectPhone.setVisibility(View.VISIBLE);
            ivSelectCode.setVisibility(View.GONE);
            tvSearchType.setText(tvSelectPhone.getText().toString());
            isSelectOpen(false);
            retSnailSearch.setHint(R.string.scan_search_phone);
        });
        tvSelectCode.setOnClickListener(v -> {
            searchType = 1;
            ivSelectPhone.setVisibility(View.GONE);
            ivSelectCode.setVisibility(View.VISIBLE);
            tvSearchType.setText(tvSelectCode.getText().toString());
            isSelectOpen(false);
            retSnailSearch.setHint(R.string.scan_search_code);
        });
        // Tapping the dimmed background closes the drop-down without changing the search type.
        viewPopBg.setOnClickListener(v -> {
            isSelectOpen(false);
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new OfflineScanToWhomAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInTeamRespModel userInTeamBean = (UserInTeamRespModel) adapter.getItem(0);
            // Ids are compared as strings; a match with the stored user id shows a toast and stops
            // there, and any other id is passed to ScanCodeInvoiceActivity as a Parcelable under
            // "UserInTeamBean".
            if (String.valueOf(userInTeamBean.getId()).equals(SpfUtils.getUserId(OfflineScanCodeActivity.this))) {
                ToastUtils.showShortCenterToast("不能发货给自己");
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("UserInTeamBean", userInTeamBean);
                goToActivity(ScanCodeInvoiceActivity.class, bundle);
            }
        });
    }

    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        goToActivity(ScanCodeRecordActivity.class);
    }

    private void emptyView() {
        // Inflated with no parent; the adapter shows this view while its list is empty, which is
        // the state before the first successful search.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView iv_empty_image = emptyView.findViewById(R.id.iv_empty_image);
        TextView tv_empty_title_tips = emptyView.findViewById(R.id.tv_empty_title_tips);
        TextView tv_empty_content_tips = emptyView.findViewById(R.id.tv_empty_content_tips);

        iv_empty_image.setImageResource(R.mipmap.icon_no_agent_empty);
        tv_empty_title_tips.setText(R.string.no_agent);
        tv_empty_content_tips.setText(R.string.search_shipping_agent);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onGetUserInTeam(BaseModel<UserInTeamRespModel> userInTeamRespModelBaseModel) {
        // Only code 200 updates the list; any other code shows the server message and keeps the
        // current entries.
        if (userInTeamRespModelBaseModel.getCode() == 200) {
            // Clearing first means each successful search shows exactly one entry and replaces the
            // previous result.
            userInTeamRespModels.clear();
            // Seven fields of the reply's data are copied into a fresh model, and that model is
            // what a later tap passes on.
            UserInTeamRespModel userInTeamBean = new UserInTeamRespModel();
            userInTeamBean.setId(userInTeamRespModelBaseModel.getData().getId());
            userInTeamBean.setName(userInTeamRespModelBaseModel.getData().getName());
            userInTeamBean.setCode(userInTeamRespModelBaseModel.getData().getCode());
            userInTeamBean.setPhone(userInTeamRespModelBaseModel.getData().getPhone());
            userInTeamBean.setPicture(userInTeamRespModelBaseModel.getData().getPicture());
            userInTeamBean.setLevelId(userInTeamRespModelBaseModel.getData().getLevelId());
            userInTeamBean.setLevelName(userInTeamRespModelBaseModel.getData().getLevelName());
            userInTeamRespModels.add(userInTeamBean);
            mAdapter.setList(userInTeamRespModels);
        } else {
            ToastUtils.showShortCenterToast(userInTeamRespModelBaseModel.getMessage());
        }
    }

    @Override
    public void fail(String msg) {
        // Request failures only show the message; the list is left as it was.
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        // Supplies this activity as the context the presenter's view contract asks for.
        return this;
    }

    /**
     * Opening shows the dim background and the option block and turns the arrow by 180 degrees;
     * closing turns it back to 0 and hides both views.
     */
    private void isSelectOpen(boolean isOpen) {
        if (isOpen) {
            viewPopBg.setVisibility(View.VISIBLE);
            clSelectSearchBlock.setVisibility(View.VISIBLE);
            ivSearchArrow.animate().rotation(180);
        } else {
            ivSearchArrow.animate().rotation(0);
            viewPopBg.setVisibility(View.GONE);
            clSelectSearchBlock.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding once here clears the bound view fields; mUnbinder is null only if onCreate
        // never reached the bind call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
