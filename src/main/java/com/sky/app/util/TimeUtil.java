/*
 * Rewrites a yyyy-MM-dd date as month and day in the MM月dd号 pattern, with both fields zero-padded
 * to two digits.
 */
package com.sky.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static final SimpleDateFormat oldtime = new SimpleDateFormat(
            "yyyy-MM-dd");

    public static final SimpleDateFormat newtime = new SimpleDateFormat("MM月dd号");


    public static String trastime(String str) {
        String strtime;
        long millionSeconds = 0;
        try {
            // On a parse error millionSeconds stays 0, so the month and day of the epoch in local
            // time come back instead of an error.
            millionSeconds = oldtime.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date curDate = new Date(millionSeconds);
        strtime = newtime.format(curDate);

        return strtime;
    }

}
