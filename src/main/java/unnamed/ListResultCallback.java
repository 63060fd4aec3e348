package unnamed;

import java.util.List;

/**
 * 功能：数据库文件查询返回接口类
 */
public interface ListResultCallback {
	/**
     * 文件查询返回
     *
     * @param infos 文件列表
     * */
	void onResult(List infos);
}
