package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qihoo.wifi.activity.TouchActivity;

public class TouchHandler extends Handler
{
	final TouchActivity activity;

	public TouchHandler(TouchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		// Message what 1 comes from TouchScrollListener. arg1 of 1 shows the primary layout and
		// hides the secondary view; any other arg1 does the reverse.
		case 1:
		{
			if ( msg.arg1 == 1 )
			{
				TouchActivity.getSecondaryView(activity).setVisibility(View.GONE);
		        TouchActivity.getPrimaryLayout(activity).setVisibility(View.VISIBLE);
		        
		        activity.hideView();
			}
			else
			{
				TouchActivity.getSecondaryView(activity).setVisibility(View.VISIBLE);
		        TouchActivity.getPrimaryLayout(activity).setVisibility(View.GONE);
		        activity.showView();
			}
			break;
		}
		}
		
		// Every message, including other codes, is also passed to the base handler.
		super.handleMessage(msg);
	}
}
