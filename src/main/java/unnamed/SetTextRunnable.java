package unnamed;

import com.qihoo.wifi.upload.fragment.UploadFileFragment;

/**
 * Sets the fragment's title to the given text when run.
 */
public class SetTextRunnable implements Runnable {
	final String text;
	final UploadFileFragment fragment;

	public SetTextRunnable(UploadFileFragment fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	}

	@Override
	public void run() {
		fragment.titleView.setText(this.text);
	}
}
