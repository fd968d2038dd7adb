package com.bytedance.sdk.openadsdk.preload.geckox.i;

import http.ContentType;
import http.HttpBody;
import http.HttpClient;
import http.HttpHeaders;
import http.HttpRequest;
import http.HttpResponse;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class a_2 implements b_2 {
    // client for JSON requests
    protected HttpClient a;
    // client for file downloads, with longer read/write timeouts
    protected HttpClient b;

    public a_2() {
        a = new HttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        b = new HttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public c_2 a(String url, String body) throws Exception {
        HttpBody content = HttpBody.create(ContentType.parse("application/json; charset=utf-8"), body);
        HttpRequest request = new HttpRequest.Builder().url(url).post(content).build();
        HttpResponse resp = a.newCall(request).execute();
        return new c_2(a(resp.headers()), resp.code() == 200 ? resp.body().asString() : null, resp.code(), resp.message());
    }

    @Override
    public void a(String url, long offset, com.bytedance.sdk.openadsdk.preload.geckox.buffer.a.b_2 outputStream) throws Exception {
        int code = 0;
        BufferedInputStream in = null;
        try {
            HttpRequest request = new HttpRequest.Builder().get().url(url).build();
            HttpResponse resp = b.newCall(request).execute();
            code = resp.code();
            in = new BufferedInputStream(resp.body().byteStream());
            final byte[] buffer = new byte[2048];
            int len;
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } catch (final Exception e) {
            throw new RuntimeException("downloadFile failed, code: " + code + ", url:" + url + ", caused by:" + e.getMessage(), e);
        } finally {
            com.bytedance.sdk.openadsdk.preload.geckox.utils.b_2.a(in);
        }
    }

    private Map<String, String> a(HttpHeaders headers) {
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
