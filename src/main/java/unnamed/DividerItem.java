package unnamed;

/**
 * Marker item of the device list: the trailing placeholder row, which binds no data.
 */
public class DividerItem {
}
