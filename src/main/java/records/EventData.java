package records;

import org.json.JSONObject;

/**
 * The data of one reported event, as it goes into the report batch.
 */
public interface EventData {
    /**
     * Each implementation builds a new object on every call.
     */
    JSONObject toJson();
}
