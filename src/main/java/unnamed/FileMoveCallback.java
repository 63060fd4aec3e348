/*
 * Receives the result of a move: a directory path and file entries, or an error message.
 */
package unnamed;

import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

public interface FileMoveCallback
{
    void onSuccess(String curWatchDir, ArrayList<FileInfo> fileInfos);
    void onError(String errMsg);
}
