/*
 * Shows an approval-situation screen: a vertical list whose rows offer copy buttons. onCreate
 * inflates the layout, binds the RecyclerView through ButterKnife, then builds the adapter. The
 * binding handle is kept in mUnbinder and released in onDestroy. A single child-click listener
 * maps the tapped button id to a fixed label, puts that label on the clipboard through
 * ClipboardUtils, and confirms with a toast.
 */
package com.misalix.function.bright;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.bright.ApprovalSituationAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ApprovalSituationActivity extends BaseActivity {

    @BindView(R.id.rv_approval_situation)
    RecyclerView mRecyclerView;

    private ApprovalSituationAdapter mAdapter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_approval_situation);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; mRecyclerView stays null until this call.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.approval_situation);
        // Runs after binding because it dereferences mRecyclerView.
        initAdapter();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ApprovalSituationAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The adapter gets three fixed string items, so three rows are shown.
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        mAdapter.setList(list);
        // One listener serves every child view the adapter reports clicks for; the view id decides
        // which fixed label is copied, and the row position is not used.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rtv_copy_current_processor)
                ClipboardUtils.copyText(this,"当前处理人");
            else if (view.getId() == R.id.rtv_copy_order_initiator)
                ClipboardUtils.copyText(this,"订单发起人");
            else if (view.getId() == R.id.rtv_copy_order_number)
                ClipboardUtils.copyText(this,"订单编号");
            else if (view.getId() == R.id.rtv_copy_order_source)
                ClipboardUtils.copyText(this,"订单来源");
            // The toast sits outside the if chain, so it appears after every child click,
            // including one whose id matches none of the four buttons.
            ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running when the bind call in onCreate was never
        // reached.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }
}
