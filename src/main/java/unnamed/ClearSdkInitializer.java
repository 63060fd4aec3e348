/*
 * Sets up the cleaning SDK environment, then registers the module that Entry builds from the
 * context, function manager and authorization code.
 */
package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.qihoo360.plugin.clear.Entry;

public class ClearSdkInitializer {
	
	public static void init(Context context){
		ClearSDKUtils.setClearSDKEnv("", null);
		ClearSDKUtils.setClearModule(context,
				Entry.getModule(context, ClearSDKUtils.sFunctionManager,
						ClearSDKUtils.sSDKAuthorizationCode));
	}

}
