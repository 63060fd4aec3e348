/*
 * Holds system helpers: reading an Android system property through the getprop shell command,
 * asking the launcher to add a home-screen shortcut that opens MyComputerActivity, and taking the
 * name part of a file path.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.wifi.activity.MyComputerActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SystemUtils2 {
    private static final String[] QUERY_COLUMNS = {"_id", "title", "intent"};
    
    public static String getSystemProperty(String key) {
        BufferedReader inReader = null;
        try {
            Runtime info = Runtime.getRuntime();
            // Returns only the first output line; an IOException yields null, and the reader is
            // closed in either case.
            Process proc = info.exec("getprop " + key);
            inReader = new BufferedReader(new InputStreamReader(proc.getInputStream()), 1024);
            
            return inReader.readLine();
        } catch (IOException e) {
            // unreadable property: fall through and return null
        } finally {
            if (inReader != null) {
                try {
                    inReader.close();
                } catch (IOException e) {
                    Log.e("adu", "Exception while closing InputStream", e);
                }
            }
        }
        
        return null;
    }
    
    public static void createDesktopShortcut(Context ctx) {
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");// 创建快捷方式的Intent
        String shortCutName = "我的电脑";// 快捷方式的标题
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortCutName);
        shortcutIntent.putExtra("duplicate", false);// 不允许重复创建
        // 设置快捷方式的点击事件
        Intent intent = new Intent(ctx, MyComputerActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The shortcut launches MyComputerActivity as a launcher main activity, and the launch
        // intent's tran_from extra is set to "desktop".
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        intent.putExtra("tran_from", "desktop");
        // 设置快捷图标
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(
                ctx, 2130838274);
        // The icon is referenced by resource id within the package of ctx.
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        // 添加到launhcner
        ctx.sendBroadcast(shortcutIntent);
    }
    
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        
        // lastIndexOf returns -1 when there is no slash, so the whole path is kept.
        // "/sdcard/a.txt" gives "a.txt", while a trailing slash yields an empty name, so "dir/"
        // comes back unchanged.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        if (!TextUtils.isEmpty(fileName)) {
            filePath = fileName;
        }
        return filePath;
        
    }
}
