/*
 * Stand-in for the app's update server: the host "update.example" that IniDownloader names
 * (http://update.example/v5/update.ini). It is not part of the app: tests and developers run it on
 * 127.0.0.1. GET /v5/update.ini answers an INI with one section for the app's package (version,
 * code, url, size, md5, patch, patch_size, patch_md5, force, desc); GET /apk/package.apk answers
 * the package bytes and GET /apk/package.patch the patch bytes. It records the paths asked for.
 */
package update;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An HTTP server that offers one newer version of a package, as a full package and a patch. */
public class UpdateServer {
    private final String packageName;
    private final String version;
    private final int code;
    private final byte[] apk;
    private final byte[] patch;
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;

    private UpdateServer(String packageName, String version, int code, byte[] apk, byte[] patch) {
        this.packageName = packageName;
        this.version = version;
        this.code = code;
        this.apk = apk;
        this.patch = patch;
    }

    /** Starts on 127.0.0.1:port (0 picks a free port), offering apk (and patch, if not null). */
    public static UpdateServer start(int port, String packageName, String version, int code, byte[] apk, byte[] patch) throws IOException {
        UpdateServer server = new UpdateServer(packageName, version, code, apk, patch);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    /** Runs by hand: UpdateServer [PORT [PACKAGE VERSION CODE]] (port 80 by default). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        String pkg = args.length > 1 ? args[1] : "com.qihoo.wifi";
        String version = args.length > 2 ? args[2] : "3.6.0";
        int code = args.length > 3 ? Integer.parseInt(args[3]) : 1100;
        start(port, pkg, version, code, ("package " + pkg + " " + version).getBytes("UTF-8"), new byte[] {1, 2, 3});
        System.out.println("update stand-in on 127.0.0.1:" + port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The INI address on this server. */
    public String iniUrl() {
        return base() + "/v5/update.ini";
    }

    /** The paths asked for, in order. */
    public List<String> getPaths() {
        synchronized (paths) {
            return new ArrayList<String>(paths);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        paths.add(path);
        byte[] body;
        if (path.equals("/v5/update.ini")) {
            StringBuilder ini = new StringBuilder();
            ini.append('[').append(packageName).append("]\r\n");
            ini.append("version=").append(version).append("\r\n");
            ini.append("code=").append(code).append("\r\n");
            ini.append("url=").append(base()).append("/apk/package.apk\r\n");
            ini.append("size=").append(apk.length).append("\r\n");
            ini.append("md5=").append(md5(apk)).append("\r\n");
            if (patch != null) {
                ini.append("patch=").append(base()).append("/apk/package.patch\r\n");
                ini.append("patch_size=").append(patch.length).append("\r\n");
                ini.append("patch_md5=").append(md5(patch)).append("\r\n");
            }
            ini.append("force=0\r\n");
            ini.append("desc=version ").append(version).append("\r\n");
            body = ini.toString().getBytes("UTF-8");
        } else if (path.equals("/apk/package.apk")) {
            body = apk;
        } else if (path.equals("/apk/package.patch") && patch != null) {
            body = patch;
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
