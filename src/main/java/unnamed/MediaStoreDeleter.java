package unnamed;

import java.io.File;
import java.io.IOException;

/** Deletes a file through the media store (delete mode 2 of MediaFileDeleter). */
public interface MediaStoreDeleter {
    boolean deleteFileFromMediaStore(File file) throws IOException;
}
