/*
 * Shows a centred order confirmation dialog with three amount texts and left and right buttons.
 * setAmount and the listener setters only store values on the Builder. create inflates the layout,
 * copies the amounts into their views and wires both buttons, and show calls create, fixes the
 * width and displays the result.
 */
package com.misalix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.utils.ScreenUtils;

/**
 * 确认订单弹窗
 */
public class ConfirmOrderDialog extends Dialog {
    /**
     * The constructors are protected, so code outside this package and its subclasses obtains
     * instances through Builder.
     */
    protected ConfirmOrderDialog(Context context) {
        super(context);
    }

    protected ConfirmOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private String mUpgradeOrderAmount;
        private String mDepositRecharge;
        private String mTotal;
        private DialogInterface.OnClickListener mPositiveButtonClickListener, mNegativeButtonClickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * 设置弹窗金额信息
         */
        public Builder setAmount(String mUpgradeOrderAmount, String mDepositRecharge, String mTotal) {
            this.mUpgradeOrderAmount = mUpgradeOrderAmount;
            this.mDepositRecharge = mDepositRecharge;
            this.mTotal = mTotal;
            return this;
        }

        /**
         * 设置确定按钮点击监听
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.mPositiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置取消按钮点击监听
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.mNegativeButtonClickListener = listener;
            return this;
        }


        public ConfirmOrderDialog create() {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            // The layout is inflated without a parent and attached through addContentView, which
            // supplies full width and wrapped height.
            View layout = inflater.inflate(R.layout.dialog_confirm_order, null);
            ConfirmOrderDialog confirmOrderDialog = new ConfirmOrderDialog(mContext, R.style.CommonAlertDialog);
            confirmOrderDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tvLeft = layout.findViewById(R.id.tv_dialog_left);
            TextView tvRight = layout.findViewById(R.id.tv_dialog_right);

            TextView tvUpgradeOrderAmount = layout.findViewById(R.id.tv_upgrade_order_amount);
            TextView tvDepositRecharge = layout.findViewById(R.id.tv_deposit_recharge);
            TextView tvTotal = layout.findViewById(R.id.tv_total);

            tvUpgradeOrderAmount.setText(mUpgradeOrderAmount);
            tvDepositRecharge.setText(mDepositRecharge);
            tvTotal.setText(mTotal);

            // With a listener set, the left button hands the dialog to it as BUTTON_NEGATIVE and
            // does not dismiss it; without one it only dismisses.
            tvLeft.setOnClickListener(v -> {
                if (mNegativeButtonClickListener != null) {
                    mNegativeButtonClickListener.onClick(confirmOrderDialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    confirmOrderDialog.dismiss();
                }
            });

            // The right button follows the same rule as the left one but reports BUTTON_POSITIVE.
            tvRight.setOnClickListener(v -> {
                if (mPositiveButtonClickListener != null) {
                    mPositiveButtonClickListener.onClick(confirmOrderDialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    confirmOrderDialog.dismiss();
                }
            });

            return confirmOrderDialog;
        }

        /**
         * The dialog cannot be closed by touching outside it, and it is always centred on the
         * screen.
         */
        public ConfirmOrderDialog show() {
            ConfirmOrderDialog confirmOrderDialog = create();

            confirmOrderDialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = confirmOrderDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // 获取屏幕宽、高用
            WindowManager.LayoutParams params =
                    dialogWindow.getAttributes();
            // The width is 81% of the screen width with the fraction dropped, so a 1080-pixel
            // screen gives 874 pixels.
            params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.81);
            dialogWindow.setAttributes(params);
            confirmOrderDialog.show();
            return confirmOrderDialog;
        }


    }
}
