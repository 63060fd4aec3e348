/*
 * Stand-in for the app's feedback server, the host "feedback.example" at
 * http://feedback.example/wifiapp/feedback (FeedbackActivity). It is not part of the app: tests
 * and developers run it on 127.0.0.1 (the app's URL has no port, so a test maps feedback.example
 * to 127.0.0.1 with -Djdk.net.hosts.file and starts this on port 80). A form POST
 * (application/x-www-form-urlencoded) to /wifiapp/feedback carrying pid, app and a non-empty txt_1
 * is answered 200 {"errno":0,"errmsg":""}; one lacking them {"errno":1,"errmsg":"bad request"};
 * other paths or methods give 404. Each accepted post's fields are recorded for tests.
 */
package feedback;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** An HTTP server that takes the app's feedback posts. */
public class WifiFeedbackServer {

    private HttpServer server;
    private final List<Map<String, String>> posts = new ArrayList<Map<String, String>>();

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

    /** The accepted posts' fields, in arrival order. */
    public synchronized List<Map<String, String>> posts() {
        return new ArrayList<Map<String, String>>(posts);
    }

    /** Waits up to ms for at least n accepted posts; true when they came. */
    public synchronized boolean await(int n, long ms) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(ms);
        while (posts.size() < n) {
            long left = TimeUnit.NANOSECONDS.toMillis(end - System.nanoTime());
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())
                || !"/wifiapp/feedback".equals(exchange.getRequestURI().getPath())) {
            answer(exchange, 404, "");
            return;
        }
        Map<String, String> fields = parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8"));
        String text = fields.get("txt_1");
        if (fields.get("pid") == null || fields.get("app") == null || text == null || text.isEmpty()) {
            answer(exchange, 200, "{\"errno\":1,\"errmsg\":\"bad request\"}");
            return;
        }
        synchronized (this) {
            posts.add(fields);
            notifyAll();
        }
        answer(exchange, 200, "{\"errno\":0,\"errmsg\":\"\"}");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            fields.put(key, value);
        }
        return fields;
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

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
