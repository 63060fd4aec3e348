/*
 * Acts on a tapped transfer-history item, picked by adapter position, according to its record
 * type. A URL record goes to an ACTION_VIEW intent, and a text record to the text viewer. An
 * unknown record goes to FileOpener with its thumbnail path. A file record either toggles its
 * download, with a list redraw, or opens the local file.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.qihoo.wifi.activity.TextViewActivity;
import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

import java.io.File;

public class TransferHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final BrowseTransferHistoryFragment fragment;

    public TransferHistoryItemClickListener(BrowseTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SortableItem item = (SortableItem) BrowseTransferHistoryFragment.getAdapter(fragment).getItem(position);
        if (item instanceof UrlRecord) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(((UrlRecord)item).getUrl()));
            // When no app can show the URL, the exception is logged and the tap has no effect.
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(BrowseTransferHistoryFragment.getLogTag(), "onItemClick() ", e);
            }
        } else if (item instanceof TextRecord) {
            TextViewActivity.start(fragment.getActivity(),((TextRecord)item).getText());
        } else if (item instanceof UnknownRecord) {
            FileOpener.open(fragment.getActivity(), ((UnknownRecord)item).getThumbnail());
        } else if (item instanceof FileRecord) {
            FileRecord fileRecord = (FileRecord) item;
            // A state below 100 toggles the download instead of opening the file. For example,
            // state 40 with a download running under that file name cancels it; otherwise
            // download3 starts one.
            if (fileRecord.getState() < 100) {
                if (DownloadManager.getInstance().isDownloading(fileRecord.getFileName())) {
                    DownloadManager.getInstance().cancel(fileRecord.getFileName());
                } else {
                    DownloadManager.getInstance().download3(fileRecord.getFileName(), true);
                }
                BrowseTransferHistoryFragment.getAdapter(fragment).notifyDataSetChanged();
            } else {
                // File types 3, 4 and 6, and any unlisted type, go to FileOpener with the file
                // path; type 5 goes to an image viewer instead.
                switch (fileRecord.getFileType()) {
                    case 3:
                    case 6:
                        FileOpener.open(fragment.getActivity(), fileRecord.getFilePath());
                        break;
                    case 4:
                        FileOpener.open(fragment.getActivity(), fileRecord.getFilePath());
                        break;
                    case 5:
                        File file = new File(fileRecord.getFilePath());
                        if (file.exists() && file.isFile()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "image/*");
                            fragment.startActivity(intent);
                        }
                        break;
                    default: //其他文件
                        FileOpener.open(fragment.getActivity(), fileRecord.getFilePath());
                        break;
                }
            }
        }
    }
}
