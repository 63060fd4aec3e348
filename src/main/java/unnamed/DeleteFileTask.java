/*
 * Deletes the photo at the pager's current item off the UI thread, then updates the presenter on
 * the UI thread. Entries not starting with "file" are deleted by queuing a request to the API base
 * from getLumo(), and local ones by removing the file. On success the page is dropped, and the
 * activity finishes once no photos remain.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.qihoo.wifi.main.WifiApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class DeleteFileTask extends AsyncTask
{
    final PhotoPreviewPresenter owner;

    DeleteFileTask(PhotoPreviewPresenter presenter)
    {
        super();
        owner = presenter;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        // The cast holds because deleteCurrent starts the task with an empty Void array.
        return deleteInBackground((Void[]) params);
    }

    @Override
    public void onPostExecute(Object result)
    {
        onDeleted((Boolean) result);
    }

    protected Boolean deleteInBackground(Void[] params)
    {
        try
        {
            String url = (String) owner.photoUrls.get(owner.photoViewer.getCurrentItem());
            if (!url.startsWith("file"))
            {
                List params2;
                params2 = new ArrayList();
                params2.add(new BasicNameValuePair("name", url));

                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.encodedPath(WatchServiceMgr.getInstance().getLumo().api() + "/cgi/dir_delete.mo");
                uriBuilder.appendQueryParameter("name", url);

                String clientInfo = ClientInfoHeader.create(WifiApp.getContext(), WatchServiceMgr.getInstance().getLumo()).toString();
                BaseJsonRequest request = new RequestBuilder().setTimeoutMs(0).setPath(uriBuilder.toString()).setBody(clientInfo).setKind(2).setListener(new DeleteResponseListener(this)).build();

                VolleyQueues.getQueue(2).add(request);
                // Returns true once the request is queued, so the page is removed without waiting
                // for the server's reply.
                return true;
            }
            File file = new File(url.replaceAll("file://", ""));
            if (file.exists())
            {
                return file.delete();
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public void onDeleted(Boolean result)
    {
        if (result)
        {
            owner.photoUrls.remove(owner.photoViewer.getCurrentItem());
            if (owner.photoUrls.size() == 0) {
                owner.activity.finish();
            } else {
                // The refresh lets the pager drop the removed page; overlay controls are then
                // hidden.
                owner.pagerAdapter.notifyDataSetChanged();

                owner.uiVisible = false;
                if (owner.photoListener != null) {
                    owner.photoListener.hideUi();
                }
            }
        }
    }
}
