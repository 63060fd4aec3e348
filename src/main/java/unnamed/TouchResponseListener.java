/*
 * Volley response listener bound to a TouchActivity; onResponse ignores the reply.
 */
package unnamed;

import com.android.volley.Response;
import com.qihoo.wifi.activity.TouchActivity;

public class TouchResponseListener implements Response.Listener
{
	final TouchActivity activity;

	public TouchResponseListener(TouchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response)
	{
	}
}
