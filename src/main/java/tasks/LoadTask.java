/*
 * A request step that ends with a bitmap handed to the listener, or with an exception thrown out
 * of process. An IllegalStateException is thrown when decoding fails, and an UncheckedIOException
 * when the download fails. Bytes are read from disk first when allowed, downloaded otherwise, and
 * then decoded with options the factory builds for this request. Cache writes happen only after a
 * successful decode.
 */
package tasks;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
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
        // isSkipDisk only blocks the read. A downloaded image is still written to disk when
        // caching and the disk policy are both on.
        boolean diskOn = policy.diskEnabled && !request.isSkipDisk();
        byte[] data = diskOn ? factory.getDiskCache().get(request.getKey()) : null;
        // Marks bytes that did not come from disk, so bytes read from disk are never written back.
        boolean downloaded = data == null;
        if (downloaded) {
            data = download(request.getUrl());
        }
        Bitmap bitmap = factory.getDecoder().decode(data, factory.createRequestOptions(request));
        // A null bitmap throws before either cache is written, so a failed decode leaves the
        // memory cache untouched as well.
        if (bitmap == null) {
            throw new IllegalStateException("cannot decode " + request.getUrl());
        }
        // only bytes that decode are kept on disk
        if (downloaded && request.isCacheEnabled() && policy.diskEnabled) {
            factory.getDiskCache().put(request.getKey(), data);
        }
        // The memory cache takes the bitmap whatever its source, disk hits included. The request's
        // own cache flag is not checked here.
        if (policy.memoryEnabled) {
            factory.getMemoryCache().put(request.getKey(), bitmap);
        }
        request.getListener().onResult(new Result(bitmap));
    }

    private static byte[] download(String url) {
        // try-with-resources closes the stream on both success and failure.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[2048];
            int len;
            // read may return fewer bytes than the buffer holds, so only len bytes are copied each
            // round, until -1 marks the end of the stream.
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // Wraps the checked exception so it can leave process, which declares none.
            throw new UncheckedIOException(e.toString(), e);
        }
    }
}
