/*
 * Volley error listener bound to a ShutDownActivity. onErrorResponse is empty, so a failed request
 * shows nothing to the user.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.ShutDownActivity;

public class ShutdownErrorHandler implements Response.ErrorListener
{
	final ShutDownActivity activity;

	public ShutdownErrorHandler(ShutDownActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
	}
}
