package com.bytedance.sdk.openadsdk.preload.geckox.i;

/**
 * The network the gecko client uses: a JSON POST and a file download.
 */
public interface b_2 {
    c_2 a(String url, String body) throws Exception;

    void a(String url, long offset, com.bytedance.sdk.openadsdk.preload.geckox.buffer.a.b_2 outputStream) throws Exception;
}
