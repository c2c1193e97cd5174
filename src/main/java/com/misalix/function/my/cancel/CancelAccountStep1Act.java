/*
 * Shows the conditions that must hold before the account can be cancelled. It reloads them from
 * the server on every resume, using the phone number and code passed in the launching intent.
 * successCheck replaces the list, picks the button label from writeBankInfo, and enables the
 * button only when every item is satisfied. Tapping an item's status opens a page chosen by its
 * type and dumpType. The button either opens the second step or submits the cancellation, and
 * after a successful submission the login entry page opens shortly after.
 */
package com.misalix.function.my.cancel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.function.approval.MyApprovalActivity;
import com.misalix.function.login.PrepareLoginAct;
import com.misalix.function.my.WalletAct;
import com.misalix.function.my.myorder.MyOrderAct;
import com.misalix.function.shops.inventory.MyInventoryAct;
import com.misalix.function.shops.order.OrderQueryAct;
import com.misalix.model.resp.CancelCheckRespModel;
import com.misalix.net.imp.php.wallet.cancel.CancelContract;
import com.misalix.net.imp.php.wallet.cancel.CancelPresenter;
import com.misalix.net.imp.php.wallet.cancel.check.CancelCheckContract;
import com.misalix.net.imp.php.wallet.cancel.check.CancelCheckPresenter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  注销账号
 */

public class CancelAccountStep1Act extends BaseActivity implements CancelCheckContract.IView, CancelContract.IView {


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;


    private List<CancelCheckRespModel.CheckListBean> dataList;
    private CommonRecycleviewAdapter<CancelCheckRespModel.CheckListBean> adapter;
    private CancelCheckPresenter checkPresenter;
    private CancelPresenter cancelPresenter;
    private Unbinder mUnbinder;
    private String phoneNum;
    private String code;
    private boolean isInputBank;

    private Bundle bundle;
    private Class mClass;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_step1);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.cancel_account);

        // Without extras, phoneNum and code stay null and are passed to cancelCheck as they are.
        if(getIntent() != null && getIntent().getExtras() != null){
            phoneNum = getIntent().getExtras().getString("phoneNum");
            code = getIntent().getExtras().getString("code");

        }

        // The presenters must exist before onResume calls cancelCheck, and initData must create
        // the adapter before successCheck uses it.
        checkPresenter = new CancelCheckPresenter(this);
        cancelPresenter = new CancelPresenter(this);

        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs only while a network is available. Returning from a page opened by an
        // item therefore refreshes the statuses; offline, the list keeps its last content.
        if(NetworkUtils.isNetwork(this)){
            checkPresenter.cancelCheck(phoneNum, code);
        }

    }


    private void initData() {
        dataList = new ArrayList<>();


        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new CommonRecycleviewAdapter<CancelCheckRespModel.CheckListBean>(dataList, this, R.layout.item_cancel_account_step1) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {

                View viewLine = holder.getView(R.id.view_line);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvStatus = holder.getView(R.id.tv_status);

                // Only the first row hides its divider line.
                viewLine.setVisibility(position == 0 ?  View.GONE : View.VISIBLE);

                // Numbers rows from 1: position 0 with desc "X" shows "1、X".
                tvContent.setText(String.format("%s、%s", position + 1, dataList.get(position).desc));

                // Satisfied items get one label. Unsatisfied type 4 items get a separate label
                // because they have no page to open, and all other unsatisfied items get an action
                // label. Only unsatisfied items stay enabled.
                tvStatus.setText(dataList.get(position).satisfied ? "已满足" : dataList.get(position).type == 4 ? "未满足" : "去操作");
                tvStatus.setEnabled(!dataList.get(position).satisfied);

                tvStatus.setOnClickListener(view -> {
                    // The bundle is created on the first tap and kept in a field, so later taps
                    // reuse the same instance.
                    if(bundle == null) bundle = new Bundle();

                    // For type 1, dumpType 3 opens MyOrderAct. Otherwise OrderQueryAct opens on
                    // tab 3 for dumpType 4, tab 2 for dumpType 2, and tab 0 for any other value.
                    if(dataList.get(position).type == 1){//1订单
                        if(dataList.get(position).dumpType == 3){
                            mClass = MyOrderAct.class;
                        }else{//订单
                            bundle.putInt("currentTabIndex", dataList.get(position).dumpType == 4 ? 3 : dataList.get(position).dumpType == 2 ? 2 : 0);
                            mClass = OrderQueryAct.class;
                        }
                    }else if(dataList.get(position).type == 2){//2 我的库存
                        mClass = MyInventoryAct.class;
                    }else if(dataList.get(position).type == 3){//3审批中
                        mClass = MyApprovalActivity.class;
                    }else if(dataList.get(position).type == 4){//4 无可跳转页面
                        mClass = null;
                    }else {
                        mClass = WalletAct.class;

                        bundle.putInt("type", dataList.get(position).type == 5 ? 1 : 2);

                    }

                    if(mClass != null) goToActivity(mClass, bundle);


                });

            }
        };

        rvContent.setAdapter(adapter);

    }

    @Override
    public void successCheck(CancelCheckRespModel checkRespModel) {
        // Stored so the button click takes the branch that matches the label just set.
        isInputBank = checkRespModel.writeBankInfo;
        tvNextStep.setText(checkRespModel.writeBankInfo ? R.string.next_step : R.string.apply_for_cancellation);
        dataList.clear();
        // A null or empty checkList leaves the list empty, and checkBtn then enables the button.
        if(checkRespModel.checkList != null && checkRespModel.checkList.size() > 0){
            dataList.addAll(checkRespModel.checkList);
        }
        adapter.notifyDataSetChanged();

        checkBtn();
    }

    /**
     * With bank info required, the button opens step 2 without extras. Otherwise it submits the
     * cancellation at once with empty strings and 0.
     */
    @OnClick(R.id.tv_next_step)
    public void onViewClicked() {
        if(isInputBank){
            goToActivity(CancelAccountStep2Act.class);
        }else {
            cancelPresenter.cancelAccount("","","", "", 0);
        }
    }

    /**
     * The button is enabled only if no item is unsatisfied. For [satisfied, unsatisfied] the loop
     * disables it at i = 1; an empty list leaves it enabled.
     */
    private void checkBtn(){
        tvNextStep.setEnabled(true);
        for(int i = 0; i < dataList.size(); i++){
            if(!dataList.get(i).satisfied){
                tvNextStep.setEnabled(false);
                break;
            }
        }
    }

    @Override
    public void successCancel() {
        ToastUtils.showShortCenterToast("申请成功");

        // The login entry page opens 800 ms after the success toast is shown.
        new Handler().postDelayed(() -> goToActivity(PrepareLoginAct.class), 800);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the click listener set by ButterKnife.bind in onCreate.
        if(mUnbinder != null) mUnbinder.unbind();

    }

    /**
     * Lets the presenters use this activity as their Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void failCheck(String msg) {
        // A failed check leaves the list and the button state unchanged.
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void failCancel(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }
}
