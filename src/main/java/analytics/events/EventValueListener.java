package analytics.events;

import android.content.Context;

import java.util.Map;

/**
 * <p>事件上报接口类</p>
 *      onEventValue方法用于<strong>事件的含数值统计</strong>
 */
public interface EventValueListener {
    // 事件数值回调
    void onEventValue(Context ctx, String eventId, Map<String, String> attributes, int duration);

}
