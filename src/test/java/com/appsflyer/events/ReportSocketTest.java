/*
 * Runs the event reporter against a local MockWebServer that upgrades two connections to
 * WebSockets, so the test can play the report server: it grants a starting message id,
 * acknowledges batches event by event, and closes the socket to force a reconnect. Peer collects
 * what the server side sees, and the reporter's private fields are read or reset through
 * reflection between steps. The test thread blocks on Peer's queues with a timeout while the
 * reporter works on its own threads and on the main looper, which the test advances by hand.
 */
package com.appsflyer.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportSocketTest {
    /** The report server's side: every socket it accepted and every message it received. */
    public static class Peer extends WebSocketListener {
        /**
         * Filled from OkHttp's listener threads and drained by the test thread, hence blocking
         * queues.
         */
        public final BlockingQueue<WebSocket> sockets = new LinkedBlockingQueue<>();
        public final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                received.add(new JSONObject(text));
            } catch (Exception e) {
                // A message that is not a JSON object becomes an unchecked error instead of being
                // added to received.
                throw new IllegalStateException(e);
            }
        }

        public JSONObject next() throws Exception {
            // Waits up to 20 seconds so a stalled reporter fails the test instead of hanging it.
            JSONObject message = received.poll(20, TimeUnit.SECONDS);
            if (message == null) {
                throw new AssertionError("the peer received nothing");
            }
            return message;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Peer peer = new Peer();

    /** Lets Events.init run its whole setup again in this test's application. */
    public static void resetEvents() throws Exception {
        // Both fields are static, so they keep the reporter and preferences from another test
        // until cleared here.
        Field report = Events.class.getDeclaredField("eventReport");
        report.setAccessible(true);
        report.set(null, null);
        Field prefs = SdkPrefs.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    static List<String> names(JSONArray events) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            names.add(events.getJSONObject(i).getJSONObject("data").optString("eventName"));
        }
        return names;
    }

    static boolean isEmpty(List<?> queue) {
        // Reads the list under its own monitor, since the reporter changes it on another thread.
        synchronized (queue) {
            return queue.isEmpty();
        }
    }

    static List<Long> evids(JSONArray events) throws Exception {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            ids.add(events.getJSONObject(i).getLong("evid"));
        }
        return ids;
    }

    @Before
    public void start() throws Exception {
        // One upgrade for the first connection and one for the reconnect after the server closes
        // it.
        server.enqueue(new MockResponse().withWebSocketUpgrade(peer));
        server.enqueue(new MockResponse().withWebSocketUpgrade(peer));
        // Port 0 picks a free port; the login URL is built from getPort afterwards.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        resetEvents();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void batchesAckRequeueAndResendAfterClose() throws Exception {
        // Logged before init, so it must not show up in any batch.
        Events.log("before_init", null);
        Events.init(RuntimeEnvironment.getApplication());
        Events.log("level_up", Map.of("level", 3));
        // An event with an empty name is left out of the batch as well.
        Events.log("", null);
        Events.onLoginSuccess("user-1", "ws://127.0.0.1:" + server.getPort() + "/");
        shadowOf(Looper.getMainLooper()).idle();

        // The first message asks the server for a starting message id for this uid.
        JSONObject ask = peer.next();
        assertEquals("C2S_get_report_msgid", ask.getString("type"));
        assertEquals("user-1", ask.getJSONObject("data").getString("uid"));
        // The socket connects to the /report path even though the login URL ends in a bare slash.
        assertEquals("/report", server.takeRequest().getPath());
        WebSocket socket = peer.sockets.take();
        // The server grants msgid 100, after which the batch is sent.
        socket.send("{\"type\":\"S2C_get_report_msgid\",\"data\":{\"code\":0,\"msgid\":100}}");

        JSONObject batch = peer.next().getJSONObject("data");
        JSONArray events = batch.getJSONArray("events");
        List<String> names = names(events);
        assertTrue(names.contains("level_up"));
        assertFalse(names.contains("before_init"));
        assertFalse(names.contains(""));
        // Event ids continue from the granted msgid one per event in order: 100 gives 101, 102 and
        // so on.
        assertEquals(101L, (long) evids(events).get(0));
        for (int i = 1; i < events.length(); i++) {
            assertEquals(100L + i + 1, (long) evids(events).get(i));
        }
        assertEquals("user-1", batch.getString("uid"));

        // code -4 for level_up: it is queued again and sent with the next batch under a new evid
        long levelUpId = evids(events).get(names.indexOf("level_up"));
        long lastId = evids(events).get(events.length() - 1);
        // Acknowledges the batch by its id and last evid, but gives level_up code -4 so it is
        // requeued.
        socket.send("{\"type\":\"S2C_report_client_events\",\"data\":{\"code\":0,\"msgid\":" + lastId + ",\"id\":"
                + batch.getLong("id") + ",\"events\":[{\"evid\":" + levelUpId + ",\"code\":-4}]}}");
        // wait for the requeue itself: level_up back in the socket's queue
        Field report = Events.class.getDeclaredField("eventReport");
        Field pending = ReportSocket.class.getDeclaredField("pendingEvents");
        report.setAccessible(true);
        pending.setAccessible(true);
        List<?> queue = (List<?>) pending.get(report.get(null));
        // Polls for up to about 20 seconds, 2000 steps of 10 ms, until the reporter's thread has
        // put level_up back.
        for (int i = 0; i < 2000 && isEmpty(queue); i++) {
            Thread.sleep(10);
        }
        Events.log("next", null, true);
        JSONArray second = peer.next().getJSONObject("data").getJSONArray("events");
        assertEquals(List.of("level_up", "next"), names(second));
        // The requeued event goes out first with a fresh id after the last acknowledged one: if
        // lastId was 105, level_up gets 106 and next gets 107.
        assertEquals(List.of(lastId + 1, lastId + 2), evids(second));

        // the server closes before acking: the batch is queued again and resent on the new socket,
        // which even after many failed attempts waits for its delay
        ((ReportSocket) report.get(null)).retryCount = 62;
        socket.close(1000, "bye");
        Thread.sleep(1000);
        assertTrue(peer.sockets.isEmpty());
        // Advances the main-looper clock one second at a time, up to 100 seconds, sleeping briefly
        // so the socket threads can connect.
        for (int i = 0; i < 100 && peer.sockets.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        JSONArray resent = peer.next().getJSONObject("data").getJSONArray("events");
        assertEquals(List.of("level_up", "next"), names(resent));
        // The unacknowledged batch is resent unchanged, keeping the same evids.
        assertEquals(evids(second), evids(resent));
    }
}
