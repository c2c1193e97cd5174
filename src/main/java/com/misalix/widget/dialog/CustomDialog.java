/*
 * Builds and shows a centred dialog with a title, optional content and up to two buttons, with an
 * optional auto-confirm countdown on the right button. Builder setters store texts, colours,
 * visibility flags and countdown settings. create inflates the layout, fills and hides views from
 * those values, starts the countdown subscription and wires the buttons. show calls create, sets
 * the width and displays it. The subscribe field links the countdown to the button handlers and
 * the dismiss listener, which unsubscribe it.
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
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.ScreenUtils;
import com.misalix.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomDialog extends Dialog {

    protected CustomDialog(Context context) {
        super(context);
    }

    protected CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private String mTitleStr;
        private DialogInterface.OnClickListener mPositiveButtonClickListener, mNegativeButtonClickListener;
        private String mLeftStr;
        private String mRightStr;
        private String mContentStr;
        private Integer mTitleId;
        private Integer mLeftId;
        private Integer mRightId;
        private Integer mContentId;
        /**
         * 0 shows the button, matching View.VISIBLE, and any other value hides it; an empty button
         * text hides it as well.
         */
        private int leftVisibility = 0;
        private int rightVisibility = 0;
        private boolean isCountdown;//是否倒计时
        /**
         * Whole seconds counted down on the right button; defaults to 3 when setCountdown is never
         * called.
         */
        private long countdownTime = 3;
        private Subscription subscribe;
        /**
         * -1 marks no gravity set, and create then centres the content horizontally.
         */
        private int mGravity = -1;
        /**
         * 0 keeps the layout's colour; any other value is resolved through GetColorUtil as a
         * colour resource.
         */
        private int mLeftTextColor;
        private int mRightTextColor;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setLeftRightStr(String mLeftStr, String mRightStr) {
            this.mLeftStr = mLeftStr;
            this.mRightStr = mRightStr;
            return this;
        }

        public Builder setTitle(String mTitleStr) {
            this.mTitleStr = mTitleStr;
            return this;
        }

        public Builder setContent(String mContentStr) {
            this.mContentStr = mContentStr;
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setLeftRightVisibility(int leftVisibility, int rightVisibility) {
            this.leftVisibility = leftVisibility;
            this.rightVisibility = rightVisibility;
            return this;
        }
        public Builder setLeftTextColor(int mLeftTextColor) {
            this.mLeftTextColor = mLeftTextColor;
            return this;
        }
        public Builder setRightTextColor(int mRightTextColor) {
            this.mRightTextColor = mRightTextColor;
            return this;
        }

        /**
         * 设置右侧按钮倒计时
         */
        public Builder setCountdown(boolean isCountdown, long countdownTime) {
            // When enabled, mRightStr is used as a format pattern taking the remaining seconds,
            // and reaching zero confirms and closes the dialog.
            this.isCountdown = isCountdown;
            this.countdownTime = countdownTime;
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

        /**
         * Setters may be called in any order, since create reads every stored value in a single
         * pass.
         */
        public CustomDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.dialog_custom, null);
            CustomDialog customDialog = new CustomDialog(mContext, R.style.CommonAlertDialog);
            customDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvTitle = layout.findViewById(R.id.tv_dialog_title);
            TextView tvContent = layout.findViewById(R.id.tv_dialog_content);
            TextView tvLeft = layout.findViewById(R.id.tv_dialog_left);
            View line = layout.findViewById(R.id.view_dialog_vertical_line);
            TextView tvRight = layout.findViewById(R.id.tv_dialog_right);

            tvTitle.setText(mTitleStr);
            tvContent.setText(mContentStr);
            tvLeft.setText(mLeftStr);
            tvRight.setText(mRightStr);

            // The gravity applies only to the content text, not to the title or buttons.
            tvContent.setGravity(mGravity == -1 ? Gravity.CENTER_HORIZONTAL : mGravity);
            if (mLeftTextColor != 0){
                tvLeft.setTextColor(GetColorUtil.getColor(mContext,mLeftTextColor));
            }
            if (mRightTextColor != 0){
                tvRight.setTextColor(GetColorUtil.getColor(mContext,mRightTextColor));
            }
            // A button is shown only when its flag is 0 and its text is not empty.
            tvLeft.setVisibility(leftVisibility == 0 ? View.VISIBLE : View.GONE);
            if (StringUtils.isEmpty(mLeftStr)) {
                tvLeft.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            tvRight.setVisibility(rightVisibility == 0 ? View.VISIBLE : View.GONE);
            if (StringUtils.isEmpty(mRightStr)) {
                tvRight.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            // This recomputes the divider from the final button states, so it appears only when
            // both buttons are visible.
            line.setVisibility(tvLeft.getVisibility() == View.GONE || tvRight.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

            tvContent.setVisibility(StringUtils.isEmpty(mContentStr) ? View.GONE : View.VISIBLE);

            // With no content, the title alone fills the dialog and is set to 16 (scaled pixels).
            if (StringUtils.isEmpty(mContentStr)) {
                tvTitle.setTextSize(16);
            }
            if (isCountdown) {
                // Emissions arrive 0, 1, 2 and so on each second; take(countdownTime + 1) with
                // countdownTime 3 yields 0 to 3, so the button shows 3, 2, 1, 0.
                subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take((int) countdownTime + 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(number -> {
                            tvRight.setText(String.format(mRightStr, countdownTime - number));
                            // At zero the positive listener runs and the dialog is dismissed,
                            // which also ends the subscription through the dismiss listener.
                            if (countdownTime - number == 0) {
                                mPositiveButtonClickListener.onClick(customDialog, DialogInterface.BUTTON_POSITIVE);
                                customDialog.dismiss();
                            }
                        });
                // This dismiss listener exists only when the countdown is on, so no emission can
                // touch the views after the dialog closes.
                customDialog.setOnDismissListener(d -> {
                    if (null != subscribe) {
                        subscribe.unsubscribe();
                    }
                });
            }

            // The negative listener, when set, is responsible for closing the dialog; the
            // countdown is stopped after it returns so no automatic confirm follows.
            tvLeft.setOnClickListener(v -> {
                if (mNegativeButtonClickListener != null)
                    mNegativeButtonClickListener.onClick(customDialog, DialogInterface.BUTTON_NEGATIVE);
                else
                    customDialog.dismiss();
                if (isCountdown) {
                    if (null != subscribe) {
                        subscribe.unsubscribe();
                    }
                }
            });
            // A manual right click stops the countdown in the same way, so the positive action is
            // not triggered a second time at zero.
            tvRight.setOnClickListener(v -> {
                if (mPositiveButtonClickListener != null)
                    mPositiveButtonClickListener.onClick(customDialog, DialogInterface.BUTTON_POSITIVE);
                else
                    customDialog.dismiss();
                if (isCountdown) {
                    if (null != subscribe) {
                        subscribe.unsubscribe();
                    }
                }
            });
            return customDialog;
        }

        /**
         * The dialog cannot be closed by touching outside it, and it is always centred on the
         * screen.
         */
        public CustomDialog show() {
            CustomDialog customDialog = create();

            customDialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = customDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // 获取屏幕宽、高用
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // The width is 81% of the screen width with the fraction dropped, so a 1080-pixel
            // screen gives 874 pixels.
            params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.81);
            dialogWindow.setAttributes(params);
            customDialog.show();
            return customDialog;
        }


    }
}
