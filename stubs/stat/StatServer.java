/*
 * Stand-in for the statistics server of the QDAS SDK (com.qihoo.sdk.report), the host
 * "stat.example" named in unnamed/ConfigStore. It is not part of the app: tests run it on
 * 127.0.0.1 port 80 and map stat.example there with -Djdk.net.hosts.file
 * (src/test/resources/hosts).
 * - POST /init/report, /report (HttpReportSender) and /init/post, /post (PostSender): a form body
 *   p=sdk&content=<URL-encoded JSON package>. The package is recorded and answered 200 "ok"; while
 *   failures() is above 0 a post is answered 500 instead (and the count goes down).
 * - GET /control/<appKey>[_beta].html?m2=<id>: answers the control config set with control(..)
 *   (default "{}", meaning no change); the request path is recorded.
 * Other paths or methods give 404.
 */
package stat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/** An HTTP server that takes the statistics SDK's uploads and serves its control config. */
public class StatServer {

    /** One accepted upload: the path it was posted to and its decoded package. */
    public static class Upload {
        public final String path;
        public final JSONObject content;

        Upload(String path, JSONObject content) {
            this.path = path;
            this.content = content;
        }
    }

    private HttpServer server;
    private final List<Upload> uploads = new ArrayList<Upload>();
    private final List<String> controlRequests = new ArrayList<String>();
    private volatile String control = "{}";
    private int failures;

    /** Starts on 127.0.0.1 at port (0 = any free port); returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Sets the control config text served from now on. */
    public void control(String json) {
        control = json;
    }

    /** Makes the next n uploads fail with HTTP 500. */
    public synchronized void fail(int n) {
        failures = n;
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<Upload>(uploads);
    }

    public synchronized List<String> controlRequests() {
        return new ArrayList<String>(controlRequests);
    }

    /** Waits up to ms for at least n accepted uploads; true when they came. */
    public synchronized boolean awaitUploads(int n, long ms) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(ms);
        while (uploads.size() < n) {
            long left = TimeUnit.NANOSECONDS.toMillis(end - System.nanoTime());
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    /** Waits up to ms for at least n control requests; true when they came. */
    public synchronized boolean awaitControl(int n, long ms) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(ms);
        while (controlRequests.size() < n) {
            long left = TimeUnit.NANOSECONDS.toMillis(end - System.nanoTime());
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if ("GET".equals(method) && path.startsWith("/control/") && path.endsWith(".html")) {
            synchronized (this) {
                controlRequests.add(exchange.getRequestURI().toString());
                notifyAll();
            }
            answer(exchange, 200, control);
            return;
        }
        if (!"POST".equals(method) || !(path.equals("/init/report") || path.equals("/report")
                || path.equals("/init/post") || path.equals("/post"))) {
            answer(exchange, 404, "");
            return;
        }
        String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
        String p = null;
        String content = null;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (key.equals("p")) {
                p = value;
            } else if (key.equals("content")) {
                content = value;
            }
        }
        JSONObject json;
        try {
            json = new JSONObject(content);
        } catch (Exception e) {
            json = null;
        }
        if (!"sdk".equals(p) || json == null) {
            answer(exchange, 400, "bad request");
            return;
        }
        synchronized (this) {
            if (failures > 0) {
                failures--;
                answer(exchange, 500, "fail");
                return;
            }
            uploads.add(new Upload(path, json));
            notifyAll();
        }
        answer(exchange, 200, "ok");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] body = text.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
