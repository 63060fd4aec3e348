/*
 * Watches TouchActivity's input field. Once text may be sent, it clears the field and sends the
 * text, wrapped in a JSON object under the key "text", through sendActionFromActivity as action
 * 1016. An empty field only resets the activity's text-ready flag.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.qihoo.wifi.activity.TouchActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class InputTextWatcher implements TextWatcher
{
	final TouchActivity activity;

	public InputTextWatcher(TouchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// The text is copied before the field is cleared, so the value sent is the one that was
		// typed.
		CharSequence text = TouchActivity.getInputField(activity).getText().toString();
		if ( "".equals(text) )
		{
			TouchActivity.setTextReady(activity, false);
			return;
		}
		else
		{
			// Text is sent when TextLengthFilter has set the flag, or at any time while
			// specialInputMethod is false.
			if ( TouchActivity.isTextReady(activity) || !activity.specialInputMethod )
			{
				TouchActivity.setTextReady(activity, false);
    			// Clearing the field calls afterTextChanged again with empty text, which only
    			// resets the flag, so the same text is not sent twice.
    			TouchActivity.getInputField(activity).setText("");
    			
    			try
    			{
    				JSONObject json = new JSONObject ();
    				json.put("text", text.toString());
    				
                	TouchActivity.sendActionFromActivity(activity, 1016, json);
    			}
    			catch (JSONException e) 
    			{
    				e.printStackTrace();
    			}
			}
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
