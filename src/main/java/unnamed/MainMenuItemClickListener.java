/*
 * Maps popup menu rows, by position, to screens: 0 opens the system Wi-Fi settings, 1 the settings
 * screen, 2 feedback and 3 about.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.qihoo.wifi.activity.AboutActivity;
import com.qihoo.wifi.activity.FeedbackActivity;
import com.qihoo.wifi.activity.MainActivity;
import com.qihoo.wifi.activity.SettingActivity;

public class MainMenuItemClickListener  implements OnItemClickListener{
	
	final MainActivity activity;
	
	public MainMenuItemClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Positions follow the menu's row order, and any other position is ignored, so a row added
		// to the menu needs a case here.
		switch (position)
		{
		case 0:
			activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			break;
		case 1:
			SettingActivity.launch(activity);
			break;
		case 2:
			FeedbackActivity.launch(activity);
			break;
		case 3:
			AboutActivity.start(activity);
			break;
		}
	}

}
