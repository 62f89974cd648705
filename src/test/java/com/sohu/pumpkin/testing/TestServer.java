/*
 * Starts one shared local server on first use and publishes its base URL in a system property, so
 * every test class reaches that same running server, even one loaded again in another sandbox.
 */
package com.sohu.pumpkin.testing;

import stubs.server.LocalServer;

/**
 * One local server for the whole test run, started on a free port. The app's base-URL setting
 * (system property api.base.url) points at it. Robolectric loads test classes once per sandbox,
 * so the running server is found again through that property.
 */
public final class TestServer {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static LocalServer server;

    private TestServer() {
    }

    public static synchronized LocalServer get() {
        if (server == null) {
            // Port 0 lets the system pick a free port; later calls return this same instance.
            server = LocalServer.start(0);
            System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }
}
