/*
 * Robolectric tests of BaseRequest against a local JDK HTTP server. A subclass posts the common
 * params plus an event field, and the tests check the parsed answer on success and the status code
 * and attempt count after a server error. The two callback overloads complete a future, and send
 * blocks on it for up to 20 seconds, so the test thread waits for the network work to end.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import com.applovin.impl.sdk.k_2;
import com.applovin.impl.sdk.network.b_2;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
    private HttpServer server;
    /**
     * Counts requests to both paths, so the retry count can be read after a failure.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Raw body of the last request to /ok, parsed by the test to check what was posted.
     */
    private final AtomicReference<String> received = new AtomicReference<>();
    private String base;

    /** A request of the SDK: posts the common params plus one of its own. */
    public static class EventRequest extends BaseRequest {
        private final String endpoint;

        public EventRequest(String endpoint, k_2 sdk) {
            super("EventRequest", sdk);
            this.endpoint = endpoint;
        }

        @Override
        protected String getEndpoint() {
            return endpoint;
        }

        @Override
        protected void addParams(JSONObject postData) {
            // addParams declares no checked exception, so a failing put is rethrown unchecked.
            try {
                postData.put("event", "install");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected int getTimeoutMs() {
            return 5000;
        }

        /**
         * Completed once by whichever callback runs first; CompletableFuture ignores any later
         * complete.
         */
        private final CompletableFuture<Object> outcome = new CompletableFuture<>();

        @Override
        public void run() {
            // Posts the common params that addParams has extended, with both outcomes routed into
            // outcome.
            post(getCommonParams(), new b_2.c_2<JSONObject>() {
                @Override
                public void a(JSONObject response, int statusCode) {
                    outcome.complete(response);
                }

                @Override
                public void a(int statusCode, String description, JSONObject response) {
                    outcome.complete(statusCode);
                }
            });
        }

        /** Runs the request and waits for the callback: the answer, or the failure's code. */
        public Object send() throws Exception {
            // Hands this request to the object sdk.eZ() returns, then waits at most 20 seconds. A
            // late callback makes get throw TimeoutException.
            sdk.eZ().a(this);
            return outcome.get(20, TimeUnit.SECONDS);
        }
    }

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            hits.incrementAndGet();
            received.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"result\":\"accepted\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.createContext("/broken", exchange -> {
            hits.incrementAndGet();
            // 500 with no body; each attempt counts one hit.
            exchange.sendResponseHeaders(500, -1);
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
    public void postDeliversAnswerWithCommonParams() throws Exception {
        k_2 sdk = new k_2();
        JSONObject answer = (JSONObject) new EventRequest(base + "/ok", sdk).send();
        assertEquals("accepted", answer.getString("result"));
        JSONObject sent = new JSONObject(received.get());
        // The posted cuid, compass_random_token and applovin_random_token must equal what the same
        // sdk's m, n and o return, and event must come from addParams.
        assertEquals(sdk.m(), sent.getString("cuid"));
        assertEquals(sdk.n(), sent.getString("compass_random_token"));
        assertEquals(sdk.o(), sent.getString("applovin_random_token"));
        assertEquals("install", sent.getString("event"));
    }

    @Test
    public void serverErrorIsRetriedThenFails() throws Exception {
        // The failure callback's 500 arrives boxed as an Integer and compares equal to the int.
        assertEquals(500, new EventRequest(base + "/broken", new k_2()).send());
        // the first attempt and the two retries of NETWORK_RETRY_COUNT
        assertEquals(3, hits.get());
    }
}
