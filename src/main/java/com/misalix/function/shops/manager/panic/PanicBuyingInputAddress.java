/*
 * Shows a screen with two tabs of goods for one activity, unallocated (tab 0) and allocated (tab
 * 1). Each tab has its own fragment in a shared container. A tab can be switched by tapping its
 * label or by a scroll on the container; both paths go through changeFragment, which hides the
 * current fragment and shows the chosen one. currentTabIndex is the shared state: changeFragment
 * updates it and highlightTab redraws the tab bar from it. onCreate must fill listFragment before
 * any click or scroll can call changeFragment.
 */
package com.misalix.function.shops.manager.panic;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.shops.activity.AllocatedGoodsFragment;
import com.misalix.fragment.shops.activity.UnallocatedGoodsFragment;
import com.misalix.widget.MyFrameLayout;

import java.util.ArrayList;

/**
 * 输入收货地址
 */

public class PanicBuyingInputAddress extends BaseActivity {
    @BindView(R.id.tv_unallocated)
    TextView tvUnallocated;
    @BindView(R.id.tv_allocated)
    TextView tvAllocated;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.container_input_address)
    MyFrameLayout containerInputAddress;
    private Unbinder mUnbinder;
    private long activityId;
    /**
     * 0 means the unallocated tab and 1 the allocated tab; the value is used directly as an index
     * into listFragment.
     */
    private int currentTabIndex;
    /**
     * The list position matches the tab index: slot 0 holds the unallocated fragment and slot 1
     * the allocated one.
     */
    private ArrayList<Fragment> listFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panic_input_address);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.input_address);
        if (getIntent() != null && getIntent().getExtras() != null){
            // Defaults to tab 0 when the extra is absent. Any value other than 0 or 1 would make
            // listFragment.get throw below.
            currentTabIndex = getIntent().getExtras().getInt("currentTabIndex", 0);
            activityId = getIntent().getExtras().getLong("activityId");
        }
        // This only touches the bound views, so it can run before any fragment exists.
        highlightTab();
        listFragment = new ArrayList<>();
        // Fresh fragments are built on every create; after a restore the loop below swaps in the
        // restored instances instead.
        listFragment.add(new UnallocatedGoodsFragment().newInstance(activityId));
        listFragment.add(new AllocatedGoodsFragment().newInstance(activityId));
        if (savedInstanceState != null) {
            // Reuse the fragments restored by the manager instead of adding new ones on top.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof UnallocatedGoodsFragment) {
                    listFragment.set(0, fragment);
                } else if (fragment instanceof AllocatedGoodsFragment) {
                    listFragment.set(1, fragment);
                }
            }
            // The tab shown when the state was saved is current, not the one the intent named.
            currentTabIndex = listFragment.get(1).isAdded() && !listFragment.get(1).isHidden() ? 1 : 0;
            // Redraws the tab bar because the restored index may differ from the one the intent
            // set.
            highlightTab();
        } else {
            // Only the starting tab's fragment is added here; changeFragment adds the other one
            // the first time it is needed.
            getSupportFragmentManager().beginTransaction().add(R.id.container_input_address, listFragment.get(currentTabIndex)).commit();
        }
        // The scroll value is passed straight to changeFragment, so it must be 0 or 1 to be a
        // valid tab index.
        containerInputAddress.setOnScrollListener((direction) ->{
            changeFragment(direction);
        });
    }


    @OnClick({R.id.tv_unallocated, R.id.tv_allocated})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_unallocated:
                changeFragment(0);
                break;
            case R.id.tv_allocated:
                changeFragment(1);
                break;
        }
    }


    private void changeFragment(int direction) {
        // A request for the tab already showing is ignored, so repeated taps create no extra
        // transactions.
        if (currentTabIndex != direction) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Each fragment is added only once. For example, the first switch from 0 to 1 adds the
            // allocated fragment, and switching back to 0 later only hides and shows.
            if (!getSupportFragmentManager().getFragments().contains(listFragment.get(direction))) {
                //先判断是否被add过
                transaction.add(R.id.container_input_address, listFragment.get(direction));
            }
            // Recording each switch on the back stack means Back reverses the last hide and show
            // instead of leaving the screen at once.
            transaction.addToBackStack(null);
            transaction.hide(listFragment.get(currentTabIndex));
            transaction.show(listFragment.get(direction));
            // The commit also goes through after the state has been saved; in that case the switch
            // may not survive a restore.
            transaction.commitAllowingStateLoss();

            // The index is updated only after the transaction is built, because hide above must
            // use the old index.
            currentTabIndex = direction;
            highlightTab();
        }
    }

    private void highlightTab() {
        viewLeft.setVisibility(currentTabIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        viewRight.setVisibility(currentTabIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        // The setTextAppearance overload without a Context exists only from API 23; older devices
        // use the overload that takes a Context.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvUnallocated.setTextAppearance(currentTabIndex == 0 ? R.style.TextBoldStyle : R.style.TextNormalStyle);
            tvAllocated.setTextAppearance(currentTabIndex == 1 ? R.style.TextBoldStyle : R.style.TextNormalStyle);
        } else {
            tvUnallocated.setTextAppearance(PanicBuyingInputAddress.this, currentTabIndex == 0 ? R.style.TextBoldStyle : R.style.TextNormalStyle);
            tvAllocated.setTextAppearance(PanicBuyingInputAddress.this, currentTabIndex == 1 ? R.style.TextBoldStyle : R.style.TextNormalStyle);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding drops the view references the binding set up in onCreate.
        if (mUnbinder != null){
            mUnbinder.unbind();
        }
    }
}
