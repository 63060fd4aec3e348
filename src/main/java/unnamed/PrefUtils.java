package unnamed;

/**
 * The report sender's name for PreferenceStore: the same values in the statistics SDK's
 * preferences file.
 */
public class PrefUtils extends PreferenceStore {
}
