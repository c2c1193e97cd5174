/*
 * Shows the progress of an account-cancellation request. On creation it asks CancelInfoPresenter
 * for the request details, then fills the payee fields and a non-scrolling timeline of audit steps
 * when successDetail is called back. The cancel button asks for confirmation and passes the stored
 * applyId to the presenter. A successful cancel, the close icon and the back key all leave through
 * goBack, which resets the stored status and returns to PrepareLoginAct.
 */
package com.misalix.function.my.cancel;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.AppManager;
import com.misalix.base.BaseActivity;
import com.misalix.function.login.PrepareLoginAct;
import com.misalix.model.php.PhpCancelDetailModel;
import com.misalix.net.imp.php.wallet.cancel.detail.CancelInfoContract;
import com.misalix.net.imp.php.wallet.cancel.detail.CancelInfoPresenter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.SobotUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 注销审批进度(1，审批中  2，已确认  其他，已拒绝)
 */
public class CancelApprovalAct extends BaseActivity implements CancelInfoContract.IView {

    @BindView(R.id.layout_top)
    ConstraintLayout layoutTop;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_payee_name)
    TextView tvPayeeName;
    @BindView(R.id.tv_withdrawal_account)
    TextView tvWithdrawalAccount;
    @BindView(R.id.tv_beneficiary_bank)
    TextView tvBeneficiaryBank;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;

    private Unbinder mUnbinder;
    private CancelInfoPresenter cancelInfoPresenter;
    private CommonRecycleviewAdapter adapter;
    private List<PhpCancelDetailModel.AuditListBean> dataList;
    /**
     * Identifier of the request, filled in by successDetail; it stays 0 if cancel is confirmed
     * before any detail has arrived.
     */
    private long applyId;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_approval);
        mUnbinder = ButterKnife.bind(this);

        // The header is padded down by the status bar height, and the background image is made
        // that height plus 44dp, e.g. 72px + 132px (44dp at density 3) = 204px.
        layoutTop.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPicture.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this) + PixelUtil.dp2px(44, this);
        ivPicture.setLayoutParams(params);

        cancelInfoPresenter = new CancelInfoPresenter(this);
        // The request is started before initData builds the list and adapter, and successDetail
        // writes to both, so the callback must not be delivered before initData returns.
        cancelInfoPresenter.cancelDetail();
        initData();
    }

    private void initData() {
        dataList = new ArrayList<>();

        // Vertical scrolling is disabled, so the list itself never scrolls and shows its steps as
        // one fixed block.
        rvProgress.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new CommonRecycleviewAdapter<PhpCancelDetailModel.AuditListBean>(dataList, this, R.layout.item_cancel_approval) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                View viewTop = holder.getView(R.id.view_top);
                View viewBottom = holder.getView(R.id.view_bottom);
                TextView tvDate = holder.getView(R.id.tv_date);
                TextView tvStatus = holder.getView(R.id.tv_status);
                ImageView ivStatus = holder.getView(R.id.iv_status);

                // The connector lines are hidden at the ends: with three steps, step 0 has no top
                // line, step 2 has no bottom line, and step 1 shows both.
                viewTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                viewBottom.setVisibility(position == dataList.size() - 1 ? View.GONE : View.VISIBLE);
                tvDate.setText(dataList.get(position).getAuditTime());
                // Status 1 swaps the date and status colors and makes the status bold, 2 is shown
                // as confirmed, and any other value is treated as rejected in both the label and
                // the icon.
                tvDate.setTextColor(GetColorUtil.getColor(mContext, dataList.get(position).getAuditStatus() == 1 ? R.color.black_99 : R.color.black_4D));
                tvStatus.setTextColor(GetColorUtil.getColor(mContext, dataList.get(position).getAuditStatus() == 1 ? R.color.black_20 : R.color.black_99));
                tvStatus.setTypeface(dataList.get(position).getAuditStatus() == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                tvStatus.setText(String.format("%s（%s）", dataList.get(position).getName(),
                        dataList.get(position).getAuditStatus() == 1 ? "审批中" : dataList.get(position).getAuditStatus() == 2 ? "已确认" : "已拒绝"));
                ivStatus.setImageResource(dataList.get(position).getAuditStatus() == 1 ? R.mipmap.icon_timeline_approval :
                        dataList.get(position).getAuditStatus() == 2 ? R.mipmap.img_approval_ed : R.mipmap.icon_timeline_failure);
            }
        };
        rvProgress.setAdapter(adapter);
    }

    @OnClick({R.id.iv_customer_service, R.id.tv_cancel, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                goBack();
                break;
            case R.id.iv_customer_service:
                SobotUtils.sobotOpenLogout(this);
                break;
            case R.id.tv_cancel:
                // Cancelling takes two steps: the presenter is called only from the positive
                // button, after the dialog is dismissed, while the negative button just closes the
                // dialog.
                new CommonDialog.Builder(this)
                        .setMessage(R.string.sure_cancel_logout, "", "确定")
                        .setType(4)
                        .setNegativeButton((dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton((dialog, which) -> {
                            dialog.dismiss();
                            cancelInfoPresenter.cancel(applyId);
                        })
                        .show();
                break;
        }
    }

    @Override
    public void successDetail(PhpCancelDetailModel model) {
        // Clearing first stops repeated callbacks from appending duplicate steps; a null model or
        // an empty audit list leaves the timeline empty but still refreshes it.
        dataList.clear();
        if (model != null) {
            applyId = model.getApplyId();
            tvPayeeName.setText(model.getAccountName());
            tvWithdrawalAccount.setText(model.getAccountNumber());
            tvBeneficiaryBank.setText(model.getAccountBank());
            if (model.getAuditList() != null && model.getAuditList().size() > 0) {
                dataList.addAll(model.getAuditList());
                // The steps are displayed in reverse of the order the model lists them, e.g. [A,
                // B, C] is shown as C, B, A.
                Collections.reverse(dataList);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through goBack, so it takes the same exit as the close icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resets the stored M status, then returns to PrepareLoginAct: if that activity is still
     * alive, this one finishes with the out_bottom exit animation; otherwise goToActivity is asked
     * to open it.
     */
    private void goBack() {
        SpfUtils.putMStatus(this, "");
        if (AppManager.Companion.getInstance().activityClassIsLive(PrepareLoginAct.class)) {
            finish();
            overridePendingTransition(0, R.anim.out_bottom);
        } else {
            goToActivity(PrepareLoginAct.class);
        }
    }

    @Override
    public void successCancel() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate; the null check covers destruction before
        // binding ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void fail(String msg) {
        // Presenter failures are only shown as a centered toast, and the page state is left as it
        // was.
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
