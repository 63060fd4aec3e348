package unnamed;

/** A storage volume for Storage Access Framework deletes: its lower-cased root path and its id. */
public class SafVolume {
    public String path;
    /** "primary" for the built-in storage, else the volume's UUID (as in its document ids). */
    public String volumeId;
}
