/*
 * Lets the user browse the device's image albums and pick images to upload. Background threads
 * load the album list and pages of images. They post their results through a WeakMessageHandler to
 * onMessage, which uses request ids to drop replies that are out of date. Selection state is kept
 * in three maps that selectItem and deselectItem keep in step: path by key, UploadTask by key, and
 * a count per bucket. Each change is also passed to the hosting UploadFragmentActivity. viewType
 * switches between the album list and the image grid, and setLoadingState shows the spinner, the
 * list or the grid to match.
 */
package com.qihoo.wifi.upload.fragment.picture;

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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.UploadFragmentActivity;
import com.qihoo.wifi.appkit.view.Loading;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AlbumObserver;
import unnamed.CacheHub;
import unnamed.CameraScanThread;
import unnamed.ImageGridAdapter;
import unnamed.ImageLoader;
import unnamed.ImageQueryThread;
import unnamed.ImageRequest;
import unnamed.BucketImageThread;
import unnamed.ItemClickListener2;
import unnamed.ItemListAdapter;
import unnamed.MediaItem;
import unnamed.MessageListener;
import unnamed.PictureScrollListener;
import unnamed.SelectionListener;
import unnamed.ToastUtils;
import unnamed.UploadTask;
import unnamed.WeakMessageHandler;

public class PictureFragment extends Fragment implements SelectionListener,
        MessageListener, AdapterView.OnItemClickListener, ItemClickListener2 {

    /**
     * Album_Type shows the album list, and Image_Type shows the image grid of one album.
     */
    public enum ViewType {
        /** 相册类型 */
        Album_Type,
        /** 文件列表类型 */
        Image_Type
    }

    private static final String CLASS_NAME = PictureFragment.class.getName();

    /** 相册监视器初始化 */
    private final ContentObserver mediaObserver = new AlbumObserver(this,
            new Handler());

    /**
     * Each request gets the next id. onMessage accepts only the reply whose id matches the latest,
     * so pages from an album the user has left are thrown away.
     */
    private long imageRequestId = 0;
    private long albumRequestId = 0;

    private TextView titleText;
    private Loading loadingView;

    private LinearLayout imageContainer;
    private GridView pictureGrid;
    private ListView albumList;

    private TextView emptyText;

    /**
     * Maps a "bucketId/itemId" key to its UploadTask. Its size is the count shown in the title
     * bar.
     */
    private Map selectedFiles = CacheHub.getCacheMap(0);
    /**
     * Maps the same keys to file paths. selectItem and deselectItem check this map first to detect
     * duplicates.
     */
    private Map selectedPaths = new HashMap();
    /**
     * Maps a boxed Long bucket id to an Integer count of selected images. An entry exists only
     * while its count is at least 1.
     */
    private Map albumSelectCount = new ConcurrentHashMap();
    public ViewType viewType = ViewType.Album_Type;
    private long albumId = 0;
    /** 当前是否在加载更多 */
    private boolean isLoadingImages = false;
    /** 是否还有更多图片可以加载 */
    private boolean hasMoreImages = true;
    /** true的时候下一页可以加载 */
    private boolean loadEnabled = true;
    /** 文件列表适配器 */
    private ImageGridAdapter imageAdapter;
    /** 文件夹列表适配器 */
    private ItemListAdapter albumAdapter;

    private ImageLoader pictureLoader;
    private Context context;

    /**
     * Receives the results of the query threads and passes each one to onMessage.
     */
    private WeakMessageHandler callback = new WeakMessageHandler(this);


    public static void loadAlbums(PictureFragment f) {
        f.requestAlbums();
    }

    /**
     * Returns the value it has just assigned.
     */
    public static boolean setLoadEnabled(PictureFragment f, boolean enabled) {
        return f.loadEnabled = enabled;
    }

    public static void loadImages(PictureFragment f) {
        f.requestImages();
    }

    public static boolean hasMoreImages(PictureFragment p) {
        return p.hasMoreImages;
    }

    public static boolean isLoadEnabled(PictureFragment p) {
        return p.loadEnabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_picture_content, container, false);
        bindViews(v);
        return v;
    }

    private void bindViews(View v) {
        imageContainer = (LinearLayout) v.findViewById(R.id.album_image_wrapper);
        titleText = (TextView) v.findViewById(R.id.album_title);
        albumList = (ListView) v.findViewById(R.id.album_listview);
        pictureGrid = (GridView) v.findViewById(R.id.album_images_grid);
        loadingView = (Loading) v.findViewById(R.id.album_loading);
        emptyText = (TextView) v.findViewById(R.id.album_empty);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must be an UploadFragmentActivity, or this cast and the later ones
        // throw ClassCastException.
        context = getActivity();
        pictureLoader = ((UploadFragmentActivity) context).getImageCache();
        albumAdapter = new ItemListAdapter(context, pictureLoader, albumSelectCount, this);
        imageAdapter = new ImageGridAdapter(context, pictureLoader, selectedFiles, this);

        albumList.setAdapter(albumAdapter);
        pictureGrid.setAdapter(imageAdapter);

        imageContainer.setVisibility(View.GONE);
        albumList.setVisibility(View.VISIBLE);

        albumList.setOnItemClickListener(this);
        pictureGrid.setOnItemClickListener(this);
        pictureGrid.setOnScrollListener(new PictureScrollListener(this));

        // Unregistering first stops the observer from being registered twice if this method runs
        // again.
        context.getContentResolver().unregisterContentObserver(mediaObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);

        // Shows only the spinner until the first album reply reaches onMessage.
        setLoadingState(false, false);

        // 加载相册列表
        requestAlbums();
        // If the fragment comes back while showing an album's grid, that album's images are
        // reloaded.
        if (viewType == ViewType.Image_Type) {
            imageAdapter.setAlbumId(albumId);
            requestImages();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新注册图片加载组件
        if (pictureLoader != null) {
            pictureLoader.setLoadingImage(R.drawable.uploadzone_file_image_loading_bg);
        } else {
            pictureLoader = ((UploadFragmentActivity) getActivity()).getImageCache();
            if (pictureLoader != null) {
                pictureLoader.setLoadingImage(R.drawable.uploadzone_file_image_loading_bg);
                if (albumAdapter != null) {
                    albumAdapter.setImageLoader(pictureLoader);
                }
                if (imageAdapter != null) {
                    imageAdapter.setImageLoader(pictureLoader);
                }
            }
        }

        // 重新加载图标
        if (viewType == ViewType.Album_Type) {
            if (albumAdapter != null) {
                albumAdapter.notifyDataSetChanged();
            }
        } else if (viewType == ViewType.Image_Type) {
            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Uses context, which is set in onActivityCreated, so that method must have run first.
        context.getContentResolver().unregisterContentObserver(mediaObserver);

        albumSelectCount.clear();
        albumAdapter.releaseBitmap();
        imageAdapter.recycleBitmap();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (parent == albumList) {
            MediaItem item = (MediaItem) albumAdapter.getItem(position);
            titleText.setText(item.getTitle());

            // The row id of the clicked album is used as the bucket id for both the grid and the
            // selection keys.
            imageAdapter.setAlbumId(id);
            albumId = id;
            viewType = ViewType.Image_Type;
            setLoadingState(false, false);

            // The paging flags are reset before requestImages, because its guard would return
            // early while isLoadingImages is still true.
            isLoadingImages = false;
            hasMoreImages = true;
            loadEnabled = true;
            imageAdapter.clear();
            pictureGrid.setAdapter(imageAdapter);

            requestImages();
            ((UploadFragmentActivity) context).getTitleBar().setCount(selectedFiles.size());
        } else if (parent == pictureGrid) {
            onItemClick2(position, view.findViewById(R.id.image_select));
        }
        updateTitle();
    }

    @Override
    public void onItemClick2(int position, View view) {
        MediaItem item = (MediaItem) imageAdapter.getItem(position);
        // selectItem returns false when the image is already selected, so a click on a selected
        // image deselects it.
        if (selectItem(item, albumId)) {
            ImageView i = (ImageView) view;
            int[] location = new int[2];
            i.getLocationInWindow(location);
        } else {
            deselectItem(item, albumId);
        }
        imageAdapter.notifyDataSetChanged();
        ((UploadFragmentActivity) context).getTitleBar().setCount(selectedFiles.size());
    }

    private void requestImages() {
        // Only one page load runs at a time. The flag is cleared in onMessage, and only by the
        // reply that matches the current request.
        if (isLoadingImages)
            return;
        isLoadingImages = true;
        // The last argument is the adapter's item count minus one. It is -1 for an empty grid and
        // 19 after 20 items.
        ImageRequest request = new ImageRequest(++imageRequestId, 2, albumId, 20, imageAdapter.getCount() - 1);
        new BucketImageThread(context, request, callback).start();
    }

    private void requestAlbums() {
        ImageRequest request = new ImageRequest(++albumRequestId, 1, -1L);
        new CameraScanThread(context, callback, request).start();
    }

    public boolean selectItem(MediaItem item, long bucketId) {
        // The key combines bucket and item id, for example bucket 12 and item 345 give "12/345".
        String url = bucketId + "/" + item.getId();

        // 是否重复的选中图片
        if (selectedPaths.containsKey(url))
            return false;

        item.setSelected(true);

        selectedPaths.put(url, item.getPath());
        ((UploadFragmentActivity) getActivity()).addSelectedItem(String.valueOf(url), item.getPath());
        Object object = null;
        object = albumSelectCount.get(bucketId);

        // If selectedFiles already holds the key, the method stops before creating a second task.
        // selectedPaths and the activity have already been updated by this point.
        if (selectedFiles.containsKey(url))
            return false;

        // 设置选中
        item.setSelected(true);

        File file = new File(item.getPath());
        UploadTask t = new UploadTask(file.getName(), item.getPath(), 302);
        // File.length returns 0 for a file that does not exist.
        t.setSize(file != null ? file.length() : 0);
        t.setUrl(url);
        t.setModifiedTime(item.getModifiedTime());
        // The task keeps the item so that the deselect-all paths can find the item and its bucket
        // from selectedFiles alone.
        t.callback = item;
        pictureLoader.addTask(item, t);

        // 保存已经选择过的图片
        selectedFiles.put(url, t);
        CacheHub.notifyFlag(true);
        // With no entry the count becomes 1. An existing count of 3 becomes 4.
        int count = 1;
        if (object != null) {
            count = (Integer) object;
            count += 1;
        }
        albumSelectCount.put(bucketId, count);

        return true;
    }

    private boolean deselectItem(MediaItem item, long bucketId) {
        String url = bucketId + "/" + item.getId();
        // Only keys recorded by selectItem can be deselected. Anything else returns false with no
        // change.
        if (!selectedPaths.containsKey(url)) {
            return false;
        }

        item.setSelected(false);

        selectedPaths.remove(url);
        ((UploadFragmentActivity) getActivity()).removeSelectedItem(String.valueOf(url));

        Object object = null;
        object = albumSelectCount.get(bucketId);

        if (!selectedFiles.containsKey(url))
            return false;

        // 设置未选中
        item.setSelected(false);

        // 删除选中的图片
        selectedFiles.remove(url);

        // A count of 2 drops to 1. A count of 1 removes the entry, so no bucket is left at zero.
        int count = 0;
        // 对应的选中文件夹的图片数量减1
        if (object != null) {
            count = (Integer) object;
            if (count > 1) {
                count -= 1;
                albumSelectCount.put(bucketId, count);
            } else
                albumSelectCount.remove(bucketId);
        }

        CacheHub.notifyFlag(false);
        return true;
    }

    /**
     * Returns true when it has moved from the grid back to the albums, so the caller treats the
     * back press as handled. It returns false when the albums are already shown.
     */
    public boolean backToAlbums() {
        if (viewType == ViewType.Image_Type) {
            viewType = ViewType.Album_Type;
            setLoadingState(true, false);
            updateTitle();
            return true;
        }
        return false;
    }

    private void updateTitle() {
        if (getActivity() instanceof UploadFragmentActivity) {

        }
    }

    /**
     * success false shows only the spinner. When success is true, update controls whether the
     * empty-album text is recomputed in the album view.
     */
    public void setLoadingState(boolean success, boolean update) {
        if (success) {
            loadingView.setVisibility(View.GONE);
            if (viewType == ViewType.Album_Type) {
                albumList.setVisibility(View.VISIBLE);
                albumAdapter.notifyDataSetChanged();
                imageContainer.setVisibility(View.GONE);
                if (update) {
                    if (albumAdapter.isEmpty()) {
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                    }
                }
            } else {
                emptyText.setVisibility(View.GONE);
                albumList.setVisibility(View.GONE);
                imageContainer.setVisibility(View.VISIBLE);
            }
        } else {
            emptyText.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            albumList.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
        }
    }

    public boolean deselectAll() {
        if (viewType == ViewType.Album_Type) {
            // The tasks are copied into a list first, because deselectItem removes entries from
            // selectedFiles while its key set would otherwise still be iterated.
            Set<String> keySet = selectedFiles.keySet();
            List<UploadTask> tasks = new ArrayList<UploadTask>();
            for (String key : keySet) {
                UploadTask task = (UploadTask) selectedFiles.get(key);
                if (task != null)
                    tasks.add(task);
            }
            for (UploadTask task : tasks) {
                deselectItem(task.callback, task.callback.getBucketId());
            }
            albumAdapter.notifyDataSetChanged();
        } else {
            // In the grid view, only the items now loaded in the grid are deselected, each under
            // its own bucket id.
            List<MediaItem> items = imageAdapter.getItems();
            for (MediaItem item : items) {
                deselectItem(item, item.getBucketId());
            }

            imageAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public void onSelect(long albumId) {
        // 计算新选中的图片总数，之前已经选择的图片数量
        int selectQuantity = selectedFiles.size() + albumAdapter.getQuantityById(albumId);
        if (selectQuantity > 1000) {
            ToastUtils.showToastText(getActivity(), String.format(getString(R.string.up_text_picture_out_of_max_num_hint), 1000));
        } else {
            loadingView.setVisibility(View.VISIBLE);
            new ImageQueryThread(getActivity(), callback, albumId, false)
                    .start();
        }
    }

    @Override
    public void onDeselect(long albumId) {
        // 获取需要移除的文件
        Set<String> keySet = selectedFiles.keySet();
        // Collects only the tasks whose item belongs to albumId, then deselects them after the
        // loop so the map is not changed during iteration.
        List<UploadTask> pictures = new ArrayList<UploadTask>();
        for (String key : keySet) {
            UploadTask task = (UploadTask) selectedFiles.get(key);
            if (task != null) {
                if ((task.callback != null) && (task.callback.getBucketId() == albumId)) {
                    pictures.add(task);
                }
            }
        }

        for (UploadTask task : pictures) {
            deselectItem(task.callback, task.callback.getBucketId());
        }
        albumAdapter.notifyDataSetChanged();
        updateTitle();
        ((UploadFragmentActivity) context).getTitleBar().setCount(selectedFiles.size());
    }

    public void clearSelection() {
        // 清空原有选中的图片
        Set<String> keySet = selectedFiles.keySet();
        List<UploadTask> pictures = new ArrayList<UploadTask>();
        for (String key : keySet) {
            UploadTask task = (UploadTask) selectedFiles.get(key);
            if (task != null) {
                if (task.callback != null) {
                    pictures.add(task);
                }
            }
        }
        // Deselection happens after collecting, for the same reason as in onDeselect. Only tasks
        // that hold an item are included.
        for (UploadTask task : pictures) {
            deselectItem(task.callback, task.callback.getBucketId());
        }
        albumAdapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onMessage(Message msg) {
        // Every reply hides the spinner, whether or not it matches a current request.
        loadingView.setVisibility(View.GONE);
        switch (msg.what) {
            // A page of images arrives. An empty result, or one where the adapter adds nothing,
            // sets hasMoreImages to false and ends paging.
            case 101: {
                ImageRequest r = (ImageRequest) msg.obj;
                if (r.requestId == imageRequestId) {
                    isLoadingImages = false;
                    List result = r.result;
                    if (result.isEmpty() || imageAdapter.addItems(result) <= 0) {
                        hasMoreImages = false;
                    }
                    setLoadingState(true, false);
                    updateTitle();
                }
                break;
            }
            // The album list arrives. Passing update true makes the empty text follow whether the
            // adapter has any albums.
            case 102: {
                ImageRequest r = (ImageRequest) msg.obj;
                if (r.requestId == albumRequestId) {
                    // 获取查找的相册列表
                    List result = r.result;
                    albumAdapter.setItems(result);
                    setLoadingState(true, true);
                }
                break;
            }
            // The images of a whole album arrive from onSelect. Items already selected are skipped
            // by the duplicate check in selectItem.
            case 1001: {
                @SuppressWarnings("unchecked")
                List<MediaItem> items = (List<MediaItem>) msg.obj;
                for (MediaItem item : items) {
                    selectItem(item, item.getBucketId());
                }
                albumAdapter.notifyDataSetChanged();
                updateTitle();
                ((UploadFragmentActivity) PictureFragment.this.context).getTitleBar().setCount(selectedFiles.size());
                break;
            }
            // The query failed, so only a toast is shown.
            case 1002: {
                ToastUtils.showToast(getActivity(), R.string.up_text_picture_load_failed);
                break;
            }
        }
    }
}
