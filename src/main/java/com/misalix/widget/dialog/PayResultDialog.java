/*
 * Builds and shows a centered result dialog whose layout, button labels and countdown are chosen
 * by an integer type. Callers set the type and content with setMessage(int, String), and
 * optionally custom labels and click listeners, then call show(), which runs create() and then
 * sizes the window. For types 2 and 5, create() starts a three-second CountDownTimer that relabels
 * the confirm button each second. When that timer ends, it fires the positive listener as if the
 * button were pressed. The timer is held by the Builder, and every button click cancels it before
 * calling out, so the automatic press cannot follow a manual one.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.utils.StringUtils;

public class PayResultDialog extends Dialog {
    public PayResultDialog(Context context) {
        super(context);
    }

    public PayResultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    public static class Builder {
        private Context mContext;
        private String mContent;
        private String mLeftStr;
        private String mRightStr;
        /**
         * Chooses the layout and labels in create(): types 1, 3 and 4 use the default layout, and
         * types 2 and 5 use the upgrade-info layout with a countdown.
         */
        private int mType;
        private DialogInterface.OnClickListener mPositiveButtonClickListener;
        private DialogInterface.OnClickListener mNegativeButtonClickListener;
        /**
         * Countdown started by create() for types 2 and 5; on a fresh Builder it stays null for
         * the other types, which is why the click handlers check it before cancelling.
         */
        private CountDownTimer timer;

        /*
         * @mContext dialog的上下文
         */
        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setMessage(int type, String content) {
            mContent = content;
            mType = type;
            return this;
        }

        /**
         * Custom labels for the cancel (left) and confirm (right) buttons; create() reads them
         * only for type 2 and falls back to built-in labels when they are blank.
         */
        public Builder setMessage(String leftStr, String rightStr) {
            mLeftStr = leftStr;
            mRightStr = rightStr;
            return this;
        }

        /*
         * @param listener 确定按钮监听
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            mPositiveButtonClickListener = listener;
            return this;
        }

        /*
         * @param listener 取消按钮监听
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            mNegativeButtonClickListener = listener;
            return this;
        }

        public PayResultDialog create() {
            // 获取LayoutInflater对象
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // 自定义Dialog布局
            View layout = null;
            // Each case inflates its layout and writes mContent into tv_content. The button views
            // are looked up afterwards from whichever layout was chosen, so both layouts need
            // tv_ensure and tv_cancel, and the upgrade-info layout also needs tv_line for type 5.
            switch (mType) {
                case 1:
                    layout = inflater.inflate(R.layout.dialog_default, null);
                    ((TextView) layout.findViewById(R.id.tv_content)).setText(mContent);
                    break;
                case 2:
                    layout = inflater.inflate(R.layout.dialog_upgrade_info, null);
                    ((TextView) layout.findViewById(R.id.tv_content)).setText(mContent);
                    break;
                case 3:
                case 4:
                    layout = inflater.inflate(R.layout.dialog_default, null);
                    ((TextView) layout.findViewById(R.id.tv_content)).setText(mContent);
                    break;
                case 5:
                    layout = inflater.inflate(R.layout.dialog_upgrade_info, null);
                    ((TextView) layout.findViewById(R.id.tv_content)).setText(mContent);
                    break;
            }
            // 创建自定义样式的Dialog
            final PayResultDialog customAlertDialog = new PayResultDialog(mContext, R.style.CommonAlertDialog);
            customAlertDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            final TextView tvEnsure = layout.findViewById(R.id.tv_ensure);
            TextView tvCancel = layout.findViewById(R.id.tv_cancel);
            View tvLine = layout.findViewById(R.id.tv_line);
            if (mType == 2) {
                tvCancel.setText(StringUtils.isBlank(mLeftStr) ? "前往商品采购" : mLeftStr);
                tvEnsure.setText(StringUtils.isBlank(mRightStr) ? "前往订单查询" : mRightStr);
                // 3050 ms with a 1000 ms interval: the first tick fires at start, and the extra 50
                // ms keeps the integer division at 3 even if that tick lands a few ms late (2999 /
                // 1000 would give 2), so the first label reads 3s.
                timer = new CountDownTimer(3000 + 50, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick writes the right label, custom or default, with the seconds
                        // left.
                        tvEnsure.setText((StringUtils.isBlank(mRightStr) ? "前往订单查询" : mRightStr) + "(" + millisUntilFinished / 1000 + "s)");
                    }

                    @Override
                    public void onFinish() {
                        timer.cancel();
                        tvEnsure.setText(StringUtils.isBlank(mRightStr) ? "前往订单查询" : mRightStr);
                        // Presses the positive button automatically; the dialog stays open unless
                        // the listener dismisses it.
                        mPositiveButtonClickListener.onClick(customAlertDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }.start();
            } else if (mType == 1) {
                tvEnsure.setText("立即重置");
                tvCancel.setText("取消");
            } else if (mType == 3) {
                tvCancel.setText("放弃");
                tvEnsure.setText("继续付款");
            } else if (mType == 4) {
                tvCancel.setText("再想想");
                tvEnsure.setText("确认");
            } else if (mType == 5) {
                // Type 5 hides the cancel button and its divider, which leaves only the confirm
                // button; that button presses itself when the countdown ends.
                tvCancel.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
                tvEnsure.setText("确认");
                timer = new CountDownTimer(3000 + 50, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvEnsure.setText("确认" + "(" + millisUntilFinished / 1000 + "s)");
                    }

                    @Override
                    public void onFinish() {
                        timer.cancel();
                        tvEnsure.setText("确认");
                        mPositiveButtonClickListener.onClick(customAlertDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }.start();
            }
            // Without a positive listener the confirm button gets no click handler, so tapping it
            // does nothing.
            if (mPositiveButtonClickListener != null) {
                tvEnsure.setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                // Cancelling first stops the countdown from firing the positive
                                // listener a second time after this manual press.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                mPositiveButtonClickListener.onClick(customAlertDialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        }
                );
            }
            if (mNegativeButtonClickListener != null) {
                tvCancel.setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                if (timer != null) {
                                    timer.cancel();
                                }
                                mNegativeButtonClickListener.onClick(customAlertDialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        }
                );
            } else {
                // With no negative listener, the cancel button only stops the timer and dismisses
                // the dialog.
                tvCancel.setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                if (timer != null) {
                                    timer.cancel();
                                }
                                customAlertDialog.dismiss();
                            }
                        }
                );
            }
            return customAlertDialog;
        }

        public PayResultDialog show() {
            PayResultDialog dialog = create();
            // 点击空白Dialog不消失
            dialog.setCanceledOnTouchOutside(false);
            //修改对话框大小
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);//设置位置
                // The cast needs the Builder's context to be an Activity; any other Context type
                // throws ClassCastException here.
                final Activity curActivity = (Activity) mContext;
                Display d = curActivity.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lParams = dialogWindow.getAttributes();
                // 80% of the display width, truncated to int: a 1080 px display gives 864 px.
                lParams.width = (int) (0.8 * d.getWidth());
                dialogWindow.setAttributes(lParams);
            }
            dialog.show();
            return dialog;
        }
    }
}
