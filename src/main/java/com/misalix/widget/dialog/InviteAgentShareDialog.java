/*
 * Builds a bottom-anchored, full-width share sheet with four choices and a close icon. The Builder
 * holds the context and two callbacks. create() inflates the layout and attaches click handlers
 * that forward each choice to an OnSelectListener as an index. show() calls create(), pins the
 * window to the bottom at display width and shows it. Neither callback dismisses the dialog, so
 * the caller decides when it closes.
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
import android.widget.TextView;

import com.misalix.R;

public class InviteAgentShareDialog extends Dialog {
    public InviteAgentShareDialog(Context context) {
        super(context);
    }

    public InviteAgentShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The TextView fields are overwritten on every create() call, so they always refer to the
     * views of the most recently built dialog.
     */
    public static class Builder {
        private Context mContext;
        private OnSelectListener mSelectClickListener;
        private DialogInterface.OnClickListener mCloseClickListener;
        private TextView tvShareWechat;
        private TextView tvShareFriends;
        private TextView tvCopyLink;
        private TextView tvGenerateQRCode;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setClose(DialogInterface.OnClickListener clickListener) {
            this.mCloseClickListener = clickListener;
            return this;
        }

        public Builder setSelect(OnSelectListener clickListener) {
            this.mSelectClickListener = clickListener;
            return this;
        }

        public InviteAgentShareDialog create() {
            View layout = LayoutInflater.from(mContext)
                    .inflate(R.layout.dialog_invite_agent_share, null);
            final InviteAgentShareDialog dialog = new InviteAgentShareDialog(mContext, R.style.BottomAlertDialog);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));
            tvShareWechat =  layout.findViewById(R.id.tv_share_wechat);
            tvShareFriends =  layout.findViewById(R.id.tv_share_friends);
            tvCopyLink =  layout.findViewById(R.id.tv_copy_link);
            tvGenerateQRCode =  layout.findViewById(R.id.tv_generate_qr_code);
            ImageView ivCloseShare =  layout.findViewById(R.id.iv_close_share);

            // Each handler reads mSelectClickListener at click time, so a listener set through
            // setSelect() after create() is still used. The indices are 0 for tv_share_wechat, 1
            // for tv_share_friends, 2 for tv_copy_link and 3 for tv_generate_qr_code.
            tvShareWechat.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onOnSelect(dialog, 0);
                }
            });
            tvShareFriends.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onOnSelect(dialog, 1);
                }
            });
            tvCopyLink.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onOnSelect(dialog, 2);
                }
            });
            tvGenerateQRCode.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onOnSelect(dialog, 3);
                }
            });

            // Unlike the select listener, the close listener is checked once here, so setting it
            // after create() has no effect. When set, it receives the dialog and -1 as which.
            if (mCloseClickListener != null) {
                ivCloseShare.setOnClickListener(
                        v -> mCloseClickListener.onClick(dialog, -1));
            }
            return dialog;
        }

        /**
         * 显示封装
         */
        public InviteAgentShareDialog show() {
            // mContext must be an Activity for the cast that reads the display width below.
            InviteAgentShareDialog dialog = this.create();
            dialog.setCanceledOnTouchOutside(false);
            //使得点击对话框外部不消失对话框
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            //获得窗口管理器
            Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            //获得手机的宽度和高度
            WindowManager.LayoutParams lp = window.getAttributes();
            //获得对话框的属性
            window.setGravity(Gravity.BOTTOM);
            // The sheet spans the full display width at Gravity.BOTTOM. The attributes are set
            // before show() so the first layout already uses them.
            lp.width = d.getWidth();
            window.setAttributes(lp);
            //设置属性
            window.setWindowAnimations(R.style.BottomAlertDialogAnim);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Receives the dialog and the index of the tapped item, 0 to 3, as assigned in create();
     * implementations must dismiss the dialog themselves if needed.
     */
    public interface OnSelectListener{
        void onOnSelect(InviteAgentShareDialog dialog, int which);
    }
}
