/*
 * Base for JSON POST requests: a subclass supplies the endpoint, its own fields and a timeout.
 * getCommonParams builds the body from optional identifier fields gated by SettingKeys checks,
 * then adds the subclass's fields. post wraps a body in a request with retry settings and passes
 * it to sdk.eZ(). Success and failure are both delivered by calling the given callback's a
 * overloads.
 */
package app.network;

import app.settings.SettingKeys;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.g_2;

import org.json.JSONObject;

public abstract class BaseRequest extends BaseTask
{
    protected abstract String getEndpoint();
    protected abstract void addParams(JSONObject postData);
    protected abstract int getTimeoutMs();

    protected BaseRequest(String tag, com.applovin.impl.sdk.k_2 sdk) {
        super(tag, sdk);
    }

    protected void reportError(int error) {
        g_2.a(error,sdk);
    }

    protected JSONObject getCommonParams() {
        JSONObject postData = new JSONObject();

        String cuid = sdk.m();
        // cuid is added only when its INCLUDE_CUID check passes and the value is a valid string;
        // each token field depends only on its own check.
        if (sdk.b(SettingKeys.INCLUDE_CUID) && StringUtils.isValidString(cuid)) {
            JsonUtils.putString(postData, "cuid", cuid);
        }
        if (sdk.b(SettingKeys.INCLUDE_COMPASS_RANDOM_TOKEN)) {
            JsonUtils.putString(postData, "compass_random_token", sdk.n());
        }
        if (sdk.b(SettingKeys.INCLUDE_APPLOVIN_RANDOM_TOKEN)) {
            JsonUtils.putString(postData, "applovin_random_token", sdk.o());
        }

        // Subclass fields are added last, after the common ones.
        addParams(postData);

        return postData;
    }

    /**
     * Builds a POST request that carries postData and uses getTimeoutMs; getEndpoint() is passed
     * through two g_2 calls for the builder.
     */
    void post(final JSONObject postData, final com.applovin.impl.sdk.network.b_2.c_2<JSONObject> callback){
        final com.applovin.impl.sdk.network.c_2 requestT = com.applovin.impl.sdk.network.c_2
                .q(sdk)
                .ae(g_2.c(getEndpoint(),sdk))
                .ag(g_2.d(getEndpoint(),sdk))
                .f(g_2.s(sdk))
                .af("POST")
                .x(postData) //payload data
                .q(sdk.b(SettingKeys.REQUEST_OPTION_ENABLED))
                .l(new JSONObject())
                .I(getTimeoutMs())
                .fF();

        RequestTask<JSONObject> responseHandler = new RequestTask(requestT, sdk) {
            @Override
            public void onRequestFailed(int statusCode, String description, Object jsonResponse) {
                // Assumes the failure body is a JSONObject or null; any other type throws
                // ClassCastException here.
                deliverFailure(statusCode, description, (JSONObject) jsonResponse);
            }

            @Override
            public void onRequestSucceeded(Object request, int statusCode) {
                deliverSuccess((JSONObject) request, statusCode);
            }

            public void deliverSuccess(JSONObject request, int statusCode) {
                callback.a(request, statusCode);
            }

            public void deliverFailure(int statusCode, String description, JSONObject jsonResponse) {
                callback.a(statusCode, description, jsonResponse);
            }
        };

        // Retry count and delay come from settings keys and are set before the task is queued.
        responseHandler.setRetryCountSetting(SettingKeys.NETWORK_RETRY_COUNT);
        responseHandler.setRetryDelaySetting(SettingKeys.NETWORK_RETRY_DELAY);

        //post to execute task queue
        sdk.eZ().a(responseHandler);
    }
}
