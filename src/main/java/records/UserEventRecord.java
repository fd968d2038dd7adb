/*
 * Builds a JSON object with keys eventName and status from a user action name and its numeric
 * status.
 */
package records;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user action with its status code.
 */
public class UserEventRecord implements EventData {
    private final String eventName;
    private final int status;

    public UserEventRecord(String eventName, int status) {
        this.eventName = eventName;
        this.status = status;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("eventName", eventName);
            // status is a primitive int, so it is always written, including 0. Only the name can
            // be missing, when it is null.
            json.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
