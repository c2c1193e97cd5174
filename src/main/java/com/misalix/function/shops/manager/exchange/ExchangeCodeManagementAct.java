/*
 * Shows four filtered lists of exchange codes as tabs (all, unused, used, expired) sharing one
 * container. Index i in listFragment is the tab position, its fragment tag String.valueOf(i), and
 * the value highlightTab compares. At start only tab 0 is added, and other tabs are added the
 * first time they are clicked. Each switch hides the current fragment, shows the chosen one, and
 * is put on the back stack. syncTab rebuilds currentTabIndex and the highlight from the visible
 * fragment after back or recreation.
 */
package com.misalix.function.shops.manager.exchange;

import android.graphics.Typeface;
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
import com.misalix.fragment.shops.activity.ExchangeCodeFragment;

import java.util.ArrayList;

/**
 * 兑换码管理
 */

public class ExchangeCodeManagementAct extends BaseActivity {

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_unused)
    TextView tvUnused;
    @BindView(R.id.tv_used)
    TextView tvUsed;

    @BindView(R.id.tv_expired)
    TextView tvExpired;
    private ArrayList<Fragment> listFragment;
    private Unbinder mUnbinder;
    /**
     * Keeps its last value when a click id matches no case, so that click acts like a repeat of
     * the previous tab.
     */
    private int clickPos;
    /**
     * Must match the visible fragment's index, because onViewClicked hides
     * listFragment.get(currentTabIndex) before showing the new one.
     */
    private int currentTabIndex = 0;//当前FragmentIndex


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_code_management);

        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.change_code_manager);
        tvAll.setSelected(true);

        initFragment();
        // Back pops a switch, so the current tab and highlights follow whichever fragment is shown.
        getSupportFragmentManager().addOnBackStackChangedListener(this::syncTab);
    }

    /**
     * If several fragments are added and not hidden, the highest index wins; if none is,
     * currentTabIndex keeps its old value.
     */
    private void syncTab() {
        for (int i = 0; i < listFragment.size(); i++) {
            if (listFragment.get(i).isAdded() && !listFragment.get(i).isHidden()) {
                currentTabIndex = i;
            }
        }
        highlightTab(currentTabIndex);
    }

    /**
     * For example, clickPos 2 selects and bolds only tvUsed and clears the other three; a value
     * outside 0 to 3 clears all four.
     */
    private void highlightTab(int clickPos) {
        tvAll.setSelected(clickPos == 0);
        tvUnused.setSelected(1 == clickPos);
        tvUsed.setSelected(2 == clickPos);
        tvExpired.setSelected(3 == clickPos);

        tvAll.setTypeface(Typeface.defaultFromStyle(clickPos == 0 ? Typeface.BOLD : Typeface.NORMAL));
        tvUnused.setTypeface(Typeface.defaultFromStyle(clickPos == 1 ? Typeface.BOLD : Typeface.NORMAL));
        tvUsed.setTypeface(Typeface.defaultFromStyle(clickPos == 2 ? Typeface.BOLD : Typeface.NORMAL));
        tvExpired.setTypeface(Typeface.defaultFromStyle(clickPos == 3 ? Typeface.BOLD : Typeface.NORMAL));
    }

    private void initFragment() {
        listFragment = new ArrayList<>();
        // The argument picks the filter: null for the all tab, and 0 to 2 for positions 1 to 3.
        listFragment.add(new ExchangeCodeFragment(null));
        listFragment.add(new ExchangeCodeFragment(0));
        listFragment.add(new ExchangeCodeFragment(1));
        listFragment.add(new ExchangeCodeFragment(2));

        // A recreated activity already holds the restored fragments; they are reused instead of new ones.
        boolean restored = false;
        for (int i = 0; i < listFragment.size(); i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (fragment != null) {
                listFragment.set(i, fragment);
                restored = true;
            }
        }
        if (restored) {
            syncTab();
            return;
        }

        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_manager, listFragment.get(currentTabIndex), String.valueOf(currentTabIndex))
                .commit();
    }

    @OnClick({R.id.tv_all, R.id.tv_unused, R.id.tv_used, R.id.tv_expired})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                clickPos = 0;
                break;
            case R.id.tv_unused:
                clickPos = 1;
                break;
            case R.id.tv_used:
                clickPos = 2;
                break;
            case R.id.tv_expired:
                clickPos = 3;
                break;
        }


        // Example: from tab 0, clicking tv_used gives clickPos 2. Fragment 2 is added with tag "2"
        // if new, then 0 is hidden and 2 shown as one back-stack entry, and highlight and
        // currentTabIndex move to 2. Back reverses that entry and syncTab returns them to 0.
        if (currentTabIndex != clickPos) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!listFragment.get(clickPos).isAdded()) {
                transaction.add(R.id.container_manager, listFragment.get(clickPos), String.valueOf(clickPos));
            }
            transaction.addToBackStack(null);
            transaction.hide(listFragment.get(currentTabIndex)).show(listFragment.get(clickPos));
            transaction.commitAllowingStateLoss();

            highlightTab(clickPos);


            currentTabIndex = clickPos;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
