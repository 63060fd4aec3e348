package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens a file on the phone in the app that handles its type.
 */
public class FileOpener {

    /**
     * Opens an address (e.g. media streamed from the PC) in the app that plays its type, taken
     * from the address's extension. Returns false when no app takes it.
     */
    public static boolean openUrl(Context context, String url) {
        String path = Uri.parse(url).getPath();
        String extension = MimeTypeMap.getFileExtensionFromUrl(path == null ? "" : path.replace(" ", "%20"));
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts a view intent for the file with the MIME type of its extension (any type when it has
     * none known). Returns false when the file is missing or no app takes it.
     */
    public static boolean open(Context context, String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
