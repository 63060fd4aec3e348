package unnamed;

import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

/**
 * Both root-directory listeners report every failure through onFailure, with no detail.
 */
public interface DirectoryCallback {
    /**
     * 获取根目录
     * @param name 文件名称
     * @param data 文件文件夹列表
     */
    void onLoaded(String name, ArrayList<FileInfo> data);

    /**
     * 获取根目录失败
     */
    void onFailure();
}
