package com.bytedance.sdk.openadsdk.preload.geckox.buffer.a;

import java.io.IOException;

/**
 * Where a download is written.
 */
public interface b_2 {
    void write(byte[] buffer, int offset, int length) throws IOException;
}
