package api;

import java.util.concurrent.ExecutorService;

/**
 * Components for ImageFactory. Each getter returns null here, which means the default; a caller
 * supplies its own component by overriding the getter.
 */
public class ImageConfig {
    /**
     * Each getter stands alone, so overriding one keeps the defaults for all the others.
     */
    public LogHandler getLogHandler() {
        return null;
    }

    public DownloaderFactory getDownloaderFactory() {
        return null;
    }

    public MemoryCache getMemoryCache() {
        return null;
    }

    public DiskCache getDiskCache() {
        return null;
    }

    public BitmapPool getBitmapPool() {
        return null;
    }

    public ImageDecoder getDecoder() {
        return null;
    }

    public PrefetchStore getPrefetchStore() {
        return null;
    }

    public ExecutorService getExecutor() {
        return null;
    }
}
