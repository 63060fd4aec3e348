/*
 * Background service that owns the connection to a Lumo device: it builds a TaskManager, a
 * Dispatcher thread and discovery, file and transfer modules, listens for network and media
 * broadcasts, and tracks a WifiState in state. Requests are built by ProtocolUtil and sent either
 * through a RequestThread (connect, startSession) or through a one-off PacketSender thread to the
 * stored device (heartbeat, sendDisconnect). handleResponse parses each reply, updates
 * BaseApp.lumoDevice and moves state, announcing changes through the StateNotifier to registered
 * ServiceListeners. A static instance marks the running service; it is set at the end of onCreate
 * and cleared first in onDestroy.
 */
package com.qihoo.lumo.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.qihoo.lumo.BaseApp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.Logger;
import unnamed.RequestData;
import unnamed.JsonNode;
import unnamed.JsonTextParser;
import unnamed.WifiStateHelper;
import unnamed.DiscoveryModule;
import unnamed.TransferModule;
import unnamed.FileModule;
import unnamed.TransferRequest;
import unnamed.LumoDevice;
import unnamed.UserAgent;
import unnamed.WifiState;
import unnamed.ProtocolUtil;
import unnamed.PrefUtil;
import unnamed.DeviceListener;
import unnamed.TaskListener;
import unnamed.ServiceRetryTask;
import unnamed.InitTask;
import unnamed.PacketSender;
import unnamed.TaskManager;
import unnamed.StateNotifier;
import unnamed.LumoBinder;
import unnamed.NetworkReceiver;
import unnamed.TransferListener;
import unnamed.ServiceListener;
import unnamed.RequestThread;
import unnamed.TransferTask;
import unnamed.HeartbeatTimer;
import unnamed.Dispatcher;
import unnamed.DebugLog;

public class LumoService extends Service {
	private static String tag = "LumoService";
	private static LumoService instance = null;

	private LumoBinder binder = new LumoBinder(this);

	private int state = WifiState.IDLE;

	private StateNotifier connector;
	private Dispatcher dispatcher;
	private TaskManager taskManager;
	private RequestThread requestTask;

	private DiscoveryModule discoveryModule;
	private FileModule fileModule;
	private TransferModule transferModule;

	private NetworkReceiver networkReceiver = null;
	private HeartbeatTimer heartbeatTimer;

	private Handler handler = new Handler();

	public static String getTag() {
        return tag;
    }

    public static boolean isRunning() {
		// True from the end of onCreate until the start of onDestroy; BaseApp checks it to avoid
		// calling startService again.
		return (instance == null ) ? false : true;
	}

	public static LumoService getInstance() {
		return instance;
	}

	public IBinder onBind(Intent intent) {
		return binder;
	}

	public boolean onUnbind(Intent intent) {
		// Returning false means onRebind is not called when clients bind again.
		return false;
	}

	public void onRebind(Intent intent) {
	}

	@Override
	public void onStart(Intent intent, int startId) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	public static StateNotifier getConnector(LumoService service) {
        return service.connector;
    }

    public static Dispatcher getDispatcher(LumoService service) {
        return service.dispatcher;
    }

    public static void setState(LumoService service, int state) {
        // Changes state without notifying the connector, unlike resetState.
        service.state = state;
    }

    public void onCreate() {
		// Initialisation runs only for the first instance; the dispatcher is started before the
		// modules and receiver exist, and InitTask runs on its own thread so onCreate does not
		// wait for it.
		if (instance == null) {
			DebugLog.info(tag, "started...");
			taskManager = new TaskManager(this);
			connector = new StateNotifier();
			dispatcher = new Dispatcher(taskManager);
			dispatcher.start();

			discoveryModule = new DiscoveryModule(this);
			fileModule = new FileModule(this);
			transferModule = new TransferModule(this);

			registerNetworkReceiver();

			new Thread(new InitTask(this)).start();

			// Set last, so isRunning stays false until every member above exists.
			instance = this;
		}
	}

	@Override
	public void onDestroy() {
		// Cleared first so isRunning reports false during teardown.
		instance = null;

		// Both calls share one try: unregisterReceiver throws if the receiver was never
		// registered, and the failure is only logged before the rest of the teardown continues.
		try {
			handler.removeCallbacks(retryTask);
			unregisterReceiver(networkReceiver);
		} catch (Exception e) {
			Logger.error("fu ", e +"1" );
		}

		// Each component is stopped only if present and then set to null, so the module wrappers
		// below become no-ops after destruction.
		if (heartbeatTimer != null)
			heartbeatTimer.cancel();
		heartbeatTimer = null;

		if (dispatcher != null)
			dispatcher.shutdown();
		dispatcher = null;

		if (discoveryModule != null)
			discoveryModule.stop();
		discoveryModule = null;

		if (fileModule != null)
			fileModule.release();
		fileModule = null;

		if (transferModule != null)
			transferModule.release();
		transferModule = null;

		DebugLog.info(tag, "service stoped...");

		super.onDestroy();
	}

	private void registerNetworkReceiver() {
		// The receiver hears Wi-Fi state and connectivity changes as well as removal or unmounting
		// of media.
		networkReceiver = new NetworkReceiver(this, null);

		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);

		registerReceiver(networkReceiver, filter);
	}

	public static Handler getHandler(LumoService service) {
        return service.handler;
    }

    public static boolean isSameString(LumoService service, String str1 , String str2) {
        return service.isSameString(str1, str2);
    }

    private boolean isSameString(String str1, String str2) {
		// Null-tolerant equality: two nulls are equal, a single null is unequal to anything,
		// otherwise String.equals decides.
		return (str1 == null && str2 == null) ? true
				: (str1 != null && str2 != null) ? str1.equals(str2) : false;
	}

	private Runnable retryTask = new ServiceRetryTask(this);

	public static Runnable getRetryTask(LumoService service) {
        return service.retryTask;
    }

    public int getTaskCount() {
		return dispatcher.taskCount;
	}

	public int getState() {
		return state;
	}

	public void connect() {
		// Refreshes BaseApp network info and resets the notifier before request 1010 goes out on a
		// RequestThread, which needs no stored device.
		BaseApp.getInstance().updateNetworkInfo();
		connector.reset();
		startRequest(1010, null);
	}

	public void sendDisconnect() {
		// Reuses request code 1013, but as a one-way packet to the stored device; nothing is sent
		// while no device is stored.
		sendRequest(1013, null);
	}

	public void startSession() {
		// State becomes AUTHORIZING and is announced before the request starts, so listeners see
		// it before any reply; the thread is kept in requestTask.
		state = WifiState.AUTHORIZING;
		connector.notifyState(WifiState.AUTHORIZING);
		BaseApp.getInstance().updateNetworkInfo();
		requestTask = startRequest(1013, null);
	}

	/* 心跳技术 */
	public void sendHeartbeat() {
		// Heartbeats go out only while a device is known.
		if (((BaseApp) getApplication()).lumoDevice != null) {
			DebugLog.info(tag, "sendHeartBeat to server");
			sendRequest(1000, null);
		}
	}

	private void sendRequest(int requestType, RequestData attachments) {
		BaseApp app = (BaseApp) getApplication();

		// The request string is built even when no device is set and is then dropped; sending uses
		// listen false and a timeout of 0.
		String pkg = ProtocolUtil.buildRequest(app, requestType, attachments);
		if (app.lumoDevice != null) {
			sendPacket(pkg, app.lumoDevice.host,
					app.lumoDevice.port, false, 0);
		}
	}

	private RequestThread startRequest(int requestType, RequestData attachments) {
		BaseApp app = (BaseApp) getApplication();

		String pkg = ProtocolUtil.buildRequest(app, requestType, attachments);
		// Handed to taskManager and started at once; the caller may keep the returned thread.
		RequestThread task = new RequestThread(taskManager, pkg);
		task.start();
		return task;
	}

	public static void handleResponse(LumoService service, String content, String domain, int port, String type) {
        service.handleResponse(content, domain, port, type);
    }

    private void handleResponse(String content, String domain, int port, String type) {
		try {
			JsonTextParser decoder = new JsonTextParser();
			// Each reply is read for cm, used as the action code, ua and dt; any exception thrown
			// while reading them or handling the action falls to the outer catch, which resets
			// state to IDLE.
			JsonNode jGuid = decoder.parse(content).asObject();

			int action = jGuid.get("cm").getInt();
			UserAgent ua = new UserAgent(jGuid.get("ua").getString());
			JsonNode dt = jGuid.getObject("dt");

			BaseApp app = (BaseApp) getApplication();

			switch (action) {
			case 1010:
				// A reply whose user agent type is not wifi ends in IDLE without storing a device.
				if (!ua.type.equals("wifi")) {
					state = WifiState.IDLE;
					connector.notifyState(WifiState.IDLE);
					break;
				}
				// The stored device takes host and port from the sender of the reply, and id, name
				// and token from the user agent.
				LumoDevice lumoDevice = new LumoDevice();
				lumoDevice.deviceId = ua.deviceId;
				lumoDevice.host = domain;
				lumoDevice.port = port;
				lumoDevice.name = ua.name;
				lumoDevice.token = ua.token;

				if (dt.has("tcp_port")) {
					lumoDevice.tcpPort = dt.get("tcp_port").getInt();
				}
				if (dt.has("api")) {
					lumoDevice.api = dt.get("api").getString();
					lumoDevice.host = lumoDevice.api.substring(7,
							lumoDevice.api.lastIndexOf(":"));
				}

				// Stored before the checks below, so BaseApp.lumoDevice is set even when the reply
				// then ends in DISABLED or IDLE.
				app.lumoDevice = lumoDevice;

				// An enable value of 0 stops here with DISABLED.
				if (dt.has("enable") && dt.get("enable").getInt() == 0) {
					state = WifiState.DISABLED;
					connector.notifyState(WifiState.DISABLED);
					break;
				}

				// Wi-Fi details are optional: any exception in this block is swallowed, keeping
				// whatever fields were set before the failing step.
				try {
					if (dt.has("wifi")) {
						JsonNode wifi = dt.getObject("wifi");

						if (wifi.has("expenses")) {
							double expenses = wifi.get("expenses").getDouble();
							// Rounds to one decimal with a dot separator whatever the default
							// locale, so Float.parseFloat can read it back: 3.14159 becomes 3.1.
							DecimalFormat myformat = new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US));
							app.lumoDevice.expenses = Float.parseFloat(myformat.format(expenses));
						}

						if (wifi.has("traffic")) {
							JsonNode traffic = wifi.getObject("traffic");
							app.lumoDevice.traffic = traffic.get("total").getLong();
						}

						app.lumoDevice.name = wifi.get("name").getString();
						Logger.debug("fu", "app.lumo.name " + app.lumoDevice.name);
					}
				} catch (Exception e) {
				}

				if (dt.has("type")) {
					int type1 = dt.get("type").getInt();
					// type is read as bit flags and bit 4 is checked first: a value of 6 has both
					// 4 and 2 set and ends in IDLE.
					if ((type1 & 4) > 0) {
						Logger.debug("fu", "黑名单");
						state = WifiState.IDLE;
						connector.notifyState(WifiState.IDLE);
						break;
					}
					// With bit 2 and a non-empty token, the token is saved under the device id,
					// WifiStateHelper mode becomes 2, and a tcp reply starts a session while any
					// other sends the 1013 packet; with an empty token state is left as it was.
					if ((type1 & 2) > 0) {
						Logger.debug("fu", "管理员    --" + ua.deviceId);

						if (!TextUtils.isEmpty(ua.token)) {
							PrefUtil.putString(this, app.lumoDevice.deviceId, ua.token);
							WifiStateHelper.setMode(2);

							if (type.equals("tcp")) {
								startSession();
							} else {
								sendDisconnect();
							}
						}
						break;
					}
					// Any other type value ends in CONNECTED.
					state = WifiState.CONNECTED;
					connector.notifyState(WifiState.CONNECTED);
					break;
				} else {
					// Without a type, a token equal to ProtocolUtil.makeToken of the device id
					// takes the same path as bit 2; otherwise control falls through to CONNECTED.
					if (!TextUtils.isEmpty(ua.token) && ProtocolUtil.makeToken(ua.deviceId).equals(ua.token)) {
						Logger.debug("fu", "token 相同 自动连接");

						WifiStateHelper.setMode(2);

						if (type.equals("tcp")) {
							startSession();
						} else {
							sendDisconnect();
						}

						break;
					}
				}
				Logger.debug("fu", "conneted");
				state = WifiState.CONNECTED;
				connector.notifyState(WifiState.CONNECTED);
				break;

			case 1013:
				// A non-empty token is stored on the device and in preferences and yields
				// AUTHORIZED, otherwise UNAUTHORIZED; with no stored device the field access
				// throws and the outer catch sets IDLE.
				if (ua.token != null && !ua.token.equals("")) {
					app.lumoDevice.token = ua.token;
					PrefUtil.putString(this, app.lumoDevice.deviceId,
							ua.token);

					state = WifiState.AUTHORIZED;
					connector.notifyState(state);
				} else {
					app.lumoDevice.token = "";
					state = WifiState.UNAUTHORIZED;
					connector.notifyState(WifiState.UNAUTHORIZED);
				}
				break;

			case 1014:
				// The token is cleared and modules stopped in every case; action 1 gives
				// UNAUTHORIZED, 2 gives IDLE, 3 or 4 give DISABLED, any other value leaves state
				// unchanged, and a missing action gives UNAUTHORIZED.
				app.lumoDevice.token = "";

				if (dt.has("action")) {
					int action1 = dt.get("action").getInt();
					if (action1 == 1) {
						state = WifiState.UNAUTHORIZED;
						connector.notifyState(WifiState.UNAUTHORIZED);
					} else if (action1 == 2) {
						state = WifiState.IDLE;
						connector.notifyState(WifiState.IDLE);
					} else if (action1 == 3 || action1 == 4) {
						state = WifiState.DISABLED;
						connector.notifyState(WifiState.DISABLED);
					}
				} else {
					state = WifiState.UNAUTHORIZED;
					connector.notifyState(WifiState.UNAUTHORIZED);
				}

				stopModules();

				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("fu", "Error " + e);
			state = WifiState.IDLE;
			connector.notifyState(WifiState.IDLE);
		}
	}

	void stopModules() {
		// Stops the transfer and file modules and discovery, each only if present; unlike
		// onDestroy, the modules are neither released nor cleared.
		if (transferModule != null) {
			transferModule.stop();
		}
		if (fileModule != null) {
			fileModule.stop();
		}
		stopDiscovery();
	}

	public static void resetState(LumoService service) {
        service.resetState();
    }

    /* 重置为空闲状态 */
	private void resetState() {
		state = WifiState.IDLE;
		connector.notifyState(WifiState.IDLE);
	}

	private void sendPacket(String content, String domain,
			int port, boolean listen, long timeoutInMillis) {
		// Each packet gets its own thread, so callers never wait on the network.
		Thread thread = new Thread(new PacketSender(this, timeoutInMillis,
				domain, port, content, listen));
		thread.start();
	}

	public void register(ServiceListener listener) {
		// A listener registered while connector is still null is dropped without notice.
		if (connector != null) {
			connector.register(listener);
		}
	}

	public void unregister(ServiceListener listener) {
		if (connector != null) {
			connector.unregister(listener);
		}
	}

	/* Module operation */
	public void startDiscovery() {
		if (discoveryModule != null) {
			discoveryModule.start();
		}
	}

	public void stopDiscovery() {
		if (discoveryModule != null) {
			discoveryModule.stop();
		}
	}

	public void addDeviceListener(DeviceListener listener) {
		if (discoveryModule != null) {
			discoveryModule.addListener(listener);
		}
	}

	public void removeDeviceListener(DeviceListener listener) {
		if (discoveryModule != null) {
			discoveryModule.removeListener(listener);
		}
	}

	public void setFileList(ArrayList files) {
		if (fileModule != null) {
			fileModule.setFileList(files);
		}
	}

	public void addTransferListener(TransferListener listener) {
		if (fileModule != null) {
			fileModule.addListener(listener);
		}
	}

	public void removeTransferListener(TransferListener listener) {
		if (fileModule != null) {
			fileModule.removeListener(listener);
		}
	}

	public void sendMessage(TransferRequest task) {
		try {
			if (transferModule != null) {
				transferModule.send(task);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cancelTask(String id) {
		if (transferModule != null) {
			transferModule.cancel(id);
		}
	}

	public TransferTask getTask(String id) {
		return transferModule != null ? transferModule.getTask(id) : null;
	}

	public ArrayList getFileList() {
		// After onDestroy these return a new empty list rather than null.
		return transferModule != null ? transferModule.getFileList() : new ArrayList();
	}

	public ArrayList getTaskList() {
		return transferModule != null ? transferModule.getTaskList() : new ArrayList();
	}

	public void addTaskListener(TaskListener listener) {
		if (transferModule != null) {
			transferModule.addListener(listener);
		}
	}

	public void removeTaskListener(TaskListener listener) {
		if (transferModule != null) {
			transferModule.removeListener(listener);
		}
	}

	public int getTransferCount() {
		return fileModule != null ? fileModule.getTransferCount() : 0;
	}

	public boolean isConnected() {
		// Reports false once the discovery module has been released.
		return discoveryModule != null ? discoveryModule.isConnected() : false;
	}
}
