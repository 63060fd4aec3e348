package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.until.SDCardUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowStatFs;

import lumo.pc.PcServer;

/**
 * Test-side setup for the backup tests: the app's context, a PC paired through the stand-in's
 * control port, and a save folder that SDCardUtils takes for a storage volume with free space.
 */
final class BackupFixture {
    /** One save folder per test JVM: DownloadManager keeps the folder it was first built with. */
    static final File SAVE_ROOT;

    static {
        try {
            SAVE_ROOT = Files.createTempDirectory("backup-save").toFile().getCanonicalFile();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private BackupFixture() {
    }

    /** What WifiApp.onCreate does for these parts: context, main process, save folder, database. */
    static void startApp(Application app) throws Exception {
        Field context = WifiApp.class.getDeclaredField("_context");
        context.setAccessible(true);
        context.set(null, app);
        WifiApp.mainProcess = true;
        String root = SAVE_ROOT.getPath() + File.separator;
        SDCardUtils.symlinkMap.put(root, root);
        SDCardUtils.sdCardStats = new ArrayList();
        SDCardUtils.sdCardStats.add(new SDCardUtils.SDCardStat(root, SDCardUtils.SDCardStat.Format.ext4, 0));
        ShadowStatFs.registerStats(root, 1 << 20, 1 << 20, 1 << 20);
        ShadowStatFs.registerStats(SAVE_ROOT, 1 << 20, 1 << 20, 1 << 20);
        DownloadPathManager.init(SAVE_ROOT.getPath());
        // The manager keeps the folder of the first start in this JVM (another test's app may
        // have made it): this start's folder goes with a manager of its own.
        ((java.util.concurrent.atomic.AtomicReference<?>) org.robolectric.util.ReflectionHelpers
                .getStaticField(DownloadManager.class, "instance")).set(null);
        DownloadManager.getInstance().createDirectory();
        DaoManager.init();
        PrefsHelper.getInstance(app);
    }

    /** Pairs with the PC (cm 1010 on its control port) and hands its Lumo to WatchServiceMgr. */
    static Lumo pair(PcServer pc) throws Exception {
        JSONObject request = new JSONObject().put("cm", 1010)
                .put("ua", "android;1;28;Pixel;127.0.0.1;8360;backup-test;;");
        byte[] body = new InvertCodec().reverse(request.toString().getBytes("UTF-8"));
        JSONObject reply;
        try (Socket socket = new Socket("127.0.0.1", pc.port())) {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.write(1);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            reply = new JSONObject(StringUtils.unmaskString(data));
        }
        reply.put("host", "127.0.0.1");
        reply.put("port", pc.port());
        final Lumo lumo = new Lumo(reply);
        WatchServiceMgr.getInstance().watchService = (RemoteWatchService) Proxy.newProxyInstance(
                RemoteWatchService.class.getClassLoader(), new Class[] {RemoteWatchService.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLumo":
                            return lumo;
                        case "getStateCode":
                        case "getDownloadProgress":
                            return 0;
                        default:
                            return null;
                    }
                });
        return lumo;
    }

    /** Runs the main looper until the condition holds; false after timeoutMs. */
    static boolean idleUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.call();
    }
}
