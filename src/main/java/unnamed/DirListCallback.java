/*
 * Receives a directory listing's path and file entries, or an error message.
 */
package unnamed;

import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

public interface DirListCallback
{
    void onSuccess(String currentPath, ArrayList<FileInfo> fileInfos);
    void onError(String msg);
}
