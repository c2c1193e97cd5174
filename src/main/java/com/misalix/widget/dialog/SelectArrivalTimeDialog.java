/*
 * Builds a bottom-sheet picker of five GunLunListView wheels that runs in one of two modes chosen
 * by setType. In type 0 it fills year, month, day, hour and minute lists from the current time,
 * and each wheel's selection listener updates the cur fields and reformats resultContent. In any
 * other type only the minute wheel is shown, listing the travel modes from setData and tracking
 * both a label and an id. The confirm button hands resultContent and resultId to OnSelectListener,
 * and the cancel button calls the close listener.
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
import com.misalix.model.resp.TravelModeListModel;
import com.misalix.widget.GunLunListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 到货时间对话框，可选择年份、月份（1~12月）、日（1~31日）、时（00~23时）、分（00~59分）、出行方式
 */
public class SelectArrivalTimeDialog extends Dialog {


    public SelectArrivalTimeDialog(Context context) {
        super(context);
    }

    public SelectArrivalTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Gets the formatted text and, in travel-mode use, the chosen id; in type 0 create never
     * assigns the id.
     */
    public interface OnSelectListener {
        void onOnSelect(SelectArrivalTimeDialog dialog, String content, Integer id);
    }

    public static class Builder {
        private final Context mContext;
        private OnSelectListener mSelectClickListener;
        private DialogInterface.OnClickListener mCloseClickListener;
        /**
         * mType picks the mode; the cur fields hold the wheel values that every listener formats
         * into resultContent.
         */
        private int mType,curYear,curMonth,curDay,curHour,curMin;
        private String resultContent;
        private Integer resultId;
        /**
         * yearList, yearShortList, dayList, hourList and minList begin with two empty strings, so
         * the first real entry sits at index 2; monthList is taken from a resource as is.
         */
        private List<String> yearList,yearShortList,monthList,dayList,hourList,minList;
        private List<TravelModeListModel> mTravelModeList;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * @param type 0:选时间;1:选出行方式
         */
        public SelectArrivalTimeDialog.Builder setType(int type) {
            this.mType = type;
            return this;
        }

        /**
         * Needed before create when the type is not 0; the same list object is kept, and create
         * adds a default entry to it when it is empty.
         */
        public SelectArrivalTimeDialog.Builder setData(List<TravelModeListModel> travelModeList){
            this.mTravelModeList = travelModeList;
            return this;
        }

        public SelectArrivalTimeDialog.Builder setClose(DialogInterface.OnClickListener listener) {
            this.mCloseClickListener = listener;
            return this;
        }

        public SelectArrivalTimeDialog.Builder setSelect(OnSelectListener listener) {
            this.mSelectClickListener = listener;
            return this;
        }

        public SelectArrivalTimeDialog create() {
            // minList is built in both modes: minutes in type 0, travel-mode labels otherwise.
            minList = new ArrayList<>();
            minList.add("");
            minList.add("");
            if(mType == 0){
                Calendar calendar = Calendar.getInstance();
                curYear = calendar.get(Calendar.YEAR);
                curMonth = calendar.get(Calendar.MONTH)+1;
                curDay = calendar.get(Calendar.DAY_OF_MONTH);
                curHour = calendar.get(Calendar.HOUR_OF_DAY);
                curMin = calendar.get(Calendar.MINUTE);
                // The default result is the current time; %02d pads single digits, so hour 9 and
                // minute 5 give 09:05.
                resultContent = String.format("%02d年%02d月%02d日 %02d:%02d",curYear,curMonth,curDay,curHour,curMin);
                yearList = new ArrayList<>();
                yearShortList = new ArrayList<>();
                yearList.add("");
                yearList.add("");
                yearShortList.add("");
                yearShortList.add("");
                // Covers the current year and the four after it; the full year feeds curYear,
                // while the wheel shows the last two digits plus 年.
                for(int i = curYear; i < curYear+5; i++){
                    yearList.add(String.valueOf(i));
                    yearShortList.add(String.valueOf(i).substring(2, 4)+"年");
                }
                monthList = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.select_month)));
                dayList = new ArrayList<>();
                dayList.add("");
                dayList.add("");
                // The day count for the current month comes from getDay, so February gets 28 or 29
                // rows.
                for(int i = 1; i <= getDay(curYear, curMonth); i++){
                    dayList.add(String.format("%02d日",i));
                }
                hourList = new ArrayList<>();
                hourList.add("");
                hourList.add("");
                for(int i = 0; i < 24; i++){
                    hourList.add(String.format("%02d时", i));
                }
                for(int i = 0; i < 60; i++){
                    minList.add(String.format("%02d分", i));
                }
            }else {
                // An empty travel-mode list gets one default entry, so the lines below always have
                // a first entry for resultContent and resultId.
                if(mTravelModeList.size() == 0){
                    mTravelModeList.add(new TravelModeListModel(4,"其他"));
                }
                for(TravelModeListModel travelModeListModel : mTravelModeList){
                    // A null name is shown as 其他 here, and resultContent below takes the shown
                    // label.
                    minList.add(travelModeListModel.name == null ? "其他" : travelModeListModel.name);
                }
                // Index 2 is the first label after the two blank entries and matches
                // mTravelModeList.get(0).
                resultContent = minList.get(2);
                resultId = mTravelModeList.get(0).id;
            }
            LayoutInflater inflater = LayoutInflater.from(mContext);
            final View view = inflater.inflate(R.layout.dialog_select_arrival_time, null);
            final SelectArrivalTimeDialog customAlertDialog = new SelectArrivalTimeDialog(mContext, R.style.BottomAlertDialog);
            customAlertDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView tvCancel = view.findViewById(R.id.tv_pop_cancel);
            TextView tvSure = view.findViewById(R.id.tv_pop_sure);

            GunLunListView lvYear =  view.findViewById(R.id.lv_year);
            GunLunListView lvMonth = view.findViewById(R.id.lv_month);
            GunLunListView lvDay = view.findViewById(R.id.lv_day);
            GunLunListView lvHour = view.findViewById(R.id.lv_hour);
            GunLunListView lvMin = view.findViewById(R.id.lv_min);

            // The handler only reports the values; nothing here dismisses the dialog.
            tvSure.setOnClickListener(v -> {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onOnSelect(customAlertDialog,resultContent,resultId);
                }
            });

            // Without a close listener the cancel button has no handler.
            if(mCloseClickListener != null){
                tvCancel.setOnClickListener(v -> {
                    mCloseClickListener.onClick(customAlertDialog,-1);
                });
            }

            if(mType == 0){
                lvYear.setAdapter(new GunLunStringAdapter(mContext,yearShortList));
                lvMonth.setAdapter(new GunLunStringAdapter(mContext,monthList));
                GunLunStringAdapter dayAdapter = new GunLunStringAdapter(mContext,dayList);
                lvDay.setAdapter(dayAdapter);
                lvHour.setAdapter(new GunLunStringAdapter(mContext,hourList));
                lvMin.setAdapter(new GunLunStringAdapter(mContext,minList));

                // Preselects the current month, day, hour and minute; the year wheel is not moved.
                lvMonth.setSelection(curMonth-1);
                lvDay.setSelection(curDay-1);
                lvHour.setSelection(curHour);
                lvMin.setSelection(curMin);

                // A year change resets month and day to 1 and rebuilds the day list with 31
                // entries plus padding; hour and minute keep their values in resultContent.
                lvYear.setSelectionChangeLisenter(pos -> {
                    lvMonth.resetPos();
                    lvDay.resetPos();
                    // pos indexes yearList, whose full years run parallel to the shown
                    // yearShortList.
                    curYear = Integer.parseInt(yearList.get(pos));
                    lvMonth.setSelection(0);
                    curMonth = 1;
                    curDay = 1;
                    dayList.clear();
                    dayList.add("");
                    dayList.add("");
                    for(int i = 1; i <= 31; i++){
                        dayList.add(String.format("%02d日",i));
                    }
                    dayList.add("");
                    dayList.add("");
                    dayList.add("");
                    dayAdapter.notifyDataSetChanged();
                    lvDay.setSelection(0);
                    resultContent = String.format("%02d年%02d月%02d日 %02d:%02d",curYear,curMonth,curDay,curHour,curMin);
                });
                lvMonth.setSelectionChangeLisenter(pos -> {
                    lvDay.resetPos();
                    // The first two characters of each month entry must be digits; curMonth and
                    // curYear then set the day count through getDay, for example month 02 in a
                    // leap year gives 29 day rows.
                    curMonth = Integer.parseInt(monthList.get(pos).substring(0,2));
                    curDay = 1;
                    dayList.clear();
                    dayList.add("");
                    dayList.add("");
                    for(int i = 1; i <= getDay(curYear, curMonth); i++){
                        dayList.add(String.format("%02d日",i));
                    }
                    dayList.add("");
                    dayList.add("");
                    dayList.add("");
                    dayAdapter.notifyDataSetChanged();
                    lvDay.setSelection(0);
                    resultContent = String.format("%02d年%02d月%02d日 %02d:%02d",curYear,curMonth,curDay,curHour,curMin);
                });
                lvDay.setSelectionChangeLisenter(pos -> {
                    // Day, hour and minute labels all begin with two digits, which are parsed back
                    // into the number.
                    curDay = Integer.parseInt(dayList.get(pos).substring(0,2));
                    resultContent = String.format("%02d年%02d月%02d日 %02d:%02d",curYear,curMonth,curDay,curHour,curMin);
                });
                lvHour.setSelectionChangeLisenter(pos -> {
                    curHour = Integer.parseInt(hourList.get(pos).substring(0,2));
                    resultContent = String.format("%02d年%02d月%02d日 %02d:%02d",curYear,curMonth,curDay,curHour,curMin);
                });
                lvMin.setSelectionChangeLisenter(pos -> {
                    curMin = Integer.parseInt(minList.get(pos).substring(0,2));
                    resultContent = String.format("%02d年%02d月%02d日 %02d:%02d",curYear,curMonth,curDay,curHour,curMin);
                });
            }else {
                // Travel-mode use hides the four time wheels and reuses lvMin and minList for the
                // labels.
                lvYear.setVisibility(View.GONE);
                lvMonth.setVisibility(View.GONE);
                lvDay.setVisibility(View.GONE);
                lvHour.setVisibility(View.GONE);

                lvMin.setAdapter(new GunLunStringAdapter(mContext,minList));
                lvMin.setSelectionChangeLisenter(pos -> {
                    resultContent = minList.get(pos);
                    // pos-2 skips the two blank entries, so pos 3 picks mTravelModeList.get(1) and
                    // its id.
                    resultId = mTravelModeList.get(pos-2).id;
                });
            }
            return customAlertDialog;
        }

        public SelectArrivalTimeDialog show() {
            SelectArrivalTimeDialog customAlertDialog = create();
            // Unlike the address dialog, a tap outside this one dismisses it.
            customAlertDialog.setCanceledOnTouchOutside(true);
            Window window = customAlertDialog.getWindow();
            if (null != window) {
                // mContext must be an Activity for this cast.
                Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams attrs = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                attrs.width = d.getWidth();
                window.setAttributes(attrs);
                window.setWindowAnimations(R.style.BottomAlertDialogAnim);
            }
            customAlertDialog.show();
            return customAlertDialog;
        }

        /**
         * Returns the days in a month using the leap rule of divisible by 4 but not by 100, or
         * divisible by 400, so a year divisible by 100 but not 400 gives February 28. Any month
         * not listed, including 4, 6, 9 and 11, falls to the default of 30.
         */
        private int getDay(int year, int month) {
            boolean isLeap;
            isLeap = ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0);
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    return 31;
                case 2:
                    if (isLeap){
                        return 29;
                    }
                    else{
                        return 28;
                    }
                default:
                    return 30;
            }
        }
    }
}
