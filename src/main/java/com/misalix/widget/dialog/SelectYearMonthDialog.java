/*
 * Bottom-sheet picker with year and month wheels that reports a "yyyy年MM月" string. Years run from
 * 2021 to TimeUtils.getYear(). When the chosen year equals that value, the month wheel stops at
 * TimeUtils.getMonth(). The two wheel callbacks and the confirm button share the Builder's
 * curYear, curMonth, monthList and resultContent fields. setData must come before create() or
 * show(), since the first text and wheel positions come from it.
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
import com.misalix.utils.TimeUtils;
import com.misalix.widget.GunLunListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//选择年月
public class SelectYearMonthDialog extends Dialog {

    public SelectYearMonthDialog(Context context) {
        super(context);
    }

    public SelectYearMonthDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 选中后回到页面
     */
    public interface OnSelectListener {
        void onOnSelect(SelectYearMonthDialog dialog, String result);
    }

    public static class Builder {
        private final Context mContext;
        private OnSelectListener mSelectClickListener;
        private DialogInterface.OnClickListener mCloseClickListener;
        private int curYear;
        private int curMonth;
        private List<String> yearList;
        private List<String> monthList;
        private String resultContent;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 设置数据源
         */
        public Builder setData(int year, int month) {
            curYear = year;
            curMonth = month;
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

        public SelectYearMonthDialog create() {
            // E.g. 2023, 7 gives "2023年07月".
            resultContent = String.format("%s年%02d月", curYear, curMonth);
            yearList = new ArrayList<>();
            monthList = new ArrayList<>();
            yearList.add("");
            yearList.add("");
            // The upper bound is inclusive, so the list ends at whatever TimeUtils.getYear()
            // returns.
            for (int i = 2021; i <= TimeUtils.getYear(); i++) {
                yearList.add(String.valueOf(i));
            }

            monthList.add("");
            monthList.add("");
            // For the year TimeUtils.getYear() returns, only months up to TimeUtils.getMonth() are
            // listed, e.g. "01月" to "05月" when that is 5. Every other year lists all 12 months.
            for (int i = 1; i <= (curYear == TimeUtils.getYear() ? TimeUtils.getMonth() : 12); i++) {
                monthList.add(String.format("%02d", i) + "月");
            }
            LayoutInflater inflater = LayoutInflater.from(mContext);
            //实例化布局文件
            View layout = inflater.inflate(R.layout.dialog_select_year_month, null);
            final SelectYearMonthDialog dialog = new SelectYearMonthDialog(mContext, R.style.BottomAlertDialog);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            final TextView tvCancel = layout.findViewById(R.id.tv_pop_cancel);
            final TextView tvSure = layout.findViewById(R.id.tv_pop_sure);
            final GunLunListView lvYear = layout.findViewById(R.id.lv_year);
            final GunLunListView lvMonth = layout.findViewById(R.id.lv_month);
            // Reports the latest resultContent. The click does not dismiss the dialog; the
            // listener receives it.
            tvSure.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onOnSelect(dialog, resultContent);
                }
            });
            // Without a close listener the cancel text gets no click handler.
            if (mCloseClickListener != null) {
                tvCancel.setOnClickListener(v -> {
                    mCloseClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                });
            }
            lvYear.setAdapter(new GunLunStringAdapter(mContext, yearList));
            GunLunStringAdapter monthAdapter = new GunLunStringAdapter(mContext, monthList);
            lvMonth.setAdapter(monthAdapter);
            // Each selection is an offset from the first real value, e.g. 2022 selects 1 and month
            // 7 selects 6.
            lvYear.setSelection(curYear - 2021);
            lvMonth.setSelection(curMonth - 1);
            //设置监听
            lvYear.setSelectionChangeLisenter(pos -> {
                lvMonth.resetPos();
                // pos must land on a year entry; Integer.parseInt throws on the empty padding
                // strings.
                curYear = Integer.parseInt(yearList.get(pos));
                if (Integer.parseInt(yearList.get(pos)) == TimeUtils.getYear()) {
                    monthList.clear();
                    monthList.add("");
                    monthList.add("");
                    for (int i = 1; i <= TimeUtils.getMonth(); i++) {
                        monthList.add(String.format("%02d", i) + "月");
                    }
                    // setmList hands the refilled list to the adapter.
                    monthAdapter.setmList(monthList);
                } else {
                    monthList.clear();
                    // This branch replaces the list object. Because monthList is a Builder field,
                    // the month callback reads the new list on its next call.
                    monthList = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.select_month)));
                    monthAdapter.setmList(monthList);
                }
                // The wheel goes back to its first position and curMonth to 1, so resultContent is
                // rebuilt with January of the new year.
                lvMonth.setSelection(0);
                curMonth = 1;
                resultContent = String.format("%s年%02d月", curYear, curMonth);
            });
            lvMonth.setSelectionChangeLisenter(pos -> {
                // substring(0, 2) takes the two-digit number from entries like "07月", giving 7.
                // Resource entries must start the same way.
                curMonth = Integer.parseInt(monthList.get(pos).substring(0, 2));
                resultContent = String.format("%s年%02d月", curYear, curMonth);
            });

            return dialog;
        }

        public SelectYearMonthDialog show() {
            SelectYearMonthDialog dialog = create();
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();

            if (dialogWindow != null) {
                // show() needs mContext to be an Activity; any other Context fails this cast.
                Activity activity = (Activity) mContext;
                Display d = activity.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
                dialogWindow.setGravity(Gravity.BOTTOM);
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
