package unnamed;

/**
 * Something that names where it comes from (an upload task's URL or file extension).
 */
public interface Sourced {
    String getSource();
}
