/*
 * Opens SelectFolderActivity from the fragment with request code 1. The chosen result returns
 * through the fragment's onActivityResult under that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.wifi.activity.SelectFolderActivity;
import com.qihoo.wifi.upload.fragment.UploadFileFragment;

public class FolderSelectClickListener implements View.OnClickListener {
	final UploadFileFragment fragment;

	public FolderSelectClickListener(UploadFileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), SelectFolderActivity.class);
		fragment.startActivityForResult(intent, 1);
	}
}
