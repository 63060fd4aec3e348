package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the engine's helper jar (from the files folder) through the root helper service, and
 * removes app caches through it.
 */
public class CacheRemover {

    /** Runs className from jarName with args through the helper; false when the jar is absent or the run fails. */
    public static boolean execJar(RtServiceHelper helper, Context context, String jarName, String className, List args) {
        File jar = new File(context.getFilesDir(), jarName);
        if (!jar.isFile())
            return false;
        StringBuilder cmd = new StringBuilder("CLASSPATH=").append(jar.getAbsolutePath())
                .append(" app_process /system/bin ").append(className);
        for (Object a : args)
            cmd.append(' ').append(a);
        ArrayList<String> shArgs = new ArrayList<String>(2);
        shArgs.add("-c");
        shArgs.add(cmd.toString());
        return helper.execSucceeds(context, "sh", shArgs, 30000L);
    }

    /** Same as execJar. */
    public static boolean runJar(RtServiceHelper helper, Context context, String jarName, String className, List args) {
        return execJar(helper, context, jarName, className, args);
    }

    /** Deletes the cache folders of the given packages through the helper. */
    public static void removeAll(RtServiceHelper helper, Context context, List packageNames) {
        for (Object pkg : packageNames) {
            ArrayList<String> args = new ArrayList<String>(2);
            args.add("-c");
            args.add("rm -rf /data/data/" + pkg + "/cache/*");
            helper.execSucceeds(context, "sh", args, 5000L);
        }
    }
}
