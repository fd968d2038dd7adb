package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import analytics.events.LauncherPageHelper;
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
}
