/*
 * Places up to five access-point item views at fixed points on two concentric circles,
 * horizontally centered with their center 66dp above the bottom edge, and draws both circles
 * behind them. Items come from addAccessPoint, which reuses views from a small pool that
 * recycleViews refills. Each item's first child carries its AccessPointInfo tag and the shared
 * click listener, and the static getter lets that listener reach the item listener. Angles and
 * radii come from styled attributes, with resource values as defaults.
 */
package com.qihoo.wifi.widget;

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

import unnamed.AccessPointClickListener;
import unnamed.AccessPointInfo;
import unnamed.AccessPointItemListener;
import unnamed.LayoutStyles;

public class AccessPointLayout extends FrameLayout {

    /**
     * The pool is created lazily with five slots. poolCount is the number of reusable views, taken
     * from the top of the array.
     */
    private AccessPointView[] viewPool;

    private int poolCount;

    /**
     * Shared by all instances and reused on every draw, so no rectangle is allocated per frame.
     */
    private static RectF rect = new RectF();

    private Paint paint;

    private final float strokeWidth;

    private final int bottomOffset;

    private double startAngle;
    private double innerAngle;
    private int radius;
    private int innerRadius;
    private int[] xPositions = new int[5];
    private int[] yPositions = new int[5];

    private AccessPointItemListener itemClickListener;

    private View.OnClickListener clickListener = new AccessPointClickListener(this);

    public AccessPointLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();

        TypedArray a = context.obtainStyledAttributes(attrs, LayoutStyles.AccessPointLayout, R.attr.accessPointLayoutStyle, 0);
        Resources res = context.getResources();
        // Degrees become radians, e.g. 30 gives PI * 30 / 180 ≈ 0.524.
        startAngle = Math.PI * a.getInt(2, res.getInteger(R.integer.circle_layout_angle)) / 180;
        innerAngle = Math.PI * a.getInt(3, res.getInteger(R.integer.circle_layout_angle_inner)) / 180;
        radius = a.getDimensionPixelSize(0, res.getDimensionPixelSize(R.dimen.circle_layout_radius));
        innerRadius = a.getDimensionPixelSize(1, res.getDimensionPixelSize(R.dimen.circle_layout_radius_inner));

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        bottomOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66, metrics);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // ARGB color with alpha 0x30, giving a faint stroke.
        paint.setColor(0x30214C90);

        a.recycle();
    }


    public static AccessPointItemListener getItemClickListener(AccessPointLayout accessPointLayout) {
        return accessPointLayout.itemClickListener;
    }

    public void setOnItemClickListener(AccessPointItemListener listener) {
        this.itemClickListener = listener;
    }

    public void addAccessPoint(AccessPointInfo info) {
        AccessPointView view = obtainView();
        // The tag goes on the first child because that child, not the item itself, gets the click
        // listener in bindView.
        view.getChildAt(0).setTag(R.id.wifi_info, info);
        addView(view);
        bindView(view, info);
    }

    /**
     * Moves every current child into the pool at the same index, leaving poolCount equal to the
     * child count. It then detaches them all so addAccessPoint can add them again.
     */
    public void recycleViews() {
        final int childCount = getChildCount();
        poolCount = 0;
        for (int i = 0; i < childCount; i++) {
            AccessPointView child = (AccessPointView) this.getChildAt(i);
            child.clearAnimation();
            child.setTag(null);
            viewPool[i] = child;
            poolCount++;
        }
        this.removeAllViews();
    }

    private AccessPointView obtainView() {
        if (viewPool == null) {
            viewPool = new AccessPointView[5];
        }
        // An empty pool inflates a new view; otherwise the last pooled view is popped.
        if (poolCount <= 0) {
            return inflateView();
        } else {
            return viewPool[--poolCount];
        }
    }

    private AccessPointView inflateView() {
        // Passing this with attachToRoot false gives FrameLayout params without attaching;
        // addAccessPoint adds the view itself.
        return (AccessPointView) LayoutInflater.from(getContext()).inflate(R.layout.wifi_info_view, this, false);
    }

    private void bindView(AccessPointView view, AccessPointInfo info) {
        view.setTitle(info.getTitle());
        // An item shows as selected when its info count is above zero.
        view.setSelected(info.getCount() > 0);
        view.getChildAt(0).setOnClickListener(clickListener);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        // A square of side 2*radius centered at (width/2, height-bottomOffset). For example, width
        // 720, height 1000, radius 300 and offset 132 give (60, 568, 660, 1168), a full circle
        // that may run below the view.
        rect.set(width / 2 - radius, height - radius - bottomOffset, width / 2 + radius, radius + height - bottomOffset);
        canvas.drawArc(rect, 180, 360, false, paint);
        rect.set(width / 2 - innerRadius, height - innerRadius - bottomOffset, width / 2 + innerRadius, height + innerRadius - bottomOffset);
        canvas.drawArc(rect, 180, 360, false, paint);
        // Circles are drawn before the children so the items appear on top.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Slot positions are recomputed only when bounds change. Slot 0 is the top of the outer
        // circle, slots 1 and 2 mirror at startAngle from vertical, and slots 3 and 4 do the same
        // on the inner circle. With the numbers above and 30°, sinY=150 and cosX=259, so slot 1 is
        // (210, 609) and slot 2 is (510, 609).
        if (changed) {
            int width = r - l;
            int height = b - t;
            int sinY = (int) (radius * Math.sin(startAngle));
            int cosX = (int) (radius * Math.cos(startAngle));
            xPositions[1] = width / 2 - sinY;
            yPositions[1] = height - cosX - bottomOffset;
            xPositions[0] = width / 2;
            yPositions[0] = height - radius - bottomOffset;
            xPositions[2] = width - xPositions[1];
            yPositions[2] = yPositions[1];
            xPositions[3] = width / 2 - (int) (innerRadius * Math.sin(innerAngle));
            yPositions[3] = height - (int) (innerRadius * Math.cos(innerAngle)) - bottomOffset;
            xPositions[4] = width - xPositions[3];
            yPositions[4] = yPositions[3];
        }

        // Child i goes to slot i, so the order of addAccessPoint calls sets placement. The loop
        // stops at the first missing child and never places more than five.
        for (int i = 0; i < 5; i++) {
            View currentView = getChildAt(i);
            if (currentView == null) {
                break;
            } else {
                layoutChild(currentView, i);
            }
        }
    }

    private void layoutChild(View view, int position) {
        // Centers the child on its slot point. Integer halving drops a pixel on odd sizes, e.g.
        // width 101 is laid out 100 wide.
        int w = view.getMeasuredWidth() / 2;
        int h = view.getMeasuredHeight() / 2;
        int x = xPositions[position];
        int y = yPositions[position];
        view.layout(x - w, y - h, x + w, y + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always reports the touch as handled, so touches on the layout are not passed to views
        // behind it.
        super.onTouchEvent(event);
        return true;
    }

}
