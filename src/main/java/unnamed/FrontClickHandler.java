package unnamed;

import com.qihoo.wifi.activity.WiFiClientsActivity;

/**
 * A tap on a client row opens it, showing its actions.
 */
public class FrontClickHandler implements FrontClickListener {
	final WiFiClientsActivity activity;

	public FrontClickHandler(WiFiClientsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickFrontView(int position) {
		WiFiClientsActivity.getListView(activity).openAnimate(position);
	}
}
