/*
 * Shows a bottom-sheet list of withdrawal accounts followed by one fixed "add new bank card" row,
 * and reports taps as a string code. setData copies the given accounts and appends the add row.
 * create() binds that list to a recycler adapter and wires the row clicks and the close icon.
 * show() sizes the window and starts it. The last index of the list is the add row: the click
 * handler relies on this, while the bind step finds that row by its label text. Picking an account
 * marks it chosen in the shared model objects and redraws the list.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.model.resp.WithdrawalAccountRespModel;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectWithdrawalAccountDialog extends Dialog {

    public SelectWithdrawalAccountDialog(Context context) {
        super(context);
    }

    public SelectWithdrawalAccountDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Receives "0" after an account is picked and "1" when the add row is tapped.
     */
    public interface OnSelectListener {
        void onOnSelect(SelectWithdrawalAccountDialog dialog, String s);
    }

    public static class Builder {
        private Context mContext;
        private OnSelectListener mSelectClickListener;
        private DialogInterface.OnClickListener mCloseClickListener;
        private List<WithdrawalAccountRespModel> accountList;
        private int lastPosition = -1;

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

        /**
         * 设置数据源
         */
        public Builder setData(List<WithdrawalAccountRespModel> list) {
            // A null list becomes an empty one, leaving only the add row. A non-null list is
            // copied, so the caller's list does not get the extra row.
            accountList = null == list ? new ArrayList<>() : new ArrayList<>(list);
            // Only the name and description are set on this row. The bind step matches the name
            // text to draw it with the add icon and arrow.
            WithdrawalAccountRespModel addRow = new WithdrawalAccountRespModel();
            addRow.setMethodName("添加新银行卡");
            addRow.setDesc("点击进入添加");
            // The add row must stay last. onItemClick treats the last index as "add card". Each
            // call works on its own copy, so the add row is appended once.
            accountList.add(addRow);
            return this;
        }

        /**
         * Reads accountList as setData left it, so setData must run first.
         */
        public SelectWithdrawalAccountDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            //实例化布局文件
            View layout = inflater.inflate(R.layout.dialog_select_pay_type, null);
            final SelectWithdrawalAccountDialog dialog = new SelectWithdrawalAccountDialog(mContext, R.style.BottomAlertDialog);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final TextView tvTitle = layout.findViewById(R.id.tv_title);
            final ImageView ivClose = layout.findViewById(R.id.iv_pop_cancel);
            XCRecyclerView rvContent = layout.findViewById(R.id.rv_content);

            tvTitle.setText(R.string.choose_withdrawal_account);
            rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The adapter and the click handler share accountList, so choice flags set on a click
            // show up on the next bind.
            CommonRecycleviewAdapter adapter = new CommonRecycleviewAdapter<WithdrawalAccountRespModel>(accountList, mContext, R.layout.item_dialog_select_withdrawal_account) {
                @Override
                protected void onBindView(RecycleViewHolder holder, int position) {
                    ImageView iv_icon = holder.getView(R.id.iv_icon);
                    ImageView iv_select = holder.getView(R.id.iv_select);
                    TextView tv_name = holder.getView(R.id.tv_name);
                    TextView tv_content = holder.getView(R.id.tv_content);
                    tv_name.setText(accountList.get(position).getMethodName());
                    tv_content.setText(accountList.get(position).getDesc());
                    // Each bind sets visibility explicitly because recycled views keep the state
                    // of the row they showed before.
                    iv_select.setVisibility(View.INVISIBLE);
                    // The match uses the label text, not the index, so any row carrying this exact
                    // name is drawn as the add row.
                    if (accountList.get(position).getMethodName().equals("添加新银行卡")) {
                        iv_icon.setImageResource(R.mipmap.img_add_account);
                        iv_select.setVisibility(View.VISIBLE);
                        iv_select.setImageResource(R.mipmap.img_more_20dp);
                    } else {
                        // Only a row whose model is flagged as chosen shows the check mark.
                        iv_select.setVisibility(accountList.get(position).isChoose() ? View.VISIBLE : View.INVISIBLE);
                        iv_select.setImageResource(R.mipmap.img_address_check);
                        iv_icon.setImageResource(R.mipmap.img_pay_bank);
                    }
                }
            };
            rvContent.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View v, int postion) {
                    // Indices below size - 1 are accounts, and the last index is the add row from
                    // setData. With two accounts, taps on 0 and 1 select an account and a tap on 2
                    // reports "1".
                    if (postion < accountList.size() - 1) {
                        // Every other account row is cleared, which keeps exactly one row chosen.
                        for (int i = 0; i < accountList.size() - 1; i++) {
                            accountList.get(i).setChoose(i == postion);
                        }
                        lastPosition = postion;
                        // Redraws every row, so the old check mark disappears and the new one
                        // appears.
                        adapter.notifyDataSetChanged();
                        if (mSelectClickListener != null) {
                            // The dialog stays open here; the listener receives it and decides.
                            mSelectClickListener.onOnSelect(dialog, "0");//选择成功
                        }
                    } else {
                        if (mSelectClickListener != null) {
                            mSelectClickListener.onOnSelect(dialog, "1");//点击添加新银行卡
                        }
                    }
                }

                @Override
                public void onItemLongClick(View v, int postion) {
                }
            });

            // Without a close listener the close icon gets no click handler.
            if (mCloseClickListener != null) {
                ivClose.setOnClickListener(v -> {
                    mCloseClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                });
            }

            return dialog;
        }

        public SelectWithdrawalAccountDialog show() {
            SelectWithdrawalAccountDialog dialog = create();
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();

            if (dialogWindow != null) {
                // show() needs mContext to be an Activity; any other Context fails this cast.
                Activity activity = (Activity) mContext;
                Display d = activity.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
                dialogWindow.setGravity(Gravity.BOTTOM);
                // Full display width plus BOTTOM gravity docks the list along the lower edge.
                lp.width = d.getWidth(); //宽度为屏幕宽度
                dialogWindow.setAttributes(lp);
                //设置动画效果
                dialogWindow.setWindowAnimations(R.style.BottomAlertDialogAnim);
            }

            dialog.show();
            return dialog;
        }
    }
}
