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
		// Records top as the initial top once, on a call where j is 0 and nothing is recorded
		// yet.
		if ( TouchActivity.getInitialTop(activity) == 0 && j == 0 )
			TouchActivity.setInitialTop(activity, top);
		
		// act is 2 when top is less than j, else 1. act 2 always sends; act 1 sends only with no
		// initial top or when top equals it.
		int act = top < j? 2: 1;
		
		boolean needSign = TouchActivity.getInitialTop(activity) == 0 || 
						   top == TouchActivity.getInitialTop(activity) ||
						   act != 1;

		if ( needSign )
		{
			Message message = new Message();
    		message.what = 1;
    		message.arg1 = act;
    		TouchActivity.getTouchHandler(activity).sendMessage(message);
		}
	}
}
