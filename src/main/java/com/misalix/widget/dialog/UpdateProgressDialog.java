/*
 * Displays a centred update-progress dialog at 80% of display width. It ignores touches outside
 * and reports every key-down as handled. create() inflates the layout, keeps the progress bar and
 * both labels in Builder fields, and remembers the dialog. setData() then pushes progress values
 * into those views, and dismiss() closes the remembered dialog. create() or show() must therefore
 * run before setData() has any effect.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.misalix.R;

public class UpdateProgressDialog extends Dialog {
    public UpdateProgressDialog(Context context) {
        super(context);
    }

    public UpdateProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns true for every key without calling the base handler, so Dialog's own key-down
     * handling is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    public static class Builder {

        private ProgressBar progressBar;
        private TextView currentProgress, totalProgress;
        private final Context mContext;
        private UpdateProgressDialog mDialog;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Before create() the view fields are null and the call does nothing. With progress 42,
         * the bar is set to 42, the first label reads "42%" and the second reads "42/100".
         */
        public Builder setData(int progress) {
            if (progressBar != null) {
                progressBar.setProgress(progress);
                currentProgress.setText(progress + "%");
                totalProgress.setText(String.format("%s/100", progress));
            }
            return this;
        }

        public UpdateProgressDialog create() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_progress, null);
            progressBar = view.findViewById(R.id.pb_update);
            currentProgress = view.findViewById(R.id.tv_current_progress);
            totalProgress = view.findViewById(R.id.tv_total_progress);
            // These starting texts stay until the first setData() call.
            currentProgress.setText("0%");
            totalProgress.setText("100");
            UpdateProgressDialog dialog = new UpdateProgressDialog(mContext, R.style.CommonAlertDialog);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog = dialog;
            return dialog;
        }

        public UpdateProgressDialog show() {
            UpdateProgressDialog dialog = create();
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                android.view.WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
                // A 1080-pixel-wide display gives 864 pixels; the int cast drops any fraction.
                lp.width = (int) (d.getWidth() * 0.8); // 宽度占屏幕比例
                window.setAttributes(lp);
            }
            dialog.show();
            return dialog;
        }

        public UpdateProgressDialog dismiss() {
            // Before any create() or show(), a new dialog is built and dismissed without ever
            // being shown.
            UpdateProgressDialog dialog = mDialog != null ? mDialog : create();
            dialog.dismiss();
            return dialog;
        }

    }
}
