/*
 * Small helpers for file lists. They give human-readable sizes and speeds, test extensions against
 * the lists in FileTypes, and check for any live network. formatSizeText and both speed formatters
 * step up by factors of 1024 and keep one decimal. The extension tests look only at the text after
 * the last dot.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.model.FileInfo;

import java.text.DecimalFormat;

public class FileUtils {
    /**
     * Size suffixes, indexed by how many times formatSizeText divided by 1024.
     */
    public static String[] units;
    public static int[] icons;

    static {
        String[] units_tmp = new String[5];
        units_tmp[0] = "B";
        units_tmp[1] = "K";
        units_tmp[2] = "M";
        units_tmp[3] = "G";
        units_tmp[4] = "T";
        FileUtils.units = units_tmp;
        FileUtils.icons = new int[]{2130837839, 2130837848, 2130837843, 2130837847, 2130837845, 2130837846};
    }

    public FileUtils() {
        super();
    }

    /**
     * Mode 1 returns a localized string from resources, with a separate one for zero; any other
     * mode returns a number followed by a unit letter.
     */
    public static String formatSizeText(int mode, long size) {
        if(mode == 1) {
            if(size == 0L) {
                Context appContext = WifiApp.getContext();
                return appContext.getString(2131296371);
            }
            Context appContext = WifiApp.getContext();
            return appContext.getString(2131296417, new Object[]{Long.valueOf(size)});
        }
        int index = 0;
        // Divides by 1024 until the value is below 1024. For example, 1536 gives 1.5 at index 1,
        // so "1.5K", while 1000 stays at index 0 and gives "1000.0B".
        float value = ((float)size);
        String sizeStr = String.valueOf(value);
        if(value >= 1024f) {
            while(index < FileUtils.units.length) {
                if(value < 1024f) {
                    break;
                }

                value /= 1024f;
                ++index;
            }

            sizeStr = String.valueOf(value);
        }

        int dotIndex = sizeStr.indexOf(".");
        if(dotIndex > 0) {
            // Keeps one digit after the dot by cutting, not rounding, so 1.99 shows as "1.9".
            sizeStr = sizeStr.substring(0, dotIndex + 2);
        }

        return sizeStr + FileUtils.units[index];
    }

    public static int getFileType(FileInfo file_info) {
        return FileTypes.getFileIcon(file_info);
    }

    /**
     * True only when the extension after the last dot matches an entry of
     * FileTypes.imageExtensions, ignoring case. A name without a dot returns false, and "a.tar.gz"
     * is tested as "gz".
     */
    public static boolean isDocumentFile(String fileName) {
        boolean result = false;
        int dotIndex = fileName.lastIndexOf(".");
        if(dotIndex < 0) {
            return false;
        }

        String extension = fileName.substring(dotIndex + 1, fileName.length());
        int i;
        for(i = 0; i < FileTypes.imageExtensions.length; ++i) {
            if(FileTypes.imageExtensions[i].equalsIgnoreCase(extension)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Same test as isDocumentFile, but against FileTypes.videoExtensions.
     */
    public static boolean isMediaFile(String fileName) {
        boolean result = false;
        int dotIndex = fileName.lastIndexOf(".");
        if(dotIndex < 0) {
            return false;
        }

        String extension = fileName.substring(dotIndex + 1, fileName.length());
        int i;
        for(i = 0; i < FileTypes.videoExtensions.length; ++i) {
            if(FileTypes.videoExtensions[i].equalsIgnoreCase(extension)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * True as soon as any network reported by getAllNetworkInfo is connected or connecting. A
     * missing service, a null array or any thrown error gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                connected = false;
            } else {
                NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                if (networkInfos != null) {
                    int length = networkInfos.length;
                    int i = 0;
                    while (i < length) {
                        if (!networkInfos[i].isConnectedOrConnecting()) {
                            i++;
                        } else {
                            return true;
                        }
                    }
                    connected = false;
                } else {
                    connected = false;
                }
            }
        } catch (Throwable th) {
        }
        return connected;
    }

    /**
     * Takes bytes per second. 0 gives "0KB/s" and values below 1024 stay in B/s. Each higher tier
     * divides by 1024 and keeps one decimal, so 1536 gives "1.5 KB/s"; 1024 GB/s or more returns
     * an empty string.
     */
    public static String formatSpeed(float speed) {
        DecimalFormat format1;
        double tmp;
        format1 = new DecimalFormat("0.0");
        DecimalFormat format2 = new DecimalFormat(" ");
        String speedStr = "";
        if (speed == 0.0f) {
            speedStr = "0KB/s";
        } else if (speed < 1024.0f) {
            speedStr = format2.format((double) speed) + " B/s";
        } else if ((tmp = (double) speed / 1024.0d) < 1024.0d) {
            speedStr = format1.format(tmp) + " KB/s";
        } else if ((tmp /= 1024.0d) < 1024.0d) {
            speedStr = format1.format(tmp) + " MB/s";
        } else if ((tmp /= 1024.0d) < 1024.0d) {
            speedStr = format1.format(tmp) + " GB/s";
        }
        return speedStr;
    }

    /**
     * Same as formatSpeed, but the input is taken as KB/s, one tier up. 1536 gives "1.5 MB/s", and
     * 1024 GB/s or more returns an empty string.
     */
    public static String formatSpeedCompact(float speed) {
        DecimalFormat format1;
        double tmp;
        format1 = new DecimalFormat("0.0");
        DecimalFormat format2 = new DecimalFormat(" ");
        String speedStr = "";
        if (speed == 0.0f) {
            speedStr = "0KB/s";
        } else if (speed < 1024.0f) {
            speedStr = format2.format((double) speed) + " KB/s";
        } else if ((tmp = (double) speed / 1024.0d) < 1024.0d) {
            speedStr = format1.format(tmp) + " MB/s";
        } else if ((tmp /= 1024.0d) < 1024.0d) {
            speedStr = format1.format(tmp) + " GB/s";
        }
        return speedStr;
    }
}
