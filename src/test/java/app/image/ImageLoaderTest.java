/*
 * Robolectric tests that drive ImageRequest end to end against a local JDK HTTP server. A first
 * load downloads and caches, a repeat comes from memory, and a fresh factory reads from disk.
 * Failures reach the listener as code 2000. The server counts hits on the image path, which proves
 * which loads used the network. The static ImageFactory is initialized within each test, and the
 * second test first clears it by reflection.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import api.ImageConfig;
import api.RequestListener;
import api.Result;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private String base;

    /** A w x h PNG made by the JDK. */
    public static byte[] png(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    @Before
    public void serve() throws Exception {
        byte[] image = png(3, 2);
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.png", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.createContext("/missing.png", exchange -> {
            // Length -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Loads the url and runs the main looper until the listener is called; returns a Bitmap or the error code. */
    static Object load(String url) throws Exception {
        Object[] outcome = new Object[1];
        new ImageRequest.Builder().setUrl(url).load(new RequestListener() {
            @Override
            public void onResult(Result result) {
                // Both callbacks check that they run on the main looper, so results are delivered
                // there and not on the worker.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                outcome[0] = result.getValue();
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                outcome[0] = code;
            }
        });
        // Polls up to 500 times at 10 ms, about 5 s, idling the main looper each round so posted
        // callbacks run. null is returned if none arrives.
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome[0];
    }

    @Test
    public void loadsOverHttpThenFromMemoryThenFromDisk() throws Exception {
        ImageFactory.initialize(RuntimeEnvironment.getApplication(), new ImageConfig());
        Bitmap first = (Bitmap) load(base + "/img.png");
        assertEquals(3, first.getWidth());
        assertEquals(2, first.getHeight());
        // The same Bitmap object comes back and the server still saw one hit, so the second load
        // was a memory hit.
        assertSame(first, load(base + "/img.png"));
        assertEquals(1, hits.get());

        // a new factory starts with an empty memory cache; the bytes come from the disk cache
        ImageFactory.initialize(RuntimeEnvironment.getApplication(), new ImageConfig());
        Bitmap fromDisk = (Bitmap) load(base + "/img.png");
        assertEquals(3, fromDisk.getWidth());
        // Still one hit: the bytes were read from disk and not fetched again.
        assertEquals(1, hits.get());

        // into(view) binds the result to the view
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        new ImageRequest.Builder().setUrl(base + "/img.png").into(view);
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The view shows the very bitmap the previous load put in the memory cache.
        assertSame(fromDisk, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void errorsReachTheListener() throws Exception {
        // Clears the private static instance by reflection, so getInstance throws
        // NullPointerException until initialize runs again.
        Field instance = ImageFactory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertThrows(NullPointerException.class, ImageFactory::getInstance);

        ImageFactory.initialize(RuntimeEnvironment.getApplication(), new ImageConfig());
        // A 404 and a URL without a protocol both end in code 2000, and neither request reaches
        // the image path, so hits stays 0.
        assertEquals(2000, load(base + "/missing.png"));
        assertEquals(2000, load("no-protocol/img.png"));
        assertEquals(0, hits.get());

        // a body that is no image is not kept on disk
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File text = File.createTempFile("note", ".txt");
        Files.write(text.toPath(), "no image".getBytes());
        // A file URL is read by the same download step. With invalid image data refused, decoding
        // fails, and no entry exists under the URL, which is the default key.
        assertEquals(2000, load(text.toURI().toString()));
        assertNull(ImageFactory.getInstance().getDiskCache().get(text.toURI().toString()));
    }
}
