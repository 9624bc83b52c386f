/*
 * Holds one stub server per JVM, started on first use, and offers a loop that pumps Robolectric's
 * main looper until a condition holds. Callers run start before building activities so that the
 * app's requests reach the stub.
 */
package com.norriren.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the stub API server in-process and points the app's {@code api.base.url} at it.
 */
public final class TestServer {

    private static StubServer server;

    public static synchronized StubServer start() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        // The property is set on every call, not only the first, so a caller that pointed the URL
        // elsewhere gets the shared server back by calling start again.
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    /**
     * Runs the main looper until the condition holds (the app's answers arrive on it), or fails
     * after ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            // Runs whatever the app's background work has posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives real time to the app's network threads, which the paused looper does not
                // drive.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last pass runs the tasks posted while the condition was becoming true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
