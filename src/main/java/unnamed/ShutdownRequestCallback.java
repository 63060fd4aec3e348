/*
 * Duration callback that sends the chosen number of seconds to the pc_shutdown.mo endpoint of the
 * current Lumo API on Volley queue 2. The body is built from ClientInfoHeader.
 * ShutdownResponseListener handles the reply and ShutdownRequestErrorListener handles an error.
 */
package unnamed;

import com.qihoo.wifi.activity.ShutDownActivity;
import com.qihoo.wifi.lumo.Lumo;

public class ShutdownRequestCallback implements DurationCallback
{
	final ShutDownActivity activity;

	public ShutdownRequestCallback(ShutDownActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDurationChosen(int seconds)
	{
		Lumo lumo = WatchServiceMgr.getInstance().getLumo();
		String url = lumo.api() + "/cgi/pc_shutdown.mo?sec="+seconds;
		// The seconds also go to the response listener, which uses them to work out the shutdown
		// time it shows.
		BaseJsonRequest httpReq1 = new RequestBuilder().setPath(url).setBody(ClientInfoHeader.create(activity, lumo).toString()).setTimeoutMs(0).setListener(new ShutdownResponseListener(this,seconds)).setErrorListener(new ShutdownRequestErrorListener(this)).setKind(2).setSecure(true).build();
		VolleyQueues.getQueue(2).add(httpReq1);
	}

}
