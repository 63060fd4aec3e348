/*
 * Runnable that applies a fixed checked value to a SwitchButton when run, so the change can be
 * posted.
 */
package unnamed;

import com.qihoo.wifi.appkit.view.SwitchButton;

/**
 * 设置选中状态
 */
public class SwitchCheckRunnable implements Runnable {
	final SwitchButton button;
	final boolean checked;

	public SwitchCheckRunnable(SwitchButton button, boolean checked) {
		this.button = button;
		this.checked = checked;
	}

	@Override
	public void run() {
		button.setChecked(checked);
	}
}
