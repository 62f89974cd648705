/*
 * Starts a throwaway server from the bundled server data after a test's Change has edited a parsed
 * copy of it. The copy is written to a temp file that the server is started from. start() then
 * points the base-URL property at the new server and re-initialises ApiClient; stop() reverses
 * both steps against the shared TestServer. The calls must pair: between them every new client
 * talks to the variant.
 */
package com.sohu.pumpkin.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sohu.pumpkin.network.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stubs.server.LocalServer;

/**
 * A second local server on a copy of the server's data that a test changes first (a newer app
 * version, a city without recommendations); the app is pointed at it until stop().
 */
public final class VariantServer {

    public interface Change {
        void apply(JsonObject data);
    }

    private final LocalServer server;

    private VariantServer(LocalServer server) {
        this.server = server;
    }

    public static VariantServer start(Change change) throws Exception {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                LocalServer.class.getResourceAsStream("/local-server-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // The change edits the parsed copy only; the bundled resource itself is never written.
        change.apply(data);
        Path file = Files.createTempFile("local-server-data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        LocalServer server = LocalServer.start(0, file);
        Files.delete(file);
        System.setProperty(TestServer.BASE_URL_PROPERTY, server.baseUrl());
        // Re-initialised after the property changes, the same order that stop() and the stars test
        // use.
        ApiClient.init(RuntimeEnvironment.getApplication());
        return new VariantServer(server);
    }

    /**
     * Stops it and points the app at the run's server again.
     */
    public void stop() {
        server.stop();
        // TestServer.get() sets the property itself only when it first starts a server, so the
        // property is reset here explicitly.
        System.setProperty(TestServer.BASE_URL_PROPERTY, TestServer.get().baseUrl());
        ApiClient.init(RuntimeEnvironment.getApplication());
    }
}
