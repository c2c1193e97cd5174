/*
 * Builds a bottom-anchored share sheet with three selectable rows and a close icon, and reports
 * taps back to the caller. The Builder collects listeners and optional label data. create()
 * inflates the layout and wires each row to report a numeric type. show() calls create(),
 * stretches the window to full display width at the bottom, and displays it. show() remembers the
 * dialog it displayed so that dismiss() can close that same instance.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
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

public class ShareMaterialDialog extends Dialog {


    public ShareMaterialDialog(Context context) {
        super(context);
    }

    public ShareMaterialDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Receives the dialog and a type code: 0 for the first share row, 1 for the second share row,
     * 4 for the batch-save row.
     */
    public interface OnSelectListener {
        void onOnSelect(ShareMaterialDialog dialog, int type);
    }

    public static class Builder {
        private Context mContext;
        private TextView tvShareWechat;
        private TextView tvShareFriends;
        private TextView tvBatchSaveImages;
        private OnSelectListener mSelectClickListener;
        private Integer mContentId;
        private Integer mResourceId;
        private DialogInterface.OnClickListener mCloseClickListener;
        /**
         * Set only by show() and read only by dismiss().
         */
        private ShareMaterialDialog mShownDialog;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Both ids must be non-null or the save-images row keeps its layout text and icon. contentId is
         * used as a string resource for the label and resourceId as a drawable resource for the top icon.
         */
        public Builder setData(Integer contentId, Integer resourceId) {
            mContentId = contentId;
            mResourceId = resourceId;
            return this;
        }

        /**
         * The close icon gets a click handler only when this listener is set; without one, tapping
         * the icon does nothing.
         */
        public Builder setClose(DialogInterface.OnClickListener listener) {
            mCloseClickListener = listener;
            return this;
        }

        public Builder setSelect(OnSelectListener selectListener) {
            mSelectClickListener = selectListener;
            return this;
        }

        /**
         * Each call inflates a fresh view and dialog and overwrites the stored row views, so the
         * listeners set up here act on the dialog built by this call.
         */
        public ShareMaterialDialog create() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_material, null);
            ShareMaterialDialog dialog = new ShareMaterialDialog(mContext, R.style.BottomAlertDialog);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvShareWechat = view.findViewById(R.id.tv_share_wechat);
            tvShareFriends = view.findViewById(R.id.tv_share_friends);
            tvBatchSaveImages = view.findViewById(R.id.tv_batch_save_images);
            ImageView ivCloseShare = view.findViewById(R.id.iv_close_share);

            if (mContentId != null && mResourceId != null) {
                tvBatchSaveImages.setText(mContentId);
                Drawable drawable = mContext.getResources().getDrawable(mResourceId);
                // setCompoundDrawables draws with the drawable's existing bounds, so the bounds
                // are set to its minimum size; without them the icon would not appear at a usable
                // size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvBatchSaveImages.setCompoundDrawables(null, drawable, null, null);
            }

            // The listener field is read at tap time, so a setSelect() call made after create()
            // still applies. With a null listener the tap does nothing.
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
            tvBatchSaveImages.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onOnSelect(dialog, 4);
                }
            });
            if (mCloseClickListener != null) {
                // The close tap is reported as BUTTON_POSITIVE. The dialog is not dismissed here,
                // so the listener has to close it if that is wanted.
                ivCloseShare.setOnClickListener(v -> mCloseClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            }
            return dialog;
        }

        public ShareMaterialDialog show() {
            ShareMaterialDialog dialog = create();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.getAttributes();
            // mContext must be an Activity here, otherwise this cast throws ClassCastException.
            Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            android.view.WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
            window.setGravity(Gravity.BOTTOM);
            // Uses the full width of the default display in pixels; the height keeps whatever the
            // existing layout params hold.
            lp.width = d.getWidth(); // 宽度占屏幕比例
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.BottomAlertDialogAnim);//添加动画
            dialog.show();
            mShownDialog = dialog;
            return dialog;
        }

        /**
         * Closes the dialog recorded by show(). If show() was never called, create() builds a new
         * dialog, and that never-shown dialog is the one dismissed.
         */
        public ShareMaterialDialog dismiss() {
            ShareMaterialDialog dialog = mShownDialog != null ? mShownDialog : create();
            dialog.dismiss();
            return dialog;
        }

    }
}
