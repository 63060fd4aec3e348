/*
 * Volley response listener for ShutDownActivity that dismisses the dialog and finishes the
 * activity only when the reply's err field, read as a string, equals "0".
 */
package unnamed;

import com.android.volley.Response;
import com.qihoo.wifi.activity.ShutDownActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShutdownResponseHandler implements Response.Listener
{
	final ShutDownActivity activity;

	public ShutdownResponseHandler(ShutDownActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response)
	{
		final JSONObject json = (JSONObject) response;
		
		handleResponse(json);
	}
	
	public void handleResponse(JSONObject json) 
    {
    	try 
    	{
    		// JSONObject.getString also turns a numeric 0 into "0", so both forms pass; a missing
    		// err key throws, and the exception is only logged.
    		if ( "0".equals(json.getString("err")) )
    		{
    			DialogHelper.dismiss();
    			activity.finish();
    		}
		} 
    	catch (JSONException e) 
		{
			e.printStackTrace();
		}
    }
}
