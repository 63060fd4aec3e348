/*
 * Loader callbacks for TextViewActivity. onCreateLoader builds a ContactCursorLoader for the
 * activity's current record id. onLoadFinished passes the cursor to handleContactCursor, which
 * stores the record's data1 column as the activity's content and shows it in the text editor. A
 * reset does nothing.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.qihoo.wifi.activity.TextViewActivity;

public class ContactLoaderCallbacks implements LoaderManager.LoaderCallbacks
{
	final TextViewActivity activity;

	public ContactLoaderCallbacks(TextViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data)
	{
		handleContactCursor(loader, (Cursor) data);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args)
	{
		return new ContactCursorLoader(activity, TextViewActivity.getRecordId(activity));
	}

	@Override
	public void onLoaderReset(Loader loader)
	{
	}
	
	public void handleContactCursor(Loader cursorLoader, Cursor cursor) 
	{
    	// A null or empty cursor returns early and leaves the content and the editor unchanged.
    	if(cursor == null || !cursor.moveToFirst()) 
    	{
    		return;
    	}

    	TextViewActivity.setContent(activity, cursor.getString(cursor.getColumnIndex("data1")));
    	TextViewActivity.getTextEditor(activity).setText(TextViewActivity.getContent(activity));
    }
}
