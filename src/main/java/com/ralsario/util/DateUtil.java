/*
 * Static helpers that turn Dates, day strings and second counts into differences and display text.
 * Each call builds its own SimpleDateFormat or Calendar in the default time zone and locale, so
 * calls share no state.
 */
package com.ralsario.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * 两个日期之间相差的天数
     */
    public static int daysBetween(Date d1, Date d2) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d1);
        long time1 = cal.getTimeInMillis();
        cal.setTime(d2);
        long time2 = cal.getTimeInMillis();
        // The millisecond gap is divided by 86,400,000 and truncated toward zero: 36 hours gives 1
        // and minus 36 hours gives -1. The result is negative when d2 is earlier.
        long betweenDays = (time2 - time1) / (1000 * 3600 * 24);
        // Goes through a String, so a difference outside int range throws NumberFormatException.
        return Integer.parseInt(String.valueOf(betweenDays));
    }

    public static long positiveDifference(long longer, long shorter) {
        long res = longer - shorter;

        // Clamps to zero, so 5 minus 8 gives 0.
        if (res <= 0) {
            res = 0;
        }

        return res;
    }

    /**
     * 时间间隔天数
     *
     * @throws ParseException
     */
    public static long daysBetweenStrings(String t1, String t2) throws ParseException {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
        // Throws ParseException when either string does not begin with a yyyy-MM-dd date.
        Date begin = dfs.parse(t1);
        Date end = dfs.parse(t2);
        long between = (end.getTime() - begin.getTime()) / (24 * 60 * 60 * 1000);

        return between;
    }

    public static String formatDuration(long duration) {
        // The cast applies to duration before the division. 3725 s gives 1 h, 2 min and 5 s,
        // printed as 01:02:05; hours past 99 print with three digits.
        int theTime2 = (int) duration / 3600;// 小时
        int theTime1 = (int) (duration - theTime2 * 3600) / 60;// 分
        int theTime = (int) (duration - theTime2 * 3600 - theTime1 * 60);// 秒
        String retTime = "";
        String result1 = String.valueOf(theTime);
        String result2 = String.valueOf(theTime1);
        String result3 = String.valueOf(theTime2);
        if (theTime < 10) {
            result1 = "0" + theTime;
        }
        if (theTime1 < 10) {
            result2 = "0" + theTime1;
        }
        if (theTime2 < 10) {
            result3 = "0" + theTime2;
        }
        retTime = result3 + ":" + result2 + ":" + result1;
        return retTime;
    }

    // 获取星期是星期几
    public static String weekdayLabel(String dateStr, int weekdayFlag) {
        String retStr;
        if (TextUtils.isEmpty(dateStr)) {
            retStr = " ";
        } else {
            String weekdayChinese = "";
            switch (weekdayFlag) {
                case 1:
                    weekdayChinese = "日";
                    break;
                case 2:
                    weekdayChinese = "一";
                    break;
                case 3:
                    weekdayChinese = "二";
                    break;
                case 4:
                    weekdayChinese = "三";
                    break;
                case 5:
                    weekdayChinese = "四";
                    break;
                case 6:
                    weekdayChinese = "五";
                    break;
                case 7:
                    weekdayChinese = "六";
                    break;
            }
            retStr = "(" + dateStr + weekdayChinese + ") ";
        }
        return retStr;
    }

    public static String formatDateTime(Date date){
        //日期格式化
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Returns null when the text does not parse, after printing the stack trace.
     */
    public static Date parseDateTime(String date){
        //日期格式化
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 获取最近一个周日
     * @return Date
     */
    public static Date getLastSunday(){
        Calendar c = Calendar.getInstance();
        // Shifts DAY_OF_WEEK to 0 for Sunday through 6 for Saturday and steps back that many days,
        // so Wednesday (4) goes back 3. A Sunday goes back a full 7 days. The time of day is kept.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        int offDays = dayOfWeek == 0 ? 7 : dayOfWeek;
        c.add(Calendar.DATE, -offDays);
        return c.getTime();
    }
}
