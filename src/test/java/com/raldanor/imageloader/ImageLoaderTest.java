/*
 * Exercises ImageLoader end to end against a local HTTP server. The server serves one generated
 * 40×20 PNG for every path and a 404 for paths under /missing. Each test loads through the loader
 * from getInstance and waits on a Recorder's flags with await, which also runs the main looper. It
 * then checks what the listener got, what the view shows, which disk cache files exist and how
 * many requests reached the server. Disk cache files are named by the md5 of the load key, which
 * cacheFile rebuilds so paths can be compared.
 */
package com.raldanor.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /**
     * Rebuilt in each setUp and read by the server handler to answer every request outside
     * /missing.
     */
    private static byte[] png;
    private HttpServer server;
    /**
     * Counts every request the server receives, so a test can prove a load came from a cache
     * rather than the network.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private Application app;
    private ImageLoader loader;

    /** Records what a load reports. */
    static class Recorder implements ImageRequestListener {
        /**
         * ready and failedCalled are the flags tests hand to await; the other fields keep what was
         * reported, for the assertions.
         */
        String path;
        Bitmap bitmap;
        Drawable failed;
        boolean ready;
        boolean failedCalled;

        public boolean onResourceReady(String path, Bitmap resource) {
            this.path = path;
            this.bitmap = resource;
            ready = true;
            return false;
        }

        public boolean onLoadFailed(Drawable drawable) {
            failed = drawable;
            failedCalled = true;
            return false;
        }
    }

    static byte[] makePng(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An all-black TYPE_INT_RGB image encoded through ImageIO, so the test needs no image file
        // of its own.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Before
    public void setUp() throws Exception {
        png = makePng(40, 20);
        app = RuntimeEnvironment.getApplication();
        loader = ImageLoader.getInstance();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // startsWith gives the 404 to any path beginning with /missing; the -1 length means no
            // body.
            if (exchange.getRequestURI().getPath().startsWith("/missing")) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                // The exact length is sent up front, so the body written next must be the whole
                // PNG.
                exchange.sendResponseHeaders(200, png.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png);
                }
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    private ImageView imageView() {
        ImageView view = new ImageView(app);
        // Gives the ImageView the same 40×20 size as the served image.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 20));
        return view;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Idles the main looper on each round, because listener calls and view updates posted
        // there only run when Robolectric's looper is idled. Polls at most 500 times 20 ms, about
        // ten seconds, before failing with timed out.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private File cacheFile(String key) {
        // The key is the load key, either the URL alone or the URL with the tag appended, and its
        // md5 names the file.
        return loader.getDiskCacheDir(app, loader.md5(key));
    }

    private File localPng(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(png);
        }
        return file;
    }

    @Test
    public void networkImageIsCachedOnDiskAndInMemory() throws Exception {
        Recorder first = new Recorder();
        ImageView view = imageView();
        loader.loadImage(first, url("a.png"), view, true, 1);
        await(() -> first.ready);
        // The listener reports the disk cache file the download was saved to, not the URL.
        assertEquals(cacheFile(url("a.png")).getAbsolutePath(), first.path);
        assertEquals(40, first.bitmap.getWidth());
        // The bitmap reported is the very one set on the ImageView.
        assertSame(first.bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());

        // The second load is served from memory, without the server.
        Recorder second = new Recorder();
        loader.loadImage(second, url("a.png"), imageView(), true, 1);
        await(() -> second.ready);
        assertSame(first.bitmap, second.bitmap);
        // One hit in total, so the second load never reached the server.
        assertEquals(1, hits.get());
    }

    @Test
    public void localFileIsShownInTheImageView() throws Exception {
        File file = localPng("local.png");
        Recorder recorder = new Recorder();
        ImageView view = imageView();
        // With the flag false the load reads straight from the file. The listener gets the file
        // path itself, and no request is made.
        loader.loadImage(recorder, file.getAbsolutePath(), view, false, 1);
        await(() -> recorder.ready);
        assertEquals(file.getAbsolutePath(), recorder.path);
        assertEquals(20, recorder.bitmap.getHeight());
        assertNotNull(view.getDrawable());
        assertEquals(0, hits.get());
    }

    @Test
    public void otherViewsGetTheFetchedFileOrTheDefaultDrawable() throws Exception {
        Recorder fetched = new Recorder();
        // A plain View shows no bitmap, so the listener gets the downloaded file's path and a null
        // bitmap. The file length matching the PNG shows the bytes were saved as served.
        loader.loadImage(fetched, url("b.png"), new View(app), true, 1);
        await(() -> fetched.ready);
        assertEquals(cacheFile(url("b.png")).getAbsolutePath(), fetched.path);
        assertNull(fetched.bitmap);
        assertEquals(png.length, new File(fetched.path).length());

        Drawable fallback = new ColorDrawable(0xffff0000);
        Recorder missing = new Recorder();
        // A 404 reports failure with the default drawable passed here and leaves no cache file
        // behind.
        loader.loadImage(missing, url("missing.png"), new View(app), true, fallback, 1);
        await(() -> missing.failedCalled);
        assertSame(fallback, missing.failed);
        assertFalse(cacheFile(url("missing.png")).exists());

        File file = localPng("other.png");
        Recorder local = new Recorder();
        loader.loadImage(local, file.getAbsolutePath(), new View(app), false, 1);
        await(() -> local.ready);
        assertEquals(file.getAbsolutePath(), local.path);
    }

    @Test
    public void aTaskThatThrowsDoesNotStopLaterLoads() throws Exception {
        // A port out of range makes the download throw instead of failing.
        AtomicInteger thrown = new AtomicInteger();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Counts exceptions that escape the pool's threads. The previous handler is put back in
        // finally so later tests see the usual one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.incrementAndGet());
        try {
            loader.loadImage("http://127.0.0.1:70000/1.png", new View(app), true);
            loader.loadImage("http://127.0.0.1:70000/2.png", new View(app), true);
            await(() -> thrown.get() == 2);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        Recorder after = new Recorder();
        // A normal load still completes after two tasks died with uncaught exceptions.
        loader.loadImage(after, url("f.png"), imageView(), true, 1);
        await(() -> after.ready);
    }

    @Test
    public void taggedLoadsKeepTheirOwnFiles() throws Exception {
        Recorder plain = new Recorder();
        Recorder tagged = new Recorder();
        loader.loadImage(plain, url("c.png"), imageView(), true, 1);
        await(() -> plain.ready);
        // The tag is appended to the URL before hashing, so md5 of the URL plus big names a second
        // file. The plain file stays, and the tagged load goes to the server again, giving two
        // hits.
        loader.loadImage(tagged, url("c.png"), imageView(), true, 1, "big");
        await(() -> tagged.ready);
        assertEquals(cacheFile(url("c.png") + "big").getAbsolutePath(), tagged.path);
        assertTrue(new File(plain.path).exists());
        assertEquals(2, hits.get());
    }

    @Test
    public void invalidPathsAreIgnoredOrShowTheDefault() throws Exception {
        // An empty string, the word null in either case and with spaces, and a scheme other than
        // http are all turned away without a request.
        for (String path : new String[]{"", "null", " NULL ", "ftp://host/x.png"}) {
            ImageView view = imageView();
            loader.loadImage(path, view, true);
            // Without a default drawable the view is left as it was, its tag still null.
            assertNull(view.getTag());
            Drawable fallback = new ColorDrawable(0xff00ff00);
            loader.loadImage(path, view, true, fallback, 1);
            // Checked before the looper runs, so the default drawable is set at once on the
            // calling thread.
            assertSame(fallback, view.getDrawable());
        }
        // Idling runs anything these calls posted, so the zero-hit check also covers queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, hits.get());
    }

    @Test
    public void clearCacheKeepsOnlyFilesBackingMemoryEntries() throws Exception {
        Recorder inMemory = new Recorder();
        Recorder onDisk = new Recorder();
        loader.loadImage(inMemory, url("d.png"), imageView(), true, 1);
        // d goes to an ImageView and so gets a bitmap in memory; e goes to a plain View and exists
        // only on disk.
        loader.loadImage(onDisk, url("e.png"), new View(app), true, 1);
        await(() -> inMemory.ready && onDisk.ready);

        // With false, only files whose keys have no memory entry are deleted, so d's file stays
        // and e's goes.
        loader.clearCache(app, false);
        assertTrue(new File(inMemory.path).exists());
        assertFalse(new File(onDisk.path).exists());

        // Deletes d's file by its hashed name. The reload then reaches the server for a third hit
        // after d and e, so the memory entry no longer serves it either.
        loader.clearCacheByPath(app, loader.md5(url("d.png")), true);
        assertFalse(new File(inMemory.path).exists());
        Recorder again = new Recorder();
        loader.loadImage(again, url("d.png"), imageView(), true, 1);
        await(() -> again.ready);
        assertEquals(3, hits.get());

        // With true everything is deleted, including the cache directory itself.
        loader.clearCache(app, true);
        assertFalse(new File(again.path).exists());
        assertFalse(new File(again.path).getParentFile().exists());
    }

    @Test
    public void hexHelpersGiveLowerCaseDigits() {
        // md5 gives a 32-digit lower-case hex digest, and null for a null input.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", loader.md5("abc"));
        assertNull(loader.md5(null));
        // Each byte becomes two lower-case digits, padded with a zero and read as unsigned: 0x0a
        // gives 0a, -1 gives ff and 0x80 gives 80.
        assertEquals("0aff80", loader.bytes2hex02(new byte[]{0x0a, -1, (byte) 0x80}));
    }
}
