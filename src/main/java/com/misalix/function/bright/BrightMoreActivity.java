/*
 * Acts as a menu screen: six buttons, each starting a different activity through the inherited
 * goToActivity. onCreate inflates the layout, binds the buttons, sets the title, then attaches the
 * listeners. The listeners must come after binding since they dereference the bound fields.
 * mUnbinder is released in onDestroy.
 */
package com.misalix.function.bright;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.base.BaseActivity;

public class BrightMoreActivity extends BaseActivity {

    @BindView(R.id.rtv_bright_more_approval)
    RadiusTextView rtvMyApproval;
    @BindView(R.id.rtv_bright_more_my_purchase)
    RadiusTextView rtvMyPurchase;
    @BindView(R.id.rtv_bright_more_my_inventory)
    RadiusTextView rtvMyInventory;
    @BindView(R.id.rtv_bright_more_self_mention)
    RadiusTextView rtvMySelfMention;
    @BindView(R.id.rtv_bright_more_approval_situation)
    RadiusTextView rtvApprovalSituation;
    @BindView(R.id.rtv_bright_more_platform_payment)
    RadiusTextView rtvPlatformPayment;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_more);

        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.bright_more);
        onClick();

    }

    private void onClick() {
        // Each lambda ignores the clicked view and passes only a target class, so a new
        // destination needs a new bound button and one more line here.
        rtvMyApproval.setOnClickListener(v -> goToActivity(BrightOrderApprovalActivity.class));
        rtvMyPurchase.setOnClickListener(v -> goToActivity(BrightPurchaseOrderAct.class));
        rtvMyInventory.setOnClickListener(v -> goToActivity(BrightInventoryAct.class));
        rtvMySelfMention.setOnClickListener(v -> goToActivity(BrightSelfPickOrderAct.class));
        rtvApprovalSituation.setOnClickListener(v -> goToActivity(ApprovalSituationActivity.class));
        rtvPlatformPayment.setOnClickListener(v -> goToActivity(BrightPlatformPaymentActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unbinding when onCreate never reached the bind call.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }
}
