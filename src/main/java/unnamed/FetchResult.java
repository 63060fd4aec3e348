package unnamed;

/**
 * 一次网络请求+解密后的结果：HTTP 状态、错误码、服务端响应体。
 */
public class FetchResult {
	public int httpStatus;  // HTTP 状态码或超时时的负值标记
	public int elapsedMs;   // 耗时毫秒数
	public int resultCode;  // 0 成功，-1000 请求失败，-101/-102 本地错误
	public byte[] data;     // 解密解压后的响应数据
	public int dataSize;    // data 长度

	public FetchResult() {
		this.httpStatus = 500;
	}
}
