package com.qj.app;

import com.qj.aiznms.api.config.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.StubServer;

/**
 * The README's start command: starts the stand-in backend on this machine, launches the app's
 * launcher under Robolectric and prints what the screen shows; -Dtap="a,b" taps those controls in
 * turn and prints the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The base URL is read back after start, so the app goes to whatever address the server
        // got.
        StubServer server = new StubServer(0, new File("target/stubserver-data")).start();
        try {
            // This is set before launch so the launcher's first requests already reach this
            // server.
            ApiConfig.setBaseUrl(server.getBaseUrl());
            Screen screen = Screen.launch();
            print(screen);
            // Empty entries, as from an unset property or a stray comma, are skipped.
            for (String text : System.getProperty("tap", "").split(",")) {
                if (!text.isEmpty()) {
                    System.out.println("> tap " + text);
                    screen.tap(text);
                    print(screen);
                }
            }
        } finally {
            // The server is stopped even when a tap throws, so it does not outlive the run.
            server.stop();
        }
    }

    private static void print(Screen screen) {
        System.out.println("== " + screen.activity.getClass().getSimpleName());
        for (String text : screen.texts()) {
            System.out.println("  " + text);
        }
    }
}
