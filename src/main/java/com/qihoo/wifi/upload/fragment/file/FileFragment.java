/*
 * Shows the files found by a background SD card scan and lets the user check them, pushing the
 * checked count to the host's title bar. Each onResume calls loadFiles, which bumps requestId and
 * starts SdCardScanThread with a ScanResult2 tagged with that id. The thread reports back as
 * message 101 through messageHandler to onMessage, which drops any result whose id is not the
 * latest. The last accepted list is kept in files, so onActivityCreated can fill a newly created
 * adapter straight away.
 */
package com.qihoo.wifi.upload.fragment.file;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.activity.UploadFragmentActivity;
import com.qihoo.wifi.appkit.view.Loading;

import java.util.List;

import unnamed.CacheHub;
import unnamed.ListViewUtils;
import unnamed.Logger;
import unnamed.MessageListener;
import unnamed.ScanResult2;
import unnamed.SdCardScanThread;
import unnamed.UploadFileItem;
import unnamed.UploadTaskAdapter;
import unnamed.WeakMessageHandler;

public class FileFragment extends Fragment implements MessageListener, AdapterView.OnItemClickListener {
    private ListView listView;
    private TextView emptyView;
    private UploadTaskAdapter adapter;
    private Loading loading;
    /**
     * Holds the last accepted scan list; it is kept across view recreation for as long as this
     * fragment instance lives.
     */
    private List files;
    private WeakMessageHandler messageHandler = new WeakMessageHandler(this);
    /**
     * The id of the newest scan: it starts at 0, so the first scan is tagged 1.
     */
    private long requestId = 0L;

    public FileFragment() {
    }

    public void loadFiles() {
        // Pre-increment tags each scan with a new id; if scans 1 and 2 are both running, a late
        // result from scan 1 fails the id check and is ignored.
        ScanResult2 result = new ScanResult2(++this.requestId);
        (new SdCardScanThread(this.messageHandler, result)).start();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130903220, container, false);
        this.initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        this.listView = (ListView) view.findViewById(2131231287);
        this.loading = (Loading) view.findViewById(2131231289);
        this.emptyView = (TextView) view.findViewById(2131231288);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter exists only from here on, which is why onMessage checks it for null.
        this.adapter = new UploadTaskAdapter(this.getActivity());
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        // A list cached from an earlier scan is shown at once, before the next scan finishes.
        if (this.files != null) {
            this.adapter.setItems(this.files);
            if (this.isResumed()) {
                this.emptyView.setVisibility(View.GONE);
                this.loading.setVisibility(View.GONE);
            }
        }

        this.emptyView.setVisibility(View.VISIBLE);
        if (this.files != null) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }

        Drawable d = this.getResources().getDrawable(2130838165);
        this.listView.setDivider(d);
        this.listView.setFooterDividersEnabled(false);
        ListView temp = this.listView;
        temp.setBackgroundColor(-1);
        temp.setCacheColorHint(this.getResources().getColor(2131165376));
        ListViewUtils.setup(this.listView, null);
        Logger.logDebug("FileFragment", "onActivityCreated");
    }

    public void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        // Every resume starts a fresh scan, which supersedes any scan still running.
        this.loadFiles();
    }

    public void onPause() {
        super.onPause();
        this.adapter.clearListener();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView cv = this.listView;
        cv.setSelector(2130838034);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter flips the row's state first, so the count read below includes this click.
        this.adapter.updateCheckState(view, position);
        this.updateTitle();
        int count = this.adapter.getSelectedCount();
        ((UploadFragmentActivity) this.getActivity()).getTitleBar().setCount(count);
    }

    public void onMessage(Message msg) {
        switch (msg.what) {
            // Code 101 is the scan-finished message and carries the ScanResult2 that loadFiles
            // built.
            case 101:
                ScanResult2 scanResult = (ScanResult2) msg.obj;
                if (scanResult.requestId == this.requestId) {
                    // The list is cached even when no adapter exists yet, so onActivityCreated can
                    // use it later.
                    this.files = scanResult.files;
                }
                if (scanResult.requestId == this.requestId && this.adapter != null) {
                    this.adapter.setItems(scanResult.files);
                    // The views change only while resumed. The empty view shows for a null or
                    // empty list; for example, 0 files gives VISIBLE.
                    if (this.isResumed()) {
                        this.emptyView.setVisibility(scanResult.files == null || scanResult.files.isEmpty() ? View.VISIBLE : View.GONE);
                        this.loading.setVisibility(View.GONE);
                    }
                }
        }
    }

    /**
     * Returns false only when there is no adapter. It walks every row, keys the selection by the
     * item's path, toggles each checked row off, and calls CacheHub.notifyFlag(false) once per
     * unchecked row before a single refresh.
     */
    public boolean clearSelection() {
        if (this.adapter == null) {
            return false;
        } else {
            int count = this.adapter.getCount();

            for (int i = 0; i < count; ++i) {
                UploadFileItem item = (UploadFileItem) this.adapter.getItem(i);
                String path = item.getPath();
                if (this.adapter.isSelected(path)) {
                    this.adapter.toggleSelection(i);
                    CacheHub.notifyFlag(false);
                }
            }

            this.adapter.notifyDataSetChanged();
            return true;
        }
    }

    private void updateTitle() {
        this.getActivity();
    }
}
