/*
 * Browses a directory tree served by a connected device, starting at the FileInfo passed to start
 * and walking down through DirListRequester listings. A bottom bar acts on the checked entries: it
 * downloads them, renames the first, moves them or deletes them, each through its own requester.
 * All four requesters get their callback objects and are started in onCreate, then stopped in
 * onDestroy. Results come back through separate callback, listener and handler classes, which
 * reach private state through the static accessors. Navigation shares current path, parent and
 * cached listings with FileBrowserState. Back walks upward until it reaches the opening root or
 * desktop directory, then leaves.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.view.RefreshListView;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo.wifi.lumo.LumoData;
import com.qihoo.wifi.lumo.LumoInfo;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.ActionConfirmClickListener;
import unnamed.BackPressClickListener;
import unnamed.BottomBar;
import unnamed.CancelDialogClickListener2;
import unnamed.ClientInfoHeader;
import unnamed.DaoManager;
import unnamed.DirListCallback;
import unnamed.DirListRequester;
import unnamed.DismissDialogClickListener2;
import unnamed.DownloadManager;
import unnamed.FileBrowserState;
import unnamed.FileContent;
import unnamed.FileDeleteCallback;
import unnamed.FileDeleteRequester;
import unnamed.FileItemActionListener;
import unnamed.FileItemClickListener2;
import unnamed.FileListAdapter2;
import unnamed.FileListHandler;
import unnamed.FileListLoadListener;
import unnamed.FileListPopulateThread;
import unnamed.FileLoadCallback;
import unnamed.FileMoveCallback;
import unnamed.FileMoveRequester;
import unnamed.FileNameConfirmClickListener;
import unnamed.FileOperationCallback;
import unnamed.FileOperationClickListener;
import unnamed.FileRenameCallback;
import unnamed.FileRenameRequester;
import unnamed.ListItemBinder;
import unnamed.LumoContent;
import unnamed.MoveCallback;
import unnamed.PathChangeListener;
import unnamed.PathUpdateCallback;
import unnamed.RenameCallback;
import unnamed.RefreshListener2;
import unnamed.SystemDiskWarningClickListener;
import unnamed.TouchDismissDialog;
import unnamed.TransferCategoryData;
import unnamed.TransferFileData;
import unnamed.UrlUtil;
import unnamed.WatchServiceMgr;

public class FileListActivity extends BaseActivity {
    private static final String CLASS_NAME = FileListActivity.class.getName();
    /**
     * Static, so one value is shared by all instances; each onCreate overwrites it from its own
     * intent.
     */
    public static boolean isSysDisk = false;
    /**
     * The directory being shown, written by enterDirectory and showDirectory and compared on back
     * press.
     */
    private String currentDir;
    public DirListRequester downloader;
    public RelativeLayout progressLayout;
    public TextView titleView;
    public TextView pathView;
    public RefreshListView fileListView;
    public FileListAdapter2 fileAdapter;
    FileRenameRequester renamer;
    FileMoveRequester mover;
    FileDeleteRequester deleter;
    View emptyView;
    private BottomBar titleBar;
    /**
     * Checked entries that are not type 1, collected by queueSelectedFiles; startBatchDownload
     * tests whether it has any.
     */
    public ArrayList pendingDownloads;
    public RelativeLayout contentLayout;
    /**
     * desktopDir stays "" unless the device info supplies desktop_dir; rootDir becomes the
     * starting path in onCreate.
     */
    private String desktopDir;
    private String rootDir;
    private Handler handler = new FileListHandler(this);
    public RefreshListener2 refreshListener = new FileListLoadListener(this);
    private View.OnClickListener clickListener = new FileOperationClickListener(this);
    /**
     * Written by callbacks through setLoading and cleared by enterDirectory after each listing
     * request.
     */
    private boolean loading = false;
    private DirListCallback downloadListener = new FileLoadCallback(this);
    private FileRenameCallback renameListener = new RenameCallback(this);
    private FileMoveCallback moveListener = new MoveCallback(this);
    private FileOperationCallback deleteListener = new FileDeleteCallback(this);
    View.OnClickListener actionClickListener = new SystemDiskWarningClickListener(this);
    AdapterView.OnItemClickListener itemClickListener = new FileItemClickListener2(this);
    PathChangeListener loadListener = new PathUpdateCallback(this);
    /**
     * Number of directory listings started by queueSelectedFiles that the callbacks have not yet
     * counted down.
     */
    private int downloadingCount = 0;
    private boolean isDesktopDir = false;

    public FileListActivity() {
        this.desktopDir = "";
        this.rootDir = "";
        this.pendingDownloads = new ArrayList();
    }

    // Accessors used by the listener and callback classes.
    public static String getMmsUrl(FileListActivity activity, String path) {
        return activity.buildMmsUrl(path);
    }

    public static void openActionDialog(FileListActivity activity) {
        activity.showActionDialog();
    }

    public static void handleLumoFiles(FileListActivity activity, List list, LumoData.Description description) {
        activity.saveLumoFiles(list, description);
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setLoading(FileListActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    public static int getDownloadingCount(FileListActivity activity) {
        return activity.downloadingCount;
    }

    public static void openDirectory(FileListActivity activity, String path) {
        activity.enterDirectory(path);
    }

    public static int decrementDownloadingCount(FileListActivity activity) {
        // Post-decrement, so the caller gets the old count: with 2 outstanding it returns 2 and
        // leaves 1.
        return activity.downloadingCount--;
    }

    public static Handler getHandler(FileListActivity activity) {
        return activity.handler;
    }

    public static boolean isLoading(FileListActivity activity) {
        return activity.loading;
    }

    public static String getCurrentDir(FileListActivity activity) {
        return activity.currentDir;
    }

    @Override // android.support.v4.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filelistview);
        this.pathView = (TextView) findViewById(R.id.path_view);
        this.titleView = (TextView) findViewById(R.id.frag_head_text);
        this.fileListView = (RefreshListView) findViewById(R.id.filelist_view);
        this.titleBar = new BottomBar(this, findViewById(R.id.frags_bottom_bar), "文件");
        this.titleBar.rootView.findViewById(R.id.operation_download).setOnClickListener(this.clickListener);
        this.titleBar.rootView.findViewById(R.id.operation_rename).setOnClickListener(this.clickListener);
        this.titleBar.rootView.findViewById(R.id.operation_move).setOnClickListener(this.clickListener);
        this.titleBar.rootView.findViewById(R.id.operation_delete).setOnClickListener(this.clickListener);
        Bundle extrasBundle = getIntent().getExtras();
        // Both extras are required: a missing "file" or "isSysDisk" throws here or at the unboxing
        // below. start always supplies both.
        FileInfo directoryItem = (FileInfo) extrasBundle.get("file");
        // The flag is read before the bar and adapter are set up, because both are configured from
        // it below.
        isSysDisk = ((Boolean) extrasBundle.get("isSysDisk")).booleanValue();
        if (isSysDisk) {
            this.titleBar.setPrimaryEnabled(false);
            this.titleBar.setTertiaryEnabled(false);
            this.titleBar.setSecondaryEnabled(false);
        }
        this.emptyView = findViewById(R.id.empty_view);
        ListItemBinder.bindIconWithTexts(this.emptyView, R.drawable.empty_resourcs_bg, "亲，这个文件夹是空的哦~", "");
        this.fileListView.setEmptyView(this.emptyView);
        this.progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
        this.contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        // FileBrowserState receives the same flag, so its desktop labelling follows system-disk
        // mode.
        FileBrowserState.setSuppressDesktopLabel(isSysDisk);
        this.downloader = new DirListRequester(this);
        // Each requester gets its callback before onStart, so results from the start onward reach
        // this activity.
        this.downloader.setCallback(this.downloadListener);
        this.downloader.onStart();
        this.renamer = new FileRenameRequester(this);
        this.renamer.setCallback(this.renameListener);
        this.renamer.onStart();
        this.mover = new FileMoveRequester(this);
        this.mover.setCallback(this.moveListener);
        this.mover.onStart();
        this.deleter = new FileDeleteRequester(this);
        this.deleter.setCallback(this.deleteListener);
        this.deleter.onStart();
        this.fileAdapter = new FileListAdapter2(this);
        this.fileAdapter.setSelectMode(isSysDisk);
        this.fileAdapter.setSelectionListener(this.titleBar);
        this.fileListView.setPullLoadEnable(false);
        this.fileListView.setAdapter(this.fileAdapter);
        this.fileListView.setOnItemClickListener(this.itemClickListener);
        this.fileListView.setListViewListener(this.refreshListener);
        LumoInfo deviceInfo = WatchServiceMgr.getInstance().getLumoInfo();
        // With no device info, desktopDir stays "", so isDesktopDir is true only when the starting
        // path is also "".
        if (deviceInfo != null) {
            this.desktopDir = deviceInfo.desktop_dir;
        }
        // For example, a desktop_dir of "/Desktop" and a starting path of "/Desktop" set
        // isDesktopDir, and back then leaves from that directory.
        this.isDesktopDir = directoryItem.path.equals(this.desktopDir);
        this.rootDir = directoryItem.path;
        // The first listing runs last, because enterDirectory uses contentLayout, progressLayout
        // and the downloader that are set up above.
        enterDirectory(directoryItem.path);
        this.pathView.setOnClickListener(new BackPressClickListener(this));
    }

    /**
     * Builds a dialog whose confirm and cancel views, looked up by raw resource id, each get a
     * listener holding this activity and the dialog.
     */
    private void showActionDialog() {
        View actionDialogBody = View.inflate(this, R.layout.import_dialog_body, null);
        TouchDismissDialog actionDialog = new TouchDismissDialog(this);
        actionDialog.setContentView(actionDialogBody);
        View view1 = actionDialogBody.findViewById(2131230885);
        view1.setOnClickListener(new ActionConfirmClickListener(this, actionDialog));
        View view2 = actionDialogBody.findViewById(2131230886);
        view2.setOnClickListener(new CancelDialogClickListener2(this, actionDialog));
        actionDialog.show();
    }

    /**
     * Walks the adapter's list by index, using the same index for isChecked. It returns a new list
     * in display order, which is empty when nothing is checked.
     */
    public ArrayList getSelectedFiles() {
        ArrayList allFiles = this.fileAdapter.getFiles();
        ArrayList selectedFiles = new ArrayList();
        int count = allFiles.size();
        for (int i = 0; i < count; i++) {
            if (this.fileAdapter.isChecked(i)) {
                FileInfo file = (FileInfo) allFiles.get(i);
                selectedFiles.add(file);
            }
        }
        return selectedFiles;
    }

    /**
     * Checked entries of type 1 are listed again through the downloader, raising downloadingCount
     * and showing progress. Other checked entries are appended to pendingDownloads. For example,
     * two type-1 entries and one plain entry leave the count at 2 and add one pending entry.
     */
    public void queueSelectedFiles() {
        ArrayList allFiles = this.fileAdapter.getFiles();
        int count = allFiles.size();
        for (int i = 0; i < count; i++) {
            if (this.fileAdapter.isChecked(i)) {
                FileInfo file = (FileInfo) allFiles.get(i);
                if (file.type == 1) {
                    this.downloadingCount++;
                    this.downloader.listDir(file.path);
                    this.progressLayout.setVisibility(View.VISIBLE);
                } else {
                    this.pendingDownloads.add(file);
                }
            }
        }
        // When no listing is outstanding, message 1 goes to the handler at once instead of waiting
        // for the listing callbacks.
        if (this.downloadingCount == 0) {
            this.handler.sendEmptyMessage(1);
        }
    }

    /**
     * The selection is cleared and the bar hidden whether or not anything is pending.
     */
    public void startBatchDownload() {
        if (this.pendingDownloads.size() > 0) {
            Toast.makeText(this, "开始下载...", Toast.LENGTH_SHORT).show();
            new FileListPopulateThread(this).start();
        } else {
            Toast.makeText(this, "没有需要下载的文件", Toast.LENGTH_SHORT).show();
        }
        this.fileAdapter.clearSelection();
        this.fileAdapter.notifyDataSetChanged();
        this.titleBar.hide();
    }

    /**
     * Handles only listings whose mime type is exactly "file". It stores one category row named
     * after that value and one file row per non-hidden entry, then starts one download per stored
     * row.
     */
    private void saveLumoFiles(List<LumoContent> lumoContents, LumoData.Description lumoDesc) {
        // The constant is on the left, so a null mime type fails the test instead of throwing.
        if ("file".equals(lumoDesc.getMimeTypes())) {
            TransferCategoryData cateData = new TransferCategoryData();
            cateData.setName(lumoDesc.getMimeTypes().toString());
            DaoManager.getSession().getCategoryDao().insert(cateData);
            List<TransferFileData> insertData = new ArrayList<>();
            for (int i = 0; i < lumoContents.size(); i++) {
                LumoContent lumoContent = lumoContents.get(i);
                FileContent fileContent = lumoContent.getFile();
                if (!fileContent.isHidden()) {
                    // Each download URL is the device API root plus "/pc/" plus the URL-encoded
                    // entry path, and it is stored as the row's name.
                    String downloadUrl = WatchServiceMgr.getInstance().getLumo().api() + "/pc/" + UrlUtil.encodeUrl(fileContent.getPath());
                    TransferFileData fileData = new TransferFileData();
                    fileData.setType(fileContent.getType());
                    fileData.setSize(fileContent.getSize());
                    fileData.setPath(fileContent.getTitle());
                    fileData.setName(downloadUrl);
                    fileData.setTimestamp(System.currentTimeMillis());
                    // The category is inserted before the loop so its id can be copied into every
                    // file row.
                    fileData.setCategoryId(cateData.getId());
                    insertData.add(fileData);
                }
            }
            // All rows are written in one transaction before any download starts; each download
            // gets a listener bound to its own row and the category.
            DaoManager.getSession().getFileDao().insertInTx(insertData);
            for (TransferFileData fData : insertData) {
                DownloadManager.getInstance().download2(fData.getName(), false, new FileItemActionListener(this, fData, cateData));
            }
        }
    }

    /**
     * Sends every selected path in one JSON array to the mover. With nothing selected no request
     * is made, but the bar is still hidden.
     */
    public void moveSelectedTo(String destPath) {
        ArrayList selFiles = getSelectedFiles();
        if (selFiles.size() > 0) {
            JSONArray ary = new JSONArray();
            int count = selFiles.size();
            for (int i = 0; i < count; i++) {
                FileInfo file = (FileInfo) selFiles.get(i);
                ary.put(file.path);
            }
            this.mover.moveFiles(ary, destPath);
            this.fileAdapter.clearSelection();
            this.fileAdapter.notifyDataSetChanged();
        }
        this.titleBar.hide();
    }

    /**
     * Only the first selected entry is renamed, even when several are checked.
     */
    public void renameSelected(String newName) {
        ArrayList selFiles = getSelectedFiles();
        if (selFiles.size() > 0) {
            FileInfo file = (FileInfo) selFiles.get(0);
            this.renamer.renameFile(file.path, newName);
            this.fileAdapter.clearSelection();
            this.fileAdapter.notifyDataSetChanged();
        }
        this.titleBar.hide();
    }

    public void showRenameDialog() {
        ArrayList selFiles = getSelectedFiles();
        // The text box is prefilled with the first selected entry's name, or left empty when
        // nothing is selected.
        String oldName = selFiles.size() > 0 ? ((FileInfo) selFiles.get(0)).name : "";
        View renameDialogBody = View.inflate(this, R.layout.file_rename_dialog_body, null);
        EditText textbox = (EditText) renameDialogBody.findViewById(R.id.edittext_view);
        textbox.setText(oldName);
        TouchDismissDialog renameDialog = new TouchDismissDialog(this);
        renameDialog.setContentView(renameDialogBody);
        View view1 = renameDialogBody.findViewById(2131230881);
        view1.setOnClickListener(new FileNameConfirmClickListener(this, textbox, renameDialog));
        View view2 = renameDialogBody.findViewById(2131230882);
        view2.setOnClickListener(new DismissDialogClickListener2(this, renameDialog));
        renameDialog.show();
    }

    /**
     * Unlike move and rename, this clears the selection and refreshes the list even when nothing
     * is selected.
     */
    public void deleteSelected() {
        ArrayList selFiles = getSelectedFiles();
        if (selFiles.size() > 0) {
            JSONArray ary = new JSONArray();
            int count = selFiles.size();
            for (int i = 0; i < count; i++) {
                FileInfo file = (FileInfo) selFiles.get(i);
                ary.put(file.path);
            }
            this.deleter.deleteFiles(ary);
        }
        this.fileAdapter.clearSelection();
        this.fileAdapter.notifyDataSetChanged();
        this.titleBar.hide();
    }

    /**
     * The URL has the form API root + "/mms/" + encoded path + "?UA=" + encoded client header
     * built for the current device connection.
     */
    private String buildMmsUrl(String path) {
        return WatchServiceMgr.getInstance().getLumo().api() + "/mms/" + UrlUtil.encodeUrl(path) + "?UA=" + UrlUtil.encodeUrl(ClientInfoHeader.create(getApplicationContext(), WatchServiceMgr.getInstance().getLumo()).toString());
    }

    @Override // android.support.v4.app.FragmentActivity, android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // The requesters are stopped after super.onDestroy, in the same order they were started.
        this.downloader.onStop();
        this.renamer.onStop();
        this.mover.onStop();
        this.deleter.onStop();
    }

    @Override // com.qihoo.wifi.base.BaseActivity
    protected void loadData() {
    }

    @Override // com.qihoo.wifi.base.BaseActivity
    protected void releaseData() {
    }

    @Override // com.qihoo.wifi.base.BaseActivity
    protected void onSupervisionOn() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override // com.qihoo.wifi.base.BaseActivity
    protected void onServerOn() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    /**
     * Unlike the other screens here, losing the network sends this one back to MainActivity,
     * because its listings depend on the connection.
     */
    @Override // com.qihoo.wifi.base.BaseActivity
    protected void onNetworkDisconnected() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    /**
     * Request 0: result 0 removes the returned "photos" paths from the list, and does nothing when
     * data is null. Results 1 and 2 reload FileBrowserState's current path. Request 3 moves the selection
     * to the returned "path".
     */
    @Override // android.support.v4.app.FragmentActivity, android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case 0:
                        if (data == null) {
                            return;
                        }
                        Bundle resultBundle = data.getExtras();
                        ArrayList<String> missingFiles = resultBundle.getStringArrayList("photos");
                        if (missingFiles != null) {
                            this.fileAdapter.removeMissing(missingFiles);
                            return;
                        }
                        return;
                    case 1:
                        enterDirectory(FileBrowserState.getCurrentPath());
                        return;
                    case 2:
                        enterDirectory(FileBrowserState.getCurrentPath());
                        return;
                    default:
                        return;
                }
            case 3:
                if (data != null) {
                    String path = data.getStringExtra("path");
                    if (path != null) {
                        moveSelectedTo(path);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.app.Activity
    public void finish() {
        super.finish();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // While the bar is visible, back re-sets the adapter with its own list instead of
        // navigating.
        if (this.titleBar.isVisible()) {
            ArrayList files = this.fileAdapter.getFiles();
            this.fileAdapter.setFiles(files);
            return;
        }
        // Leaves when the view is back at the opening directory or, when the screen opened on the
        // desktop, at the desktop. For example, a rootDir of "/a" with currentDir "/a" exits.
        if ((this.isDesktopDir && this.desktopDir.equals(this.currentDir)) || this.rootDir.equals(this.currentDir)) {
            super.onBackPressed();
            return;
        }
        String parent = FileBrowserState.getParentPath();
        // Without a known parent the activity is left.
        if (parent == null) {
            super.onBackPressed();
            return;
        }
        ArrayList parentFiles = FileBrowserState.getCachedFiles();
        // Cached parent entries are shown directly without a request; otherwise the parent is
        // listed again.
        if (parentFiles == null) {
            enterDirectory(parent);
        } else {
            showDirectory(parent, parentFiles);
        }
    }

    /**
     * Shows progress, records the path in FileBrowserState, where a failure is only printed, and
     * then requests the listing. The loading flag is cleared right after the request is sent, not
     * when it completes.
     */
    private void enterDirectory(String path) {
        this.contentLayout.setVisibility(View.GONE);
        this.progressLayout.setVisibility(View.VISIBLE);
        try {
            FileBrowserState.setCurrentPath(path, this.loadListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.currentDir = path;
        this.downloader.listDir(path);
        this.loading = false;
    }

    /**
     * Shows an already loaded listing with no request and no progress change; here an exception
     * from setCurrentPath propagates to the caller.
     */
    public void showDirectory(String path, ArrayList files) {
        this.currentDir = path;
        FileBrowserState.setCurrentPath(path, this.loadListener);
        this.fileAdapter.setFiles(files);
    }

    /**
     * Supplies both extras that onCreate unconditionally reads, the starting FileInfo as a
     * Parcelable and the system-disk flag.
     */
    public static void start(Context context, FileInfo fileinfo, boolean sysDisk) {
        Intent intent = new Intent();
        intent.setClass(context, FileListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("file", fileinfo);
        bundle.putBoolean("isSysDisk", sysDisk);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
