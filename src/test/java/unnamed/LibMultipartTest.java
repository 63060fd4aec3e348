package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.http.AndroidHttpClient;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The feedback form's multipart body (AsciiMultipartEntity over PartBase) as a server reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibMultipartTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void serverReadsTheTextAndFileParts() throws Exception {
        File zip = tmp.newFile("upload.zip");
        byte[] fileBytes = new byte[5000];
        for (int i = 0; i < fileBytes.length; i++) {
            fileBytes[i] = (byte) i;
        }
        try (FileOutputStream out = new FileOutputStream(zip)) {
            out.write(fileBytes);
        }
        AsciiMultipartEntity entity = new AsciiMultipartEntity(new PartBase[] {
                new StringPart2("content", "hello 你好", "UTF-8"),
                new FilePart2("file1", "1_upload.zip", zip)});

        AtomicReference<String> contentType = new AtomicReference<>();
        AtomicReference<byte[]> body = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/care/upload", exchange -> {
            contentType.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            body.set(readAll(exchange.getRequestBody()));
            byte[] reply = "{\"errno\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        AndroidHttpClient client = AndroidHttpClient.newInstance("test");
        try {
            HttpPost post = new HttpPost("http://127.0.0.1:" + server.getAddress().getPort() + "/care/upload");
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            assertEquals(200, response.getStatusLine().getStatusCode());
        } finally {
            client.close();
            server.stop(0);
        }

        Matcher m = Pattern.compile("^multipart/form-data; boundary=(.+)$").matcher(contentType.get());
        assertTrue(contentType.get(), m.matches());
        assertEquals(entity.getContentLength(), body.get().length);
        Map<String, byte[]> parts = parse(body.get(), m.group(1));
        assertEquals(2, parts.size());
        assertEquals("hello 你好", new String(parts.get("form-data; name=\"content\""), StandardCharsets.UTF_8));
        assertEquals(new String(fileBytes, StandardCharsets.ISO_8859_1),
                new String(parts.get("form-data; name=\"file1\"; filename=\"1_upload.zip\""), StandardCharsets.ISO_8859_1));
    }

    /** Splits a multipart body as RFC 2046 says; the key is each part's Content-Disposition. */
    private static Map<String, byte[]> parse(byte[] bytes, String boundary) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        assertTrue(text.endsWith(delimiter + "--\r\n"));
        Map<String, byte[]> parts = new HashMap<>();
        String[] chunks = text.substring(0, text.length() - (delimiter + "--\r\n").length()).split(Pattern.quote(delimiter + "\r\n"), -1);
        assertEquals("", chunks[0]);
        for (int i = 1; i < chunks.length; i++) {
            String chunk = chunks[i];
            int headerEnd = chunk.indexOf("\r\n\r\n");
            String disposition = null;
            for (String header : chunk.substring(0, headerEnd).split("\r\n")) {
                if (header.startsWith("Content-Disposition: ")) {
                    disposition = header.substring("Content-Disposition: ".length());
                }
            }
            assertTrue(chunk.endsWith("\r\n"));
            parts.put(disposition, chunk.substring(headerEnd + 4, chunk.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
