/*
 * Volley success listener attached to DeleteFileTask's delete request; it casts the response to a
 * JSONObject and does nothing more with it.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

class DeleteResponseListener implements Response.Listener
{
    final DeleteFileTask task;

    DeleteResponseListener(DeleteFileTask deleteTask)
    {
        task = deleteTask;
    }

    @Override
    public void onResponse(Object response)
    {
        onDeleteResponse((JSONObject) response);
    }

    public void onDeleteResponse(JSONObject response)
    {
        // The server's reply is ignored.
    }
}
