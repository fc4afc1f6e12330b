/*
 * Small formatting and parsing helpers.
 */
package com.sky.app.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Tools {

    /**
     * A distance with one decimal, e.g. 3.14 gives "3.1".
     */
    public static String getdoubleone(double value) {
        // Locale.US keeps the decimal separator a dot whatever the device language.
        return String.format(Locale.US, "%.1f", value);
    }

    /**
     * Splits "a=1&b=2" (entrySep "&", kvSep "=") into a map; an entry without kvSep maps to "".
     */
    public static Map<String, String> transStringToMap(String src, String entrySep, String kvSep) {
        Map<String, String> map = new HashMap<>();
        if (src == null) {
            return map;
        }
        // Quoting makes split treat the separator literally, so "|" or "." work. Trailing empty
        // pieces are dropped, and any other empty pieces are skipped below.
        for (String entry : src.split(java.util.regex.Pattern.quote(entrySep))) {
            if (entry.length() == 0) {
                continue;
            }
            int i = entry.indexOf(kvSep);
            if (i < 0) {
                map.put(entry, "");
            } else {
                // Only the first kvSep splits, so "a=b=c" gives a -> "b=c"; a repeated key keeps
                // its last value.
                map.put(entry.substring(0, i), entry.substring(i + kvSep.length()));
            }
        }
        return map;
    }
}
