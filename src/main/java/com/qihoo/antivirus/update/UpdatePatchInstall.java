/*
 * Applies a patch file to an old file to produce a new file through a native routine, loading the
 * native library on the first call only. It returns -2 if that load fails, and otherwise the
 * native result.
 */
package com.qihoo.antivirus.update;

import android.content.Context;

import unnamed.PatchUtils;

public class UpdatePatchInstall
{
    private static boolean patchLoaded = false;

    private native static long patch(int version, String old, String newfile,
            String patch);

    public static long installPatch(Context context, String oldPath,
            String newPath, String patchPath)
    {
        if (!patchLoaded)
        {
            if (!PatchUtils.loadLibrary(context, "patch-1.0.1"))
            {
                return -2;
            }
            patchLoaded = true;
        }

        return patch(0, oldPath, newPath, patchPath);
    }
}
