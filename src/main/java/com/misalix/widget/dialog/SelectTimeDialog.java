/*
 * Builds a bottom-sheet date picker with three wheel lists for year, month and day, and reports
 * the chosen date as a "yyyy-MM-dd" style string. The Builder keeps the starting date from
 * setData, and create() turns it into the wheel lists and wires their change callbacks. Those
 * callbacks share the Builder's curYear, curMonth, curDay and resultContent fields, and the
 * confirm button reads resultContent when tapped. show() calls create(), stretches the window to
 * the display width, pins it to the bottom and starts it. setData must come before either, since
 * the first text and wheel positions are computed from it.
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
import com.misalix.adapter.GunLunStringAdapter;
import com.misalix.widget.GunLunListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectTimeDialog extends Dialog {

    public SelectTimeDialog(Context context) {
        super(context);
    }

    public SelectTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 选中后回到页面
     */
    public interface OnSelectListener {
        void onOnSelect(SelectTimeDialog dialog, String result);
    }

    /**
     * The wheel callbacks rewrite these fields after create(), so a second create() on the same
     * Builder starts from the last picked date, not from the setData values.
     */
    public static class Builder {
        private final Context mContext;
        private OnSelectListener mSelectClickListener;
        private DialogInterface.OnClickListener mCloseClickListener;
        private int curYear;
        private int curMonth;
        private int curDay;
        private List<String> yearList;
        private List<String> monthList;
        private List<String> dayList;
        private String resultContent;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 设置数据源
         */
        public Builder setData(int year, int month, int day) {
            curYear = year;
            curMonth = month;
            curDay = day;
            return this;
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

        public SelectTimeDialog create() {
            // The first result comes straight from the setData values, e.g. 2024, 3, 5 gives
            // "2024-03-05".
            resultContent = String.format("%s-%02d-%02d", curYear, curMonth, curDay);
            yearList = new ArrayList<>();
            monthList = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.select_month)));
            dayList = new ArrayList<>();
            // Two empty entries lead the list, then one entry per day from getDay, e.g. February
            // 2024 gives "01" to "29".
            dayList.add("");
            dayList.add("");
            for (int i = 1; i <= getDay(curYear, curMonth); i++) {
                dayList.add(String.format("%02d", i));
            }
            yearList.add("");
            yearList.add("");
            // Years run from 2007 up to curYear + 19, e.g. curYear 2024 gives 2007 to 2043.
            for (int i = 2007; i < curYear + 20; i++) {
                yearList.add(String.valueOf(i));
            }
            LayoutInflater inflater = LayoutInflater.from(mContext);
            //实例化布局文件
            View layout = inflater.inflate(R.layout.dialog_select_time, null);
            final SelectTimeDialog dialog = new SelectTimeDialog(mContext, R.style.BottomAlertDialog);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            final TextView tvCancel = layout.findViewById(R.id.tv_pop_cancel);
            final TextView tvSure = layout.findViewById(R.id.tv_pop_sure);
            final GunLunListView lvYear = layout.findViewById(R.id.lv_year);
            final GunLunListView lvMonth = layout.findViewById(R.id.lv_month);
            final GunLunListView lvDay = layout.findViewById(R.id.lv_day);
            // Reports the resultContent the wheels last set. This click does not dismiss the
            // dialog; the listener receives the dialog to do so.
            tvSure.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onOnSelect(dialog, resultContent);
                }
            });
            // Without a close listener the cancel text gets no click handler. BUTTON_POSITIVE is
            // passed as the "which" argument.
            if (mCloseClickListener != null) {
                tvCancel.setOnClickListener(v -> {
                    mCloseClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                });
            }
            lvYear.setAdapter(new GunLunStringAdapter(mContext, yearList));
            lvMonth.setAdapter(new GunLunStringAdapter(mContext, monthList));
            GunLunStringAdapter dayAdapter = new GunLunStringAdapter(mContext, dayList);
            lvDay.setAdapter(dayAdapter);
            // Each selection is an offset from the first real value, e.g. 2024-03-05 selects 17, 2
            // and 4.
            lvYear.setSelection(curYear - 2007);
            lvMonth.setSelection(curMonth - 1);
            lvDay.setSelection(curDay - 1);
            //设置监听
            lvYear.setSelectionChangeLisenter(pos -> {
                lvMonth.resetPos();
                lvDay.resetPos();
                // pos is used directly as an index into yearList, so it must land on a year entry;
                // Integer.parseInt throws on the empty padding strings.
                curYear = Integer.parseInt(yearList.get(pos));
                lvMonth.setSelection(0);
                curMonth = 1;
                curDay = 1;
                dayList.clear();
                dayList.add("");
                dayList.add("");
                for (int i = 1; i <= 31; i++) {
                    dayList.add(String.format("%02d", i));
                }
                dayList.add("");
                dayList.add("");
                dayList.add("");
                // The same dayList instance the adapter was built with is refilled in place, then
                // notifyDataSetChanged redraws it.
                dayAdapter.notifyDataSetChanged();
                lvDay.setSelection(0);
                resultContent = String.format("%s-%02d-%02d", curYear, curMonth, curDay);
            });
            lvMonth.setSelectionChangeLisenter(pos -> {
                lvDay.resetPos();
                // Month entries come from a string array resource and must begin with two digits,
                // e.g. an entry starting "03" yields 3.
                curMonth = Integer.parseInt(monthList.get(pos).substring(0, 2));
                curDay = 1;
                dayList.clear();
                dayList.add("");
                dayList.add("");
                // The length follows getDay for the new month, e.g. April gives 30 entries and
                // February 2023 gives 28.
                for (int i = 1; i <= getDay(curYear, curMonth); i++) {
                    dayList.add(String.format("%02d", i));
                }
                dayList.add("");
                dayList.add("");
                dayList.add("");
                dayAdapter.notifyDataSetChanged();
                lvDay.setSelection(0);
                resultContent = String.format("%s-%02d-%02d", curYear, curMonth, curDay);
            });
            lvDay.setSelectionChangeLisenter(pos -> {
                // Day entries are zero-padded numbers, so "07" parses to 7.
                curDay = Integer.parseInt(dayList.get(pos));
                resultContent = String.format("%s-%02d-%02d", curYear, curMonth, curDay);
            });

            return dialog;
        }

        public SelectTimeDialog show() {
            SelectTimeDialog dialog = create();
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();

            if (dialogWindow != null) {
                // show() needs mContext to be an Activity; any other Context fails this cast,
                // while create() alone has no such need.
                Activity activity = (Activity) mContext;
                Display d = activity.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
                dialogWindow.setGravity(Gravity.BOTTOM);
                // Full display width plus BOTTOM gravity docks the dialog along the lower edge.
                lp.width = d.getWidth(); //宽度为屏幕宽度
                dialogWindow.setAttributes(lp);
                //设置动画效果
                dialogWindow.setWindowAnimations(R.style.BottomAlertDialogAnim);
            }

            dialog.show();
            return dialog;
        }

        /**
         * 根据年 月 获取对应的月份 天数
         */
        private int getDay(int year, int month) {
            // 30 is the default, which covers April, June, September and November and any month
            // value outside 1 to 12.
            int day = 30;
            // Leap year rule: 2024 and 2000 are leap years, 1900 is not.
            boolean isLeap = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    day = 31;
                    break;
                case 2:
                    day = isLeap ? 29 : 28;
                    break;
            }
            return day;
        }

    }
}
