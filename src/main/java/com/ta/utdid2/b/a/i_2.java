package com.ta.utdid2.b.a;

public class i_2 {
    /** Whether the string is null or empty. */
    public static boolean a(String str) {
        return str == null || str.length() == 0;
    }
}
