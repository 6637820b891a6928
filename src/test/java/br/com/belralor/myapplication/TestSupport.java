package br.com.belralor.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.FuelServer;

/** Starts the server stand-in for a test and waits for replies that arrive on the main thread. */
public final class TestSupport {

    private TestSupport() {
    }

    /** A fresh server on a free port, with the app's hosts pointed at it. */
    public static FuelServer startServer() {
        FuelServer server;
        try {
            server = FuelServer.start(0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.setProperty("fuel.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
