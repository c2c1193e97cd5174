/*
 * Shows a bottom-sheet dialog where the user enters a six-digit SMS code before a withdrawal is
 * confirmed. The Builder collects the withdrawal details, the phone number and two listeners.
 * create() fills the summary texts, starts a 60-second countdown in the hint text and builds a
 * three-column keypad whose clicks fill six code slots. A count field on the Builder tracks how
 * many slots are filled. The sixth digit stops the countdown and passes the joined code to the
 * select listener, the last keypad cell acts as backspace, and show() wraps create() and pins the
 * window to the bottom at full width.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.model.KeyboardModel;
import com.misalix.model.resp.WithdrawInfoRespModel;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.PixelUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Apart from overriding onKeyDown, the dialog adds no behaviour; the layout, keypad and input
 * state are all set up by Builder.
 */
public class InputBankPayCodeDialog extends Dialog {
    public InputBankPayCodeDialog(Context context) {
        super(context);
    }

    public InputBankPayCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Called once the sixth digit is entered, with the dialog and the six slot texts joined in
     * order, so slots 1, 2, 3, 4, 5, 6 give "123456". This class never dismisses the dialog here,
     * so the listener decides what happens to it.
     */
    public interface OnSelectListener {
        void onOnSelect(InputBankPayCodeDialog dialog, String str);
    }

    public static class Builder {
        /**
         * Number of filled code slots, from 0 to 6. It lives on the Builder rather than on the
         * dialog, so dialogs made by repeated create() calls on one Builder share it.
         */
        private int count = 0;
        /**
         * Keypad cells, rebuilt by initData() on each create(). The last index is the backspace
         * key, and the click handler ignores index size - 3.
         */
        private List<KeyboardModel> dataList;
        private WithdrawInfoRespModel infoModel;
        private DialogInterface.OnClickListener mCloseClickListener;
        private Context mContext;
        private OnSelectListener mSelectClickListener;
        private String phoneNum;
        /**
         * Countdown for the hint text. It is set to null once it finishes or is cancelled, so the
         * sixth-digit and close handlers only cancel it while it is still running.
         */
        private CountDownTimer timer;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
            return this;
        }

        /**
         * Must be set before create(), which reads the payee, card number, bank name and three
         * amounts from it directly.
         */
        public Builder setData(WithdrawInfoRespModel infoModel) {
            this.infoModel = infoModel;
            return this;
        }

        public Builder setClose(DialogInterface.OnClickListener closeClickListener) {
            this.mCloseClickListener = closeClickListener;
            return this;
        }

        /**
         * Must be set before the sixth digit is entered, since the click handler calls it
         * directly.
         */
        public Builder setSelect(OnSelectListener selectClickListener) {
            this.mSelectClickListener = selectClickListener;
            return this;
        }

        /**
         * Builds the dialog and wires its views and listeners but does not show it. The countdown
         * starts inside this call, before the dialog is visible.
         */
        public InputBankPayCodeDialog create() {
            View layout = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_input_bank_pay_code, null);
            InputBankPayCodeDialog customAlertDialog = new InputBankPayCodeDialog(this.mContext, R.style.BottomAlertDialog);
            // -1, -1 is MATCH_PARENT for both width and height.
            customAlertDialog.addContentView(layout, new ViewGroup.LayoutParams(-1, -1));
            ImageView iv_pop_cancel = layout.findViewById(R.id.iv_pop_cancel);
            TextView tv_pop_money = layout.findViewById(R.id.tv_pop_money);
            TextView tv_pop_money_desc = layout.findViewById(R.id.tv_pop_money_desc);
            TextView tv_pop_payee_name = layout.findViewById(R.id.tv_pop_payee_name);
            TextView tv_pop_withdrawal_account = layout.findViewById(R.id.tv_pop_withdrawal_account);
            TextView tv_pop_beneficiary_bank = layout.findViewById(R.id.tv_pop_beneficiary_bank);
            final TextView tv_pop_send_code_desc = layout.findViewById(R.id.tv_pop_send_code_desc);
            final TextView tv_pass1 = layout.findViewById(R.id.tv_pass1);
            final TextView tv_pass2 = layout.findViewById(R.id.tv_pass2);
            final TextView tv_pass3 = layout.findViewById(R.id.tv_pass3);
            final TextView tv_pass4 = layout.findViewById(R.id.tv_pass4);
            final TextView tv_pass5 = layout.findViewById(R.id.tv_pass5);
            final TextView tv_pass6 = layout.findViewById(R.id.tv_pass6);
            RecyclerView rv_content = layout.findViewById(R.id.rv_content);
            tv_pop_payee_name.setText(this.infoModel.getPayeeName());
            tv_pop_withdrawal_account.setText(this.infoModel.getBankCardNo());
            tv_pop_beneficiary_bank.setText(this.infoModel.getBankName());
            // The pattern always keeps two decimals with grouping, so a transfer amount of 1234.5
            // is shown as ¥1,234.50.
            tv_pop_money.setText(new DecimalFormat("¥#,##0.00").format(this.infoModel.getTranAmount()));
            // The cash amount and the commission use the same grouping without the currency sign,
            // so 1000 and 2.5 give 1,000.00 and 2.50.
            tv_pop_money_desc.setText(String.format("实收%s元   服务费%s元", new Object[]{new DecimalFormat("#,##0.00").format(this.infoModel.getCashAmount()), new DecimalFormat("#,##0.00").format(this.infoModel.getCommission())}));
            // 60050 ms with 1 s ticks: the first tick computes 60050 / 1000 = 60, so the hint
            // counts down from 60s. Integer division drops the leftover milliseconds on each tick.
            this.timer = new CountDownTimer(60050, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_pop_send_code_desc.setText(String.format("已向尾号%s的手机发送短信验证码(%ss)", new Object[]{Builder.this.phoneNum, Long.valueOf(millisUntilFinished / 1000)}));
                }

                @Override
                public void onFinish() {
                    Builder.this.timer.cancel();
                    // When finished, the hint keeps the phone number but drops the seconds.
                    // Setting the field to null tells the other handlers there is nothing left to
                    // cancel.
                    tv_pop_send_code_desc.setText(String.format("已向尾号%s的手机发送短信验证码", new Object[]{Builder.this.phoneNum}));
                    Builder.this.timer = null;
                }
            }.start();
            // Must run before the adapter is built, because the adapter and the click handler both
            // read dataList.
            initData();
            // Three columns, vertical orientation (1), not reversed. Vertical scrolling is
            // switched off so the keypad stays a fixed grid.
            rv_content.setLayoutManager(new GridLayoutManager(this.mContext, 3, 1, false) {
                public boolean canScrollVertically() {
                    return false;
                }
            });
            CommonRecycleviewAdapter<KeyboardModel> adapter = new CommonRecycleviewAdapter<KeyboardModel>(this.dataList, this.mContext, R.layout.item_dialog_input_pay_pass) {
                @Override
                protected void onBindView(RecycleViewHolder holder, int position) {
                    RelativeLayout layout = holder.getView(R.id.layout);
                    TextView tv_number = holder.getView(R.id.tv_number);
                    TextView tv_letter = holder.getView(R.id.tv_letter);
                    ImageView iv_delete = holder.getView(R.id.iv_delete);
                    tv_number.setText(Builder.this.dataList.get(position).getNumber());
                    tv_letter.setText(Builder.this.dataList.get(position).getLetter());
                    // A cell whose label is blank after trimming gets a transparent background, so
                    // it shows no key outline.
                    if (Builder.this.dataList.get(position).getNumber().trim().length() == 0) {
                        layout.setBackgroundResource(R.color.transparent);
                    } else {
                        layout.setBackgroundResource(R.drawable.bg_keyboard_per);
                    }
                    if (Builder.this.dataList.get(position).getNumber().equals("0")) {
                        tv_letter.setVisibility(View.GONE);
                        tv_number.setPadding(0, PixelUtil.dp2px(7, mContext), 0, PixelUtil.dp2px(9, mContext));
                        // the last "0" cell is the delete key
                        if (position == Builder.this.dataList.size() - 1) {
                            layout.setBackgroundResource(R.color.transparent);
                            // The "0" label stays bound to this cell but is painted transparent,
                            // so only the delete icon is visible.
                            tv_number.setTextColor(GetColorUtil.getColor(mContext, R.color.transparent));
                            iv_delete.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            rv_content.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
                public void onItemLongClick(View view, int position) {
                }

                public void onItemClick(View view, int position) {
                    String str = "";
                    // Digit branch: any cell except the last one (backspace) and the one at size -
                    // 3 adds a digit, and only while fewer than six slots are filled. Once count
                    // reaches 6, further digits are ignored until a backspace.
                    if (position < Builder.this.dataList.size() - 1 && position != Builder.this.dataList.size() - 3 && Builder.this.count < 6) {
                        Builder.this.count = Builder.this.count + 1;
                        // count is incremented first, so it names the slot to write. For example,
                        // with 2 slots filled, a press makes count 3 and writes tv_pass3.
                        switch (Builder.this.count) {
                            case 1:
                                tv_pass1.setText(Builder.this.dataList.get(position).getNumber());
                                return;
                            case 2:
                                tv_pass2.setText(Builder.this.dataList.get(position).getNumber());
                                return;
                            case 3:
                                tv_pass3.setText(Builder.this.dataList.get(position).getNumber());
                                return;
                            case 4:
                                tv_pass4.setText(Builder.this.dataList.get(position).getNumber());
                                return;
                            case 5:
                                tv_pass5.setText(Builder.this.dataList.get(position).getNumber());
                                return;
                            case 6:
                                tv_pass6.setText(Builder.this.dataList.get(position).getNumber());
                                // The code is complete, so the countdown is stopped before
                                // reporting. The null check covers a timer that already finished
                                // or was cancelled by the close button.
                                if (Builder.this.timer != null) {
                                    Builder.this.timer.cancel();
                                    Builder.this.timer = null;
                                }
                                // count stays at 6 after this call, so entering a different code
                                // on this dialog needs a backspace first.
                                Builder.this.mSelectClickListener.onOnSelect(customAlertDialog, String.format("%s%s%s%s%s%s",
                                        tv_pass1.getText().toString(), tv_pass2.getText().toString(),
                                        tv_pass3.getText().toString(), tv_pass4.getText().toString(),
                                        tv_pass5.getText().toString(), tv_pass6.getText().toString()));
                                return;
                            default:
                                return;
                        }
                    } else if (position == Builder.this.dataList.size() - 1 && Builder.this.count > 0) {
                        Builder.this.count = Builder.this.count - 1;
                        // After decrementing, every slot after the new count is cleared through
                        // slot 6. For example, from 3 filled, count becomes 2 and slots 3 to 6 are
                        // cleared. When count becomes 5, no case matches and only slot 6 is
                        // cleared.
                        switch (Builder.this.count) {
                            case 0:
                                tv_pass1.setText(str);
                                tv_pass2.setText(str);
                                tv_pass3.setText(str);
                                tv_pass4.setText(str);
                                tv_pass5.setText(str);
                                break;
                            case 1:
                                tv_pass2.setText(str);
                                tv_pass3.setText(str);
                                tv_pass4.setText(str);
                                tv_pass5.setText(str);
                                break;
                            case 2:
                                tv_pass3.setText(str);
                                tv_pass4.setText(str);
                                tv_pass5.setText(str);
                                break;
                            case 3:
                                tv_pass4.setText(str);
                                tv_pass5.setText(str);
                                break;
                            case 4:
                                tv_pass5.setText(str);
                                break;
                        }
                        tv_pass6.setText(str);
                    }
                }
            });
            // Without a close listener, the cancel icon gets no click handler at all.
            if (this.mCloseClickListener != null) {
                iv_pop_cancel.setOnClickListener(view -> {
                    // The countdown is stopped before the listener runs. The dialog is not
                    // dismissed here; the listener receives it with which = -1, the value of
                    // DialogInterface.BUTTON_POSITIVE.
                    CountDownTimer countDownTimer = this.timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        this.timer = null;
                    }
                    this.mCloseClickListener.onClick(customAlertDialog, -1);
                });
            }
            return customAlertDialog;
        }

        /**
         * Pairs the number and letter string arrays by index. The length of the number array sets
         * how many keypad cells there are, and the letter array must be at least as long.
         */
        private void initData() {
            this.dataList = new ArrayList<>();
            List<String> numberList = Arrays.asList(this.mContext.getResources().getStringArray(R.array.number));
            List<String> letterList = Arrays.asList(this.mContext.getResources().getStringArray(R.array.english_letter));
            for (int i = 0; i < numberList.size(); i++) {
                KeyboardModel keyboardModel = new KeyboardModel();
                keyboardModel.setNumber(numberList.get(i));
                keyboardModel.setLetter(letterList.get(i));
                this.dataList.add(keyboardModel);
            }
        }

        /**
         * mContext must be an Activity, because the display width comes from its WindowManager.
         * Touching outside does not cancel this dialog.
         */
        public InputBankPayCodeDialog show() {
            InputBankPayCodeDialog dialog = create();
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                Display display = ((Activity) this.mContext).getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                // Full display width, combined with bottom gravity, makes the dialog span the
                // lower edge of the screen.
                lp.width = display.getWidth();
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.BottomAlertDialogAnim);
            }
            dialog.show();
            return dialog;
        }
    }

    /**
     * Returns true for every key without calling the superclass. All key-down events are consumed
     * here, so Dialog's own key-down handling never runs, including for the back key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
