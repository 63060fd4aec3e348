/*
 * Mutable holder for two public long values that the constructor sets.
 */
package unnamed;

public class LongPair {
    public long first;
    public long second;
    
    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
