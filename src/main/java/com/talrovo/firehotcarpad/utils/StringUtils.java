package com.talrovo.firehotcarpad.utils;

import java.util.Random;
import java.util.UUID;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * True for null, "" and the text "null", which callers get from "${x}" or toString() of a null.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0 || "null".contentEquals(str);
    }

    /**
     * The text, or defaultValue when it is null.
     */
    public static String getNoNullString(String str, String defaultValue) {
        return str == null ? defaultValue : str;
    }

    /**
     * Drops the square brackets of a coordinate text such as "[104.06".
     */
    public static String getStringNoKuohao(String str) {
        // Every bracket is removed, not just those at the ends; str must not be null.
        return str.replace("[", "").replace("]", "");
    }

    /**
     * len random letters and digits.
     */
    public static String getRandom(int len) {
        // A new Random on each call; len 0 gives an empty text and a negative len throws at the
        // StringBuilder.
        Random random = new Random();
        StringBuilder builder = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            builder.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * A device id for the push channel: the system gives apps no IMEI, so a random one is made,
     * which the caller keeps.
     */
    public static String getIMEI() {
        // A UUID without dashes: 32 hex characters, different on every call.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
