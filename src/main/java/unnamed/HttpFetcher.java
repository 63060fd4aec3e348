/*
 * Performs one blocking fetch with a 15000 ms timeout and turns the outcome into a FetchResult
 * holding status, error code, elapsed time and body.
 */
package unnamed;

import android.content.Context;

public class HttpFetcher {

	/**
	 * 发送请求并返回响应数据，超时 15000ms。
	 */
	public static FetchResult fetchBytes(String url, Context context, byte[] param) {
		FetchResult result = new FetchResult();
		result.httpStatus = 500;
		result.resultCode = -1000;

		try {
			long startTime = System.currentTimeMillis();
			boolean[] isTimeOut = new boolean[1];
			byte[] data = RemoteFetcher.fetch(context, url, param, 15000, isTimeOut);
			long endTime = System.currentTimeMillis();
			result.elapsedMs = (int) (endTime - startTime);
			if (data != null) {
				result.httpStatus = 200;
				result.resultCode = 0;
				result.data = data;
				result.dataSize = result.data.length;
			} else if (isTimeOut[0]) {
				result.httpStatus = -10000;
				boolean isAvi = FileUtils3.isNetworkAvailable(context);
				if (isAvi) {
					result.httpStatus = -10001;
				}
			}
		} catch (Exception e) {
		}

		return result;
	}
}
