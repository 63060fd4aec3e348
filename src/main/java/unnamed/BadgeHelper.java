package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a dot, circle or pill badge onto another view's canvas. It draws nothing until that view
 * passes its canvas to draw(), and setAnchor must supply the view's size first.
 */
public class BadgeHelper {
	
	private View targetView;
	private Context context;
	
	private Paint bgPaint;
	private Paint textPaint;
	
	/**
	 * Read once, in initPaint. Changing it later has no effect, so use setBgColor instead.
	 */
	public int color = 0xFFEB452E;
	private String text;
	boolean visible = false;
	
	private int insetStart = 0;
	private int insetEnd = 0;
	
	private int anchorWidth;
	private int badgeWidth;
	private int badgeHeight;
	private int radius;
	private RectF rect;
	private float centerX;
	private int anchorHeight;
	private int paddingVertical = 0;
	private int paddingHorizontal = 0;
	
	/**
	 * Raw pixels, not dp, so this offset does not scale with screen density.
	 */
	private int textOffsetY = 6;
	private int textInset;
	private float spacing;
	private int digitCount;
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean largeMode = false;
	
	public BadgeHelper(View view, Context context) {
		this(view, context, null);
	}
	
	public BadgeHelper(View view, Context context, AttributeSet attr) {
		targetView = view;
		this.context = context;
		initPaint();
	}
	
	private void initPaint() {
		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setColor(color);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xFFFFFFFF);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
		textPaint.setFakeBoldText(true);
		textPaint.setTextSize(UiUtils.sp2px(context, 9));
		paddingHorizontal = UiUtils.dip2px(context, 12);
		spacing = UiUtils.dip2px(context, 2);
		// text is still null here, so the first layout is the empty-text dot, and the view's
		// padding is replaced at construction.
		refreshLayout();
	}
	
	public void draw(Canvas canvas) {
		if(!visible) return;
		// Integer math. With no inset the badge centres on the anchor's right edge. With width 100
		// and insetStart 20 it centres at (100 - 20) / 2 + 20 = 60.
		centerX = insetStart == 0 ? anchorWidth : (anchorWidth - insetStart)/2 + insetStart;
		if(digitCount >= 2) {
			float rectWidth;
			// This caps only the pill's width. The text below is still drawn at full width.
			if(textPaint.measureText(text) > centerX - paddingHorizontal) {
				rectWidth = centerX - paddingHorizontal;
			} else {
				rectWidth = textPaint.measureText(text);
			}
			
			float left = centerX - ((rectWidth/2f) + textInset + spacing);
			float top = 0;
			
			float right = centerX + ((rectWidth/2f) + textInset + spacing);
			float bottom = textOffsetY + textPaint.getTextSize() + UiUtils.dip2px(context, 3.5f);
			rect = new RectF(left, top, right, bottom);
			double reduceRatio = rect.bottom < rect.right ? 0.6 : 0.6;
			// Since top is 0, rect.bottom is the pill's height. The corner radius is 0.6 times the
			// smaller of that and rect.right.
			float rx = (float) (reduceRatio * (rect.bottom < rect.right ? rect.bottom : rect.right));
			float ry = rx;
			canvas.drawRoundRect(rect, rx, ry, bgPaint);
		} else if(digitCount >= 1) {
			int factorY = 2;
			canvas.drawCircle(centerX - badgeWidth + paddingHorizontal, factorY * badgeHeight / 3, radius + spacing , bgPaint);
		} else {
			canvas.drawCircle(centerX + badgeWidth / 4, badgeHeight / 2, radius , bgPaint);
		}
		
		if(!TextUtils.isEmpty(text)) {
			Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
			int baseLineY = (int) (this.badgeHeight - fontMetricsInt.bottom - fontMetricsInt.top)/2;
			if(UiUtils.getTextLength(text) <= 1)
				canvas.drawText(""+text, centerX - badgeWidth + paddingHorizontal, baseLineY + textOffsetY , textPaint);
			else
				canvas.drawText(""+text, centerX, baseLineY + textOffsetY/2 , textPaint);
		}
	}
	
	public void setAnchor(int width, int height) {
		// Neither anchor setter invalidates, so new sizes show at the next draw.
		setAnchorWithInsets(width, height, 0, 0);
		
	}

	public void setAnchorWithInsets(int width, int height, int insetStart,
			int insetEnd) {
		anchorWidth = width;
		anchorHeight = height;
		this.insetStart = insetStart;
		this.insetEnd = insetEnd;
	}
	
	public void setText(String string) {
		text = string;
		refreshLayout();
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
		targetView.invalidate();
	}
	
	public void setVisibleWithSize(boolean visible, boolean isLargeMode) {
		this.visible = visible;
		// largeMode is read only in refreshLayout, so the new dot size applies at the next
		// setText.
		this.largeMode = isLargeMode;
		targetView.invalidate();
	}
	
	public void setBgColor(int bgColor) {
		bgPaint.setColor(bgColor);
		targetView.invalidate();
	}
	
	public void setPaddingHorizontal(int padding) {
		paddingHorizontal = padding;
		targetView.invalidate();
	}
	
	/**
	 * Normalizes the text ("0" hidden, numbers over 99 shown as "99+",
	 * long text cut) and recomputes the badge size and view padding.
	 */
	private void refreshLayout() {
		if (TextUtils.isEmpty(text))
			text = "";
		else if (UiUtils.isNumeric(text)) {
			if (Integer.valueOf(text) == 0)
				text = "";
			else {
				if (Integer.valueOf(text) > 99)
					text = "99+";
			}
		} else {
			// Text of 11 or more characters is cut to its first 9. Text of exactly 10 is kept.
			if (text.length() > 10)
				text = text.substring(0, 9);
		}
		
		final float textSize = textPaint.getTextSize();
		// Three eighths of the text size. A 24px size gives (24 - 6) / 2 = 9.
		textInset = (int) (Math.abs(textSize - textSize/4f)/2f);
		digitCount = UiUtils.getTextLength(text);
		if(digitCount >= 2) {
				badgeWidth = (int) (textPaint.measureText(text) + textInset);
				badgeHeight = (int) (textSize + textInset);

		} else if(digitCount >= 1) {
			badgeWidth = getLargeSize(context);
			badgeHeight = badgeWidth;
		} else {
			if(largeMode) {
				badgeWidth = getMediumSize(context);
				badgeHeight = badgeWidth;
			} else {
				badgeWidth = getSmallSize(context);
				badgeHeight = badgeWidth;
			}
        }
		// setPadding replaces all four paddings of the view on every text change.
		paddingVertical = badgeHeight/3;
		radius = badgeWidth/2;
		targetView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
		targetView.invalidate();
	}
	
	public int getLargeSize(Context context) {
		return (int) UiUtils.dip2px(context, 13);
	}

	public int getSmallSize(Context context) {
		return (int) UiUtils.dip2px(context, 6);
	}

	public int getMediumSize(Context context) {
		return (int) UiUtils.dip2px(context, 8);
	}
}
