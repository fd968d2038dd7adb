/*
 * Typed setting constants, each pairing a name with its fallback value. The private constructor
 * limits the set to the six constants declared here.
 */
package app.settings;

/**
 * A setting of the SDK, with the value it has when the server sets nothing.
 */
public final class SettingKeys<T> {
    public static final SettingKeys<Boolean> INCLUDE_CUID = new SettingKeys<>("include_cuid", true);
    public static final SettingKeys<Boolean> INCLUDE_COMPASS_RANDOM_TOKEN = new SettingKeys<>("include_compass_random_token", true);
    public static final SettingKeys<Boolean> INCLUDE_APPLOVIN_RANDOM_TOKEN = new SettingKeys<>("include_applovin_random_token", true);
    public static final SettingKeys<Boolean> REQUEST_OPTION_ENABLED = new SettingKeys<>("request_option_enabled", false);
    /**
     * An Integer setting, the type that RequestTask.setRetryCountSetting takes.
     */
    public static final SettingKeys<Integer> NETWORK_RETRY_COUNT = new SettingKeys<>("network_retry_count", 2);
    /**
     * A Long setting, the type that RequestTask.setRetryDelaySetting takes; RequestTask waits that
     * many milliseconds between attempts.
     */
    public static final SettingKeys<Long> NETWORK_RETRY_DELAY = new SettingKeys<>("network_retry_delay_ms", 500L);

    private final String name;
    private final T defaultValue;

    private SettingKeys(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T getDefaultValue() {
        return defaultValue;
    }
}
