package unnamed;

import java.util.List;

/**
 * 功能：Local页面FileFragment列表接口类
 */

public interface ShareListView {
    /**
     * 加载item
     *
     * @param refresh 是否强制刷新
     * @return 列表
     */
    List loadItems(boolean refresh);

    /**
     * 显示item列表
     *
     * @param records Item列表
     */
    void showItems(List records);

    /**
     * 刷新item列表
     */
    void refresh();

    /**
     * 设置传输监听器
     *
     * @param listener 监听器
     */
    void setTransferListener(UploadItem listener);

    /**
     * item Bitmap（截图）进度监听器
     *
     * @param listener Item的bitmap下载监听器
     */
    void setProgressListener(ProgressListener listener);
}
