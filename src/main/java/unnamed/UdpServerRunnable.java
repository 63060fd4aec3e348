/*
 * Runs the UDP receive loop on an executor thread. It binds a port and reports it to the view,
 * then receives packets until the server's stopped flag is set or the thread is interrupted. When
 * the loop ends, it reports the stop.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

import org.json.JSONException;

class UdpServerRunnable implements Runnable {
    final UdpServer server;

    UdpServerRunnable(UdpServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        Log.d(server.tag, "start udp server");
        // With no free port, the socket is closed and the view is told the server stopped.
        if (!server.bindPort()) {
            Log.e(server.tag, "bind failed, stop udp server");
            server.view.showStopped();
            server.closeSocket();
        } else {
            server.view.showPort(server.port);
            // Local copies keep this run's socket and packet even after closeSocket nulls the
            // server's field.
            DatagramSocket socket = server.socket;
            DatagramPacket packet = server.packet;
            while (!server.stopped.get() && !Thread.currentThread().isInterrupted()) {
                try {
                    socket.receive(packet);
                    Log.d(server.tag, "receiver data from " + packet.getAddress().getHostAddress());
                    // The shared buffer may still hold bytes from earlier, longer packets, so only
                    // getLength bytes are copied; e.g. a 120-byte datagram yields a 120-byte
                    // array.
                    byte[] data = new byte[packet.getLength()];
                    System.arraycopy(packet.getData(), 0, data, 0, packet.getLength());
                    server.handlePacket(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any receive failure, including the one caused by closeSocket, sets stopped,
                    // so the loop exits at its next check.
                    server.closeSocket();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A bad packet is skipped and the loop keeps listening.
                    Log.w(server.tag, "invalid packet content, ignored");
                }
            }
            server.view.showStopped();
            Log.e(server.tag, "udp server stop");
        }
    }
}
