/*
 * Null-tolerant emptiness checks: null and "" count as empty, whitespace does not.
 */
package com.sky.app.util;

public class StringHelper {

    public static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean notEmpty(String s) {
        return !empty(s);
    }
}
