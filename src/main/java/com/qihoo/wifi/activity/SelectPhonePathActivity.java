/*
 * Lets the user choose a download folder by browsing the phone's storage. With more than one
 * storage volume, onCreate lists the volumes as roots; otherwise it opens the single root
 * directly. loadDirectory shows only the non-hidden subfolders of a path, sorted, in the adapter.
 * history records every root, so onBackPressed can tell when to leave the screen instead of moving
 * up to the parent that getParentPath computes. The click listeners use the static accessors to
 * read the list and adapter, track the selected row, navigate, and show or hide the selection
 * panel.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.until.SDCardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.FileDisplayUtils;
import unnamed.FolderNameComparator;
import unnamed.FileViewParams;
import unnamed.HeaderClickListener;
import unnamed.PathAdapter;
import unnamed.PathItemClickListener;
import unnamed.SelectDoneClickListener;

public class SelectPhonePathActivity extends Activity {
    /**
     * null while the volume list is shown; otherwise the absolute directory being listed, with no
     * trailing slash.
     */
    public String currentPath;
    String rootPath;
    TextView pathText;
    private ListView listView;
    private PathAdapter adapter;
    private View selectPanel;
    /**
     * -1 means no row is selected; it is reset whenever back navigation reloads a directory.
     */
    private int selectedPosition = -1;
    /**
     * Holds root paths only: the single root, or every volume path added by loadRoots. Visited
     * directories are not added.
     */
    ArrayList history = new ArrayList();

    public static ListView getListView(SelectPhonePathActivity activity) {
        return activity.listView;
    }

    public static PathAdapter getAdapter(SelectPhonePathActivity activity) {
        return activity.adapter;
    }

    public static void setSelectedPosition(SelectPhonePathActivity activity, int selectedPosition) {
        activity.selectedPosition = selectedPosition;
    }

    public static int getSelectedPosition(SelectPhonePathActivity activity) {
        return activity.selectedPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lumo_layout_select_folder);

        TextView title = (TextView) findViewById(R.id.headerTitle);
        title.setText("选择下载目录");
        title.setOnClickListener(new HeaderClickListener(this));

        pathText = (TextView) findViewById(R.id.path);
        selectPanel = findViewById(R.id.select_view);
        findViewById(R.id.select_done).setOnClickListener(new SelectDoneClickListener(this));

        listView = (ListView) findViewById(R.id.list);
        adapter = new PathAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // The storage list is stored in a static field of SDCardUtils, so anything else reading
        // sdCardStats sees this result.
        SDCardUtils.sdCardStats = SDCardUtils.getStorageStats(this);
        int rootSize = SDCardUtils.sdCardStats.size();

        if (rootSize > 1) {
            // 多个存储
            loadRoots();
        } else {
            // 单个存储
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File rootFile = new File(rootPath);
            // If the external-storage directory is missing or reports length 0 and exactly one
            // volume is known, that volume's path is used instead; with no volumes the external
            // path is kept.
            if (!rootFile.exists() || new File(rootPath).length() == 0) {
                if (rootSize == 1) {
                    rootPath = ((SDCardUtils.SDCardStat) SDCardUtils.sdCardStats.get(0)).path;
            		// Trims one trailing slash, so "/storage/sdcard0/" becomes "/storage/sdcard0"
            		// and matches the getAbsolutePath form used for currentPath.
            		if(rootPath.charAt(rootPath.length()-1) == '/') {
            			rootPath = rootPath.substring(0, rootPath.length()-1);
            		}
                }
            }

            // The root is added to history before loading, so pressing back at this level leaves
            // the screen.
            history.add(rootPath);
            loadDirectory(rootPath);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new PathItemClickListener(this);

    public static void loadDirectory(SelectPhonePathActivity activity, String path) {
        activity.loadDirectory(path);
    }

    private void loadDirectory(String path) {
        currentPath = path;
        // Only the label shows a trailing slash; currentPath itself has none.
        String pname = currentPath + "/";
        pathText.setText(pname);

        ArrayList data = new ArrayList();
        File directory = new File(path);

        // listFiles returns null for a path that cannot be listed, and the adapter then gets an
        // empty list.
        File[] files = directory.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                FileViewParams f = new FileViewParams();
                String name = FileDisplayUtils.getFileName(files[i].getAbsolutePath());
                // Names starting with "." are skipped, and of the rest only directories are kept;
                // entries for plain files are built and then dropped.
                if (!name.startsWith(".")) {
                    f.name = name;
                    f.path = files[i].getAbsolutePath();
                    f.size = files[i].length();
                    f.folder = files[i].isDirectory() ? 1 : 0;
                    if (f.folder == 1) {
                        data.add(f);
                    }
                }
            }

            // Sorting is needed only when there are at least two entries.
            if (data.size() > 1) {
                Collections.sort(data, new FolderNameComparator());
            }
        }

        adapter.setData(data);
        // Each newly listed directory starts scrolled to the top.
        listView.scrollTo(0, 0);
    }

    private void loadRoots() {
        SDCardUtils.sdCardStats = SDCardUtils.getStorageStats(this);
        int rootSize = SDCardUtils.sdCardStats.size();
        ArrayList data = new ArrayList();
        for (int i = 0; i < rootSize; ++i) {
            SDCardUtils.SDCardStat sr = (SDCardUtils.SDCardStat) SDCardUtils.sdCardStats.get(i);
            FileViewParams f = new FileViewParams();
            // Drops the last character of each volume path, e.g. "/mnt/sdcard/" becomes
            // "/mnt/sdcard". The trimmed path is what goes into history, so the check in
            // onBackPressed matches once that volume is opened.
            String srPath = sr.path.substring(0, sr.path.length() - 1);

            f.name = sr.label;
            f.path = srPath;
            File[] rootFiles = new File(sr.path).listFiles();
            // For a volume row, size holds the number of top-level entries rather than bytes, or 0
            // if the volume cannot be listed.
            f.size = rootFiles != null ? rootFiles.length : 0;
            f.folder = 1;

            data.add(f);
            history.add(f.path);

            // setData runs on every pass with the growing list, so after the last pass all volumes
            // are shown.
            adapter.setData(data);
            listView.scrollTo(0, 0);

        }
        // null marks the volume-list level: getParentPath returns null for it, so back leaves the
        // screen.
        currentPath = null;
    }

    @Override
    public void onBackPressed() {
        boolean inRoot = false;
        for (Object tmpRootPath : history) {
            if (currentPath != null && currentPath.equals(tmpRootPath)) {
                inRoot = true;
                break;
            }
        }

        // Example: history holds "/storage/sdcard0" and "/storage/sdcard1", and currentPath is
        // "/storage/sdcard1/DCIM". Back loads "/storage/sdcard1"; the next back finds that path in
        // history and leaves the screen.
        if (inRoot == true) {
            super.onBackPressed();
            return;
        } else {
            // currentPath is overwritten before the check; a null or empty parent makes back leave
            // the screen.
            currentPath = getParentPath();
            if (TextUtils.isEmpty(currentPath)) {
                super.onBackPressed();
            } else {
                loadDirectory(currentPath);
                selectedPosition = -1;
                hideSelectPanel();
            }
        }
    }

    /**
     * Removes the last segment: "/a/b/c" splits into "", "a", "b", "c", the first three are joined
     * as "/a/b/" and trimmed to "/a/b". "/a" gives "", null or "/" give null, a path with no "/"
     * gives "/", and a path ending in a Desktop folder matching either case-insensitive pattern
     * also gives "/".
     */
    private String getParentPath() {

        if (currentPath == null || currentPath.equals("/")) {
            return null;
        }
        String workPath = null;
        if (!TextUtils.isEmpty(currentPath)) {
            if (currentPath.indexOf("/") < 0) {
                workPath = "/";
            } else {
                Pattern pattern = Pattern.compile("C:/Users/.+/Desktop$", Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(currentPath);

                Pattern pattern1 = Pattern.compile("C:/Documents and Settings/.+/桌面$", Pattern.CASE_INSENSITIVE);
                Matcher matcher1 = pattern1.matcher(currentPath);

                if (matcher.find() || matcher1.find()) {
                    workPath = "/";
                } else {
                    String[] paths = currentPath.split("/");
                    workPath = "";
                    for (int i = 0; i < paths.length - 1; i++) {
                        workPath = workPath.concat(paths[i] + "/");
                    }
                    if (!TextUtils.isEmpty(workPath)) {
                        workPath = workPath.substring(0, workPath.length() - 1);
                    }
                }
            }
        } else {
            workPath = "";
        }
        return workPath;
    }

    public static void showSelectPanel(SelectPhonePathActivity activity) {
        activity.showSelectPanel();
    }

    private void showSelectPanel() {
        // The isShown checks keep the slide animation from replaying when the panel is already in
        // the requested state.
        if (!selectPanel.isShown()) {
            selectPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.domo_slide_down_in));
            selectPanel.setVisibility(View.VISIBLE);
        }
    }

    public static void hideSelectPanel(SelectPhonePathActivity activity) {
        activity.hideSelectPanel();
    }

    private void hideSelectPanel() {
        if (selectPanel.isShown()) {
            selectPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.domo_slide_down_out));
            selectPanel.setVisibility(View.GONE);
        }
    }
}
