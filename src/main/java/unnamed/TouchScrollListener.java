package unnamed;

import android.os.Message;

import com.qihoo.wifi.activity.TouchActivity;

public class TouchScrollListener implements SectionScrollListener
{
	final TouchActivity activity;

	public TouchScrollListener(TouchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSectionScroll(int first, int top, int scope, int j)
	{
		// Records top as the pending value once, on a call where j is 0 and nothing is pending
		// yet.
		if ( TouchActivity.getPendingValue(activity) == 0 && j == 0 )
			TouchActivity.setPendingValue(activity, top);
		
		// act is 2 when top is less than j, else 1. act 2 always sends; act 1 sends only with no
		// pending value or when top equals it.
		int act = top < j? 2: 1;
		
		boolean needSign = TouchActivity.getPendingValue(activity) == 0 || 
						   top == TouchActivity.getPendingValue(activity) ||
						   act != 1;

		if ( needSign )
		{
			Message message = new Message();
    		message.what = 1;
    		message.arg1 = act;
    		TouchActivity.getEventListener(activity).sendMessage(message);
		}
	}
}
