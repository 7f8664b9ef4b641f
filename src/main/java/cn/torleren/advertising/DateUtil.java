/*
 * Date helpers that compare the current time with a millisecond timestamp or a yyyy-MM-dd string,
 * format and parse dates in the default time zone, and derive second-level timestamps. They also
 * check today's day of month against day numbers stored in MMKVCache. Parse failures print a stack
 * trace and fall back to false or 0.
 */
package cn.torleren.advertising;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pdfread.shartine.mobile.base.MMKVCache;

public class DateUtil {

    //获取当前时间与时间比较(当前时间在time之前:true,否则:false)
    public static boolean compareNowTime(Long time){
        // The comparison is strict, so a time equal to now gives false.
        return new Date().compareTo(new Date(time)) < 0;
    }
    //获取当前时间与时间比较(当前时间在time之前:true,否则或解析失败:false)
    public static boolean compareNowTime(String time){
        try {
            // The string parses to midnight at the start of that day, so on the given date itself
            // the result is already false.
            return new Date().compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(time)) < 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String formatToStr(Long time){
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    public static long toDate_yyyymmdd(long timestamp){
        String date = "" + timestamp;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            // The number's decimal digits are read as yyyyMMdd, and the result is the millisecond
            // time of midnight on that day.
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    //毫秒时间戳去掉后三位,得到秒级时间戳
    public static int getSecondTimestamp(Date date){
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            // Dropping three digits truncates rather than rounds: 1999 ms becomes "1999", then
            // "1", which gives 1 second.
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

    public static int getNowDay() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isNotInsertBaidu() {
        Calendar cal = Calendar.getInstance();
        // Only the day of month is compared, so a stored day from an earlier month with the same
        // number still counts as today.
        return cal.get(Calendar.DAY_OF_MONTH) != MMKVCache.Companion.getInsertBaiduInter();
    }

    public static boolean isNotInsertDelete() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH) != MMKVCache.Companion.getInsertDeleteButton();
    }
}
