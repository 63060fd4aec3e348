/*
 * Stand-in for the speed-test download server: the host "downloads.example" that SpeedConfig names
 * (http://downloads.example/files/cloudstorage_android_6.3.16_1003.apk, 6,020,817 bytes). It is not
 * part of the app: tests and developers run it on 127.0.0.1. Every GET of any path is answered
 * 200 with the file's bytes (generated, of the size given at start), sent in 8 KB writes at no more
 * than the given rate (bytes per second; 0 = as fast as the socket takes them); HEAD gives only the
 * length. It counts the requests and the body bytes it has sent, which tests read.
 */
package speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/** An HTTP server that serves one file of a fixed size for download-speed measurements. */
public class DownloadServer {
    /** The size of the file the app's default configuration names. */
    public static final long DEFAULT_SIZE = 6020817L;

    private final long size;
    private final long bytesPerSecond;
    private final AtomicLong bytesSent = new AtomicLong();
    private final List<String> paths = new ArrayList<String>();
    private HttpServer http;
    private ExecutorService pool;

    private DownloadServer(long size, long bytesPerSecond) {
        this.size = size;
        this.bytesPerSecond = bytesPerSecond;
    }

    /** Starts on 127.0.0.1:port (0 picks a free port). */
    public static DownloadServer start(int port, long size, long bytesPerSecond) throws IOException {
        DownloadServer server = new DownloadServer(size, bytesPerSecond);
        server.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "download-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(server.pool);
        server.http.start();
        return server;
    }

    /** Runs by hand: DownloadServer [PORT [SIZE [BYTES_PER_SECOND]]] (port 80 by default). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        long size = args.length > 1 ? Long.parseLong(args[1]) : DEFAULT_SIZE;
        long rate = args.length > 2 ? Long.parseLong(args[2]) : 0L;
        DownloadServer server = start(port, size, rate);
        System.out.println("download stand-in on 127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The URL of path on this server, e.g. url("/files/a.apk"). */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /** Body bytes sent so far, over all requests. */
    public long bytesSent() {
        return bytesSent.get();
    }

    /** The paths of the requests served so far, in order. */
    public synchronized List<String> paths() {
        return new ArrayList<String>(paths);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            synchronized (this) {
                paths.add(ex.getRequestURI().getPath());
            }
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            if ("HEAD".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(size));
                ex.sendResponseHeaders(200, -1);
                return;
            }
            ex.sendResponseHeaders(200, size);
            OutputStream out = ex.getResponseBody();
            byte[] chunk = new byte[8192];
            for (int i = 0; i < chunk.length; i++) {
                chunk[i] = (byte) (i * 31 + 7);
            }
            long start = System.nanoTime();
            long sent = 0;
            while (sent < size) {
                int n = (int) Math.min(chunk.length, size - sent);
                out.write(chunk, 0, n);
                sent += n;
                bytesSent.addAndGet(n);
                if (bytesPerSecond > 0) {
                    long due = start + sent * 1000000000L / bytesPerSecond;
                    long wait = due - System.nanoTime();
                    if (wait > 0) {
                        Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            // the phone closed the connection (the test was cancelled or finished)
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            ex.close();
        }
    }
}
