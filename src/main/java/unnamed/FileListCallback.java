/*
 * Receives a directory listing as its name plus entries, or an error text on failure.
 */
package unnamed;

import com.qihoo.wifi.model.FileInfo;

import java.util.List;

public interface FileListCallback {
    void onSuccess(String name, List<FileInfo> data);

    void onError(String errorInfo);
}
