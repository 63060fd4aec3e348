package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * A PartSource that reads from a File.
 */
public class FilePartSource implements PartSource {

    /** File part file. */
    private File file = null;

    /** File part file name. */
    private String fileName = null;

    /**
     * FilePartSource Constructor.
     *
     * @param file the file for this part
     *
     * Throws an Exception if the file is not a normal
     * file or if it is not readable.
     */
    public FilePartSource(File file) {
        this.file = file;

        if (file != null) {
            if (!file.isFile() || !file.canRead()) {
                throw rethrow(new Exception());
            }
            this.fileName = file.getName();
        }
    }

    /**
     * FilePartSource Constructor.
     *
     * @param fileName the file name for this part
     * @param file the source file for this part
     *
     * Throws an Exception if the file is not a normal
     * file or if it is not readable.
     */
    public FilePartSource(String fileName, File file) {
        this(file);
        if (fileName != null) {
            this.fileName = fileName;
        }
    }

    /**
     * Return the current length of the file.
     *
     * @see PartSource#getLength()
     *
     * @return The length.
     */
    @Override
    public long getLength() {
        if (file != null){
            return file.length();
        } else {
            return 0;
        }
    }

    /**
     * Return the current filename.
     *
     * @see PartSource#getFileName()
     *
     * @return The filename.
     */
    @Override
    public String getFileName() {
        return (fileName == null) ? "noname" : fileName;
    }

    /**
     * Return a new {@link FileInputStream} for the current file.
     *
     * @see PartSource#openStream()
     *
     * @return The new input stream.
     *
     * @throws FileNotFoundException If the file cannot be opened.
     */
    @Override
    public InputStream openStream() throws FileNotFoundException {
        if (file != null) {
            return new FileInputStream(file);
        } else {
            return new ByteArrayInputStream(new byte[] {});
        }
    }
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
