/*
 * One ad event, built once and turned into a flat JSON object for the report batch.
 */
package records;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad event: where it was shown, what happened and its revenue.
 */
public class AdEventRecord implements EventData {
    private final String adPlatform;
    private final String adType;
    private final String adSpaceId;
    private final String adsource;
    private final String event;
    private final double value;
    private final String pageId;
    private final String errorCode;
    private final String errorMsg;
    private final String msg;

    public AdEventRecord(String adPlatform, String adType, String adSpaceId, String adsource, String event, double value, String pageId, String errorCode, String errorMsg, String msg) {
        this.adPlatform = adPlatform;
        this.adType = adType;
        this.adSpaceId = adSpaceId;
        this.adsource = adsource;
        this.event = event;
        this.value = value;
        this.pageId = pageId;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.msg = msg;
    }

    /**
     * putOpt leaves out null fields, so absent strings are simply missing from the object. value
     * is always put. For a NaN or infinite value, put throws; the error is printed, and the object
     * returned has only the first five fields.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("adPlatform", adPlatform);
            json.putOpt("adType", adType);
            json.putOpt("adSpaceId", adSpaceId);
            json.putOpt("adsource", adsource);
            json.putOpt("event", event);
            json.put("value", value);
            json.putOpt("pageId", pageId);
            json.putOpt("errorCode", errorCode);
            json.putOpt("errorMsg", errorMsg);
            json.putOpt("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
