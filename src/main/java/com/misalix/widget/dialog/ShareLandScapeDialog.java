/*
 * Shows a right-side panel with three share actions and reports the tapped one to a listener as an
 * int code. create() inflates the panel and maps each action text to its constant. It also sizes
 * the content column from ScreenUtils values and lets a tap on the background layout run the close
 * listener. show() calls create(), docks the window to the right edge with a slide animation and
 * starts it. The action taps do not dismiss the dialog; the listener receives it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.utils.ScreenUtils;

public class ShareLandScapeDialog extends Dialog {

    /**
     * 保存图片
     */
    public static final int SHARE_SAVE_IMAGES = 2;
    /**
     * 分享至朋友
     */
    public static final int SHARE_FRIENDS = 1;
    /**
     * 分享至微信
     */
    public static final int SHARE_WE_CHAT = 0;

    public ShareLandScapeDialog(Context context) {
        super(context);
    }

    public ShareLandScapeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 选中后回到页面
     */
    public interface OnSelectListener {
        /**
         * resultContent is SHARE_WE_CHAT (0), SHARE_FRIENDS (1) or SHARE_SAVE_IMAGES (2).
         */
        void onOnSelect(ShareLandScapeDialog dialog, int resultContent);
    }

    public static class Builder {
        private Context mContext;
        private OnSelectListener mSelectClickListener;
        private DialogInterface.OnClickListener mCloseClickListener;
        /**
         * Every create() assigns these views again, so they point at the panel of the latest
         * dialog.
         */
        private TextView tvShareWechat;
        private TextView tvShareFriends;
        private TextView tvBatchSaveImages;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 关闭-关闭复原
         */
        public Builder setClose(DialogInterface.OnClickListener closeClickListener) {
            this.mCloseClickListener = closeClickListener;
            return this;
        }

        /**
         * 选中后回到页面
         */
        public Builder setSelect(OnSelectListener mOnSelectListener) {
            this.mSelectClickListener = mOnSelectListener;
            return this;
        }

        public ShareLandScapeDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            //实例化布局文件
            View layout = inflater.inflate(R.layout.dialog_share_landscape, null);
            final ShareLandScapeDialog dialog = new ShareLandScapeDialog(mContext, R.style.RightTheme);
            // The real panel size comes from the layout params set on the content column below,
            // not from these.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            tvShareWechat = layout.findViewById(R.id.tv_share_wechat);
            tvShareFriends = layout.findViewById(R.id.tv_share_friends);
            tvBatchSaveImages = layout.findViewById(R.id.tv_batch_save_images);
            LinearLayout layoutContent = layout.findViewById(R.id.layout_content);
            LinearLayout layoutBg = layout.findViewById(R.id.layout_bg);

            tvShareWechat.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onOnSelect(dialog, SHARE_WE_CHAT);
                }
            });
            tvShareFriends.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onOnSelect(dialog, SHARE_FRIENDS);
                }
            });
            tvBatchSaveImages.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onOnSelect(dialog, SHARE_SAVE_IMAGES);
                }
            });

            // The cast requires the parent of layoutContent in the layout to be a LinearLayout.
            // The width is 40% of ScreenUtils.getScreenWidth, e.g. 1080 gives 432, and the height
            // is the full ScreenUtils.getScreenHeight.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.4);
            layoutParams.height = ScreenUtils.getScreenHeight(mContext);
            layoutContent.setLayoutParams(layoutParams);

            // Without a close listener the background layout gets no click handler.
            if (mCloseClickListener != null) {
                layoutBg.setOnClickListener(v -> {
                    mCloseClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                });
            }

            return dialog;
        }

        public ShareLandScapeDialog show() {
            ShareLandScapeDialog dialog = create();
            // A touch outside the window cancels the dialog.
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();

            if (dialogWindow != null) {
                // RIGHT gravity pins the window to the right edge; no width is set on the window
                // here.
                dialogWindow.setGravity(Gravity.RIGHT);
                //设置动画效果
                dialogWindow.setWindowAnimations(R.style.RightAlertDialogAnim);
            }

            dialog.show();
            return dialog;
        }
    }
}
