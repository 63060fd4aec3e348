/*
 * Loads key/value settings from the bundled config.ini asset once, at construction, and serves
 * lookups with a caller-supplied default. If the asset cannot be opened, properties stay empty and
 * every lookup returns its default.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.opti.processclear.dex.IniProperties;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class IniConfig {
	private final IniProperties properties = new IniProperties();
	private final Context context;
	private String cached = null;

	public IniConfig(Context c) {
		context = c;
		InputStream is = null;
		try {
			is = NetworkUtil.openAsset(context, "config.ini");
		} catch (Exception e) {
		}
		if (is != null) {
			try {
				properties.load(is);
			} catch (IOException e) {
			} finally {
				NetworkUtil.closeQuietly((Closeable) is);
			}
		}
	}

	public String getProperty(String key, String defValue) {
		return properties.getProperty(key, defValue);
	}
}
