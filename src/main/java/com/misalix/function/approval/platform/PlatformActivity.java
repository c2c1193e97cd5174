/*
 * Hosts a recharge fragment and a payment fragment in one container and switches between them with
 * two tab buttons. onCreate binds the views, reads an optional PageIndex extra for the fragments
 * it creates, wires the clicks and shows the recharge tab. setTabSelection hides every fragment
 * already created, then adds the chosen one on first use or shows it again. As a result each
 * fragment is created once and keeps its state while hidden. The Unbinder obtained in onCreate is
 * released in onDestroy.
 */
package com.misalix.function.approval.platform;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.approval.platform.PlatformPaymentFragment;
import com.misalix.fragment.approval.platform.PlatformRechargeFragment;

public class PlatformActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rtv_platform_recharge)
    RadiusTextView rtvPlatformRecharge;
    @BindView(R.id.rtv_platform_payment)
    RadiusTextView rtvPlatformPayment;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.fl_platform)
    FrameLayout flPlatform;

    /**
     * Returned by ButterKnife.bind in onCreate; it stays null until then, hence the check in
     * onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * Stays 0 when the intent has no extras; becomes -1 when extras exist but have no PageIndex
     * key.
     */
    private int mPageIndex;

    private PlatformRechargeFragment platformRechargeFragment;

    private PlatformPaymentFragment platformPaymentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform);
        mUnbinder = ButterKnife.bind(this);
        // The extras check only guards against an intent without a bundle; getIntExtra itself
        // falls back to -1.
        if ((getIntent() != null) && ((getIntent().getExtras()) != null)) {
            mPageIndex = getIntent().getIntExtra("PageIndex", -1);
        }
        onClick();
        // Only the fragment is chosen here; the tab buttons' selected and enabled flags change
        // only in their click listeners.
        setTabSelection(0);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    private void onClick() {
        ivBack.setOnClickListener(view -> backOnClick());

        rtvPlatformRecharge.setOnClickListener(view -> {
            // The active tab is disabled so tapping it again cannot rerun setTabSelection, and the
            // other tab is re-enabled so the user can switch back.
            rtvPlatformRecharge.setSelected(true);
            rtvPlatformPayment.setSelected(false);
            rtvPlatformRecharge.setEnabled(false);
            rtvPlatformPayment.setEnabled(true);
            setTabSelection(0);
        });

        rtvPlatformPayment.setOnClickListener(view -> {
            rtvPlatformRecharge.setSelected(false);
            rtvPlatformPayment.setSelected(true);
            rtvPlatformPayment.setEnabled(false);
            rtvPlatformRecharge.setEnabled(true);
            setTabSelection(1);
        });
        ivSearch.setVisibility(View.GONE);
        ivSearch.setOnClickListener(view->{
        });
    }


    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     *            每个tab页对应的下标。0表示充值，1表示付款。
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragment(transaction);

        switch (index) {
            case 0:
                // 当点击了充值导航按钮时，如果platformRechargeFragment为空，则创建一个并添加到界面上
                if (platformRechargeFragment == null) {
                    // mPageIndex reaches a fragment only when it is first created; later tab
                    // switches reuse the same instance.
                    platformRechargeFragment = PlatformRechargeFragment.newInstance(mPageIndex);
                    transaction.add(R.id.fl_platform, platformRechargeFragment);
                } else {
                    // 如果platformRechargeFragment不为空，则直接将它显示出来
                    transaction.show(platformRechargeFragment);
                }
                break;
            case 1:
                // 当点击了付款导航按钮时，如果platformPaymentFragment为空，则创建一个并添加到界面上
                if (platformPaymentFragment == null) {
                    platformPaymentFragment = PlatformPaymentFragment.newInstance(mPageIndex);
                    transaction.add(R.id.fl_platform, platformPaymentFragment);
                }
                transaction.show(platformPaymentFragment);
                break;

            default:
                break;
        }
        // commit schedules the transaction rather than running it at once, so the fragment change
        // appears after this method returns.
        transaction.commit();
    }

    /*将所有的Fragment都置为隐藏状态。*/
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks skip fragments not yet created, for example the payment fragment before
        // its tab is first tapped.
        if (platformRechargeFragment != null) {
            transaction.hide(platformRechargeFragment);
        }

        if (platformPaymentFragment != null) {
            transaction.hide(platformPaymentFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before bind has run.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
