/*
 * Lists the entries of one directory path and reports them to the FileListCallback set beforehand.
 */
package unnamed;

/**
 * 功能：文件管理器文件或目录列表接口类
 */
public interface DirectoryLoader {
    void setCallback(FileListCallback callback);

    void loadDirectory(String path);
}
