/*
 * One image load, built by Builder and started as soon as load or into is called. The request owns
 * a queue of RequestTask steps seeded with StartTask. execute submits a single job to the
 * ImageFactory executor; that job polls and runs the steps in order and calls the lifecycle hooks
 * around each one, while steps may append more through enqueue. A set canceled flag or a thrown
 * error goes through fail, which runs an ErrorTask and clears the queue. ListenerDispatcher
 * delivers results and errors, binding bitmaps to the target view when its tag still matches and
 * posting callbacks to the main thread in MAIN mode.
 */
package app.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import app.cache.CachePolicy;

import api.DispatchMode;
import api.LifecycleListener;
import api.LoadType;
import api.Request;
import api.RequestBuilder;
import api.RequestListener;
import api.Result;

import decode.Transformation;

import tasks.ErrorTask;
import tasks.RequestTask;
import tasks.StartTask;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public class ImageRequest implements Request {
    /**
     * Future of the drain job submitted by execute; it stays null if the executor could not be
     * obtained.
     */
    Future<?> task;
    /**
     * Ordered steps this request runs; a LinkedBlockingQueue, so enqueue can add steps from other
     * threads while the drain job polls.
     */
    private Queue<RequestTask> requestQueue;
    private ImageView.ScaleType scaleType;
    private Bitmap.Config bitmapConfig;

    private String url;

    /**
     * Bound to the main looper, so everything posted through it runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Volatile because the drain job reads it on the executor thread; once it is true, enqueue
     * refuses steps and the drain loop stops after the current step.
     */
    private volatile boolean canceled;
    private LoadType loadType;
    private DispatchMode dispatchMode;

    private LifecycleListener lifecycleListener;
    private RequestListener listener;
    /**
     * Weak, so a pending request does not keep the view alive; get() returns null once the view is
     * gone, or when the request was started with load instead of into.
     */
    private WeakReference<ImageView> target;
    private String tagKey;

    private int width;
    private int height;

    private boolean skipMemory;

    private boolean skipDisk;

    private String key;

    /**
     * Defaults to true and changes only through setCacheEnabled.
     */
    private boolean cacheEnabled=true;
    private CachePolicy cachePolicy;

    private Transformation transformation;

    private ImageRequest(ImageRequest.Builder builder) {
        requestQueue = new LinkedBlockingQueue<>();
        url = builder.url;
        // Always wraps the builder's listener, even a null one, because the dispatcher also binds
        // bitmaps to the view and checks the wrapped listener for null itself.
        listener = new ListenerDispatcher(builder.listener);
        target = new WeakReference<>(builder.target);
        // Missing builder values take defaults: both cache tiers on, LoadType.BITMAP and
        // DispatchMode.MAIN.
        cachePolicy = (builder.cachePolicy == null) ? CachePolicy.defaultPolicy() : builder.cachePolicy;

        scaleType = builder.scaleType;
        bitmapConfig = builder.bitmapConfig;
        width = builder.width;
        height = builder.height;
        loadType = builder.loadType == null ? LoadType.BITMAP : builder.loadType;
        dispatchMode = (builder.dispatchMode == null ? DispatchMode.MAIN : builder.dispatchMode);
        lifecycleListener = builder.lifecycleListener;
        // tagKey, or the url when none is given, tags the view and becomes the key, so that
        // isTagMatching binds the result to the view.
        String tag = TextUtils.isEmpty(builder.tagKey) ? builder.url : builder.tagKey;
        // Runs after target is assigned, because setTagKey writes the tag onto the view. If both
        // tagKey and url are empty, key and tagKey stay null; isTagMatching then returns false,
        // since equals(null) is false, so no bitmap is bound.
        if(!TextUtils.isEmpty(tag)){
            setTagKey(tag);
            setKey(tag);
        }
        skipMemory = builder.skipMemory;
        skipDisk = builder.skipDisk;
        // Added last in the constructor, so StartTask is always the first step the drain job
        // polls.
        requestQueue.add(new StartTask());
    }

    public String getUrl() {
        return url;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public RequestListener getListener() {
        return listener;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTagKey() {
        return tagKey;
    }

    public void setTagKey(String tagKey) {
        // The tag is written to the view only while the view is still alive; tagKey is recorded
        // either way.
        if (target != null && target.get() != null) {
            target.get().setTag(R.id.tag_url, tagKey);
        }
        this.tagKey = tagKey;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public LoadType getLoadType() {
        return loadType;
    }

    public boolean isSkipMemory() {
        return skipMemory;
    }

    public boolean isSkipDisk() {
        return skipDisk;
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public Transformation getTransformation() {
        return transformation;
    }

    public void setTransformation(Transformation transformation) {
        this.transformation = transformation;
    }

    /**
     * Returns false once canceled; otherwise adds the step behind those already queued. A step
     * added after the drain job has found the queue empty is not run by that job.
     */
    public boolean enqueue(RequestTask requestTask) {
        if (canceled) {
            return false;
        }
        return requestQueue.add(requestTask);
    }

    private Request execute() {
        try {
            // getInstance throws if ImageFactory was never initialized; the catch below logs the
            // error, and the request is returned without a running task.
            ExecutorService executorService = ImageFactory.getInstance().getExecutor();
            if (executorService != null) {
                task = executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Steps run one at a time, in queue order, on a single executor
                            // thread; a step may enqueue follow-up steps, which this loop picks
                            // up. An empty poll ends the job.
                            while (!canceled) {
                                RequestTask task = requestQueue.poll();
                                if (task == null) {
                                    break;
                                }
                                if (lifecycleListener != null) {
                                    lifecycleListener.onTaskStart(task.getName(), ImageRequest.this);
                                }
                                task.process(ImageRequest.this);
                                if (lifecycleListener != null) {
                                    lifecycleListener.onTaskEnd(task.getName(), ImageRequest.this);
                                }
                            }
                            // The loop also ends here when the queue empties normally; only a set
                            // canceled flag reports error 1003.
                            if (canceled) {
                                fail(1003, "canceled", null);
                            }
                        } catch (Throwable throwable) {
                            fail(2000, throwable.getMessage(), throwable);
                            if (lifecycleListener != null) {
                                lifecycleListener.onTaskEnd("exception", ImageRequest.this);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e("ImageRequest", e.getMessage());
            ImageLog.logError(e.getMessage());
        }
        return this;
    }

    private void fail(int code, String msg, Throwable throwable) {
        // The error step runs first; the pending steps are then discarded, so none of them runs
        // after the failure.
        new ErrorTask(code, msg, throwable).process(this);
        requestQueue.clear();
    }

    /**
     * Its own listener field shadows the request's field, so inside this class listener means the
     * caller's original listener.
     */
    private class ListenerDispatcher implements RequestListener {
        private RequestListener listener;

        public ListenerDispatcher(RequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(Result result) {
            ImageView imageView = target.get();
            // Only BITMAP loads are bound to the view, and result.getValue() is cast to Bitmap.
            // The view is always updated through the main handler, whatever the dispatch mode,
            // because Android views must be touched on the UI thread.
            if (imageView != null && loadType == LoadType.BITMAP) {
                if (isTagMatching(imageView)) {
                    Bitmap bitmap = (Bitmap) result.getValue();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
            // In MAIN mode the callback is posted after the bitmap post, so the view is set before
            // the listener runs; in the other mode the listener runs on whichever thread delivered
            // the result.
            if (dispatchMode == DispatchMode.MAIN) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            } else {
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        }

        // The view may have been reused for another request; only bind if its tag still matches.
        private boolean isTagMatching(ImageView targetImage) {
            if (targetImage != null) {
                Object currentTag = targetImage.getTag(R.id.tag_url);
                return currentTag != null && currentTag.equals(tagKey);
            }
            return false;
        }

        @Override
        public void onError(final int code, final String msg, final Throwable throwable) {
            // Follows the same threading rule as onResult, without touching the view.
            if (dispatchMode == DispatchMode.MAIN) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(code, msg, throwable);
                        }
                    }
                });
            } else {
                if (listener != null) {
                    listener.onError(code, msg, throwable);
                }
            }
        }
    }

    public static class Builder implements RequestBuilder {
        private String url;
        private RequestListener listener;
        private ImageView target;
        private String tagKey;
        private ImageView.ScaleType scaleType;
        private Bitmap.Config bitmapConfig;
        private int width;
        private int height;
        private LoadType loadType;
        private DispatchMode dispatchMode;
        private LifecycleListener lifecycleListener;
        private boolean skipMemory;
        private boolean skipDisk;
        private CachePolicy cachePolicy;

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public RequestBuilder setLoadType(LoadType loadType) {
            this.loadType = loadType;
            return this;
        }

        /**
         * Each call to load or into builds and starts a new request; the Builder keeps its values,
         * so a second call starts a second load.
         */
        @Override
        public Request load(RequestListener listener) {
            this.listener = listener;
            return new ImageRequest(this).execute();
        }

        @Override
        public Request into(ImageView target) {
            this.target = target;
            return new ImageRequest(this).execute();
        }
    }
}
