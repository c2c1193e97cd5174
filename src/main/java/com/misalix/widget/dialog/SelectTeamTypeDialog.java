/*
 * Shows a screen-sized list of text options in which the option matching the shared selection text
 * is checked. Tapping an option's check box stores its text as the selection, redraws the list so
 * only matching rows stay checked, and reports the text and dialog to the select listener. Touches
 * on the root layout or on the list also report the current selection without changing it. show
 * places the window at the top, sized to the screen, with no dimming behind it.
 */
package com.misalix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.utils.ScreenUtils;
import com.misalix.widget.XCRecyclerView;

import java.util.List;

/**
 * Description: 团队类型弹窗
 */

public class SelectTeamTypeDialog extends Dialog {
    public SelectTeamTypeDialog(Context context) {
        super(context);
    }

    public SelectTeamTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The selection text is static, so every Builder shares it.
     * Each create replaces the dialog that this Builder's callbacks report.
     */
    public static class Builder{
        private Context mContext;

        private OnSelectListener mSelectClickListener;
        private SelectTeamTypeDialog customAlertDialog;
        /**
         * Rows compare against this text with equals, so duplicate texts in the list are checked
         * together. Because it outlives each dialog, a Builder that skips setData starts from the
         * previous choice.
         */
        private static String strContent = "";
        private List<String> strList;

        public Builder(Context mContext){
            this.mContext = mContext;
        }

        /**
         * content becomes the checked row; a value not found in list leaves every row unchecked.
         */
        public Builder setData(String content, List<String> list){
            strContent = content;
            this.strList = list;
            return this;
        }

        public Builder setSelect(OnSelectListener mSelectClickListener){
            this.mSelectClickListener = mSelectClickListener;
            return this;
        }

        /**
         * setData must run first, since binding indexes into the list. The select listener is
         * called without a null check, so setSelect must also run before the dialog gets a click
         * or touch.
         */
        public SelectTeamTypeDialog create(){
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.dialog_select_team_type, null);
            customAlertDialog = new SelectTeamTypeDialog(mContext, R.style.BottomAlertDialog);
            customAlertDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            XCRecyclerView rvContent = layout.findViewById(R.id.rv_content);

            rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            CommonRecycleviewAdapter adapter = new CommonRecycleviewAdapter<String>(strList, mContext, R.layout.item_dialog_select_team_type) {
                @Override
                protected void onBindView(RecycleViewHolder holder, int position) {
                    CheckBox cbContent = holder.getView(R.id.cb_content);

                    cbContent.setText(strList.get(position));
                    cbContent.setChecked(strContent.equals(strList.get(position)));

                    // Set on every bind, this handler captures that row's position;
                    // notifyDataSetChanged rebinds all rows, so the previous check is cleared.
                    cbContent.setOnClickListener(v -> {
                        strContent = strList.get(position);
                        notifyDataSetChanged();

                        mSelectClickListener.onOnSelect(customAlertDialog, strContent);
                    });
                }
            };
            rvContent.setAdapter(adapter);

            // Runs for each touch event that reaches the root view, so one gesture can report the
            // same selection several times; returning false lets the view go on with its own
            // handling.
            layout.setOnTouchListener((View.OnTouchListener) (v, event) -> {
                mSelectClickListener.onOnSelect(customAlertDialog, strContent);
                return false;
            });

            // Same reporting for touches handled by the list view itself.
            rvContent.setOnTouchListener((v, event) -> {
                mSelectClickListener.onOnSelect(customAlertDialog, strContent);
                return false;
            });

            return customAlertDialog;
        }

        public SelectTeamTypeDialog show(){
            SelectTeamTypeDialog dialog = create();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Top gravity with screen-sized width and height makes the window cover the
                // screen, and clearing FLAG_DIM_BEHIND leaves whatever is behind it undimmed.
                window.setGravity(Gravity.TOP);
                lp.width = ScreenUtils.getScreenWidth(mContext);
                lp.height = ScreenUtils.getScreenHeight(mContext);
                window.setAttributes(lp);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setWindowAnimations(R.style.BottomAlertDialogAnim);
            }
            dialog.show();
            return dialog;
        }
    }

    public interface OnSelectListener{
        void onOnSelect(SelectTeamTypeDialog dialog, String str);
    }

    /**
     * Consumes every key-down event instead of using Dialog's default handling, so the Back key
     * does not close the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
