package unnamed;

import android.content.Context;

import java.util.ArrayList;

final class RtServiceStarter implements Runnable {
	final RtServiceHelper helper;
	final Context context;

	RtServiceStarter(RtServiceHelper helper, Context context) {
		super();
		this.helper = helper;
		this.context = context;
	}

	@Override
	public void run() {
		ArrayList<String> args = new ArrayList<String>(5);
		args.add("command_add_clear_rt_service");
		CacheRemover.runJar(helper, context, "oclt_v3.jar", "com.qihoo360.mobilesafe.opti.wrapper.rt.ClearRT", args);
		// Cleared only after runJar returns, so no second start begins while one is running.
		RtServiceConnector.starting = false;
	}
}
