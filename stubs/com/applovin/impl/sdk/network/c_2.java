// Stand-in for the AppLovin SDK's network request: part of an ad service SDK that is not available here.
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.k_2;

import java.util.Map;

import org.json.JSONObject;

public class c_2 {
    private final Builder builder;

    private c_2(Builder builder) {
        this.builder = builder;
    }

    public static Builder q(k_2 sdk) {
        return new Builder();
    }

    public String getUrl() {
        return builder.url;
    }

    public String getBackupUrl() {
        return builder.backupUrl;
    }

    public Map<String, String> getHeaders() {
        return builder.headers;
    }

    public String getMethod() {
        return builder.method;
    }

    public JSONObject getBody() {
        return builder.body;
    }

    public JSONObject getEmptyResponse() {
        return builder.emptyResponse;
    }

    public int getTimeoutMs() {
        return builder.timeoutMs;
    }

    public static class Builder {
        private String url;
        private String backupUrl;
        private Map<String, String> headers;
        private String method;
        private JSONObject body;
        private boolean requestOption;
        private JSONObject emptyResponse;
        private int timeoutMs;

        public Builder ae(String url) {
            this.url = url;
            return this;
        }

        public Builder ag(String backupUrl) {
            this.backupUrl = backupUrl;
            return this;
        }

        public Builder f(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder af(String method) {
            this.method = method;
            return this;
        }

        public Builder x(JSONObject body) {
            this.body = body;
            return this;
        }

        public Builder q(boolean requestOption) {
            this.requestOption = requestOption;
            return this;
        }

        public Builder l(JSONObject emptyResponse) {
            this.emptyResponse = emptyResponse;
            return this;
        }

        public Builder I(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public c_2 fF() {
            return new c_2(this);
        }
    }
}
