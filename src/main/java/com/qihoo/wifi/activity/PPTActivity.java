/*
 * Remote presentation control screen. On open and on retry, loadProcInfo sends a kind-2 request to
 * the Lumo's API path; PPTExistResponseListener or PPTErrorListener handles the answer. Buttons
 * and volume keys build {"action": 4, "key": n} commands, which sendCommand sends as kind-1
 * requests to the Lumo host and port, bound to the service's UDP port. A single-thread scheduler
 * runs PPTRefreshRunnable every 5 s between startPolling and stopPolling; the static call* methods
 * let the listener classes drive polling and reload. A full wake lock is held between onResume and
 * onPause. Volume-key presses dim the window to 1/255 and switch the system brightness mode to
 * manual. Both are restored on pause or when a slide button is pressed.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo.wifi.lumo.Lumo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityViewHelper;
import unnamed.JsonRequestBody;
import unnamed.BaseJsonRequest;
import unnamed.PPTCheckErrorListener;
import unnamed.PPTErrorListener;
import unnamed.PPTExistResponseListener;
import unnamed.PPTRefreshRunnable;
import unnamed.PPTResponseListener;
import unnamed.RequestBuilder;
import unnamed.VolleyQueues;
import unnamed.ClientInfoHeader;
import unnamed.WatchServiceMgr;

public class PPTActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A null scheduler means no polling is running. startPolling creates a pool only when none
     * exists, and stopPolling shuts it down and nulls it, so repeated calls do nothing extra and a
     * restart gets a fresh pool.
     */
    private ScheduledExecutorService scheduler;
    private Runnable timerTask = new PPTRefreshRunnable(this);
    
    /**
     * -1 means the brightness is not overridden. overrideScreenBrightness sets both fields and
     * restoreScreenBrightness resets both, so they change together.
     */
    private int lastBrightness = -1;
    private int lastBrightnessMode = -1;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppt);

        ActivityViewHelper.setTitleWithBack(this, R.string.lumo_ppt, true);
        findViewById(R.id.btn_previous_ppt).setOnClickListener(this);
        findViewById(R.id.btn_next_ppt).setOnClickListener(this);
        findViewById(R.id.btn_play_ppt).setOnClickListener(this);
        findViewById(R.id.general_state_retry).setOnClickListener(this);
        powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
        // Created once here, acquired in onResume and released in onPause. Wake locks are
        // reference-counted by default, so each acquire needs exactly one release.
        wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK,
                "My Lock");
        loadProcInfo();
    }

    private void loadProcInfo() {
        Lumo lumo = WatchServiceMgr.getInstance().getLumo();
        RequestBuilder builder = new RequestBuilder();
        String path = lumo.api() + "/cgi/pc_procinfo.mo?name=ppt";
        // Response and error handling go to the PPTExist and PPTError listeners. The request is
        // added to queue 2, matching setKind(2).
        BaseJsonRequest request = builder.setPath(path).setBody(ClientInfoHeader.create(this, lumo)
                .toString()).setTimeoutMs(0).setListener(new PPTExistResponseListener(this))
                .setErrorListener(new PPTErrorListener(this))
                .setKind(2).setSecure(true).build();
        VolleyQueues.getQueue(2).add(request);
    }

    private void sendKeyCode(int keyCode) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("action", 4);
            obj.put("key", keyCode);
            sendCommand(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendCommand(JSONObject jsonCommand) {
        Lumo lumo = WatchServiceMgr.getInstance().getLumo();
        RequestBuilder builder = new RequestBuilder();
        // JsonRequestBody wraps the command together with the Lumo and the code 2011.
        JsonRequestBody body = JsonRequestBody.create(this, lumo, 2011, jsonCommand);
        // Addressed straight to the Lumo host and port and bound to the service's UDP port. Kind 1
        // goes to queue 1.
        BaseJsonRequest request = builder.setTransformer(body).setHost(lumo.host()).setPort(lumo.port())
                .setKind(1)
                .setBindPort(WatchServiceMgr.getInstance().getUdpPort())
                .setListener(new PPTResponseListener(this))
                .setErrorListener(new PPTCheckErrorListener(this)).build();
        VolleyQueues.getQueue(1).add(request);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        // Both volume keys are consumed on down and on up, so the system volume never changes
        // here. Only the down event sends a command and dims the screen.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            sendArrowDown();
            // Called on every press, but only the first press after a restore saves and changes
            // anything; later presses see lastBrightness already set.
            overrideScreenBrightness();
            consume = true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            sendArrowUp();
            overrideScreenBrightness();
            consume = true;
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consume = false;
        // The matching up events are swallowed as well, so the system never sees a half-handled
        // volume key.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            consume = true;
        } else {
            consume = super.onKeyUp(keyCode, event);
        }
        return consume;
    }

    private void sendArrowDown() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("action", 4);
            // The key values 40 and 38 below are sent exactly as given; the desktop side
            // interprets them.
            obj.put("key", 40);
            sendCommand(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendArrowUp() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("action", 4);
            obj.put("key", 38);
            sendCommand(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onPause() {
        // The wake lock is released and the brightness restored before super.onPause, undoing what
        // onResume and the volume keys set.
        wakeLock.release();
        restoreScreenBrightness();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
    }

    private void overrideScreenBrightness() {
        // The mode is saved before it is forced to manual, so the restore writes back the user's
        // original mode. Worked example: a stored brightness of 180 is kept, and the window drops
        // to 1/255, about 0.004.
        if (lastBrightness == -1) {           
            lastBrightnessMode = readBrightnessMode();
            writeBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            lastBrightness = readBrightness();
            setWindowBrightness(1);
        }
    }
    
    private void restoreScreenBrightness() {
        if (lastBrightness != -1) {
            // Writes lastBrightness/255 as a window override rather than clearing it; for example,
            // 180 becomes about 0.706.
            setWindowBrightness(lastBrightness);
            lastBrightness = -1;
            writeBrightnessMode(lastBrightnessMode);
            lastBrightnessMode = -1;
        }
    }
    
    private int readBrightnessMode() {
        // If reading a setting throws, these defaults are returned: manual mode, and brightness
        // 255.
        int brightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
        try {
            brightnessMode = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
        }
        return brightnessMode;
    }
    
    private int readBrightness() {
        int brightness = 255;
        try {
            brightness = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
        }
        return brightness;
    }
    
    private void writeBrightnessMode(int mode) {
        try {
            // Writing system settings can throw, for example without the write-settings
            // permission. The error is printed and the mode is left as it was.
            Settings.System.putInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void setWindowBrightness(int brightness) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps the 0–255 setting scale to the 0.0–1.0 float that the window attribute expects.
        float f = brightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void releaseData() {
        // do nothing
    }

    @Override
    protected void onSupervisionOn() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override
    protected void onServerOn() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override
    protected void onNetworkDisconnected() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    private void startPolling() {
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1);
            // The first run happens immediately, then every 5000 ms on the pool thread, not on the
            // UI thread.
            scheduler.scheduleAtFixedRate(timerTask, 0, 5000, TimeUnit.MILLISECONDS);
        }
    }

    private void stopPolling() {
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Shutting the pool down here keeps its thread and task from outliving the activity.
        stopPolling();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
        case R.id.btn_previous_ppt:
            // The slide buttons undo any dimming left by the volume keys before sending their
            // command.
            restoreScreenBrightness();
            sendArrowUp();
            break;
        case R.id.btn_next_ppt:
            restoreScreenBrightness();
            sendArrowDown();
            break;
        case R.id.btn_play_ppt:
            // The key value 116 is sent as given.
            sendKeyCode(116);
            break;
        case R.id.general_state_retry:
            // Shows progress, hides the error view and stops any running poll before the existence
            // check is issued again.
            findViewById(R.id.general_state_progress_view).setVisibility(View.VISIBLE);
            findViewById(R.id.general_state_error_parent).setVisibility(View.GONE);
            stopPolling();
            loadProcInfo();
            break;
        default:
            break;
        }
    }

    public static void callStartPolling(PPTActivity instance) {
        instance.startPolling();
    }

    public static void callStopPolling(PPTActivity instance) {
        instance.stopPolling();
    }

    public static void callLoadProcInfo(PPTActivity instance) {
        instance.loadProcInfo();
    }

}
