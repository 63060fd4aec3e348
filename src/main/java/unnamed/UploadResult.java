/*
 * Result of one feedback post. errno starts at -1 and keeps that value unless a JSON reply is
 * parsed.
 */
package unnamed;

class UploadResult {
    int errno = -1;
    String errmsg = "";

    UploadResult() {
        super();
    }

    @Override
    public String toString() {
        return "RetData{errno=" + this.errno
                + ", errmsg='" + this.errmsg + '\''
                + '}';
    }
}
