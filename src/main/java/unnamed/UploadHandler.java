/*
 * Runs on the looper of the thread that constructs it. Message 1 loads the fragment's current file
 * list into the adapter and scrolls the list view back to the top. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.wifi.upload.fragment.UploadFileFragment;

public class UploadHandler extends Handler {
    final UploadFileFragment fragment;

    public UploadHandler(UploadFileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                UploadFileFragment.getAdapter(this.fragment).setItems(UploadFileFragment.getFileList(this.fragment));
                UploadFileFragment.getListView(this.fragment).scrollTo(0, 0);
                break;
            default:
                break;
        }
    }
}
