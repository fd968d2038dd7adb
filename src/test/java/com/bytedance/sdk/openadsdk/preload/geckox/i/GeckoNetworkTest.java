/*
 * Exercises DefaultNetwork against a local JDK HttpServer with two handlers: /check echoes the
 * posted body with an Etag header and answers 403 when the URL carries any query, and /package.zip
 * serves 5000 bytes counting up. The tests check what HttpResponse holds on success and refusal,
 * and how downloadFile streams bytes into a caller's writer or fails with an exception naming the
 * code and URL.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.i;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GeckoNetworkTest {
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 picks any free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/check", exchange -> {
            byte[] request = exchange.getRequestBody().readAllBytes();
            // Any query string, such as ?denied, turns the answer into 403 while the body is still
            // echoed.
            int code = exchange.getRequestURI().getQuery() == null ? 200 : 403;
            exchange.getResponseHeaders().add("Etag", "main");
            exchange.sendResponseHeaders(code, request.length);
            exchange.getResponseBody().write(request);
            exchange.close();
        });
        server.createContext("/package.zip", exchange -> {
            byte[] data = new byte[5000];
            for (int i = 0; i < data.length; i++) {
                // Byte i is i cast to byte, so the data starts 0, 1, 2 and wraps after 127 to
                // negative values.
                data[i] = (byte) i;
            }
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void postJsonReturnsHeadersBodyAndCode() throws Exception {
        HttpResponse ok = new DefaultNetwork().doPost(base + "/check", "{\"deployments\":[]}");
        assertEquals(200, ok.code);
        assertEquals("{\"deployments\":[]}", ok.body);
        assertEquals("main", ok.headers.get("Etag"));

        HttpResponse refused = new DefaultNetwork().doPost(base + "/check?denied", "{}");
        assertEquals(403, refused.code);
        // The 403 answer leaves body null even though the server sent the echoed text.
        assertNull(refused.body);
    }

    @Test
    public void downloadWritesServedBytesOrThrowsWithCodeAndUrl() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DefaultNetwork().downloadFile(base + "/package.zip", 0, out::write);
        assertEquals(5000, out.size());
        assertArrayEquals(new byte[] {0, 1, 2}, Arrays.copyOf(out.toByteArray(), 3));

        String url = base + "/missing.zip";
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        // No handler matches /missing.zip, so the server answers 404 and nothing reaches the
        // writer.
        assertThrows(RuntimeException.class, () -> new DefaultNetwork().downloadFile(url, 0, page::write));
        assertEquals(0, page.size());
        RuntimeException failure = assertThrows(RuntimeException.class, () -> new DefaultNetwork().downloadFile(url, 0, (b, o, l) -> {
            throw new java.io.IOException("disk full");
        }));
        // The message must carry both the 404 code and the requested URL.
        assertTrue(failure.getMessage(), failure.getMessage().contains("code: 404") && failure.getMessage().contains(url));
    }
}
