/*
 * Tracks which TransferRecord items are selected: single items, ranges and all items, between
 * startSelection and finishSelection.
 */
package unnamed;

/**
 * 功能：选中控制器接口类
 */
public interface SelectionController {
    void selectAll();

    void select(TransferRecord item);

    void deselect(TransferRecord item);

    void selectRange(TransferRecord item, int from, int to);

    void clearSelection();

    void startSelection();

    void finishSelection();
}
