/*
 * Builds a bottom-anchored dialog that shows InviteLevelModel items in a GunLunListView over the
 * dialog_belong_level layout. On confirm it passes a level name and int id to an OnSelectListener.
 * create() wires the views and keeps the last reported selection in Builder fields. show() calls
 * create() and then sets bottom gravity, full display width and an animation. If no selection has
 * been recorded, confirm uses the item at index 2, so the data needs at least three entries.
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
import android.widget.TextView;

import com.misalix.R;
import com.misalix.adapter.GunLunAdapter;
import com.misalix.model.InviteLevelModel;
import com.misalix.utils.StringUtils;
import com.misalix.widget.GunLunListView;

import java.util.List;

public class SelectLevelDialog extends Dialog {

    public SelectLevelDialog(Context context) {
        super(context);
    }

    public SelectLevelDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private List<InviteLevelModel> strList;     //文字内容
        private String strContent;  //存入已选内容
        /**
         * Defaults to 0 and only counts once strContent is non-blank; confirm ignores it
         * otherwise.
         */
        private int id;
        private DialogInterface.OnClickListener mCloseClickListener;    //关闭回调
        private OnSelectListener mSelectClickListener;   //选择回调

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setData(List<InviteLevelModel> strList) {
            this.strList = strList;
            return this;
        }

        public Builder setClose(DialogInterface.OnClickListener closeClickListener) {
            this.mCloseClickListener = closeClickListener;
            return this;
        }

        public Builder setSelect(OnSelectListener selectClickListener) {
            this.mSelectClickListener = selectClickListener;
            return this;
        }


        /**
         * Selection state is held by the Builder, so each create() on the same Builder starts from
         * whatever an earlier dialog left behind.
         */
        public SelectLevelDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // 加载布局文件
            View layout = inflater.inflate(R.layout.dialog_belong_level, null);
            // 实例化自定义主题Dialog对象
            final SelectLevelDialog customAlertDialog = new SelectLevelDialog(mContext, R.style.BottomAlertDialog);
            customAlertDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView tvCancel = layout.findViewById(R.id.tv_pop_cancel);
            TextView tvOk = layout.findViewById(R.id.tv_pop_sure);
            GunLunListView lvData = layout.findViewById(R.id.lv_level);

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both values come from the same choice: a blank strContent sends the name and
                    // id of index 2, otherwise the stored strContent and id go out. The dialog is
                    // not dismissed here.
                    if (mSelectClickListener != null) {
                        //点击确定
                        mSelectClickListener.onOnSelect(customAlertDialog, StringUtils.isBlank(strContent) ? strList.get(2).getLevelName() : strContent, StringUtils.isBlank(strContent)?strList.get(2).getId():id);
                    }
                }
            });
            // Cancel only reacts when a close listener was set, and that listener then receives
            // the dialog with -1.
            if (mCloseClickListener != null) {
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCloseClickListener.onClick(customAlertDialog, -1);
                    }
                });
            }
            // The adapter and the selection listener read the same strList, so positions reported
            // by the list view index it directly.
            lvData.setAdapter(new GunLunAdapter(mContext, strList));
            lvData.setSelectionChangeLisenter(new GunLunListView.onSelectionChangeLisenter() {
                @Override
                public void onSelectionChange(int position) {

                    // For example, a reported position 4 whose levelName is blank stores the name
                    // and id of index 2 instead, which keeps the confirm result non-empty when
                    // index 2 has a name.
                    if (!StringUtils.isBlank(strList.get(position).getLevelName())){
                        strContent = strList.get(position).getLevelName();
                        id = strList.get(position).getId();
                    }else {
                        strContent = strList.get(2).getLevelName();
                        id = strList.get(2).getId();
                    }
                }
            });
            return customAlertDialog;
        }

        public SelectLevelDialog show() {
            SelectLevelDialog dialog = create();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                //设置显示在屏幕底部
                Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
                lp.width = display.getWidth(); // 设置宽度
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.BottomAlertDialogAnim);  // 添加动画
            }
            dialog.show();
            return dialog;
        }
    }

    /**
     * statusName receives the level name, and id the matching level id.
     */
    public interface OnSelectListener {
        void onOnSelect(SelectLevelDialog dialog, String statusName, int id);
    }
}
