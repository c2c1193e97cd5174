/*
 * Shows either a full-width enlarged image (type 1) or a template panel with a close icon (any
 * other type). The dialog is centered and is not closed by a tap outside it. mType picks the
 * theme, layout and window size in both create and show, so setType must be called before either.
 * An optional negative listener is bound to the image in the first mode or to the close icon in
 * the second.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.misalix.R;
import com.misalix.utils.GlideUtils;

public class CancelAccountDialog extends Dialog {

    public CancelAccountDialog(Context context) {
        super(context);
    }

    public CancelAccountDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private DialogInterface.OnClickListener mNegativeButtonClickListener;
        /**
         * A value of 1 selects the image mode; the default 0 and any other value select the
         * template.
         */
        private int mType;
        /**
         * Read only in type 1, where it is passed to the image loader for the enlarged view.
         */
        private String imgUrl;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * 取消按钮及其点击事件
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener negativeButtonClickListener) {
            this.mNegativeButtonClickListener = negativeButtonClickListener;
            return this;
        }

        /**
         * 类型
         */
        public Builder setType(int type) {
            this.mType = type;
            return this;
        }

        /**
         * 图片地址
         */
        public Builder setUrl(String url) {
            this.imgUrl = url;
            return this;
        }

        /**
         * 创建自定义样式dialog
         *
         * @return 自定义弹出框
         */
        public CancelAccountDialog create() {
            //自定义样式的dialog
            CancelAccountDialog customAlertDialog = new CancelAccountDialog(mContext, mType == 1 ? R.style.BlackDialog : R.style.CancelAccountDialog);
            View mView;
            ImageView ivClose = null;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (mType == 1) {
                mView = inflater.inflate(R.layout.dialog_application_look_big, null);
                ImageView ivBig = mView.findViewById(R.id.iv_big);
                GlideUtils.showImageView(imgUrl, ivBig);
                // A tap on the background around the image dismisses the dialog. Once a listener
                // is set on the image, a tap on the image goes to that listener instead, because a
                // child's click listener consumes the tap.
                mView.setOnClickListener(v -> customAlertDialog.dismiss());
                // 大图点击同样触发回调
                ivClose = ivBig;
            } else {
                mView = inflater.inflate(R.layout.dialog_application_template, null);
                ivClose = mView.findViewById(R.id.iv_close);
            }

            customAlertDialog.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));


            if (mNegativeButtonClickListener != null && ivClose != null) {
                // The listener receives BUTTON_NEGATIVE as the which value. Without a listener,
                // the template's close icon has no handler.
                ivClose.setOnClickListener(v -> mNegativeButtonClickListener.onClick(customAlertDialog, DialogInterface.BUTTON_NEGATIVE));
            }
            return customAlertDialog;
        }

        public CancelAccountDialog show() {
            CancelAccountDialog dialog = create();
            // Outside taps are ignored, which leaves the back key and whatever the negative
            // listener does as the ways to close it.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                // Requires an Activity context; the cast fails for any other Context.
                Activity activity = (Activity) mContext;
                Display d = activity.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (mType == 1) {
                    // Image mode fills the display width and leaves the height as the theme sets
                    // it.
                    layoutParams.width = d.getWidth();
                } else {
                    // The template uses 88% of the width, truncated, so a 1080 px display gives
                    // 950 px; its height is set to the full display height.
                    layoutParams.width = (int) (d.getWidth() * 0.88);
                    layoutParams.height = d.getHeight();
                }
                window.setAttributes(layoutParams);
            }
            // 显示dialog
            dialog.show();
            return dialog;
        }
    }
}
