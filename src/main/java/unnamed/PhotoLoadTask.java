package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.qihoo.lumo.activity.UploadPhotoActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the phone's photos for the older photo picker (UploadPhotoActivity): MediaStore's images
 * grouped by album (bucket name), newest first; empty files are left out. The albums go to the
 * folder list and each album's paths to the activity's photo map.
 */
public class PhotoLoadTask extends AsyncTask<Void, Void, HashMap> {
	final UploadPhotoActivity activity;

	/** The second argument is not used. */
	public PhotoLoadTask(UploadPhotoActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	protected HashMap doInBackground(Void... params) {
		HashMap albums = new HashMap();
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
				MediaStore.Images.Media.SIZE + ">?", new String[] {"0"},
				MediaStore.Images.Media.DATE_ADDED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String album = cursor.getString(1);
				if (!albums.containsKey(album)) {
					albums.put(album, new ArrayList());
				}
				((ArrayList) albums.get(album)).add(cursor.getString(0));
			}
			cursor.close();
		}
		return albums;
	}

	@Override
	protected void onPostExecute(HashMap albums) {
		UploadPhotoActivity.getPhotoMap(activity).putAll(albums);
		UploadPhotoActivity.getFolderAdapter(activity).setData(new ArrayList(albums.keySet()));
	}
}
