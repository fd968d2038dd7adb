/*
 * Holds one process-wide set of image-loading components, installed by initialize and read through
 * getInstance. Each component (memory and disk cache, bitmap pool, decoder, prefetch store,
 * executor) is built on its first request and then reused. An instance supplied in ImageConfig
 * wins; otherwise a default is built, several of them from the downloader factory's cache and pool
 * settings. getInstance must be called after initialize. The factory also turns an ImageRequest's
 * size, scale type and bitmap config into RequestOptions.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import api.BitmapPool;
import api.DiskCache;
import api.DownloaderFactory;
import api.ImageConfig;
import api.ImageDecoder;
import api.MemoryCache;
import api.PrefetchStore;

import defaults.DefaultExecutors;
import defaults.DefaultPrefetchStore;

import decode.DefaultDecoder;

import pool.LruBitmapPool;

import caches.DiskCacheFactory;
import caches.MemoryCacheFactory;

import options.RequestOptions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public class ImageFactory {
    /**
     * Set only by initialize; volatile so that a thread reading it sees the instance written by
     * another thread.
     */
    private static volatile ImageFactory instance;
    private final ImageConfig config;
    private MemoryCache memoryCache;
    private DiskCache diskCache;
    private BitmapPool bitmapPool;
    private ImageDecoder decoder;
    private PrefetchStore prefetchStore;
    private ExecutorService executor;
    /**
     * Shared map of pending requests keyed by string; it is a ConcurrentHashMap so several threads
     * may use it, and this class itself only hands it out.
     */
    private Map<String, List<ImageRequest>> pendingRequests = new ConcurrentHashMap<>();

    private DownloaderFactory downloaderFactory;

    /**
     * Throws NullPointerException with this message until initialize has run at least once.
     */
    public static ImageFactory getInstance() {
        return Preconditions.checkNotNull(instance, "ImageFactory was not initialized!");
    }

    /**
     * Each call replaces the existing instance, dropping any components it had built. The log
     * handler is installed after construction, so a null config fails in the constructor before
     * config is dereferenced here.
     */
    public static synchronized void initialize(Context context, ImageConfig config) {
        instance = new ImageFactory(context, config);
        ImageLog.setLogHandler(config.getLogHandler());
    }

    /**
     * Falls back to a downloader factory built from the context when the config supplies none; its
     * cache and pool settings feed the default components below.
     */
    public ImageFactory(Context context, ImageConfig config) {
        this.config = Preconditions.checkNotNull(config);
        this.downloaderFactory = config.getDownloaderFactory();
        if (this.downloaderFactory == null) {
            this.downloaderFactory = DownloaderFactory.create(context);
        }
    }

    public MemoryCache getMemoryCache() {
        if (memoryCache == null) {
            memoryCache = createMemoryCache();
        }
        return memoryCache;
    }

    /**
     * A supplied memory cache is wrapped through MemoryCacheFactory, whereas a supplied disk
     * cache, bitmap pool, decoder, store or executor is returned as given.
     */
    private MemoryCache createMemoryCache() {
        MemoryCache cache = config.getMemoryCache();
        if (cache != null) {
            return MemoryCacheFactory.wrap(cache);
        }
        return MemoryCacheFactory.create(downloaderFactory.getCacheSettings());
    }

    public DiskCache getDiskCache() {
        if (diskCache == null) {
            diskCache = createDiskCache();
        }
        return diskCache;
    }

    private DiskCache createDiskCache() {
        DiskCache cache = config.getDiskCache();
        if (cache != null) {
            return cache;
        }
        return DiskCacheFactory.create(downloaderFactory.getCacheSettings());
    }

    public BitmapPool getBitmapPool() {
        if (bitmapPool == null) {
            bitmapPool = createBitmapPool();
        }
        return bitmapPool;
    }

    private BitmapPool createBitmapPool() {
        BitmapPool pool = config.getBitmapPool();
        if (pool != null) {
            return pool;
        }
        // Calls getExecutor, so building the default pool also creates the executor if it does not
        // exist yet.
        return new LruBitmapPool(downloaderFactory.getPoolSettings(), downloaderFactory.getPoolLimit(), getExecutor());
    }

    public ImageDecoder getDecoder() {
        if (decoder == null) {
            decoder = createDecoder();
        }
        return decoder;
    }

    private ImageDecoder createDecoder() {
        ImageDecoder customDecoder = config.getDecoder();
        return customDecoder == null ? DefaultDecoder.getInstance() : customDecoder;
    }

    public PrefetchStore getPrefetchStore() {
        if (prefetchStore == null) {
            prefetchStore = createPrefetchStore();
        }
        return prefetchStore;
    }

    private PrefetchStore createPrefetchStore() {
        PrefetchStore customStore = config.getPrefetchStore();
        if (customStore != null) {
            return customStore;
        }
        return DefaultPrefetchStore.getInstance();
    }

    /**
     * Synchronized, so concurrent first callers all receive one executor; ImageRequest submits its
     * step-draining job to this executor.
     */
    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = createExecutor();
        }
        return executor;
    }

    private ExecutorService createExecutor() {
        ExecutorService executorService = config.getExecutor();
        if (executorService != null) {
            return executorService;
        }
        return DefaultExecutors.newExecutor();
    }

    public Map<String, List<ImageRequest>> getPendingRequests() {
        return pendingRequests;
    }

    /**
     * Replaces a null scale type or bitmap config with the RequestOptions defaults; width and
     * height pass through unchanged, zero included.
     */
    public RequestOptions createRequestOptions(ImageRequest imageRequest) {
        ImageView.ScaleType scaleType = imageRequest.getScaleType();
        ImageView.ScaleType finalScaleType = scaleType == null ? RequestOptions.DEFAULT_SCALE_TYPE : scaleType;
        // This local config shadows the factory's config field for the rest of the method.
        Bitmap.Config config = imageRequest.getBitmapConfig();
        Bitmap.Config finalConfig = config == null ? RequestOptions.DEFAULT_BITMAP_CONFIG : config;
        return new RequestOptions(
                imageRequest.getWidth(),
                imageRequest.getHeight(),
                finalScaleType,
                finalConfig
        );
    }
}
