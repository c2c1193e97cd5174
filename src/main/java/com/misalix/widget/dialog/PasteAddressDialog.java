/*
 * Shows an address recognised from pasted text so the user can accept or reject it. The Builder
 * stores the recognition result and an accept callback. create() fills the name, phone, region and
 * street views from the result and wires the two buttons. show() calls create(), lets outside
 * touches close the dialog and sizes it to 80% of the display width.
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
import com.misalix.model.resp.AddressRecogniseModel;

/**
 * @Description: 收货地址识别
 */
public class PasteAddressDialog extends Dialog {

    public PasteAddressDialog(Context context) {
        super(context);
    }

    public PasteAddressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context mContext;
        private OnFinishListener mUseClickListener;
        private AddressRecogniseModel mData;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setUseButton(OnFinishListener l) {
            this.mUseClickListener = l;
            return this;
        }

        /**
         * May be null, in which case create() leaves every text view with its layout default.
         */
        public Builder setData(AddressRecogniseModel data) {
            this.mData = data;
            return this;
        }

        public PasteAddressDialog create() {
            PasteAddressDialog dialog = new PasteAddressDialog(mContext, R.style.CommonAlertDialog);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_paste_address, null);

            TextView tvName = layout.findViewById(R.id.tv_name);
            TextView tvPhone = layout.findViewById(R.id.tv_phone);
            TextView tvAddress = layout.findViewById(R.id.tv_address);
            TextView tvAddressDetail = layout.findViewById(R.id.tv_address_detail);
            TextView tvCancel = layout.findViewById(R.id.tv_cancel);
            TextView tvUse = layout.findViewById(R.id.tv_use);

            if(mData != null){
                tvName.setText(mData.getUsername());
                tvPhone.setText(mData.getPhone());
                // The region line joins the province, city and county names with single spaces,
                // e.g. "A B C".
                tvAddress.setText(String.format("%s %s %s", mData.getProvinceName(), mData.getCityName(), mData.getCountyName()));
                // When the detail address begins with the three names joined without spaces, that
                // text is removed; e.g. names A, B and C with detail "ABC 5 Road" give " 5 Road".
                // replace() removes every occurrence of the joined text, not only the leading one.
                if(mData.getDetailAddress().startsWith(String.format("%s%s%s", mData.getProvinceName(), mData.getCityName(), mData.getCountyName()))){
                    tvAddressDetail.setText(mData.getDetailAddress().replace(String.format("%s%s%s", mData.getProvinceName(), mData.getCityName(), mData.getCountyName()), ""));
                } else {
                    tvAddressDetail.setText(mData.getDetailAddress());
                }
            }

            // The content view fills the window in both directions, and the final window width is
            // set later in show().
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mUseClickListener != null) {
                // The dialog is dismissed before onFinish() runs, so the callback always sees it
                // already closed.
                tvUse.setOnClickListener(v -> {
                    dialog.dismiss();
                    mUseClickListener.onFinish();
                });
            }

            // Cancel always dismisses the dialog, whether or not an accept callback was set.
            tvCancel.setOnClickListener(v-> dialog.dismiss());

            return dialog;
        }

        /**
         * 显示封装
         */
        public PasteAddressDialog show() {
            PasteAddressDialog dialog = this.create();
            dialog.setCanceledOnTouchOutside(true);
            //点击对话框外部可关闭对话框
            Window window = dialog.getWindow();
            // The width becomes 80% of the display width, truncated to an int, e.g. 720 px gives
            // 576 px. mContext must be an Activity for the cast below.
            if(window != null){
                window.setGravity(Gravity.CENTER);//设置dialog在布局中的位置
                //获得窗口管理器
                Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                //获得手机的宽度和高度
                WindowManager.LayoutParams lp = window.getAttributes();
                //获得对话框的属性
                lp.width = (int) (d.getWidth() * 0.8);
                window.setAttributes(lp);
            }
            dialog.show();
            return dialog;
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
