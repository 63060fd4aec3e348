/*
 * Pattern-lock grid. onSizeChanged builds a gridSize x gridSize array of Cell objects indexed
 * [column][row]. Touch events turn finger positions into grid coordinates and append the cells hit
 * to path and selected, and onDraw draws connector lines and then the cells. On finger up the path
 * is encoded as digits and passed to lockListener.verify; a rejected pattern is marked as failed,
 * and a ClearPatternTask is then posted 200 ms later.
 */
package com.selsavan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qihoo.wifi.appkit.view.BView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.ClearPatternTask;
import unnamed.Cell;
import unnamed.DotIterator;
import unnamed.LockListener;
import unnamed.PatternMath;
import unnamed.Point;
import unnamed.Styleable;

public class LockPattern extends BView {
	protected Vibrator vibrator;
	private boolean enabled = true;
	public LockListener lockListener;

	protected int normalColor = Color.BLACK;
	/**
	 * errorColor starts equal to normalColor, so without the error attribute, failed lines are
	 * drawn in the normal colour.
	 */
	protected int errorColor = normalColor;

	protected float strokeWidth = 10;
	protected int hitRadius;

	protected Handler handler;
	protected List path;
	protected Set selected;

	public Cell[][] cells;
	protected Paint paint;
	protected int gridSize = 3;
	protected boolean isTouching;
	protected int cellSize;
	public boolean isError = false;
	/**
	 * currentPoint is the latest finger position in pixels. hitPoint is reused on every event for
	 * the grid cell under the finger, which is why copies of it are what get stored.
	 */
	protected Point currentPoint;
	protected Point hitPoint;

	protected boolean vibrateOnFailure;
	protected int[][] cellColors;

	public LockPattern(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs,
				Styleable.Domo_Lock_Pattern);

		strokeWidth = a.getDimension(0, strokeWidth);
		normalColor = a.getColor(1, normalColor);
		errorColor = a.getColor(11, errorColor);

		int colorNormalCircle = a.getColor(2, 0xff999999);
		int colorSelectedCircle = a.getColor(5, 0xff00cc00);
		int colorErrorCircle = a.getColor(8, 0xffdd1111);

		int colorNormalFill = a.getColor(3, 0x00000000);
		int colorSelectedFill = a.getColor(6, colorNormalFill);
		int colorErrorFill = a.getColor(9, colorNormalFill);

		int colorNormalOuter = a.getColor(4, colorNormalCircle);
		int colorSelectedOuter = a.getColor(7, colorSelectedCircle);
		int colorErrorOuter = a.getColor(10, colorErrorCircle);

		a.recycle();

		// Rows are indexed by cell state (normal, selected, error), and each row holds the circle,
		// fill and outer colours. Fill falls back to the normal fill, and outer falls back to that
		// state's circle colour.
		cellColors = new int[][] {
				{ colorNormalCircle, colorNormalFill, colorNormalOuter },
				{ colorSelectedCircle, colorSelectedFill, colorSelectedOuter },
				{ colorErrorCircle, colorErrorFill, colorErrorOuter } };

		path = new ArrayList();
		selected = new HashSet();
		currentPoint = new Point(-1, -1);
		hitPoint = new Point(-1, -1);

		handler = new Handler();

		paint = new Paint();
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight) {
		int smallest = Math.min(width, height);
		cells = new Cell[gridSize][gridSize];

		// Example: a 300 px square gives cellSize 100, a circle diameter of 75 and hitRadius 37,
		// so a touch must land within 37 px of a centre.
		cellSize = smallest / gridSize;
		float maxCircleDiameter = cellSize * 0.75f;
		hitRadius = (int) (maxCircleDiameter / 2);

		int halfCellSize = cellSize / 2;
		int yOffset = 0;

		for (int i = 0; i < gridSize; ++i) {
			int xOffset = 0;
			for (int j = 0; j < gridSize; ++j) {
				Point point = new Point(xOffset + halfCellSize, yOffset
						+ halfCellSize);
				// Indexed [column][row], which matches the use of hitPoint.x and hitPoint.y in
				// onTouchEvent.
				cells[j][i] = new Cell(maxCircleDiameter, point, cellColors);
				xOffset += cellSize;
			}
			yOffset += cellSize;
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		Iterator iterDots = path.iterator();
		DotIterator iterConnectors = new DotIterator(this, iterDots);

		if (isError) {
			paint.setColor(errorColor);
		} else {
			paint.setColor(normalColor);
		}

		if (iterConnectors.hasNext()) {
			Point lastPoint = iterConnectors.nextPoint();

			while (iterConnectors.hasNext()) {
				Point currentPoint = iterConnectors.nextPoint();
				canvas.drawLine(lastPoint.x, lastPoint.y, currentPoint.x,
						currentPoint.y, paint);
				lastPoint = currentPoint;
			}
			// The local currentPoint is out of scope here, so this line runs from the last
			// selected dot to the finger position held in the field, and only while touching.
			if (isTouching) {
				canvas.drawLine(lastPoint.x, lastPoint.y, currentPoint.x,
						currentPoint.y, paint);
			}
		}
		// Cells are drawn after the lines so that the circles sit on top of them.
		for (int i = 0; i < gridSize; ++i) {
			for (int j = 0; j < gridSize; ++j) {
				Cell cell = cells[j][i];
				cell.draw(canvas);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// Forces a square. If both sides are unspecified the result is 100 x 100; if one is
		// unspecified it copies the other; otherwise the smaller side wins, so 400 x 600 becomes
		// 400 x 400.
		if (widthMode == MeasureSpec.UNSPECIFIED
				&& heightMode == MeasureSpec.UNSPECIFIED) {
			width = height = 100;
			setMeasuredDimension(width, height);
		} else if (widthMode == MeasureSpec.UNSPECIFIED) {
			width = height;
		} else if (heightMode == MeasureSpec.UNSPECIFIED) {
			height = width;
		} else {
			width = Math.min(width, height);
			height = width;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled view still returns true, so events are consumed but ignored.
		if (!enabled) {
			return true;
		}
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// There is no break: ACTION_DOWN falls through so that the first touch point is
			// hit-tested like a move.
			isTouching = true;

		case MotionEvent.ACTION_MOVE:

			float eventX = event.getX();
			float eventY = event.getY();
			double hypotenuse = 0;

			currentPoint.x = (int) eventX;
			currentPoint.y = (int) eventY;

			// Integer division maps pixels to grid indices, so x 250 with cellSize 100 gives
			// column 2; indices past the grid fail the range check below.
			hitPoint.x = ((int) event.getX()) / cellSize;
			hitPoint.y = ((int) event.getY()) / cellSize;

			if (hitPoint.x >= 0 && hitPoint.x < gridSize && hitPoint.y >= 0
					&& hitPoint.y < gridSize) {
				Cell cell = cells[hitPoint.x][hitPoint.y];
				Point cellCenter = cell.getCenter();
				hypotenuse = Math.pow(eventX - cellCenter.x, 2);
				int distanceFromCenter = (int) Math.sqrt(hypotenuse
						+ Math.pow(eventY - cellCenter.y, 2));

				if (distanceFromCenter < hitRadius
						&& !selected.contains(hitPoint)) {
					// A copy is stored because hitPoint is overwritten by the next event.
					Point hitPointClone = new Point(hitPoint);
					int pathSize = path.size();

					if (pathSize > 0) {
						Point previous = (Point) path.get(pathSize - 1);
						Point connection = new Point(hitPointClone.x
								- previous.x, hitPointClone.y - previous.y);
						// Cells crossed by a straight jump are added first, by splitting the step
						// into gcd equal parts. For example, from (0,0) to (2,2) with gcd 2, i = 1
						// adds (1,1) before (2,2).
						int gcd = Math.abs(PatternMath.gcd(connection.x,
								connection.y));

						// Also select the cells passed over on the way
						if (gcd > 1) {
							for (int i = 1; i < gcd; ++i) {
								Point potentialHit = new Point(previous.x
										+ (connection.x / gcd) * i, previous.y
										+ (connection.y / gcd) * i);
								if (!selected.contains(potentialHit)) {
									selectCell(path, potentialHit);
									selected.add(potentialHit);
								}
							}
						}
					}
					selectCell(path, hitPointClone);
					selected.add(hitPointClone);
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			isTouching = false;
			finishPattern();
			break;

		default:
			return super.onTouchEvent(event);
		}
		// Default actions returned above without redrawing; handled actions redraw to show the new
		// path and the trailing line.
		invalidate();
		return true;
	}

	public void setEnable(boolean enable) {
		enabled = enable;
	}

	public void setLockListener(LockListener newListener) {
		lockListener = newListener;
	}

	public void setFailureVibrator(boolean activate) {
		vibrateOnFailure = activate;
	}

	/**
	 * Example: point x 2, y 1 gives 1*3 + 2 + 1 = 6. An empty path gives an empty string.
	 */
	public String getPattern() {
		StringBuilder builder = new StringBuilder();

		// Each cell is numbered row * 3 + column + 1
		for (int i = 0, j = path.size(); i < j; i++) {
			Point current = (Point) path.get(i);
			int rowOffset = current.y * 3;
			int column = current.x + rowOffset + 1;
			builder.append(String.valueOf(column));
		}
		return builder.toString();
	}

	private Vibrator getVibrator() {
		if (vibrator == null) {
			vibrator = (Vibrator) getContext().getSystemService(
					Context.VIBRATOR_SERVICE);
		}
		return vibrator;
	}

	// Cell states: 0 normal, 1 selected, 2 failed
	private void selectCell(List path, Point cell) {
		// The point is appended in selection order, which getPattern relies on to build the digit
		// string.
		cells[cell.x][cell.y].setState(1);
		path.add(cell);
	}

	private void finishPattern() {
		String pattern = getPattern();

		// A lift with no cells selected just clears state, with no verification and no delayed
		// task.
		if (TextUtils.isEmpty(pattern)) {
			clearPattern();
		} else {
			if (lockListener != null) {
				boolean valid = lockListener.verify(pattern);
				if (!valid) {
					isError = true;
					// A rejected pattern switches every path cell to state 2, and lines are drawn
					// in errorColor until a later pattern sets isError back to false.
					for (int i = 0; i < path.size(); i++) {
						Point current = (Point) path.get(i);
						cells[current.x][current.y].setState(2);
					}
					if (vibrateOnFailure) {
						getVibrator().vibrate(200);
					}
				} else {
					isError = false;
				}
			} else {
				// Without a listener, every non-empty pattern is treated as valid.
				isError = false;
			}

			// Runs 200 ms later on this view's Handler and is given the pattern string; until then
			// the cells keep the states set above.
			handler.postDelayed(new ClearPatternTask(this, pattern), 200);
		}
	}

	public void reset() {
		clearPattern();
		invalidate();
	}

	private void resetCellStates(List path) {
		for (Iterator iter = path.iterator(); iter.hasNext();) {
			Point current = (Point) iter.next();
			cells[current.x][current.y].setState(0);
		}
	}

	/**
	 * States must be reset before path is cleared, because resetCellStates walks path to find the
	 * cells.
	 */
	private void clearPattern() {
		resetCellStates(path);
		path.clear();
		selected.clear();
	}
}
