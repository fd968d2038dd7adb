package com.ta.utdid2.b.a;

public class StringUtils {
    /** Whether the string is null or empty. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
