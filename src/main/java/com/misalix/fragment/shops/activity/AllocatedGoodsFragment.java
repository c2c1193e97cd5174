/*
 * Lists the delivery addresses allocated for one activity, each with its receiver, phone, full
 * address and goods count, and lets the user submit the allocation. AllocatedPresenter does the
 * network work and reports back through successList, failList, successAllocatedFinish and fail.
 * Those callbacks refill the shared dataList that the adapter draws from. onActivityCreated must
 * run before any reload, because it creates the list, the presenter and the adapter. Tapping a row
 * opens the address detail screen, and a matching result from that screen reloads the list.
 */
package com.misalix.fragment.shops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.misalix.function.shops.manager.panic.AllocatedAddressDetail;
import com.misalix.function.shops.manager.panic.PanicBuyingInputAddress;
import com.misalix.model.resp.AllocatedListModel;
import com.misalix.net.imp.shops.manage.panic.multiple.AllocatedContract;
import com.misalix.net.imp.shops.manage.panic.multiple.AllocatedPresenter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class AllocatedGoodsFragment extends BaseFragment implements AllocatedContract.IView {
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private CommonRecycleviewAdapter<AllocatedListModel.AddressesBean> adapter;
    /**
     * The adapter draws from this same list, so updates clear it, refill it and then notify the
     * adapter, rather than replacing it.
     */
    private List<AllocatedListModel.AddressesBean> dataList;
    private AllocatedPresenter allocatedPresenter;
    private Unbinder mUnbinder;
    /**
     * Read from the "activityId" argument and sent with every list and finish request. It stays 0
     * when the fragment has no arguments.
     */
    private long activityId;
    /**
     * Set by each successList call, and decides whether submitting first asks for confirmation.
     */
    private boolean multipleAddress;

    /**
     * Returns a new fragment, not this one, whose arguments carry activityId under the key that
     * onActivityCreated reads.
     */
    public AllocatedGoodsFragment newInstance(long activityId) {
        Bundle args = new Bundle();
        args.putLong("activityId", activityId);
        AllocatedGoodsFragment fragment = new AllocatedGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_allocated_goods, null);
        // The binding is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && NetworkUtils.isNetwork(mContext)) {
            // The null checks skip the reload when the fragment is shown before onActivityCreated
            // has created the presenter and the list.
            if (allocatedPresenter != null && dataList != null) {
                allocatedPresenter.allocatedList(activityId);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            activityId = getArguments().getLong("activityId");
        }
        layoutRefresh.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        // Only pull-to-refresh is enabled, and each load replaces the whole list.
        layoutRefresh.setEnableLoadMore(false);
        dataList = new ArrayList<>();
        allocatedPresenter = new AllocatedPresenter(this);
        // The first load starts here. Its outcome arrives in successList or failList.
        allocatedPresenter.allocatedList(activityId);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new CommonRecycleviewAdapter<AllocatedListModel.AddressesBean>(dataList, mContext, R.layout.item_fragment_allocated_goods) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvReceived = holder.getView(R.id.tv_receiver);
                TextView tvPhone = holder.getView(R.id.tv_phone);
                TextView tvAddress = holder.getView(R.id.tv_address);
                TextView tvGoodsNum = holder.getView(R.id.tv_goods_num);
                tvReceived.setText(dataList.get(position).getName());
                tvPhone.setText(dataList.get(position).getPhone());
                // The four parts are joined with no separator: parts "A", "B", "C" and "D" display
                // as "ABCD".
                tvAddress.setText(String.format("%s%s%s%s", dataList.get(position).getProvince(),
                        dataList.get(position).getCity(), dataList.get(position).getArea(),
                        dataList.get(position).getAddress()));
                // String.valueOf makes the count display as text. TextView.setText with an int
                // would instead treat the value as a string resource id.
                tvGoodsNum.setText(String.valueOf(dataList.get(position).getNumber()));
            }
        };
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong("applySubId", dataList.get(position).getApplySubId());
                // Request code 1111 is matched in onActivityResult, which reloads the list when
                // the detail screen returns.
                goToActivityForResult(AllocatedAddressDetail.class, bundle, 1111);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Without network the tap does nothing.
        if (NetworkUtils.isNetwork(mContext)) {
            if (multipleAddress) {
                // With multiple addresses, a 10-second countdown dialog asks for confirmation.
                // Either pressing the positive button or the countdown running out submits.
                new CommonDialog.Builder(mContext)
                        .setType(7)
                        .setCountdown(true, 10)
                        .setMessageStr("地址已经分配完成，是否提交审核。\n提交之后，商品无法重新分配。", "我在想想", "确认提交(%ss)")
                        .setPositiveButton((dialogInterface, which) -> {
                            dialogInterface.dismiss();
                            allocatedPresenter.allocateFinish(activityId);
                        })
                        .setFinishListener(dialog -> {
                            dialog.dismiss();
                            allocatedPresenter.allocateFinish(activityId);
                        })
                        .show();
            } else {
                // With a single address, the submission goes out at once without confirmation.
                allocatedPresenter.allocateFinish(activityId);
            }
        }
    }

    private void refresh(RefreshLayout refreshLayout) {
        // The refreshLayout argument is unused. The spinner is stopped by successList or failList
        // when the result arrives.
        allocatedPresenter.allocatedList(activityId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1111. Any other return leaves the list
        // as it is.
        if (requestCode == 1111 && resultCode == 1111) {
            allocatedPresenter.allocatedList(activityId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateView never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void successList(int status, boolean multipleAddress, List<AllocatedListModel.AddressesBean> addresses) {
        // The spinner stops first, whatever the outcome.
        layoutRefresh.finishRefresh();
        dataList.clear();
        tvEmpty.setVisibility(View.GONE);
        this.multipleAddress = multipleAddress;
        // In the empty branch the adapter is not notified. The list is hidden and the empty text
        // is shown instead.
        if (addresses == null || addresses.size() <= 0) {
            tvSubmit.setEnabled(false);
            rvContent.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            // Submit is enabled only when the list is non-empty and status equals 1.
            tvSubmit.setEnabled(status == 1);
            rvContent.setVisibility(View.VISIBLE);
            dataList.addAll(addresses);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void failList(String msg) {
        // Exceptions from these view updates are printed and swallowed, not rethrown.
        try {
            layoutRefresh.finishRefresh();
            tvEmpty.setVisibility(View.VISIBLE);
            ToastUtils.showShortToast(msg);
            tvSubmit.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void successAllocatedFinish(String msg) {
        try {
            // Submit is disabled before leaving, so the same allocation cannot be finished twice
            // from this screen. If the host activity is not a PanicBuyingInputAddress, the cast
            // fails and is caught below.
            tvSubmit.setEnabled(false);
            ToastUtils.showShortToast(msg);
            ((PanicBuyingInputAddress) getActivity()).backOnClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(String msg) {
        // Only a toast is shown. The refresh state and the button state are left unchanged.
        ToastUtils.showShortToast(msg);
    }
}
