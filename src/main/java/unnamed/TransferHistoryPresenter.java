/*
 * Turns an incoming intent into stored transfer records. handleIntent reports a usage event, then
 * reads a type of "file" or "text" along with content and size extras. A file request is accepted
 * only if enough free space would remain. It is then stored as a category plus file rows, and each
 * file is downloaded with a TransferUploadCallback that updates the rows and refreshes the view. A
 * text request is stored as a category plus one text row, and the view is refreshed at once.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.wifi.lumo.LumoData;
import com.qihoo.wifi.until.SDCardUtils;
import com.qihoo360.mobilesafe.opti.utils.QDASUtils;

import java.util.ArrayList;
import java.util.List;

public class TransferHistoryPresenter implements IntentHandler {

    private final String tag = "TransferHistoryActivityPresenter";

    Context context;
    RefreshListener view;

    private final String typeKey = "type";
    private final String contentKey = "content";
    private final String sizeKey = "size";
    private final String fileKey = "file";
    private final String textKey = "text";

    public TransferHistoryPresenter(Context context, RefreshListener view) {

        this.context = context;
        this.view = view;
    }


    @Override
    public void handleIntent(Intent intent) {
        // The report is sent before the intent is checked, so rejected intents are counted too.
        QDASUtils.report(context, QDASUtils.FUNC_LIST.USE_TRANSFER_FAST.value);

        handleIntent2(intent);

    }


    private void handleIntent2(Intent intent) {
        // With a null intent these defaults stand, so the file branch runs with empty content and
        // size 0.
        String type = fileKey;
        String content = "";
        long size = 0;

        if (intent != null) {

            type = intent.getStringExtra(typeKey);
            // Any type other than exactly "file" or "text", including null or empty, ends handling
            // here and stores nothing.
            if (TextUtils.isEmpty(type) || !(fileKey.equals(type) || textKey.equals(type))) {
                Log.d(tag, "error paramters when start PushMsgDialogActivity");
                return;
            } else {
                content = intent.getStringExtra(contentKey);
                size = intent.getLongExtra(sizeKey, 0);
                Log.d(tag, "type = " + type);
            }

        }

        if (fileKey.equals(type)) {
            String rootPath = DownloadPathManager.getInstance().getRootDir();
            String root = rootPath + "/abc";

            long asize = SDCardUtils.getAvailableSize(context, root);
            Log.d(tag, "asize = " + asize + " size = " + size);
            // at least 1 MB must remain free after the download
            if (asize > size && ((asize - size) >= 1048576L)) {

                FileContent fileContent = new FileContent(content, size, "", false);
                LumoContent lumoContent = new LumoContent(fileContent);
                List<LumoContent> file = new ArrayList<>();
                file.add(lumoContent);

                LumoData.Description description = new LumoData.Description("label", fileKey);

                uploadFiles(file, description);
            } else {
                Toast.makeText(context, "手机空间不足，无法下载", Toast.LENGTH_LONG).show();
            }


        } else if (textKey.equals(type)) {
            LumoContent lumoContent = new LumoContent(content);
            List<LumoContent> file = new ArrayList<>();
            file.add(lumoContent);

            LumoData.Description description = new LumoData.Description("label", textKey);
            saveTextRecords(file, description);

            // The text rows are saved synchronously, so the view can refresh now. The file branch
            // instead refreshes from TransferUploadCallback after every download has reported
            // back.
            view.refresh();
        }
    }


    /**
     * Stores one category row, then bulk-inserts a file row for each non-hidden file and starts
     * one download per row. Hidden files get neither a row nor a download. Any description type
     * other than "file" does nothing.
     */
    private void uploadFiles(final List<LumoContent> file, final LumoData.Description desc) {


        if (fileKey.equals(desc.getMimeTypes())) {
            TransferCategoryData du_right = new TransferCategoryData();

            du_right.setName(desc.getMimeTypes().toString());

            // The loop below reads du_right.getId(), so the category is inserted first to obtain
            // its id.
            DaoManager.getSession().getCategoryDao().insert(du_right);
            final List<TransferFileData> fileList = new ArrayList<>();
            for (int i = 0; i < file.size(); i++) {
                FileContent f = file.get(i).getFile();
                if (!f.isHidden()) {

                    // The row's name holds the remote URL built from the API base and the encoded
                    // file path, and its path holds the file title. TransferUploadCallback may
                    // later overwrite the path with the string the download reports.
                    String path = WatchServiceMgr.getInstance().getLumo().api() + "/pc/" + UrlUtil.encodeUrl(f.getPath());
                    TransferFileData du_upload = new TransferFileData();

                    du_upload.setType(f.getType());
                    du_upload.setSize(f.getSize());
                    du_upload.setPath(f.getTitle());
                    du_upload.setName(path);
                    du_upload.setTimestamp(System.currentTimeMillis());
                    du_upload.setCategoryId(du_right.getId());
                    fileList.add(du_upload);
                }

            }
            // All file rows are written in one transaction before any download starts, so each
            // callback finds a stored row to update or delete.
            DaoManager.getSession().getFileDao().insertInTx(fileList);

            // Clears the category's cached file list so the next read picks up the rows just
            // inserted.
            du_right.resetFiles();

            // A one-element array serves as a mutable counter shared by every callback in this
            // batch. An empty fileList starts no download, so no refresh follows.
            final int[] count = new int[]{0};

            for (TransferFileData file1 : fileList) {
                DownloadManager.getInstance().download2(file1.getName(), false,
                        new TransferUploadCallback(this, file1,
                                du_right, count,
                                fileList));
            }

        }
    }


    /**
     * Saves each content's text as a text row under a newly inserted category, all stamped with
     * the current time. Any description type other than "text" does nothing.
     */
    private void saveTextRecords(final List<LumoContent> file, final LumoData.Description desc) {
        if (textKey.equals(desc.getMimeTypes())) {
            TransferCategoryData du_history = new TransferCategoryData();

            du_history.setName(desc.getMimeTypes().toString());

            DaoManager.getSession().getCategoryDao().insert(du_history);

            final List<TransferTextData> textList = new ArrayList<>();

            for (int i = 0; i < file.size(); i++) {
                LumoContent content = file.get(i);
                TransferTextData du_upload = new TransferTextData();

                du_upload.setText(content.getText().toString());
                du_upload.setTimestamp(System.currentTimeMillis());
                du_upload.setCategoryId(du_history.getId());
                textList.add(du_upload);


            }
            DaoManager.getSession().getTextDao().insertInTx(textList);

            du_history.resetTexts();
        }
    }
}
