package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.wifi.activity.AccessPointActivity;
import com.qihoo.wifi.fragment.MenuFragment;

/**
 * "Change access point" in the side menu: opens the access point scan page.
 */
public class MenuClickListener implements View.OnClickListener {
	final MenuFragment fragment;

	public MenuClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), AccessPointActivity.class));
	}
}
