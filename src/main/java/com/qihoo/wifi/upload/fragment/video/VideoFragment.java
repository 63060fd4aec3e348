/*
 * Lists the device's videos for upload selection and keeps the list current as media changes.
 * onCreate takes the image loader from the host UploadFragmentActivity and builds the adapter
 * around the selection map shared through CacheHub. onCreateView wires that adapter and the scroll
 * and click listeners to the ListView. onActivityCreated stores the context, watches the external
 * video table for changes, shows the spinner and starts a scan. Each scan carries a fresh request
 * id, and onMessage shows only the result whose id matches the newest request. onDestroy and
 * clearSelection rely on the context that onActivityCreated sets.
 */
package com.qihoo.wifi.upload.fragment.video;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.UploadFragmentActivity;
import com.qihoo.wifi.appkit.view.Loading;

import java.util.List;
import java.util.Map;

import unnamed.CacheHub;
import unnamed.ImageLoader;
import unnamed.ItemListAdapter2;
import unnamed.MediaItem;
import unnamed.MessageListener;
import unnamed.VideoItemClickListener;
import unnamed.VideoObserver;
import unnamed.VideoRequest;
import unnamed.VideoScanThread;
import unnamed.VideoScrollListener;
import unnamed.WeakMessageHandler;

public class VideoFragment extends Fragment implements MessageListener {
    private static final String TAG = VideoFragment.class.getName();
    private Context context;

    private ImageLoader imageLoader;
    /**
     * The selection map comes from CacheHub under key 2, and the same instance is handed to the
     * adapter, so both see one selection. Keys are item ids as strings (see clearSelection).
     */
    private final Map selectedItems = CacheHub.getCacheMap(2);
    private TextView emptyView;
    private ListView listView;

    /**
     * Handler built on this fragment as its MessageListener; every scan thread is given it, and
     * onMessage handles what it delivers.
     */
    private WeakMessageHandler scanCallback = new WeakMessageHandler(this);
    /**
     * Id of the newest scan; loadVideos raises it before each scan. If scan 1 is still running
     * when scan 2 starts, requestId is 2, so scan 1's late result is dropped in onMessage.
     */
    private long requestId = 0;
    private ItemListAdapter2 adapter;
    private Loading loadingView;

    /**
     * The static accessors from here down give helper objects that hold this fragment access to
     * its private state and let them start a rescan.
     */
    public static void reload(VideoFragment fragment) {
        fragment.loadVideos();
    }

    public static ItemListAdapter2 getAdapter(VideoFragment fragment) {
        return fragment.adapter;
    }

    public static Map getSelectedItems(VideoFragment fragment) {
        return fragment.selectedItems;
    }

    public static ImageLoader getImageLoader(VideoFragment fragment) {
        return fragment.imageLoader;
    }

    public static Context getFragmentContext(VideoFragment fragment) {
        return fragment.context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be an UploadFragmentActivity. The loader it returns may be null;
        // onResume asks again and gives the adapter the loader if it then exists.
        imageLoader = ((UploadFragmentActivity) getActivity()).getImageCache();
        adapter = new ItemListAdapter2(getActivity(), imageLoader, selectedItems);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.photo_fragment, container, false);
        emptyView = (TextView) v.findViewById(R.id.empty);
        loadingView = (Loading) v.findViewById(R.id.loading);
        listView = (ListView) v.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new VideoScrollListener(this, null));
        listView.setOnItemClickListener(new VideoItemClickListener(this));
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.context = getActivity();
        Context ctx = this.context;
        // Removing any earlier registration first keeps the observer registered at most once if
        // this runs again for the same fragment.
        ctx.getContentResolver().unregisterContentObserver(contentObserver);
        // Passing true for descendants means changes under individual video URIs also reach the
        // observer.
        ctx.getContentResolver().registerContentObserver(
                android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, contentObserver);

        // Shows the spinner until the scan result arrives and onMessage calls showContent(true).
        showContent(false);
        loadVideos();
    }

    private void loadVideos() {
        // Pre-increment, so the first request has id 1 and every later scan gets a new id.
        VideoRequest request = new VideoRequest(++requestId);
        VideoScanThread thread = new VideoScanThread(context, scanCallback, request);
        thread.start();

    }

    /**
     * With true, the spinner is hidden and the empty text is shown only when the adapter holds no
     * items. With false, the spinner shows and the empty text is hidden.
     */
    public void showContent(boolean show) {
        if (show) {
            loadingView.setVisibility(View.GONE);
            if (adapter.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Whether or not the loader was present at onCreate, the placeholder drawable is set once
        // a loader exists.
        if (imageLoader != null) {
            imageLoader.setLoadingImage(R.drawable.photo_default_icon);
        } else {
            imageLoader = ((UploadFragmentActivity) getActivity()).getImageCache();

            if (imageLoader != null) {
                imageLoader.setLoadingImage(R.drawable.photo_default_icon);

                if (adapter != null) {
                    adapter.setItemListener(imageLoader);
                }
            }
        }

        if (adapter != null) {
            // Redraws the rows so that changes made while paused, such as selection, become
            // visible.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        // The observer is unregistered through the context saved in onActivityCreated.
        adapter.recycleThumbnail();
        Context ctx = context;
        ctx.getContentResolver().unregisterContentObserver(contentObserver);
        super.onDestroy();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Message 101 carries a VideoRequest in obj; the switch ignores all other codes.
            case 101:

                VideoRequest response = (VideoRequest) msg.obj;
                // Ignore results of outdated scan requests
                if (response.requestId == requestId) {
                    List items = response.result;
                    adapter.setItems(items);
                    showContent(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, because field
     * initializers run during construction.
     */
    private final ContentObserver contentObserver = new VideoObserver(this, new Handler());

    /**
     * Returns false only when the adapter has not been created yet. Otherwise each listed item
     * whose key is in the selection is unchecked, removed from the map and from the activity's
     * selection, and CacheHub.notifyFlag(false) is called once per removed item. Selected keys
     * that are not in the adapter stay in the map.
     */
    public boolean clearSelection() {
        if (adapter == null) {
            return false;
        }
        int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            MediaItem item = (MediaItem) adapter.getItem(i);
            // The key is the id as a string; for example, id 42 becomes "42", matching the keys of
            // the selection map.
            String key = String.valueOf(item.getId());

            if (selectedItems.containsKey(key)) {
                item.setChecked(false);
                selectedItems.remove(key);
                ((UploadFragmentActivity) context).removeSelectedItem(key);
                CacheHub.notifyFlag(false);
            }
        }
        adapter.notifyDataSetChanged();
        return true;
    }
}
