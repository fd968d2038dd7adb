/*
 * Tests BatteryMonitor and SensorSampler, both obtained through getInstance with the application
 * context. Battery readings come from a sticky ACTION_BATTERY_CHANGED broadcast that the test
 * sends first. The monitor turns it into a status code and appends snapshots to a comma-separated
 * history that keeps only the latest ten. The sensor test makes the first registration fail, then
 * feeds one accelerometer event from a second thread while sample waits. It checks the rounded
 * history and that the listener is removed afterwards.
 */
package device.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceMonitorTest {

    /**
     * Sent as sticky, so the monitor can read the latest values whenever it asks, without having
     * been registered when they were sent; scale 100 makes the level a percentage.
     */
    static void sendBattery(Context context, int plugged, int level) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Test
    public void batteryStatusCodeSnapshotsAndHistory() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryMonitor monitor = BatteryMonitor.getInstance(app);
        // A fresh monitor has no snapshots, so the history is an empty string.
        assertEquals("", monitor.getHistory());
        sendBattery(app, 2, 57);
        // Plugged 2 and level 57 give "20057", and plugged 0 with level 11 later gives "11"; both
        // match plugged × 10000 + level.
        assertEquals("20057", monitor.getStatusCode());
        monitor.takeSnapshot();
        assertEquals("20057", monitor.getHistory());
        // Twenty more snapshots follow the first, making 21, each with plugged 0 so the code
        // equals the level.
        for (int level = 1; level <= 20; level++) {
            sendBattery(app, 0, level);
            monitor.takeSnapshot();
        }
        // 21 snapshots are cut to the last 10
        assertEquals("11,12,13,14,15,16,17,18,19,20", monitor.getHistory());
    }

    @Test
    public void sensorSampleHistoryAndRetryAfterFailedRegistration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        SensorSampler sampler = SensorSampler.getInstance(app);

        // With registration forced to fail, this sample still adds an entry, and it is the
        // "0.0,0.0,0.0" at the start of the history.
        sensors.setForceListenersToFail(true);
        sampler.sample();
        sensors.setForceListenersToFail(false);

        // the next reader registers again and gets the event delivered while it waits
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {0.12f, 9.81f, -0.3f}).build();
        // Polls every 10 ms, for at most 100 tries, until the sampler is registered, then sends
        // the event; after the tries run out it sends anyway.
        Thread feeder = new Thread(() -> {
            for (int i = 0; i < 100 && !sensors.hasListener(sampler); i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
            sensors.sendSensorEventToListeners(event);
        });
        feeder.start();
        // Blocks while waiting for a reading, which is why the event must come from the feeder
        // thread.
        sampler.sample();
        feeder.join();
        // Samples are separated by "|" and each axis is rounded to one decimal, so 0.12, 9.81 and
        // -0.3 become 0.1, 9.8 and -0.3.
        assertEquals("0.0,0.0,0.0|0.1,9.8,-0.3", sampler.getHistory());
        // The sampler unregisters once a sample is taken, so it does not keep listening between
        // calls.
        assertFalse(sensors.hasListener(sampler));
    }
}
