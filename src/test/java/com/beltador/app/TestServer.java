/*
 * Each start builds a new server that reloads the users file, so a password change never outlives
 * one test.
 */
package com.beltador.app;

import android.os.Looper;

import com.beltador.stub.SiliaoServer;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Starts the server stand-in at the siliao.server address and waits for the app's work on other threads.
public class TestServer {
	public static SiliaoServer server;
	private static HttpServer http;

	public static void start() throws Exception {
		server = new SiliaoServer("stubs/server/users.properties");
		// The port comes from the app's own base URL, so its requests reach this server.
		http = server.start(URI.create(Constant.SILIAO_URL_WEB_SITE).getPort());
	}

	public static void stop() {
		http.stop(0);
	}

	// runs the main looper until done holds, 10 s at most
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of 20 ms, each running the tasks other threads posted to the main
		// looper.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
