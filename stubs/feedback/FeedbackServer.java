/*
 * Stand-in for the clean SDK's feedback server, the host "feedback.example"
 * (https://feedback.example/care/upload, FeedbackSender). It is not part of the app: tests and
 * developers run it on 127.0.0.1, plain HTTP or, given an SSLContext, HTTPS (the app's URL is
 * https). A multipart POST to /care/upload carrying the fields project=clear_sdk and content is
 * answered 200 {"errno":0,"errmsg":""}; one lacking them is answered {"errno":1,"errmsg":"bad
 * request"}; other paths give 404. It records each request's text fields and file part names,
 * which tests read.
 */
package feedback;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

/** An HTTP(S) server that accepts feedback uploads. */
public class FeedbackServer {

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");

    private HttpServer server;
    private final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();

    /** Starts on 127.0.0.1 at port (0 = any free port), HTTPS when ssl is given; returns the port. */
    public int start(int port, SSLContext ssl) throws IOException {
        InetSocketAddress addr = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port);
        if (ssl != null) {
            HttpsServer s = HttpsServer.create(addr, 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server = s;
        } else {
            server = HttpServer.create(addr, 0);
        }
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null)
            server.stop(0);
    }

    /** Text fields of the uploads received so far; a file part appears as its name -> file name. */
    public synchronized List<Map<String, String>> getRequests() {
        return new ArrayList<Map<String, String>>(requests);
    }

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        int status = 200;
        if ("POST".equals(ex.getRequestMethod()) && "/care/upload".equals(ex.getRequestURI().getPath())) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> fields = parseMultipart(readAll(ex.getRequestBody()), type);
            synchronized (this) {
                requests.add(fields);
            }
            boolean ok = "clear_sdk".equals(fields.get("project")) && fields.get("content") != null;
            reply = ok ? "{\"errno\":0,\"errmsg\":\"\"}" : "{\"errno\":1,\"errmsg\":\"bad request\"}";
        } else {
            status = 404;
            reply = "";
        }
        byte[] b = reply.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    /** Splits a multipart/form-data body into its parts (ISO-8859-1 keeps every byte). */
    private static Map<String, String> parseMultipart(byte[] body, String contentType) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        if (contentType == null || !contentType.contains("boundary="))
            return fields;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        String text = new String(body, "ISO-8859-1");
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0)
                continue;
            Matcher m = PART_NAME.matcher(part.substring(0, headerEnd));
            if (!m.find())
                continue;
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n"))
                value = value.substring(0, value.length() - 2);
            fields.put(m.group(1), m.group(3) != null ? m.group(3) : new String(value.getBytes("ISO-8859-1"), "UTF-8"));
        }
        return fields;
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
