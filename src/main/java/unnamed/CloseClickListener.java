package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.MIUIActivity;

/**
 * The overlay's close button: the panel slides out, then the overlay closes.
 */
public class CloseClickListener implements View.OnClickListener {
	final MIUIActivity activity;

	public CloseClickListener(MIUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MIUIActivity.slideOut(activity, new SlideOutCallback() {
			@Override
			public void onSlideOut() {
				activity.finish();
			}
		});
	}
}
