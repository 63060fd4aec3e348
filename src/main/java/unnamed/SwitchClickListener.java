/*
 * Toggles the check on each click, then gives the listener, if any, the state read back after
 * setChecked.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.appkit.view.SimpleListCheck;

/**
 * 单击的监听
 */
public class SwitchClickListener implements View.OnClickListener {
	final SimpleListCheck check;

	public SwitchClickListener(SimpleListCheck check) {
		this.check = check;
	}

	@Override
	public void onClick(View paramView) {
		check.setChecked(!SimpleListCheck.getCheckedState(check));
		if (SimpleListCheck.getOnCheckedListener(check) != null) {
			SimpleListCheck.getOnCheckedListener(check).onSwitch(SimpleListCheck.getCheckedState(check));
		}
	}
}
