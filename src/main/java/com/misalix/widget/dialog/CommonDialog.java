/*
 * Builds and shows a centred dialog whose layout and button wiring depend on an integer type code
 * set with setType. Builder setters only store text, listeners and countdown settings. create
 * inflates the layout for the type, fills in the texts, starts any countdown and attaches the
 * click and dismiss handlers. show calls create, then sizes the window from the Activity's display
 * and shows it. The Builder's timer field is shared by the countdown callbacks, both button
 * handlers and the dismiss listener, so each of them cancels whichever timer the field refers to
 * at that moment.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.StringUtils;

/**
 * 自定义公共弹窗
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Called from a countdown's onFinish with the dialog that countdown belongs to, once the count
     * reaches its end.
     */
    public interface OnFinishListener {
        void onOnFinish(CommonDialog alertDialog);
    }

    public static class Builder {
        /**
         * Chooses the layout in create and the type-specific steps after it; any value without its
         * own case, including the unset 0, gets the plain layout and no cancel handling.
         */
        private int mType;//标识弹窗类型
        private Context mContext;
        /**
         * Passed to setText(int), so it is read as a string resource id in types 4, 2 and the
         * default case; types 5, 6 and 7 read mTitleString instead.
         */
        private int mTitle;
        private String mTitleString;
        private DialogInterface.OnClickListener mPositiveButtonClickListener, mNegativeButtonClickListener;
        private OnFinishListener mFinishListener;
        /**
         * Whole seconds; create turns this into milliseconds and adds 50 before starting the
         * timer.
         */
        private long countdownTime;
        private boolean isCountdown;//是否倒计时
        private String inviterName;
        private String inviterCode;
        private String mAvatar;
        private String mLeftStr;
        private String mRightStr;
        /**
         * Holds the most recently started countdown; onFinish sets it back to null, so later
         * clicks or a dismiss skip cancelling it.
         */
        private CountDownTimer timer;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * 设置弹窗类型
         */
        public Builder setType(int mType) {
            this.mType = mType;
            return this;
        }

        /**
         * 设置确定按钮倒计时
         */
        public Builder setCountdown(boolean isCountdown, long countdownTime) {
            this.isCountdown = isCountdown;
            this.countdownTime = countdownTime;
            return this;
        }

        /**
         * 设置邀请人信息
         */
        public Builder setMessage(String avatar, String inviterName, String inviterCode) {
            this.mAvatar = avatar;
            this.inviterName = inviterName;
            this.inviterCode = inviterCode;
            return this;
        }

        /**
         * 设置提示信息
         */
        public Builder setMessage(int message, String leftStr, String rightStr) {
            // Both setMessage variants and setMessageStr overwrite mLeftStr and mRightStr, so the
            // last one called decides the button texts.
            this.mTitle = message;
            this.mLeftStr = leftStr;
            this.mRightStr = rightStr;
            return this;
        }

        /**
         * 设置提示信息
         */
        public Builder setMessageStr(String message, String leftStr, String rightStr) {
            this.mTitleString = message;
            this.mLeftStr = leftStr;
            this.mRightStr = rightStr;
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
         * 设置时间结束监听
         */
        public Builder setFinishListener(OnFinishListener listener) {
            this.mFinishListener = listener;
            return this;
        }

        public CommonDialog create() {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            TextView tvContent = null;
            TextView tvCancel = null;
            View layout = null;
            // Only the default, 4 and 5 cases reuse the same default layout; they differ in
            // whether the text comes from a resource id or a string and whether a cancel view is
            // picked up.
            switch (mType) {
                case 4://默认值
                    layout = inflater.inflate(R.layout.dialog_default, null);
                    ((TextView) layout.findViewById(R.id.tv_content)).setText(mTitle);
                    tvCancel = layout.findViewById(R.id.tv_cancel);
                    break;
                case 5://默认值
                    layout = inflater.inflate(R.layout.dialog_default, null);
                    ((TextView) layout.findViewById(R.id.tv_content)).setText(mTitleString);
                    tvCancel = layout.findViewById(R.id.tv_cancel);
                    break;
                case 1://确认邀请人
                    layout = inflater.inflate(R.layout.dialog_confirm_inviter, null);
                    ImageView ivInviterAvatar = layout.findViewById(R.id.iv_inviter_avatar);
                    tvCancel = layout.findViewById(R.id.tv_cancel);
                    ((TextView) layout.findViewById(R.id.tv_inviter_name)).setText(inviterName);
                    ((TextView) layout.findViewById(R.id.tv_inviter_code)).setText(inviterCode);
                    GlideUtils.showCircleImageViewToAvatar(mAvatar, ivInviterAvatar);
                    break;
                case 2://已绑定其他手机
                    layout = inflater.inflate(R.layout.dialog_bounded_other_phone, null);
                    tvContent = layout.findViewById(R.id.tv_content);
                    tvContent.setText(mTitle);
                    break;
                case 3://升级信息
                    layout = inflater.inflate(R.layout.dialog_upgrade_info, null);
                    tvCancel = layout.findViewById(R.id.tv_cancel);
                    break;
                case 6://复制成功
                    // The fixed second line is appended to mTitleString, so a null string would
                    // show as the text "null" followed by that line.
                    layout = inflater.inflate(R.layout.dialog_code_copy_success, null);
                    ((TextView) layout.findViewById(R.id.tv_content)).setText(mTitleString + "\n可将该兑换码用于相应等级升级使用");
                    break;
                case 7://存在已经分配
                    layout = inflater.inflate(R.layout.dialog_allocated, null);
                    // The content text for type 7 is filled in further down, after the timers are
                    // set up.
                    tvContent = layout.findViewById(R.id.tv_content);
                    tvCancel = layout.findViewById(R.id.tv_cancel);
                    break;
                // tvCancel stays null here, so no cancel handler is attached below even if a
                // negative listener was set.
                default://其他类型，无取消按钮
                    layout = inflater.inflate(R.layout.dialog_default, null);
                    ((TextView) layout.findViewById(R.id.tv_content)).setText(mTitle);
                    break;
            }

            CommonDialog customAlertDialog = new CommonDialog(mContext, R.style.CommonAlertDialog);
            customAlertDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Every layout above is looked up for the same ensure id; the countdowns,
            // type-specific texts and the positive handler all write to this view.
            TextView tvEnsure = layout.findViewById(R.id.tv_ensure);


            //升级信息弹窗倒计时，结束后回调结束监听
            if (mType == 3) {
                // The extra 50 ms keeps the first tick's whole-second value at 3, since integer
                // division of a value just under 3000 would already show 2; ticks then show 3, 2,
                // 1.
                timer = new CountDownTimer(3050L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvEnsure.setText("去代理申请(" + millisUntilFinished / 1000 + "s)");
                    }

                    @Override
                    public void onFinish() {
                        // After the timer is cancelled and the final text is set, the finish
                        // listener receives this dialog, and clearing the field stops later clicks
                        // from cancelling a finished timer.
                        timer.cancel();
                        if (null != tvEnsure) {
                            tvEnsure.setText(R.string.goto_agent_apply);
                        }
                        mFinishListener.onOnFinish(customAlertDialog);
                        timer = null;
                    }
                }.start();
            }
            if (isCountdown) {
                // With countdownTime 5 the timer runs 5050 ms and the ticks show 5, 4, 3, 2, 1
                // before onFinish writes 0.
                timer = new CountDownTimer(50L + countdownTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // mRightStr serves as a format pattern here, with the remaining whole
                        // seconds as its only argument.
                        tvEnsure.setText(String.format(mRightStr, millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        timer.cancel();
                        if (null != tvEnsure) {
                            tvEnsure.setText(String.format(mRightStr, 0));
                        }
                        mFinishListener.onOnFinish(customAlertDialog);
                        timer = null;
                    }
                }.start();
            }

            // For type 2 the layout's own ensure text stays unless a non-blank right string was
            // given.
            if (mType == 2) {
                if (!StringUtils.isBlank(mRightStr))
                    tvEnsure.setText(mRightStr);
            }

            // Type 7 takes its content and both button texts from setMessageStr.
            if (mType == 7) {
                tvContent.setText(mTitleString);
                tvEnsure.setText(mRightStr);
                tvCancel.setText(mLeftStr);
            }

            if (mType == 4 || mType == 5) {
                // The left text is applied only when a right text is also given and the layout has
                // a cancel view.
                if (!StringUtils.isBlank(mRightStr)) {
                    tvEnsure.setText(mRightStr);
                    if (!StringUtils.isBlank(mLeftStr) && tvCancel != null)
                        tvCancel.setText(mLeftStr);
                }
            }

            if (mPositiveButtonClickListener != null) {
                // The timer is stopped before the listener runs; the dialog is not dismissed here,
                // so the listener decides whether to close it.
                tvEnsure.setOnClickListener(v -> {
                    if (null != timer) {
                        timer.cancel();
                    }
                    mPositiveButtonClickListener.onClick(customAlertDialog, DialogInterface.BUTTON_POSITIVE);
                });
            }

            if (tvCancel != null) {
                if (mNegativeButtonClickListener != null) {
                    tvCancel.setOnClickListener(v -> {
                        if (null != timer) {
                            timer.cancel();
                        }
                        mNegativeButtonClickListener.onClick(customAlertDialog, DialogInterface.BUTTON_NEGATIVE);
                    });
                } else {
                    // Without a negative listener the cancel view simply stops any countdown and
                    // closes the dialog.
                    tvCancel.setOnClickListener(v -> {
                        if (null != timer) {
                            timer.cancel();
                        }
                        customAlertDialog.dismiss();
                    });
                }
            }

            // Closing the dialog by any route cancels a running countdown, so no tick writes to
            // the view and no finish callback fires after it is gone.
            customAlertDialog.setOnDismissListener(dialog -> {
                if (null != timer) {
                    timer.cancel();
                }
            });

            return customAlertDialog;
        }

        /**
         * The dialog cannot be closed by touching outside it, and it is always placed in the
         * centre of the screen.
         */
        public CommonDialog show() {
            CommonDialog alertDialog = create();

            alertDialog.setCanceledOnTouchOutside(false);
            // The window manager below is taken by casting mContext to Activity, so this builder
            // must be given an Activity context.
            Window dialogWindow = alertDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // 获取屏幕宽、高用
            WindowManager wm = ((Activity) mContext).getWindowManager();
            Display display = wm.getDefaultDisplay();

            WindowManager.LayoutParams params =
                    dialogWindow.getAttributes();
            // Type 1 uses 78% of the display width; other types use 80% of the shorter side, so a
            // 1080 by 1920 display gives 842 and 864 pixels.
            if (mType != 1) {
                int samllerScreenSize = Math.min(display.getWidth(), display.getHeight());
                params.width = (int) (samllerScreenSize * 0.8);
            } else {
                params.width = (int) (display.getWidth() * 0.78);
            }
            dialogWindow.setAttributes(params);

            alertDialog.show();
            return alertDialog;
        }


    }
}
