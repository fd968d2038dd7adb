/*
 * Reads battery level and plug state from the sticky battery-changed broadcast and combines them
 * into one status code. It also keeps a bounded history of those codes. takeSnapshot appends the
 * current code and trims the list, and getHistory joins the newest ten with commas. Both lock on
 * the singleton, which keeps the Context from the first getInstance call.
 */
package device.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 电池监控管理类 - 封装电池电量和充电状态的监控逻辑
 */
public class BatteryMonitor {
    private static BatteryMonitor instance = null;
    private Context context = null;
    private List<String> snapshots = new ArrayList<>(); // 电池快照列表

    private BatteryMonitor(Context context) {
        this.context = context;
    }

    /**
     * 获取BatteryMonitor单例实例
     * @param context 上下文，用于注册电池广播
     * @return BatteryMonitor实例
     */
    public static BatteryMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryMonitor.class) {
                if (instance == null) {
                    // Later calls return this instance and ignore their context argument.
                    instance = new BatteryMonitor(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取电池电量百分比
     * @return 电池电量百分比(整数)，如-1表示获取失败
     */
    public int getBatteryLevel() {
        // Passing a null receiver registers nothing; the call just returns the last sticky battery
        // broadcast, or null if there is none.
        Intent batteryIntent = context.registerReceiver(null, 
            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        
        if (batteryIntent == null) {
            return -1;
        }

        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // 转换为百分比，先按一位小数四舍五入，再整除取整
        float percentage = (float) level / scale * 100.0f;
        // Example: level 1 and scale 3 give 33.33. Times 10 rounds to 333, and integer division by
        // 10 yields 33.
        return Math.round(percentage * 10) / 10;
    }

    /**
     * 获取充电状态
     * @return 充电状态码，如-1表示获取失败
     */
    public int getPluggedState() {
        Intent batteryIntent = context.registerReceiver(null, 
            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        
        if (batteryIntent == null) {
            return -1;
        }

        return batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    }

    /**
     * 获取当前设备电池状态标识(充电状态*10000+电池电量)
     * @return 状态码字符串，异常时为-10001
     */
	@SuppressLint("DefaultLocale")
	public String getStatusCode() {
		String code = "";
		try {
			synchronized (this) {
				int plugged = getPluggedState();
				int power = getBatteryLevel();
				// Plug state sits above the level: plugged 2 with level 57 gives "20057". If both
				// reads fail, -1*10000 + -1 also gives "-10001".
				code = plugged * 10000 + power + "";
			}
		} catch (Exception e) {
			code = -10001 + "";
		}
		return code;
	}

    /**
     * 记录当前电池状态快照
     */
    public synchronized void takeSnapshot() {
        String snap = getStatusCode();
        if (snap == null) {
            return;
        }
        
        // 超过20条时只保留最后10条
        snapshots.add(snap);
        try {
            int sz = snapshots.size();
            // Trimming starts at 21 entries and keeps the last 10, so after the first trim the
            // list holds between 10 and 20 codes.
            if (sz > 20) {
                List<String> sublists = new ArrayList<String>(
                    snapshots.subList(sz - 10, sz));
                snapshots.clear();
                snapshots = sublists;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 获取电池状态历史记录字符串
     * @return 逗号分隔的历史记录字符串
     */
    public String getHistory() {
        String hisStr = "";
        int sz = 0;
        int start = 0;
        synchronized (this) {
            sz = snapshots.size();
            if (sz <= 0) {
                return hisStr;
            } else if (sz == 1) {
                // A single entry is returned as is, with no separator.
                return snapshots.get(0);
            }
            try {
                // Only the newest ten are joined, for example "20057,20058". The final substring
                // drops the trailing comma.
                start = sz - 10 <= 0 ? 0 : sz - 10;
                List<String> subList = snapshots.subList(start, sz);
                hisStr = "";
                for (int i = 0; i < subList.size(); i++) {
                    hisStr += subList.get(i) + ",";
                }
                hisStr = hisStr.substring(0, hisStr.length() - 1);
            } catch (Throwable e) {
            }
        }
        return hisStr;
    }
}
