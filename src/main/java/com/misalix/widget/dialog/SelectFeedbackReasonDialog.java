/*
 * Builds a bottom sheet dialog that lists feedback reasons in a vertical RecyclerView through
 * SelectReasonAdapter, with one position passed in as preselected. A row tap passes that reason's
 * desc, code and position to the OnSelectListener and then dismisses the dialog. The close icon
 * only dismisses. show() calls create() and then places the window at the bottom at full display
 * width with an animation.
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
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.adapter.manage.SelectReasonAdapter;
import com.misalix.model.resp.reward.RewardConfigRespModel;

import java.util.List;

public class SelectFeedbackReasonDialog extends Dialog {

    public SelectFeedbackReasonDialog(Context context) {
        super(context);
    }

    public SelectFeedbackReasonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private OnSelectListener mSelectClickListener;   //选择回调
        private List<RewardConfigRespModel.ListFeedbackReasonBean> reasonBeans;
        /**
         * Stays 0 unless setSelectPosition is called, and is only handed to the adapter in
         * create().
         */
        private int mSelectPosition;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setSelectClickListener(OnSelectListener selectClickListener) {
            this.mSelectClickListener = selectClickListener;
            return this;
        }

        public Builder setSelectPosition(int selectPosition) {
            this.mSelectPosition = selectPosition;
            return this;
        }

        public Builder setReasonData(List<RewardConfigRespModel.ListFeedbackReasonBean> reasonBeans) {
            this.reasonBeans = reasonBeans;
            return this;
        }


        public SelectFeedbackReasonDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // 加载布局文件
            View layout = inflater.inflate(R.layout.dialog_feedback_reason, null);
            // 实例化自定义主题Dialog对象
            final SelectFeedbackReasonDialog customAlertDialog = new SelectFeedbackReasonDialog(mContext, R.style.BottomAlertDialog);
            // Height wraps the content here, so the sheet is only as tall as the inflated layout
            // needs.
            customAlertDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            RecyclerView rvReason = layout.findViewById(R.id.rv_feedback_reason);
            ImageView ivClose = layout.findViewById(R.id.iv_feedback_close);

            rvReason.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rvReason.setNestedScrollingEnabled(false);

            SelectReasonAdapter reasonAdapter = new SelectReasonAdapter();
            rvReason.setAdapter(reasonAdapter);
            reasonAdapter.setSelectPosition(mSelectPosition);
            reasonAdapter.setList(reasonBeans);
            // position indexes reasonBeans directly, which is the same list handed to setList, so
            // the adapter's row order must match the list order.
            reasonAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onSelectReason(customAlertDialog, reasonBeans.get(position).getDesc(), reasonBeans.get(position).getCode(), position);
                }
                // Dismissal follows the callback on every row tap, whether or not a listener is
                // set.
                customAlertDialog.dismiss();
            });

            // Closing through the icon dismisses without calling the select listener.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customAlertDialog.dismiss();
                }
            });

            return customAlertDialog;
        }

        /**
         * mContext must be an Activity for the cast to its WindowManager; the display width then
         * becomes the sheet width.
         */
        public SelectFeedbackReasonDialog show() {
            SelectFeedbackReasonDialog dialog = create();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager m = ((Activity) mContext).getWindowManager();
            Display display = m.getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            lp.width = display.getWidth(); // 设置宽度
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.BottomAlertDialogAnim);  // 添加动画
            dialog.show();
            return dialog;
        }
    }

    /**
     * Called with the tapped reason's desc and code and its index in the reason list; the dialog
     * is dismissed right after the call returns.
     */
    public interface OnSelectListener {
        void onSelectReason(SelectFeedbackReasonDialog dialog, String desc, String code, int position);
    }
}
