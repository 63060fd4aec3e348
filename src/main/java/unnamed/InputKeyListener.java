/*
 * Key listener for TouchActivity's input field. It forwards releases of the delete and enter keys
 * as character codes through sendKeyFromActivity and consumes them; any other key, and any press,
 * returns false so normal handling goes on.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo.wifi.activity.TouchActivity;

public class InputKeyListener implements View.OnKeyListener
{
	final TouchActivity activity;

	public InputKeyListener(TouchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		if ( event.getAction() == KeyEvent.ACTION_UP )
        {
        	if ( keyCode == KeyEvent.KEYCODE_DEL )
        	{
        		// backspace character code
        		TouchActivity.sendKeyFromActivity(activity, 8);
        		return true;
        	}
        	else if ( keyCode == KeyEvent.KEYCODE_ENTER )
        	{
        		// carriage return character code
        		TouchActivity.sendKeyFromActivity(activity, 13);
        		return true;
        	}
        }		
		return false;
	}
}
