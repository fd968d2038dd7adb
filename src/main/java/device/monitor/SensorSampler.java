/*
 * Takes accelerometer samples on demand and keeps a bounded history of them. readSample registers
 * the listener through a reference count and waits at most about a second for onSensorChanged to
 * flag fresh values. It then formats the three axes and unregisters. sample stores each result and
 * trims the list, and getHistory joins the newest ten with "|". The singleton shares the values,
 * the ready flag and the listener count across all callers.
 */
package device.monitor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 加速度传感器采样类
 */
public final class SensorSampler implements SensorEventListener {
    private SensorManager sensorManager = null;
    private static SensorSampler instance = null;
    private int listenerCount = 0;
    private int sampleReady = 0;
    private float[] values = new float[3];
    private List<String> history = new ArrayList<String>();

    private SensorSampler(Context context) {
        // The context is used only to look up the sensor service and is not stored.
        Context ctx = context.getApplicationContext();
        if (ctx != null) {
            try {
                sensorManager = (SensorManager)ctx.getSystemService(Context.SENSOR_SERVICE);
            } catch (Throwable t) {
            }
        }
    }

    public static SensorSampler getInstance(Context context) {
        if (instance == null) {
            synchronized (SensorSampler.class) {
                if (instance == null) {
                    instance = new SensorSampler(context);
                }
            }
        }
        return instance;
    }

    private synchronized void register() {
        try {
            if (sensorManager != null) {
                // Only the first user registers the listener. If registration fails, the count
                // stays at zero and the next call tries again.
                if (listenerCount == 0) {
                    Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    if (!sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)) {
                        return;
                    }
                }
                listenerCount++;
            }
        } catch (Exception e1) {
        }
    }

    private synchronized void unregister() {
        try {
            if (sensorManager != null) {
                // Extra unregister calls are ignored, so the count never drops below zero. The
                // listener is removed when the last user leaves.
                if (listenerCount == 0) return;
                listenerCount--;
                if (listenerCount == 0) {
                    sensorManager.unregisterListener(this);
                }
            }
        } catch (Exception e) {
        }
    }

    public String readSample() {
        String sample = null;
        try {
            register();
            synchronized (this) {
                // Polls sampleReady up to ten times at 100 ms each. wait releases this monitor,
                // including the hold taken by sample(), so other synchronized calls can run
                // meanwhile.
                for (int i = 0; sampleReady == 0 && i < 10;) {
                    i++;
                    this.wait(100);
                }
            }
        } catch (Throwable e) {
        }
        // 等待失败时仍使用当前值格式化
        try {
            // If no event arrived, the previous or initial zero values are formatted, giving
            // "0.0,0.0,0.0"; a live reading looks like "0.1,9.8,0.3".
            sample = new DecimalFormat("0.0").format(values[0]) + "," + 
                    new DecimalFormat("0.0").format(values[1]) + "," + 
                    new DecimalFormat("0.0").format(values[2]);
        } catch (Throwable e) {
        } finally {
            unregister();
            // Clearing the flag makes the next read wait for a new sensor event rather than reuse
            // this one.
            sampleReady = 0;
        }
        return sample;
    }

    public synchronized void sample() {
        String sample = readSample();
        if (sample == null)
            return;
        history.add(sample);
        try {
            int sz = history.size();
            // Same trim as the battery history: at 21 entries only the last 10 are kept, so the
            // list stays between 10 and 20 once trimmed.
            if (sz > 20) {
                List<String> sublists = new ArrayList<String>(history.subList(sz - 10, sz));
                history.clear();
                history = sublists;
            }
        } catch (Throwable e) {
        }
    }

    public String getHistory() {
        String hisStr = "";
        int sz = 0;
        int start = 0;
        synchronized (this) {
            sz = history.size();
            if (sz <= 0) {
                return hisStr;
            } else if (sz == 1) {
                return history.get(0);
            }
            try {
                start = sz - 10 <= 0 ? 0 : sz - 10;
                List<String> subList = history.subList(start, sz);
                hisStr = "";
                for (int i = 0; i < subList.size(); i++) {
                    // Samples already contain commas, so "|" separates them, for example
                    // "0.1,9.8,0.3|0.0,9.7,0.2". The substring below drops the trailing "|".
                    hisStr += subList.get(i) + "|";
                }
                hisStr = hisStr.substring(0, hisStr.length() - 1);
            } catch (Throwable e) {
            }
        }
        return hisStr;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The event's array is kept by reference, and the flag is set without locking. readSample
        // reads both after its wait.
        values = event.values;
        sampleReady = 1;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
