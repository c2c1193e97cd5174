/*
 * Builds a centred loading dialog with a rotating image and a message. The Builder takes the
 * message either as a string or as a string resource id. create() inflates the layout, picks the
 * message, starts the rotation and wraps the view in a dialog. show() calls create(), disables
 * outside-touch cancelling, removes the dim behind the window, applies the loading animation style
 * and displays it.
 */
package com.misalix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.utils.StringUtils;

/**
 * @Description: 普通loading对话框(true转圈动画)
 */
public class NormalLoadingDialog extends Dialog {

    public NormalLoadingDialog(Context context) {
        super(context);
    }

    public NormalLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        /**
         * This string resource id is used only when mContentStr is empty, and it stays 0 if
         * setData(int) is never called.
         */
        private int mContent;
        private String mContentStr;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * 设置对话框提示内容
         */
        public Builder setData(int content) {
            this.mContent = content;
            return this;
        }

        public Builder setData(String content) {
            this.mContentStr = content;
            return this;
        }

        public NormalLoadingDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.dialog_loading_normal,
                    null); // 加载布局
            ImageView ivLoading =  layout.findViewById(R.id.iv_loading);
            TextView tvLoadingContent = layout.findViewById(R.id.tv_loading_content);

            // A non-empty string takes priority over the resource id. When no string is given, the
            // id from setData(int) is passed to setText, so one of the two setters must be called
            // first.
            if (StringUtils.isEmpty(mContentStr)) {
                tvLoadingContent.setText(mContent);
            } else {
                tvLoadingContent.setText(mContentStr);
            }
            // 使用ImageView显示动画
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_repeat);
            // The linear interpolator keeps the rotation speed constant, with no easing at the
            // start or end of each turn.
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            ivLoading.startAnimation(animation);

            // The dialog is built only after the view is filled and animating, and addContentView
            // gives it a width that matches the window and a height that wraps its content.
            NormalLoadingDialog loadingDialog = new NormalLoadingDialog(
                    mContext, R.style.CommonAlertDialog);// 创建自定义样式dialog
            loadingDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)); // 设置布局

            return loadingDialog;
        }

        public NormalLoadingDialog show(){
            NormalLoadingDialog loadingDialog = this.create();
            // Only outside touches are blocked here. The back key can still cancel the dialog,
            // because Dialog is cancelable by default.
            loadingDialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = loadingDialog.getWindow();
            if(dialogWindow != null){
                dialogWindow.setGravity(Gravity.CENTER);//设置dialog在布局中的位置
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//设置当前窗口不出现遮罩效果
                dialogWindow.setWindowAnimations(R.style.LoadingDialogAnim);
            }
            loadingDialog.show();
            return loadingDialog;
        }
    }

}
