package com.bytedance.sdk.openadsdk.preload.geckox.i;

/**
 * The network the gecko client uses: a JSON POST and a file download.
 */
public interface Network {
    HttpResponse doPost(String url, String body) throws Exception;

    /**
     * Chunks are written to outputStream as they arrive.
     */
    void downloadFile(String url, long offset, com.bytedance.sdk.openadsdk.preload.geckox.buffer.a.DownloadBuffer outputStream) throws Exception;
}
