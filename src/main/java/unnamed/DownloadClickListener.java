package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.AboutMIUIActivity;
import com.qihoo.wifi.activity.MIUIActivity;

/**
 * The overlay's action text: the panel slides out, then the MIUI settings page opens and the
 * overlay closes.
 */
public class DownloadClickListener implements View.OnClickListener {
	final MIUIActivity activity;

	public DownloadClickListener(MIUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MIUIActivity.slideOut(activity, new SlideOutCallback() {
			@Override
			public void onSlideOut() {
				AboutMIUIActivity.launch(activity);
				activity.finish();
			}
		});
	}
}
