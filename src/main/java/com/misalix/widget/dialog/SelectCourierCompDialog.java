/*
 * Builds a bottom-anchored dialog that lists CourierCompanyRespModel items in a GunLunListView
 * and, when the confirm view is tapped, hands the chosen corpName, id and levelRelationId to an
 * OnSelectListener. The Builder holds the data and two listeners. create() inflates
 * dialog_belong_level, wires the views and records each reported selection in Builder fields.
 * show() calls create(), then pins the window to the bottom at full display width with an
 * animation. Until a selection has been recorded, confirm falls back to the item at index 2, so
 * the list needs at least three entries.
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
import com.misalix.adapter.GunLunCourierCompAdapter;
import com.misalix.model.resp.CourierCompanyRespModel;
import com.misalix.utils.StringUtils;
import com.misalix.widget.GunLunListView;

import java.util.List;

public class SelectCourierCompDialog extends Dialog {

    public SelectCourierCompDialog(Context context) {
        super(context);
    }

    public SelectCourierCompDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private List<CourierCompanyRespModel> strList;     //文字内容
        private String strContent;  //存入已选内容
        private DialogInterface.OnClickListener mCloseClickListener;    //关闭回调
        private OnSelectListener mSelectClickListener;   //选择回调
        /**
         * Id of the current selection; the selection listener writes it together with strContent
         * and levelRelationId, and confirm reads all three.
         */
        private Long id;
        private Long levelRelationId;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setData(List<CourierCompanyRespModel> strList) {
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
         * The selection state lives in this Builder rather than in the dialog, so dialogs created
         * twice from one Builder share strContent, id and levelRelationId. The returned dialog is
         * neither positioned nor shown.
         */
        public SelectCourierCompDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // 加载布局文件
            View layout = inflater.inflate(R.layout.dialog_belong_level, null);
            // 实例化自定义主题Dialog对象
            final SelectCourierCompDialog customAlertDialog = new SelectCourierCompDialog(mContext, R.style.BottomAlertDialog);
            customAlertDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView tvCancel = layout.findViewById(R.id.tv_pop_cancel);
            TextView tvOk = layout.findViewById(R.id.tv_pop_sure);
            GunLunListView lvData = layout.findViewById(R.id.lv_level);

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a select listener a confirm tap does nothing, and with one the
                    // dialog still stays open unless the listener dismisses it.
                    if (mSelectClickListener != null) {
                        // strContent stays blank until the list view first reports a selection, so
                        // confirming an untouched list sends the third item.
                        if (StringUtils.isBlank(strContent)) {
                            //内容为空时，默认选取中间项
                            mSelectClickListener.onOnSelect(customAlertDialog, strList.get(2).getCorpName(), strList.get(2).getId(), strList.get(2).getLevelRelationId());
                        } else {
                            //点击确定
                            mSelectClickListener.onOnSelect(customAlertDialog, strContent, id, levelRelationId);
                        }

                    }
                }
            });
            // With no close listener the cancel view gets no click handler, and tapping it has no
            // effect.
            if (mCloseClickListener != null) {
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCloseClickListener.onClick(customAlertDialog, -1);
                    }
                });
            }
            lvData.setAdapter(new GunLunCourierCompAdapter(mContext, strList));
            lvData.setSelectionChangeLisenter(new GunLunListView.onSelectionChangeLisenter() {
                @Override
                public void onSelectionChange(int position) {
                    // A blank corpName at the reported position is replaced by index 2; for
                    // example, position 0 with an empty name stores the name, id and
                    // levelRelationId of the third item.
                    if (!StringUtils.isBlank(strList.get(position).getCorpName())) {
                        strContent = strList.get(position).getCorpName();
                        id = strList.get(position).getId();
                        levelRelationId = strList.get(position).getLevelRelationId();
                    } else {
                        strContent = strList.get(2).getCorpName();
                        id = strList.get(2).getId();
                        levelRelationId = strList.get(2).getLevelRelationId();
                    }

                }
            });
            return customAlertDialog;
        }

        public SelectCourierCompDialog show() {
            SelectCourierCompDialog dialog = create();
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
     * Called on confirm with the dialog and the selected name, id and levelRelationId; closing the
     * dialog is up to the implementation.
     */
    public interface OnSelectListener {
        void onOnSelect(SelectCourierCompDialog dialog, String str, Long id, Long levelRelationId);
    }
}
