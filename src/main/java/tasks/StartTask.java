package tasks;

import android.graphics.Bitmap;

import app.image.ImageFactory;
import app.image.ImageRequest;

import api.Result;

/**
 * The first step: a memory cache hit ends the request, anything else goes on to LoadTask.
 */
public class StartTask implements RequestTask {
    @Override
    public String getName() {
        return "start";
    }

    @Override
    public void process(ImageRequest request) {
        if (request.getKey() == null) {
            // The url becomes the key when none is set, so both caches and LoadTask use the same
            // key.
            request.setKey(request.getUrl());
        }
        if (request.getCachePolicy().memoryEnabled && !request.isSkipMemory()) {
            Bitmap bitmap = ImageFactory.getInstance().getMemoryCache().get(request.getKey());
            if (bitmap != null) {
                request.getListener().onResult(new Result(bitmap));
                return;
            }
        }
        // A miss, a disabled memory cache and a skipped lookup all go on to load.
        request.enqueue(new LoadTask());
    }
}
