package com.qihoo.wifi.appkit.view.lockpattern;

/**
 * A point of the lock pattern: a cell (column, row) of the grid or a position in pixels. Equal
 * when both coordinates are, so points can be kept in sets.
 */
public class Point {
	public int x;
	public int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** A copy of the given point. */
	public Point(Point point) {
		this(point.x, point.y);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
	}

	@Override
	public int hashCode() {
		return 31 * x + y;
	}
}
