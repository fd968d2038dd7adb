/*
 * Holds constants and shared values for tracking and configuration requests, decoded once when the
 * class loads. configUrl, configToken, userId and userAgent are not final and can be reassigned at
 * runtime; the three final null fields stay null.
 */
package com.lannorio.merge.sink;

import strings.StringDecoder;

public class SinkConfig {
    public static final String trackingUrl = StringDecoder.decode(new byte[]{}, "");
    public static final String apiKey = StringDecoder.decode(new byte[]{}, "");
    public static final String campaignId = StringDecoder.decode(new byte[]{}, "");
    public static final String deviceKey = StringDecoder.decode(new byte[]{}, "");
    public static String configUrl = StringDecoder.decode(new byte[]{}, "");
    public static String configToken = StringDecoder.decode(new byte[]{}, "");
    public static final String appId = null;
    public static final String sessionToken = null;
    public static final String legacyAppId = null;

    /**
     * Start empty and are filled in elsewhere at runtime.
     */
    public static String userId = "";
    public static String userAgent = "";
}
