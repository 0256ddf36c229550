package com.talrovo.firehotcarpad.utils;

/**
 * String helpers.
 */
public class StringUtils {

    public static String getNoNullString(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }
}
