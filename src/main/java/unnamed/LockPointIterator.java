/*
 * Iterator adapter over lock-pattern points. Each Point from the wrapped iterator supplies x and y
 * indexes into lockPattern.cells, and the cell's own point is returned in its place. Removal is
 * unsupported.
 */
package unnamed;

import com.qihoo.wifi.appkit.view.LockPattern;
import com.qihoo.wifi.appkit.view.lockpattern.Point;

import java.util.Iterator;

public class LockPointIterator implements Iterator {

    final LockPattern lockPattern;

    private Iterator iterator;

    @Override
    public Object next() {
        return this.nextPoint();
    }

    public LockPointIterator(final LockPattern lockPattern, final Iterator iterator) {
        this.lockPattern = lockPattern;
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Point nextPoint() {
        Point p = (Point) iterator.next();
        // An x or y outside the bounds of cells throws ArrayIndexOutOfBoundsException.
        return lockPattern.cells[p.x][p.y].getPoint();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
