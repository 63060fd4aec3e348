/*
 * Handles the reply to a shutdown request. When err is 0, it works out the time delaySeconds from
 * now and shows it in a confirmation popup that has only an OK button; any other value shows a
 * failure toast. The OK button's ShutdownResultClickListener closes the popup and finishes the
 * activity.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.qihoo.wifi.activity.ShutDownActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

class ShutdownResponseListener implements Response.Listener
{
	final ShutdownRequestCallback owner;
	
	final int delaySeconds;

	ShutdownResponseListener(ShutdownRequestCallback owner,int delaySeconds)
	{
		this.owner = owner;
		this.delaySeconds = delaySeconds;
	}

	@Override
	public void onResponse(Object response)
	{
		final JSONObject json = (JSONObject) response;
		
		showShutdownResult(json);
	}
	
	public void showShutdownResult(JSONObject json) 
    {
    	try 
    	{
			// getInt throws when err is missing or not numeric; the exception is caught below and
			// only logged, so neither the popup nor the toast appears.
			if ( json.getInt("err") == 0 )
    		{
    			Calendar cal = Calendar.getInstance();
    			// E.g. a delay of 3600 seconds at 14:05:00 gives 15:05:00; HH gives 24-hour time,
    			// and the date is not shown.
    			cal.add(Calendar.SECOND, delaySeconds);
    			
    			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    			
    			View view = View.inflate(owner.activity, R.layout.suredialog_for_layout, null);
    			TextView contentView = (TextView)view.findViewById(R.id.contentForSureDialog);
    			
    			TextView okView = (TextView)view.findViewById(R.id.okFillForSureDialog);
    			
    			View cancel = view.findViewById(R.id.cancelFillForSureDialog);
    			// The cancel button is hidden, so OK is the only button left in the popup.
    			cancel.setVisibility(View.GONE);
    			
    			contentView.setText("电脑将于 " + sdf.format(cal.getTimeInMillis()) + " 准时关机~");
    			okView.setText("好的");
    			okView.setOnClickListener ( new ShutdownResultClickListener ( this ) );
    			
    			DialogHelper.showPopup(owner.activity, ShutDownActivity.getAnchorView(owner.activity), view);
    		}
    		else
    			Toast.makeText(owner.activity, "关机失败，请重试~", Toast.LENGTH_SHORT).show();
		} 
    	catch (JSONException e) 
		{
			e.printStackTrace();
		}
    }
}
