package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 主线程的Handler Poster
 */
public class UiPoster {

	private static final Handler handler = new UiHandler();

	/**
	 * 发送任务
	 *
	 * @param job 任务
	 */
	public static void post(Runnable job) {
		// Every job is delayed 16 ms and tagged with what 1000 for the handler.
		Message msg = new Message();
		msg.what = 1000;
		msg.obj = job;
		//延迟16ms, 约为1秒的60分之1
		handler.sendMessageDelayed(msg, 16);
	}
}
