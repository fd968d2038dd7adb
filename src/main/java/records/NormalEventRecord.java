/*
 * Builds a JSON object from an event name and its parameter map for the EventData callers, with
 * the map turned into a nested object under eventParams.
 */
package records;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named event with its parameters (left out when null).
 */
public class NormalEventRecord implements EventData {
    private final String eventName;
    private final Map<String, Object> eventParams;

    /**
     * The map is stored by reference, so changes made to it before toJson runs appear in the
     * output.
     */
    public NormalEventRecord(String eventName, Map<String, Object> eventParams) {
        this.eventName = eventName;
        this.eventParams = eventParams;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt leaves the key out when the name is null, and a JSONException is only
            // printed, so the caller still gets whatever was built so far.
            json.putOpt("eventName", eventName);
            if (eventParams != null) {
                json.put("eventParams", new JSONObject(eventParams));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
