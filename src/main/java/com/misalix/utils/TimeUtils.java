/*
 * Date helpers: time elapsed since a timestamp, the current year and month in a UTC+8 zone, and
 * the first and last moments of a month given as text like "2021年5月". Month parsing splits on the
 * year character and strips the month character, and both boundary methods format the result as
 * "yyyy-MM-dd HH:mm:ss".
 */
package com.misalix.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeUtils {

    /**
     * 字符串时间转成long:返回相对当前时间的耗时
     */
    public static long stringToLong(String time) {
        try {
            if (isNumber(time)) {
                // All-digit input is read as epoch seconds and scaled to milliseconds; an empty
                // string also passes isNumber, then parseLong throws and 0 is returned.
                return System.currentTimeMillis() - Long.parseLong(time) * 1000;
            } else {
                return System.currentTimeMillis()
                        - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 判断是否全是数字
     */
    private static boolean isNumber(String str) {
        String reg = "[0-9]*";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Calendar months are 0-based, so adding 1 gives 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static String getLastDayOfMonth(String month) {
        String[] split = month.split("年");
        int year = Integer.parseInt(split[0]);
        int monthI = Integer.parseInt(month.replace("月", "").split("年")[1]);
        // The 1-based month set as a 0-based MONTH lands on the next month, and day 0 rolls back
        // to the last day of the requested one. E.g. "2021年5月" sets June, which gives 2021-05-31
        // 23:59:59; month 12 rolls to January, and day 0 gives December 31.
        Calendar cal = Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR, year);
        //设置月份
        cal.set(Calendar.MONTH, monthI);
        //下个月的第0天即本月最后一天
        int lastDay = cal.getMinimum(Calendar.DATE) - 1;
        //设置日历中月份的最大天数
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        //设置日期的时分秒
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(cal.getTime());
    }

    public static String getFirstDayOfMonth(String month) {
        String[] split = month.split("年");
        int year = Integer.parseInt(split[0]);
        int monthI = Integer.parseInt(month.replace("月", "").split("年")[1]);
        Calendar cal = Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR, year);
        //设置月份
        cal.set(Calendar.MONTH, monthI - 1);
        //设置为当月第一天
        cal.set(Calendar.DAY_OF_MONTH, 1);
        //设置日期的时分秒
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(cal.getTime());
    }
}
