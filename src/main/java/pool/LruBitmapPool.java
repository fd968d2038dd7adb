package pool;

import java.util.concurrent.ExecutorService;

import api.BitmapPool;

/**
 * A pool of reusable bitmaps, at most maxBytes and limit bitmaps.
 */
public class LruBitmapPool implements BitmapPool {
    private final int maxBytes;
    private final int limit;
    private final ExecutorService executor;

    public LruBitmapPool(int maxBytes, int limit, ExecutorService executor) {
        this.maxBytes = maxBytes;
        this.limit = limit;
        this.executor = executor;
    }
}
