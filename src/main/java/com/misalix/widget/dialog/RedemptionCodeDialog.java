/*
 * Builds a dialog with a text field for a redemption code, a confirm button and a cancel button.
 * create() inflates the layout, filters the field through EmojiInputFilter and wires up the
 * buttons, and show() then applies the window settings. Confirm passes the entered code, with
 * every space removed, to the OnSelectListener together with the dialog and leaves dismissal to
 * the listener; cancel just dismisses.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.utils.EmojiInputFilter;

public class RedemptionCodeDialog extends Dialog {
    public RedemptionCodeDialog(Context context) {
        super(context);
    }

    public RedemptionCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnSelectListener {
        /**
         * Receives the dialog so the caller can dismiss it after handling the code.
         */
        void onSureRedemptionCode(RedemptionCodeDialog dialog, String code);
    }

    public static class Builder {
        private Context mContext;
        private OnSelectListener mSelectClickListener;

        /*
         * @mContext dialog的上下文
         */
        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setSelect(OnSelectListener listener) {
            mSelectClickListener = listener;
            return this;
        }

        public RedemptionCodeDialog create() {
            // 获取LayoutInflater对象
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // 自定义Dialog布局
            View layout = inflater.inflate(R.layout.dialog_redemption_code, null);
            final RedemptionCodeDialog dialog = new RedemptionCodeDialog(mContext, R.style.CommonAlertDialog);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            final EditText etRedemptionCode = layout.findViewById(R.id.et_redemption_code);
            TextView tvCancel = layout.findViewById(R.id.tv_cancel);
            TextView tvEnsure = layout.findViewById(R.id.tv_ensure);
            // setFilters replaces the field's whole filter array, so this is the only input filter
            // active on it.
            etRedemptionCode.setFilters(new InputFilter[]{new EmojiInputFilter()});
            tvEnsure.setOnClickListener(v -> {
                // With no listener set, confirm does nothing and the dialog stays open.
                if (mSelectClickListener != null) {
                    // Only plain spaces are removed, e.g. "AB 12 CD" becomes "AB12CD"; an empty
                    // field passes an empty string.
                    mSelectClickListener.onSureRedemptionCode(dialog, etRedemptionCode.getText().toString().replace(" ", ""));
                }
            });
            tvCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });

            return dialog;
        }

        /**
         * Blocks outside-touch cancel, centers the window at full display width and applies the
         * BottomAlertDialogAnim animations before showing.
         */
        public RedemptionCodeDialog show() {
            RedemptionCodeDialog dialog = create();
            // 点击空白Dialog不消失
            dialog.setCanceledOnTouchOutside(false);
            //修改对话框大小
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getAttributes();
            // The cast needs the Builder's context to be an Activity; any other Context type
            // throws ClassCastException here.
            final Activity curActivity = (Activity) mContext;
            Display d = curActivity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lParams = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lParams.width = d.getWidth();
            dialogWindow.setAttributes(lParams);
            dialogWindow.setWindowAnimations(R.style.BottomAlertDialogAnim);
            dialog.show();
            return dialog;
        }
    }
}
