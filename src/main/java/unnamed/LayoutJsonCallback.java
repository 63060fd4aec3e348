/*
 * Touch callback created by LayoutListener that forwards every JSON message from the touchpad to
 * the owner's activity as action 2010.
 */
package unnamed;

import com.qihoo.wifi.activity.TouchActivity;

import org.json.JSONObject;

class LayoutJsonCallback implements TouchCallback
{
	final LayoutListener owner;

	LayoutJsonCallback(LayoutListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onMessage(JSONObject result)
	{
		TouchActivity.sendActionFromActivity(owner.activity, 2010, result);
	}
}
