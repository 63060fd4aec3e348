/*
 * Implements IVideoClear by forwarding each call to a shared VideoScanner obtained with the tag
 * "VideoClearImpl"; release passes the same tag back. startScan and clearVideos store their
 * callback before starting work, and both always return 1.
 */
package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.videoclear.ICallbackVideoClear;
import com.qihoo.cleandroid.sdk.i.videoclear.ICallbackVideoScan;
import com.qihoo.cleandroid.sdk.i.videoclear.IVideoClear;
import com.qihoo.cleandroid.sdk.i.videoclear.IVideoClear.ISystemDelete;

import java.util.List;

public class VideoClearImpl implements IVideoClear
{
    private final Context context;
    private VideoScanner core;

    public VideoClearImpl(Context paramContext)
    {
        this.context = paramContext;
        this.core = VideoScanner.getInstance(this.context, "VideoClearImpl");
    }

    public int startScan(ICallbackVideoScan paramOnCallbackVideoScan)
    {
        this.core.setScanCallback(paramOnCallbackVideoScan);
        this.core.startScan();
        return 1;
    }

    public List getVideoList() {
        return this.core.getResults();
    }

    public void stopScan()
    {
        this.core.cancel();
    }

    public boolean isScanning()
    {
        return this.core.isRunning();
    }

    public int clearVideos(List paramList, ICallbackVideoClear paramOnCallbackVideoClear)
    {
        // The callback is set before the work starts because DeleteVideosTask reads clearCallback
        // in onPreExecute.
        this.core.setClearCallback(paramOnCallbackVideoClear);
        this.core.scanInBackground(paramList);
        return 1;
    }

    public void setSystemDelete(ISystemDelete paramSystemDelete)
    {
        this.core.setSystemDelete(paramSystemDelete);
    }

    public void release()
    {
        // core is assigned in the constructor, so this check only matters if getInstance returned
        // null.
        if (this.core != null)
            this.core.release("VideoClearImpl");
    }
}
