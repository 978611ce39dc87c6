/*
 * Turns byte counts into short decimal sizes with units, and millisecond durations into text in
 * Chinese day, hour, minute and second units. formatSize picks bytes, KB, MB or GB by powers of
 * 1024 and hands KB and MB to convert, which rounds half up to one decimal; format joins the value
 * and unit with a space. formatDuration delegates to buildDurationText, which chooses its units by
 * how long the duration is.
 */
package com.bp.util2;

import java.math.BigDecimal;

/**
 * 文件大小单位转换
 */
public final class SizeFormatter {

    /**
     * Target unit for convert; both units are powers of 1024.
     */
    public static enum SizeUnit {
        KB, MB
    }

    // 转换成kb文件大小
    private static double convertToKb(long size) {
        // Above 102 bytes the size is divided exactly by 1024, which cannot throw because the
        // divisor is a power of two, then rounded half up to one decimal: 1536 gives 1.5. Any
        // other nonzero size, negatives included, becomes 0.1, so a small nonempty file never
        // shows as 0.0.
        if (size > 102) {
            BigDecimal b1 = new BigDecimal(size);
            BigDecimal b2 = new BigDecimal(1024);
            BigDecimal div = b1.divide(b2);
            double value = div.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return value;
        } else if (size != 0) {
            return 0.1;
        }
        return 0;
    }

    // 转换mb文件大小
    private static double convertToMb(long size) {
        // Uses the same scheme with 1048576 as the divisor and 104857 as the threshold: 1572864
        // gives 1.5.
        if (size > 104857) {
            BigDecimal b1 = new BigDecimal(size);
            BigDecimal b2 = new BigDecimal(1024 * 1024);
            BigDecimal div = b1.divide(b2);
            double value = div.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return value;
        } else if (size != 0) {
            return 0.1;
        }
        return 0;
    }

    /**
     * @param sizeLong 文件的大小
     * @param unit     转换的单位
     * @return 转换成功 之后的大小
     */
    public static double convert(long sizeLong, SizeUnit unit) {
        double result = 0.0;
        // A null unit makes this switch throw a NullPointerException.
        switch (unit) {
            case KB:
                result = convertToKb(sizeLong);
                break;
            case MB:
                result = convertToMb(sizeLong);
                break;
        }
        return result;
    }

    /**
     * Takes milliseconds and truncates leftover fractions, so 59999 gives "59秒"; negative input
     * also falls into this first branch.
     */
    private static String buildDurationText(long duration) {
        StringBuilder builder = new StringBuilder();
        if (duration < 60 * 1000) {
            // duration < 1min 显示秒
            builder.append((int) (duration / 1000));
            builder.append("秒");
        } else if (duration < 60 * 60 * 1000) {
            // duration < 1hour 显示分钟和秒
            int minute = (int) (duration / (60 * 1000));
            int second = (int) ((duration - 60 * 1000 * minute) / 1000);
            builder.append(minute);
            builder.append("分钟");
            builder.append(second);
            builder.append("秒");
        } else if (duration < 60 * 60 * 24 * 1000) {
            // duration < 1day 显示小时和分钟
            int hour = (int) (duration / (60 * 60 * 1000));
            int minute = (int) ((duration - 60 * 60 * 1000 * hour) / (60 * 1000));
            if (minute > 0) {
                builder.append(hour);
                builder.append("小时");
                builder.append(minute);
                builder.append("分钟");
            } else {
                builder.append(hour);
                builder.append("小时");
            }
        } else if (duration >= 60 * 60 * 24 * 1000) {
            // duration >= 1day 显示天,小时,分钟
            int day = (int) (duration / (24 * 60 * 60 * 1000));
            // 24L keeps this in long arithmetic, because day times 86400000 overflows int from 25
            // days on. For example, 90061000 gives day 1, hour 1 and minute 1, shown as
            // "1天1小时1分钟".
            int hour = (int) ((duration - 24L * 60 * 60 * 1000 * day) / (60 * 60 * 1000));
            int minute = (int) ((duration - 24L * 60 * 60 * 1000 * day - 60 * 60 * 1000 * hour) / (60 * 1000));

            // Zero hour or minute parts are left out, so only nonzero units follow the day count.
            if (hour > 0 && minute > 0) {
                builder.append(day);
                builder.append("天");
                builder.append(hour);
                builder.append("小时");
                builder.append(minute);
                builder.append("分钟");
            } else if (hour <= 0 && minute > 0) {
                builder.append(day);
                builder.append("天");
                builder.append(minute);
                builder.append("分钟");
            } else if (minute <= 0 && hour > 0) {
                builder.append(day);
                builder.append("天");
                builder.append(hour);
                builder.append("小时");
            } else{
                builder.append(day);
                builder.append("天");
            }
        }
        return builder.toString();
    }

    public static String formatDuration(long duration) {
        return buildDurationText(duration);
    }

    /**
     * Splits a byte count into a value and its unit, e.g. 1572864 gives {"1.5", "MB"}.
     */
    public static String[] formatSize(long size) {
        // Sizes under 1024 stay as whole bytes: 512 gives {"512", "B"}.
        if (size < 1024) {
            return new String[]{String.valueOf(size), "B"};
        } else if (size < 1024 * 1024) {
            // Rounding can carry a value up to the next boundary: 1048575 bytes gives {"1024.0",
            // "KB"}.
            return new String[]{String.valueOf(convert(size, SizeUnit.KB)), "KB"};
        } else if (size < 1024L * 1024 * 1024) {
            return new String[]{String.valueOf(convert(size, SizeUnit.MB)), "MB"};
        }
        // GB divides directly with scale 1 and half-up rounding instead of going through convert:
        // 1610612736 gives 1.5.
        double gb = new BigDecimal(size).divide(new BigDecimal(1024L * 1024 * 1024), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return new String[]{String.valueOf(gb), "GB"};
    }

    /**
     * The byte count as one text, e.g. "1.5 MB".
     */
    public static String format(long size) {
        String[] parts = formatSize(size);
        return parts[0] + " " + parts[1];
    }
}
