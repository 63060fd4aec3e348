/*
 * Holds a single name string, fixed at construction and read-only afterwards.
 */
package unnamed;

public class NamedHolder {
    private String name;

    public NamedHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
