/*
 * One named event whose parameters are already JSON, wrapped as eventName and eventParams.
 */
package records;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named event with its parameters already as JSON.
 */
public class JsonEventRecord implements EventData {
    private final String eventName;
    private final JSONObject eventParams;

    public JsonEventRecord(String eventName, JSONObject eventParams) {
        this.eventName = eventName;
        this.eventParams = eventParams;
    }

    /**
     * putOpt omits a null name or null parameters instead of writing them; if that fails, the
     * error is printed and whatever was added is returned.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("eventName", eventName);
            json.putOpt("eventParams", eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
