/*
 * Shows a tip layout as a dialog pinned to the top of the screen at 86% of the display width. A
 * tap on its content or outside it closes the dialog. create builds the dialog and its
 * dismiss-on-tap handler, and show adds the window placement before displaying it.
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

import com.misalix.R;

public class ApplyTipsDialog extends Dialog
{
    public ApplyTipsDialog(Context context)
    {
        super(context);
    }
    public ApplyTipsDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public static class Builder
    {
        private Context mContext;

        public Builder(Context context)
        {
            this.mContext = context;
        }

        /**
         * 创建自定义样式dialog
         * @return 自定义弹出框
         */
        public ApplyTipsDialog create()
        {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View mView = inflater.inflate(R.layout.dialog_apply_approval, null);

            //自定义样式的dialog
            ApplyTipsDialog customAlertDialog = new ApplyTipsDialog(mContext, R.style.CommonAlertDialog);
            customAlertDialog.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // The whole content view dismisses on tap, so any touch inside the tip closes it.
            mView.setOnClickListener(v -> customAlertDialog.dismiss());
            return customAlertDialog;
        }

        /**
         * 显示dialog，顶部弹出
         */
        public ApplyTipsDialog show()
        {
            ApplyTipsDialog dialog = create();
            //设置点击屏幕外是否消失对话框
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.TOP);

                // The cast requires an Activity context, because the display is read from the
                // activity's window manager.
                Activity activity = (Activity) mContext;
                Display d = activity.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The width is truncated toward zero: a 1080 px display gives 1080 * 0.86 = 928.8,
                // so 928 px.
                layoutParams.width = (int) (d.getWidth() * 0.86);
                window.setAttributes(layoutParams);
            }
            // 显示dialog
            dialog.show();
            return dialog;
        }
    }
}
