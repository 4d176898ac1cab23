package com.qj.app;

import com.qj.aiznms.api.config.ApiConfig;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** A test of the app's jobs: each test talks to a fresh stand-in server and ends with the user signed out. */
public abstract class JobTest {
    protected StubServer server;

    @Before
    public void startBackend() throws Exception {
        server = new StubServer(0, null).start();
        ApiConfig.setBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopBackend() {
        // Logging out comes first because the user store outlives the test, and the next test must
        // start signed out.
        TestLogin.logOut();
        server.stop();
    }
}
