/*
 * Builds a bottom-sheet payment picker over PayMethodRespModel rows, which it reads and changes
 * through getters and setters. The Builder stores the list, amount, deadline and callbacks. create
 * places them into a fresh dialog whose rows, item-click handler and submit button share the
 * models' active flags, and submit passes the first active row's method code to the select
 * listener. With a deadline, a countdown redraws the amount line each second and calls the close
 * listener at the end. Binding a row also normalizes WeChat code variants, and the countdown stops
 * on submit, on the cancel icon and, for dialogs opened through show, on cancellation.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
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
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Description: 支付方式
 */

public class SelectPayTypeDialog extends Dialog {
    public SelectPayTypeDialog(Context context) {
        super(context);
    }

    public SelectPayTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Keeps settings until create; the timer is a field so the submit, cancel-icon and cancel
     * handlers can stop it.
     */
    public static class Builder{
        private Context mContext;

        private OnSelectListener mSelectClickListener;
        private DialogInterface.OnClickListener mCloseClickListener;
        private List<PayMethodRespModel> payMethodList;
        /**
         * mTime is the remaining time in milliseconds; 1000 or less means no countdown and only
         * the amount is shown.
         */
        private double payMoney;
        private long mTime;
        private CountDownTimer timer;

        public Builder(Context mContext){
            this.mContext = mContext;
        }

        public Builder setClose(DialogInterface.OnClickListener mCloseClickListener){
            this.mCloseClickListener = mCloseClickListener;
            return this;
        }

        public Builder setSelect(OnSelectListener mSelectClickListener){
            this.mSelectClickListener = mSelectClickListener;
            return this;
        }

        /**
         * Read only inside create, so both values must be set before it.
         */
        public Builder setMoney(double money, long mTime){
            this.payMoney = money;
            this.mTime = mTime;
            return this;
        }

        /**
         * The caller's list is kept by reference, so selection changes land in its model objects.
         * A null or empty list becomes a new one-row list with an active WeChat entry, so submit
         * succeeds without a tap.
         */
        public Builder setData(List<PayMethodRespModel> payMethodList){
            this.payMethodList = payMethodList;

            if(payMethodList == null || payMethodList.size() == 0){
                this.payMethodList = new ArrayList<>();

                PayMethodRespModel model = new PayMethodRespModel();
                model.setMethodName("微信支付");
                model.setDesc("微信支付提供服务");
                model.setMethodCode("APPWEIXIN");
                model.setActive(true);

                this.payMethodList.add(model);
            }

            return this;
        }

        /**
         * setData must run first, since submit and binding index into the list; each call builds a
         * new layout and dialog.
         */
        public SelectPayTypeDialog create(){
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.dialog_select_pay_type, null);
            SelectPayTypeDialog customAlertDialog = new SelectPayTypeDialog(mContext, R.style.BottomAlertDialog);
            customAlertDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView ivCancel = layout.findViewById(R.id.iv_pop_cancel);
            XCRecyclerView rvContent = layout.findViewById(R.id.rv_content);
            TextView tvTime = layout.findViewById(R.id.tv_time);
            TextView tvSubmit = layout.findViewById(R.id.tv_submit);

            rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            // The countdown needs more than one second left; otherwise only the formatted amount
            // is shown.
            if(mTime > 1000){
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                // The timer covers mTime minus one second and ticks at once on start. The
                // remaining millis are printed as a UTC time of day, so mTime 600000 gives 599000
                // ms and a first line of 00:09:59, and hours wrap past 24.
                timer = new CountDownTimer(mTime-1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Date date = new Date(millisUntilFinished);
                        // The amount keeps two decimals with thousands grouping: 98765.4 shows as
                        // 98,765.40.
                        tvTime.setText(String.format("请在%s内支付完成，金额 ¥ %s", formatter.format(date), new DecimalFormat("#,##0.00").format(payMoney)));
                    }

                    @Override
                    public void onFinish() {
                        // On timeout, the close listener gets -1 as the which argument and decides
                        // whether to dismiss the dialog.
                        timer.cancel();
                        if(mCloseClickListener != null)
                            mCloseClickListener.onClick(customAlertDialog, -1);
                    }
                };
                timer.start();
            }else{
                tvTime.setText(String.format("金额 ¥ %s", new DecimalFormat("#,##0.00").format(payMoney)));
            }

            // Submit is ignored when no select listener is set.
            tvSubmit.setOnClickListener(v -> {
                if(mSelectClickListener != null){
                    String code = "";
                    // The first active row wins. With no active row, code keeps its initial value,
                    // and the blank check shows a toast and keeps the dialog open.
                    for(int i=0;i<payMethodList.size();i++){
                        if(payMethodList.get(i).getActive()){
                            code = payMethodList.get(i).getMethodCode();
                            break;
                        }
                    }
                    if(StringUtils.isBlank(code)){
                        ToastUtils.showShortCenterToast("请选择支付方式");
                        return;
                    }
                    // The timer is stopped before the listener runs so the timeout cannot follow a
                    // choice; the listener receives the dialog undismissed.
                    if(timer != null)
                        timer.cancel();
                    mSelectClickListener.onOnSelect(customAlertDialog, code);
                }
            });

            CommonRecycleviewAdapter adapter = new CommonRecycleviewAdapter<PayMethodRespModel>(payMethodList, mContext, R.layout.item_dialog_select_pay_type) {
                @Override
                protected void onBindView(RecycleViewHolder holder, int position) {
                    ImageView ivIcon = holder.getView(R.id.iv_icon);
                    TextView tvName = holder.getView(R.id.tv_name);
                    TextView tvContent = holder.getView(R.id.tv_content);
                    ImageView ivSelect = holder.getView(R.id.iv_select);

                    tvName.setText(payMethodList.get(position).getMethodName());
                    tvContent.setText(payMethodList.get(position).getDesc());
                    ivSelect.setImageResource(payMethodList.get(position).getActive() ? R.mipmap.sign_checked : R.mipmap.sign_uncheck);

                    // Unlisted codes fall back to the bank icon.
                    switch (payMethodList.get(position).getMethodCode()) {
                        case "WALLET":
                        case "SPECIALWALLET":
                            ivIcon.setImageResource(R.mipmap.img_pay_wallet);
                            break;
                        case "WECHAT":
                        case "WEIXIN":
                        case "WAPWEIXINJS":
                        case "APPWEIXIN":
                            // Rewrites the model's code while binding, so a row carrying any of
                            // these four WeChat codes is submitted as APPWEIXIN once it has been
                            // displayed; rows not yet bound keep their original code.
                            payMethodList.get(position).setMethodCode("APPWEIXIN");
                            ivIcon.setImageResource(R.mipmap.img_pay_wechat);
                            break;
                        case "OFFLINE":
                            ivIcon.setImageResource(R.mipmap.img_pay_offline);
                            break;
                        default:
                            ivIcon.setImageResource(R.mipmap.img_pay_bank);
                            break;
                    }
                }
            };
            rvContent.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Single choice with a toggle: all other rows are cleared, then the tapped row
                    // flips, so tapping the active row leaves nothing selected and submit then
                    // refuses.
                    for(int i=0;i<payMethodList.size();i++){
                        if(i != position)
                            payMethodList.get(i).setActive(false);
                    }
                    payMethodList.get(position).setActive(!payMethodList.get(position).getActive());
                    // A full redraw covers both the newly cleared row and the tapped one.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

            // Without a close listener the cancel icon gets no handler.
            if(mCloseClickListener != null) {
                ivCancel.setOnClickListener(v -> {
                    if(timer != null)
                        timer.cancel();
                    // Reports -1, as the timeout does, and leaves dismissing to the listener.
                    mCloseClickListener.onClick(customAlertDialog, -1);
                });
            }
            return customAlertDialog;
        }

        /**
         * mContext must be an Activity, because its window manager gives the display width.
         */
        public SelectPayTypeDialog show(){
            SelectPayTypeDialog dialog = create();
            // An outside touch dismisses the dialog directly. The close listener does not run on
            // that path, but the countdown is stopped.
            dialog.setCanceledOnTouchOutside(true);
            // Cancellation covers outside touches and cancel calls; a plain dismiss does not run
            // this listener, and a dialog taken from create alone has none.
            dialog.setOnCancelListener(d -> {
                if(timer != null)
                    timer.cancel();
            });
            Window window = dialog.getWindow();
            if (window != null) {
                Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = window.getAttributes();
                // Pins the window to the bottom at full display width.
                window.setGravity(Gravity.BOTTOM);
                lp.width = display.getWidth();
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.BottomAlertDialogAnim);

            }
            dialog.show();
            return dialog;
        }
    }

    public interface OnSelectListener{
        void onOnSelect(SelectPayTypeDialog dialog, String code);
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
