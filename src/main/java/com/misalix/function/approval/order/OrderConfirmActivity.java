/*
 * Hosts two tabs, offline payment and wallet payment, as fragments in one container, and switches
 * between them by hiding and showing rather than replacing. Red dots on the tabs mark pending
 * items. The dots come from ConfirmRemindPresenter, which is queried on create, on every resume
 * and on each REFRESH_RED_NODE event while the network is available. onConfirmRemind sets the dots
 * and rebroadcasts the result on RED_NODE. The PageIndex extra is passed to the offline fragment
 * when it is first created.
 */
package com.misalix.function.approval.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.approval.order.WalletPaymentFragment;
import com.misalix.fragment.approval.order.offline.OfflinePaymentFragment;
import com.misalix.model.resp.ConfirmRemindRespModel;
import com.misalix.net.imp.approval.confirmremind.ConfirmRemindContract;
import com.misalix.net.imp.approval.confirmremind.ConfirmRemindPresenter;
import com.misalix.utils.NetworkUtils;

/**
 * description 订单确认
 */
public class OrderConfirmActivity extends BaseActivity implements ConfirmRemindContract.IView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rtv_offline_payment)
    RadiusTextView rtvOfflinePayment;
    @BindView(R.id.rtv_wallet_payment)
    RadiusTextView rtvWalletPayment;
    @BindView(R.id.view_node1)
    View viewNode1;
    @BindView(R.id.view_node2)
    View viewNode2;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    private Unbinder mUnbinder;

    private OfflinePaymentFragment offlinePaymentFragment;
    private WalletPaymentFragment walletPaymentFragment;
    //传给线下支付页面的页码
    private int mPageIndex;
    private ConfirmRemindPresenter confirmRemindPresenter;

    /**
     * Refreshes the dots each time the user returns to this screen. On first launch this follows
     * the query in onCreate, so two requests are sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetwork(this)) {
            if (confirmRemindPresenter != null) {
                confirmRemindPresenter.confirmRemind();
            }
        }
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        mUnbinder = ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // PageIndex defaults to 0 when absent, and mPageIndex also stays 0 when the intent has
            // no extras.
            mPageIndex = getIntent().getIntExtra("PageIndex", 0);
        }
        confirmRemindPresenter = new ConfirmRemindPresenter(this);
        if (NetworkUtils.isNetwork(this)) {
            confirmRemindPresenter.confirmRemind();
        }
        LiveEventBus.get("REFRESH_RED_NODE", String.class).observe(this, s -> {
            if (NetworkUtils.isNetwork(this)) {
                confirmRemindPresenter.confirmRemind();
            }
        });
        onClick();

        // After recreation the fragment manager has already restored the fragments. Fetching them
        // by their class-name tags lets setTabSelection show them instead of adding duplicates.
        if (savedInstanceState != null) {
            offlinePaymentFragment = (OfflinePaymentFragment) getSupportFragmentManager().findFragmentByTag(OfflinePaymentFragment.class.getName());
            walletPaymentFragment = (WalletPaymentFragment) getSupportFragmentManager().findFragmentByTag(WalletPaymentFragment.class.getName());
        }
        setTabSelection(0);
    }

    private void onClick() {
        ivBack.setOnClickListener(view -> backOnClick());

        // The chosen tab is selected and disabled, so tapping it again does nothing, while the
        // other tab is re-enabled.
        rtvOfflinePayment.setOnClickListener(view -> {
            rtvOfflinePayment.setSelected(true);
            rtvWalletPayment.setSelected(false);
            rtvOfflinePayment.setEnabled(false);
            rtvWalletPayment.setEnabled(true);
            setTabSelection(0);
        });

        rtvWalletPayment.setOnClickListener(view -> {
            rtvOfflinePayment.setSelected(false);
            rtvWalletPayment.setSelected(true);
            rtvWalletPayment.setEnabled(false);
            rtvOfflinePayment.setEnabled(true);
            setTabSelection(1);
        });
        //搜索
        ivSearch.setVisibility(View.GONE);
        // The listener stays attached but cannot fire while the icon is GONE.
        ivSearch.setOnClickListener(v -> goToActivity(OrderConfirmSearchActivity.class));
    }

    /**
     * Hides every fragment created so far, then shows the one for index, or adds it on first use:
     * 0 is offline payment and 1 is wallet payment. Any other index leaves both hidden. Fragments
     * are tagged with their class names, which onCreate uses to find them after recreation.
     */
    private void setTabSelection(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                if(offlinePaymentFragment == null) {
                    offlinePaymentFragment = OfflinePaymentFragment.newInstance(mPageIndex);
                    transaction.add(R.id.fl_order_confirmed, offlinePaymentFragment, OfflinePaymentFragment.class.getName());
                } else {
                    transaction.show(offlinePaymentFragment);
                }
                break;
            case 1:

                if(walletPaymentFragment == null) {
                    walletPaymentFragment = new WalletPaymentFragment();
                    transaction.add(R.id.fl_order_confirmed, walletPaymentFragment, WalletPaymentFragment.class.getName());
                }
                transaction.show(walletPaymentFragment);
                break;
        }
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {

        if (offlinePaymentFragment != null) {
            transaction.hide(offlinePaymentFragment);
        }
        if (walletPaymentFragment != null) {
            transaction.hide(walletPaymentFragment);
        }
    }

    /**
     * Posting the model on RED_NODE lets other observers of that channel update their own dots
     * from this single response.
     */
    @Override
    public void onConfirmRemind(ConfirmRemindRespModel respModel) {
        //线下审核/线下支付的提醒
        viewNode1.setVisibility(respModel.isOfflineAudit() || respModel.isOfflinePay() ? View.VISIBLE : View.GONE);
        //钱包账户审核的提醒
        viewNode2.setVisibility(respModel.isWalletAudit() ? View.VISIBLE : View.GONE);
        LiveEventBus.get("RED_NODE").post(respModel);
    }

    /**
     * Failures are ignored, so the dots keep their last state.
     */
    @Override
    public void fail(String msg) {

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
}
