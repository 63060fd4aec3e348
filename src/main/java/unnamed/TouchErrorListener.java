/*
 * Volley error listener bound to a TouchActivity. onErrorResponse is empty, so request errors are
 * dropped with no feedback.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.TouchActivity;

public class TouchErrorListener implements Response.ErrorListener
{
	final TouchActivity activity;

	public TouchErrorListener(TouchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
	}
}
