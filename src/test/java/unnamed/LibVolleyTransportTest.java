package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A TCP control request through the Volley queue whose Network is the app's VolleyNetwork. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibVolleyTransportTest {

    private static byte[] invert(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ~bytes[i];
        }
        return bytes;
    }

    @Test
    public void tcpQueueSendsTheFramedRequestAndDeliversTheReply() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<JSONObject> received = new AtomicReference<>();
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread pc = new Thread(() -> {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                in.readUnsignedByte();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                received.set(new JSONObject(new String(invert(body), StandardCharsets.UTF_8)));
                byte[] reply = invert("{\"cm\":1010,\"dt\":{\"tcp_port\":8360}}".getBytes(StandardCharsets.UTF_8));
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                out.writeInt(reply.length);
                out.write(reply);
                out.flush();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        pc.start();

        AtomicReference<Object> response = new AtomicReference<>();
        VolleyQueues.initQueues(context);
        BaseJsonRequest request = new RequestBuilder(0)
                .setHost("127.0.0.1").setPort(server.getLocalPort())
                .setTransformer(JsonRequestBody.create(context, null, 1010))
                .setListener(new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        response.set(o);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        response.set(error);
                    }
                })
                .build();
        VolleyQueues.getQueue(0).add(request);
        for (int i = 0; i < 500 && response.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        pc.join(5000);
        server.close();

        assertEquals(1010, received.get().getInt("cm"));
        assertEquals(ClientInfoHeader.create(context, null).toString().split(";")[0], received.get().getString("ua").split(";")[0]);
        assertEquals(8360, ((JSONObject) response.get()).getJSONObject("dt").getInt("tcp_port"));
    }

    @Test(timeout = 10000)
    public void aCorruptUdpReplyIsAParseErrorNotAHang() {
        Context context = RuntimeEnvironment.getApplication();
        JsonRequest request = (JsonRequest) new RequestBuilder(1).setHost("127.0.0.1").setPort(8360)
                .setTransformer(JsonRequestBody.create(context, null, 2010)).build();
        Response parsed = request.parseNetworkResponse(new NetworkResponse(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}));
        assertFalse(parsed.isSuccess());
        assertTrue(parsed.error instanceof ParseError);
    }
}
