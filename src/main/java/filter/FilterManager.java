package filter;

import java.util.Map;

/**
 * Decides which events are reported. The project holds no filter rules, so every event passes.
 */
public class FilterManager {
    private static final FilterManager INSTANCE = new FilterManager();

    public static FilterManager getInstance() {
        return INSTANCE;
    }

    /** True lets the event through. */
    public boolean filterEvent(String eventName, Map<String, Object> eventParams) {
        // The name and parameters are not read, so null values pass too.
        return true;
    }

    /** True lets the event through. */
    public boolean filterNormal(String eventName, String options) {
        // As above, options is not read.
        return true;
    }
}
