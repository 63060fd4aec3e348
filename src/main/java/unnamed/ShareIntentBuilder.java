package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Builds the chooser that shares a file (a picture) with another app.
 */
public class ShareIntentBuilder {

    /** A chooser titled title over an image send intent carrying the file and the text. */
    public static Intent create(String title, String text, File file) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_TEXT, text);
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        return Intent.createChooser(send, title);
    }
}
