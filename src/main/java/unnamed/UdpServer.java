/*
 * Listens on a UDP port for compressed JSON messages while Wi-Fi is connected. openSocket creates
 * an unbound socket and posts UdpServerRunnable to an executor. The runnable binds a port in the
 * range, receives packets into the shared buffer and passes each one to handlePacket. handlePacket
 * inflates, unmasks and dispatches it with a UdpMessageCallback. The socket and stopped flag are
 * shared with the runnable, and closeServer ends its loop through them.
 */
package unnamed;

import android.net.NetworkInfo;
import android.util.Log;

import com.qihoo.wifi.lumo.Lumo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class UdpServer implements UdpServerController {
    final String tag = getClass().getSimpleName();
    /**
     * bindPort tries 8360 up to but not including 8369, so at most nine ports.
     */
    final private int startPort = 8360, endPort = 8369;
    /**
     * 64 KiB exceeds the largest UDP payload, so a received datagram is never cut short.
     */
    private final int bufferSize = 65536;
    ConnectionView view;
    /**
     * Stays -1 until a bind succeeds, and is reset to -1 after each failed attempt.
     */
    int port = -1;
    DatagramSocket socket;
    DatagramPacket packet;
    private byte[] buffer = new byte[bufferSize];
    /**
     * Read by the receive loop on the executor thread; closeSocket sets it and openSocket clears
     * it.
     */
    AtomicBoolean stopped = new AtomicBoolean(false);
    private Runnable serverRunnable = new UdpServerRunnable(this);

    public UdpServer(ConnectionView view) {
        this.view = view;
    }

    @Override
    public void start() {
        openSocket();
    }

    @Override
    public void stop() {
        closeServer();
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public void onNetworkChanged(NetworkInfo networkInfo) {
        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            openSocket();
        } else if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
            closeServer();
            // Disconnecting also clears the shared Lumo, so a later message with a token must set
            // it again.
            LumoState.getInstance().setLumo((Lumo) null);
        }
    }

    private void postServer() {
        ExecutorProvider.getExecutor().execute(serverRunnable, "doStar");
    }

    private void removeServer() {
        ExecutorProvider.getExecutor().execute(serverRunnable);
    }

    private void openSocket() {
        // A non-null socket means a server is already running, so repeated connect events start no
        // second loop.
        if (socket == null) {
            Log.d(tag, "startUdpServer() called");
            try {
                // Created unbound (null address) so that SO_REUSEADDR can be set before the
                // runnable binds it.
                socket = new DatagramSocket(null);
                socket.setReuseAddress(true);
                packet = new DatagramPacket(buffer, buffer.length);
                // Clears an earlier stop so the new loop runs.
                stopped.compareAndSet(true, false);
                postServer();
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
    }

    private void closeServer() {
        removeServer();
        closeSocket();
    }

    final void closeSocket() {
        // The flag is set before closing, so when close makes a pending receive throw, the loop
        // sees the stop.
        stopped.compareAndSet(false, true);
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /**
     * Returns at the first port that binds, and a failing bind moves on to the next one; e.g. if
     * 8360 is taken and 8361 is free, port becomes 8361.
     */
    final boolean bindPort() {
        boolean bindSuccessful = false;
        for (int port = startPort; port < endPort; port++) {
            try {
                socket.bind(new InetSocketAddress(port));
                this.port = port;
                bindSuccessful = true;
                break;
            } catch (Exception e) {
                e.printStackTrace();
                this.port = -1;
            }
        }
        Log.d(tag, "bind " + this.port);
        return bindSuccessful;
    }

    void handlePacket(byte[] packet) throws JSONException {
        String text = decode(packet);
        // Malformed text throws JSONException, which the receive loop logs and skips.
        JSONObject msg = new JSONObject(text);
        MessageDispatcher.getInstance().dispatch(msg, new UdpMessageCallback(this));
    }

    private String decode(byte[] packet) {
        packet = DeflateUtils.decompress(packet);
        return StringUtils.unmaskString(packet);
    }
}
