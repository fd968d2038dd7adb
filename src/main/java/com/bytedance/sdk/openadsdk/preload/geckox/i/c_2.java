package com.bytedance.sdk.openadsdk.preload.geckox.i;

import java.util.Map;

/**
 * An HTTP answer: headers, body (null unless the code is 200), code and message.
 */
public class c_2 {
    public final Map<String, String> a;
    public final String b;
    public final int c;
    public final String d;

    public c_2(Map<String, String> headers, String body, int code, String msg) {
        this.a = headers;
        this.b = body;
        this.c = code;
        this.d = msg;
    }
}
