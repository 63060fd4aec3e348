package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.lumo.LumoInfo;
import com.qihoo.wifi.model.FileInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lumo.pc.PcServer;

/** The app's codecs and parsers against the PC stand-in (lumo.pc.PcServer) on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PcServerTest {
    private static final String UA = "android;1;28;Pixel%205;127.0.0.1;8360;phone-guid-1;;";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcServer pc;

    @Before
    public void startPc() throws Exception {
        pc = PcServer.start(tmp.getRoot(), 0, 0);
    }

    @After
    public void stopPc() {
        pc.stop();
    }

    /** One control exchange as SocketTransport frames it (0x01, length, inverted JSON). */
    private JSONObject control(int cm) throws Exception {
        JSONObject request = new JSONObject().put("cm", cm).put("ua", UA);
        byte[] body = new InvertCodec().reverse(request.toString().getBytes());
        try (Socket socket = new Socket("127.0.0.1", pc.port())) {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.write(1);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] reply = new byte[in.readInt()];
            in.readFully(reply);
            JSONObject msg = new JSONObject(StringUtils.unmaskString(reply));
            // OnlineResponseListener/AuthResponseListener add these before dispatching.
            msg.put("host", "127.0.0.1");
            msg.put("port", pc.port());
            return msg;
        }
    }

    /** A secure GET as Base64JsonRequest decodes it: base64, then unmask. */
    private JSONObject get(String cgi) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(pc.api() + cgi).openConnection();
        c.setRequestProperty("UA", UA);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return new JSONObject(StringUtils.unmaskString(Base64.decode(body.toByteArray(), 0)));
        }
    }

    @Test
    public void pairingGivesALumoThatTheAppCanUseAndAuthGrantsRights() throws Exception {
        JSONObject online = control(1010);
        assertEquals(1010, online.getInt("cm"));
        Lumo lumo = new Lumo(online);
        assertEquals(pc.api(), lumo.api());
        assertEquals("127.0.0.1", lumo.host());
        assertEquals(pc.port(), lumo.port());
        assertFalse(lumo.token().isEmpty());
        assertTrue(lumo.token().length() <= 32);
        assertEquals(1, lumo.features("pc").getValue("mms").intValue());
        assertEquals(1, online.getJSONObject("dt").getInt("type"));

        JSONObject auth = control(1013);
        assertEquals(1013, auth.getInt("cm"));
        assertEquals(lumo.token(), new Lumo(auth).token());
        assertEquals(3, auth.getJSONObject("dt").getInt("type"));
        assertEquals(3, control(1010).getJSONObject("dt").getInt("type"));
    }

    @Test
    public void pairingAndWifiInfoParseWhereTheDecimalMarkIsAComma() throws Exception {
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            assertEquals(pc.api(), new Lumo(control(1010)).api());
            assertNotNull(LumoParser.parseLumoInfo(get("/cgi/wifi_info.mo").getJSONObject("data")));
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void dirListReadsBackThroughParseList() throws Exception {
        File desktop = new File(tmp.getRoot(), "C/Users/Lumo/Desktop");
        new File(desktop, "photos").mkdirs();
        Files.write(new File(desktop, "a b.png").toPath(), new byte[] {1, 2, 3});

        JSONObject info = get("/cgi/wifi_info.mo");
        LumoInfo lumoInfo = LumoParser.parseLumoInfo(info.getJSONObject("data"));

        JSONObject root = get("/cgi/dir_list.mo?name=%2F");
        assertEquals(0, root.getInt("err"));
        ArrayList<FileInfo> roots = FileInfo.parseList(root.getJSONObject("data"));
        assertEquals(4, roots.size());
        assertEquals(1, roots.get(0).type);
        assertEquals(lumoInfo.desktop_dir, roots.get(0).path);
        assertEquals("C:", roots.get(1).path);
        assertEquals(3, roots.get(1).type);
        assertEquals(2, roots.get(2).type);
        assertEquals(-1, roots.get(3).type);

        JSONObject list = get("/cgi/dir_list.mo?name=" + UrlUtil.encodeUrl(lumoInfo.desktop_dir));
        JSONObject data = list.getJSONObject("data");
        assertEquals(lumoInfo.desktop_dir, data.getString("name"));
        ArrayList<FileInfo> files = FileInfo.parseList(data);
        assertEquals(2, files.size());
        assertEquals(1, files.get(0).type);
        assertEquals(lumoInfo.desktop_dir + "/photos", files.get(0).path);
        FileInfo png = files.get(1);
        assertEquals(0, png.type);
        assertEquals("a b.png", png.name);
        assertEquals(3L, png.size);
        assertEquals("/pc/" + UrlUtil.encodeUrl(png.path), png.uri);
    }

    @Test
    public void udpCommandsAndPushesUseTheAppsDeflatedInvertedJson() throws Exception {
        try (DatagramSocket phone = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0))) {
            // ChainFilter: invert, then compress.
            JSONObject key = new JSONObject().put("cm", 2011).put("ua", UA)
                    .put("dt", new JSONObject().put("action", 4).put("key", 116));
            byte[] data = DeflateUtils.compress(new InvertCodec().reverse(key.toString().getBytes()));
            phone.send(new DatagramPacket(data, data.length, new InetSocketAddress("127.0.0.1", pc.port())));
            JSONObject received = pc.await(2011, 5000);
            assertNotNull(received);
            assertEquals(116, received.getJSONObject("dt").getInt("key"));

            pc.push(1016, new JSONObject().put("text", "hello"));
            DatagramPacket packet = new DatagramPacket(new byte[65536], 65536);
            phone.setSoTimeout(5000);
            phone.receive(packet);
            // UdpServer.decode: decompress, then unmask.
            byte[] body = Arrays.copyOf(packet.getData(), packet.getLength());
            JSONObject pushed = new JSONObject(StringUtils.unmaskString(DeflateUtils.decompress(body)));
            assertEquals(1016, pushed.getInt("cm"));
            assertEquals("hello", pushed.getJSONObject("dt").getString("text"));
        }
    }
}
