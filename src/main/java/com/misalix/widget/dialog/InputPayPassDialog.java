/*
 * Shows a bottom-sheet dialog for entering a six-digit payment password on a custom keypad. The
 * Builder takes the keypad's number and letter labels from the caller. create() turns them into a
 * three-column grid whose clicks fill six password slots, tracked by a count field on the Builder.
 * The sixth digit passes the joined password to the select listener, and the last cell acts as
 * backspace. A forget-password link opens ModifyPayPasswordStep1, and show() wraps create() and
 * pins the window to the bottom at full width.
 */
package com.misalix.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.misalix.function.my.ModifyPayPasswordStep1;
import com.misalix.model.KeyboardModel;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.PixelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from onKeyDown, the dialog adds no behaviour; all setup and input state live in Builder.
 */
public class InputPayPassDialog extends Dialog {
    public InputPayPassDialog(Context context) {
        super(context);
    }

    public InputPayPassDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Receives the dialog and the six slot texts joined in order, so slots 1, 3, 5, 7, 9, 0 give
     * "135790". The dialog is not dismissed here, so the listener decides whether to close it.
     */
    public interface OnSelectListener {
        void onOnSelect(InputPayPassDialog dialog, String str);
    }

    public static class Builder {
        /**
         * Number of filled password slots, from 0 to 6. It is kept on the Builder, so dialogs from
         * repeated create() calls on one Builder share it.
         */
        private int count = 0;
        /**
         * Rebuilt from numberList and letterList on each create(). Its last index acts as
         * backspace, and the click handler ignores index size - 3.
         */
        private List<KeyboardModel> dataList;
        private List<String> letterList;
        private DialogInterface.OnClickListener mCloseClickListener;
        private Context mContext;
        private OnSelectListener mSelectClickListener;
        private List<String> numberList;
        private String strContent;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Must be called before create(). initData() walks numberList and reads letterList at the
         * same indexes, so both must be non-null and letterList must be at least as long.
         */
        public Builder setData(List<String> numberList, List<String> letterList) {
            this.numberList = numberList;
            this.letterList = letterList;
            return this;
        }

        public Builder setClose(DialogInterface.OnClickListener closeClickListener) {
            this.mCloseClickListener = closeClickListener;
            return this;
        }

        /**
         * Must be set before the sixth digit is entered, because the click handler calls it
         * directly.
         */
        public Builder setSelect(OnSelectListener selectClickListener) {
            this.mSelectClickListener = selectClickListener;
            return this;
        }

        /**
         * Builds and wires the dialog without showing it. Unlike the bank-code dialog, there is no
         * countdown to start or cancel.
         */
        public InputPayPassDialog create() {
            View layout = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_input_pay_password, null);
            InputPayPassDialog customAlertDialog = new InputPayPassDialog(this.mContext, R.style.BottomAlertDialog);
            customAlertDialog.addContentView(layout, new ViewGroup.LayoutParams(-1, -1));
            ImageView iv_pop_cancel = layout.findViewById(R.id.iv_pop_cancel);
            TextView tv_forget_password = layout.findViewById(R.id.tv_forget_password);
            final TextView tv_pass1 = layout.findViewById(R.id.tv_pass1);
            final TextView tv_pass2 = layout.findViewById(R.id.tv_pass2);
            final TextView tv_pass3 = layout.findViewById(R.id.tv_pass3);
            final TextView tv_pass4 = layout.findViewById(R.id.tv_pass4);
            final TextView tv_pass5 = layout.findViewById(R.id.tv_pass5);
            final TextView tv_pass6 = layout.findViewById(R.id.tv_pass6);
            RecyclerView rv_content = layout.findViewById(R.id.rv_content);
            // Must run before the adapter is built, because the adapter reads dataList.
            initData();
            // Three columns, vertical orientation (1), not reversed, with vertical scrolling
            // switched off so the grid stays fixed.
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
                    // A cell with a blank label gets a transparent background, so it shows no key.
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
                            // The last cell keeps its "0" label but paints it transparent, leaving
                            // only the delete icon visible.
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
                    // Digit branch: any cell except the last one and the one at size - 3 adds a
                    // digit, and only while fewer than six slots are filled.
                    if (position < Builder.this.dataList.size() - 1 && position != Builder.this.dataList.size() - 3 && Builder.this.count < 6) {
                        Builder.this.count = Builder.this.count + 1;
                        // count is incremented first and then names the slot to write. For
                        // example, with 4 filled, a press sets count to 5 and fills tv_pass5.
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
                                // count stays 6 after reporting, so later digit presses are
                                // ignored until a backspace.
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
                        // Clears every slot after the new count through slot 6. From 1 filled,
                        // count becomes 0 and slots 1 to 6 are cleared. From 6 filled, count
                        // becomes 5, no case matches, and only slot 6 is cleared.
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
            // Without a close listener, the cancel icon has no handler. With one, the listener
            // receives the dialog with which = -1 (DialogInterface.BUTTON_POSITIVE), and nothing
            // here dismisses the dialog.
            if (this.mCloseClickListener != null) {
                iv_pop_cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Builder.this.mCloseClickListener.onClick(customAlertDialog, -1);
                    }
                });
            }
            tv_forget_password.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Starts the next screen from mContext and applies the slide animation. The
                    // cast requires mContext to be an Activity, and this handler does not dismiss
                    // the dialog.
                    Builder.this.mContext.startActivity(new Intent(Builder.this.mContext, ModifyPayPasswordStep1.class));
                    ((Activity) Builder.this.mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
            });
            return customAlertDialog;
        }

        private void initData() {
            this.dataList = new ArrayList<>();
            for (int i = 0; i < this.numberList.size(); i++) {
                KeyboardModel keyboardModel = new KeyboardModel();
                keyboardModel.setNumber(this.numberList.get(i));
                keyboardModel.setLetter(this.letterList.get(i));
                this.dataList.add(keyboardModel);
            }
        }

        /**
         * mContext must be an Activity, because the display width comes from its WindowManager.
         */
        public InputPayPassDialog show() {
            InputPayPassDialog dialog = create();
            // Unlike the bank-code dialog, a touch outside the window cancels this one.
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                Display display = ((Activity) this.mContext).getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                lp.width = display.getWidth();
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.BottomAlertDialogAnim);
            }
            dialog.show();
            return dialog;
        }
    }

    /**
     * Returns true for every key without calling the superclass, so all key-down events are
     * consumed and Dialog's own key-down handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
