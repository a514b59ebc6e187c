/*
 * Formats a Date as text through SimpleDateFormat patterns, whole or one field at a time; every
 * method returns the empty string for a null date and builds a new formatter per call, so it uses
 * the default locale and time zone and no formatter is shared between threads.
 */
package iie.dcs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SCTimeUtil {

    private SCTimeUtil() {
        throw new IllegalAccessError();
    }


    /**
     * 即时显示的时间，带上下两行
     *
     * @param date 时间
     * @return 时间分两行显示
     */
    public static String date2String(Date date) {

        if (null == date) {
            return "";
        }
        // HH gives the 24-hour hour, 00 to 23, so no AM/PM marker is needed.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String timeStr = formatter.format(date);
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        String yearStr = formatter.format(date);
        // The time comes first, then a newline, then year-month-day, giving the two-line display.
        return timeStr + "\n" + yearStr;
    }

    /**
     * 返回单行时间字符串
     *
     * @param date 时间
     * @return 返回单行时间字符串
     */
    public static String date2SingleLineString(Date date) {
        if (null == date) {
            return "";
        }
        // Two spaces separate the time from the date on the one line.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss  yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * 返回字符串形式：时分秒
     *
     * @param date 时间
     * @return 返回字符串形式：时分秒
     */
    public static String date2HMSString(Date date) {
        if (null == date) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * 返回字符串形式：年月日
     *
     * @param date 时间
     * @return 返回字符串形式：年月日
     */
    public static String date2YMDString(Date date) {
        if (null == date) {
            return "";
        }
        // Hyphen-separated year, month and day, each field zero-padded.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * 返回年:yyyy
     *
     * @param date 时间
     * @return 返回年:yyyy
     */
    public static String date2Year(Date date) {
        if (null == date) {
            return "";
        }
        // yyyy prints the year with at least four digits.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        return formatter.format(date);
    }

    /**
     * 返回月:MM
     *
     * @param date 时间
     * @return 返回月::MM
     */
    public static String date2Month(Date date) {
        if (null == date) {
            return "";
        }
        // Upper-case MM is the month, 01 to 12; lower-case mm, used by date2Minute, is minutes.
        SimpleDateFormat formatter = new SimpleDateFormat("MM");
        return formatter.format(date);
    }

    /**
     * 返回日:dd
     *
     * @param date 时间
     * @return 返回日:dd
     */
    public static String date2Day(Date date) {
        if (null == date) {
            return "";
        }
        // dd pads the day of month to two digits, 01 to 31.
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        return formatter.format(date);
    }

    /**
     * 返回小时:HH
     *
     * @param date 时间
     * @return 返回小时:HH
     */
    public static String date2Hour(Date date) {
        if (null == date) {
            return "";
        }
        // The same 24-hour field as in date2String.
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        return formatter.format(date);
    }

    /**
     * 返回分:mm
     *
     * @param date 时间
     * @return 返回分:mm
     */
    public static String date2Minute(Date date) {
        if (null == date) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("mm");
        return formatter.format(date);
    }

    /**
     * 返回秒:ss
     *
     * @param date 时间date
     * @return 返回秒:ss
     */
    public static String date2Second(Date date) {
        if (null == date) {
            return "";
        }
        // ss is the seconds within the minute, 00 to 59, padded to two digits.
        SimpleDateFormat formatter = new SimpleDateFormat("ss");
        return formatter.format(date);
    }
}
