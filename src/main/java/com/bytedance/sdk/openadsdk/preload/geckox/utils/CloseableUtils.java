package com.bytedance.sdk.openadsdk.preload.geckox.utils;

import java.io.Closeable;
import java.io.IOException;

public class CloseableUtils {
    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // A failure on close is dropped, so it cannot replace an exception already raised
            // before a finally block.
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
