package unnamed;

import android.content.ContentUris;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import com.qihoo.wifi.activity.WebActivity;

/**
 * The article mode of WebActivity: the article is a stored transfer record (the "id" extra) whose
 * url is the page, data1 its title, data2 its summary and data3 its text. The page is shown in
 * full; the text (or else the summary) is what text mode shows.
 */
public class ContentHelper {
	final WebActivity activity;

	public ContentHelper(WebActivity activity) {
		this.activity = activity;
	}

	/** Loads the article's record. */
	public CursorLoader createLoader() {
		String[] keys = WebActivity.getDataKeys();
		String[] projection = new String[] { "url", keys[0], keys[1], keys[2] };
		return new CursorLoader(activity, ContentUris.withAppendedId(TransmissionColumns.CONTENT_URI,
				WebActivity.getArticleId(activity)), projection, null, null, null);
	}

	/**
	 * Takes the record into the screen and shows the page; a missing record closes the screen.
	 */
	public void show(Cursor cursor) {
		if (cursor == null || !cursor.moveToFirst()) {
			activity.finish();
			return;
		}
		String url = cursor.getString(0);
		String title = cursor.getString(1);
		String text = cursor.getString(3);
		WebActivity.setPath(activity, url);
		WebActivity.setTitle(activity, TextUtils.isEmpty(title) ? url : title);
		WebActivity.setBodyText(activity, TextUtils.isEmpty(text) ? cursor.getString(2) : text);
		WebActivity.getTitleView(activity).setText(TextUtils.isEmpty(title) ? url : title);
		WebActivity.setReady(activity, true);
		WebActivity.showFullMode(activity);
	}
}
