/*
 * Builds a dialog pinned to the bottom of the screen with a save-image action and a cancel action.
 * It takes its context as an Activity, so show() can read the display size without a cast.
 * setData() can replace the action's label. The action hands the dialog to
 * OnSelectListener.onSaveImage and leaves closing to the listener, while cancel dismisses. show()
 * stretches the window to full width and lets an outside touch cancel it.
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
import android.widget.TextView;

import com.misalix.R;
import com.misalix.utils.StringUtils;

public class SaveImageDialog extends Dialog {
    public SaveImageDialog(Context context) {
        super(context);
    }

    public SaveImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnSelectListener {
        /**
         * Receives the dialog so the handler can dismiss it after saving.
         */
        void onSaveImage(SaveImageDialog dialog);
    }

    public static class Builder {
        private Activity mContext;
        private OnSelectListener mSelectClickListener;
        private String mContent;

        /*
         * @mContext dialog的上下文
         */
        public Builder(Activity mContext) {
            this.mContext = mContext;
        }

        public Builder setSelect(OnSelectListener listener) {
            mSelectClickListener = listener;
            return this;
        }

        public Builder setData(String content) {
            mContent = content;
            return this;
        }

        public SaveImageDialog create() {
            // 获取LayoutInflater对象
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // 自定义Dialog布局
            View layout = inflater.inflate(R.layout.dialog_save_image, null);
            final SaveImageDialog dialog = new SaveImageDialog(mContext, R.style.BottomAlertDialog);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvSaveImages = layout.findViewById(R.id.tv_save_images);
            TextView tvSaveImagesCancel = layout.findViewById(R.id.tv_save_images_cancel);
            // A blank value keeps the label defined in the layout.
            if (!StringUtils.isBlank(mContent)) {
                tvSaveImages.setText(mContent);
            }

            tvSaveImages.setOnClickListener(v -> {
                // With no listener set, tapping save does nothing and the dialog stays open.
                if (mSelectClickListener != null) {
                    mSelectClickListener.onSaveImage(dialog);
                }
            });
            tvSaveImagesCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });

            return dialog;
        }

        /**
         * Lets an outside tap cancel the dialog, then sets bottom gravity, full display width and
         * the BottomAlertDialogAnim animations before showing.
         */
        public SaveImageDialog show() {
            SaveImageDialog dialog = create();
            // 点击空白处Dialog消失
            dialog.setCanceledOnTouchOutside(true);
            //修改对话框大小
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getAttributes();
            final Activity curActivity = mContext;
            Display d = curActivity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lParams = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            // Full display width, e.g. 1080 px on a 1080 px display, so the window spans the
            // screen from edge to edge.
            lParams.width = d.getWidth();
            dialogWindow.setAttributes(lParams);
            dialogWindow.setWindowAnimations(R.style.BottomAlertDialogAnim);
            dialog.show();
            return dialog;
        }
    }
}
