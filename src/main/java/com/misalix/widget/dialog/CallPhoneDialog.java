/*
 * Shows a bottom sheet with copy-number, call and cancel actions. The Builder stores an optional
 * listener. create wires the copy and call buttons to that listener and the cancel button to
 * dismiss. show then stretches the window to the full display width at the bottom with a slide
 * animation. Neither callback closes the dialog on its own, so a listener that wants the sheet
 * gone after acting must dismiss the dialog it receives.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.misalix.R;

public class CallPhoneDialog extends Dialog {
    public CallPhoneDialog(Context context) {
        super(context);
    }

    public CallPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Callbacks for the two actions; each one is handed the dialog whose button was tapped.
     */
    public interface OnSelectListener {
        void onCopyPhoneNumber(CallPhoneDialog dialog);
        void onCall(CallPhoneDialog dialog);
    }

    public static class Builder {
        private Context mContext;
        /**
         * Optional; when null, taps on copy and call do nothing, while cancel still dismisses.
         */
        private CallPhoneDialog.OnSelectListener mSelectClickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public CallPhoneDialog.Builder setSelect(CallPhoneDialog.OnSelectListener select) {
            this.mSelectClickListener = select;
            return this;
        }

        public CallPhoneDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View mView = inflater.inflate(R.layout.dialog_call_phone, null);

            //自定义样式的dialog
            CallPhoneDialog customAlertDialog = new CallPhoneDialog(mContext, R.style.BottomAlertDialog);
            // The height wraps the content, so the sheet takes only as much of the screen as its
            // buttons need.
            customAlertDialog.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tvCopyPhoneNumber = mView.findViewById(R.id.tv_copy_phone_number);
            TextView tvCall = mView.findViewById(R.id.tv_call);
            TextView tvCallCancel = mView.findViewById(R.id.tv_call_cancel);

            tvCopyPhoneNumber.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onCopyPhoneNumber(customAlertDialog);
                }
            });

            tvCall.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onCall(customAlertDialog);
                }
            });

            tvCallCancel.setOnClickListener(v -> customAlertDialog.dismiss());
            return customAlertDialog;
        }

        public CallPhoneDialog show() {
            CallPhoneDialog dialog = create();
            dialog.setCanceledOnTouchOutside(true);
            //添加获取dialog window的参数，来显示动画
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Requires an Activity context; the cast fails for any other Context.
            Activity activity = (Activity) mContext;
            Display d = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            // Full display width, so the sheet spans edge to edge at the bottom.
            layoutParams.width = d.getWidth();
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.BottomAlertDialogAnim);
            dialog.show();
            return dialog;
        }
    }
}
