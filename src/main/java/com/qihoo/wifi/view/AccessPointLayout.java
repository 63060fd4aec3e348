/*
 * Places up to five access-point items on two concentric circles centred near the bottom edge and
 * draws the circles behind them. The constructor reads the radii and angles from styled
 * attributes, with resource defaults, and converts the angles to radians. addAccessPoint takes a
 * pooled or newly inflated item, tags its first child with the AccessPoint, adds it and binds it;
 * refresh rebinds from that tag. recycleViews moves the children into a pool of at most five for
 * reuse. onLayout computes five centre slots when the bounds change and centres each child on the
 * slot at its index; children past the fifth are never positioned.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qihoo.wifi.R;
import com.qihoo.wifi.model.AccessPoint;

import unnamed.AccessPointClickHandler;
import unnamed.OnAccessPointClickListener;
import unnamed.StyleableAttrs;

public class AccessPointLayout extends FrameLayout {

    /**
     * A static scratch rect reused on each draw to avoid an allocation per frame; all instances
     * share it.
     */
    private static RectF scratchRect = new RectF();

    private int firstRadius;

    private int secondRadius;

    /**
     * Stored in radians.
     */
    private double firstAngle;

    private double secondAngle;

    /**
     * Slot centres: 0 is the top of the inner circle, 1 and 2 its left and right points, and 3 and
     * 4 the left and right points of the outer circle.
     */
    private int[] xOffsets = new int[COUNT];

    private int[] yOffsets = new int[COUNT];

    private final float strokeWidth;

    private Paint paint = new Paint();

    /**
     * Both circles are centred this far above the bottom edge.
     */
    private final int offsetY;

    private OnAccessPointClickListener itemClickListener;

    private View.OnClickListener childClickListener = new AccessPointClickHandler(this);

    private AccessPointView[] recycledViews;

    private int recycledCount;

    public AccessPointLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices: 0 is the first distance, 1 the second distance, 2 the first angle and
        // 3 the second angle.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AccessPointLayout,
                R.attr.accessPointLayoutStyle, 0);

        Resources res = context.getResources();

        int degress;

        degress = a.getInt(2,
                res.getInteger(R.integer.first_layer_angle));
        // Degrees to radians; for example, 30 gives π/6, about 0.524.
        firstAngle = Math.PI * degress / 180.0;

        degress = a.getInt(3,
                res.getInteger(R.integer.second_layer_angle));
        secondAngle = Math.PI * degress / 180.0;

        firstRadius = a.getDimensionPixelSize(0,
                res.getDimensionPixelSize(R.dimen.first_layer_distance));
        secondRadius = a.getDimensionPixelSize(
                1,
                res.getDimensionPixelSize(R.dimen.second_layer_distance));

        // Display metrics used for dp conversion; at density 2, offsetY is 132 px and the stroke
        // is 4 px.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        offsetY = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 66, metrics);

        strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, metrics);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Semi-transparent colour with alpha 0x30.
        paint.setColor(0x30214c90);

        a.recycle();
    }

    public void setOnItemClickListener(OnAccessPointClickListener listener) {
        itemClickListener = listener;
    }

    public static OnAccessPointClickListener getItemClickListener(AccessPointLayout layout) {
        return layout.itemClickListener;
    }

    public void addAccessPoint(AccessPoint point) {
        AccessPointView view = obtainView();
        // The point is tagged on child 0 because refresh reads it from there and bindView attaches
        // the click handler there.
        view.getChildAt(0).setTag(R.id.ap_info, point);
        addView(view);
        bindView(view, point);
    }

    /**
     * Binds every shown item again to the access point stored on it.
     */
    public void refresh() {
        for (int i = 0; i < getChildCount(); ++i) {
            AccessPointView view = (AccessPointView) getChildAt(i);
            bindView(view, (AccessPoint) view.getChildAt(0).getTag(R.id.ap_info));
        }
    }

    /**
     * The pool keeps at most five views and drops the rest. setTag(null) clears the root's tag
     * only; the ap_info tag on child 0 stays until addAccessPoint sets a new one.
     */
    public void recycleViews() {
        int count = getChildCount();

        recycledCount = 0;

        for (int i = 0; i < count; ++i) {
            AccessPointView view = (AccessPointView) getChildAt(i);
            view.clearAnimation();
            view.setTag(null);
            if (recycledCount < COUNT) {
                recycledViews[recycledCount++] = view;
            }
        }

        removeAllViews();
    }

    /**
     * The pool is created on first use and works last-in first-out; when it is empty a new item is
     * inflated.
     */
    private AccessPointView obtainView() {
        if (recycledViews == null) recycledViews = new AccessPointView[COUNT];

        if (recycledCount <= 0) return inflateItemView();

        final int index = --recycledCount;
        return recycledViews[index];
    }

    private AccessPointView inflateItemView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with the parent provides layout params without attaching the view. The layout
        // root must be an AccessPointView.
        View root = inflater.inflate(R.layout.widget_access_point_item, this, false);
        return (AccessPointView) root;
    }

    private void bindView(AccessPointView view, AccessPoint point) {
        view.setTitle(point.getSsid());
        // Every bound item is shown as selected.
        view.setSelected(true);
        view.getChildAt(0).setOnClickListener(childClickListener);
    }

    /**
     * The circles are drawn before super.dispatchDraw so the items sit on top. Starting at 180 and
     * sweeping 360 draws a full circle centred at (w/2, h - offsetY). With w 720, h 600, offsetY
     * 132 and radius 200 the rect is 160,268,560,668, so its bottom is clipped.
     */
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();

        float l, t, r, b;

        l = w / 2 - firstRadius;
        t = h - firstRadius - offsetY;
        r = w / 2 + firstRadius;
        b = h + firstRadius - offsetY;
        scratchRect.set(l, t, r, b);
        canvas.drawArc(scratchRect, 180.0f, 360.0f, false, paint);

        l = w / 2 - secondRadius;
        t = h - secondRadius - offsetY;
        r = w / 2 + secondRadius;
        b = h + secondRadius - offsetY;
        scratchRect.set(l, t, r, b);
        canvas.drawArc(scratchRect, 180.0f, 360.0f, false, paint);

        super.dispatchDraw(canvas);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            int w = right - left;
            int h = bottom - top;

            // Slot 1 is the top point rotated left by the angle: x = w/2 - r·sinθ, y = centre -
            // r·cosθ. With w 720, h 600, offsetY 132, r 200 and θ 30°, that gives x 260 and y 295,
            // and slot 2 mirrors it at x 460.
            xOffsets[1] = w / 2 - (int) (firstRadius * Math.sin(firstAngle));
            yOffsets[1] = h - (int) (firstRadius * Math.cos(firstAngle)) - offsetY;
            xOffsets[0] = w / 2;
            yOffsets[0] = h - firstRadius - offsetY;
            xOffsets[2] = w - xOffsets[1];
            yOffsets[2] = yOffsets[1];

            xOffsets[3] = w / 2 - (int) (secondRadius * Math.sin(secondAngle));
            yOffsets[3] = h - (int) (secondRadius * Math.cos(secondAngle)) - offsetY;
            xOffsets[4] = w - xOffsets[3];
            yOffsets[4] = yOffsets[3];
        }

        // Children are placed even when the bounds did not change, stopping at the first missing
        // index.
        for (int i = 0; i < COUNT; ++i) {
            View v = getChildAt(i);
            if (v == null) {
                break;
            }

            layoutChild(v, i);
        }
    }

    private void layoutChild(View child, int index) {
        // Centres the child on its slot from half its measured size; a 100×80 child at (260, 295)
        // gets 210,255,310,335.
        int w = child.getMeasuredWidth() / 2;
        int h = child.getMeasuredHeight() / 2;

        int cx = xOffsets[index];
        int cy = yOffsets[index];

        int l = cx - w;
        int t = cy - h;
        int r = cx + w;
        int b = cy + h;

        child.layout(l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consumes touches so they do not pass to views behind the layout.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Both the size of the pool and the number of slots.
     */
    private static final int COUNT = 5;
}
