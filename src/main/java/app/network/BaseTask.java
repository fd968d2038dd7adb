package app.network;

/**
 * Base of the SDK's background tasks: a named Runnable bound to one SDK instance.
 */
public abstract class BaseTask implements Runnable {
    /**
     * Names the task. RequestTask uses it as its log tag.
     */
    protected final String tag;
    protected final com.applovin.impl.sdk.k_2 sdk;
    /**
     * Set by the three-argument constructor; nothing in this layer reads it.
     */
    protected final boolean flag;

    /**
     * Leaves flag false.
     */
    public BaseTask(String tag, com.applovin.impl.sdk.k_2 sdk) {
        this(tag, sdk, false);
    }

    public BaseTask(String tag, com.applovin.impl.sdk.k_2 sdk, boolean flag) {
        this.tag = tag;
        this.sdk = sdk;
        this.flag = flag;
    }
}
