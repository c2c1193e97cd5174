/*
 * Shows a bottom sheet with take-photo, pick-photo and cancel rows, and forwards each choice to
 * one listener. The Builder holds the listener and optional replacement texts. create() inflates
 * the layout and wires the three rows and the dialog's cancel event. show() builds the dialog,
 * stretches it to full display width at the bottom, and displays it. Touching outside cancels the
 * dialog, and that reaches the listener as onCancel, the same as the cancel row.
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
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.StringUtils;

public class TakePhotoDialog extends Dialog {

    public TakePhotoDialog(Context context) {
        super(context);
    }

    public TakePhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * None of these callbacks closes the dialog by itself; each receives the dialog so the
     * implementation can close it.
     */
    public interface OnSelectListener {

        void onTakePhoto(TakePhotoDialog dialog);

        void onSelectPhoto(TakePhotoDialog dialog);

        void onCancel(TakePhotoDialog dialog);
    }

    public static class Builder {
        private Context mContext;
        private int bottomColor;
        private String textTop;
        private String textCenter;
        private OnSelectListener mSelectClickListener;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setSelect(OnSelectListener selectListener) {
            mSelectClickListener = selectListener;
            return this;
        }

        /**
         * colorBt is resolved through GetColorUtil.getColor with the builder's context when
         * create() runs.
         */
        public Builder setTextStyle(String topText, String centerText, int colorBt) {
            textTop = topText;
            textCenter = centerText;
            bottomColor = colorBt;
            return this;
        }

        public TakePhotoDialog create() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_take_photo, null);
            TakePhotoDialog dialog = new TakePhotoDialog(mContext, R.style.BottomAlertDialog);
            // -1 is MATCH_PARENT, so the content fills the window width.
            dialog.addContentView(view, new ViewGroup.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tvTakePhoto = view.findViewById(R.id.tv_take_photo);
            TextView tvSelectPhoto = view.findViewById(R.id.tv_select_photo);
            TextView tvCancel = view.findViewById(R.id.tv_photo_cancel);

            // The three overrides are applied together or not at all. If StringUtils.isBlank
            // reports either text as blank, the layout's texts and the cancel row's colour stay as
            // they are, even when a colour was given.
            if (!StringUtils.isBlank(textTop) && !StringUtils.isBlank(textCenter)) {
                tvTakePhoto.setText(textTop);
                tvSelectPhoto.setText(textCenter);
                tvCancel.setTextColor(GetColorUtil.getColor(mContext, bottomColor));
            }

            tvTakePhoto.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onTakePhoto(dialog);
                }
            });
            tvSelectPhoto.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onSelectPhoto(dialog);
                }
            });
            tvCancel.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onCancel(dialog);
                }
            });
            // Touch-outside and back reach onCancel through this listener. A cancel-row tap calls
            // onCancel directly. If the listener then closes the dialog with cancel() rather than
            // dismiss(), onCancel runs a second time.
            dialog.setOnCancelListener(dialogInterface -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onCancel(dialog);
                }
            });

            return dialog;
        }

        public TakePhotoDialog show() {
            TakePhotoDialog dialog = create();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // 获取对话框当前的参数值
            window.getAttributes();
            // 获取屏幕宽、高用
            Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = d.getWidth(); // 宽度占屏幕比例
            window.setAttributes(lp);
            //添加动画
            window.setWindowAnimations(R.style.BottomAlertDialogAnim);
            dialog.show();
            return dialog;
        }
    }
}
