/*
 * Handler that asks a gradient background to schedule itself on any message, holding it only
 * weakly so that a discarded background is skipped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo360.mobilesafe.ui.common.other.CommonGradientBg;

import java.lang.ref.WeakReference;

public class GradientBgHandler extends Handler {
	WeakReference bgRef;
	public GradientBgHandler(CommonGradientBg bg) {
		super();
		bgRef = new WeakReference(bg);
	}
	
	@Override
	public void handleMessage(Message msg) {
		CommonGradientBg bg = (CommonGradientBg) bgRef.get();
		if (bg != null) {
		    bg.schedule();
		}
	}
}
