/*
 * Holds one saved text row as a list item, with the sort key taken from its timestamp.
 */
package unnamed;

/**
 * 文本item
 */
public class TextRecord extends SortableItem {
    private Long itemId;
    private String text;

    public TextRecord(TransferTextData data) {
        this.itemId = data.getId();
        this.text = data.getText();
        this.setSortKey(data.getTimestamp());
    }

    public Long getItemId() {
        return itemId;
    }

    public String getText() {
        return text;
    }

    /**
     * Text items keep no state, so progress updates are ignored.
     */
    @Override
    public void setProgress(int state) {

    }

    // 由id和文本生成的标识值
    @Override
    public long getId() {
        // Hashes the id concatenated with the text: id 3 and text hi hash the string 3hi.
        return String.valueOf(itemId + text).hashCode();
    }
}
