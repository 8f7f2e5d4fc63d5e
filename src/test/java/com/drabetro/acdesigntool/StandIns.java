package com.drabetro.acdesigntool;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.time.Duration;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Starts the servers' stand-in of stubs/ on a free port of this machine and points Config at it;
 * waits for background work that delivers on the main looper.
 */
public final class StandIns {

    private StandIns() {
    }

    public static StandInServer start() throws IOException {
        // Port 0 lets the system choose a free port. The data path is relative, so tests must run
        // from the folder that holds stubs/.
        StandInServer server = new StandInServer(Paths.get("stubs/data"), 0);
        // Config's fields are static, so every later request uses this port until they are pointed
        // elsewhere.
        pointConfigAt(server.port());
        return server;
    }

    /**
     * Lets Glide's loads end while the stand-in still answers, so none runs on into the next test,
     * then stops the stand-in.
     */
    public static void stop(StandInServer server) {
        Glide.tearDown();
        server.stop();
    }

    public static void pointConfigAt(int port) {
        // ROOT_SERVER ends in "/", so paths appended to it start without one.
        Config.ROOT_SERVER = "http://127.0.0.1:" + port + "/ACDesignToolVersion5/";
        Config.API_URL = "http://127.0.0.1:" + port;
    }

    /**
     * Idles the main looper until the condition holds, for at most 20 seconds.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // 20000 ms is the 20-second limit.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs main-looper work due within the next 20 ms, which is how results posted by
            // background threads get delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            // The condition is checked before the deadline, so one that holds on the last pass
            // still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Real time for background threads to finish and post.
            Thread.sleep(10);
        }
    }
}
