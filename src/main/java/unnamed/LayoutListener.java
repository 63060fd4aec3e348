/*
 * Global layout listener that builds a new TouchPad over the given view on each layout pass and
 * routes its messages to the activity through LayoutJsonCallback; the TouchPad object itself is
 * not kept.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.qihoo.wifi.activity.TouchActivity;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final TouchActivity activity;
	
	final View view;

	public LayoutListener(TouchActivity activity,View view)
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onGlobalLayout()
	{
		@SuppressWarnings("unused")
		TouchPad touchpad = new TouchPad ( view, new LayoutJsonCallback(this) );
	}
}
