/*
 * Implements the Network interface over OkHttp with two clients built once in the constructor: a
 * short-timeout one used by doPost for JSON exchanges and a longer-read one used by downloadFile
 * to stream a response body into a DownloadBuffer. doPost does not throw on a non-200 status; it
 * returns the code and message with a null body so the caller decides. downloadFile instead turns
 * any failure, including a non-success status, into a RuntimeException that carries the status
 * code and url.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.i;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DefaultNetwork implements Network {
    // client for JSON requests
    protected OkHttpClient jsonClient;
    // client for file downloads, with longer read/write timeouts
    protected OkHttpClient downloadClient;

    /**
     * Both clients use a 10 s connect timeout; only the read and write timeouts differ (10 s
     * versus 30 s), so a download may stall longer between chunks before failing.
     */
    public DefaultNetwork() {
        jsonClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        downloadClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public HttpResponse doPost(String url, String body) throws Exception {
        RequestBody content = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        Request request = new Request.Builder().url(url).post(content).build();
        Response resp = jsonClient.newCall(request).execute();
        // The body is read only for status 200, so for example a 204 or 500 gives a null body
        // string while the code and message are still returned; headers are flattened by toMap.
        return new HttpResponse(toMap(resp.headers()), resp.code() == 200 ? resp.body().string() : null, resp.code(), resp.message());
    }

    @Override
    public void downloadFile(String url, long offset, com.bytedance.sdk.openadsdk.preload.geckox.buffer.a.DownloadBuffer outputStream) throws Exception {
        // Stays 0 until a response arrives, so a failure before any reply, such as a connect
        // error, reports "code: 0" in the wrapped message.
        int code = 0;
        BufferedInputStream in = null;
        try {
            Request request = new Request.Builder().get().url(url).build();
            Response resp = downloadClient.newCall(request).execute();
            code = resp.code();
            in = new BufferedInputStream(resp.body().byteStream());
            // an error page is not the file
            if (!resp.isSuccessful()) {
                throw new IOException("http status " + code);
            }
            // Copies in 2048-byte chunks; read returns -1 at end of stream, and each write passes
            // only len bytes because a read may fill the buffer partly.
            final byte[] buffer = new byte[2048];
            int len;
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } catch (final Exception e) {
            // Wraps every exception, including the IOException thrown for a bad status, so callers
            // see one unchecked type whose cause keeps the original.
            throw new RuntimeException("downloadFile failed, code: " + code + ", url:" + url + ", caused by:" + e.getMessage(), e);
        } finally {
            // Runs on success and on failure; in may still be null if the request failed before
            // the stream was opened.
            com.bytedance.sdk.openadsdk.preload.geckox.utils.CloseableUtils.close(in);
        }
    }

    /**
     * Returns null for null headers. Headers.get gives the last value for a name, so a header sent
     * twice keeps only its last value in the map.
     */
    private Map<String, String> toMap(Headers headers) {
        if (headers == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (String name : headers.names()) {
            map.put(name, headers.get(name));
        }
        return map;
    }
}
