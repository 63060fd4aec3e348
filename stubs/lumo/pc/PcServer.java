/*
 * Stand-in for the PC program ("Lumo") that the app pairs with. It is not part of the app: tests
 * and developers run it on this machine, and a folder here stands for the PC's disks.
 *
 * Wire formats (as the app's code builds and parses them):
 * - Control, TCP on the control port (8360 unless told): request = byte 0x01, int32 BE length, JSON
 *   {"cm","ua"[,"dt"]} with every byte inverted; reply = int32 BE length, inverted JSON, one write.
 *   cm 1010 (online) and 1013 (grant rights) are answered with {"cm","ua","dt"}: ua =
 *   "wifi;1;10;<pc name>;<pc ip>;<port>;<pc mid>;<token>;", dt = {api, tcp_port, type, enable,
 *   lumo_ver, features, wifi}. type bits: 1 online, 2 paired (has rights), 4 black-listed.
 *   Any other cm is taken as a command (below) and answered {"cm":cm,"err":0}.
 * - Upload, TCP on dt.tcp_port (a port of its own): per file the phone sends byte 0x01, int32 BE
 *   length, inverted JSON {"name","size","target_path"}, then size raw bytes; the PC writes
 *   target_path/name ("name (1).ext" if taken) and answers int32 BE length + inverted JSON
 *   {"err":0,"path":<PC path written>}. Files follow one another until the phone closes.
 * - Commands, UDP on the same port: datagram = zlib deflate of the inverted JSON. 2010 mouse, 2011
 *   keys, 1016 text are logged; 2012 {"volum":n} sets the volume; 1010/1013 are answered by UDP.
 *   The stand-in pushes 1010/1013/1014/1015/1016 the same way (push). It binds 127.0.0.1 without
 *   SO_REUSEADDR, so started first it keeps 8360 and the app's UdpServer takes 8361.
 * - HTTP at dt.api: /cgi/<name>.mo (replies {"err":0[,"data":...]}; base64 of the inverted UTF-8
 *   JSON, except the plain one the app asks for: GET dir_delete.mo?name=), /cgi/pc_volum.mo ->
 *   {"err":0,"data":{"volum":n}}, files by GET/HEAD (Range) under /pc/, /csm/, /mms/ + urlenc path.
 * - The PC's clipboard history (texts the PC's clipboard held, newest first): clip_get.mo?limit=N ->
 *   data = {"list":[{"id","text","time"}]} (the newest N); clip_clear.mo empties it. Tests add
 *   texts with copy(text).
 * - dir_list.mo?name=<path>: data = {"name":<path as asked>,"list":[{"type","name","path","size",
 *   "label","uri","time"}]}; type 0 file (size bytes, uri "/pc/<enc path>" for images), 1 folder
 *   (size = entries), 2 disk, 3 system disk (name "C:", label, size free bytes). "/" lists the
 *   desktop folder and the disks. PC paths look like "C:/Users/Lumo/Desktop"; disk "X:" is the
 *   one-letter folder X of the root folder.
 */
package lumo.pc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DataFormatException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The PC program: control link, command receiver and HTTP API over one folder. */
public class PcServer {
    public static final int DEFAULT_PORT = 8360;
    /** PC paths of the user's folders, on the system disk C:. */
    static final String DESKTOP = "C:/Users/Lumo/Desktop";
    static final String SHARE = "C:/Users/Lumo/Share";
    static final String SCREENSHOTS = "C:/Users/Lumo/Pictures";

    private final File root;
    private final String host;
    private final String mid = hex(16);
    private final String pcName = "LUMO-PC";
    private final String ssid = "LumoWiFi";
    private ServerSocket control;
    private ServerSocket upload;
    private DatagramSocket udp;
    private HttpServer http;
    private ExecutorService pool;

    /** Phones seen on the control link, by their mid (UA field 6). */
    private final Map<String, Phone> phones = new HashMap<String, Phone>();
    /** Devices on the PC's hotspot, by MAC: paired phones and those a test adds. */
    private final Map<String, Client> clients = new LinkedHashMap<String, Client>();
    private final List<JSONObject> log = new ArrayList<JSONObject>();
    private final LinkedList<JSONObject> shakes = new LinkedList<JSONObject>();
    /** The PC's clipboard history, newest first. */
    private final LinkedList<JSONObject> clipboard = new LinkedList<JSONObject>();
    private int clipIds;
    private final List<String> actions = new ArrayList<String>();
    private final Set<String> processes = new HashSet<String>();
    private boolean grantPairing = true;
    private int volume = 50;
    private long bytesSent;
    private SocketAddress lastPeer;
    private String lastMid;

    static class Phone {
        String mid, name, ip, token;
        boolean paired;
    }

    static class Client {
        String name, mac, ip, icon;
        int admin, upLimit, downLimit;
        long since = System.currentTimeMillis();
        boolean blocked;
    }

    private PcServer(File root, String host) {
        this.root = root;
        this.host = host;
    }

    /** Starts on 127.0.0.1: control TCP+UDP on 8360, HTTP on a free port. */
    public static PcServer start(File folder) throws IOException {
        return start(folder, DEFAULT_PORT, 0);
    }

    /** Starts on 127.0.0.1; port 0 picks a free one (for the control port, free for TCP and UDP). */
    public static PcServer start(File folder, int controlPort, int httpPort) throws IOException {
        folder.mkdirs();
        PcServer server = new PcServer(folder.getCanonicalFile(), "127.0.0.1");
        server.open(controlPort, httpPort);
        return server;
    }

    /** Runs by hand: PcServer FOLDER [CONTROL_PORT [HTTP_PORT]]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 0;
        PcServer server = start(new File(args[0]), port, httpPort);
        System.out.println("PC stand-in: control " + server.port() + ", api " + server.api());
        Thread.currentThread().join();
    }

    private void open(int controlPort, int httpPort) throws IOException {
        if (disks().isEmpty()) {
            new File(root, "C").mkdirs();
            new File(root, "D").mkdirs();
        }
        toLocal(DESKTOP).mkdirs();
        toLocal(SHARE).mkdirs();
        InetAddress address = InetAddress.getByName(host);
        for (int tries = 0; udp == null; tries++) {
            control = new ServerSocket(controlPort, 50, address);
            try {
                udp = new DatagramSocket(new InetSocketAddress(address, control.getLocalPort()));
            } catch (IOException e) {
                control.close();
                if (controlPort != 0 || tries > 20) {
                    throw e;
                }
            }
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "pc-stand-in");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(address, httpPort), 50);
        http.createContext("/", this::serveHttp);
        http.setExecutor(pool);
        http.start();
        upload = new ServerSocket(0, 50, address);
        pool.execute(() -> acceptLoop(control, this::serveControl));
        pool.execute(() -> acceptLoop(upload, this::serveUpload));
        pool.execute(this::udpLoop);
    }

    /** Closes every socket; the threads end with them. */
    public void stop() {
        http.stop(0);
        udp.close();
        try {
            control.close();
            upload.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        pool.shutdownNow();
    }

    /** The control port (TCP and UDP). */
    public int port() {
        return control.getLocalPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** The HTTP base URL announced as dt.api. */
    public String api() {
        return "http://" + host + ":" + httpPort();
    }

    /** The local file a PC path ("C:/a/b") stands for; null for a path outside the disks. */
    public File toLocal(String pcPath) {
        String p = pcPath.replace('\\', '/');
        if (p.length() < 2 || p.charAt(1) != ':') {
            return null;
        }
        File file = new File(new File(root, p.substring(0, 1).toUpperCase()), p.substring(2));
        try {
            String canonical = file.getCanonicalPath();
            return canonical.startsWith(root.getPath() + File.separator) ? new File(canonical) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The PC path of a local file inside a disk, e.g. root/C/a/b -> "C:/a/b". */
    String toPc(File file) {
        String rel = root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        int slash = rel.indexOf('/');
        return slash < 0 ? rel + ":" : rel.substring(0, slash) + ":" + rel.substring(slash);
    }

    // ---- what tests read and set ----

    /** Every control message received (TCP and UDP), decoded, with "via" set to "tcp" or "udp". */
    public synchronized List<JSONObject> log() {
        return new ArrayList<JSONObject>(log);
    }

    /** Waits for a received message with this cm; null after timeoutMs. */
    public synchronized JSONObject await(int cm, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        for (int seen = 0; ; ) {
            for (; seen < log.size(); seen++) {
                if (log.get(seen).optInt("cm") == cm) {
                    return log.get(seen);
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    /** Requests that act on the PC, in order: "lock", "shutdown <sec>", "player <op>". */
    public synchronized List<String> actions() {
        return new ArrayList<String>(actions);
    }

    /** Adds a device to the hotspot's client list. */
    public synchronized void addClient(String name, String mac, String ip) {
        Client c = new Client();
        c.name = name;
        c.mac = mac;
        c.ip = ip;
        c.icon = "IDI_PC";
        clients.put(mac, c);
    }

    /** Whether 1013 gives rights (true, the default) or refuses them (empty token). */
    public synchronized void setGrantPairing(boolean grant) {
        grantPairing = grant;
    }

    /** Marks a process (as pc_procinfo names it, e.g. "ppt") running or not. */
    public synchronized void setProcess(String name, boolean running) {
        if (running) {
            processes.add(name);
        } else {
            processes.remove(name);
        }
    }

    /** The PC's clipboard takes text: it becomes the newest entry of the clipboard history. */
    public synchronized void copy(String text) {
        clipboard.addFirst(obj("id", ++clipIds, "text", text, "time", System.currentTimeMillis()));
    }

    /** The texts of the clipboard history, newest first. */
    public synchronized List<String> clips() {
        List<String> texts = new ArrayList<String>();
        for (JSONObject clip : clipboard) {
            texts.add(clip.optString("text"));
        }
        return texts;
    }

    public synchronized int volume() {
        return volume;
    }

    /** Queues files for pc_shake: dt is a JSON array of {path,size,thumb,folder}. */
    public void shakeFiles(String... pcPaths) {
        JSONArray files = new JSONArray();
        for (String path : pcPaths) {
            File f = toLocal(path);
            files.put(obj("path", path, "size", f.length(), "thumb", isImage(path) ? path : "",
                    "folder", f.isDirectory()));
        }
        shake("file", files.toString(), null, null);
    }

    public void shakeUrl(String url, String title, String summary) {
        shake("url", obj("url", url, "title", title, "summary", summary).toString(), null, null);
    }

    public void shakeText(String text) {
        shake("text", text, null, null);
    }

    public void shakeFolder(String pcPath) {
        shake("folder", pcPath, null, null);
    }

    /** Something the PC cannot name; image and thumb are PC paths, or null for none. */
    public void shakeUnknown(String pcPath, String image, String thumb) {
        shake("unknown", pcPath, image, thumb);
    }

    private synchronized void shake(String type, String dt, String image, String thumb) {
        JSONObject item = obj("type", type, "dt", dt);
        if (image != null) {
            put(item, "image", image);
            put(item, "thumb", thumb);
        }
        shakes.add(item);
    }

    /**
     * Pushes a message to the phone by UDP (deflated, inverted JSON) with the PC's ua, host and
     * port. A null dt for 1010/1013 sends the control answer for the phone last seen.
     */
    public void push(int cm, JSONObject dt, SocketAddress to) throws IOException {
        JSONObject msg;
        synchronized (this) {
            Phone phone = phones.get(lastMid);
            msg = dt == null && phone != null ? answer(cm, phone) : obj("cm", cm, "ua", ua(phone), "dt", dt);
            put(msg, "host", host);
            put(msg, "port", port());
        }
        byte[] data = deflate(invert(msg.toString().getBytes(StandardCharsets.UTF_8)));
        udp.send(new DatagramPacket(data, data.length, to));
    }

    /** Pushes to the address the phone's last UDP command came from. */
    public void push(int cm, JSONObject dt) throws IOException {
        SocketAddress to;
        synchronized (this) {
            to = lastPeer;
        }
        push(cm, dt, to);
    }

    // ---- control link ----

    private interface Connection {
        void serve(Socket s);
    }

    private void acceptLoop(ServerSocket server, Connection connection) {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                pool.execute(() -> connection.serve(s));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serveControl(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            if (in.read() != 1) {
                return;
            }
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            JSONObject msg = new JSONObject(new String(invert(body), StandardCharsets.UTF_8));
            reply(s, handle(msg, "tcp"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                s.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Writes int32 BE length + inverted JSON in one write (the phone reads it with one read). */
    private static void reply(Socket s, JSONObject answer) throws IOException {
        byte[] body = invert(answer.toString().getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(frame);
        out.writeInt(body.length);
        out.write(body);
        s.getOutputStream().write(frame.toByteArray());
        s.getOutputStream().flush();
    }

    /** Receives files: header frame, then the bytes; one answer frame per file. */
    private void serveUpload(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (in.read() == 1) {
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                JSONObject head = new JSONObject(new String(invert(body), StandardCharsets.UTF_8));
                long size = head.getLong("size");
                File dir = toLocal(head.getString("target_path"));
                String name = new File(head.getString("name")).getName();
                File file = dir == null ? null : new File(dir, name);
                for (int i = 1; file != null && file.exists(); i++) {
                    int dot = name.lastIndexOf('.');
                    file = new File(dir, dot > 0 ? name.substring(0, dot) + " (" + i + ")" + name.substring(dot)
                            : name + " (" + i + ")");
                }
                // Into a folder that is not there, the bytes are read and dropped, and err is 1.
                OutputStream out = file != null && dir.isDirectory() ? new FileOutputStream(file)
                        : new ByteArrayOutputStream();
                try {
                    byte[] buffer = new byte[8192];
                    for (long left = size; left > 0; ) {
                        int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (n < 0) {
                            throw new IOException("upload cut short");
                        }
                        out.write(buffer, 0, n);
                        left -= n;
                    }
                } finally {
                    out.close();
                }
                reply(s, out instanceof ByteArrayOutputStream ? obj("err", 1) : obj("err", 0, "path", toPc(file)));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                s.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void udpLoop() {
        byte[] buffer = new byte[65536];
        while (!udp.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(packet);
                byte[] data = invert(inflate(Arrays.copyOf(packet.getData(), packet.getLength())));
                JSONObject msg = new JSONObject(new String(data, StandardCharsets.UTF_8));
                synchronized (this) {
                    lastPeer = packet.getSocketAddress();
                }
                JSONObject reply = handle(msg, "udp");
                int cm = msg.getInt("cm");
                if (cm == 1010 || cm == 1013) {
                    put(reply, "host", host);
                    put(reply, "port", port());
                    byte[] out = deflate(invert(reply.toString().getBytes(StandardCharsets.UTF_8)));
                    udp.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
                }
            } catch (IOException | JSONException | DataFormatException e) {
                if (!udp.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Logs one message from the phone, acts on it and returns the control answer. */
    private synchronized JSONObject handle(JSONObject msg, String via) throws JSONException {
        JSONObject entry = new JSONObject(msg.toString());
        entry.put("via", via);
        log.add(entry);
        notifyAll();
        int cm = msg.getInt("cm");
        JSONObject dt = msg.optJSONObject("dt");
        switch (cm) {
            case 1010:
            case 1013:
                Phone phone = phone(msg.optString("ua"));
                lastMid = phone.mid;
                if (cm == 1013 && grantPairing && !blocked(phone)) {
                    phone.paired = true;
                    Client c = new Client();
                    c.name = phone.name;
                    c.mac = macOf(phone.mid);
                    c.ip = phone.ip;
                    c.icon = "IDI_ANDROID";
                    c.admin = 1;
                    if (!clients.containsKey(c.mac)) {
                        clients.put(c.mac, c);
                    }
                }
                return answer(cm, phone);
            case 2012:
                if (dt != null && dt.has("volum")) {
                    volume = dt.getInt("volum");
                }
                break;
            default:
                break;
        }
        return obj("cm", cm, "err", 0);
    }

    /** The phone a UA names, remembered with a token of its own. */
    private Phone phone(String ua) {
        String[] f = ua.split(";", -1);
        String mid = f.length > 6 ? f[6] : ua;
        Phone phone = phones.get(mid);
        if (phone == null) {
            phone = new Phone();
            phone.mid = mid;
            phone.token = hex(16);
            phones.put(mid, phone);
        }
        phone.name = f.length > 3 ? URLDecoder.decode(f[3]) : "";
        phone.ip = f.length > 4 ? f[4] : "";
        return phone;
    }

    private boolean blocked(Phone phone) {
        for (Client c : clients.values()) {
            if (c.blocked && c.mac.equals(macOf(phone.mid))) {
                return true;
            }
        }
        return false;
    }

    /** The 1010/1013 answer for a phone: type 4 and no token when blocked. */
    private JSONObject answer(int cm, Phone phone) {
        int type;
        if (blocked(phone)) {
            type = 4;
        } else if (phone.paired) {
            type = 1 | 2;
        } else {
            type = 1;
        }
        JSONObject features = obj(
                "wifi", obj("info", 1, "client", 1, "op", 1, "block", 1, "ratelimit", 1),
                "pc", obj("clip_get", 1, "clip_put", 0, "shutdown", 1, "upload", 1, "lock", 1, "mms", 1,
                        "screencut", 1, "remotectl", 1, "volum", 1, "shake", 1),
                "other", obj("res", 0));
        JSONObject dt = obj("api", api(), "tcp_port", upload.getLocalPort(), "type", type, "enable", 1,
                "lumo_ver", "1.0", "features", features, "wifi", wifiShort());
        boolean withToken = type != 4 && (cm == 1010 || phone.paired);
        return obj("cm", cm, "ua", ua(withToken ? phone : null), "dt", dt);
    }

    /** The PC's identity string; it carries the phone's token when one is given. */
    private String ua(Phone phone) {
        return "wifi;1;10;" + URLEncoder.encode(pcName) + ";" + host + ";" + port() + ";" + mid + ";"
                + (phone != null ? phone.token : "") + ";";
    }

    private JSONObject wifiShort() {
        return obj("name", ssid, "auth_type", 2, "expenses", 0.0, "client", clientCount(),
                "traffic", obj("total", bytesSent));
    }

    private int clientCount() {
        int n = 0;
        for (Client c : clients.values()) {
            if (!c.blocked) {
                n++;
            }
        }
        return n;
    }

    // ---- HTTP ----

    private void serveHttp(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/cgi/") && path.endsWith(".mo")) {
                Map<String, String> q = params(ex.getRequestURI().getRawQuery());
                if ("POST".equals(ex.getRequestMethod())) {
                    q.putAll(params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                }
                String name = path.substring(5, path.length() - 3);
                JSONObject reply = cgi(name, q);
                if (reply == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                boolean plain = "dir_delete".equals(name) && "GET".equals(ex.getRequestMethod());
                byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
                if (!plain) {
                    body = Base64.getEncoder().encode(invert(body));
                }
                ex.getResponseHeaders().set("Content-Type", plain ? "application/json" : "text/plain");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            } else if (path.startsWith("/pc/") || path.startsWith("/csm/") || path.startsWith("/mms/")) {
                String pcPath = URLDecoder.decode(path.substring(path.indexOf('/', 1) + 1), "UTF-8");
                serveFile(ex, toLocal(pcPath));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (RuntimeException | JSONException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Answers one /cgi/ request; null for an unknown one. */
    private synchronized JSONObject cgi(String name, Map<String, String> q) throws JSONException {
        JSONObject ok = obj("err", 0);
        JSONObject fail = obj("err", 1);
        switch (name) {
            case "wifi_info":
                JSONObject wifi = obj("name", ssid, "status", "1", "expenses", 0.0, "client", clientCount(),
                        "traffic", obj("total", bytesSent, "down", bytesSent, "up", 0), "visible", true,
                        "auth_type", 2, "password", "12345678");
                return obj("err", 0, "data", obj("wifi", wifi,
                        "pc", obj("name", pcName, "share_dir", SHARE, "desktop_dir", DESKTOP)));
            case "wifi_client":
                JSONArray list = new JSONArray();
                JSONArray blocks = new JSONArray();
                for (Client c : clients.values()) {
                    if (c.blocked) {
                        blocks.put(obj("name", c.name, "mac", c.mac, "ip", c.ip, "icon", c.icon));
                    } else {
                        long s = (System.currentTimeMillis() - c.since) / 1000;
                        list.put(obj("name", c.name, "mac", c.mac, "ip", c.ip, "icon", c.icon, "isadmin", c.admin,
                                "online_time", String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60),
                                "up_limit", c.upLimit, "down_limit", c.downLimit, "up_rate", 0, "down_rate", 0));
                    }
                }
                return obj("err", 0, "data", obj("clients", list, "blocks", blocks));
            case "wifi_operate": {
                String mac = q.get("mac");
                Client c = clients.get(mac);
                if ("2".equals(q.get("type"))) {
                    if (c == null) {
                        addClient(q.get("name"), mac, q.get("ip"));
                        c = clients.get(mac);
                    }
                    c.blocked = true;
                    return ok;
                } else if ("3".equals(q.get("type")) && c != null) {
                    c.blocked = false;
                    return ok;
                }
                return fail;
            }
            case "wifi_ratelimit": {
                Client c = clients.get(q.get("mac"));
                if (c == null) {
                    return fail;
                }
                c.upLimit = Math.max(0, Integer.parseInt(q.get("up_limit")));
                c.downLimit = Math.max(0, Integer.parseInt(q.get("down_limit")));
                return ok;
            }
            case "dir_list": {
                String dir = q.get("name");
                JSONArray entries = "/".equals(dir) ? rootEntries() : dirEntries(dir);
                return entries == null ? fail : obj("err", 0, "data", obj("name", dir, "list", entries));
            }
            case "dir_rename": {
                File from = toLocal(q.get("name"));
                String newName = q.get("newname");
                if (from == null || !from.exists() || newName.contains("/") || newName.contains("\\")) {
                    return fail;
                }
                File to = new File(from.getParentFile(), newName);
                return !to.exists() && from.renameTo(to) ? ok : fail;
            }
            case "dir_move": {
                JSONObject data = new JSONObject(q.get("data"));
                File dest = toLocal(data.getString("dest"));
                if (dest == null || !dest.isDirectory()) {
                    return fail;
                }
                JSONArray files = data.getJSONArray("files");
                boolean all = true;
                for (int i = 0; i < files.length(); i++) {
                    File f = toLocal(files.getString(i));
                    try {
                        Files.move(f.toPath(), new File(dest, f.getName()).toPath());
                    } catch (IOException | RuntimeException e) {
                        all = false;
                    }
                }
                return all ? ok : fail;
            }
            case "dir_delete": {
                JSONArray files = q.containsKey("files") ? new JSONArray(q.get("files"))
                        : new JSONArray().put(q.get("name"));
                boolean all = true;
                for (int i = 0; i < files.length(); i++) {
                    File f = toLocal(files.getString(i));
                    all &= f != null && f.exists() && delete(f);
                }
                return all ? ok : fail;
            }
            case "pc_screencut": {
                String image = SCREENSHOTS + "/screencut_" + System.currentTimeMillis() + ".png";
                File file = toLocal(image);
                file.getParentFile().mkdirs();
                try {
                    Files.write(file.toPath(), screen(320, 200));
                } catch (IOException e) {
                    return fail;
                }
                return obj("err", 0, "data", obj("image", image));
            }
            case "pc_lock":
                actions.add("lock");
                return ok;
            case "pc_shutdown":
                actions.add("shutdown " + Integer.parseInt(q.get("sec")));
                return ok;
            case "pc_procinfo":
                return obj("err", 0, "data", obj("exist", processes.contains(q.get("name")) ? 1 : 0));
            case "pc_playerctrl": {
                String op = q.get("op");
                if ("volup".equals(op)) {
                    volume = Math.min(100, volume + 10);
                } else if ("voldown".equals(op)) {
                    volume = Math.max(0, volume - 10);
                } else if (!"play".equals(op) && !"pre".equals(op) && !"next".equals(op)) {
                    return fail;
                }
                actions.add("player " + op);
                return ok;
            }
            case "clip_get": {
                int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : clipboard.size();
                return obj("err", 0, "data", obj("list", new JSONArray(clipboard.subList(0, Math.min(limit, clipboard.size())))));
            }
            case "clip_clear":
                clipboard.clear();
                return ok;
            case "pc_volum":
                return obj("err", 0, "data", obj("volum", volume));
            case "pc_shake":
                return shakes.isEmpty() ? fail : obj("err", 0, "data", shakes.removeFirst());
            default:
                return null;
        }
    }

    /** The desktop folder, then the disks (C: is the system disk). */
    private JSONArray rootEntries() {
        JSONArray list = new JSONArray();
        File desktop = toLocal(DESKTOP);
        list.put(obj("type", 1, "name", desktop.getName(), "path", DESKTOP, "size", count(desktop),
                "label", "", "uri", "", "time", desktop.lastModified()));
        for (File disk : disks()) {
            list.put(obj("type", "C".equals(disk.getName()) ? 3 : 2, "name", disk.getName() + ":",
                    "path", disk.getName() + ":", "size", disk.getUsableSpace(),
                    "label", "C".equals(disk.getName()) ? "System" : "Local Disk", "uri", "",
                    "time", disk.lastModified()));
        }
        return list;
    }

    /** Folders first, then files, each by name; null if dir is no folder. */
    private JSONArray dirEntries(String dir) {
        File local = dir == null ? null : toLocal(dir);
        File[] files = local == null ? null : local.listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                : a.getName().compareToIgnoreCase(b.getName()));
        JSONArray list = new JSONArray();
        for (File f : files) {
            String path = toPc(f);
            list.put(obj("type", f.isDirectory() ? 1 : 0, "name", f.getName(), "path", path,
                    "size", f.isDirectory() ? count(f) : f.length(), "label", "",
                    "uri", !f.isDirectory() && isImage(path) ? "/pc/" + enc(path) : "", "time", f.lastModified()));
        }
        return list;
    }

    private List<File> disks() {
        List<File> disks = new ArrayList<File>();
        File[] files = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory() && f.getName().matches("[A-Z]")) {
                    disks.add(f);
                }
            }
        }
        disks.sort(null);
        return disks;
    }

    /** GET (whole or "bytes=a-b" / "bytes=a-") and HEAD of one file. */
    private void serveFile(HttpExchange ex, File file) throws IOException {
        if (file == null || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        long length = file.length();
        long start = 0;
        long end = length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ab = range.substring(6).split("-", 2);
            start = Long.parseLong(ab[0].trim());
            if (ab.length > 1 && ab[1].trim().matches("\\d+")) {
                end = Math.min(end, Long.parseLong(ab[1].trim()));
            }
        }
        if (range != null && start > end && length > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
            ex.sendResponseHeaders(416, -1);
            return;
        }
        long count = Math.max(0, end - start + 1);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if (range != null) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(count));
            ex.sendResponseHeaders(range != null ? 206 : 200, -1);
            return;
        }
        ex.sendResponseHeaders(range != null ? 206 : 200, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(start);
            OutputStream out = ex.getResponseBody();
            byte[] buffer = new byte[8192];
            for (long left = count; left > 0; ) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                left -= n;
            }
        }
        synchronized (this) {
            bytesSent += count;
        }
    }

    // ---- helpers ----

    /** Form or query pairs, URL-decoded as UTF-8. */
    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<String, String>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Every bit of every byte flipped, in place. */
    static byte[] invert(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) ~data[i];
        }
        return data;
    }

    static byte[] deflate(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(out)) {
            z.write(data);
        }
        return out.toByteArray();
    }

    static byte[] inflate(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new DataFormatException("truncated");
            }
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        return f.delete();
    }

    private static int count(File dir) {
        String[] names = dir.list();
        return names == null ? 0 : names.length;
    }

    private static boolean isImage(String path) {
        return path.toLowerCase().matches(".*\\.(png|jpg|jpeg|bmp|gif)");
    }

    /** As the app encodes paths in URLs: URLEncoder with spaces as %20. */
    static String enc(String s) {
        return URLEncoder.encode(s).replace("+", "%20");
    }

    /** A MAC-like id for a phone, from its mid. */
    static String macOf(String mid) {
        int h = mid.hashCode();
        return String.format("02:%02x:%02x:%02x:%02x:%02x", mid.length() & 0xff, h >>> 24, (h >> 16) & 0xff,
                (h >> 8) & 0xff, h & 0xff);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A JSONObject of key/value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A PNG picture of a desktop (sky, taskbar, one window), as the screen capture. */
    static byte[] screen(int w, int h) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int rgb;
                if (y >= h - 16) {
                    rgb = 0x202830;
                } else if (x > w / 4 && x < w * 3 / 4 && y > h / 5 && y < h * 3 / 5) {
                    rgb = y < h / 5 + 10 ? 0x3060c0 : 0xf0f0f0;
                } else {
                    rgb = (40 + y * 100 / h) << 8 | (120 + y * 100 / h);
                }
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[] {8, 2, 0, 0, 0});
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", deflate(raw.toByteArray()));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(png);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
