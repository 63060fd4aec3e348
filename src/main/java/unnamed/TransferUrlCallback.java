package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qihoo.wifi.activity.TransferActivity;

public class TransferUrlCallback implements DoneCallback
{
	final TransferActivity activity;

	final View view;

	public TransferUrlCallback(TransferActivity activity, View view)
	{
		this.activity = activity;
		this.view = view;
	}

	/**
	 * A LumoContent tag holding a url opens that address in the browser; the activity finishes
	 * either way.
	 */
	@Override
	public void onDone()
	{
		Object obj = view.getTag();
		if (obj instanceof LumoContent && ((LumoContent) obj).getUrl() != null)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((LumoContent) obj).getUrl().getUrl()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
		activity.finish();
	}
}
