/*
 * Done callback that, when the view's tag is a LumoContent, opens TextViewActivity with its text
 * and finishes TransferActivity. Any other tag, including null, leaves the activity open.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.TextViewActivity;
import com.qihoo.wifi.activity.TransferActivity;

public class TransferTextCallback implements DoneCallback
{
	final TransferActivity activity;
	
	final View view;

	public TransferTextCallback(TransferActivity activity,View view)
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onDone()
	{
		Object obj = view.getTag();
        if(obj instanceof LumoContent) 
        {
        	TextViewActivity.start(activity, ((LumoContent)obj).getText().toString());
        	activity.finish();
        }
	}
}
