package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import api.ImageConfig;
import api.RequestListener;
import api.Result;

import ads.core.AdErrorInfo;
import ads.core.AdsCoreTest;
import analytics.events.LauncherPageHelper;
import app.network.BaseRequestTest;
import app.image.ImageFactory;
import app.image.ImageLoaderTest;
import app.image.ImageRequest;
import app.protocol.Batch;
import app.protocol.Locator;
import com.applovin.impl.sdk.k_2;
import com.appsflyer.events.Events;
import com.appsflyer.events.ReportSocketTest;
import com.bytedance.sdk.openadsdk.preload.geckox.i.DefaultNetwork;
import com.bytedance.sdk.openadsdk.preload.geckox.i.HttpResponse;
import com.jalvivik.ok.gp.unity.Bridge;
import com.smaato.sdk.flow.FlowTest;
import com.unity3d.player.UnityPlayer;
import device.monitor.BatteryMonitor;
import device.monitor.SensorSampler;
import referrer.InstallReferrerProxy;
import referrer.InstallReferrerStub;
import security.risk.RiskSdk;
import security.risk.RiskSdkFactory;

/** One runnable example per library piece: mvn -q test -Dtest=LibraryExamples#name */
@RunWith(RobolectricTestRunner.class)
public class LibraryExamples {

    @Test
    public void deviceMonitor() {
        Application app = RuntimeEnvironment.getApplication();
        // The sticky broadcast has to exist before the monitor reads it; with USB plugging, level
        // 57 and scale 100.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        BatteryMonitor battery = BatteryMonitor.getInstance(app);
        battery.takeSnapshot();
        // Two snapshots of unchanged values, so the printed history holds the same code twice.
        battery.takeSnapshot();
        System.out.println("battery status code: " + battery.getStatusCode() + ", history: " + battery.getHistory());

        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        SensorSampler sampler = SensorSampler.getInstance(app);
        // Delivering the event by hand before sample gives the sampler a reading without needing
        // another thread.
        sampler.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[] {0.12f, 9.81f, 0.3f}).build());
        sampler.sample();
        System.out.println("sensor sample: " + sampler.getHistory());
    }

    @Test
    public void referrer() throws Exception {
        // The descriptor the stub is attached under.
        String descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
        InstallReferrerStub service = new InstallReferrerStub() {
            {
                // Runs in the anonymous class's initializer, binding the descriptor to this
                // service object.
                attachInterface(this, descriptor);
            }

            @Override
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
                reply.writeNoException();
                // Echoes back the package name read from the request, showing the request data
                // reached the service.
                reply.writeString("utm_source=example&asked_by=" + data.readString());
                return true;
            }
        };
        // obtainRequestParcel and transactForParcel are called from inside a subclass, so the
        // example declares an anonymous one with its own ask method.
        Parcel reply = new InstallReferrerProxy(service) {
            Parcel ask() throws Exception {
                Parcel data = obtainRequestParcel();
                data.writeString("com.lannorio.merge.sink");
                return transactForParcel(data);
            }
        }.ask();
        System.out.println("referrer reply: " + reply.readString());
        // The reply parcel came from transactForParcel; the example recycles it once the string is
        // read.
        reply.recycle();
    }

    @Test
    public void eventTimer() throws Exception {
        LauncherPageHelper.setListener((ctx, eventId, attributes, duration) ->
                System.out.println("event " + eventId + " lasted " + duration + " ms"));
        LauncherPageHelper.startTimer(RuntimeEnvironment.getApplication(), "launcher_page");
        // The pause gives the duration reported to the listener something to measure, at least
        // about 50 ms.
        Thread.sleep(50);
        LauncherPageHelper.stopTimer(RuntimeEnvironment.getApplication(), "launcher_page");
    }

    @Test
    public void protocol() throws Exception {
        Batch batch = Batch.newBuilder()
                .setPriority(5)
                .addItems(Batch.Item.newBuilder().setRevision(1).setLocation(Locator.getDefaultInstance()).build())
                .addItems(Batch.Item.newBuilder().setRevision(2).build())
                .build();
        byte[] bytes = batch.toByteArray();
        Batch read = Batch.parseFrom(bytes);
        // Parsing the serialized bytes back shows the priority and items survive the round trip.
        System.out.println("batch: " + bytes.length + " bytes, priority " + read.getPriority());
        for (Batch.Item item : read.getItemsList()) {
            System.out.println("  item revision " + item.getRevision() + ", has location " + item.hasLocation()
                    + ", status " + item.getStatus());
        }
    }

    @Test
    public void imageLoader() throws Exception {
        byte[] image = ImageLoaderTest.png(64, 48);
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system choose a free port; the URL below reads the chosen one back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/logo.png", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png";
        ImageFactory.initialize(RuntimeEnvironment.getApplication(), new ImageConfig());
        // The same URL is loaded twice; the hit counter printed afterwards shows how many of the
        // loads reached the server.
        for (int round = 1; round <= 2; round++) {
            boolean[] done = new boolean[1];
            new ImageRequest.Builder().setUrl(url).load(new RequestListener() {
                @Override
                public void onResult(Result result) {
                    Bitmap bitmap = (Bitmap) result.getValue();
                    System.out.println("loaded " + bitmap.getWidth() + "x" + bitmap.getHeight());
                    done[0] = true;
                }

                @Override
                public void onError(int code, String msg, Throwable throwable) {
                    System.out.println("error " + code + ": " + msg);
                    done[0] = true;
                }
            });
            // Loops until a callback sets the flag, idling the main looper each time so anything
            // posted to it runs.
            while (!done[0]) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        System.out.println("server asked " + hits.get() + " time(s) for two loads");
        server.stop(0);
    }

    /** Starts a JDK HTTP server on 127.0.0.1 answering every path with the request body, or the text given when there is none. */
    static HttpServer echoServer(String text) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // An empty request body gets the fixed text instead, so a GET can still receive
            // content.
            byte[] answer = body.length > 0 ? body : text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void adsCore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every error reaching the callback is cast to AdErrorInfo to print its code, domain and
        // arguments.
        AdsCoreTest.Manager manager = new AdsCoreTest.Manager(error -> {
            AdErrorInfo info = (AdErrorInfo) error;
            System.out.println("error " + info.getErrorCode() + " in " + info.getDomain() + ": " + java.util.Arrays.toString(info.getArgs()));
        });
        // No ad is registered for "missing-unit" yet, so this call goes down the error path.
        manager.showAd(activity, "interstitial", "missing-unit");
        // Registering the unit under "unit-1" makes the next showAd find it.
        manager.loadedAds().put("unit-1", shownOn -> System.out.println("ad unit-1 shown on " + shownOn.getClass().getSimpleName()));
        manager.showAd(activity, "interstitial", "unit-1");
        System.out.println("showAd returned; running the main looper");
        // The ad's show callback runs only here, after showAd has returned, since it is posted to
        // the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkRequest() throws Exception {
        // The empty text means the server answers with whatever body the request sends.
        HttpServer server = echoServer("");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/event";
        System.out.println("the server echoed: " + new BaseRequestTest.EventRequest(url, new k_2()).send());
        server.stop(0);
    }

    @Test
    public void flows() {
        FlowTest.printExample();
    }

    @Test
    public void geckoNetwork() throws Exception {
        // The POST to /check gets its own body echoed back; the download request sends no body, so
        // it receives this text.
        HttpServer server = echoServer("package contents");
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        HttpResponse answer = new DefaultNetwork().doPost(base + "/check", "{\"channel\":\"main\"}");
        System.out.println("POST answered " + answer.code + " " + answer.msg + ": " + answer.body);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // Downloads from offset 0, writing each chunk into the in-memory stream so the byte count
        // can be printed.
        new DefaultNetwork().downloadFile(base + "/download", 0, file::write);
        System.out.println("downloaded " + file.size() + " bytes");
        server.stop(0);
    }

    @Test
    public void utdidStore() {
        // Mounted external storage makes the store also write a copy under example_dir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        com.ta.utdid2.c.a.MirroredStore store = new com.ta.utdid2.c.a.MirroredStore(app, "example_dir", "example_store", true, false);
        store.putString("utdid", "device-123");
        System.out.println("commit: " + store.commit() + ", utdid: " + store.getString("utdid"));
        System.out.println("external copy: " + new java.io.File(Environment.getExternalStorageDirectory(), "example_dir/example_store").exists());
    }

    @Test
    public void riskSdk() {
        // The supplier passed here returns null.
        RiskSdk sdk = RiskSdkFactory.getSdk(RuntimeEnvironment.getApplication(), "token", 1, () -> null);
        sdk.setParams("channel", "example");
        sdk.reportNow("launch");
        // The later call has a null context and different arguments but returns the same object,
        // so only the first call's arguments apply.
        System.out.println("same instance on a later call: " + (sdk == RiskSdkFactory.getSdk(null, "other", 2, null))
                + ", version: '" + sdk.pullVer("token") + "'");
    }

    @Test
    public void interactivePlugin() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The UnityPlayer view is set as the game activity's content before any Bridge call.
        game.setContentView(new UnityPlayer(game));
        Bridge.initSDK("example-app");
        Bridge.loadBanner("banner");
        Bridge.showBanner("banner", 320, 50, 0, 0);
        Bridge.openInteractive("banner");
        // Runs the work the Bridge calls posted to the main thread, which includes starting the
        // interactive activity.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the intent the game activity tried to start and builds the InteractiveActivity
        // from it, since Robolectric does not launch it by itself.
        Robolectric.buildActivity(com.jalvivik.ok.gp.activity.InteractiveActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        System.out.println("banner ready: " + Bridge.isReady("banner"));
    }

    @Test
    public void events() throws Exception {
        ReportSocketTest.Peer peer = new ReportSocketTest.Peer();
        MockWebServer server = new MockWebServer();
        // The first connection is upgraded to a WebSocket whose server side is the peer.
        server.enqueue(new MockResponse().withWebSocketUpgrade(peer));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Events.init(RuntimeEnvironment.getApplication());
        Events.log("level_up", java.util.Map.of("level", 3));
        Events.logUserStatus("music_turn_on", "yes");
        // The login call receives the socket URL, built from the mock server's port.
        Events.onLoginSuccess("player-1", "ws://127.0.0.1:" + server.getPort() + "/");
        shadowOf(Looper.getMainLooper()).idle();
        // peer.next returns the first message the client sent after connecting.
        System.out.println("peer received: " + peer.next());
        // Answers through the peer's open socket with a message id, and the client's next message
        // is then printed.
        peer.sockets.take().send("{\"type\":\"S2C_get_report_msgid\",\"data\":{\"code\":0,\"msgid\":100}}");
        System.out.println("peer received: " + peer.next().toString(2));
        server.shutdown();
    }
}
