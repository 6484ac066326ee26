package com.dravivan.merchant.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates as the forms use them: "yyyy-MM-dd" strings and their year, month, day parts.
 */
public class TimeUtils {

    private static SimpleDateFormat dayFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getStringDateShort() {
        return dayFormat().format(new Date());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getToday() {
        return getStringDateShort();
    }

    /**
     * Yesterday as "yyyy-MM-dd".
     */
    public static String getYesterday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return dayFormat().format(c.getTime());
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss.SSS".
     */
    public static String GetNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
    }

    /**
     * Splits "yyyy-MM-dd" (or "yyyy/MM/dd") into [year, month, day]; a part that can't be read
     * is taken from today.
     */
    public static List<Integer> getDateForString(String date) {
        Calendar today = Calendar.getInstance();
        int[] parts = {today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        if (date != null) {
            String[] split = date.trim().split("[-/ ]");
            for (int i = 0; i < 3 && i < split.length; i++) {
                try {
                    parts[i] = Integer.parseInt(split[i]);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        List<Integer> list = new ArrayList<>();
        for (int part : parts) {
            list.add(part);
        }
        return list;
    }
}
