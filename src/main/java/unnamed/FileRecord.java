/*
 * Holds one saved transfer file row, built from TransferFileData, as a list item. The sort key
 * comes from the row's timestamp, and a state field is changed through setProgress.
 */
package unnamed;

/**
 * 文件
 */
public class FileRecord extends SortableItem {

    private int state;
    private Long fileId;
    private int fileType;
    private String fileName;
    private String filePath;
    private long modifiedTime;

    public FileRecord(TransferFileData data) {
        this.fileId = data.getId();
        this.fileType = data.getType();
        this.fileName = data.getName();
        this.filePath = data.getPath();
        // The row's size is stored in modifiedTime, so getModifiedTime and getSize return the same
        // number.
        this.modifiedTime = data.getSize();
        this.setSortKey(data.getTimestamp());
    }

    public Long getFileId() {
        return fileId;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public int getState() {
        return state;
    }

    @Override
    public void setProgress(int state) {
        this.state = state;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    /** The file's size in bytes (kept in modifiedTime). */
    public long getSize() {
        return modifiedTime;
    }

    // 由id和名称生成的标识值
    @Override
    public long getId() {
        // Long plus String concatenates, so id 5 and name a.txt hash the string 5a.txt, and a null
        // id hashes nulla.txt; the int hash widens to long.
        return String.valueOf(fileId + fileName).hashCode();
    }
}
