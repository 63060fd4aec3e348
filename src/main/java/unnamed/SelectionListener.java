/*
 * Receives an item's id when its row's check view is tapped to select or deselect it.
 */
package unnamed;

public interface SelectionListener {
    void onSelect(long id);

    void onDeselect(long id);
}
