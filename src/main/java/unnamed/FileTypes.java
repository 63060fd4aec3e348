/*
 * Classifies files by extension into icons and numeric type codes, and writes strings in a
 * byte-inverted, length-prefixed form. The groups in allExtensions line up by index with
 * iconResIds and typeCodes, so a match in group i yields entry i of either array. An empty name, a
 * name with no dot or an unknown extension falls back to the unknown icon or type 0.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo.wifi.model.FileInfo;

import java.io.DataOutputStream;
import java.io.IOException;

public class FileTypes
{
    public static String[] apkExtensions = {"apk"};
    public static String[] archiveExtensions = {"rar", "zip"};
    public static String[] documentExtensions = {"txt", "doc", "docx", "pdf"};

    public static String[] videoExtensions = {
            "asf", "avi", "mov", "mpeg", "mkv", "mp4",
            "wmv", "rmvb", "3gp", "flv", "f4v", "rm", "mpg", "vob", "dat", "ts"
    };

    public static String[] imageExtensions = {"png", "jpg", "jpeg", "bmp", "gif"};
    public static String[] audioExtensions = {"mp3", "wma", "m4a", "wav", "awb"};

    public static String videoType = "video";
    public static String musicType = "music";
    public static String pictureType = "pictures";
    public static String fileType = "file";

    /**
     * Order matters: index i here must match iconResIds[i] and typeCodes[i].
     */
    public static String[][] allExtensions = {apkExtensions, archiveExtensions, documentExtensions, videoExtensions, imageExtensions, audioExtensions};
    public static int[] iconResIds = {R.drawable.type_app, R.drawable.type_archive, R.drawable.type_doc, R.drawable.type_video, R.drawable.type_img, R.drawable.type_audio};
    /**
     * Each code is the group index plus one; 0 is left for no match.
     */
    public static int[] typeCodes = {1, 2, 3, 4, 5, 6};

    public static String[] miModels = {"MI 2", "MI 2S"};
    public static String[] hmModels = {"HM"};


    // Inverts every byte of the string.
    public static byte[] encodeBytes(String message)
    {
        // Uses the platform default charset; applying the inversion twice restores the original
        // bytes.
        byte[] messageBytes = message.getBytes();

        byte[] newBytes = new byte[messageBytes.length];
        for (int i = 0; i < messageBytes.length; i++)
        {
            newBytes[i] = (byte) (messageBytes[i] ^ 0xFF);
        }
        return newBytes;
    }

    public static void writeEncodedString(DataOutputStream stream, String str)
            throws IOException
    {
        byte[] encodedBytes = encodeBytes(str);

        // The 4-byte big-endian length tells a reader how many encoded bytes follow.
        stream.writeInt(encodedBytes.length);
        stream.write(encodedBytes);
    }

    public static long toSeconds(long time)
    {
        // Integer division truncates, so 1999 ms gives 1.
        return time / 1000L;
    }

    public static int getFileIcon(FileInfo file)
    {
        // Type 1 marks a folder, which skips the extension check; names starting with "sdcard" get
        // a separate folder icon.
        if (file.type == 1)
        {
            if (file.name.startsWith("sdcard")) {
                return R.drawable.type_folder2;
            }
            return R.drawable.type_folder;
        }

        if (TextUtils.isEmpty(file.name)) {
            return R.drawable.type_unknown;
        }


        int dotPos = file.name.lastIndexOf(".");
        String ext;

        if (dotPos >= 0)
        {
            // Takes the text after the last dot, so "a.tar.gz" yields "gz", and "photo." yields an
            // empty extension that matches nothing.
            ext = file.name.substring(dotPos + 1, file.name.length());
        }
        else
        {
            return R.drawable.type_unknown;
        }

        for (int i = 0; i < allExtensions.length; i++)
        {
            String[] extensions = allExtensions[i];
            for (String extension : extensions)
            {
                // Case-insensitive, so "IMG.JPG" maps to the image icon.
                if (ext.equalsIgnoreCase(extension))
                {
                    return iconResIds[i];
                }
            }
        }
        return R.drawable.type_unknown;
    }

    public static int getFileType(String fileName)
    {
        int dotPos;
        if (TextUtils.isEmpty(fileName)) {
            return 0;
        }


        dotPos = fileName.lastIndexOf(".");

        String ext;
        if (dotPos >= 0) {
            ext = fileName.substring(dotPos + 1, fileName.length());
        } else {
            return 0;
        }

        for (int i = 0; i < allExtensions.length; i++) {
            String[] types = allExtensions[i];
            for (String type : types) {
                if (ext.equalsIgnoreCase(type)) {
                    return typeCodes[i];
                }
            }
        }

        return 0;
    }
}
