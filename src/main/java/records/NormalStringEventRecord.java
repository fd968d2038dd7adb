/*
 * Builds a JSON object that holds an event name and its options string under the keys eventName
 * and options.
 */
package records;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named event with its options as one string.
 */
public class NormalStringEventRecord implements EventData {
    private final String eventName;
    private final String options;

    public NormalStringEventRecord(String eventName, String options) {
        this.eventName = eventName;
        this.options = options;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so an event with no name or no options just lacks that
            // key. A JSONException is printed, and the partly built object is still returned.
            json.putOpt("eventName", eventName);
            json.putOpt("options", options);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
