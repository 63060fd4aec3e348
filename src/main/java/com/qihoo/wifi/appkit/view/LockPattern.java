/*
 * A touch-driven pattern lock drawn as a square grid of dots, gridSize per side (3 by default).
 * onSizeChanged builds the cells grid, so sizing must happen before any draw or touch.
 * onTouchEvent maps finger positions to grid cells and appends hit cells to both path (for order)
 * and selectedCells (for membership). It also inserts any cells skipped on a straight jump. onDraw
 * joins the path with lines, plus a trailing line to the finger, then paints the dots. On
 * ACTION_UP, onPatternComplete turns path into a digit string, asks lockListener to validate it,
 * marks errors, and posts a LockPatternNotifyRunnable after 200 ms.
 */
package com.qihoo.wifi.appkit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qihoo.wifi.appkit.view.lockpattern.Point;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.LockPatternNotifyRunnable;
import unnamed.LockPointIterator;
import unnamed.MathUtil;
import unnamed.PatternDotDrawable;
import unnamed.PatternListener;
import unnamed.StyleableIds2;

public class LockPattern extends BView{
	protected int lineColor = 0xFF000000;
	/**
	 * Initialised from the default black, so when no lineErrorColor attribute is given the error
	 * line stays black even if lineColor was set from attributes.
	 */
	protected int errorColor = lineColor;
	protected float lineWidth = 10f;

	/**
	 * 按钮的个数，以设置水平和垂直的个数相等的正方形
	 */
	protected int gridSize = 3;
	/**
	 * Pixel side of one square cell, min(w, h) / gridSize; touch coordinates are divided by it to
	 * find the cell under the finger.
	 */
	protected int cellSize;
	public boolean inError = false;
	/**
	 * Half the dot radius: with cellSize 200 the dot radius is 150 and a touch must land within 75
	 * px of a cell centre to select it.
	 */
	protected int hitRadius;

	/**
	 * Last raw finger position, used for the trailing line while touching is true.
	 */
	protected Point touchPoint;
	/**
	 * Reused scratch value holding the column and row under the finger; a copy is stored when a
	 * cell is selected.
	 */
	protected Point cellPoint;
	private boolean enabled = true;
	protected boolean touching;
	/**
	 * Indexed [column][row].
	 */
	public PatternDotDrawable[][] cells;
	/**
	 * Membership checks against this set keep a cell from being appended to path twice; path keeps
	 * the order of selection.
	 */
	protected Set selectedCells;
	protected List path;
	protected Paint paint;
	/**
	 * First index groups normal, select and error colours; second index groups outer, middle and
	 * inner layers.
	 */
	protected int[][] cellColors;
	protected boolean vibrateOnFailure;

	protected Handler handler;

	protected Vibrator vibrator;

	public PatternListener lockListener;

	public LockPattern(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds2.Lock_Pattern);
		lineWidth = a.getDimension(StyleableIds2.Lock_Pattern_lineWidth, lineWidth);
		lineColor = a.getColor(StyleableIds2.Lock_Pattern_lineColor, lineColor);
		errorColor = a.getColor(StyleableIds2.Lock_Pattern_lineErrorColor, errorColor);
		
		int outerColor = a.getColor(StyleableIds2.Lock_Pattern_outerColor,0xFF999999);
		int outerSelectColor = a.getColor(StyleableIds2.Lock_Pattern_outerSelectColor,0xFF00CC00);
		int outerErrorColor = a.getColor(StyleableIds2.Lock_Pattern_outerErrorColor,0xFFDD1111);
		// Middle colours default to fully transparent.
		int middleColor = a.getColor(StyleableIds2.Lock_Pattern_middleColor,0x00000000);
		int middleSelectColor = a.getColor(StyleableIds2.Lock_Pattern_middleSelectColor,middleColor);
		int middleErrorColor = a.getColor(StyleableIds2.Lock_Pattern_middleErrorColor,middleColor);
		// Inner colours fall back to the matching outer colours.
		int innerColor = a.getColor(StyleableIds2.Lock_Pattern_innerColor,outerColor);
		int innerSelectColor = a.getColor(StyleableIds2.Lock_Pattern_innerSelectColor,outerSelectColor);
		int innerErrorColor = a.getColor(StyleableIds2.Lock_Pattern_innerErrorColor,outerErrorColor);
		a.recycle();
		
		cellColors = new int[3][3];
		cellColors[0][0] = outerColor;
		cellColors[1][0] = outerSelectColor;
		cellColors[2][0] = outerErrorColor;
		cellColors[0][1] = middleColor;
		cellColors[1][1] = middleSelectColor;
		cellColors[2][1] = middleErrorColor;
		cellColors[0][2] = innerColor;
		cellColors[1][2] = innerSelectColor;
		cellColors[2][2] = innerErrorColor;

		path = new ArrayList();
		selectedCells = new HashSet();
		touchPoint = new Point(-1, -1);
		cellPoint = new Point(-1, -1);

		// Bound to the constructing thread's looper; used only to delay the completion
		// notification.
		handler = new Handler();

		paint = new Paint();
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(lineWidth);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The smaller side is used so cells stay square. With w 600 and h 700, cellSize is 200 and
		// centres sit at 100, 300 and 500 on each axis.
		int size = Math.min(w, h);
		cells = new PatternDotDrawable[gridSize][gridSize];
		cellSize = size / gridSize;
		// Dots are drawn at 0.75 of the cell size.
		float radius = cellSize * 0.75f;//修改按钮背景图片大小
		hitRadius = (int) (radius / 2);
		int pad = cellSize / 2;
		for (int y = 0; y < gridSize; y++) {
			for (int x = 0; x < gridSize; x++) {
				Point point = new Point(x * cellSize + pad, y * cellSize + pad);
				cells[x][y] = new PatternDotDrawable(radius, point, cellColors);
			}
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		List path = this.path;
		LockPointIterator pi = new LockPointIterator(this, path.iterator());
		if (inError) {
			paint.setColor(errorColor);
		} else {
			paint.setColor(lineColor);
		}

		// Needs at least one point. Consecutive points from the iterator are joined, and while the
		// finger is down one more segment runs to touchPoint.
		if (pi.hasNext()) {
			Point current;
			Point previous = pi.nextPoint();
			while (pi.hasNext()) {
				current = pi.nextPoint();
				canvas.drawLine(previous.x, previous.y, current.x, current.y,
						paint);
				previous = current;
			}
			if (touching) {
				canvas.drawLine(previous.x, previous.y, touchPoint.x,
						touchPoint.y, paint);
			}
		}

		// Dots are drawn after the lines so they sit on top.
		for (int y = 0; y < gridSize; y++) {
			for (int x = 0; x < gridSize; x++) {
				cells[x][y].draw(canvas);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int potentialHeight;

		// Measures a square. Both sides unspecified gives 100 x 100. A known width gives the
		// width, or the smaller of width and height when both are known. Otherwise the height is
		// used. For example, width 500 and height 400 both constrained give 400 x 400.
		if (widthSpecMode == MeasureSpec.UNSPECIFIED
				&& heightSpecMode == MeasureSpec.UNSPECIFIED) {
			potentialHeight = 100;
			setMeasuredDimension(100, 100);
		} else if (widthSpecMode != MeasureSpec.UNSPECIFIED) {
			potentialHeight = heightSpecMode == MeasureSpec.UNSPECIFIED ? widthSpecSize
					: Math.min(widthSpecSize, heightSpecSize);
		} else {
			potentialHeight = heightSpecSize;
		}
		setMeasuredDimension(potentialHeight, potentialHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are still consumed while disabled, so they do not reach views behind.
		if (!enabled)
			return true;
		switch (event.getAction()) {
		// Falls through to ACTION_MOVE so the first touch is also hit-tested.
		case MotionEvent.ACTION_DOWN:
			touching = true;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float y = event.getY();
			touchPoint.x = (int) x;
			touchPoint.y = (int) y;
			// Integer division truncates toward zero, so with cellSize 200 any x from -199 to 199
			// maps to column 0; the hit-radius check then rejects points far from the centre.
			cellPoint.x = ((int) x) / cellSize;
			cellPoint.y = ((int) y) / cellSize;
			if (cellPoint.x < 0 || cellPoint.x >= gridSize || cellPoint.y < 0
					|| cellPoint.y >= gridSize) {
				break;
			}
			Point center = cells[cellPoint.x][cellPoint.y].getPoint();
			int distance = (int) Math.sqrt(Math.pow(x - center.x, 2)
					+ Math.pow(y - center.y, 2));
			// A cell is taken only when the finger is inside hitRadius of its centre and it is not
			// already selected.
			if (distance < hitRadius && !selectedCells.contains(cellPoint)) {
				Point newPoint = new Point(cellPoint);
				int size = path.size();
				if (size > 0) {
					Point lastPoint = (Point) path.get(size - 1);
					Point diffPoint = new Point(newPoint.x - lastPoint.x, newPoint.y
							- lastPoint.y);
					// Fills cells skipped on a straight jump. From (0,0) to (2,2) the difference
					// is (2,2) with gcd 2, so (1,1) is added first. From (0,0) to (2,1) the gcd is
					// 1 and nothing is inserted. abs keeps the step count positive whatever sign
					// the gcd carries.
					int gcd = MathUtil.gcd(diffPoint.x, diffPoint.y);
					gcd = Math.abs(gcd);
					if (gcd > 1) {
						for (int i = 1; i < gcd; i++) {
							Point tmp = new Point(lastPoint.x + diffPoint.x / gcd
									* i, lastPoint.y + diffPoint.y / gcd * i);
							if (!selectedCells.contains(tmp)) {
								addCell(path, tmp);
								selectedCells.add(tmp);
							}
						}
					}
				}
				addCell(path, newPoint);
				selectedCells.add(newPoint);
			}
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			onPatternComplete();
			break;
		// Other actions go to the base class and skip the redraw below.
		default:
			return super.onTouchEvent(event);
		}
		invalidate();
		return true;
	}

	public void setEnable(boolean enable) {
		this.enabled = enable;
	}

	public void setLockListener(PatternListener listener) {
		this.lockListener = listener;
	}

	public void setFailureVibrator(boolean b) {
		this.vibrateOnFailure = b;
	}

	/**
	 * Each cell becomes one digit, numbered row by row from 1 at top-left: column 2, row 1 gives 2
	 * + 3 + 1 = 6.
	 */
	public String getResult() {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < path.size(); i++) {
			Point p = (Point) path.get(i);
			int position = p.x + 3 * p.y + 1;
			result.append(String.valueOf(position));
		}
		return result.toString();
	}

	private Vibrator getVibrator() {
		if (vibrator == null)
			vibrator = (Vibrator) getContext().getSystemService(
					Context.VIBRATOR_SERVICE);
		return vibrator;
	}

	/**
	 * Marks the dot with colour state 1 and appends it to the given list.
	 */
	private void addCell(List list, Point point) {
		cells[point.x][point.y].setColorState(1);
		list.add(point);
	}

	/**
	 * An empty path (lift without hitting a dot) just clears and sends no notification. With no
	 * listener every pattern counts as valid. On rejection every path dot switches to state 2 and
	 * the device optionally vibrates for 200 ms.
	 */
	private void onPatternComplete() {
		String result = getResult();
		if (TextUtils.isEmpty(result)) {
			clearPattern();
			return;
		}
		if (lockListener != null) {
			if (lockListener.isValid(result))
				inError = false;
			else {
				inError = true;
				for (int i = 0; i < path.size(); i++) {
					Point p = (Point) path.get(i);
					cells[p.x][p.y].setColorState(2);
				}
				if (vibrateOnFailure)
					getVibrator().vibrate(200);
			}
		} else {
			inError = false;
		}

		handler.postDelayed(new LockPatternNotifyRunnable(this, result), 200);
	}

	public void reset() {
		clearPattern();
		invalidate();
	}

	private void resetCellStates(List list) {
		for (int i = 0; i < list.size(); i++) {
			Point p = (Point) list.get(i);
			cells[p.x][p.y].setColorState(0);
		}
	}

	/**
	 * Dot states are reset while path still lists them, before it is cleared.
	 */
	private void clearPattern() {
		resetCellStates(path);
		path.clear();
		selectedCells.clear();
	}

}
