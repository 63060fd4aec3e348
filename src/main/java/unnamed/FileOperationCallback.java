/*
 * Receives a file operation's result, with a path and file list, or an error message.
 */
package unnamed;

import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

public interface FileOperationCallback
{
    void onSuccess(String s, ArrayList<FileInfo> fileList);

    void onError(String s);
}
