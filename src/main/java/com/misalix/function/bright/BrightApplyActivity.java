/*
 * Presents an apply screen with a user header image, a list of opening conditions and two action
 * buttons. onCreate binds views, sets a fixed title and a right-side text, then runs initAdapter,
 * initViews and onClick in that order. All three need the bound fields. The give-up button opens a
 * confirmation dialog, and the right text opens BrightMoreActivity; mUnbinder is released in
 * onDestroy.
 */
package com.misalix.function.bright;

import android.os.Bundle;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.adapter.bright.BrightApplyAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class BrightApplyActivity extends BaseActivity {

    @BindView(R.id.ifv_bright_apply_user_face)
    ImageFilterView ifvUserFace;
    @BindView(R.id.rtv_give_up_open)
    RadiusTextView rtvGiveUpOpen;
    @BindView(R.id.rv_open_condition)
    RecyclerView mRecyclerView;
    @BindView(R.id.rtv_bright_operate)
    RadiusTextView rtvBrightOperate;

    private Unbinder mUnbinder;
    private BrightApplyAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bright_apply);

        // Must come after setContentView; every @BindView field is null until then.
        mUnbinder = ButterKnife.bind(this);
        setTitle("省代");
        setRightText(R.string.more);
        initAdapter();
        initViews();
        onClick();
    }

    private void initViews() {

        String headerUrl = "https://hbimg.huabanimg.com/a083924496dd5d0ef882161d53d345e68611e0d99ce7-32nQIX_fw658/format/webp";
        // Loads the image from a fixed remote address into the header view through GlideUtils.
        GlideUtils.showImageView(headerUrl, ifvUserFace);
    }

    private void onClick() {
        rtvGiveUpOpen.setOnClickListener(v -> {
            // The dialog opens only when DoubleClickUtils.check() returns false, so a click it
            // flags does nothing.
            if (!DoubleClickUtils.check()) {
                // Both button labels are set here; the positive callback only dismisses the
                // dialog.
                new CustomDialog.Builder(this)
                        .setTitle(getString(R.string.whether_give_up))
                        .setLeftRightStr(getString(R.string.think_again), getString(R.string.confirm_waiver))
                        .setPositiveButton((dialog, which) -> dialog.dismiss()).show();
            }
        });

        rtvBrightOperate.setOnClickListener(v -> {
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BrightApplyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Four fixed condition texts fill the list, one row each, in insertion order.
        List<String> lists = new ArrayList<>();
        lists.add("老上家同意升级,新上家同意接受 (资料审批)");
        lists.add("保证金满足3000（还需充值2000）");
        lists.add("以总经理价格一次性购货≥68000元");
        lists.add("以总经理价格一次性购货≥88000元，且缴纳保证金5000元。");
        mAdapter.setList(lists);

    }

    @Override
    protected void rightTextOnClick() {
        // The base handler runs first, then BrightMoreActivity is started.
        super.rightTextOnClick();
        goToActivity(BrightMoreActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }
}
