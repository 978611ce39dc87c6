/*
 * Shared date formats and millisecond constants for time spans. formatDate and formatNow render
 * with millisecond precision.
 */
package com.bp.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * SimpleDateFormat is not thread-safe and these instances are shared statics, so callers on
     * different threads must not format with one at the same time.
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final SimpleDateFormat COMPACT_DATETIME_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    /**
     * This pattern has two spaces between the date and the time.
     */
    public static final SimpleDateFormat DATE_MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
    public static final SimpleDateFormat MILLIS_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");

    /**
     * Derived once at class init: a minute is 60,000 ms, an hour 3,600,000 ms, a day 86,400,000
     * ms.
     */
    public static long SECOND_MILLIS = 1000;
    public static long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static long DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String formatDate(Date date) {
        return MILLIS_FORMAT.format(date);
    }

    public static String formatNow() {
        return formatDate(new Date());
    }


}
