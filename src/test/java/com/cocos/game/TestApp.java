/*
 * Runs the app for the tests. It builds AppActivity through Robolectric and starts SdkServer on
 * the port of the stardust_server_url resource, serving a temp data file. It then redirects
 * System.out into a buffer that output reads and clears. settle and await drive the main looper
 * with short sleeps, so work queued from other threads has time to arrive. stop destroys the
 * activity, restores System.out and stops the server.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sdkserver.SdkServer;

/**
 * The app as the tests run it: AppActivity under Robolectric, the SDK server replacement on the
 * configured address with a data file of the test's, and the events that the script receives.
 */
public final class TestApp {
    /**
     * setup takes the activity through create, start and resume before any field reads it.
     */
    private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
    public final AppActivity activity = controller.get();
    public final File data;
    public SdkServer server;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    /**
     * dataJson null: the server is down.
     */
    public TestApp(String dataJson) throws IOException {
        data = File.createTempFile("sdk", ".json");
        // The temp file is removed when the test JVM exits.
        data.deleteOnExit();
        if (dataJson != null) {
            Files.writeString(data.toPath(), dataJson);
            // The port comes from the app's own configured address, so the SDK reaches this server
            // with its resources unchanged.
            int id = activity.getResources().getIdentifier("stardust_server_url", "string", activity.getPackageName());
            server = new SdkServer(URI.create(activity.getString(id)).getPort(), data);
        }
        // Output printed during activity startup is not captured. Autoflush makes each println
        // land in the buffer at once.
        System.setOut(new PrintStream(out, true));
    }

    /**
     * Destroys the activity, as the app's end does, and stops the server.
     */
    public void stop() {
        controller.pause().stop().destroy();
        // Restored before the server stops, so later output goes to the console even if stop
        // throws.
        System.setOut(stdout);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * What the script and the analytics stand-in were sent since the last call, after the main
     * looper and the server's replies have run.
     */
    public String output() {
        return output("");
    }

    /**
     * The same, once the output holds expected (a server's reply may take a while).
     */
    public String output(String expected) {
        // An empty expected is contained in any text, so output() returns after one settle. If
        // expected never shows, the buffer is returned anyway after about five seconds.
        await(() -> out.toString().contains(expected) ? true : null);
        String s = out.toString();
        out.reset();
        return s;
    }

    public static void settle() {
        // Ten rounds of running the main looper's queue and sleeping 30 ms, about 300 ms in all.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Settles until value gives non-null, for at most five seconds.
     */
    public static <T> T await(Supplier<T> value) {
        settle();
        // One settle plus at most 16 more: 17 rounds of about 300 ms is roughly 5.1 s.
        for (int i = 0; i < 16 && value.get() == null; i++) {
            settle();
        }
        // Read once more after the loop; null when time ran out.
        return value.get();
    }
}
