/*
 * Browses device storage so files can be picked for upload. When the view is created, a background
 * thread runs StorageInitTask, the root list shows one entry per storage volume, and listDirectory
 * moves into a folder. goBack walks back up toward the volume list. fileList is refilled in place,
 * and after each refill an empty message 1 goes to the UploadHandler built around this fragment.
 * The helper listeners and handler reach the fragment's state through the static accessors at the
 * end. currentPath is null while the volume list is showing.
 */
package com.qihoo.wifi.upload.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.wifi.lumo.LumoInfo;
import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.model.FileInfo;
import com.qihoo.wifi.until.SDCardUtils;
import com.qihoo.wifi.until.SDCardUtils.SDCardStat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.FileDisplayUtils;
import unnamed.FileInfoComparator;
import unnamed.FileItemClickListener;
import unnamed.FileListAdapter;
import unnamed.FolderSelectClickListener;
import unnamed.SetTextRunnable;
import unnamed.ShareListView;
import unnamed.StorageInitTask;
import unnamed.UploadBar;
import unnamed.UploadClickListener;
import unnamed.UploadHandler;
import unnamed.WatchServiceMgr;
import unnamed.WifiDeviceModel;

public class UploadFileFragment extends Fragment {
    private ListView listView;
    private UploadBar pathNavigator;
    private FileListAdapter adapter;
    /**
     * Holds the FileInfo entries now on screen; both loaders clear and refill this same list
     * object, so the reference returned by getFileList stays current.
     */
    private ArrayList fileList;
    /**
     * Holds the volume root paths without their last character. Paths are only ever added, and
     * goBack uses this set to tell when a listed folder is the top of a volume.
     */
    private HashSet storageRoots;
    private HashMap itemMap;
    private ShareListView fileScanner;
    public String desktopDir;
    public String selectedPath;
    /**
     * Null while the volume list is shown; otherwise it is the absolute path of the listed folder.
     */
    String currentPath;
    public TextView titleView;
    private View rootView;
    private Handler handler;
    private View.OnClickListener pathClickListener;
    private View.OnClickListener actionClickListener;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * The handler and the three listeners each get this fragment, so they can act on its state
     * through the static accessors.
     */
    public UploadFileFragment() {
        this.itemMap = new HashMap();
        this.handler = new UploadHandler(this);
        this.fileList = new ArrayList();
        this.storageRoots = new HashSet();
        this.pathClickListener = new FolderSelectClickListener(this);
        this.actionClickListener = new UploadClickListener(this);
        this.itemClickListener = new FileItemClickListener(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        super.onCreate(savedInstanceState);
        this.rootView = inflater.inflate(2130903196, null);
        this.fileScanner = new WifiDeviceModel(this.getActivity());
        LumoInfo info = WatchServiceMgr.getInstance().getLumoInfo();
        // With no LumoInfo, only a toast is shown and the method returns a null view; the list,
        // adapter and path bar stay unset.
        if (info != null) {
            this.desktopDir = info.desktop_dir;
            this.titleView = (TextView) this.rootView.findViewById(2131230791);
            this.listView = (ListView) this.rootView.findViewById(2131230793);
            this.listView.setEmptyView(this.rootView.findViewById(2131231214));
            this.adapter = new FileListAdapter(this, this.getActivity());
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(this.itemClickListener);
            this.pathNavigator = new UploadBar(this.getActivity(), this.rootView.findViewById(2131230798), "文件");
            this.pathNavigator.setPathClickListener(this.pathClickListener);
            this.pathNavigator.setActionListener(this.actionClickListener);
            // Forward slashes become backslashes for display; for example, "a/b" is shown as
            // "a\b".
            String displayPath = this.desktopDir.replace("/", "\\");
            this.pathNavigator.setPath(displayPath);
            // The scan starts only after the adapter is attached, so refresh messages find a list
            // to update.
            this.startScan();
            view = this.rootView;
        } else {
            Toast.makeText(this.getActivity(), "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    private void startScan() {
        (new Thread(new StorageInitTask(this))).start();
    }

    /**
     * Refreshes the shared SDCardUtils.sdCardStats and builds one directory entry per volume.
     */
    private void loadStorageList() {
        SDCardUtils.sdCardStats = SDCardUtils.getStorageStats(WifiApp.getContext());
        int numRoots = SDCardUtils.sdCardStats.size();
        this.fileList.clear();

        for (int i = 0; i < numRoots; ++i) {
            SDCardStat stat = (SDCardStat) SDCardUtils.sdCardStats.get(i);
            FileInfo info = new FileInfo();
            // Drops the last character of the stat path, expecting a trailing separator; for
            // example, "/storage/sdcard0/" becomes "/storage/sdcard0". An empty path would throw
            // StringIndexOutOfBoundsException.
            String pathString = stat.path.substring(0, stat.path.length() - 1);
            info.name = stat.label;
            info.path = pathString;
            File[] rootFiles = (new File(stat.path)).listFiles();
            // For a volume entry, size is the number of entries at its top level, not bytes; an
            // unreadable root gives 0.
            info.size = rootFiles != null ? rootFiles.length : 0;
            info.type = 1;
            this.fileList.add(info);
            this.storageRoots.add(pathString);
            // This message goes out once per volume inside the loop, not once at the end.
            this.handler.sendEmptyMessage(1);
        }

        // Null marks the volume list as the current view, which goBack checks first.
        this.currentPath = null;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    private void listDirectory(String path) {
        this.currentPath = path;
        String pathPrefix = this.currentPath + "/";
        Activity activity = this.getActivity();
        if (activity != null) {
            // The path label is changed on the UI thread because this method may run elsewhere; a
            // detached fragment has no activity, so the label update is skipped.
            activity.runOnUiThread(new SetTextRunnable(this, pathPrefix));
        }
        this.fileList.clear();
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; ++i) {
                FileInfo info = new FileInfo();
                String name = FileDisplayUtils.getParentDir(files[i].getAbsolutePath());
                // Entries whose name starts with "." are left out.
                if (name.startsWith(".")) continue;

                info.name = name;
                info.path = files[i].getAbsolutePath();
                info.size = files[i].length();
                // Type 1 marks a folder and 0 a file, the same codes used for the volume entries.
                info.type = files[i].isDirectory() ? 1 : 0;
                this.fileList.add(info);
            }

            // Sorting is skipped for zero or one entries.
            if (this.fileList.size() > 1) {
                Collections.sort(this.fileList, new FileInfoComparator(this, null));
            }
        }

        // This message is sent even when listFiles returns null, so an unreadable folder shows as
        // an empty list.
        this.handler.sendEmptyMessage(1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 carries the chosen folder in the "path" extra, which replaces desktopDir
        // and the path shown in the bar.
        if (resultCode == 1) {
            this.desktopDir = data.getStringExtra("path");
            this.pathNavigator.setPath(this.desktopDir);
        }

    }

    public void clearSelection() {
        if (this.adapter != null) {
            this.adapter.clearSelection();
            if (this.pathNavigator.isVisible()) {
                this.pathNavigator.hide();
            }
        }

    }

    /**
     * Returns true when it dealt with the back press. On the volume list it hides a visible path
     * bar, or returns false. At a volume root it goes back to the volume list if there is more
     * than one volume; otherwise it hides the bar or returns false. Deeper down, it lists the
     * parent folder.
     */
    public boolean goBack() {
        boolean handled = true;
        if (this.adapter == null) {
            return false;
        }
        this.adapter.clearSelection();
        if (this.currentPath == null) {
            if (this.pathNavigator.isVisible()) {
                this.pathNavigator.hide();
                this.adapter.notifyDataSetChanged();
            } else {
                handled = false;
            }
        } else if (this.currentPath != null && this.storageRoots.contains(this.currentPath)) {
            if (this.storageRoots.size() > 1) {
                this.loadStorageList();
            } else if (this.pathNavigator.isVisible()) {
                this.pathNavigator.hide();
                this.adapter.notifyDataSetChanged();
            } else {
                handled = false;
            }
        } else {
            // In this branch currentPath is not a volume root, so it has a parent to list.
            this.listDirectory((new File(this.currentPath)).getParentFile().getAbsolutePath());
            if (this.pathNavigator.isVisible()) {
                this.pathNavigator.hide();
            }
        }

        return handled;
    }

    // Accessors for the helper classes that work on this fragment's state.
    public static ArrayList getFileList(UploadFileFragment fragment) {
        return fragment.fileList;
    }

    public static void listDirectory(UploadFileFragment fragment, String path) {
        fragment.listDirectory(path);
    }

    public static FileListAdapter getAdapter(UploadFileFragment fragment) {
        return fragment.adapter;
    }

    public static ListView getListView(UploadFileFragment fragment) {
        return fragment.listView;
    }

    public static void loadStorageList(UploadFileFragment fragment) {
        fragment.loadStorageList();
    }

    public static HashSet getStorageRoots(UploadFileFragment fragment) {
        return fragment.storageRoots;
    }

    public static ShareListView getFileScanner(UploadFileFragment fragment) {
        return fragment.fileScanner;
    }

    public static UploadBar getPathNavigator(UploadFileFragment fragment) {
        return fragment.pathNavigator;
    }

    public static HashMap getItemMap(UploadFileFragment fragment) {
        return fragment.itemMap;
    }
}
