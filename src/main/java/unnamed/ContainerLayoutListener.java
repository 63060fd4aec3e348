package unnamed;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.qihoo.wifi.activity.MIUIActivity;

/**
 * Once the overlay's panel is laid out: keeps its top as the slide offset and slides it in, once.
 */
public class ContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MIUIActivity activity;

	public ContainerLayoutListener(MIUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		RelativeLayout container = MIUIActivity.getContainer(activity);
		container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		MIUIActivity.setYOffset(activity, container.getTop());
		MIUIActivity.slideIn(activity, container);
	}
}
