/*
 * Starts a JDK HttpServer on a free loopback port, sends a Volley GET to it through
 * RequestQueueManager's queue and polls until the Listener holds a response or an error. Reply
 * answers with a fixed body, and the test checks that the body comes back unchanged with no error.
 * The server is stopped in finally, so a failed assertion does not leave it bound.
 */
package org.telegram.PhoneFormat.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.AppTest;

/**
 * RequestQueueManager: a request to a local server comes back through the app's Volley queue.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestQueueManagerTest {

    /**
     * A GET to 127.0.0.1 is answered and delivered on the main looper.
     */
    @Test
    public void requestComesBackThroughTheQueue() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress when
        // building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/proxy", new Reply());
        server.start();
        try {
            Listener listener = new Listener();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/proxy";
            RequestQueueManager.getInstance(ApplicationLoader.applicationContext).addToRequestQueue(new StringRequest(Request.Method.GET, url, listener, listener));
            // Volley delivers results through the main looper, which the test must idle for
            // callbacks to run, so each pass sleeps briefly for the network thread and then idles.
            // The 20-second limit ends the loop if nothing arrives, and the asserts then fail.
            long end = System.currentTimeMillis() + 20000;
            while (listener.response == null && listener.error == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                AppTest.idle();
            }
            assertNull(listener.error);
            assertEquals("proxy list ok", listener.response);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Answers every request with a fixed text.
     */
    static class Reply implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] body = "proxy list ok".getBytes("UTF-8");
            // The exact body length is sent as the content length, and closing the stream
            // completes the exchange.
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /**
     * Keeps the response or the error Volley delivers.
     */
    static class Listener implements Response.Listener<String>, Response.ErrorListener {
        /**
         * volatile, so the polling loop reads the latest value whichever thread delivered it.
         */
        volatile String response;
        volatile VolleyError error;

        @Override
        public void onResponse(String response) {
            this.response = response;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            this.error = error;
        }
    }
}
