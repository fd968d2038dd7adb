/*
 * Runs one HTTP request on whatever thread calls run and reports through one of two abstract
 * callbacks. Any 2xx reply counts as success. Other codes, IO errors and unparseable bodies count
 * as failed attempts. Retries go to the backup URL when one is set. Both setters must be called
 * before run for their settings to count.
 */
package app.network;

import android.util.Log;

import app.settings.SettingKeys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a request and hands the JSON answer to one of its two callbacks. A failed attempt is
 * retried as often as the retry count setting says, after the retry delay setting, and then
 * reported as failed.
 */
public abstract class RequestTask<T> extends BaseTask {
    private final com.applovin.impl.sdk.network.c_2 request;
    /**
     * Null means no retries, so run makes a single attempt.
     */
    private SettingKeys<Integer> retryCountSetting;
    /**
     * Null means a retry follows at once, with no wait.
     */
    private SettingKeys<Long> retryDelaySetting;

    public RequestTask(com.applovin.impl.sdk.network.c_2 request, com.applovin.impl.sdk.k_2 sdk) {
        super("RequestTask", sdk);
        this.request = request;
    }

    public abstract void onRequestFailed(int statusCode, String description, T response);

    public abstract void onRequestSucceeded(T response, int statusCode);

    public void setRetryCountSetting(SettingKeys<Integer> setting) {
        retryCountSetting = setting;
    }

    public void setRetryDelaySetting(SettingKeys<Long> setting) {
        retryDelaySetting = setting;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // Read once per run from sdk.b. With a count of 2 there are up to three attempts: the
        // first one plus two retries.
        int retriesLeft = retryCountSetting == null ? 0 : sdk.b(retryCountSetting);
        String url = request.getUrl();
        while (true) {
            // Stays -1 when an attempt fails before any reply, and -1 is then what onRequestFailed
            // gets.
            int code = -1;
            String description;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(request.getMethod());
                connection.setConnectTimeout(request.getTimeoutMs());
                connection.setReadTimeout(request.getTimeoutMs());
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                // setDoOutput must come before getOutputStream. The JSON Content-Type is only sent
                // with a body.
                if (request.getBody() != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.getBody().toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                // Sends the request and waits for the reply; a connection failure throws here and
                // counts as a failed attempt.
                code = connection.getResponseCode();
                // For example, 204 / 100 is 2 and counts as success, while 304 / 100 is 3 and
                // fails the attempt.
                if (code / 100 == 2) {
                    String body = read(connection.getInputStream());
                    // An empty body becomes the request's empty response, since an empty string is
                    // not valid JSON. The unchecked cast hands either one on as T.
                    onRequestSucceeded((T) (body.isEmpty() ? request.getEmptyResponse() : new JSONObject(body)), code);
                    return;
                }
                description = connection.getResponseMessage();
            } catch (IOException | JSONException e) {
                // A 2xx reply whose body is malformed JSON also ends here and is retried like a
                // network failure.
                description = e.toString();
            }
            // Post-decrement: the test sees the count before this attempt uses it up.
            if (retriesLeft-- <= 0) {
                // The response argument is always null; only the code and description reach the
                // caller.
                onRequestFailed(code, description, null);
                return;
            }
            Log.d(tag, "retrying " + url + " after " + code + ": " + description);
            // Once a backup URL is set, every retry goes there, and the first URL is not tried
            // again.
            url = request.getBackupUrl() == null ? url : request.getBackupUrl();
            try {
                Thread.sleep(retryDelaySetting == null ? 0 : sdk.b(retryDelaySetting));
            } catch (InterruptedException e) {
                // An interrupt during the wait stops the retries and reports the last failure.
                onRequestFailed(code, description, null);
                return;
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 2048-byte chunks; a read may return fewer bytes, so only len bytes are
            // copied.
            final byte[] buffer = new byte[2048];
            int len;
            while ((len = input.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
