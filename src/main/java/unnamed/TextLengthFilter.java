/*
 * Input filter that never changes what is typed: it returns null so the edit is kept. It only sets
 * TouchActivity's text-ready flag, which InputTextWatcher reads.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.qihoo.wifi.activity.TouchActivity;

public class TextLengthFilter implements InputFilter
{
	final TouchActivity activity;

	public TextLengthFilter(TouchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		// E.g. typing one letter at offset 3 gives end 1 and dend 3, so increase is true, and the
		// flag is set if the current text has no space.
		boolean increase = dend >= end && end != 0;
		if ( increase && !dest.toString().contains(" ") )
			TouchActivity.setTextReady(activity, true);
		else
		{
			boolean changed = end > dend + 1;
			if ( changed && !source.toString().contains(" ") )
				TouchActivity.setTextReady(activity, true);
			else
			{
				// A deletion passes an empty source (end 0), so deleting anything that does not
				// start at offset 0 sets the flag.
				boolean terminated = end == 0 && dend != 0; 
				if ( terminated )
					TouchActivity.setTextReady(activity, true);
			}
		}
		return null;
	}
}
