/*
 * Builds a centred, full-width dialog that shows a QR code for a link given to the builder. The
 * Builder stores the context, the link and a close callback. create() inflates the layout, starts
 * encoding the link into a bitmap on an RxJava io thread and wires the close icon. show() calls
 * create(), then sizes, positions and displays the window. The bitmap arrives on the main thread
 * later, so the dialog can appear before the code image is filled in.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.misalix.R;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.ScreenUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * description: 邀请代理二维码
 */
public class InviteAgentQrCodeDialog extends Dialog {

    public InviteAgentQrCodeDialog(Context context) {
        super(context);
    }

    public InviteAgentQrCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private DialogInterface.OnClickListener mCloseClickListener;
        private ImageView ivQrCode;
        private String mQrCodeUrl;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * The listener is checked only inside create(), so it must be set before create() or
         * show(). It receives the dialog and -1 as which, and it does not dismiss the dialog
         * itself; closing is left to the listener.
         */
        public Builder setClose(DialogInterface.OnClickListener clickListener) {
            this.mCloseClickListener = clickListener;
            return this;
        }

        public Builder setQrCodeUrl(String url) {
            this.mQrCodeUrl = url;
            return this;
        }

        public InviteAgentQrCodeDialog create() {
            View layout = LayoutInflater.from(mContext)
                    .inflate(R.layout.dialog_invite_agent_qrcode, null);
            final InviteAgentQrCodeDialog dialog = new InviteAgentQrCodeDialog(mContext, R.style.CommonAlertDialog);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));

            ivQrCode =  layout.findViewById(R.id.iv_qr_code);
            View ivQrCodeLogo = layout.findViewById(R.id.iv_qr_code_logo);
            ImageView ivQrCodeClose =  layout.findViewById(R.id.iv_qr_code_close);
            // Encoding runs on Schedulers.io() and the bitmap is delivered on the Android main
            // thread, where views may be touched. The code is drawn black on white at 221 dp
            // converted to pixels, and no logo bitmap is passed to the encoder.
            Observable.just(mQrCodeUrl)
                    .map(new Func1<String, Bitmap>() {
                        @Override
                        public Bitmap call(String s) {
                            return QRCodeEncoder.syncEncodeQRCode(mQrCodeUrl, ScreenUtils.dp2px(221f), Color.BLACK, Color
                                    .WHITE, null);
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            // The logo view is made visible here, only after the encoded bitmap is
                            // ready, and the bitmap is then loaded into the code view.
                            ivQrCodeLogo.setVisibility(View.VISIBLE);
                            GlideUtils.showBitmapImageView(bitmap, ivQrCode);
                        }
                    });
            // Without a listener the close icon gets no click handler at all, so tapping it does
            // nothing.
            if (mCloseClickListener != null) {
                ivQrCodeClose.setOnClickListener(
                        v -> mCloseClickListener.onClick(dialog, -1));
            }
            return dialog;
        }

        /**
         * 显示封装
         */
        public InviteAgentQrCodeDialog show() {
            // mContext must be an Activity, because its WindowManager is used below to read the
            // display width.
            InviteAgentQrCodeDialog dialog = this.create();
            dialog.setCanceledOnTouchOutside(false);
            //使得点击对话框外部不消失对话框
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            //获得窗口管理器
            Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            //获得手机的宽度和高度
            WindowManager.LayoutParams lp = window.getAttributes();
            //获得对话框的属性
            window.setGravity(Gravity.CENTER);
            // The window takes the full display width, e.g. 1080 px on a 1080-px-wide screen. The
            // attributes are applied before dialog.show().
            lp.width = d.getWidth();
            window.setAttributes(lp);
            //设置属性
            window.setWindowAnimations(R.style.BottomAlertDialogAnim);
            dialog.show();
            return dialog;
        }
    }
}
