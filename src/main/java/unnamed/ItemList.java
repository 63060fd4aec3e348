/*
 * Holds a list of items together with a total count.
 */
package unnamed;

import java.util.ArrayList;

public class ItemList {
    public ArrayList items;
    public int total;
}
