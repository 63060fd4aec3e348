/*
 * Resolves a numeric channel id once per process and caches it in a static field. Sources are
 * tried in a fixed order: a stored preference, a value embedded in the installed package file, a
 * number in a bundled asset, and finally a constant. A value found in the package file or the
 * asset is written back to the preference, so later launches stop at the first step.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.DataInputStream;

public class ChannelIdProvider {
    private static int cachedCid = -1;
    private static int lastCid = -1;
    private static int defaultCid = 100107;

    /**
     * The lookup only runs while cachedCid is negative. Each source signals "not found" with -1.
     */
    public static int getChannelId(Context context) {
        if (cachedCid < 0) {
            int cid = readPrefCid(context);
            if (cid != -1) {
                cachedCid = cid;
                return cachedCid;
            }
            cid = ChannelIdReader.readChannelId(context);
            if (cid != -1) {
                savePrefCid(context, cid);
                cachedCid = cid;
                return cachedCid;
            }
            cid = readAssetCid(context);
            if (cid != -1) {
                savePrefCid(context, cid);
                cachedCid = cid;
                return cachedCid;
            }
            if (cachedCid == -1) {
                cachedCid = 100134;
            }
        }
        return cachedCid;
    }

    private static int readPrefCid(Context context) {
        return PrefsHelper2.getInt(context, "qh_cid", -1);
    }

    private static void savePrefCid(Context context, int cid) {
        PrefsHelper2.putInt(context, "qh_cid", cid);
    }

    /**
     * Reads the first line of the asset "cid.dat" as an integer. A missing asset, an empty file
     * (readLine returns null) or non-numeric text is swallowed and gives -1.
     */
    public static int readAssetCid(Context context) {
        int cid = -1;
        AssetManager assetManager = context.getAssets();
        DataInputStream in = null;
        try {
            in = new DataInputStream(assetManager.open("cid.dat"));
            cid = Integer.parseInt(in.readLine().trim());
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception closeException) {
                }
            }
        }
        return cid;
    }
}
