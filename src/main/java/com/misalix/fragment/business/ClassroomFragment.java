/*
 * Shows one refreshable list of material categories, requested with the argument 2 through
 * MaterialPresenterImpl, and has panels for no network, server error and empty results.
 * onActivityCreated builds the list over the shared dataList and sends the first request only when
 * the network is up. onMaterialTab and fail are the presenter's callbacks, and both update the
 * same bound views. Pull-to-refresh and taps on either error panel send the same request again.
 * Bound fields become null once onDestroyView unbinds, so callbacks that arrive late must check
 * them before use.
 */
package com.misalix.fragment.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.misalix.adapter.ClassRoomAdapter;
import com.misalix.base.BaseFragment;
import com.misalix.model.php.MaterialListRespModel;
import com.misalix.model.php.MaterialTabRespModel;
import com.misalix.net.imp.php.material.MaterialContract;
import com.misalix.net.imp.php.material.MaterialPresenterImpl;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ClassroomFragment extends BaseFragment implements MaterialContract.MaterialView {
    private Unbinder mUnbinder;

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

    private MaterialPresenterImpl classRoomPresenter;

    private ClassRoomAdapter adapter;
    /**
     * The adapter holds this same list object, so onMaterialTab changes it in place and then
     * notifies; reassigning the field after initWidget would leave the adapter showing the old
     * list.
     */
    private List<MaterialTabRespModel.CategoriesBean> dataList;
    private View footerView;
    public static ClassroomFragment newInstance() {
        return new ClassroomFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classroom, null);
        mUnbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWidget();

        // The request is sent only after initWidget, because onMaterialTab writes into dataList,
        // the adapter and the footer views.
        classRoomPresenter = new MaterialPresenterImpl(this);
        if (NetworkUtils.isNetwork(mContext)) {
            // The argument 2 is passed as it stands; MaterialFragment passes 1 to the same call.
            classRoomPresenter.materialTab(2);
        } else {
            // No request is made here, so the panel stays visible until a tap in onViewClicked
            // finds the network up.
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
    }
    private void initWidget() {
        dataList = new ArrayList<>();
        layoutRefresh.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        // Load more starts off; onMaterialTab turns it on only when a response has 10 or more
        // categories.
        layoutRefresh.setEnableLoadMore(false);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false));
        adapter = new ClassRoomAdapter(dataList,mContext);
        rvContent.setAdapter(adapter);
        footerView=LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new,rvContent,false);
        rvContent.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new,rvContent,false));
    }

    private void refresh(RefreshLayout refreshLayout) {
        // The list is kept until a response arrives; onMaterialTab then replaces it.
        classRoomPresenter.materialTab(2);
    }
    @Override
    public void onMaterialList(MaterialListRespModel materialListRespModel) {

    }

    @Override
    public void onMaterialTab(MaterialTabRespModel materialTabRespModel) {
        // The response can arrive after unbind has nulled the bound views.
        if (layoutRefresh == null) {
            return;
        }
        // A successful response hides both error panels, whichever one was showing.
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        // Every load asks for the same category set, so each response replaces the list.
        dataList.clear();
        if (materialTabRespModel.getCategories() != null && !materialTabRespModel.getCategories().isEmpty()) {
            dataList.addAll(materialTabRespModel.getCategories());
        }
        // Example: 7 categories adds the footer and disables load more, while 12 removes it and
        // enables load more; a null category list takes the else branch.
        if (materialTabRespModel.getCategories() != null && materialTabRespModel.getCategories().size() < 10){
            rvContent.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);
        }else{
            rvContent.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);
        }

        // Visibility follows the list, so a null or empty response shows the empty text.
        if (dataList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_no_network:
            case R.id.layout_service_error:
                // Both panels retry the same way: a request goes out only with network and when
                // DoubleClickUtils.check() returns false.
                if (NetworkUtils.isNetwork(mContext) && !DoubleClickUtils.check()) {
                    classRoomPresenter.materialTab(2);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where no binding was made, so unbind is never called on a null
        // reference.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public void fail(String msg) {
        // The toast is shown even when the views are already unbound; only the view updates below
        // are guarded.
        ToastUtils.showShortCenterToast(msg);
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
        // Only the exact message "500" reveals the service error panel; any other message just
        // shows the toast and stops the refresh spinners.
        if (msg.equals("500")) {
            if (layoutServiceError != null) {
                layoutServiceError.setVisibility(View.VISIBLE);
            }
        }
    }
}
