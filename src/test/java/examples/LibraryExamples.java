package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import api.ImageConfig;
import api.RequestListener;
import api.Result;

import analytics.events.LauncherPageHelper;
import app.image.ImageFactory;
import app.image.ImageLoaderTest;
import app.image.ImageRequest;
import app.protocol.Batch;
import app.protocol.Locator;
import device.monitor.BatteryMonitor;
import device.monitor.SensorSampler;
import referrer.InstallReferrerProxy;
import referrer.InstallReferrerStub;

/** One runnable example per library piece: mvn -q test -Dtest=LibraryExamples#name */
@RunWith(RobolectricTestRunner.class)
public class LibraryExamples {

    @Test
    public void deviceMonitor() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        BatteryMonitor battery = BatteryMonitor.getInstance(app);
        battery.takeSnapshot();
        battery.takeSnapshot();
        System.out.println("battery status code: " + battery.getStatusCode() + ", history: " + battery.getHistory());

        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        SensorSampler sampler = SensorSampler.getInstance(app);
        sampler.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[] {0.12f, 9.81f, 0.3f}).build());
        sampler.sample();
        System.out.println("sensor sample: " + sampler.getHistory());
    }

    @Test
    public void referrer() throws Exception {
        String descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
        InstallReferrerStub service = new InstallReferrerStub() {
            {
                attachInterface(this, descriptor);
            }

            @Override
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
                reply.writeNoException();
                reply.writeString("utm_source=example&asked_by=" + data.readString());
                return true;
            }
        };
        Parcel reply = new InstallReferrerProxy(service) {
            Parcel ask() throws Exception {
                Parcel data = obtainRequestParcel();
                data.writeString("com.lannorio.merge.sink");
                return transactForParcel(data);
            }
        }.ask();
        System.out.println("referrer reply: " + reply.readString());
        reply.recycle();
    }

    @Test
    public void eventTimer() throws Exception {
        LauncherPageHelper.setListener((ctx, eventId, attributes, duration) ->
                System.out.println("event " + eventId + " lasted " + duration + " ms"));
        LauncherPageHelper.startTimer(RuntimeEnvironment.getApplication(), "launcher_page");
        Thread.sleep(50);
        LauncherPageHelper.stopTimer(RuntimeEnvironment.getApplication(), "launcher_page");
    }

    @Test
    public void protocol() throws Exception {
        Batch batch = Batch.newBuilder()
                .setPriority(5)
                .addItems(Batch.Item.newBuilder().setRevision(1).setLocation(Locator.getDefaultInstance()).JX())
                .addItems(Batch.Item.newBuilder().setRevision(2).JX())
                .JX();
        byte[] bytes = batch.toByteArray();
        Batch read = Batch.parseFrom(bytes);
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
            while (!done[0]) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        System.out.println("server asked " + hits.get() + " time(s) for two loads");
        server.stop(0);
    }
}
