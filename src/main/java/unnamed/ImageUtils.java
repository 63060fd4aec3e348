/*
 * Android image helpers. Thumbnail paths come from MediaStore queries. The EXIF orientation of a
 * file turns into a rotation in degrees, which rotateBitmap can apply. BitmapFactory decoding is
 * wrapped so failures return null. Every method turns errors into a fallback value rather than
 * throwing: "" for paths, 0 for rotation, the input bitmap or null for bitmaps.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

public class ImageUtils {

    /**
     * Returns the first column of the first mini-thumbnail row for the image id. The result is ""
     * when there is no row or the query throws.
     */
    public static String getImageThumbnailPath(Context context, long imageIdLong) {
        String result = "";
        Cursor cursor = null;

        try {
            String[] projection = { MediaStore.Images.Media.DATA };
            cursor = MediaStore.Images.Thumbnails.queryMiniThumbnail
                    (context.getContentResolver(), imageIdLong, MediaStore.Images.Thumbnails.MINI_KIND, projection);

            if (cursor != null && cursor.moveToNext()) {
                result = cursor.getString(0);
            }

        } catch (Exception e) {
            // 不做任何处理
        } finally {
            // Runs on success and failure alike, so the cursor is handed to CursorUtils.close on
            // every path.
            CursorUtils.close(cursor);
        }

        return result;
    }

    /**
     * Looks up thumbnails by VIDEO_ID with a bound selection argument. It takes the first matching
     * row's path, or "" when none matches or the query fails.
     */
    public static String getVideoThumbnailPath(Context context, long videoIdLong) {
        String path = "";
        Cursor cursor = null;
        try {
            String[] projection = { MediaStore.Video.Thumbnails.DATA };
            String[] selectionArgs = { String.valueOf(videoIdLong) };
            cursor = context.getContentResolver().query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Video.Thumbnails.VIDEO_ID + "=?", selectionArgs, null);

            if (cursor != null && cursor.moveToNext()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            // 不做任何处理
        } finally {
            CursorUtils.close(cursor);
        }
        return path;
    }

    /**
     * Rotates around the bitmap's centre with filtering. When a new bitmap is produced, the source
     * is recycled and must not be used by the caller afterwards. A rotation of 0, a null bitmap,
     * an OutOfMemoryError, or createBitmap returning the same instance all give back the input
     * unchanged.
     */
    public static Bitmap rotateBitmap(final Bitmap bitmap, final int rotation) {
        if (rotation != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            try {
                Bitmap dstBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (bitmap != dstBitmap) {
                    bitmap.recycle();
                    return dstBitmap;
                }
            } catch (OutOfMemoryError ex) {

            }
        }
        return bitmap;
    }

    /**
     * Only the 90, 180 and 270 orientation tags give a rotation. Undefined, normal and mirrored
     * orientations, a missing file, or any exception give 0.
     */
    public static int getExifRotation(String path) {
        int rotation = 0;
        try {
            if (new File(path).exists()) {
                ExifInterface exif = new ExifInterface(path);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90: {
                        rotation = 90;
                        break;
                    }
                    case ExifInterface.ORIENTATION_ROTATE_180: {
                        rotation = 180;
                        break;
                    }
                    case ExifInterface.ORIENTATION_ROTATE_270: {
                        rotation = 270;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rotation;
    }

    /**
     * Skips null and already-recycled bitmaps, so calling it twice on one bitmap is harmless.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                bitmap.recycle();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns null when decoding fails. That includes BitmapFactory's own null for undecodable
     * data and caught Exceptions or OutOfMemoryErrors, which are logged. Callers must check for
     * null.
     */
    public static Bitmap decodeFilePath(String path, BitmapFactory.Options opts) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
            Logger.logError("ImageUtils", "decodeBitmap error:" + e);
        } catch (OutOfMemoryError oom) {
            Logger.logError("ImageUtils", "decodeBitmap oom error:" + oom);
        }
        return bitmap;
    }

    /**
     * Same null-on-failure contract as decodeFilePath, applied to a resource id.
     */
    public static Bitmap decodeResourceId(Resources res, int id, BitmapFactory.Options opts) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(res, id, opts);
        } catch (Exception e) {
            Logger.logError("ImageUtils", "decodeBitmap error:" + e);
        } catch (OutOfMemoryError oom) {
            Logger.logError("ImageUtils", "decodeBitmap oom error:" + oom);
        }
        return bitmap;
    }

    /**
     * Same null-on-failure contract. outPadding is passed to BitmapFactory.decodeStream unchanged.
     */
    public static Bitmap decodeStreamRegion(InputStream in, Rect outPadding, BitmapFactory.Options opts) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(in, outPadding, opts);
        } catch (Exception e) {
            Logger.logError("ImageUtils", "decodeBitmap error:" + e);
        } catch (OutOfMemoryError oom) {
            Logger.logError("ImageUtils", "decodeBitmap oom error:" + oom);
        }
        return bitmap;
    }
}
