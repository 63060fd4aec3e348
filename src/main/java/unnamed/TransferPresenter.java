/*
 * Fetches the payload shared from the device's pc_shake.mo, then acts on the parsed LumoData by
 * its mime type. File and unknown items become a category row plus records and are then downloaded
 * one by one. Each download's callback counts results against the batch size before finishing the
 * view. Text and url items are stored without downloads, and folder items only show a message. The
 * view and context are package-private so that the listeners, save callbacks and runnables can
 * reach them, and the flow ends in view.onTransferFinished here or in those classes.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.lumo.LumoData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：传输页面Presenter，获取shake数据后按类型处理并保存
 */
public class TransferPresenter implements TransferPresenterContract {
    /**
     * Log tag, also read by both pc_shake listeners.
     */
    final String tag = "TransferActivityPresenter";
    /**
     * Used only as the default when the file_path preference is unset.
     */
    private final String saveDirectory = Environment.getExternalStorageDirectory().getPath() + "/SharedFiles/";  // 默认文件下载路径
    /**
     * Created once with the presenter and reused by every loadTransferData call.
     */
    private Response.Listener successListener = new LumoDataResponseListener(this);
    private Response.ErrorListener errorListener = new LumoDataErrorListener(this);
    TransferView view;  // TransferView接口对象
    Context context;  // 上下文

    public TransferPresenter(Context context, TransferView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 请求Lumo的/cgi/pc_shake.mo获取shake内容
     */
    @Override
    public void loadTransferData() {
        Log.d(tag, "try to get Lumo Data!");
        Lumo lumo = WatchServiceMgr.getInstance().getLumo();
        if (lumo == null) {
            // Without a device connection, nothing is requested, and the view is finished at once.
            Log.d(tag, "lumo is null! can't get transfer data!");
            view.onTransferFinished();
        } else {
            // Sends the client info body with the same builder settings as the directory loaders.
            BaseJsonRequest baseJsonRequest = new RequestBuilder()
                    .setPath(lumo.api() + "/cgi/pc_shake.mo")
                    .setBody(ClientInfoHeader.create(context, lumo).toString())
                    .setTimeoutMs(0)
                    .setListener(successListener)
                    .setErrorListener(errorListener)
                    .setKind(2)
                    .setSecure(true)
                    .build();
            VolleyQueues.getQueue(2).add(baseJsonRequest);
        }
    }

    /**
     * Called only from LumoDataResponseListener inside its try, so an exception here finishes the
     * view there.
     */
    final void handleLumoData(LumoData data) {  // 处理Lumo数据
        LumoData.Description des = data.getDescription();
        List<LumoContent> items = data.getItems();
        // A null mime type is compared as an empty string, which matches no branch and falls
        // through to saveOtherData.
        if ("file".equalsIgnoreCase(des.getMimeTypes() == null ? "" : des.getMimeTypes().toString())) {  // 若是file类型
            if (items != null) {  // 若取得文件列表不为空
                // j counts hidden items, and null entries are not counted. With 3 items of which 3
                // are hidden, j is 3 and equals the size; with 2 of 3 hidden, saving goes on and
                // saveFiles skips the hidden two.
                int j = 0;
                for (int i = 0; i < items.size(); i++) {  // 遍历文件
                    LumoContent content = items.get(i);  // 文件列表内容
                    if (content != null && content.getFile().isHidden()) {
                        j += 1;
                    }
                }
                // The j != 0 test keeps an empty list out of this branch, so it reaches saveFiles,
                // which finishes the view because it has nothing to save.
                if (j != 0 && j == items.size()) {  // 若全部文件都不可传输
                    Toast.makeText(context, R.string.transfer_error_folder_msg, Toast.LENGTH_SHORT).show();
                    view.onTransferFinished();
                    return;  // 结束
                }
            }
            // Checks for the preferred save directory before any row is written.
            if (!isSavePathReady()) {  // 判断文件下载路径是否存在
                Toast.makeText(context, R.string.transfer_error_path_msg, Toast.LENGTH_SHORT).show();
                view.onTransferFinished();
            } else {
                saveFiles(items, des);
            }

        } else if ("unknown".equalsIgnoreCase(des.getMimeTypes() == null ? "" : des.getMimeTypes().toString())) {  // 若是unknown类型
            if (!isSavePathReady()) {  // 判断文件下载路径是否存在
                Toast.makeText(context, R.string.transfer_error_path_msg, Toast.LENGTH_SHORT).show();
                view.onTransferFinished();
            } else {
                saveUnknownFiles(items, des);
            }

        } else if ("folder".equalsIgnoreCase(des.getMimeTypes() == null ? "" : des.getMimeTypes().toString())) {  // 若是folder类型
            // Also reached by desktop payloads, which toLumoData maps to folder.
            Toast.makeText(context, R.string.transfer_error_folder_msg, Toast.LENGTH_SHORT).show();
            view.onTransferFinished();
        } else {
            // Text, url and any other type are stored synchronously, so the view can finish right
            // after.
            saveOtherData(items, des);
            view.onTransferFinished();
        }
    }

    private void saveFiles(List<LumoContent> items, LumoData.Description des) {
        // Case-insensitive match, as in handleLumoData; any other value returns without saving.
        if ("file".equalsIgnoreCase(des.getMimeTypes() == null ? "" : des.getMimeTypes().toString())) {
            /**
             * 将name保存到TransferCategoryData类中
             */
            TransferCategoryData task = new TransferCategoryData();
            // The category is named by its mime type string, so it is file here.
            task.setName(des.getMimeTypes().toString());
            // The category is inserted before the loop reads task.getId() as each record's
            // category id.
            DaoManager.getSession().getCategoryDao().insert(task);
            /**
             * 将所有file的信息保存
             */
            List<TransferFileData> datas = new ArrayList<>();
            // A null item list skips the loop, which leaves datas empty.
            for (int i = 0; items != null && i < items.size(); i++) {  // 遍历文件
                LumoContent content = items.get(i);  // 文件item
                FileContent file = content.getFile();  // 文件内容
                // Hidden items are skipped, matching the count in handleLumoData, so they get no
                // row and no download.
                if (file.isHidden()) {
                    continue;
                }
                // The download URL is the device API root plus /pc/ and the encoded source path.
                String url = WatchServiceMgr.getInstance().getLumo().api() + "/pc/" + UrlUtil.encodeUrl(file.getPath());
                TransferFileData data = new TransferFileData();
                data.setType(file.getType());
                data.setSize(file.getSize());
                // The title goes into path and the URL into name; download2 below reads the URL
                // back from getName, and FileSaveCallback later overwrites path.
                data.setPath(file.getTitle());
                data.setName(url);
                // This timestamp becomes the FileRecord sort key.
                data.setTimestamp(System.currentTimeMillis());
                data.setCategoryId(task.getId());
                datas.add(data);
            }
            //将所有file记录保存
            DaoManager.getSession().getFileDao().insertInTx(datas);
            // No callback will run for an empty batch, so the view is finished here.
            if (datas.isEmpty()) {
                view.onTransferFinished();
            }

            // One-element array, so every callback in this batch raises the same count and can
            // compare it with datas.size().
            final int[] num = {0};
            //下载
            for (TransferFileData data : datas) {
                DownloadManager.getInstance().download2(data.getName(), false, new FileSaveCallback(this, data, task, num, datas));
            }
        }
    }


    /**
     * Does for unknown items what saveFiles does for files, storing rows through the unknown DAO
     * and downloading them with UnknownSaveCallback.
     */
    private void saveUnknownFiles(List<LumoContent> items, LumoData.Description des) {
        if ("unknown".equalsIgnoreCase(des.getMimeTypes() == null ? "" : des.getMimeTypes().toString())) {
            /**
             * 将name保存到TransferCategoryData类中
             */
            TransferCategoryData task = new TransferCategoryData();
            task.setName(des.getMimeTypes().toString());
            DaoManager.getSession().getCategoryDao().insert(task);
            /**
             * 将所有file的信息保存
             */
            List<TransferUnKnownData> datas = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                LumoContent content = items.get(i);
                LumoOther other = content.getExtra();
                // One item with an empty path stops the whole batch: the category row is already
                // inserted, but no record of this batch is inserted or downloaded.
                if (TextUtils.isEmpty(other.getPath())) {
                    view.onTransferFinished();
                    return;
                }
                String url = WatchServiceMgr.getInstance().getLumo().api() + "/pc/" + UrlUtil.encodeUrl(other.getPath());  //文件下载地址
                TransferUnKnownData data = new TransferUnKnownData();
                data.setName(other.getName());
                // Here the URL goes into path, and download2 below reads it from getPath; the
                // source path is kept as extension.
                data.setPath(url);  //文件Url路径
                data.setMime(other.getMime());
                data.setExtension(other.getPath());
                data.setSummary(other.getSummary());
                data.setTimestamp(System.currentTimeMillis());
                data.setCategoryId(task.getId());
                datas.add(data);
            }
            //将所有file记录保存
            DaoManager.getSession().getUnknownDao().insertInTx(datas);
            // Same as in saveFiles: an empty batch gets no callbacks, so the view is finished now.
            if (datas.isEmpty()) {
                view.onTransferFinished();
            }

            // Counter shared by this batch's UnknownSaveCallback instances.
            final int[] num = {0};
            //下载
            for (TransferUnKnownData data : datas) {
                DownloadManager.getInstance().download2(data.getPath(), false, new UnknownSaveCallback(this, data, task, num, datas));
            }
        }
    }

    private boolean isSavePathReady() {
        // Reads the file_path preference, with saveDirectory as the default, and returns true for
        // any existing path, whether file or directory.
        String path = PrefsUtil.getString2(context, "file_path", saveDirectory);
        File file = new File(path);
        return file.exists();
    }

    /**
     * Unlike handleLumoData, this compares the mime type object with case-sensitive equals; a type
     * that matches no branch saves nothing.
     */
    private void saveOtherData(List<LumoContent> items, LumoData.Description des) {
        Log.d(tag, "saveData() called with: items = [" + items + "], des = [" + des + "]");

        // Created for every call, but inserted only in the text and url branches.
        TransferCategoryData task = new TransferCategoryData();
        if ("folder".equals(des.getMimeTypes())) {
            // folder类型不保存

        } else if ("text".equals(des.getMimeTypes())) {
            // The category is inserted first, so task.getId() can be given to each text row.
            task.setName(des.getMimeTypes().toString());
            DaoManager.getSession().getCategoryDao().insert(task);

            List<TransferTextData> datas = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                LumoContent content = items.get(i);
                TransferTextData data = new TransferTextData();
                // The text content is stored as a String through toString.
                data.setText(content.getText().toString());
                data.setTimestamp(System.currentTimeMillis());
                data.setCategoryId(task.getId());
                datas.add(data);
            }
            DaoManager.getSession().getTextDao().insertInTx(datas);
            task.resetTexts();
        } else if ("url".equals(des.getMimeTypes())) {
            task.setName(des.getMimeTypes().toString());
            DaoManager.getSession().getCategoryDao().insert(task);

            List<TransferUrlData> datas = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                LumoContent content = items.get(i);
                UrlContent url = content.getUrl();
                TransferUrlData data = new TransferUrlData();
                data.setUrl(url.getUrl());
                data.setTitle(url.getTitle());
                // The URL summary is stored in the icon field, and UrlRecord reads it back from
                // getIcon as its summary.
                data.setIcon(url.getSummary());
                data.setTimestamp(System.currentTimeMillis());
                data.setCategoryId(task.getId());
                datas.add(data);
            }
            DaoManager.getSession().getUrlDao().insertInTx(datas);
            task.resetUrls();
        }

    }
}
