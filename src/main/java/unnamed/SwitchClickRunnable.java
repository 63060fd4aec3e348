/*
 * Runnable that calls performClick on the SwitchButton, running its click handling as if tapped.
 */
package unnamed;

import com.qihoo.wifi.appkit.view.SwitchButton;

/**
 * 执行单击
 */
public final class SwitchClickRunnable implements Runnable {
	final SwitchButton button;

	private SwitchClickRunnable(SwitchButton button) {
		super();
		this.button = button;
	}

	public SwitchClickRunnable(SwitchButton button, SwitchCheckRunnable tag) {
		this(button);
	}

	public void run() {
		button.performClick();
	}
}
