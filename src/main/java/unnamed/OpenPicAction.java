package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.FileViewActivity;
import com.qihoo.wifi.activity.TransparentActivity;
import com.qihoo.wifi.model.FileInfo;

/**
 * A picture card: downloads and opens the picture in FileViewActivity, then leaves. The view's
 * tag is the FileContent (a shared picture) or the PC path of the captured image (a window the PC
 * could not type); a capture still loading has no tag and only leaves.
 */
public class OpenPicAction implements Runnable {
    final TransparentActivity activity;
    final View view;

    public OpenPicAction(TransparentActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        Object tag = view.getTag();
        FileInfo pic = null;
        if (tag instanceof FileContent) {
            pic = new FileInfo();
            pic.path = ((FileContent) tag).getPath();
            pic.size = ((FileContent) tag).getSize();
        } else if (tag instanceof String) {
            pic = new FileInfo();
            pic.path = (String) tag;
        }
        if (pic != null) {
            pic.name = FileDisplayUtils.getFileName(pic.path);
            pic.type = FileTypes.getFileType(pic.path);
            FileViewActivity.launch(activity, pic, false);
        }
        activity.finish();
    }
}
