package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.wifi.dbmodel.TransferCategoryDataDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the downloads kept in the transfer history (the file rows that DownloadManager fills) and,
 * between start and stop, passes DownloadManager's progress to its listener.
 */
public class FileRecordLoader {
    private DownloadListener2 listener;

    public FileRecordLoader(Context context) {
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    /** Registers the listener with DownloadManager. */
    public void start() {
        DownloadManager.getInstance().addListener(listener);
    }

    public void stop() {
        DownloadManager.getInstance().removeListener(listener);
    }

    /**
     * The file rows of every history category with this name, newest first, as FileRecords.
     * Rows without a local path are left out. With show, each record's progress is set from the
     * bytes on disk against its size (as the history list does).
     */
    public ArrayList loadFiles(String category, boolean show) {
        ArrayList records = new ArrayList();
        List<TransferCategoryData> categories = DaoManager.getSession().getCategoryDao().queryBuilder()
                .where(TransferCategoryDataDao.Properties.Name.eq(category)).list();
        for (TransferCategoryData data : categories) {
            data.resetFiles();
            for (TransferFileData fileData : data.getFiles()) {
                FileRecord record = new FileRecord(fileData);
                if (TextUtils.isEmpty(record.getFilePath())) {
                    continue;
                }
                if (show) {
                    File file = new File(record.getFilePath());
                    record.setProgress(file.exists() && record.getSize() > 0 ? (int) (file.length() * 100 / record.getSize()) : 0);
                }
                records.add(record);
            }
        }
        Collections.sort(records);
        return records;
    }
}
