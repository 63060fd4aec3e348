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
		// Message what 1 comes from TouchScrollListener. arg1 of 1 shows the touch layout and
		// hides the input layout; any other arg1 does the reverse.
		case 1:
		{
			if ( msg.arg1 == 1 )
			{
				TouchActivity.getInputLayout(activity).setVisibility(View.GONE);
		        TouchActivity.getTouchLayout(activity).setVisibility(View.VISIBLE);
		        
		        activity.hideView();
			}
			else
			{
				TouchActivity.getInputLayout(activity).setVisibility(View.VISIBLE);
		        TouchActivity.getTouchLayout(activity).setVisibility(View.GONE);
		        activity.showView();
			}
			break;
		}
		}
		
		// Every message, including other codes, is also passed to the base handler.
		super.handleMessage(msg);
	}
}
