package com.qihoo.wifi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo.wifi.lumo.Lumo;

import org.json.JSONObject;

import unnamed.ActivityViewHelper;
import unnamed.BaseJsonRequest;
import unnamed.ClientInfoHeader;
import unnamed.JsonRequestBody;
import unnamed.RequestBuilder;
import unnamed.VolleyQueues;
import unnamed.VolumeGetErrorListener;
import unnamed.VolumeGetResponseListener;
import unnamed.VolumePresetClickListener;
import unnamed.VolumeSeekBarListener;
import unnamed.VolumeSetErrorListener;
import unnamed.VolumeSetResponseListener;
import unnamed.VolumeSyncRunnable;
import unnamed.WatchServiceMgr;

/**
 * Remote volume of the connected PC: a slider (0 to 100) and six presets. The PC's volume is read
 * on create (GET /cgi/pc_volum.mo); every change is sent as command 2012 {"volum":n} over UDP,
 * like the touchpad's commands.
 */
public class VolumeActivity extends BaseActivity {

	private SeekBar seekBar;
	/** The volume last read or chosen; the slider listener sends only a change from it. */
	private int volume = 0;
	private Handler handler = new Handler();
	private Runnable volumeRunnable = new VolumeSyncRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_volume);

		ActivityViewHelper.setTitleWithBack(this, R.string.string_7f090103, true);
		seekBar = (SeekBar) findViewById(R.id.volume_seekbar);
		seekBar.setMax(100);
		seekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
		View.OnClickListener presetListener = new VolumePresetClickListener(this);
		int[] presets = { R.id.volumeAuto, R.id.volumeAuto2, R.id.volumeHigh, R.id.volumeHigh2,
				R.id.volumeMedium, R.id.volumeMedium2, R.id.volumeLow, R.id.volumeLow2,
				R.id.volumeLowest, R.id.volumeLowest2, R.id.volumeMute, R.id.volumeMute2 };
		for (int id : presets) {
			findViewById(id).setOnClickListener(presetListener);
		}
		loadVolume();
	}

	/** Asks the PC for its volume; VolumeGetResponseListener shows it. */
	private void loadVolume() {
		Lumo lumo = WatchServiceMgr.getInstance().getLumo();
		BaseJsonRequest request = new RequestBuilder().setPath(lumo.api() + "/cgi/pc_volum.mo")
				.setBody(ClientInfoHeader.create(this, lumo).toString()).setTimeoutMs(0)
				.setListener(new VolumeGetResponseListener(this))
				.setErrorListener(new VolumeGetErrorListener(this)).setKind(2)
				.setSecure(true).build();
		VolleyQueues.getQueue(2).add(request);
	}

	/** Sends {"volum":n} to the PC as command 2012 over UDP. */
	private void sendVolumeCommand(JSONObject values) {
		Lumo lumo = WatchServiceMgr.getInstance().getLumo();
		BaseJsonRequest request = new RequestBuilder()
				.setTransformer(JsonRequestBody.create(this, lumo, 2012, values))
				.setHost(lumo.host()).setPort(lumo.port()).setKind(1)
				.setBindPort(WatchServiceMgr.getInstance().getUdpPort())
				.setListener(new VolumeSetResponseListener(this))
				.setErrorListener(new VolumeSetErrorListener(this)).build();
		VolleyQueues.getQueue(1).add(request);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(volumeRunnable);
		super.onDestroy();
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void releaseData() {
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

	public static int getVolume(VolumeActivity activity) {
		return activity.volume;
	}

	public static void setVolume(VolumeActivity activity, int volume) {
		activity.volume = volume;
	}

	public static SeekBar getSeekBar(VolumeActivity activity) {
		return activity.seekBar;
	}

	public static Handler getHandler(VolumeActivity activity) {
		return activity.handler;
	}

	/** The runnable that sends the current volume (posted after each change). */
	public static Runnable getVolumeRunnable(VolumeActivity activity) {
		return activity.volumeRunnable;
	}

	public static void sendVolume(VolumeActivity activity, JSONObject values) {
		activity.sendVolumeCommand(values);
	}
}
