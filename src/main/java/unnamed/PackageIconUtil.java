/*
 * Helpers for package files and bitmaps. loadApkIcon reads the icon of an APK at a file path
 * through hidden framework classes reached by reflection. PackageParser parses the archive to get
 * its ApplicationInfo. A fresh AssetManager pointed at the archive backs a Resources object that
 * resolves the icon id. Any failure, including a missing hidden member, is printed and yields
 * null. saveBitmapAsJpeg writes a bitmap to a file.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PackageIconUtil {
    public static Drawable loadApkIcon(Context context, String path) {
        try {
            Class packageParserCls = Class.forName("android.content.pm.PackageParser");
            Constructor packageParserConstructor = packageParserCls.getConstructor(new Class[]{String.class});
            Object packageParser = packageParserConstructor.newInstance(new Object[]{path});
            DisplayMetrics displayMetrics = new DisplayMetrics();
            displayMetrics.setToDefaults();
            File sourceFile = new File(path);
            // Looks up the four-argument parsePackage(File, String, DisplayMetrics, int) and calls
            // it with flags 0. Where that signature does not exist, the lookup throws and the
            // method returns null.
            Method pkgParser_parsePackageMtd = packageParserCls.getDeclaredMethod("parsePackage", new Class[]{File.class, String.class, DisplayMetrics.class, Integer.TYPE});
            Object pkgParserPkg = pkgParser_parsePackageMtd.invoke(packageParser, new Object[]{sourceFile, path, displayMetrics, Integer.valueOf(0)});
            Field appInfoFld = pkgParserPkg.getClass().getDeclaredField("applicationInfo");
            ApplicationInfo info = (ApplicationInfo) appInfoFld.get(pkgParserPkg);

            Class assetMagCls = Class.forName("android.content.res.AssetManager");
            Object assetMag = assetMagCls.newInstance();
            Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod("addAssetPath", new Class[]{String.class});
            // The archive path must be added to the asset manager before the Resources object is
            // built on it, so that icon ids resolve against the APK's own resources.
            assetMag_addAssetPathMtd.invoke(assetMag, new Object[]{path});
            Resources res = context.getResources();
            // The new Resources takes the app's display metrics and configuration, so the icon
            // variant is chosen for the current screen.
            Constructor resCons = Resources.class.getConstructor(new Class[]{assetMag.getClass(), res.getDisplayMetrics().getClass(), res.getConfiguration().getClass()});
            Resources resources = (Resources) resCons.newInstance(new Object[]{assetMag, res.getDisplayMetrics(), res.getConfiguration()});
            Drawable icon = null;
            // An icon id of 0 means none is declared, and the method returns null without a
            // lookup.
            if (info != null && info.icon != 0)
                icon = resources.getDrawable(info.icon);
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes a JPEG at quality 99, replacing any file at path. The stream is closed in finally
     * even if compress or flush throws, and IOException goes to the caller.
     */
    public static void saveBitmapAsJpeg(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        OutputStream output = new BufferedOutputStream(new FileOutputStream(file));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, output);
            output.flush();
        } finally {
            output.close();
        }
    }
}
