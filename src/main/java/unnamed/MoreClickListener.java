package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.WebActivity;

/**
 * WebActivity's header right button (shown when the screen may be closed, "showClose"): closes
 * the screen at once, whatever pages were opened in it.
 */
public class MoreClickListener implements View.OnClickListener {
	final WebActivity activity;

	public MoreClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
