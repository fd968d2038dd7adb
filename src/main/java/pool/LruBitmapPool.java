package pool;

import java.util.concurrent.ExecutorService;

import api.BitmapPool;

/**
 * The bitmap pool's settings: its size in bytes, the most bitmaps it may keep and its executor.
 * It holds no bitmaps itself: nothing puts one in or takes one out.
 */
public class LruBitmapPool implements BitmapPool {
    private final int maxBytes;
    private final int limit;
    private final ExecutorService executor;

    /**
     * Values are stored unchecked, and this class never shuts the executor down.
     */
    public LruBitmapPool(int maxBytes, int limit, ExecutorService executor) {
        this.maxBytes = maxBytes;
        this.limit = limit;
        this.executor = executor;
    }
}
