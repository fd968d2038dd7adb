package com.bytedance.sdk.openadsdk.preload.geckox.i;

import java.util.Map;

/**
 * An HTTP answer: headers, body (null unless the code is 200), code and message.
 */
public class HttpResponse {
    /**
     * Null when the response had no headers; a repeated header keeps only one value.
     */
    public final Map<String, String> headers;
    public final String body;
    public final int code;
    public final String msg;

    public HttpResponse(Map<String, String> headers, String body, int code, String msg) {
        this.headers = headers;
        this.body = body;
        this.code = code;
        this.msg = msg;
    }
}
