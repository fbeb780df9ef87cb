/*
 * Checks that a one-thread FIFO ImageLoader serves queued loads in the order loadImage was called.
 * A local HTTP server records each request path in order and holds the first request open until
 * the test releases it. That keeps the pool's only thread busy while four more loads queue behind
 * it. Every request gets a 404, so the order of arrival at the server is all that is measured.
 * Once released, the test polls until five paths are recorded and compares them with the call
 * order.
 */
package com.raldanor.imageloader;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The loader is a singleton whose first call fixes its pool and order, so this class, run in a JVM
 * of its own, asks for FIFO first.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderOrderTest {

    @Test
    public void fifoServesQueuedRequestsInCallOrder() throws Exception {
        ImageLoader loader = ImageLoader.getInstance(1, ImageLoader.Type.FIFO);
        Application app = RuntimeEnvironment.getApplication();
        // Synchronized because the server thread adds paths while the test thread reads the size
        // and the list.
        List<String> served = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch firstArrived = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back below to build the URLs; a
        // backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath();
            served.add(name);
            if (name.equals("/first")) {
                firstArrived.countDown();
                try {
                    // The wait is bounded, so a test that never releases still frees the server
                    // thread within ten seconds.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            // The single pool thread is held by the first request while the rest queue up.
            loader.loadImage(base + "first", new View(app), true);
            // Queueing the rest only after the first request has reached the server makes them
            // wait behind a busy thread. The order served is then the queue's order, not a race
            // for the thread.
            firstArrived.await(10, TimeUnit.SECONDS);
            for (String name : new String[]{"b", "c", "d", "e"}) {
                loader.loadImage(base + name, new View(app), true);
            }
            release.countDown();
            // Polls at most 500 times 20 ms, about ten seconds, and stops as soon as all five
            // paths are in.
            for (int i = 0; i < 500 && served.size() < 5; i++) {
                Thread.sleep(20);
            }
            assertEquals(Arrays.asList("/first", "/b", "/c", "/d", "/e"), served);
        } finally {
            // Stopped in finally so a failed assertion does not leave the server bound to its
            // port.
            server.stop(0);
        }
    }
}
