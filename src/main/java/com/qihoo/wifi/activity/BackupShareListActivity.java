/*
 * Folder browser opened on the folder passed in the "file" extra, showing its entries in a
 * pull-to-refresh list. loadDirectory hides the list behind a loading view, pushes the path onto
 * PathCache with the dir listener, and asks a new DirListRequester for the listing, which comes
 * back through the held dirCallback. Back walks up through PathCache, reusing a cached listing
 * when there is one. Results from child screens either add picked photos or reload the top path.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.wifi.appkit.view.RefreshListView;
import com.qihoo.wifi.R;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

import unnamed.DirListCallback;
import unnamed.DirListRequester;
import unnamed.DirListener;
import unnamed.DirListenerImpl;
import unnamed.DirResponseCallback;
import unnamed.EmptyViewHelper;
import unnamed.FileAdapter;
import unnamed.ShareItemClickListener;
import unnamed.HeaderClickListener;
import unnamed.ListViewListenerImpl;
import unnamed.PathCache;
import unnamed.SizeFormatter;

/**
 * 备份结果分享
 **/
public class BackupShareListActivity extends Activity {
    /**
     * These views and the adapter are public so that the listener and callback objects built from
     * this activity can update them.
     */
    public TextView pathText;
    public TextView headerText;
    public RefreshListView listView;
    public RelativeLayout loadingLayout;
    public RelativeLayout listLayout;

    public FileAdapter fileAdapter;

    private AdapterView.OnItemClickListener itemClickListener = new ShareItemClickListener(this);

    DirListener dirListener = new DirListenerImpl(this);

    /** Held here: DirListRequester keeps its callback only weakly. */
    private DirListCallback dirCallback = new DirResponseCallback(this);

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_file_list);

        headerText = (TextView) findViewById(R.id.headerTitle);
        pathText = (TextView) findViewById(R.id.path);
        listView = (RefreshListView) findViewById(R.id.list);

        // setup empty view
        View emptyView = findViewById(R.id.view_empty);
        EmptyViewHelper.bind(emptyView, R.drawable.tips_none_folder, "亲，这个文件夹是空的哦~", "赶快添加文件吧!");
        listView.setEmptyView(emptyView);

        loadingLayout = (RelativeLayout) findViewById(R.id.data_loading);
        listLayout = (RelativeLayout) findViewById(R.id.data_list);

        // Assumes the extras and a FileInfo under "file" are present, as start() puts them; a
        // launch without them throws here.
        Bundle extras = getIntent().getExtras();
        final FileInfo item = (FileInfo) extras.get("file");

        fileAdapter = new FileAdapter(this);
        // Loading more is turned off, so each folder arrives as one whole listing.
        listView.setPullLoadEnable(false);
        listView.setAdapter(fileAdapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setListViewListener(new ListViewListenerImpl(this));

        loadDirectory(item.path);
        
        headerText.setOnClickListener(new HeaderClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is chosen by resultCode, not requestCode. 0 with a "photos" list adds those
        // photos to the adapter, while 1 and 2 reload the top path; 2 is the code
        // FileUploadActivity sets when it finishes.
        switch (resultCode) {
            case 0:
                if (data == null) {
                    break;
                }
                Bundle extras = data.getExtras();
                ArrayList<String> selected = extras.getStringArrayList("photos");
                if (selected != null) {
                    fileAdapter.addPhotos(selected);
                }
                break;
            case 1:
            case 2:
                loadDirectory(PathCache.getTopPath());
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        SizeFormatter.exitAnimation(this);
    }

    @Override
    public void onBackPressed() {
        // A null previous path means the browser is at its top folder, so back leaves the screen.
        String upper = PathCache.getPreviousPath();

        if (upper == null) {
            super.onBackPressed();
        } else {
            // When PathCache holds no listing for the parent, it is fetched again through the
            // loading path.
            ArrayList cachedList = PathCache.getCachedList();
            if (cachedList == null) {
                loadDirectory(upper);
            } else {
                showCachedDirectory(upper, cachedList);
            }
        }
    }

    
    /**
     * Shows the loading view first; the list comes back only when the response path makes it
     * visible.
     */
    private void loadDirectory(String path) {
        listLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        // The path is pushed before the request, so PathCache already names the current folder
        // when the response arrives.
        PathCache.push(path, dirListener);

        // Each load uses a new requester; only the callback held in this activity's field keeps
        // the response path alive.
        DirListRequester requester = new DirListRequester(this);
        requester.setCallback(dirCallback);
        requester.listDir(path);
    }

    /**
     * Unlike loadDirectory, this sends no request and does not switch the loading and list views.
     */
    public void showCachedDirectory(String path, ArrayList cachedList) {
        PathCache.push(path, dirListener);

        fileAdapter.setItems(cachedList);
    }

    public static void start(Context context, FileInfo item) {
        Intent intent = new Intent();
        intent.setClass(context, BackupShareListActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("file", item);
        intent.putExtras(extras);
        context.startActivity(intent);
        SizeFormatter.enterAnimation(context);
    }

    /**
     * Static bridge that lets code outside the class call the private loadDirectory.
     */
    public static void loadDirectory(BackupShareListActivity activity, String path) {
        activity.loadDirectory(path);
    }
}
