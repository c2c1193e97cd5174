/*
 * Hosts two pick-up fragments in one container and switches between them with a pair of tab labels
 * or a scroll gesture on the container. The starting tab comes from the intent's index extra, and
 * saved state overrides it. The current tab is held in currentTabIndex, which changeFragment
 * updates on every switch and onSaveInstanceState writes out. Both fragments are added on first
 * creation; after that a switch only hides one and shows the other, so each fragment keeps its own
 * state.
 */
package com.misalix.function.shops.inventory;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.fragment.shops.inventory.ComSelfPickFragment;
import com.misalix.fragment.shops.inventory.SpeSelfPickFragment;
import com.misalix.widget.MyFrameLayout;

public class InventorySelfPickAct extends BaseActivity {

    @BindView(R.id.tv_self_pick_left)
    TextView tvSelfPickLeft;                // 通用商品提货
    @BindView(R.id.tv_self_pick_right)
    TextView tvSelfPickRight;               // 专项商品提货
    @BindView(R.id.container_self_pick)
    MyFrameLayout containerSelfPick;

    /**
     * 0 is the common-goods tab; changeFragment treats any other value as the special-goods tab.
     */
    private int currentTabIndex;
    private ComSelfPickFragment comSelfPickFragment;
    private SpeSelfPickFragment speSelfPickFragment;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_my_inventory_self_pick);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.pick_up_by_self);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // With no extra given, the activity opens on the common tab.
            currentTabIndex = getIntent().getExtras().getInt("index", 0);
        }
        // After recreation the fragment manager already holds both fragments, so they are found by
        // type instead of being created and added a second time.
        if (savedInstanceState != null) {
            currentTabIndex = savedInstanceState.getInt("index", currentTabIndex);
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof ComSelfPickFragment) {
                    comSelfPickFragment = (ComSelfPickFragment) f;
                } else if (f instanceof SpeSelfPickFragment) {
                    speSelfPickFragment = (SpeSelfPickFragment) f;
                }
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (comSelfPickFragment != null && speSelfPickFragment != null) {
            // Restored fragments are reused and the saved tab is shown again.
            tvSelfPickLeft.setSelected(currentTabIndex == 0);
            tvSelfPickRight.setSelected(currentTabIndex != 0);
            // Any non-zero restored index maps to the special tab.
            changeFragment(currentTabIndex == 0 ? 0 : 1);
        } else if (currentTabIndex == 0) {
            comSelfPickFragment = ComSelfPickFragment.getInstance();
            speSelfPickFragment = SpeSelfPickFragment.getInstance();
            tvSelfPickLeft.setSelected(true);
            tvSelfPickRight.setSelected(false);
            transaction.add(R.id.container_self_pick, speSelfPickFragment).add(R.id.container_self_pick, comSelfPickFragment).commit();
        } else {
            comSelfPickFragment = ComSelfPickFragment.getInstance();
            speSelfPickFragment = SpeSelfPickFragment.getInstance();
            tvSelfPickLeft.setSelected(false);
            tvSelfPickRight.setSelected(true);
            transaction.add(R.id.container_self_pick, comSelfPickFragment).add(R.id.container_self_pick, speSelfPickFragment).commit();
        }
        // The container reports a scroll with a tab index, and the labels and fragments follow it.
        containerSelfPick.setOnScrollListener(new MyFrameLayout.OnScrollListener() {
            @Override
            public void onScroll(int index) {
                tvSelfPickLeft.setSelected(index == 0);
                tvSelfPickRight.setSelected(index == 1);
                changeFragment(index);
            }
        });
    }

    /*切换显示的提货页面*/
    private void changeFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index == 0) {
            transaction.hide(speSelfPickFragment).show(comSelfPickFragment).commit();
        } else {
            transaction.hide(comSelfPickFragment).show(speSelfPickFragment).commit();
        }
        currentTabIndex = index;
    }

    @OnClick({R.id.tv_self_pick_left, R.id.tv_self_pick_right, R.id.iv_back})
    public void onViewClicked(View view) {
        // Each tab case first checks the current index, so tapping the tab that is already
        // selected does nothing.
        switch (view.getId()) {
            case R.id.tv_self_pick_left:
                if (currentTabIndex == 1) {
                    tvSelfPickLeft.setSelected(true);
                    tvSelfPickRight.setSelected(false);
                    changeFragment(0);
                }
                break;
            case R.id.tv_self_pick_right:
                if (currentTabIndex == 0) {
                    tvSelfPickLeft.setSelected(false);
                    tvSelfPickRight.setSelected(true);
                    changeFragment(1);
                }
                break;
            case R.id.iv_back:
                backOnClick();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the intent extra; onCreate reads it back and prefers it over
        // the extra.
        outState.putInt("index", currentTabIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views once the activity is destroyed.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

}
