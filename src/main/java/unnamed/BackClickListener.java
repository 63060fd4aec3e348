package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.WebActivity;

/**
 * WebActivity's header: the mode button switches between the page itself and its text (text mode
 * only when the article has text); the title goes back a page, or closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
	final WebActivity activity;

	public BackClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == WebActivity.getModeButton(activity)) {
			if (WebActivity.isTextMode(activity)) {
				WebActivity.showFullMode(activity);
			} else if (WebActivity.getBodyText(activity) != null) {
				WebActivity.showTextMode(activity);
			}
		} else {
			WebActivity.handleBack(activity);
		}
	}
}
