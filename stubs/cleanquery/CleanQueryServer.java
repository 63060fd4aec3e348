/*
 * Stand-in for the clean engine's cloud query server, the host "clean-query.example"
 * (https://clean-query.example/CleanQuery, CloudCleanQuery). It speaks plain HTTP, so the app
 * reaches it through the option custom_db_cloudquery_url.
 * It is not part of the app: tests and developers run it on 127.0.0.1. The vendor's protocol and
 * rule data are not available, so it knows no folder: every POST to /CleanQuery (a form with
 * tct_paths "p1;p2;", tct_logs1, tct_trash, ...) is answered 200 with an empty GPBC Envelope (no
 * rules: zero bytes), and the engine keeps using its local rules. Other paths
 * give 404. It records the form fields of each request, which tests read.
 */
package cleanquery;

import com.sun.net.httpserver.HttpExchange;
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

/** An HTTP server answering clean queries with "nothing known". */
public class CleanQueryServer {

    private HttpServer server;
    private final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();

    /** Starts on 127.0.0.1 at port (0 = any free port); returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null)
            server.stop(0);
    }

    /** The form fields of the queries received so far. */
    public synchronized List<Map<String, String>> getRequests() {
        return new ArrayList<Map<String, String>>(requests);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] reply;
        int status;
        if ("POST".equals(ex.getRequestMethod()) && "/CleanQuery".equals(ex.getRequestURI().getPath())) {
            Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), "UTF-8"));
            synchronized (this) {
                requests.add(form);
            }
            // An Envelope with no fields is zero bytes on the wire (the app's Envelope class
            // only reads, so it cannot write one).
            reply = new byte[0];
            status = 200;
        } else {
            reply = new byte[0];
            status = 404;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        OutputStream out = ex.getResponseBody();
        out.write(reply);
        out.close();
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            all.write(buf, 0, n);
        return all.toByteArray();
    }
}
