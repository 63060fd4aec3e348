package unnamed;

import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

/**
 * Told what PcFolderScanner found in one PC folder.
 */
public interface PcFolderListener {
    /** The folder's entries (files and sub-folders, type 1); empty when it could not be listed. */
    void onFolderScanned(String path, ArrayList<FileInfo> entries);
}
