/*
 * Loads an encrypted INI asset, o_c_tcw.dat, once in the constructor and answers per-package
 * lookups in its appSysCache section. loadConfig decrypts the stream with a key derived from the
 * context and parses it into IniProperties. getAppSysCache reads from those properties.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.qihoo360.mobilesafe.opti.processclear.dex.IniProperties;

import java.io.InputStream;

public class SysCacheConfig {

    private static final String tag = SysCacheConfig.class.getSimpleName();
    private final String configFileName = "o_c_tcw.dat";
    private IniProperties iniProperties;
    private final Context context;
    private final PackageManager packageManager;

    public SysCacheConfig(Context context) {
        this.context = context;
        packageManager = this.context.getPackageManager();
        loadConfig();
    }

    /**
     * Returns the integer stored under the package name in section appSysCache. It returns 0 when
     * the config was not loaded, the key is missing or the value is not an integer.
     */
    public int getAppSysCache(String packageName) {
        int defaultValue = 0;
        if(iniProperties != null) {
            try {
                String valuePtr = iniProperties.getValue("appSysCache", packageName);
                if(valuePtr != null) {
                    return Integer.parseInt(valuePtr);
                }
            }catch(Exception unused) {}
        }

        return defaultValue;
    }

    /**
     * If the asset is absent, or decryption fails before the properties object is created,
     * iniProperties stays null and every lookup returns 0. Failures are otherwise swallowed, and
     * the stream is closed on each path.
     */
    private void loadConfig() {
        InputStream inputStream = AssetOpener.open(context, "o_c_tcw.dat");
        if (inputStream != null) {
            try {
                inputStream = ConfigStreamUtils.decrypt(inputStream, ConfigStreamUtils.getKey(context));
                this.iniProperties = new IniProperties();
                this.iniProperties.load(inputStream);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception th) {
                    }
                }
            } catch (Exception e) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception th2) {
                    }
                }
            } catch (Throwable th3) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception th4) {
                    }
                }
                throw th3;
            }
        }
    }
}
