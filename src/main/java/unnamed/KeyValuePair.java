package unnamed;

/**
 * 键值对对象
 */
public class KeyValuePair {
    /** 键 */
    public String key;

    /** 值 */
    public String value;
}
