package unnamed;

/**
 * 功能：进度监听器接口类
 */
public interface ProgressListener {
    /**
     * 开始监听
     *
     * @param url URL
     * */
	void onStart(String url);

    /**
     * 监听中
     *
     * @param url URL
     * @param progress 当前进度
     * */
	void onProgress(String url, float progress);

    /**
     * 完成
     *
     * @param url URL
     * */
	void onComplete(String url);

    /**
     * 失败
     *
     * @param url URL
     * */
	void onFailure(String url);
}
