package com.bytedance.sdk.openadsdk.preload.geckox.buffer.a;

import java.io.IOException;

/**
 * Where a download is written.
 */
public interface DownloadBuffer {
    /**
     * Called once per chunk read; only length bytes starting at offset hold data.
     */
    void write(byte[] buffer, int offset, int length) throws IOException;
}
