package com.jalvadex.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub API server (stubs/ApiServer.java) once per test run, unless serverBaseUrl already
 * names one, and points AppConstants at it; its console goes to target/stub-server.log.
 */
public final class StubServer {

    static final File log = new File("target/stub-server.log");

    public static synchronized void start() throws Exception {
        if (System.getProperty("serverBaseUrl") != null) {
            return;
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ApiServer.java",
                String.valueOf(port)).redirectErrorStream(true).redirectOutput(log).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        System.setProperty("serverBaseUrl", "http://127.0.0.1:" + port);
        await(() -> console().contains("listening"));
    }

    /** What the server has printed so far. */
    public static String console() {
        try {
            return log.exists() ? Files.readString(log.toPath()) : "";
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most 15 seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A handler on the main looper that keeps each message it gets. */
    public static Handler recorder(List<Message> messages) {
        return new Handler(Looper.getMainLooper(), msg -> messages.add(Message.obtain(msg)));
    }

    public static Message awaitMessage(List<Message> messages) {
        await(() -> !messages.isEmpty());
        return messages.remove(0);
    }
}
