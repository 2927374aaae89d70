/*
 * Turns Date objects into display strings and answers simple questions about dates: relative
 * labels (今天/昨天), elapsed seconds or minutes, fixed yyyy-MM-dd, yyyy.MM.dd and HH:mm forms,
 * comparisons with today, and age in full years. It also parses yyyy-MM-dd text back into a Date.
 * Most methods first load their argument into the single static sCalendar and then read fields
 * from it. The combined formatters (adjustDateTime, adjustAcceptableDateTime,
 * adjustOriginalDateTime) join the results of the smaller ones, and each of those reloads
 * sCalendar itself.
 */
package com.branonor.ppme.app.util;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {

    /**
     * Used for dates in the current year, with both fields zero-padded: month 3, day 2 gives
     * 03月02日.
     */
    public static final String DATE_FORMAT_WITHOUT_YEAR = "%02d月%02d日";

    /**
     * Shared by adjustDate (for other years), adjustOriginalDate and formatAsYYYYMMDD: 2017, 9, 6
     * gives 2017-09-06.
     */
    public static final String DATE_FORMAT = "%d-%02d-%02d";

    public static final String TIME_FORMAT = "%02d:%02d";

    public static final String VOL_DATE_FORMAT = "%d.%02d.%02d";

    public static final String YEAR_MONTH_FORMAT = "%d-%02d";

    /**
     * One calendar shared by every method in this class. Each method calls setTime before reading
     * it, so between calls it holds whatever date the last call loaded.
     */
    public static final Calendar sCalendar = Calendar.getInstance();

    /**
     * 将日期按规定格式输出
     *
     * @param date 日期
     * @return 规定格式的日期
     */
    public static String adjustDate(Date date) {
        // 将日期对象载入日历类
        sCalendar.setTime(date);
        // A separate calendar for the current moment is needed because sCalendar already holds the
        // argument. It is later moved back one day for the yesterday check.
        Calendar now = Calendar.getInstance();
        // 判断是否是今天
        boolean thisYear = sCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR);
        // Both the year and the day-of-year must match, because day-of-year alone repeats every
        // year.
        if (thisYear && sCalendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return "今天";
        }
        // 判断是否是昨天
        now.add(Calendar.DAY_OF_YEAR, -1);
        // now was shifted with Calendar.add, so the year rolls back as well. On 1 January, a date
        // of 31 December of the previous year matches as 昨天.
        if (sCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && sCalendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return "昨天";
        }
        // 判断是否是今年
        if (thisYear) {
            // Calendar.MONTH is zero-based, which is why it gets +1 here and in the other
            // Calendar-based formatters.
            return String.format(Locale.getDefault(), DATE_FORMAT_WITHOUT_YEAR,
                    sCalendar.get(Calendar.MONTH) + 1,
                    sCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // 如果不是今年
            return String.format(Locale.getDefault(),
                    DATE_FORMAT,
                    sCalendar.get(Calendar.YEAR),
                    sCalendar.get(Calendar.MONTH) + 1,
                    sCalendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Returns -1 for null and 0 when pre falls on today's date. Otherwise it returns
     * now.compareTo(pre): 1 when pre is earlier, and -1 when pre is later than now.
     */
    public static int nowCompareTo(Date pre) {
        int result = -1;
        if (pre != null) {
            Date now = new Date();
            if (DateUtils.isToday(pre.getTime())) {
                // 同一天
                result = 0;
            } else {
                result = now.compareTo(pre);
            }
        }
        return result;
    }

    /**
     * The month is printed exactly as given, with no +1 shift, so passing 9 yields 2017-09-06 for
     * September.
     */
    public static String formatAsYYYYMMDD(int year, int month, int dayOfMonth) {
        return String.format(Locale.getDefault(), DATE_FORMAT, year, month,
                dayOfMonth);
    }

    // 将YYYY-MM-DD格式的字符串转换为Date对象
    public static Date formatDate(String date) {
        if (date != null) {
            // Each call builds a new parser with the default locale. A parse failure prints the
            // stack trace and returns null, the same result as null input.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将时间按规定格式输出
     *
     * @param date 日期
     * @return 规定格式的时间
     */
    public static String adjustTime(Date date) {
        // 将日期对象载入日历类
        sCalendar.setTime(date);
        // 返回时间字符串（格式 18:00）
        return String.format(Locale.getDefault(), TIME_FORMAT, sCalendar.get(Calendar.HOUR_OF_DAY),
                sCalendar.get(Calendar.MINUTE));
    }

    /**
     * 将日期时间按规定格式输出
     *
     * @param date 日期时间
     * @return 规定格式的日期时间
     */
    public static String adjustAcceptableDateTime(Date date) {
        sCalendar.setTime(date);
        Calendar now = Calendar.getInstance();
        // Positive when the date lies in the past. Zero or negative (now or a future date) skips
        // the relative branch.
        long elapsedMillis = now.getTimeInMillis() - sCalendar.getTimeInMillis();
        // 计算发布时间和现在时间的差
        // 如果发布时间在30分钟以内，直接显示相差时间
        if (elapsedMillis < TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES) && elapsedMillis > 0) {
            // 如果时间差小于1分钟，直接显示"？秒前"
            if (elapsedMillis < TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)) {
                // toSeconds truncates, so 59,900 ms gives 59秒前.
                return TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) + "秒前";
            } else {
                // toMinutes also truncates: 95,000 ms gives 1分钟前, and the largest value reached is
                // 29分钟前. Thirty minutes or more uses the else branch.
                return TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) + "分钟前";
            }
        } else {
            // 否则直接显示时间
            return adjustDate(date) + " " + adjustTime(date);
        }
    }


    /**
     * 判断两个日期是否为同一天
     *
     * @param start 开始日期
     * @param end   结束日期
     * @return 是否是同一天
     */
    public static boolean inSameDay(Date start, Date end) {
        // A missing date on either side counts as "not the same day".
        if (start == null || end == null) {
            return false;
        }
        // Only start goes into the shared calendar. end gets its own instance so that both dates
        // can be read at the same time.
        sCalendar.setTime(start);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);
        // 年份和年内天数序号都相同
        return sCalendar.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)
                && sCalendar.get(Calendar.DAY_OF_YEAR) == endCal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 调整日期时间（显示"今天 12:30" 或者 "03月02日 12:30"）
     *
     * @param date 要显示的日期
     * @return 日期字符串
     */
    public static String adjustDateTime(Date date) {
        sCalendar.setTime(date);
        return adjustDate(date) + " " + adjustTime(date);
    }

    /**
     * 根据传递过来的{@code Date}对象调整原始的日期时间格式
     *
     * @param date 日期
     * @return Ex. 2017-09-06 18:00
     */
    public static String adjustOriginalDateTime(Date date) {
        // Each half loads sCalendar from date itself. The two are joined with a single space.
        return adjustOriginalDate(date) + " " + adjustOriginalTime(date);
    }

    /**
     * 根据传递过来的{@code Date}对象调整原始的时间格式
     */
    private static String adjustOriginalTime(Date date) {
        sCalendar.setTime(date);
        // 返回时间字符串（格式 18:00）
        return String.format(Locale.getDefault(), TIME_FORMAT, sCalendar.get(Calendar.HOUR_OF_DAY),
                sCalendar.get(Calendar.MINUTE));
    }

    /**
     * 根据传递过来的{@code Date}对象调整原始的日期格式
     *
     * @param date 日期
     * @return Ex. 2017-09-06
     */
    public static String adjustOriginalDate(Date date) {
        // Null gives an empty string, so callers such as storeUserInfo can pass a missing birth
        // date without a check.
        if (date == null) {
            return "";
        } else {
            // 将日期对象载入日历类
            sCalendar.setTime(date);
            return String.format(Locale.getDefault(), DATE_FORMAT,
                    sCalendar.get(Calendar.YEAR),
                    sCalendar.get(Calendar.MONTH) + 1,
                    sCalendar.get(Calendar.DAY_OF_MONTH));
        }
    }


    /**
     * 已废弃
     * <p>
     * 根据传递过来的{@code Date}对象调整原始的日期格式
     *
     * @param date 日期
     * @return Ex. 2017-9-6
     */
    @Deprecated
    public static String adjustDeprecatedOriginalDate(Date date) {
        if (date == null) {
            return "";
        }
        // 将日期对象载入日历类
        sCalendar.setTime(date);
        // This local constant shadows the class field DATE_FORMAT and has no zero padding.
        final String DATE_FORMAT = "%d-%d-%d";
        return String.format(Locale.getDefault(), DATE_FORMAT,
                sCalendar.get(Calendar.YEAR),
                sCalendar.get(Calendar.MONTH) + 1,
                sCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 获取当前年份和月份，格式为"2017-08"
     *
     * @return 年份和月份
     */
    public static String getCurrentYearMonth() {
        // Uses its own calendar and leaves sCalendar unchanged. The month gets +1, so September
        // gives 2017-09.
        Calendar now = Calendar.getInstance();
        return String.format(Locale.getDefault(), YEAR_MONTH_FORMAT,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1);
    }


    // 时间转换为这样的格式，yyyy.MM.dd
    public static String adjustVolDate(Date date) {
        // Example: 6 September 2017 gives 2017.09.06.
        sCalendar.setTime(date);
        return String.format(Locale.getDefault(), VOL_DATE_FORMAT, sCalendar.get(Calendar.YEAR),
                sCalendar.get(Calendar.MONTH) + 1, sCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 比较日期与今天在年内的天数序号
     *
     * @param date 日期
     * @return 日期的天数序号是否大于今天
     */
    public static boolean isAfterToday(Date date) {
        sCalendar.setTime(date);
        Calendar now = Calendar.getInstance();
        // Only the day-of-year numbers are compared. A date on day 61 checked when today is day 60
        // gives true.
        return sCalendar.get(Calendar.DAY_OF_YEAR) > now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 比较日期与今天在年内的天数序号
     *
     * @param date 日期
     * @return 日期的天数序号是否小于今天
     */
    public static boolean isBeforeToday(Date date) {
        sCalendar.setTime(date);
        Calendar now = Calendar.getInstance();
        // Same rule as isAfterToday with the comparison reversed: day 59 against today's day 60
        // gives true.
        return sCalendar.get(Calendar.DAY_OF_YEAR) < now.get(Calendar.DAY_OF_YEAR);
    }


    /**
     * Full years of age: born 2000-12-31, checked on 2017-01-01, gives 16. Null or future dates
     * give 0, and a future date is also logged.
     */
    public static int getAge(Date date) {
        if (date != null) {
            sCalendar.setTime(date);
            Calendar now = Calendar.getInstance();
            if (now.before(sCalendar)) {
                // 传递过来的日期不应该大于现在的日期
                Logger.e(DateTimeUtils.class, "日期不应该大于现在");
            } else {
                // First takes the difference in calendar years. The birth date is then moved into
                // the current year, keeping its month, day and time of day. If that moment is
                // still ahead of now, this year's birthday has not arrived and one year is
                // subtracted.
                int age = now.get(Calendar.YEAR) - sCalendar.get(Calendar.YEAR);
                // 今年的生日还没到，减去一岁
                sCalendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
                return now.before(sCalendar) ? age - 1 : age;
            }
        }
        return 0;
    }

}
