package unnamed;

import android.view.View;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.BlackListActivity;
import com.qihoo.wifi.activity.WiFiClientsActivity;

/**
 * Header of the client list: the title goes back, the button opens the blacklist.
 */
public class ClientsClickListener implements View.OnClickListener {
	final WiFiClientsActivity activity;

	public ClientsClickListener(WiFiClientsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headerLeft:
			activity.finish();
			break;
		case R.id.headerTextBtn:
			BlackListActivity.launch(activity);
			break;
		}
	}
}
