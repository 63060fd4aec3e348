/*
 * Lists the audio files known to the external media store and lets the user check rows, reporting
 * the checked count to the host activity's title bar. onCreate builds the adapter with no cursor,
 * and onActivityCreated wires up the list and starts loader 0. The loader's cursor arrives in
 * onLoadFinished and goes through swapCursor into the adapter, which also hides the loading view
 * and shows the empty view if no rows came back. onLoaderReset takes the cursor away again, and
 * removeSelected unchecks every checked row.
 */
package com.qihoo.wifi.upload.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.activity.UploadFragmentActivity;
import com.qihoo.wifi.appkit.view.Loading;

import unnamed.CacheHub;
import unnamed.ListViewUtils;
import unnamed.MusicAdapter;

/**
 * LoaderCallbacks is used as a raw type, so onCreateLoader returns a raw Loader and onLoadFinished
 * receives Object, which is cast back to Cursor.
 */
public class MusicFragment extends Fragment implements LoaderCallbacks, AdapterView.OnItemClickListener {
    private static final String TAG = MusicFragment.class.getName();
    private ListView listView;
    private TextView emptyView;
    private MusicAdapter adapter;
    private Loading loading;
    /**
     * These are the columns read from each audio row; "_data" is the file path that the selection
     * in onCreateLoader groups on.
     */
    private static String[] projection = new String[]{"_id", "_data", "title", "_display_name", "mime_type", "album_id", "artist", "_size", "date_added", "date_modified"};

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter exists before any view and has no cursor; the loader supplies the cursor
        // later through changeCursor.
        this.adapter = new MusicAdapter(this.getActivity(), null);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130903226, container, false);
        this.initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        this.listView = (ListView) view.findViewById(2131231304);
        this.loading = (Loading) view.findViewById(2131231306);
        this.emptyView = (TextView) view.findViewById(2131231305);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty view starts hidden. The loading view stays up until the first cursor is
        // delivered.
        this.emptyView.setVisibility(View.GONE);
        this.loading.setVisibility(View.VISIBLE);
        this.listView.setDivider(this.getResources().getDrawable(2130838165));
        this.listView.setAdapter(this.adapter);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setCacheColorHint(this.getResources().getColor(2131165385));
        this.listView.setOnItemClickListener(this);
        ListViewUtils.setup(this.listView, null);
        // The LoaderManager reuses an existing loader with id 0 if there is one, so on recreation
        // the last result can be delivered again without a new query.
        this.getLoaderManager().initLoader(0, null, this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView cv = this.listView;
        cv.setBackgroundResource(2131165387);
        cv.setSelector(2130838034);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter flips the row's check state first, so the count read below already includes
        // this click.
        this.adapter.updateCheckState(view, position, id);
        this.updateTitle();
        int count = this.adapter.getSelectedCount();
        ((UploadFragmentActivity) this.getActivity()).getTitleBar().setCount(count);
    }

    public Loader onCreateLoader(int id, Bundle args) {
        // The selection closes the WHERE clause early so that rows are grouped by file path.
        return new CursorLoader(this.getActivity(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "_display_name is not null and _display_name!='') group by (_data", null, "_display_name asc");
    }

    public void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void onPause() {
        super.onPause();
        this.adapter.release();
    }

    @SuppressWarnings("rawtypes")
    public void swapCursor(Loader loader, Cursor data) {
        this.adapter.changeCursor(data);
        this.updateTitle();
        this.loading.setVisibility(View.GONE);
        // The empty view appears for a null cursor or one with zero rows; for example, 0 matching
        // audio files gives VISIBLE.
        this.emptyView.setVisibility(data == null || data.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("rawtypes")
    public void onLoaderReset(Loader loader) {
        // Passing null makes the adapter stop reading the cursor that the loader is about to
        // reset.
        this.adapter.changeCursor(null);
        this.updateTitle();
    }

    private void updateTitle() {
        this.getActivity();
    }

    /**
     * Returns false only when there is no adapter. Otherwise it walks every row, keys the
     * selection by the row id as a string, and toggles each checked row off.
     * CacheHub.notifyFlag(false) is called once per row that was unchecked, and the list is
     * refreshed once at the end.
     */
    public boolean removeSelected() {
        if (this.adapter == null) {
            return false;
        } else {
            int count = this.adapter.getCount();
            for (int i = 0; i < count; i++) {
                long id = this.adapter.getItemId(i);
                if (this.adapter.isSelected(String.valueOf(id))) {
                    this.adapter.toggleSelection(i, id);
                    CacheHub.notifyFlag(false);
                }
            }
            this.adapter.notifyDataSetChanged();
            return true;
        }
    }

    @SuppressWarnings("rawtypes")
    public void onLoadFinished(Loader loader, Object data) {
        // The raw callback type delivers the result as Object, so it is cast before being handed
        // to swapCursor.
        this.swapCursor(loader, (Cursor) data);
    }
}
