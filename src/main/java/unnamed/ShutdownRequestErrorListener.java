/*
 * Error listener for the request sent by ShutdownRequestCallback; an error is ignored and the user
 * sees no message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShutdownRequestErrorListener implements Response.ErrorListener
{
	final ShutdownRequestCallback owner;

	ShutdownRequestErrorListener(ShutdownRequestCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
	}
}
