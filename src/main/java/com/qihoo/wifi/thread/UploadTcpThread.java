package com.qihoo.wifi.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.wifi.lumo.Lumo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UploadItem;
import unnamed.UploadTcpThreadCreator;
import unnamed.WatchServiceMgr;

/**
 * Sends one group of files to the PC's upload port (Lumo.tcpPort()). Per file: byte 1, int32
 * length, the inverted JSON {"name","size","target_path"}, then the raw bytes; the PC answers int32
 * length + inverted JSON {"err"[,"path"]}. Progress (what 2), done (what 1) and failure (what 3)
 * go to the handler (UploadMessageHandler) as the bytes are sent and the answers read.
 */
public class UploadTcpThread extends Thread implements Parcelable {
	public static final Creator CREATOR = new UploadTcpThreadCreator();

	private final Handler handler;
	private final List<UploadItem> items;
	private volatile boolean cancelled;
	private volatile boolean done;
	private volatile Socket socket;

	public UploadTcpThread(Handler handler, List<UploadItem> items) {
		super("UploadTcpThread");
		this.handler = handler;
		this.items = items;
	}

	public List<UploadItem> getItems() {
		return items;
	}

	/**
	 * True once the group was cancelled. A group that was sent or failed stays listed until
	 * UploadManager handles its done or failed message and drops it.
	 */
	public boolean isDone() {
		return done;
	}

	/** Stops the transfer (closes the socket) and waits for the thread to end. */
	public void requestCancelAndWait() {
		cancelled = true;
		done = true;
		closeSocket();
		if (Thread.currentThread() != this) {
			try {
				join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** The total size in bytes of the group's files. */
	public long calcAllSize() {
		long size = 0L;
		for (UploadItem item : items) {
			size += new File(item.filePath).length();
		}
		return size;
	}

	@Override
	public void run() {
		try {
			Lumo lumo = WatchServiceMgr.getInstance().getLumo();
			if (lumo == null) {
				throw new IOException("no PC");
			}
			long total = calcAllSize();
			long sent = 0L;
			int lastPercent = -1;
			socket = new Socket(lumo.host(), lumo.tcpPort());
			if (cancelled) {
				throw new IOException("cancelled");
			}
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			DataInputStream in = new DataInputStream(socket.getInputStream());
			byte[] buffer = new byte[8192];
			for (UploadItem item : items) {
				File file = new File(item.filePath);
				String target = item.targetPath.replace('\\', '/');
				JSONObject head = new JSONObject();
				head.put("name", file.getName());
				head.put("size", file.length());
				head.put("target_path", target.substring(0, Math.max(target.lastIndexOf('/'), 0)));
				byte[] body = invert(head.toString().getBytes("UTF-8"));
				out.write(1);
				out.writeInt(body.length);
				out.write(body);
				InputStream fileIn = new FileInputStream(file);
				try {
					for (int n; (n = fileIn.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
						sent += n;
						int percent = total > 0 ? (int) (sent * 100L / total) : 100;
						item.progress = percent;
						if (percent != lastPercent) {
							lastPercent = percent;
							Bundle data = bundle(item);
							data.putString("path", item.filePath);
							data.putFloat("percent", percent);
							send(2, data);
						}
					}
				} finally {
					fileIn.close();
				}
				out.flush();
				byte[] reply = new byte[in.readInt()];
				in.readFully(reply);
				JSONObject answer = new JSONObject(new String(invert(reply), "UTF-8"));
				if (answer.optInt("err", -1) != 0) {
					throw new IOException("PC refused " + item.filePath);
				}
			}
			closeSocket();
			send(1, withPaths(bundle(items.get(0))));
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			closeSocket();
			if (!cancelled) {
				send(3, withPaths(bundle(items.get(0))));
			}
		}
	}

	private void closeSocket() {
		Socket s = socket;
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** The keys every message carries (read by UploadMessageHandler). */
	private static Bundle bundle(UploadItem item) {
		Bundle data = new Bundle();
		data.putBoolean("show_noti", item.showNotification);
		data.putString("noti_pending_itent_action", item.pendingAction);
		data.putString("target_path", item.targetPath);
		data.putString("key", item.key);
		return data;
	}

	private Bundle withPaths(Bundle data) {
		ArrayList<String> paths = new ArrayList<String>();
		for (UploadItem item : items) {
			paths.add(item.filePath);
		}
		data.putStringArrayList("paths", paths);
		return data;
	}

	private void send(int what, Bundle data) {
		if (handler != null) {
			Message msg = handler.obtainMessage(what);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}

	/** The PC's framing inverts every byte of the JSON. */
	private static byte[] invert(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) ~data[i];
		}
		return data;
	}

	/** {"items":[UploadItem.toJson()...]}. */
	public static JSONObject toJSON(UploadTcpThread thread) {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		for (UploadItem item : thread.items) {
			array.put(item.toJson());
		}
		try {
			json.put("items", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/** A thread (without a handler) for the items of toJSON's form. */
	public static UploadTcpThread fromJSON(JSONObject json) {
		List<UploadItem> list = new ArrayList<UploadItem>();
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(UploadItem.fromJson(array.optJSONObject(i)));
		}
		return new UploadTcpThread(null, list);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(toJSON(this).toString());
	}
}
