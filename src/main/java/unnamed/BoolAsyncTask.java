package unnamed;

import android.os.AsyncTask;

/** An AsyncTask without parameters or progress whose background work yields a Boolean. */
public abstract class BoolAsyncTask extends AsyncTask<Void, Void, Boolean> {

    /** The background work. */
    public abstract Boolean runInBackground(Void... args);

    /** Runs on the main thread with the background result. */
    public abstract void postExecute(Boolean result);

    @Override
    protected Boolean doInBackground(Void... args) {
        return runInBackground(args);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        postExecute(result);
    }
}
