package unnamed;

import java.util.ArrayList;

/**
 * onComplete reports copied items and failed items as two separate lists.
 */
public interface CopyCallback {
    //文件拷贝进度
    void onProgress(int progress);

    //文件拷贝完成
    void onComplete(ArrayList<TransferRecord> copied, ArrayList<TransferRecord> error);

    /**
     * 文件拷贝出错
     *
     * @param id 错误类型
     */
    void onError(int id);
}
