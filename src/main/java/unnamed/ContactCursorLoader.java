/*
 * Cursor loader for the single transmission record whose id is appended to
 * TransmissionColumns.CONTENT_URI, using TextViewActivity's projection with no selection,
 * selection arguments or sort order.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.qihoo.wifi.activity.TextViewActivity;

public class ContactCursorLoader extends CursorLoader
{
	public ContactCursorLoader(Context context, long recordId) 
    {
    	super(context, ContentUris.withAppendedId(
    			TransmissionColumns.CONTENT_URI,
    			recordId
    			),
    			TextViewActivity.getProjection(),
    			null,
    			null,
    			null);
    }
}
