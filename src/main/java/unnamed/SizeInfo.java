/*
 * Pairs a ScanItem2 with an index and a count.
 */
package unnamed;

class SizeInfo {
    public int index;
    public int count;
    public ScanItem2 info;
}
