package com.qihoo.wifi.appkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qihoo.wifi.appkit.listview.swipelistview.SwipeListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.FrontClickListener;

/** Rows of a SwipeListView open by a swipe to the left; a tap on a front view is reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetSwipeListTest {

    private static final int WIDTH = 400;

    private SwipeListView list;
    private final List<Integer> clicked = new ArrayList<Integer>();

    private void showList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new SwipeListView(activity);
        list.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return 3; }
            @Override public Object getItem(int position) { return position; }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                // A back view under a front view, as the swipe rows are built.
                FrameLayout row = new FrameLayout(parent.getContext());
                row.addView(new TextView(parent.getContext()));
                TextView front = new TextView(parent.getContext());
                front.setText("row " + position);
                row.addView(front);
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return row;
            }
        });
        list.setOffsetLeft(WIDTH - 75);
        list.setOffsetFire(75);
        list.setFrontClickListener(new FrontClickListener() {
            @Override
            public void onClickFrontView(int position) {
                clicked.add(position);
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(WIDTH, 600));
        list.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, WIDTH, 600);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    private View frontOfRow(int index) {
        ViewGroup row = (ViewGroup) list.getChildAt(index);
        return row.getChildAt(row.getChildCount() - 1);
    }

    @Test
    public void swipeLeftPastTheFireOffsetOpensTheRow() {
        showList();
        touch(MotionEvent.ACTION_DOWN, 300, 150);
        touch(MotionEvent.ACTION_MOVE, 250, 150);
        touch(MotionEvent.ACTION_MOVE, 150, 150);
        touch(MotionEvent.ACTION_UP, 150, 150);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(-75f, frontOfRow(1).getTranslationX(), 0.5f);
        assertEquals(0f, frontOfRow(0).getTranslationX(), 0.5f);
        assertEquals(0, clicked.size());
    }

    @Test
    public void shortSwipeSnapsBackAndTapIsReported() {
        showList();
        touch(MotionEvent.ACTION_DOWN, 300, 250);
        touch(MotionEvent.ACTION_MOVE, 270, 250);
        touch(MotionEvent.ACTION_MOVE, 260, 250);
        touch(MotionEvent.ACTION_UP, 260, 250);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0f, frontOfRow(2).getTranslationX(), 0.5f);

        touch(MotionEvent.ACTION_DOWN, 100, 50);
        touch(MotionEvent.ACTION_UP, 100, 50);
        assertEquals(1, clicked.size());
        assertEquals(0, (int) clicked.get(0));
    }
}
