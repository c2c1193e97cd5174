/*
 * Builds a bottom sheet dialog that lists TravelReasonListModel.ListBean items in an
 * XCRecyclerView capped at half the screen height. The tapped bean is reported to an
 * OnSelectListener. create() builds and wires the dialog, and show() adds bottom gravity,
 * screen-width sizing from ScreenUtils and an animation before showing it. The cancel view only
 * dismisses.
 */
package com.misalix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.model.resp.TravelReasonListModel;
import com.misalix.utils.ScreenUtils;
import com.misalix.widget.XCRecyclerView;

import java.util.List;

public class SelectListDialog extends Dialog {

    public SelectListDialog(Context context) {
        super(context);
    }

    public SelectListDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        /**
         * Each create() replaces it for this Builder; row taps and cancel use the dialog their own
         * create() made.
         */
        private SelectListDialog customAlertDialog;
        private List<TravelReasonListModel.ListBean> dataList;
        /**
         * It must be set before a row is tapped, because it is called without a null check.
         */
        private OnSelectListener mSelectClickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setData(List<TravelReasonListModel.ListBean> dataList) {
            this.dataList = dataList;
            return this;
        }

        public Builder setSelect(OnSelectListener selectClickListener) {
            mSelectClickListener = selectClickListener;
            return this;
        }

        /**
         * Each call inflates a fresh layout and dialog; setData and setSelect should come first,
         * since the adapter is built from the data here.
         */
        public SelectListDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // 加载布局文件
            View layout = inflater.inflate(R.layout.dialog_select_list, null);
            // 实例化自定义主题Dialog对象
            final SelectListDialog dialog = new SelectListDialog(mContext, R.style.BottomAlertDialog);
            customAlertDialog = dialog;
            customAlertDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            XCRecyclerView rvContent = layout.findViewById(R.id.rv_content);
            TextView tvCancel = layout.findViewById(R.id.tv_cancel);

            // For example, a screen height of 1999 px gives 999.5, which the cast truncates to a
            // 999 px maximum list height.
            rvContent.setMaxHeight((int) (ScreenUtils.getScreenHeight(mContext) * 0.5));
            rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            // Each row binds its bean's desc and a click listener that captures the row position.
            CommonRecycleviewAdapter recycleviewAdapter = new CommonRecycleviewAdapter<TravelReasonListModel.ListBean>(dataList, mContext, R.layout.item_dialog_select_list) {
                @Override
                protected void onBindView(RecycleViewHolder holder, final int position) {
                    TextView tvDia = holder.getView(R.id.tv_content);
                    tvDia.setText(dataList.get(position).getDesc());
                    tvDia.setOnClickListener(view -> {
                        // The adapter is refreshed before the callback, and the dialog stays open
                        // after a row tap unless the listener dismisses it.
                        notifyDataSetChanged();
                        mSelectClickListener.onOnSelect(dialog, dataList.get(position));
                    });
                }
            };

            rvContent.setAdapter(recycleviewAdapter);

            // Cancel dismisses without reaching the select listener.
            tvCancel.setOnClickListener(view -> {
                dialog.dismiss();
            });

            return customAlertDialog;
        }

        /**
         * Width comes from ScreenUtils.getScreenWidth, and the window settings are skipped when
         * getWindow() returns null.
         */
        public SelectListDialog show() {
            SelectListDialog dialog = create();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
                lp.width = ScreenUtils.getScreenWidth(mContext); // 设置宽度
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.BottomAlertDialogAnim);  // 添加动画
            }
            dialog.show();
            return dialog;
        }
    }

    /**
     * Receives the dialog the tap happened in and the bean at the tapped row.
     */
    public interface OnSelectListener {
        void onOnSelect(SelectListDialog selectListDialog, TravelReasonListModel.ListBean bean);
    }
}
