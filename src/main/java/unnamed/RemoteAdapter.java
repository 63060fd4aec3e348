package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.qihoo.wifi.activity.PPTActivity;
import com.qihoo.wifi.activity.PlayerCtrlActivity;
import com.qihoo.wifi.activity.ScreenShotActivity;
import com.qihoo.wifi.activity.ShutDownActivity;
import com.qihoo.wifi.activity.TouchActivity;
import com.qihoo.wifi.activity.VolumeActivity;

/**
 * The entries of the remote-control grid: each names a PC remote screen.
 */
public class RemoteAdapter extends ArrayAdapter<RemoteAdapter.Entry> {

	/** One grid entry: its title and the screen it opens. */
	public static class Entry {
		public final String title;
		public final Class<?> screen;

		Entry(String title, Class<?> screen) {
			this.title = title;
			this.screen = screen;
		}

		@Override
		public String toString() {
			return title;
		}
	}

	private RemoteAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}

	/** The grid of the PC remote screens: mouse, slides, player, volume, power, screenshot. */
	public static RemoteAdapter create(Context context) {
		RemoteAdapter adapter = new RemoteAdapter(context);
		adapter.add(new Entry("鼠标", TouchActivity.class));
		adapter.add(new Entry("幻灯片", PPTActivity.class));
		adapter.add(new Entry("播放器", PlayerCtrlActivity.class));
		adapter.add(new Entry("音量", VolumeActivity.class));
		adapter.add(new Entry("关机", ShutDownActivity.class));
		adapter.add(new Entry("截屏", ScreenShotActivity.class));
		return adapter;
	}

}
