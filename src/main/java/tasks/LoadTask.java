package tasks;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;

import app.cache.CachePolicy;
import app.image.ImageFactory;
import app.image.ImageRequest;

import api.Result;

/**
 * Takes the bytes from the disk cache or the network, decodes them and caches the bitmap.
 */
public class LoadTask implements RequestTask {
    @Override
    public String getName() {
        return "load";
    }

    @Override
    public void process(ImageRequest request) {
        ImageFactory factory = ImageFactory.getInstance();
        CachePolicy policy = request.getCachePolicy();
        boolean diskOn = policy.diskEnabled && !request.isSkipDisk();
        byte[] data = diskOn ? factory.getDiskCache().get(request.getKey()) : null;
        if (data == null) {
            data = download(request.getUrl());
            if (request.isCacheEnabled() && policy.diskEnabled) {
                factory.getDiskCache().put(request.getKey(), data);
            }
        }
        Bitmap bitmap = factory.getDecoder().decode(data, factory.createRequestOptions(request));
        if (bitmap == null) {
            throw new IllegalStateException("cannot decode " + request.getUrl());
        }
        if (policy.memoryEnabled) {
            factory.getMemoryCache().put(request.getKey(), bitmap);
        }
        request.getListener().onResult(new Result(bitmap));
    }

    private static byte[] download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e.toString(), e);
        }
    }
}
