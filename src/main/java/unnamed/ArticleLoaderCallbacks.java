package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.qihoo.wifi.activity.WebActivity;

/**
 * Loader 0 of WebActivity's article mode: reads the article's record and shows it
 * (ContentHelper).
 */
public class ArticleLoaderCallbacks implements LoaderManager.LoaderCallbacks {
	final WebActivity activity;

	public ArticleLoaderCallbacks(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		return WebActivity.getContentHelper(activity).createLoader();
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		WebActivity.getContentHelper(activity).show((Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}
}
