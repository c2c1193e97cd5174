/*
 * Shows an upgrade purchase list in which each row holds a quantity as a string, with plus and
 * minus buttons. A right-side title text switches the screen between a select mode and a submit
 * mode. onCreate binds the views, builds the adapter with four fixed entries, and fills the tips,
 * total amount and item count with fixed text. Row button clicks change the local list in place
 * and hand it back to the adapter. isEditor records which mode the next tap on the right text will
 * enter.
 */
package com.misalix.function.agent;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.adapter.upgrade.UpgradePurchaseAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.net.imp.shops.cart.CartPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级采购
 */
public class UpgradePurchaseActivity extends BaseActivity {

    @BindView(R.id.tv_upgrade_purchase_tips)
    TextView tvTips;
    @BindView(R.id.rv_upgrade_purchase)
    RecyclerView mRecyclerView;
    @BindView(R.id.rtv_upgrade_all_select)
    RadiusTextView rtvAllSelect;
    @BindView(R.id.cl_upgrade_submit)
    ConstraintLayout clUpgradeSubmit;
    @BindView(R.id.tv_upgrade_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_upgrade_purchase_total_count)
    TextView tvTotalCount;
    @BindView(R.id.rtv_upgrade_purchase_submit)
    RadiusTextView rtvSubmit;
    @BindView(R.id.rtv_upgrade_purchase_delete)
    RadiusTextView rtvDelete;

    /**
     * Kept so that onDestroy can release the bound views.
     */
    private Unbinder mUnbinder;

    private UpgradePurchaseAdapter mAdapter;
    private CartPresenter cartPresenter;
    //是否编辑
    private boolean isEditor = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_purchase);
        // Binding has to follow setContentView so the ids can be found, and it has to come before
        // initAdapter, which uses mRecyclerView.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.upgrade_purchase);
        initAdapter();
        setRightText("编辑");
        initViews();
    }

    private void initViews(){
        tvTips.setText("保证金满足3000元（还需充值2000元）\n一次性充值金额≥10000元");
        tvTotalAmount.setText("￥7980.00");
        tvTotalCount.setText("共2200件");
    }

    private void initAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Turns off nested scrolling for the list, so it does not take part in nested scrolling
        // with its parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new UpgradePurchaseAdapter();
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        // The adapter receives the same list object that the click handler below changes, so edits
        // go through that shared list.
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setList(list);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The value is read from the adapter's data. parseInt needs a numeric string, which
            // the entries "1" to "4" are.
            String num = (String) adapter.getData().get(position);
            switch (view.getId()){
                case R.id.tv_purchase_add:
                    // Example: the row at position 2 holds "3", so tapping add stores "4".
                    int increasedNum = Integer.parseInt(num) + 1;
                    list.set(position, String.valueOf(increasedNum));
                    break;
                case R.id.tv_purchase_subtract:
                    int decreasedNum = Integer.parseInt(num) - 1;
                    // Quantities never go below 1: tapping subtract on "1" computes 0, which fails
                    // the check and leaves "1" unchanged.
                    if (decreasedNum >= 1) {
                        list.set(position, String.valueOf(decreasedNum));
                    }
                    break;
                default:
                    break;
            }
            // The list is handed back on every child click, including unknown ids and refused
            // decrements, so the rows are refreshed each time.
            mAdapter.setList(list);
        });
    }

    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        // When isEditor is true, the tap enters select mode: the label becomes finish, the
        // all-select button shows, the submit bar hides, and the adapter shows its selection
        // state. The else branch reverses all four changes.
        if (isEditor){
            isEditor = false;
            setRightText(getString(R.string.finish));
            rtvAllSelect.setVisibility(View.VISIBLE);
            clUpgradeSubmit.setVisibility(View.GONE);
            mAdapter.setSetSelectStatus(true);
        }else {
            isEditor = true;
            setRightText(getString(R.string.editor));
            rtvAllSelect.setVisibility(View.GONE);
            clUpgradeSubmit.setVisibility(View.VISIBLE);
            mAdapter.setSetSelectStatus(false);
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
