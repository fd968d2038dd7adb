/*
 * Builds a JSON object with keys eventName and status from a user state name and its string value.
 */
package records;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user state with its value.
 */
public class UserStatusEventRecord implements EventData {
    private final String eventName;
    private final String status;

    public UserStatusEventRecord(String eventName, String status) {
        this.eventName = eventName;
        this.status = status;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("eventName", eventName);
            // Both values go through putOpt, so a null name or a null status leaves that key out
            // rather than storing null.
            json.putOpt("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
